/*
 * Watches connectivity broadcasts for one of thirteen activity classes. The class is picked by an
 * index that is fixed when the receiver is built. On each broadcast the receiver casts its stored
 * activity to the class that the index names and, for most of them, refreshes a VpnStatus flag. It
 * then asks ConnectivityManager for the active network. With a usable network it cancels any
 * warning the activity is showing, and for MainActivity it also queues a version request. Without
 * one it builds and shows a non-cancelable warning dialog in the activity's own Dialog field and
 * hands the OK button to a per-activity click listener. Login only gets the VPN flag.
 */
package app.ixvolix.handlers;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.dravovan.ixvolix.DoMathAndEarnPoint;
import com.dravovan.ixvolix.Login;
import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.QuizBanglaAndEarnPoint;
import com.dravovan.ixvolix.QuizEnglishAndEarnPoint;
import com.dravovan.ixvolix.QuizMathAndEarnPoint;
import com.dravovan.ixvolix.R;
import com.dravovan.ixvolix.ReadArticleAndEarnPoint;
import com.dravovan.ixvolix.ScrathAndEarnPoint;
import com.dravovan.ixvolix.SpinAndEarnPoint;
import com.dravovan.ixvolix.UserRanking;
import com.dravovan.ixvolix.WatchAndEarnPoint;
import com.dravovan.ixvolix.WithdrawPoint;
import com.dravovan.ixvolix.WriteWordMeaningAndEarnPoint;
import util.VpnStatus;

