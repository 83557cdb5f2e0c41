/*
 * Receives Firebase Cloud Messaging pushes and turns those that carry a notification part into a
 * system notification. onMessageReceived logs the sender and any data. If a notification payload
 * is present, it calls showNotificationWithUrl when the data has an "http" key and
 * showNotification otherwise. Both builders produce an auto-cancelling notification with the
 * default sound; the plain one opens MainActivity and the URL one opens the link.
 */
package com.cyvevio.fivesenses.app;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private void showNotification(String title, String body) {
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are removed instead of
        // another copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent be sent only once, with request code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 , intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        // Both methods post with id 0, so each new notification replaces the one currently shown.
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void showNotificationWithUrl(String title, String body, String url) {

        Intent intent = null;
        // An empty URL falls back to opening MainActivity, the same as showNotification.
        if (url.equals("") || url == null) {
            intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (!url.equals("")) {
            // ACTION_VIEW with the parsed URI lets the system pick an app that handles the link,
            // such as a browser.
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 , intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notificationBuilder.build());
    }



    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("FCM Service", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("FCM Service", "Message data payload: " + remoteMessage.getData());

            if (remoteMessage.getData().containsKey("http")) {
            }
        }

        // Messages with only a data payload produce log lines here but no notification.
        if (remoteMessage.getNotification() != null) {
            Log.d("FCM Service", "Message Notification Body: " + remoteMessage.getNotification().getBody());
            // The "http" data entry holds the link to open when the notification is tapped.
            if (remoteMessage.getData().containsKey("http")) {
                showNotificationWithUrl(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(),
                        remoteMessage.getData().get("http"));
            } else {
                showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
            }
        }
    }

}
