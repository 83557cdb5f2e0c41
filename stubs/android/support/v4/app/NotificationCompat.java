// Stand-in for the support library's NotificationCompat (Builder handing on to Notification.Builder); not the real library.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class NotificationCompat {
  public static class Builder {
    private final Notification.Builder b;

    public Builder(Context context) {
      b = new Notification.Builder(context);
    }

    public Builder setSmallIcon(int icon) {
      b.setSmallIcon(icon);
      return this;
    }

    public Builder setContentTitle(CharSequence title) {
      b.setContentTitle(title);
      return this;
    }

    public Builder setContentText(CharSequence text) {
      b.setContentText(text);
      return this;
    }

    public Builder setAutoCancel(boolean autoCancel) {
      b.setAutoCancel(autoCancel);
      return this;
    }

    public Builder setSound(Uri sound) {
      b.setSound(sound);
      return this;
    }

    public Builder setContentIntent(PendingIntent intent) {
      b.setContentIntent(intent);
      return this;
    }

    public Notification build() {
      return b.build();
    }
  }
}
