/*
 * Click handler shared by the main screen's controls, where the mode given at construction picks
 * one fixed action. Most modes open an in-app screen. Two open YouTube links from string
 * resources, one opens the mobile network operator settings, one cancels the logout dialog and one
 * closes the whole task. Any mode outside 0 to 16, including negatives, falls to the math quiz
 * screen.
 */
package app.ixvolix.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.dravovan.ixvolix.DoMathAndEarnPoint;
import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.QuizBanglaAndEarnPoint;
import com.dravovan.ixvolix.QuizEnglishAndEarnPoint;
import com.dravovan.ixvolix.QuizMathAndEarnPoint;
import com.dravovan.ixvolix.R;
import com.dravovan.ixvolix.ReadArticleAndEarnPoint;
import com.dravovan.ixvolix.RefferAndEarnPoint;
import com.dravovan.ixvolix.ScrathAndEarnPoint;
import com.dravovan.ixvolix.SpinAndEarnPoint;
import com.dravovan.ixvolix.UserRanking;
import com.dravovan.ixvolix.WatchAndEarnPoint;
import com.dravovan.ixvolix.WithdrawPoint;
import com.dravovan.ixvolix.WorkingRulse;
import com.dravovan.ixvolix.WriteWordMeaningAndEarnPoint;

public final class MainNavClickListener implements View.OnClickListener {
    /**
     * Set once per instance, so each control needs its own listener built with its own mode value.
     */
    public final int mode;
    public final MainActivity activity;
    public MainNavClickListener(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        switch (mode){
            case 0:
        activity.startActivity(new Intent(activity, QuizBanglaAndEarnPoint.class));
        return;

            case 1:
        activity.startActivity(new Intent(activity, QuizEnglishAndEarnPoint.class));
                return;

            case 2:
        activity.startActivity(new Intent(activity, ReadArticleAndEarnPoint.class));
                return;

            case 3:
        activity.startActivity(new Intent(activity, ScrathAndEarnPoint.class));
                return;

            case 4:
        activity.startActivity(new Intent(activity, WriteWordMeaningAndEarnPoint.class));
                return;

            case 5:
        activity.startActivity(new Intent(activity, RefferAndEarnPoint.class));
                return;

            case 6:
        activity.startActivity(new Intent(activity, WithdrawPoint.class));
                return;

            case 7:
        // The link comes from the youtube_url string resource, and ACTION_VIEW lets the system
        // choose which installed app opens it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.youtube_url)));
        activity.startActivity(intent);
                return;

            case 8:
        // Opens the same operator settings screen as the default case of WatchEarnClickListener.
        Intent intent2 = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
        activity.startActivity(intent2);
                return;

            case 9:
        // Mode 9 only closes the logout dialog. It does nothing when the dialog was never created
        // (null) or is already hidden, and cancel() also fires any cancel listener set on it.
        Dialog dialog = activity.logoutDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.logoutDialog.cancel();
        }
                return;

            case 10:
        // finishAffinity closes this activity and every activity below it in the same task.
        activity.finishAffinity();
                return;

            case 11:
        activity.startActivity(new Intent(activity, WorkingRulse.class));
                return;

            case 12:
        // Reads a different resource, youtuber_url, from the one mode 7 uses.
        Intent intent_youtube_part = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.youtuber_url)));
        activity.startActivity(intent_youtube_part);
                return;

            case 13:
        activity.startActivity(new Intent(activity, UserRanking.class));
                return;

            case 14:
        activity.startActivity(new Intent(activity, SpinAndEarnPoint.class));
                return;

            case 15:
        activity.startActivity(new Intent(activity, DoMathAndEarnPoint.class));
                return;

            case 16:
        activity.startActivity(new Intent(activity, WatchAndEarnPoint.class));
                return;

            default:
        // Reached for mode 17 and any other unlisted value, for example -1 or 99.
        activity.startActivity(new Intent(activity, QuizMathAndEarnPoint.class));

        }
    }
}
