/*
 * Collects a notification's parts in public fields and in a scratch Notification; build then feeds
 * them to a NotificationCompat.Builder for the stored channel id. The caller fills the fields
 * first and calls build last, and each build returns a new Notification. when, icon and sound go
 * through the builder. audioStreamType and audioAttributes are copied onto the result afterwards.
 */
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

// The fields MyFirebaseMessagingService fills in; build() hands them on to NotificationCompat.Builder.
public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    /**
     * Scratch Notification: build reads only its when, icon, sound, audioStreamType and
     * audioAttributes.
     */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public boolean autoCancel;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    // At most 5 * 1024 characters, as NotificationCompat keeps them
    public static CharSequence limitLength(CharSequence text) {
        // Example: a 6000-character text comes back as its first 5120 characters; null and shorter
        // text are returned unchanged.
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }

    public void setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    public Notification build() {
        Notification built = new NotificationCompat.Builder(this.context, this.channelId)
                .setWhen(this.notification.when)
                .setSmallIcon(this.notification.icon)
                .setContentTitle(this.contentTitle)
                .setContentText(this.contentText)
                .setContentIntent(this.contentIntent)
                .setAutoCancel(this.autoCancel)
                .setSound(this.notification.sound)
                .build();
        // The builder chain above passes only the sound, so the stream type and the attributes are
        // set directly on the built Notification.
        built.audioStreamType = this.notification.audioStreamType;
        built.audioAttributes = this.notification.audioAttributes;
        return built;
    }
}
