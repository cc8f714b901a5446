/*
 * Runs when the spin result dialog is closed. It counts the spin, and while the count stays within
 * the limit it adds the spin's points to the pending balance, updates the progress label, starts a
 * cooldown and saves state. Both branches clear isSpinning, show a ready interstitial or load one,
 * and dismiss the dialog, so spinning can resume.
 */
package app.ixvolix.handlers;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.dravovan.ixvolix.R;
import com.dravovan.ixvolix.SpinAndEarnPoint;
import ui.DelayedTaskRunnable;
import util.Cooldowns;

public final class SpinDialogClickListener implements View.OnClickListener {
    public final SpinAndEarnPoint spin;
    public final int limit;
    public final Dialog dialog;

    public SpinDialogClickListener(SpinAndEarnPoint spin, int limit, Dialog dialog) {
        this.spin = spin;
        this.limit = limit;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The count is raised before the check, so the spin that reaches the limit still earns.
        // For example, with a limit of 5 and 4 spins done, the count becomes 5 and is credited,
        // while a sixth spin adds nothing.
        this.spin.spinCount++;
        if (this.spin.spinCount <= this.limit) {
            this.spin.isSpinning = false;
            // If no ad is ready, one is loaded instead, so no ad appears for this spin.
            if (this.spin.interstitialAd != null && this.spin.interstitialAd.isReady()) {
                this.spin.interstitialAd.showAd(this.spin);
            } else {
                this.spin.loadInterstitialAd();
            }

            this.dialog.dismiss();
            // Points accumulate in tempBalance and are paid out only by SpinCollectClickListener.
            this.spin.tempBalance += this.spin.earnedPoints;
            // In this branch the count never exceeds the limit, so the else arm covers count equal
            // to limit and displays, for example, 5/5.
            if (this.spin.spinCount < this.limit) {
                this.spin.progressText.setText(this.spin.spinCount + "/" + this.limit);
            } else {
                this.spin.progressText.setText(this.limit + "/" + this.limit);
            }

            String message = this.spin.getString(R.string.congradulations_message);
            this.spin.setSpinEnabled(false);
            Cooldowns.saveUnlockTime(
                    this.spin,
                    Cooldowns.getUnlockTime(
                            message
                    ),
                    this.spin.prefName
            );

            // Initialize the Handler and Runnable
            this.spin.handler = new Handler();
            this.spin.cooldownTask = new DelayedTaskRunnable(this.spin, 9);

            // Post the Runnable to the Handler
            this.spin.handler.post(this.spin.cooldownTask);

            this.spin.saveSpinState();
        } else {
            // Past the limit, no points or cooldown are added. The counter has still grown above
            // the limit, and it is not saved on this path.
            this.spin.isSpinning = false;
            if (this.spin.interstitialAd != null && this.spin.interstitialAd.isReady()) {
                this.spin.interstitialAd.showAd(this.spin);
            } else {
                this.spin.loadInterstitialAd();
            }

            this.dialog.dismiss();
        }
    }
}
