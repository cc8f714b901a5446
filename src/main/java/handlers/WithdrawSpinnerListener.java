/*
 * Copies the spinner's chosen item, as text, into WithdrawPoint's selectedMethod field on each
 * selection. Clearing the selection leaves the last value in place.
 */
package handlers;

import android.view.View;
import android.widget.AdapterView;

import com.dravovan.ixvolix.WithdrawPoint;

// Payment method spinner of WithdrawPoint: the chosen item is sent as payment_method.
public final class WithdrawSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final WithdrawPoint activity;

    public WithdrawSpinnerListener(WithdrawPoint activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // toString is called on the adapter item itself, so a null item would throw
        // NullPointerException.
        this.activity.selectedMethod = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
