/*
 * Delivers FCM messages to MyFirebaseMessagingService and inspects the notification it posts under
 * id 0: a title and body post one whose tap opens MainActivity, or a view intent when an "http"
 * link comes along, while a message with only data posts nothing.
 */
package com.cyvevio.fivesenses.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
  static final String T = "gcm.notification.title", B = "gcm.notification.body", URL = "https://example.org/a";
  ShadowNotificationManager nm = shadowOf((NotificationManager)
      RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

  // delivers an FCM message (extras as FCM sends them); returns the posted notification's tap intent
  Intent receive(String... extras) {
    Intent i = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "/topics/fivesenses");
    // Extras come in key, value pairs, so the count must be even.
    for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
    Robolectric.buildService(MyFirebaseMessagingService.class, i).create().startCommand(0, 1);
    Notification n = nm.getNotification(0);
    // Null when no notification was posted, otherwise the intent saved in its pending content
    // intent.
    return n == null ? null : shadowOf(n.contentIntent).getSavedIntent();
  }

  @Test
  public void notificationOpensSignIn() {
    Intent tap = receive(T, "New level", B, "Try the touch game", "level", "3");
    assertEquals(1, nm.size());
    Notification n = nm.getNotification(0);
    assertEquals("New level", shadowOf(n).getContentTitle());
    assertEquals("Try the touch game", shadowOf(n).getContentText());
    assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
  }

  @Test
  public void linkOpensUrlAndDataOnlyPostsNothing() {
    // This message has no title or body, so the size stays 0 and the later size of 1 counts only
    // the second message.
    assertNull(receive("http", URL));
    assertEquals(0, nm.size());
    Intent tap = receive(T, "News", B, "Read it", "http", URL);
    assertEquals(Intent.ACTION_VIEW, tap.getAction());
    assertEquals(URL, tap.getDataString());
    assertEquals(1, nm.size());
  }
}
