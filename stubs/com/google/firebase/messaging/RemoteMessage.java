// Stand-in for Firebase Cloud Messaging's RemoteMessage (read from FCM-style extras); not the real library.
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {
  private final Bundle extras;

  public RemoteMessage(Bundle extras) {
    this.extras = extras;
  }

  public String getFrom() {
    return extras.getString("from");
  }

  public Map<String, String> getData() {
    Map<String, String> data = new LinkedHashMap<>();
    // Unlike the real getData, this stub keeps collapse_key and message_type entries in the
    // returned map.
    for (String k : extras.keySet())
      if (!k.equals("from") && !k.startsWith("gcm.") && !k.startsWith("google."))
        data.put(k, String.valueOf(extras.get(k)));
    return data;
  }

  public Notification getNotification() {
    String title = extras.getString("gcm.notification.title");
    String body = extras.getString("gcm.notification.body");
    return title == null && body == null ? null : new Notification(title, body);
  }

  public static class Notification {
    private final String title, body;

    Notification(String title, String body) {
      this.title = title;
      this.body = body;
    }

    public String getTitle() {
      return title;
    }

    public String getBody() {
      return body;
    }
  }
}
