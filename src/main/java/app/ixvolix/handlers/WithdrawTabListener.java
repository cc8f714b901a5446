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
            withdrawPoint.amountInput.setVisibility(0);
            withdrawPoint.amountLayout.setVisibility(0);
            withdrawPoint.accountLayout.setVisibility(0);
            withdrawPoint.accountInput.setVisibility(0);
            withdrawPoint.submitButton.setVisibility(0);
            withdrawPoint.contentLayout.setVisibility(0);
            withdrawPoint.messageText.setVisibility(0);
            withdrawPoint.historyList.setVisibility(8);
            withdrawPoint.titleText.setVisibility(8);
            return;
        }
        withdrawPoint.amountLayout.setVisibility(8);
        withdrawPoint.accountLayout.setVisibility(8);
        withdrawPoint.amountInput.setVisibility(8);
        withdrawPoint.accountInput.setVisibility(8);
        withdrawPoint.submitButton.setVisibility(8);
        withdrawPoint.contentLayout.setVisibility(8);
        withdrawPoint.messageText.setVisibility(8);
        withdrawPoint.historyList.setVisibility(0);
        withdrawPoint.loadPaymentHistory();
    }
}
