package app.ixvolix.handlers;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import app.ixvolix.handlers.wheel.WheelListener;
import app.ixvolix.handlers.wheel.WheelSpinResult;

public final class WheelPerformListener implements com.bluehomestudio.luckywheel.a_2, WheelListener {
    public final Object target;
    public final int index;

    public WheelPerformListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public boolean perform(View view, WheelSpinResult wheelSpinResult) {
        return SideSheetBehavior.a(
                (SideSheetBehavior) this.target,
                view,
                this.index
        );
    }
}
