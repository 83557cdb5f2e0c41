// Stand-in for Firebase Realtime Database's DatabaseReference (a path in the local JSON tree); not the real library.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
  private static long lastTime, sameMillis;
  private final List<String> path;
  private boolean synced;

  DatabaseReference(List<String> path) {
    this.path = path;
  }

  public DatabaseReference child(String child) {
    List<String> p = new ArrayList<>(path);
    for (String s : child.split("/")) if (!s.isEmpty()) p.add(s);
    return new DatabaseReference(p);
  }

  public DatabaseReference push() {
    return child(pushId());
  }

  public void setValue(Object value) {
    // Writes at once and returns nothing, where Firebase's setValue is asynchronous and returns a
    // Task.
    synchronized (FirebaseDatabase.class) {
      JsonElement v = value == null ? null : FirebaseDatabase.GSON.toJsonTree(value);
      FirebaseDatabase.write(put(FirebaseDatabase.read(), 0, v));
    }
  }

  public void keepSynced(boolean keepSynced) {
    synced = keepSynced;
  }

  private JsonElement put(JsonElement node, int i, JsonElement v) {
    if (i == path.size()) return v;
    JsonObject o = node != null && node.isJsonObject() ? node.getAsJsonObject() : new JsonObject();
    JsonElement c = put(o.get(path.get(i)), i + 1, v);
    if (c == null) o.remove(path.get(i)); else o.add(path.get(i), c);
    return o.size() == 0 ? null : o;
  }

  // New key: zero-padded milliseconds, then a counter for keys made in the same millisecond, so later keys sort last.
  private static synchronized String pushId() {
    long now = System.currentTimeMillis();
    sameMillis = now == lastTime ? sameMillis + 1 : 0;
    lastTime = now;
    // Firebase's own push IDs are 20 characters of encoded time and random data, not this 19-digit
    // form.
    return String.format("%015d%04d", now, sameMillis);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(FirebaseDatabase.url());
    for (String s : path) sb.append('/').append(URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20"));
    return sb.toString();
  }
}
