package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

// Whether a VPN is up (the screens ask for one: "ভিপিএন কানেক্ট করুন").
public final class VpnStatus {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }
}
