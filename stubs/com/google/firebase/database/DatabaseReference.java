// Stand-in for Firebase Realtime Database's DatabaseReference (a path in the local JSON tree); not the real library.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
  private static final String CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
  private static final SecureRandom RANDOM = new SecureRandom();
  private static final int[] rnd = new int[12];
  private static long lastTime;
  private final List<String> path;
  private boolean synced;

  DatabaseReference(List<String> path) {
    this.path = path;
  }

  public DatabaseReference a(String child) {
    List<String> p = new ArrayList<>(path);
    for (String s : child.split("/")) if (!s.isEmpty()) p.add(s);
    return new DatabaseReference(p);
  }

  public DatabaseReference a() {
    return a(pushId());
  }

  public void a(Object value) {
    synchronized (FirebaseDatabase.class) {
      JsonElement v = value == null ? null : FirebaseDatabase.GSON.toJsonTree(value);
      FirebaseDatabase.write(put(FirebaseDatabase.read(), 0, v));
    }
  }

  public void a(boolean keepSynced) {
    synced = keepSynced;
  }

  private JsonElement put(JsonElement node, int i, JsonElement v) {
    if (i == path.size()) return v;
    JsonObject o = node != null && node.isJsonObject() ? node.getAsJsonObject() : new JsonObject();
    JsonElement c = put(o.get(path.get(i)), i + 1, v);
    if (c == null) o.remove(path.get(i)); else o.add(path.get(i), c);
    return o.size() == 0 ? null : o;
  }

  // Time-ordered key: 8 chars of milliseconds, then 12 random chars (bumped by one within the same millisecond).
  private static synchronized String pushId() {
    long now = System.currentTimeMillis();
    if (now == lastTime) {
      int i = 11;
      while (rnd[i] == 63) rnd[i--] = 0;
      rnd[i]++;
    } else {
      lastTime = now;
      for (int i = 0; i < 12; i++) rnd[i] = RANDOM.nextInt(64);
    }
    char[] c = new char[20];
    for (int i = 7; i >= 0; i--, now >>>= 6) c[i] = CHARS.charAt((int) (now & 63));
    for (int i = 0; i < 12; i++) c[8 + i] = CHARS.charAt(rnd[i]);
    return new String(c);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(FirebaseDatabase.url());
    for (String s : path) sb.append('/').append(URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20"));
    return sb.toString();
  }
}
