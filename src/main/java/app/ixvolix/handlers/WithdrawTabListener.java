/*
 * Switches the withdraw screen between its request form and its payment history when a tab is
 * chosen, and stores the chosen position on the activity.
 */
package app.ixvolix.handlers;

import com.google.android.material.tabs.TabLayout;
import com.dravovan.ixvolix.WithdrawPoint;
import android.view.View;

public final class WithdrawTabListener implements TabLayout.OnTabSelectedListener {
    public final WithdrawPoint activity;

    public WithdrawTabListener(WithdrawPoint activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        WithdrawPoint withdrawPoint = this.activity;
        withdrawPoint.selectedTab = tab.getPosition();
        // Position 0 is the form; every other position is treated as history.
        if (withdrawPoint.selectedTab == 0) {
            withdrawPoint.paymentNumberInput.setVisibility(View.VISIBLE);
            withdrawPoint.paymentNumberLayout.setVisibility(View.VISIBLE);
            withdrawPoint.pointsLayout.setVisibility(View.VISIBLE);
            withdrawPoint.pointsInput.setVisibility(View.VISIBLE);
            withdrawPoint.submitButton.setVisibility(View.VISIBLE);
            withdrawPoint.contentLayout.setVisibility(View.VISIBLE);
            withdrawPoint.messageText.setVisibility(View.VISIBLE);
            withdrawPoint.historyList.setVisibility(View.GONE);
            // titleText is hidden for the form but left as it is on the history branch.
            withdrawPoint.titleText.setVisibility(View.GONE);
            return;
        }
        withdrawPoint.paymentNumberLayout.setVisibility(View.GONE);
        withdrawPoint.pointsLayout.setVisibility(View.GONE);
        withdrawPoint.paymentNumberInput.setVisibility(View.GONE);
        withdrawPoint.pointsInput.setVisibility(View.GONE);
        withdrawPoint.submitButton.setVisibility(View.GONE);
        withdrawPoint.contentLayout.setVisibility(View.GONE);
        withdrawPoint.messageText.setVisibility(View.GONE);
        withdrawPoint.historyList.setVisibility(View.VISIBLE);
        // History is fetched again each time a tab other than the form is selected.
        withdrawPoint.loadPaymentHistory();
    }
}
