package app.ixvolix.handlers;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.R;
import com.dravovan.ixvolix.WatchAndEarnPoint;

import ui.DelayedTaskRunnable;
import util.Cooldowns;

public final class WatchEarnClickListener implements View.OnClickListener {
    public final int mode;
    public final WatchAndEarnPoint point;
    public WatchEarnClickListener(WatchAndEarnPoint watchAndEarnPoint, int mode) {
        this.mode = mode;
        this.point = watchAndEarnPoint;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        switch (mode){
            case 0:
                // Larger reward when connected
                if (point.isConnected) {
                    point.rewardPoints = point.random.nextInt(11) + 20;
                } else {
                    point.rewardPoints = 5;
                }
                Dialog dialog = new Dialog(point);
                dialog.setCancelable(false);
                dialog.setContentView(2131558445);
                ImageView rewardImage = (ImageView) dialog.findViewById(2131362494);
                TextView rewardText = (TextView) dialog.findViewById(2131362186);
                Button claimButton = (Button) dialog.findViewById(2131362432);
                rewardImage.setImageResource(2131231029);
                if (point.currentIndex < point.maxCount) {
                    rewardText.setText("আপনি জিতেছেন " + point.rewardPoints + " পয়েন্ট !!");
                } else {
                    rewardImage.setImageResource(2131755010);
                    rewardText.setText(point.getString(2131951731));
                }
                claimButton.setText("ক্লেইম");
                claimButton.setOnClickListener(new ActionClickListener(8, this, dialog));
                dialog.show();
                return;

            case 1:
                point.onBackPressed();
                return;

            case 2:
        if (point.adLoading && point.currentIndex >= point.maxCount && point.isConnected) {
            int points = Integer.parseInt(point.getString(R.string.click_point)) + point.tempBalance;
            MainActivity.updateBalance(points, point);
            point.tempBalance = 0;
            point.currentIndex = 0;
            point.adLoading = false;
            String nextClickTime = point.getString(R.string.next_click_time);
            // next click timer
            point.setNextButtonClickable(false);
            final String unlockTime = Cooldowns.getUnlockTime(nextClickTime);
            Cooldowns.saveUnlockTime(point, unlockTime, point.prefsName);
            point.handler = new Handler();
            point.ticker = new DelayedTaskRunnable(point, 10);
            point.handler.post(point.ticker);
            point.saveProgress();
            point.counterText.setText(point.currentIndex + "/" + point.maxCount);
            return;
        }

                if (point.adLoading && point.currentIndex >= point.maxCount && !point.isConnected) {
                    Toast.makeText(point, "ভিপিএন কানেক্ট করুন ।", Toast.LENGTH_SHORT).show();
                }
                if (point.currentIndex < point.maxCount) {
                    Toast.makeText(point, "আগে টাক্স কম্পিলিট করুন", Toast.LENGTH_SHORT).show();
                }
                if (!point.adLoading && point.currentIndex >= point.maxCount) {
                    Toast.makeText(point, "আগে এডে ক্লিক করুন", Toast.LENGTH_SHORT).show();
                }
                return;

            default:
                Intent intent = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
                point.startActivity(intent);
                return;
        }
    }
}
