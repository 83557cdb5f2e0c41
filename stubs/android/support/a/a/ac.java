// Stand-in for the support library's NotificationCompat (Builder handing on to Notification.Builder); not the real library.
package android.support.a.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class ac {
  public static class d {
    private final Notification.Builder b;

    public d(Context context) {
      b = new Notification.Builder(context);
    }

    public d a(int icon) {
      b.setSmallIcon(icon);
      return this;
    }

    public d a(CharSequence title) {
      b.setContentTitle(title);
      return this;
    }

    public d b(CharSequence text) {
      b.setContentText(text);
      return this;
    }

    public d a(boolean autoCancel) {
      b.setAutoCancel(autoCancel);
      return this;
    }

    public d a(Uri sound) {
      b.setSound(sound);
      return this;
    }

    public d a(PendingIntent intent) {
      b.setContentIntent(intent);
      return this;
    }

    public Notification a() {
      return b.build();
    }
  }
}
