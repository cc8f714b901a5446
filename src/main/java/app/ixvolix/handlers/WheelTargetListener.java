/*
 * Ends a spin of the SpinAndEarnPoint wheel. It sets the points earned, then shows a reward dialog
 * whose claim button is handled by SpinDialogClickListener with the same limit.
 */
package app.ixvolix.handlers;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovan.ixvolix.R;
import com.dravovan.ixvolix.SpinAndEarnPoint;

// The wheel's reach-the-target listener: the end-of-spin step (reward, reward dialog, claim).
public final class WheelTargetListener implements com.bluehomestudio.luckywheel.OnLuckyWheelReachTheTarget {
    /**
     * Held as Object but cast to SpinAndEarnPoint in onReachTarget, so any other type throws
     * ClassCastException there.
     */
    public final Object target;
    public final int limit;

    public WheelTargetListener(Object target, int limit) {
        this.target = target;
        this.limit = limit;
    }

    @Override
    public void onReachTarget() {
        SpinAndEarnPoint spin = (SpinAndEarnPoint) this.target;
        if (spin.isVpnConnected) {
            // nextInt(11) gives 0 to 10, so a VPN-connected spin earns 20 to 30 points; without a
            // VPN the fixed 5 is used.
            spin.earnedPoints = spin.random.nextInt(11) + 20;
        } else {
            spin.earnedPoints = 5;
        }

        Dialog dialog = new Dialog(spin);
        // Back and outside touches cannot close the dialog, so the claim button is the way out.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_reward);
        ImageView icon = dialog.findViewById(R.id.dialogImage);
        TextView message = dialog.findViewById(R.id.dialogText);
        Button button = dialog.findViewById(R.id.d__ok);
        icon.setImageResource(R.drawable.ic_reward);
        // While spinCount is below limit, the points are announced. At or past it (e.g. spinCount
        // 10 with limit 10), the launcher icon and the limit-reached message replace them, though
        // earnedPoints was already set above.
        if (spin.spinCount < this.limit) {
            message.setText("আপনি জিতেছেন " + spin.earnedPoints + " পয়েন্ট !!");
        } else {
            icon.setImageResource(R.mipmap.ic_launcher);
            message.setText(spin.getString(R.string.task_limit_reached_message));
        }

        button.setText("ক্লেইম");
        button.setOnClickListener(new SpinDialogClickListener(spin, this.limit, dialog));
        dialog.show();
    }
}
