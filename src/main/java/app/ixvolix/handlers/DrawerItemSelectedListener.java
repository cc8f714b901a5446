package app.ixvolix.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.dravovan.ixvolix.DeleteAccount;
import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.R;

// Drawer navigation item click dispatcher for MainActivity.
public final class DrawerItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public DrawerItemSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId()==R.id.drawerItemRateApp){

            String packageName = activity.getPackageName();
            String encodedPackageName = Uri.encode(packageName);
            String playStoreUrl = "https://play.google.com/store/apps/details?id=" + encodedPackageName;
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)));
            activity.drawerLayout.closeDrawers();
        } else if(menuItem.getItemId()==R.id.shareYardBok){
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+activity.getPackageName());
            sendIntent.setType("text/plain");
            activity.startActivity(Intent.createChooser(sendIntent, "শেয়ার অ্যাপ"));
            activity.drawerLayout.closeDrawers();
        } else if(menuItem.getItemId()==R.id.drawerItemPP){
            String url = activity.getString(R.string.privacy_policy_url);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            activity.drawerLayout.closeDrawers();
        } else if(menuItem.getItemId()==R.id.deleteAccount){
            Intent intent = new Intent(activity, DeleteAccount.class);
            activity.startActivity(intent);
            activity.drawerLayout.closeDrawers();
        }
        return false;
    }
}
