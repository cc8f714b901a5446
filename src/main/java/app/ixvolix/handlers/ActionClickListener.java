/*
 * Handles one confirm button tap for several screens, with the kind field choosing the branch.
 * Kind 0 sends an account-deletion POST through Volley. Kind 2 decides whether Login may open the
 * sign-up screen. Every other kind confirms a reward on an earning screen and reads or writes that
 * activity's public fields directly. Each reward branch bumps the screen's counter and then shows
 * a ready interstitial or loads a new one. While the counter is within the limit it also credits
 * tempBalance, stores a cooldown unlock time, locks the input, posts a DelayedTaskRunnable,
 * refreshes the progress label and saves progress.
 */
package app.ixvolix.handlers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dravovan.ixvolix.DeleteAccount;
import com.dravovan.ixvolix.DoMathAndEarnPoint;
import com.dravovan.ixvolix.Login;
import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.QuizBanglaAndEarnPoint;
import com.dravovan.ixvolix.QuizEnglishAndEarnPoint;
import com.dravovan.ixvolix.QuizMathAndEarnPoint;
import com.dravovan.ixvolix.R;
import com.dravovan.ixvolix.ReadArticleAndEarnPoint;
import com.dravovan.ixvolix.ScrathAndEarnPoint;
import com.dravovan.ixvolix.SingUp;
import com.dravovan.ixvolix.WatchAndEarnPoint;
import com.dravovan.ixvolix.WriteWordMeaningAndEarnPoint;
import app.library.TypedWrapper;
import ui.DelayedTaskRunnable;
import util.ViewUtils;
import util.Cooldowns;

