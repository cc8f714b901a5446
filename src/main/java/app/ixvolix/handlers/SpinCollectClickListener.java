/*
 * Collect button for the spin screen. When the spin count has reached the limit, an ad has been
 * clicked and the VPN flag is set, it credits the pending spin balance plus a fixed bonus, resets
 * the counters, starts a cooldown and saves state. Otherwise it shows a toast naming the missing
 * condition. It shares its counters with SpinDialogClickListener through fields on
 * SpinAndEarnPoint.
 */
package app.ixvolix.handlers;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.R;
import com.dravovan.ixvolix.SpinAndEarnPoint;
import ui.DelayedTaskRunnable;
import util.Cooldowns;

public final class SpinCollectClickListener implements View.OnClickListener {
    public final SpinAndEarnPoint spin;
    public final int limit;

    public SpinCollectClickListener(SpinAndEarnPoint spin, int limit) {
        this.spin = spin;
        this.limit = limit;
    }

    @Override
    public final void onClick(View view) {
        if (this.spin.adClicked && this.spin.spinCount >= this.limit && this.spin.isVpnConnected) {
            // The credit is the real_spin_point resource parsed as an int plus tempBalance; for
            // example, a resource of 10 with 35 pending gives 45. A non-numeric resource throws
            // NumberFormatException before anything is reset.
            MainActivity.updateBalance(Integer.parseInt(this.spin.getString(R.string.real_spin_point)) + this.spin.tempBalance, this.spin);

            // The counters are cleared only after the credit is sent, so the next round starts
            // from 0 of the limit.
            this.spin.tempBalance = 0;
            this.spin.spinCount = 0;
            this.spin.adClicked = false;

            String message = this.spin.getString(R.string.spin_ad_message);
            this.spin.setSpinEnabled(false);
            // The unlock time is derived from the spin_ad_message resource and stored under the
            // screen's preference name.
            Cooldowns.saveUnlockTime(
                    this.spin,
                    Cooldowns.getUnlockTime(message),
                    this.spin.prefName
            );

            // Initialize the Handler and Runnable
            this.spin.handler = new Handler();
            // Each collect replaces the previous Handler and task. post queues the task to run on
            // this thread's looper as soon as possible.
            this.spin.cooldownTask = new DelayedTaskRunnable(this.spin, 9);

            // Post the Runnable to the Handler
            this.spin.handler.post(this.spin.cooldownTask);

            // State is saved after the reset, so a reload sees zero spins and no ad click.
            this.spin.saveSpinState();

            this.spin.progressText.setText(this.spin.spinCount + "/" + limit);
            return;
        }

        // The conditions of the three toast checks are mutually exclusive, so at most one toast
        // appears per tap.
        if (this.spin.adClicked && this.spin.spinCount >= this.limit && !this.spin.isVpnConnected) {
            Toast.makeText(this.spin, "\u09ad\u09bf\u09aa\u09bf\u098f\u09a8 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8 \u0964", Toast.LENGTH_SHORT).show();
        }

        if (this.spin.spinCount < this.limit) {
            Toast.makeText(this.spin, "\u0986\u0997\u09c7 \u099f\u09be\u0995\u09cd\u09b8 \u0995\u09ae\u09cd\u09aa\u09bf\u09b2\u09bf\u099f \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_SHORT).show();
        }

        if (!this.spin.adClicked && this.spin.spinCount >= this.limit) {
            Toast.makeText(this.spin, "\u0986\u0997\u09c7 \u098f\u09a1\u09c7 \u0995\u09cd\u09b2\u09bf\u0995 \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_SHORT).show();
        }
    }
}
