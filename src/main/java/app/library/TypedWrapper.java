/*
 * Acts as one callback or adapter object whose role is fixed by the int kind and whose working
 * object is kept in the untyped value field. Most methods cast value to the type their role needs,
 * so they work only on instances built for that role, and a mismatched call throws
 * ClassCastException. The ad-listener roles send MaxInterstitialAd events back to the earn-point
 * screens: they reload an ad after it is hidden or fails to load, and they update adClicked when
 * one is clicked. Other roles wrap platform ContentInfo (kind 19 builds it, kind 20 reads it),
 * work the soft keyboard, log profile installer results, close a drawer from an accessibility
 * action, release a latch when a Task completes, and hold a set.
 */
package app.library;

import androidx.concurrent.futures.ResolvableFuture;

import app.ixvolix.handlers.WatchSdkInitListener;
import app.ixvolix.handlers.DoMathSdkInitListener;
import app.ixvolix.handlers.ScratchSdkInitListener;
import app.ixvolix.handlers.QuizBanglaSdkInitListener;
import app.ixvolix.handlers.QuizEnglishSdkInitListener;
import app.ixvolix.handlers.QuizMathSdkInitListener;
import app.ixvolix.handlers.ReadArticleSdkInitListener;
import app.ixvolix.handlers.SpinSdkInitListener;
import app.ixvolix.handlers.WordMeaningSdkInitListener;

import android.content.ClipData;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;

import com.anupkumarpanwar.scratchview.ScratchView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.dravovan.ixvolix.DoMathAndEarnPoint;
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


import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;


