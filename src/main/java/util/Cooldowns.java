package util;

import android.content.Context;
import android.content.SharedPreferences;

// Per-screen cooldowns: the unlock time (epoch ms) is kept in SharedPreferences under the screen's
// key. The duration strings hold plain numbers of minutes.
public final class Cooldowns {

    // Unlock time for a duration in minutes, from now, as a String of epoch ms
    public static String getUnlockTime(String minutes) {
        return String.valueOf(System.currentTimeMillis() + Long.parseLong(minutes) * 60000L);
    }

    // Stores the unlock time under the key
    public static void saveUnlockTime(Context context, String unlockTime, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        editor.putString(key, unlockTime);
        editor.apply();
    }

    // Unlock time minus now; 0 or less when nothing is stored or the time has passed
    public static long getRemainingMillis(Context context, String key) {
        String unlockTime = context.getSharedPreferences(key, Context.MODE_PRIVATE).getString(key, "0");
        return Long.parseLong(unlockTime) - System.currentTimeMillis();
    }

    public static boolean isLocked(Context context, String key) {
        return getRemainingMillis(context, key) > 0;
    }
}