/**
 * Immutable after construction, so the branch and the objects it casts are fixed when the listener
 * is attached to a button.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 delete account, 1 math, 2 login, 3 Bangla quiz, 4 English quiz, 5 math
     * quiz, 6 article, 7 scratch, 8 watch; any other value falls to the word-meaning branch.
     */
    public final int kind;
    /**
     * Cast per kind, so its runtime type must match. It is a listener holding the activity for
     * kinds 0, 1, 6, 8 and default, the activity itself for kinds 2 to 5, and a TypedWrapper for
     * kind 7.
     */
    public final Object target;
    /**
     * A Dialog to dismiss in every branch except kind 2, where it is a String compared against
     * "Yes".
     */
    public final Object extra;

    public ActionClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // "kind" selects which screen this listener was created for
        switch (this.kind) {
            // Confirm button of the delete dialog that DeleteAccountClickListener builds; target
            // is that listener, which supplies the DeleteAccount activity.
            case 0: {
                DeleteAccountClickListener delegate = (DeleteAccountClickListener) this.target;
                ((Dialog) this.extra).dismiss();
                DeleteAccount deleteAccount = delegate.account;
                // The phone number is read from the static field at tap time and becomes the
                // request's identifying parameter.
                String userPhone = MainActivity.savedPhoneNumber;
                // The bottom sheet is created and shown only while the field is null, so repeated
                // confirmations reuse the existing sheet instead of stacking new ones.
                if (deleteAccount.bottomSheetDialog == null) {
                    deleteAccount.bottomSheetDialog = new BottomSheetDialog(deleteAccount);
                    deleteAccount.bottomSheetDialog.setCancelable(true);
                    deleteAccount.bottomSheetDialog.setContentView(R.layout.modal_bottom_sheet);
                    deleteAccount.bottomSheetDialog.show();
                }
                // The endpoint is the base_url string resource with "delete_account.php" appended,
                // so base_url must end with a slash.
                String uri = deleteAccount.getString(R.string.base_url) + "delete_account.php";
                DeleteAccountSuccessListener success = new DeleteAccountSuccessListener(deleteAccount);
                DeleteAccountErrorListener error = new DeleteAccountErrorListener(deleteAccount);
                Request<String> stringRequest = new DeleteAccountRequest(deleteAccount, uri, success, error, userPhone);
                // Volley policy: 5000 ms initial timeout, one retry, backoff multiplier 1.0, so
                // the retry also waits 5000 ms.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
                // The request runs asynchronously on the shared queue. The success and error
                // listeners, not this method, react to the server's answer.
                MainActivity.getRequestQueue(deleteAccount).add(stringRequest);
                return;
            }
            case 1: {
                DoMathClickListener listener = (DoMathClickListener) this.target;
                DoMathAndEarnPoint activity = listener.activity;
                // The counter is incremented before the limit check. With totalQuestions 10, the
                // tenth tap takes the reward path and the eleventh takes the ad-only path.
                activity.answeredCount = activity.answeredCount + 1;
                if (activity.answeredCount <= activity.totalQuestions) {
                    // The ad is shown only if one is loaded and ready; otherwise a load is started
                    // so a later tap can show it.
                    if (activity.interstitialAd != null && activity.interstitialAd.isReady()) {
                        activity.interstitialAd.showAd(activity);
                    } else {
                        activity.loadInterstitialAd();
                    }
                    ((Dialog) this.extra).dismiss();
                    // The reward is added to the in-memory balance here and persisted later by
                    // saveProgress.
                    activity.tempBalance += activity.earnedPoints;
                    String message = activity.getString(R.string.do_math_answer_cooldown);
                    activity.setSubmitEnabled(false);
                    // The unlock time is derived from the cooldown string resource and saved under
                    // the activity's preference name, so the cooldown holds across restarts.
                    Cooldowns.saveUnlockTime(activity, Cooldowns.getUnlockTime(message), activity.prefName);
                    // A fresh Handler replaces the previous one each time. The DelayedTaskRunnable
                    // code 3 selects which screen's cooldown task runs.
                    activity.handler = new Handler();
                    activity.cooldownTask = new DelayedTaskRunnable(activity, 3);
                    activity.handler.post(activity.cooldownTask);
                    activity.showNextQuestion();
                    // Inside this branch answeredCount never exceeds totalQuestions, so the else
                    // arm only handles equality. With 7 of 10 the prefix is "7/" and 10 is passed
                    // alongside.
                    if (activity.answeredCount < activity.totalQuestions) {
                        ViewUtils.setProgressText(new StringBuilder("").append(activity.answeredCount).append("/"), activity.totalQuestions, activity.progressText);
                    } else {
                        ViewUtils.setProgressText(new StringBuilder("").append(activity.totalQuestions).append("/"), activity.totalQuestions, activity.progressText);
                    }
                    // Saving comes last, so the incremented count and credited balance are both
                    // stored together.
                    activity.saveProgress();
                } else {
                    // Past the limit there is no reward, no cooldown and no save; only the ad step
                    // runs and the dialog closes.
                    if (activity.interstitialAd != null && activity.interstitialAd.isReady()) {
                        activity.interstitialAd.showAd(activity);
                    } else {
                        activity.loadInterstitialAd();
                    }
                    ((Dialog) this.extra).dismiss();
                }
                return;
            }
            case 2: {
                // Here target is the Login activity and extra is a String flag rather than a
                // Dialog.
                Login login = (Login) this.target;
                // Sign-up is offered only when a device id is known and the device is not marked
                // registered; anything else gets the blocking alert below.
                if (Login.deviceId != null && !Login.isDeviceRegistered) {
                    // The null check comes before equals. Any value other than "Yes", including
                    // null, opens SingUp; "Yes" shows a long toast instead.
                    if (((String) this.extra) != null && ((String) this.extra).equals("Yes")) {
                        Toast.makeText(login, "\u0986\u09aa\u09a8\u09bf \u0987\u09a4\u09bf\u09ae\u09a7\u09cd\u09af\u0987 \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f \u09a4\u09c8\u09b0\u09bf \u0995\u09b0\u09c7\u099b\u09c7\u09a8", Toast.LENGTH_LONG).show();
                    } else {
                        login.startActivity(new Intent(login, SingUp.class));
                    }
                } else {
                    // The alert cannot be cancelled by tapping outside, so the user must choose
                    // one of its two buttons. LoginDialogClickListener kinds 1 and 0 handle them.
                    new AlertDialog.Builder(login).setTitle("\u0995\u09cb\u09a8\u09cb \u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b9\u09df\u09c7\u099b\u09c7").setMessage("\u098f\u0987 \u09ae\u09c1\u09b9\u09c1\u09b0\u09cd\u09a4\u09c7 \u0986\u09aa\u09a8\u09bf \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f \u09a4\u09c8\u09b0\u09bf \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09ac\u09c7\u09a8 \u09a8\u09be\u0964\n\u0986\u09aa\u09a8\u09be\u09b0 \u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u09b8\u09ae\u09b8\u09cd\u09af\u09be \u0985\u09a5\u09ac\u09be \u0987\u09a4\u09bf\u09ae\u09a7\u09cd\u09af\u09c7\u0987 \u0986\u09aa\u09a8\u09bf \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f \u09a4\u09c8\u09b0\u09bf \u0995\u09b0\u09c7\u099b\u09c7\u09a8\u0964 \u09b6\u09c1\u09a7\u09c1 \u09ae\u09be\u09a4\u09cd\u09b0 \u0986\u0997\u09c7 \u09af\u09a6\u09bf \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f \u09a4\u09c8\u09b0\u09bf \u0995\u09b0\u09be \u09a5\u09be\u0995\u09c7 \u09b8\u09c7\u0987 \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f\u09c7 \u09b2\u0997\u0987\u09a8 \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09ac\u09c7\u09a8\u0964\n\u09af\u09c7\u0995\u09cb\u09a8\u09cb \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8\u09c7 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09b9\u09c7\u09b2\u09cd\u09aa \u09b8\u09c7\u09a8\u09cd\u099f\u09be\u09b0\u09c7 \u0995\u09a5\u09be \u09ac\u09b2\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7\u09a8\u0964").setNegativeButton("\u09a0\u09bf\u0995 \u0986\u099b\u09c7", new LoginDialogClickListener(this, 1)).setPositiveButton("\u09b9\u09c7\u09b2\u09cd\u09aa \u09b8\u09c7\u09a8\u09cd\u099f\u09be\u09b0", new LoginDialogClickListener(this, 0)).setCancelable(false).create().show();
                }
                return;
            }
            case 3: {
                QuizBanglaAndEarnPoint activity = (QuizBanglaAndEarnPoint) this.target;
                activity.answeredCount = activity.answeredCount + 1;
                // Same flow as kind 1, limited by totalLimit. No next-question call is made here,
                // and the handler comes from ViewUtils.createHandler on submitButton.
                if (activity.answeredCount <= activity.totalLimit) {
                    if (activity.interstitialAd != null && activity.interstitialAd.isReady()) {
                        activity.interstitialAd.showAd(activity);
                    } else {
                        activity.loadInterstitialAd();
                    }
                    ((Dialog) this.extra).dismiss();
                    activity.tempBalance += activity.earnedPoints;
                    String message = activity.getString(R.string.quiz_bangla_answer_cooldown);
                    activity.setOptionsEnabled(false);
                    Cooldowns.saveUnlockTime(activity, Cooldowns.getUnlockTime(message), activity.prefName);
                    activity.handler = ViewUtils.createHandler(activity.submitButton, 0);
                    // DelayedTaskRunnable code 4 ties the posted task to the Bangla quiz screen.
                    activity.cooldownTask = new DelayedTaskRunnable(activity, 4);
                    activity.handler.post(activity.cooldownTask);
                    if (activity.answeredCount < activity.totalLimit) {
                        ViewUtils.setProgressText(new StringBuilder("").append(activity.answeredCount).append("/"), activity.totalLimit, activity.progressText);
                    } else {
                        ViewUtils.setProgressText(new StringBuilder("").append(activity.totalLimit).append("/"), activity.totalLimit, activity.progressText);
                    }
                    activity.saveProgress();
                } else {
                    if (activity.interstitialAd != null && activity.interstitialAd.isReady()) {
                        activity.interstitialAd.showAd(activity);
                    } else {
                        activity.loadInterstitialAd();
                    }
                    // In the over-limit path the selected radio option is cleared before the
                    // dialog closes, so no answer stays checked.
                    activity.optionGroup.clearCheck();
                    ((Dialog) this.extra).dismiss();
                }
                return;
            }
            case 4: {
                QuizEnglishAndEarnPoint activity = (QuizEnglishAndEarnPoint) this.target;
                activity.answeredCount = activity.answeredCount + 1;
                // The English quiz uses maxPoints as its answer limit; the flow matches the Bangla
                // quiz, with code 5 and scoreText as the label.
                if (activity.answeredCount <= activity.maxPoints) {
                    if (activity.interstitialAd != null && activity.interstitialAd.isReady()) {
                        activity.interstitialAd.showAd(activity);
                    } else {
                        activity.loadInterstitialAd();
                    }
                    ((Dialog) this.extra).dismiss();
                    activity.tempBalance += activity.earnedPoints;
                    String message = activity.getString(R.string.quiz_english_answer_cooldown);
                    activity.setOptionsEnabled(false);
                    Cooldowns.saveUnlockTime(activity, Cooldowns.getUnlockTime(message), activity.prefName);
                    activity.handler = ViewUtils.createHandler(activity.actionButton, 0);
                    activity.cooldownTask = new DelayedTaskRunnable(activity, 5);
                    activity.handler.post(activity.cooldownTask);
                    if (activity.answeredCount < activity.maxPoints) {
                        ViewUtils.setProgressText(new StringBuilder("").append(activity.answeredCount).append("/"), activity.maxPoints, activity.scoreText);
                    } else {
                        ViewUtils.setProgressText(new StringBuilder("").append(activity.maxPoints).append("/"), activity.maxPoints, activity.scoreText);
                    }
                    activity.saveProgress();
                } else {
                    if (activity.interstitialAd != null && activity.interstitialAd.isReady()) {
                        activity.interstitialAd.showAd(activity);
                    } else {
                        activity.loadInterstitialAd();
                    }
                    activity.optionGroup.clearCheck();
                    ((Dialog) this.extra).dismiss();
                }
                return;
            }
            case 5: {
                QuizMathAndEarnPoint activity = (QuizMathAndEarnPoint) this.target;
                activity.answeredCount = activity.answeredCount + 1;
                // The math quiz credits pendingReward rather than earnedPoints and disables
                // options through setOptionsClickable; its task code is 6.
                if (activity.answeredCount <= activity.maxPoints) {
                    if (activity.interstitialAd != null && activity.interstitialAd.isReady()) {
                        activity.interstitialAd.showAd(activity);
                    } else {
                        activity.loadInterstitialAd();
                    }
                    ((Dialog) this.extra).dismiss();
                    activity.tempBalance += activity.pendingReward;
                    String message = activity.getString(R.string.quiz_math_answer_cooldown);
                    activity.setOptionsClickable(false);
                    Cooldowns.saveUnlockTime(activity, Cooldowns.getUnlockTime(message), activity.prefName);
                    activity.handler = ViewUtils.createHandler(activity.actionButton, 0);
                    activity.cooldownTask = new DelayedTaskRunnable(activity, 6);
                    activity.handler.post(activity.cooldownTask);
                    if (activity.answeredCount < activity.maxPoints) {
                        ViewUtils.setProgressText(new StringBuilder("").append(activity.answeredCount).append("/"), activity.maxPoints, activity.scoreText);
                    } else {
                        ViewUtils.setProgressText(new StringBuilder("").append(activity.maxPoints).append("/"), activity.maxPoints, activity.scoreText);
                    }
                    activity.saveProgress();
                } else {
                    if (activity.interstitialAd != null && activity.interstitialAd.isReady()) {
                        activity.interstitialAd.showAd(activity);
                    } else {
                        activity.loadInterstitialAd();
                    }
                    activity.optionGroup.clearCheck();
                    ((Dialog) this.extra).dismiss();
                }
                return;
            }
            case 6: {
                // target wraps the article activity; readCount plays the role of the answer
                // counter.
                ReadArticleClickListener helper = (ReadArticleClickListener) this.target;
                ReadArticleAndEarnPoint activity = helper.articleActivity;
                activity.readCount = activity.readCount + 1;
                if (activity.readCount <= activity.maxPoints) {
                    if (activity.interstitialAd != null && activity.interstitialAd.isReady()) {
                        activity.interstitialAd.showAd(activity);
                    } else {
                        activity.loadInterstitialAd();
                    }
                    ((Dialog) this.extra).dismiss();
                    // randomPoints is credited as it stands at tap time.
                    activity.tempBalance += activity.randomPoints;
                    String message = activity.getString(R.string.read_article_item_cooldown);
                    activity.setNextEnabled(false);
                    Cooldowns.saveUnlockTime(activity, Cooldowns.getUnlockTime(message), activity.prefName);
                    activity.handler = new Handler();
                    activity.cooldownTask = new DelayedTaskRunnable(activity, 7);
                    activity.handler.post(activity.cooldownTask);
                    // The next article is loaded right after the cooldown starts, while
                    // setNextEnabled(false) keeps navigation locked.
                    activity.showNextArticle();
                    if (activity.readCount < activity.maxPoints) {
                        ViewUtils.setProgressText(new StringBuilder("").append(activity.readCount).append("/"), activity.maxPoints, activity.progressText);
                    } else {
                        ViewUtils.setProgressText(new StringBuilder("").append(activity.maxPoints).append("/"), activity.maxPoints, activity.progressText);
                    }
                    activity.saveProgress();
                } else {
                    if (activity.interstitialAd != null && activity.interstitialAd.isReady()) {
                        activity.interstitialAd.showAd(activity);
                    } else {
                        activity.loadInterstitialAd();
                    }
                    ((Dialog) this.extra).dismiss();
                }
                return;
            }
            case 7: {
                // The scratch activity arrives inside a TypedWrapper and is read from its value
                // field with a cast.
                TypedWrapper wrapper = (TypedWrapper) this.target;
                ScrathAndEarnPoint activity = (ScrathAndEarnPoint) wrapper.value;
                activity.scratchCount = activity.scratchCount + 1;
                if (activity.scratchCount <= activity.maxPoints) {
                    if (activity.interstitialAd != null && activity.interstitialAd.isReady()) {
                        activity.interstitialAd.showAd(activity);
                    } else {
                        activity.loadInterstitialAd();
                    }
                    ((Dialog) this.extra).dismiss();
                    activity.tempBalance += activity.pendingReward;
                    String message = activity.getString(R.string.scratch_item_cooldown);
                    activity.setScratchEnabled(false);
                    Cooldowns.saveUnlockTime(activity, Cooldowns.getUnlockTime(message), activity.prefName);
                    activity.handler = ViewUtils.createHandler(activity.actionButton, 0);
                    activity.cooldownTask = new DelayedTaskRunnable(activity, 8);
                    activity.handler.post(activity.cooldownTask);
                    if (activity.scratchCount < activity.maxPoints) {
                        ViewUtils.setProgressText(new StringBuilder("").append(activity.scratchCount).append("/"), activity.maxPoints, activity.pointsText);
                    } else {
                        ViewUtils.setProgressText(new StringBuilder("").append(activity.maxPoints).append("/"), activity.maxPoints, activity.pointsText);
                    }
                    // This screen persists through savePoints instead of saveProgress.
                    activity.savePoints();
                } else {
                    if (activity.interstitialAd != null && activity.interstitialAd.isReady()) {
                        activity.interstitialAd.showAd(activity);
                    } else {
                        activity.loadInterstitialAd();
                    }
                    ((Dialog) this.extra).dismiss();
                }
                return;
            }
            case 8: {
                WatchEarnClickListener helper = (WatchEarnClickListener) this.target;
                // The watch screen counts watchedCount against maxCount and credits rewardPoints.
                WatchAndEarnPoint activity = helper.activity;
                activity.watchedCount = activity.watchedCount + 1;
                if (activity.watchedCount <= activity.maxCount) {
                    if (activity.interstitialAd != null && activity.interstitialAd.isReady()) {
                        activity.interstitialAd.showAd(activity);
                    } else {
                        activity.loadInterstitialAd();
                    }
                    ((Dialog) this.extra).dismiss();
                    activity.tempBalance += activity.rewardPoints;
                    // The cooldown text comes from the read_article_item_cooldown resource, so
                    // this screen's unlock time follows that string.
                    String message = activity.getString(R.string.read_article_item_cooldown);
                    activity.setNextButtonClickable(false);
                    Cooldowns.saveUnlockTime(activity, Cooldowns.getUnlockTime(message), activity.prefName);
                    activity.handler = new Handler();
                    // Task code 10 is posted, and showNextAd advances the screen right after.
                    activity.cooldownTask = new DelayedTaskRunnable(activity, 10);
                    activity.handler.post(activity.cooldownTask);
                    activity.showNextAd();
                    if (activity.watchedCount < activity.maxCount) {
                        ViewUtils.setProgressText(new StringBuilder("").append(activity.watchedCount).append("/"), activity.maxCount, activity.counterText);
                    } else {
                        ViewUtils.setProgressText(new StringBuilder("").append(activity.maxCount).append("/"), activity.maxCount, activity.counterText);
                    }
                    activity.saveProgress();
                } else {
                    if (activity.interstitialAd != null && activity.interstitialAd.isReady()) {
                        activity.interstitialAd.showAd(activity);
                    } else {
                        activity.loadInterstitialAd();
                    }
                    ((Dialog) this.extra).dismiss();
                }
                return;
            }
            default: {
                // Reached for kind 9 and any other unlisted kind; the target must be a
                // WordMeaningClickListener or the cast throws.
                WordMeaningClickListener listener = (WordMeaningClickListener) this.target;
                WriteWordMeaningAndEarnPoint activity = listener.activity;
                activity.answeredCount = activity.answeredCount + 1;
                // dailyLimit caps the answers; task code 11 and showQuestion follow the same order
                // as the math branch.
                if (activity.answeredCount <= activity.dailyLimit) {
                    if (activity.interstitialAd != null && activity.interstitialAd.isReady()) {
                        activity.interstitialAd.showAd(activity);
                    } else {
                        activity.loadInterstitialAd();
                    }
                    ((Dialog) this.extra).dismiss();
                    activity.tempBalance += activity.earnedPoints;
                    String message = activity.getString(R.string.word_meaning_answer_cooldown);
                    activity.setSubmitEnabled(false);
                    Cooldowns.saveUnlockTime(activity, Cooldowns.getUnlockTime(message), activity.prefName);
                    activity.handler = new Handler();
                    activity.cooldownTask = new DelayedTaskRunnable(activity, 11);
                    activity.handler.post(activity.cooldownTask);
                    activity.showQuestion();
                    if (activity.answeredCount < activity.dailyLimit) {
                        ViewUtils.setProgressText(new StringBuilder("").append(activity.answeredCount).append("/"), activity.dailyLimit, activity.progressText);
                    } else {
                        ViewUtils.setProgressText(new StringBuilder("").append(activity.dailyLimit).append("/"), activity.dailyLimit, activity.progressText);
                    }
                    activity.saveProgress();
                } else {
                    if (activity.interstitialAd != null && activity.interstitialAd.isReady()) {
                        activity.interstitialAd.showAd(activity);
                    } else {
                        activity.loadInterstitialAd();
                    }
                    ((Dialog) this.extra).dismiss();
                }
            }
        }
    }
}
