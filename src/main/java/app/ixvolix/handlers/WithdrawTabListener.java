package app.ixvolix.handlers;

import com.google.android.material.tabs.TabLayout;
import com.dravovan.ixvolix.WithdrawPoint;

public final class WithdrawTabListener implements TabLayout.OnTabSelectedListener {
    public final WithdrawPoint activity;

    public WithdrawTabListener(WithdrawPoint activity) {
        this.activity = activity;
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabSelected(TabLayout.Tab tab) {
        WithdrawPoint withdrawPoint = this.activity;
        withdrawPoint.selectedTab = tab.getPosition();
        if (withdrawPoint.selectedTab == 0) {
            withdrawPoint.paymentNumberInput.setVisibility(0);
            withdrawPoint.paymentNumberLayout.setVisibility(0);
            withdrawPoint.pointsLayout.setVisibility(0);
            withdrawPoint.pointsInput.setVisibility(0);
            withdrawPoint.submitButton.setVisibility(0);
            withdrawPoint.contentLayout.setVisibility(0);
            withdrawPoint.messageText.setVisibility(0);
            withdrawPoint.historyList.setVisibility(8);
            withdrawPoint.titleText.setVisibility(8);
            return;
        }
        withdrawPoint.paymentNumberLayout.setVisibility(8);
        withdrawPoint.pointsLayout.setVisibility(8);
        withdrawPoint.paymentNumberInput.setVisibility(8);
        withdrawPoint.pointsInput.setVisibility(8);
        withdrawPoint.submitButton.setVisibility(8);
        withdrawPoint.contentLayout.setVisibility(8);
        withdrawPoint.messageText.setVisibility(8);
        withdrawPoint.historyList.setVisibility(0);
        withdrawPoint.loadPaymentHistory();
    }
}
