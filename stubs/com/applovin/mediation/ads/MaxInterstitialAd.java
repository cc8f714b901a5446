// Stand-in for the AppLovin MAX SDK: ad services are not rebuilt here (a real MAX SDK needs AppLovin's
// ad servers). A load always succeeds; a show puts up a plain placeholder ad that the user can tap
// (onAdClicked) and close (onAdHidden). It pays nothing and decides nothing.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    /** Tag of the placeholder's tappable area (a tap calls onAdClicked). */
    public static final String CLICK_TAG = "ad-click";
    /** Tag of the placeholder's close button (a tap closes it and calls onAdHidden). */
    public static final String CLOSE_TAG = "ad-close";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MaxAd ad = new MaxAd() {
    };
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Context context) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        if (!ready) {
            if (listener != null) {
                listener.onAdDisplayFailed(ad, new MaxError() {
                });
            }
            return;
        }
        ready = false;

        Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(48, 48, 48, 48);

        TextView label = new TextView(activity);
        label.setText("বিজ্ঞাপন (Ad)");
        label.setTextSize(28);
        label.setGravity(Gravity.CENTER);
        root.addView(label);

        Button open = new Button(activity);
        open.setText("বিজ্ঞাপনে ক্লিক করুন");
        open.setTag(CLICK_TAG);
        open.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(ad);
            }
        });
        root.addView(open);

        Button close = new Button(activity);
        close.setText("বন্ধ করুন ✕");
        close.setTag(CLOSE_TAG);
        close.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
        root.addView(close);

        dialog.setContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
        if (listener != null) {
            listener.onAdDisplayed(ad);
        }
    }
}
