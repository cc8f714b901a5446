package callbacks;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.R;

// Toolbar menu of MainActivity: the notice bell shows the latest notice.
public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final MainActivity activity;

    public MenuItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.notice) {
            MainActivity mainActivity = this.activity;
            // newNotice is only set when the notice changed; otherwise show the stored one
            String notice = mainActivity.newNotice;
            if (notice == null) {
                notice = mainActivity.getSharedPreferences("homePageNotice", Context.MODE_PRIVATE).getString("homePageNotice", null);
            }
            MainActivity.showMessageDialog(mainActivity, notice);
            mainActivity.hasNewNotice = false;
            menuItem.setIcon(R.drawable.ic_notice_none);
            return true;
        }
        return false;
    }
}
