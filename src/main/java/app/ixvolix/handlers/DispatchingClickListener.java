package app.ixvolix.handlers;

import android.view.View;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.dravovan.ixvolix.RefferAndEarnPoint;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public DispatchingClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        Object dispatcher = this.target;
        switch (this.action) {
            case 0:
                ((RefferAndEarnPoint) dispatcher).onBackPressed();
                break;
            case 1:
                MaxNativeAdView.b((MaxNativeAd) dispatcher, view);
                break;
            default:
                break;
        }
    }
}
