/*
 * Dual-purpose click handler. Event 0 starts a wheel spin on the SpinAndEarnPoint owner. Any other
 * event forwards the click to a wrapped listener and then dismisses the owning Snackbar. owner and
 * data are untyped, so each event code relies on the caller passing the matching types.
 */
package app.ixvolix.handlers;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.dravovan.ixvolix.SpinAndEarnPoint;

import java.util.ArrayList;

public final class SpinClickListener implements View.OnClickListener {
    public final int event;
    public final Object owner;
    public final Object data;

    public SpinClickListener(int event, Object owner, Object data) {
        this.event = event;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.event) {
            default:
                ((View.OnClickListener) this.data).onClick(view);
                ((Snackbar) this.owner).dismiss();
                return;
            case 0:
                SpinAndEarnPoint activity = (SpinAndEarnPoint) this.owner;
                // isSpinning blocks double taps and is cleared by SpinDialogClickListener when the
                // result dialog closes. The target index is uniform over the list size; for
                // example, 8 entries give an index from 0 to 7.
                if (!activity.isSpinning) {
                    activity.isSpinning = true;
                    int position = activity.random.nextInt(((ArrayList) this.data).size());
                    activity.luckyWheel.rotateWheelTo(position);
                    return;
                }
        }
    }
}