public class TypedWrapper implements
        AccessibilityViewCommand,
        MaxAdListener,
        ProfileInstaller.DiagnosticsCallback,
        ContentInfoBuilderCompat,
        ContentInfoCompatImpl,
        ScratchView.IRevealListener,
        OnCompleteListener {


    // Selects which of the wrapped roles this instance plays
    public final int kind;
    /**
     * The type of value follows from the constructor used. Kind 1 holds an InputContentInfoCompat,
     * 19 a ContentInfo.Builder, 20 a ContentInfo, 23 a KeyboardController or a nested kind-22
     * wrapper, and 15 a UserRanking. Kind 17 holds a WithdrawPoint, and the ad kinds 7 to 11, 13,
     * 14 and 16 hold the matching screen's SdkInitListener. The field is public and not final, so
     * code outside this class can swap it.
     */
    public Object value;
    public static volatile TypedWrapper instance;


    /**
     * Stores value as given. The caller must pair it with the kind whose methods cast to that
     * type, as in new TypedWrapper(ranking, 15).
     */
    public TypedWrapper(Object value, int i) {
        this.kind = i;
        this.value = value;
    }

    /**
     * Returns value without a cast; completeExceptionally reads the future through this.
     */
    public Object get() {
        return this.value;
    }

    /**
     * Kind 28 leaves value null. Every other kind starts with an empty HashSet, which getItems
     * later reads under the set's own lock.
     */
    public TypedWrapper(int i) {
        this.kind = i;
        switch (kind) {
            case 28:
                break;
            default:
                this.value = new HashSet();
                break;
        }
    }


    /**
     * On API 30 and up, value is a KeyboardController holding the view. Below 30 it is a nested kind-22
     * wrapper around the same view. Both paths give this outer object kind 23.
     */
    public TypedWrapper(View view) {
        kind = 23;
        if (Build.VERSION.SDK_INT >= 30) {
            KeyboardController controller = new KeyboardController(view, 22);
            controller.view = view;
            this.value = controller;
        } else {
            this.value = new TypedWrapper(view, 22);
        }
    }


    /**
     * This constructor builds the KeyboardController with no view and stores the insets controller, whatever the
     * API level.
     */
    public TypedWrapper(WindowInsetsController windowInsetsController) {
        kind = 23;
        KeyboardController controller = new KeyboardController(null, 22);

        controller.insetsController = windowInsetsController;
        this.value = controller;
    }


    /**
     * Kind 1 stores an InputContentInfoCompat built from the two URIs and the clip description.
     */
    public TypedWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        kind = 1;
        if (Build.VERSION.SDK_INT >= 25) {
            this.value = new InputContentInfoCompat(uri, clipDescription, uri2);
        } else {
            this.value = new InputContentInfoCompat(uri, clipDescription, uri2);
        }
    }

    /**
     * Value must be a ResolvableFuture. Calling getClass on it turns a null future into a
     * NullPointerException before any state changes. setException leaves a future that is already
     * done as it is, so a second failure on the same future stops there.
     */
    public void completeExceptionally(Exception exception) {
        ResolvableFuture future = (ResolvableFuture) get();
        future.getClass();
        future.setException(exception);
    }

    private final void onDoMathAdLoaded(MaxAd ad) {

    }
    private final void onDoMathAdDisplayed(MaxAd ad) {

    }
    private final void onQuizBanglaAdLoaded(MaxAd ad) {

    }
    private final void onQuizBanglaAdDisplayed(MaxAd ad) {

    }
    private final void onQuizEnglishAdLoaded(MaxAd ad) {

    }
    private final void onQuizEnglishAdDisplayed(MaxAd ad) {

    }
    private final void onQuizMathAdLoaded(MaxAd ad) {

    }
    private final void onQuizMathAdDisplayed(MaxAd ad) {

    }
    private final void onReadArticleAdLoaded(MaxAd ad) {

    }
    private final void onReadArticleAdDisplayed(MaxAd ad) {

    }
    private final void onScratchAdLoaded(MaxAd ad) {

    }
    private final void onScratchAdDisplayed(MaxAd ad) {

    }
    private final void onSpinAdLoaded(MaxAd ad) {

    }
    private final void onSpinAdDisplayed(MaxAd ad) {

    }
    private final void onUserRankingAdLoaded(MaxAd ad) {

    }
    private final void onUserRankingAdDisplayed(MaxAd ad) {

    }
    private final void onWatchAdLoaded(MaxAd ad) {

    }
    private final void onWatchAdDisplayed(MaxAd ad) {

    }
    private final void onWithdrawAdLoaded(MaxAd ad) {

    }
    private final void onWithdrawAdDisplayed(MaxAd ad) {

    }
    private final void onDoMathAdDisplayFailed(MaxAd ad, MaxError error) {

    }
    private final void onQuizBanglaAdDisplayFailed(MaxAd ad, MaxError error) {

    }
    private final void onQuizEnglishAdDisplayFailed(MaxAd ad, MaxError error) {

    }
    private final void onQuizMathAdDisplayFailed(MaxAd ad, MaxError error) {

    }
    private final void onReadArticleAdDisplayFailed(MaxAd ad, MaxError error) {

    }
    private final void onScratchAdDisplayFailed(MaxAd ad, MaxError error) {

    }
    private final void onSpinAdDisplayFailed(MaxAd ad, MaxError error) {

    }
    private final void onWatchAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    private final void onWordMeaningAdDisplayFailed(MaxAd ad, MaxError error) {

    }
    private final void onWordMeaningAdLoaded(MaxAd ad) {

    }
    private final void onWordMeaningAdDisplayed(MaxAd ad) {

    }
    private final void onUserRankingAdClicked(MaxAd ad) {

    }
    private final void onWithdrawAdClicked(MaxAd ad) {

    }


    /**
     * Works only for kind 19. It finishes the platform ContentInfo.Builder and puts the result in
     * a new kind-20 wrapper inside a ContentInfoCompatHolder, so later getters run on that new
     * object and not on this builder.
     */
    @Override
    public ContentInfoCompatHolder build() {
        return new ContentInfoCompatHolder(new TypedWrapper(((ContentInfo.Builder) value).build()));
    }


    /**
     * Needs value to be a View; a null value does nothing. It reaches the input method service
     * through the view's own Context and hides the soft keyboard for that view's window, with
     * flags 0.
     */
    public void hideKeyboard() {
        View view = (View) this.value;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Picks the view that should get the keyboard and posts a ShowKeyboardRunnable for it; a null
     * value returns at once.
     */
    public void restoreFocus() {
        View host = (View) this.value;

        if (host == null) {
            return;
        }

        View view;
        // A host that is neither in edit mode nor a text editor uses whatever view already holds
        // focus in its window. Otherwise the host requests focus itself and is used directly.
        if (!host.isInEditMode() && !host.onCheckIsTextEditor()) {
            view = host.getRootView().findFocus();
        } else {
            host.requestFocus();
            view = host;
        }

        // When no view is focused, the window's content root is used instead.
        if (view == null) {
            view = host.getRootView().findViewById(android.R.id.content);
        }


        // The keyboard is requested only when the chosen view's window has focus. Posting runs the
        // runnable later, from the view's message queue, not during this call.
        if (view != null && view.hasWindowFocus()) {
            view.post(new ShowKeyboardRunnable(view, 0));
        }
    }



    /**
     * Works only for kinds that the int constructor gave a HashSet. The lock is held only while
     * the set is wrapped, and the returned read-only set is a view over the same HashSet, so later
     * changes to it show through.
     */
    public Set getItems() {
        Set results;

        synchronized ((HashSet) this.value) {

            results = Collections.unmodifiableSet((HashSet) this.value);
        }
        return results;
    }


    /**
     * Kind 20: getClass throws NullPointerException for a null ContentInfo before anything is
     * stored.
     */
    public TypedWrapper(ContentInfo contentInfo) {
        kind = 20;
        contentInfo.getClass();
        this.value = contentInfo;
    }

    /**
     * Kind 19 starts a platform ContentInfo.Builder from the clip and source. The setters below
     * fill it in, and build turns it into a kind-20 wrapper.
     */
    public TypedWrapper(ClipData clipData, int source) {
        kind = 19;
        this.value = new ContentInfo.Builder(clipData, source);
    }


    /**
     * This getter and the next three need kind 20, where value is the finished ContentInfo.
     */
    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.value).getFlags();
    }

    /**
     * Returns the stored ContentInfo object itself, not a copy.
     */
    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) this.value;
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.value).getSource();
    }


    /**
     * The setters setFlags, setExtras and setLinkUri all need value to be a ContentInfo.Builder.
     */
    @Override
    public void setFlags(int flags) {
        ((ContentInfo.Builder) this.value).setFlags(flags);
    }

    /**
     * Counts down the CountDownLatch in value once the task finishes, whether it succeeded or
     * failed, which releases a thread waiting on that latch. The task's result is not read.
     */
    @Override
    public void onComplete(Task task) {
        ((CountDownLatch) this.value).countDown();
    }

    /**
     * Turns an install result code into its constant name for the log, then passes the raw code on
     * to the ProfileInstallReceiver held in value.
     */
    @Override
    public void onResultReceived(int code, Object err) {
        String msg;

        switch (code) {

            case 1:
                msg = "RESULT_INSTALL_SUCCESS";
                break;

            case 2:
                msg = "RESULT_ALREADY_INSTALLED";
                break;

            case 3:
                msg = "RESULT_UNSUPPORTED_ART_VERSION";
                break;

            case 4:
                msg = "RESULT_NOT_WRITABLE";
                break;

            case 5:
                msg = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;

            case 6:
                msg = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;

            case 7:
                msg = "RESULT_IO_EXCEPTION";
                break;

            case 8:
                msg = "RESULT_PARSE_EXCEPTION";
                break;

            case 10:
                msg = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;

            case 11:
                msg = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;

            // Code 9 and any code outside 1 to 11 have no case here, so they log an empty message.
            default:
                msg = "";
                break;
        }

        // Codes 6, 7 and 8 are logged at error level with err cast to Throwable, so for them err
        // must be a Throwable or null. For example, code 7 logs RESULT_IO_EXCEPTION as an error,
        // while code 2 logs RESULT_ALREADY_INSTALLED at debug level.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", msg, (Throwable) err);
        } else {
            Log.d("ProfileInstaller", msg);
        }

        ((ProfileInstallReceiver) this.value).setResultCode(code);
    }

    @Override
    public void setExtras(Bundle bundle) {
        ((ContentInfo.Builder) this.value).setExtras(bundle);
    }

    /**
     * Logs the same fixed diagnostic name whatever arrives; neither code nor data is read.
     */
    @Override
    public void onDiagnosticReceived(int code, Object data) {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void setLinkUri(Uri uri) {
        ((ContentInfo.Builder) this.value).setLinkUri(uri);
    }

    /**
     * Only kind 20 prints its ContentInfo wrapped in ContentInfoCompat{...}. Every other kind uses
     * Object's class-name-and-hash form.
     */
    @Override
    public String toString() {
        switch (kind){
            case 20:
                return "ContentInfoCompat{" + ((ContentInfo) this.value) + "}";
            default:
                return super.toString();

        }

    }


    /**
     * Acts only when the drawer is open and not locked closed. Returning true
     * reports that the action was handled.
     */
    @Override
    public boolean perform(View drawerView, CommandArguments arguments) {
        DrawerLayout host = (DrawerLayout) this.value;
        // A null drawer layout fails here with NullPointerException before any drawer state is
        // read.
        host.getClass();
        if (host.isDrawerOpen(drawerView) && host.getDrawerLockMode(drawerView) != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            host.closeDrawer(drawerView, true);
            return true;
        }
        return false;
    }


    /**
     * On a click, each screen compares its progress counter with a threshold parsed from a string
     * resource, sets adClicked from the result and then reloads its interstitial. Kinds 15 and 17
     * do nothing, and any kind not listed is treated as the word-meaning listener.
     */
    @Override
    public void onAdClicked(MaxAd ad) {
        switch (kind) {
            case 7:
                DoMathSdkInitListener listener7 = (DoMathSdkInitListener) value;
                // Integer.parseInt throws NumberFormatException if the resource text is not a
                // plain integer.
                int limit7 = Integer.parseInt(listener7.host.getString(R.string.do_math_ad_click_threshold));
                DoMathAndEarnPoint doMath = listener7.host;
                // Here adClicked turns true once answeredCount reaches the limit, so with a
                // threshold of "5" a count of 5 sets it. The screens below use strict
                // greater-than, so a count of 5 leaves their flag false until the count is 6.
                if (doMath.answeredCount >= limit7) {
                    doMath.adClicked = true;
                } else {
                    doMath.adClicked = false;
                }
                // The reload happens whether or not the flag was set.
                doMath.loadInterstitialAd();
                return;
            case 8:
                QuizBanglaSdkInitListener listener8 = (QuizBanglaSdkInitListener) value;
                int limit8 = Integer.parseInt(listener8.activity.getString(R.string.quiz_bangla_ad_click_threshold));
                QuizBanglaAndEarnPoint quizBangla = listener8.activity;
                if (quizBangla.answeredCount > limit8) {
                    quizBangla.adClicked = true;
                } else {
                    quizBangla.adClicked = false;
                }
                quizBangla.loadInterstitialAd();
                return;
            case 9:
                QuizEnglishSdkInitListener listener9 = (QuizEnglishSdkInitListener) value;
                int limit9 = Integer.parseInt(listener9.quizActivity.getString(R.string.quiz_english_ad_click_threshold));
                QuizEnglishAndEarnPoint quizEnglish = listener9.quizActivity;
                if (quizEnglish.answeredCount > limit9) {
                    quizEnglish.adClicked = true;
                } else {
                    quizEnglish.adClicked = false;
                }
                quizEnglish.loadInterstitialAd();
                return;
            case 10:
                QuizMathSdkInitListener listener10 = (QuizMathSdkInitListener) value;
                int limit10 = Integer.parseInt(listener10.quizActivity.getString(R.string.quiz_math_ad_click_threshold));
                QuizMathAndEarnPoint quizMath = listener10.quizActivity;
                if (quizMath.answeredCount > limit10) {
                    quizMath.adClicked = true;
                } else {
                    quizMath.adClicked = false;
                }
                quizMath.loadInterstitialAd();
                return;
            case 11:
                ReadArticleSdkInitListener listener11 = (ReadArticleSdkInitListener) value;
                int limit11 = Integer.parseInt(listener11.articleActivity.getString(R.string.read_article_ad_click_threshold));
                ReadArticleAndEarnPoint readArticle = listener11.articleActivity;
                // The article screen compares readCount, the scratch and spin screens compare
                // their own counters, and the watch screen compares against the watch_limit
                // resource.
                if (readArticle.readCount > limit11) {
                    readArticle.adClicked = true;
                } else {
                    readArticle.adClicked = false;
                }
                readArticle.loadInterstitialAd();
                return;
            case 13:
                ScratchSdkInitListener listener13 = (ScratchSdkInitListener) value;
                int limit13 = Integer.parseInt(listener13.activity.getString(R.string.scratch_ad_click_threshold));
                ScrathAndEarnPoint scratch = listener13.activity;
                if (scratch.scratchCount > limit13) {
                    scratch.adClicked = true;
                } else {
                    scratch.adClicked = false;
                }
                scratch.loadInterstitialAd();
                return;
            case 14:
                SpinSdkInitListener listener14 = (SpinSdkInitListener) value;
                int limit14 = Integer.parseInt(listener14.spin.getString(R.string.spin_ad_click_threshold));
                SpinAndEarnPoint spin = listener14.spin;
                if (spin.spinCount > limit14) {
                    spin.adClicked = true;
                } else {
                    spin.adClicked = false;
                }
                spin.loadInterstitialAd();
                return;
            case 16:
                WatchSdkInitListener listener16 = (WatchSdkInitListener) value;
                int limit16 = Integer.parseInt(listener16.activity.getString(R.string.watch_limit));
                WatchAndEarnPoint watch = listener16.activity;
                if (watch.watchedCount > limit16) {
                    watch.adClicked = true;
                } else {
                    watch.adClicked = false;
                }
                watch.loadInterstitialAd();
                return;
            // Kind 15 returns and kind 17 breaks out; neither touches its screen on a click.
            case 15:
                return;
            case 17:
                break;
            default:
                WordMeaningSdkInitListener listenerDefault = (WordMeaningSdkInitListener) value;
                int limitDefault = Integer.parseInt(listenerDefault.activity.getString(R.string.word_meaning_ad_click_threshold));
                WriteWordMeaningAndEarnPoint wordMeaning = listenerDefault.activity;
                if (wordMeaning.answeredCount > limitDefault) {
                    wordMeaning.adClicked = true;
                } else {
                    wordMeaning.adClicked = false;
                }
                wordMeaning.loadInterstitialAd();
                break;
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        switch (kind) {

        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        switch (kind) {

        }
    }

    /**
     * Only kinds 15 and 17 react to a display failure. The quiz, math, article, scratch and spin
     * kinds, kind 16 and every other kind leave without reloading.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        switch (kind) {
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
                break;
            case 15:
                UserRanking ranking = ((UserRanking)value);
                // If the ranking screen already has an interstitial, it is loaded again. Otherwise
                // a new one is created for the ad unit from resources with a fresh kind-15 wrapper
                // as its listener, and it is not loaded during this call.
                if (ranking.interstitialAd != null) {
                    ranking.interstitialAd.loadAd();
                } else {
                    ranking.interstitialAd = new MaxInterstitialAd(ranking.getString(R.string.max_interstitial_ad_unit), ranking);
                    ranking.interstitialAd.setListener(new TypedWrapper(ranking, 15));
                }
                break;
            case 17:
                ((WithdrawPoint) value).loadInterstitialAd();
                return;
            case 16:
                return;
            default:
                return;

        }
    }

    /**
     * After an interstitial is closed, each kind makes its own screen load another one. Kind 15
     * uses the same create-or-reload step as onAdDisplayFailed, and unlisted kinds go to the
     * word-meaning screen.
     */
    @Override
     public void onAdHidden(MaxAd ad) {
        switch (kind) {
            case 7:
                DoMathSdkInitListener listener7 = (DoMathSdkInitListener) value;
                listener7.host.loadInterstitialAd();
                return;
            case 8:
                QuizBanglaSdkInitListener listener8 = (QuizBanglaSdkInitListener) value;
                listener8.activity.loadInterstitialAd();
                return;
            case 9:
                QuizEnglishSdkInitListener listener9 = (QuizEnglishSdkInitListener) value;
                listener9.quizActivity.loadInterstitialAd();
                return;
            case 10:
                QuizMathSdkInitListener listener10 = (QuizMathSdkInitListener) value;
                listener10.quizActivity.loadInterstitialAd();
                return;
            case 11:
                ReadArticleSdkInitListener listener11 = (ReadArticleSdkInitListener) value;
                listener11.articleActivity.loadInterstitialAd();
                return;
            case 13:
                ScratchSdkInitListener listener13 = (ScratchSdkInitListener) value;
                listener13.activity.loadInterstitialAd();
                return;
            case 14:
                SpinSdkInitListener listener14 = (SpinSdkInitListener) this.value;
                listener14.spin.loadInterstitialAd();
                return;
            case 15:
                UserRanking ranking = (UserRanking) this.value;
                // When the ad is created here rather than reloaded, loadAd is not called on it.
                if (ranking.interstitialAd != null) {
                    ranking.interstitialAd.loadAd();
                } else {
                    ranking.interstitialAd = new MaxInterstitialAd(ranking.getString(R.string.max_interstitial_ad_unit), ranking);
                    ranking.interstitialAd.setListener(new TypedWrapper(ranking, 15));
                }
                return;
            case 16:
                WatchSdkInitListener listener16 = (WatchSdkInitListener) value;
                listener16.activity.loadInterstitialAd();
                return;

            case 17:
                ((WithdrawPoint) value).loadInterstitialAd();
                return;
            default:
                WordMeaningSdkInitListener listenerDefault = (WordMeaningSdkInitListener) value;
                listenerDefault.activity.loadInterstitialAd();
                return;
        }
    }


    /**
     * A failed load leads at once to a new load request on the same screen, routed exactly as in
     * onAdHidden. The ad unit id and the error are not read.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        switch (kind) {
            case 7:
                DoMathSdkInitListener listener7 = (DoMathSdkInitListener) value;
                listener7.host.loadInterstitialAd();
                return;
            case 8:
                QuizBanglaSdkInitListener listener8 = (QuizBanglaSdkInitListener) value;
                listener8.activity.loadInterstitialAd();
                return;
            case 9:
                QuizEnglishSdkInitListener listener9 = (QuizEnglishSdkInitListener) value;
                listener9.quizActivity.loadInterstitialAd();
                return;
            case 10:
                QuizMathSdkInitListener listener10 = (QuizMathSdkInitListener) value;
                listener10.quizActivity.loadInterstitialAd();
                return;
            case 11:
                ReadArticleSdkInitListener listener11 = (ReadArticleSdkInitListener) value;
                listener11.articleActivity.loadInterstitialAd();
                return;
            case 13:
                ScratchSdkInitListener listener13 = (ScratchSdkInitListener) value;
                listener13.activity.loadInterstitialAd();
                return;
            case 14:
                SpinSdkInitListener listener14 = (SpinSdkInitListener) value;
                listener14.spin.loadInterstitialAd();
                return;
            case 15:
                UserRanking ranking = (UserRanking) this.value;
                // The same create-or-reload step as in onAdDisplayFailed; a newly created ad is
                // not loaded here.
                if (ranking.interstitialAd != null) {
                    ranking.interstitialAd.loadAd();
                } else {
                    ranking.interstitialAd = new MaxInterstitialAd(ranking.getString(R.string.max_interstitial_ad_unit), ranking);
                    ranking.interstitialAd.setListener(new TypedWrapper(ranking, 15));
                }
                return;
            case 16:
                WatchSdkInitListener listener16 = (WatchSdkInitListener) this.value;
                listener16.activity.loadInterstitialAd();
                return;
            case 17:
                ((WithdrawPoint) this.value).loadInterstitialAd();
                return;
            default:
                WordMeaningSdkInitListener listenerDefault = (WordMeaningSdkInitListener) value;
                listenerDefault.activity.loadInterstitialAd();
                return;
        }
    }

    /**
     * Kind 12, the scratch card's reveal listener. The reveal step runs in
     * app.scratch.ScratchRevealTask, which reads this listener back from the ScratchView.
     */
    @Override
    public void onRevealed(ScratchView scratchView) {
    }

    @Override
    public void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
    }




}
