package app.ixvolix.handlers;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovan.ixvolix.SpinAndEarnPoint;

// The wheel's reach-the-target listener: the end-of-spin step (reward, reward dialog, claim).
public final class WheelTargetListener implements com.bluehomestudio.luckywheel.OnLuckyWheelReachTheTarget {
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
            spin.earnedPoints = spin.random.nextInt(11) + 20;
        } else {
            spin.earnedPoints = 5;
        }

        Dialog dialog = new Dialog(spin);
        dialog.setCancelable(false);
        dialog.setContentView(2131558445);
        ImageView icon = (ImageView) dialog.findViewById(2131362494);
        TextView message = (TextView) dialog.findViewById(2131362186);
        Button button = (Button) dialog.findViewById(2131362432);
        icon.setImageResource(2131231029);
        if (spin.spinCount < this.limit) {
            message.setText("আপনি জিতেছেন " + spin.earnedPoints + " পয়েন্ট !!");
        } else {
            icon.setImageResource(2131755010);
            message.setText(spin.getString(2131951731));
        }

        button.setText("ক্লেইম");
        button.setOnClickListener(new SpinDialogClickListener(spin, this.limit, dialog));
        dialog.show();
    }
}