/**
 * Connectivity receiver shared by several activities. The case index selects which
 * activity is updated; when there is no network a warning dialog is shown.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Chosen once by the caller and never changed. Values 0 to 11 match the explicit cases. Any
     * other value, negative or larger, falls to the default branch, which casts to
     * WriteWordMeaningAndEarnPoint. For example, index 12 and index -1 both take that default
     * branch.
     */
    public final int caseIndex;
    /**
     * Held for the receiver's whole life and cast again on every broadcast. Its runtime class must
     * be the one that caseIndex selects, or the cast throws ClassCastException inside onReceive.
     * It is also the Context used to reach ConnectivityManager and to own the warning dialogs.
     */
    public final AppCompatActivity activity;

    /**
     * Stores both values without checking that they agree. A mismatched pair is only noticed at
     * the first delivered broadcast, when the cast in onReceive fails.
     */
    public ConnectivityReceiver(AppCompatActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    /**
     * Both the Intent and the context argument are ignored. Every broadcast triggers a fresh query
     * of the active network through the stored activity, so the result depends on the system's
     * state at delivery time, not on the broadcast's extras. Each case ends in return, so no
     * branch falls through into the next.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (caseIndex) {
            case 0:
                DoMathAndEarnPoint doMath = (DoMathAndEarnPoint) activity;
                // The flag comes from VpnStatus and is set before, and separately from, the
                // NetworkInfo check below; the dialog decision uses only the local check, so the
                // two can disagree.
                doMath.isVpnConnected = VpnStatus.isConnected(doMath);
                // The connectivity service is looked up through the activity on each broadcast
                // rather than cached. getActiveNetworkInfo returns null when there is no default
                // network, which is why the test below checks for null before touching the object.
                ConnectivityManager connectivityManager = (ConnectivityManager) doMath.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // All three conditions must hold for the network to count as usable. A network
                // that exists but is still connecting, or is reported unavailable, takes the
                // warning path. For example, with airplane mode on the info is null, so the
                // warning is shown.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
                    // Only a dialog that is currently showing is cancelled. A reference to an
                    // earlier, dismissed dialog stays in the field and is overwritten the next
                    // time a warning is needed. Both paths of this branch end the call, so a
                    // connected broadcast never reaches the dialog builder.
                    if (doMath.dialog != null && doMath.dialog.isShowing()) {
                        doMath.dialog.cancel();
                        return;
                    }
                    return;
                }
                // A warning already showing stays the one warning, which the connected branch
                // cancels.
                if (doMath.dialog != null && doMath.dialog.isShowing()) {
                    return;
                }
                // A fresh Dialog is built every time a warning is needed and replaces whatever
                // earlier instance the field held. The field therefore always refers to the latest
                // warning, which is the one the connected branch later checks and cancels.
                doMath.dialog = new Dialog(doMath);
                // With setCancelable(false), the back key and taps outside the dialog do not close
                // it. It closes through the cancel() call in the connected branch, or through
                // whatever the OK listener does.
                doMath.dialog.setCancelable(false);
                // setContentView must come before the findViewById calls. Those lookups search the
                // dialog's own content and would return null without it. warning_layout must also
                // contain btnOk, btnCancel and tvMessage with these view types, or the setters
                // below throw.
                doMath.dialog.setContentView(R.layout.warning_layout);
                Button btnOk = doMath.dialog.findViewById(R.id.btnOk);
                Button btnCancel = doMath.dialog.findViewById(R.id.btnCancel);
                TextView tvMessage = doMath.dialog.findViewById(R.id.tvMessage);
                btnOk.setVisibility(View.VISIBLE);
                // Hiding the second button leaves the warning with a single action, OK, whose
                // handler is set below.
                btnCancel.setVisibility(View.GONE);
                // Color.parseColor accepts the #RRGGBB form used here. A malformed string would
                // throw IllegalArgumentException before the dialog is shown.
                btnOk.setBackgroundColor(Color.parseColor("#46008F"));
                btnOk.setText("আচ্ছা");
                tvMessage.setText("আপনার নেটওয়ার্ক কানেকশন বন্ধ আছে দয়া করে মোবাইল ডাটা অথবা ওয়াইফাই কানেকশন অন করুন");
                // The click is handed to DoMathClickListener, built with this activity and a fixed
                // int. Other cases use their own listener class and their own int, so the OK
                // behaviour differs per activity.
                btnOk.setOnClickListener(new DoMathClickListener(doMath, 3));
                // show() is the last step, so the dialog appears only after its buttons, text and
                // listener are in place.
                doMath.dialog.show();
                return;
            case 1:
                // For Login only the VPN flag is refreshed. No network check runs, and no dialog
                // is shown or cancelled, whatever the connection state is.
                Login login = (Login) activity;
                login.isVpnConnected = VpnStatus.isConnected(login);
                return;
            case 2:
                // No VpnStatus flag is set for MainActivity; only the local check below is
                // used.
                MainActivity mainActivity = (MainActivity) activity;
                // MainActivity uses the same usable-network test as the other cases, but its
                // connected branch also talks to the server.
                ConnectivityManager connectivityManager2 = (ConnectivityManager) mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo2 = connectivityManager2.getActiveNetworkInfo();
                if (activeNetworkInfo2 != null && activeNetworkInfo2.isConnected() && activeNetworkInfo2.isAvailable()) {
                    // The path is appended straight after the localIp
                    // string, so that resource must end with a path separator. The response goes
                    // to VersionCheckListener and errors go to EmptyErrorListener.
                    StringRequest stringRequest = new StringRequest(Request.Method.GET, mainActivity.getString(R.string.localIp) + "appVersion.php?Jordan=" + mainActivity.getString(R.string.AppName), new VersionCheckListener(mainActivity), new EmptyErrorListener());
                    // Each connected broadcast sends its own version request, on the app's one queue.
                    MainActivity.getRequestQueue(mainActivity).add(stringRequest);
                    // The warning is closed only after the version request has been queued. The
                    // request therefore goes out on every connected broadcast, whether or not a
                    // warning was on screen.
                    if (mainActivity.messageDialog != null && mainActivity.messageDialog.isShowing()) {
                        mainActivity.messageDialog.cancel();
                        return;
                    }
                    return;
                }
                // MainActivity keeps its warning in messageDialog rather than dialog, so this case
                // reads and writes that field. It is the only case that uses that name.
                if (mainActivity.messageDialog != null && mainActivity.messageDialog.isShowing()) {
                    return;
                }
                // The construction steps match case 0 except for the field name and the listener
                // class. A change to the warning's look has to be repeated in every case, because
                // none of them share a helper.
                mainActivity.messageDialog = new Dialog(mainActivity);
                mainActivity.messageDialog.setCancelable(false);
                mainActivity.messageDialog.setContentView(R.layout.warning_layout);
                Button btnOk2 = mainActivity.messageDialog.findViewById(R.id.btnOk);
                Button btnCancel2 = mainActivity.messageDialog.findViewById(R.id.btnCancel);
                TextView tvMessage2 = mainActivity.messageDialog.findViewById(R.id.tvMessage);
                btnOk2.setVisibility(View.VISIBLE);
                btnCancel2.setVisibility(View.GONE);
                btnOk2.setBackgroundColor(Color.parseColor("#46008F"));
                btnOk2.setText("আচ্ছা");
                tvMessage2.setText("আপনার নেটওয়ার্ক কানেকশন বন্ধ আছে দয়া করে মোবাইল ডাটা অথবা ওয়াইফাই কানেকশন অন করুন");
                // MainNavClickListener receives this activity and its own fixed int. The result of
                // the click is defined in that listener, not here.
                btnOk2.setOnClickListener(new MainNavClickListener(mainActivity, 8));
                mainActivity.messageDialog.show();
                return;
            case 3:
                // Index 3 must be paired with a QuizBanglaAndEarnPoint instance, or this cast
                // fails on the first broadcast.
                QuizBanglaAndEarnPoint quizBangla = (QuizBanglaAndEarnPoint) activity;
                // The VpnStatus result is stored in isVpnConnected; the dialog
                // decision still uses only the local check.
                quizBangla.isVpnConnected = VpnStatus.isConnected(quizBangla);
                ConnectivityManager connectivityManager3 = (ConnectivityManager) quizBangla.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo3 = connectivityManager3.getActiveNetworkInfo();
                if (activeNetworkInfo3 != null && activeNetworkInfo3.isConnected() && activeNetworkInfo3.isAvailable()) {
                    // The warning is kept in dialog, so a showing dialog in that field is closed
                    // once the network is up.
                    if (quizBangla.dialog != null && quizBangla.dialog.isShowing()) {
                        quizBangla.dialog.cancel();
                        return;
                    }
                    return;
                }
                // When there is no network and a warning is already up, nothing is rebuilt.
                // Repeated broadcasts during one outage therefore leave a single dialog on screen.
                if (quizBangla.dialog != null && quizBangla.dialog.isShowing()) {
                    return;
                }
                // From this point the steps match case 0 exactly, differing only in the activity
                // that owns the dialog and the listener given to OK.
                quizBangla.dialog = new Dialog(quizBangla);
                quizBangla.dialog.setCancelable(false);
                quizBangla.dialog.setContentView(R.layout.warning_layout);
                Button btnOk3 = quizBangla.dialog.findViewById(R.id.btnOk);
                Button btnCancel3 = quizBangla.dialog.findViewById(R.id.btnCancel);
                TextView tvMessage3 = quizBangla.dialog.findViewById(R.id.tvMessage);
                btnOk3.setVisibility(View.VISIBLE);
                btnCancel3.setVisibility(View.GONE);
                btnOk3.setBackgroundColor(Color.parseColor("#46008F"));
                btnOk3.setText("আচ্ছা");
                tvMessage3.setText("আপনার নেটওয়ার্ক কানেকশন বন্ধ আছে দয়া করে মোবাইল ডাটা অথবা ওয়াইফাই কানেকশন অন করুন");
                // QuizBanglaClickListener gets this activity and a fixed int, as the other quiz
                // cases do with their own listener classes.
                btnOk3.setOnClickListener(new QuizBanglaClickListener(quizBangla, 2));
                quizBangla.dialog.show();
                return;
            case 4:
                // Index 4 must be paired with a QuizEnglishAndEarnPoint. Its VPN flag is refreshed
                // before the network check, exactly as in case 3.
                QuizEnglishAndEarnPoint quizEnglish = (QuizEnglishAndEarnPoint) activity;
                quizEnglish.isVpnConnected = VpnStatus.isConnected(quizEnglish);
                ConnectivityManager connectivityManager4 = (ConnectivityManager) quizEnglish.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo4 = connectivityManager4.getActiveNetworkInfo();
                if (activeNetworkInfo4 != null && activeNetworkInfo4.isConnected() && activeNetworkInfo4.isAvailable()) {
                    // As in case 3, a showing warning is cancelled when connected.
                    if (quizEnglish.dialog != null && quizEnglish.dialog.isShowing()) {
                        quizEnglish.dialog.cancel();
                        return;
                    }
                    return;
                }
                if (quizEnglish.dialog != null && quizEnglish.dialog.isShowing()) {
                    return;
                }
                // A new warning replaces any earlier dismissed one in quizEnglish.dialog. Setting
                // it non-cancelable means only code can close it.
                quizEnglish.dialog = new Dialog(quizEnglish);
                quizEnglish.dialog.setCancelable(false);
                quizEnglish.dialog.setContentView(R.layout.warning_layout);
                Button btnOk4 = quizEnglish.dialog.findViewById(R.id.btnOk);
                Button btnCancel4 = quizEnglish.dialog.findViewById(R.id.btnCancel);
                TextView tvMessage4 = quizEnglish.dialog.findViewById(R.id.tvMessage);
                btnOk4.setVisibility(View.VISIBLE);
                btnCancel4.setVisibility(View.GONE);
                btnOk4.setBackgroundColor(Color.parseColor("#46008F"));
                btnOk4.setText("আচ্ছা");
                tvMessage4.setText("আপনার নেটওয়ার্ক কানেকশন বন্ধ আছে দয়া করে মোবাইল ডাটা অথবা ওয়াইফাই কানেকশন অন করুন");
                // QuizEnglishClickListener receives this activity and its fixed int. Whatever that
                // listener does decides what OK leads to.
                btnOk4.setOnClickListener(new QuizEnglishClickListener(quizEnglish, 2));
                quizEnglish.dialog.show();
                return;
            case 5:
                // Index 5 must be paired with a QuizMathAndEarnPoint. The flow is the same
                // refresh, test, then cancel or warn sequence as the other quiz cases.
                QuizMathAndEarnPoint quizMath = (QuizMathAndEarnPoint) activity;
                quizMath.isVpnConnected = VpnStatus.isConnected(quizMath);
                ConnectivityManager connectivityManager5 = (ConnectivityManager) quizMath.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo5 = connectivityManager5.getActiveNetworkInfo();
                if (activeNetworkInfo5 != null && activeNetworkInfo5.isConnected() && activeNetworkInfo5.isAvailable()) {
                    if (quizMath.dialog != null && quizMath.dialog.isShowing()) {
                        quizMath.dialog.cancel();
                        return;
                    }
                    return;
                }
                // A showing warning blocks a second one, keeping one dialog per outage for this
                // activity.
                if (quizMath.dialog != null && quizMath.dialog.isShowing()) {
                    return;
                }
                // The rebuilt dialog is stored in quizMath.dialog, which the connected branch
                // above cancels once the network is usable again.
                quizMath.dialog = new Dialog(quizMath);
                quizMath.dialog.setCancelable(false);
                quizMath.dialog.setContentView(R.layout.warning_layout);
                Button btnOk5 = quizMath.dialog.findViewById(R.id.btnOk);
                Button btnCancel5 = quizMath.dialog.findViewById(R.id.btnCancel);
                TextView tvMessage5 = quizMath.dialog.findViewById(R.id.tvMessage);
                btnOk5.setVisibility(View.VISIBLE);
                btnCancel5.setVisibility(View.GONE);
                btnOk5.setBackgroundColor(Color.parseColor("#46008F"));
                btnOk5.setText("আচ্ছা");
                tvMessage5.setText("আপনার নেটওয়ার্ক কানেকশন বন্ধ আছে দয়া করে মোবাইল ডাটা অথবা ওয়াইফাই কানেকশন অন করুন");
                // QuizMathClickListener is built with this activity and a fixed int.
                btnOk5.setOnClickListener(new QuizMathClickListener(quizMath, 2));
                quizMath.dialog.show();
                return;
            case 6:
                // Index 6 must be paired with a ReadArticleAndEarnPoint. Its VPN flag is stored
                // before the network check runs.
                ReadArticleAndEarnPoint readArticle = (ReadArticleAndEarnPoint) activity;
                readArticle.isVpnConnected = VpnStatus.isConnected(readArticle);
                ConnectivityManager connectivityManager6 = (ConnectivityManager) readArticle.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo6 = connectivityManager6.getActiveNetworkInfo();
                if (activeNetworkInfo6 != null && activeNetworkInfo6.isConnected() && activeNetworkInfo6.isAvailable()) {
                    if (readArticle.dialog != null && readArticle.dialog.isShowing()) {
                        readArticle.dialog.cancel();
                        return;
                    }
                    return;
                }
                // If a warning is already showing while offline, the call returns without touching
                // it.
                if (readArticle.dialog != null && readArticle.dialog.isShowing()) {
                    return;
                }
                // A new non-cancelable dialog with the shared warning layout is created for the
                // article screen.
                readArticle.dialog = new Dialog(readArticle);
                readArticle.dialog.setCancelable(false);
                readArticle.dialog.setContentView(R.layout.warning_layout);
                Button btnOk6 = readArticle.dialog.findViewById(R.id.btnOk);
                Button btnCancel6 = readArticle.dialog.findViewById(R.id.btnCancel);
                TextView tvMessage6 = readArticle.dialog.findViewById(R.id.tvMessage);
                btnOk6.setVisibility(View.VISIBLE);
                btnCancel6.setVisibility(View.GONE);
                btnOk6.setBackgroundColor(Color.parseColor("#46008F"));
                btnOk6.setText("আচ্ছা");
                tvMessage6.setText("আপনার নেটওয়ার্ক কানেকশন বন্ধ আছে দয়া করে মোবাইল ডাটা অথবা ওয়াইফাই কানেকশন অন করুন");
                // ReadArticleClickListener receives this activity and a fixed int.
                btnOk6.setOnClickListener(new ReadArticleClickListener(readArticle, 3));
                readArticle.dialog.show();
                return;
            case 7:
                // Index 7 must be paired with an instance of the class named ScrathAndEarnPoint,
                // as spelled here. The VPN flag is refreshed first.
                ScrathAndEarnPoint scratch = (ScrathAndEarnPoint) activity;
                scratch.isVpnConnected = VpnStatus.isConnected(scratch);
                ConnectivityManager connectivityManager7 = (ConnectivityManager) scratch.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo7 = connectivityManager7.getActiveNetworkInfo();
                if (activeNetworkInfo7 != null && activeNetworkInfo7.isConnected() && activeNetworkInfo7.isAvailable()) {
                    if (scratch.dialog != null && scratch.dialog.isShowing()) {
                        scratch.dialog.cancel();
                        return;
                    }
                    return;
                }
                // An existing showing warning is kept as is, so repeated offline broadcasts do not
                // stack dialogs.
                if (scratch.dialog != null && scratch.dialog.isShowing()) {
                    return;
                }
                // The new dialog is stored in scratch.dialog so that a later connected broadcast
                // can cancel it.
                scratch.dialog = new Dialog(scratch);
                scratch.dialog.setCancelable(false);
                scratch.dialog.setContentView(R.layout.warning_layout);
                Button btnOk7 = scratch.dialog.findViewById(R.id.btnOk);
                Button btnCancel7 = scratch.dialog.findViewById(R.id.btnCancel);
                TextView tvMessage7 = scratch.dialog.findViewById(R.id.tvMessage);
                btnOk7.setVisibility(View.VISIBLE);
                btnCancel7.setVisibility(View.GONE);
                btnOk7.setBackgroundColor(Color.parseColor("#46008F"));
                btnOk7.setText("আচ্ছা");
                tvMessage7.setText("আপনার নেটওয়ার্ক কানেকশন বন্ধ আছে দয়া করে মোবাইল ডাটা অথবা ওয়াইফাই কানেকশন অন করুন");
                // ScratchClickListener gets this activity and a fixed int.
                btnOk7.setOnClickListener(new ScratchClickListener(scratch, 2));
                scratch.dialog.show();
                return;
            case 8:
                // Index 8 must be paired with a SpinAndEarnPoint. The VPN flag is refreshed before
                // the network check, as in the other earning screens.
                SpinAndEarnPoint spin = (SpinAndEarnPoint) activity;
                spin.isVpnConnected = VpnStatus.isConnected(spin);
                ConnectivityManager connectivityManager8 = (ConnectivityManager) spin.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo8 = connectivityManager8.getActiveNetworkInfo();
                if (activeNetworkInfo8 != null && activeNetworkInfo8.isConnected() && activeNetworkInfo8.isAvailable()) {
                    if (spin.dialog != null && spin.dialog.isShowing()) {
                        spin.dialog.cancel();
                        return;
                    }
                    return;
                }
                // A warning already on screen during an outage is left alone.
                if (spin.dialog != null && spin.dialog.isShowing()) {
                    return;
                }
                // A fresh non-cancelable warning is built and kept in spin.dialog.
                spin.dialog = new Dialog(spin);
                spin.dialog.setCancelable(false);
                spin.dialog.setContentView(R.layout.warning_layout);
                Button btnOk8 = spin.dialog.findViewById(R.id.btnOk);
                Button btnCancel8 = spin.dialog.findViewById(R.id.btnCancel);
                TextView tvMessage8 = spin.dialog.findViewById(R.id.tvMessage);
                btnOk8.setVisibility(View.VISIBLE);
                btnCancel8.setVisibility(View.GONE);
                btnOk8.setBackgroundColor(Color.parseColor("#46008F"));
                btnOk8.setText("আচ্ছা");
                tvMessage8.setText("আপনার নেটওয়ার্ক কানেকশন বন্ধ আছে দয়া করে মোবাইল ডাটা অথবা ওয়াইফাই কানেকশন অন করুন");
                // NavClickListener is a separate class from MainNavClickListener in case 2. It is
                // built with this activity and a fixed int.
                btnOk8.setOnClickListener(new NavClickListener(spin, 1));
                spin.dialog.show();
                return;
            case 9:
                // Index 9 must be paired with a UserRanking, otherwise the cast throws on
                // delivery.
                UserRanking ranking = (UserRanking) activity;
                // No VpnStatus flag is set for UserRanking; only the local check decides.
                ConnectivityManager connectivityManager9 = (ConnectivityManager) ranking.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo9 = connectivityManager9.getActiveNetworkInfo();
                if (activeNetworkInfo9 != null && activeNetworkInfo9.isConnected() && activeNetworkInfo9.isAvailable()) {
                    if (ranking.dialog != null && ranking.dialog.isShowing()) {
                        ranking.dialog.cancel();
                        return;
                    }
                    return;
                }
                // While offline, a warning that is already showing is reused, so an outage
                // produces one dialog.
                if (ranking.dialog != null && ranking.dialog.isShowing()) {
                    return;
                }
                // The new warning is stored in ranking.dialog, which the connected branch checks
                // and cancels.
                ranking.dialog = new Dialog(ranking);
                ranking.dialog.setCancelable(false);
                ranking.dialog.setContentView(R.layout.warning_layout);
                Button btnOk9 = ranking.dialog.findViewById(R.id.btnOk);
                Button btnCancel9 = ranking.dialog.findViewById(R.id.btnCancel);
                TextView tvMessage9 = ranking.dialog.findViewById(R.id.tvMessage);
                btnOk9.setVisibility(View.VISIBLE);
                btnCancel9.setVisibility(View.GONE);
                btnOk9.setBackgroundColor(Color.parseColor("#46008F"));
                btnOk9.setText("আচ্ছা");
                tvMessage9.setText("আপনার নেটওয়ার্ক কানেকশন বন্ধ আছে দয়া করে মোবাইল ডাটা অথবা ওয়াইফাই কানেকশন অন করুন");
                // RankingClickListener is built with this activity and a fixed int.
                btnOk9.setOnClickListener(new RankingClickListener(ranking, 1));
                ranking.dialog.show();
                return;
            case 10:
                // Index 10 must be paired with a WatchAndEarnPoint. Its VPN flag is stored first,
                // independent of the connectivity test that follows.
                WatchAndEarnPoint watchAndEarn = (WatchAndEarnPoint) activity;
                watchAndEarn.isVpnConnected = VpnStatus.isConnected(watchAndEarn);
                ConnectivityManager connectivityManager10 = (ConnectivityManager) watchAndEarn.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo10 = connectivityManager10.getActiveNetworkInfo();
                if (activeNetworkInfo10 != null && activeNetworkInfo10.isConnected() && activeNetworkInfo10.isAvailable()) {
                    // A showing warning is cancelled when the network returns.
                    if (watchAndEarn.dialog != null && watchAndEarn.dialog.isShowing()) {
                        watchAndEarn.dialog.cancel();
                        return;
                    }
                    return;
                }
                // A showing warning stops another from being created during the same outage.
                if (watchAndEarn.dialog != null && watchAndEarn.dialog.isShowing()) {
                    return;
                }
                // The rebuilt warning replaces any earlier dismissed one in watchAndEarn.dialog.
                watchAndEarn.dialog = new Dialog(watchAndEarn);
                watchAndEarn.dialog.setCancelable(false);
                watchAndEarn.dialog.setContentView(R.layout.warning_layout);
                Button btnOk10 = watchAndEarn.dialog.findViewById(R.id.btnOk);
                Button btnCancel10 = watchAndEarn.dialog.findViewById(R.id.btnCancel);
                TextView tvMessage10 = watchAndEarn.dialog.findViewById(R.id.tvMessage);
                btnOk10.setVisibility(View.VISIBLE);
                btnCancel10.setVisibility(View.GONE);
                btnOk10.setBackgroundColor(Color.parseColor("#46008F"));
                btnOk10.setText("আচ্ছা");
                tvMessage10.setText("আপনার নেটওয়ার্ক কানেকশন বন্ধ আছে দয়া করে মোবাইল ডাটা অথবা ওয়াইফাই কানেকশন অন করুন");
                // WatchEarnClickListener receives this activity and a fixed int.
                btnOk10.setOnClickListener(new WatchEarnClickListener(watchAndEarn, 3));
                watchAndEarn.dialog.show();
                return;
            case 11:
                // Index 11 must be paired with a WithdrawPoint, or the cast fails when a broadcast
                // arrives.
                WithdrawPoint withdraw = (WithdrawPoint) activity;
                // WithdrawPoint, like UserRanking, gets no VpnStatus flag here.
                ConnectivityManager connectivityManager11 = (ConnectivityManager) withdraw.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo11 = connectivityManager11.getActiveNetworkInfo();
                if (activeNetworkInfo11 != null && activeNetworkInfo11.isConnected() && activeNetworkInfo11.isAvailable()) {
                    if (withdraw.dialog != null && withdraw.dialog.isShowing()) {
                        withdraw.dialog.cancel();
                        return;
                    }
                    return;
                }
                // An already-showing warning is left in place while the network is still down.
                if (withdraw.dialog != null && withdraw.dialog.isShowing()) {
                    return;
                }
                // A non-cancelable warning is built in withdraw.dialog using the shared layout.
                withdraw.dialog = new Dialog(withdraw);
                withdraw.dialog.setCancelable(false);
                withdraw.dialog.setContentView(R.layout.warning_layout);
                Button btnOk11 = withdraw.dialog.findViewById(R.id.btnOk);
                Button btnCancel11 = withdraw.dialog.findViewById(R.id.btnCancel);
                TextView tvMessage11 = withdraw.dialog.findViewById(R.id.tvMessage);
                btnOk11.setVisibility(View.VISIBLE);
                btnCancel11.setVisibility(View.GONE);
                btnOk11.setBackgroundColor(Color.parseColor("#46008F"));
                btnOk11.setText("আচ্ছা");
                tvMessage11.setText("আপনার নেটওয়ার্ক কানেকশন বন্ধ আছে দয়া করে মোবাইল ডাটা অথবা ওয়াইফাই কানেকশন অন করুন");
                // WithdrawClickListener is built with this activity and the int 0.
                btnOk11.setOnClickListener(new WithdrawClickListener(withdraw, 0));
                withdraw.dialog.show();
                return;
            default:
                // This cast runs for every index outside 0 to 11. A receiver built with such an
                // index and any activity other than a WriteWordMeaningAndEarnPoint throws
                // ClassCastException on its first broadcast.
                WriteWordMeaningAndEarnPoint writeWordMeaning = (WriteWordMeaningAndEarnPoint) activity;
                // The VpnStatus result is stored in isVpnConnected.
                writeWordMeaning.isVpnConnected = VpnStatus.isConnected(writeWordMeaning);
                ConnectivityManager connectivityManager12 = (ConnectivityManager) writeWordMeaning.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo12 = connectivityManager12.getActiveNetworkInfo();
                if (activeNetworkInfo12 != null && activeNetworkInfo12.isConnected() && activeNetworkInfo12.isAvailable()) {
                    if (writeWordMeaning.dialog != null && writeWordMeaning.dialog.isShowing()) {
                        writeWordMeaning.dialog.cancel();
                        return;
                    }
                    return;
                }
                // As in the other cases, a warning that is already showing is not replaced while
                // the network stays down.
                if (writeWordMeaning.dialog != null && writeWordMeaning.dialog.isShowing()) {
                    return;
                }
                // The new warning is stored in writeWordMeaning.dialog, which the connected branch
                // above cancels when a usable network returns.
                writeWordMeaning.dialog = new Dialog(writeWordMeaning);
                writeWordMeaning.dialog.setCancelable(false);
                writeWordMeaning.dialog.setContentView(R.layout.warning_layout);
                Button btnOk12 = writeWordMeaning.dialog.findViewById(R.id.btnOk);
                Button btnCancel12 = writeWordMeaning.dialog.findViewById(R.id.btnCancel);
                TextView tvMessage12 = writeWordMeaning.dialog.findViewById(R.id.tvMessage);
                btnOk12.setVisibility(View.VISIBLE);
                btnCancel12.setVisibility(View.GONE);
                btnOk12.setBackgroundColor(Color.parseColor("#46008F"));
                btnOk12.setText("আচ্ছা");
                tvMessage12.setText("আপনার নেটওয়ার্ক কানেকশন বন্ধ আছে দয়া করে মোবাইল ডাটা অথবা ওয়াইফাই কানেকশন অন করুন");
                // WordMeaningClickListener receives this activity and a fixed int.
                btnOk12.setOnClickListener(new WordMeaningClickListener(writeWordMeaning, 3));
                // Showing the dialog is the last step of the default branch, after its text,
                // colours and listener are set.
                writeWordMeaning.dialog.show();
                return;
        }
    }
}
