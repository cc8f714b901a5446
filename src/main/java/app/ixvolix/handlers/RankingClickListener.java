/*
 * Click handler for the ranking screen: action 0 goes back, and any other value opens the system
 * network operator settings.
 */
package app.ixvolix.handlers;

import android.content.Intent;
import android.view.View;

import com.dravovan.ixvolix.UserRanking;

public final class RankingClickListener implements View.OnClickListener {

    public final int action;
    public final UserRanking ranking;

    public RankingClickListener(UserRanking ranking, int action) {
        this.action = action;
        this.ranking = ranking;
    }

    @Override
    public final void onClick(View view) {
        // default is written before case 0, but Java matches cases by value, so 0 still reaches
        // onBackPressed.
        switch (this.action) {
            default:
                Intent intent = new Intent("android.settings.NETWORK_OPERATOR_SETTINGS");
                this.ranking.startActivity(intent);
                return;
            case 0:
                this.ranking.onBackPressed();
                return;
        }
    }
}
