/*
 * Turns incoming push messages that carry a notification payload into a local system notification
 * that opens MainActivity when tapped. The title and body are passed through
 * NotificationBuilder.limitLength, and the default notification sound is attached. On Android 8
 * and later, a channel from PlatformCompat is created before the notification is posted. Every
 * notification uses id 0, so a new one replaces the previous one.
 */
package com.dravovan.ixvolix;

import compat.PlatformCompat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import notification.NotificationBuilder;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Messages without a notification payload, such as data-only messages, produce nothing
        // here.
        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String message = remoteMessage.getNotification().getBody();

            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP removes activities above an existing MainActivity instead of stacking
            // another. FLAG_ONE_SHOT lets the pending intent fire once, and FLAG_IMMUTABLE is
            // required for pending intents on Android 12 and later.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                    intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationBuilder notificationBuilder = new NotificationBuilder(this, "default_channel");

            notificationBuilder.notification.icon = R.mipmap.ic_launcher;
            notificationBuilder.contentTitle = NotificationBuilder.limitLength(title);
            notificationBuilder.contentText = NotificationBuilder.limitLength(message);
            notificationBuilder.setAutoCancel(true);
            Notification notification = notificationBuilder.notification;
            // Sound and audio attributes are set on the raw Notification object, marked as
            // sonification with notification usage.
            notification.sound = defaultSound;
            notification.audioStreamType = Notification.STREAM_DEFAULT;
            notification.audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            notificationBuilder.contentIntent = contentIntent;

            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);

            // Notification channels exist only from API 26. Re-creating a channel with an existing
            // id does not reset the user's settings, so calling this for every message is
            // harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(PlatformCompat.createDefaultChannel());
            }

            // The fixed id 0 makes each new push replace the one already shown instead of adding
            // another.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }
}
