package callbacks;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.dravovan.ixvolix.MainActivity;

// Toolbar menu of MainActivity: the notice bell shows the latest notice.
public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final MainActivity activity;

    public MenuItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == 2131362280) {
            MainActivity mainActivity = this.activity;
            // newNotice is only set when the notice changed; otherwise show the stored one
            String notice = mainActivity.newNotice;
            if (notice == null) {
                notice = mainActivity.getSharedPreferences("homePageNotice", 0).getString("homePageNotice", null);
            }
            MainActivity.showMessageDialog(mainActivity, notice);
            mainActivity.hasNewNotice = false;
            menuItem.setIcon(2131231137);
            return true;
        }
        return false;
    }
}
