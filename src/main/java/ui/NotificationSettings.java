package ui;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

// Whether the user lets this app post notifications.
public final class NotificationSettings {

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
