// Stand-in for Firebase Realtime Database's entry point: one JSON tree kept in a local file; not the real library.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class FirebaseDatabase {
  private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
  static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
  private boolean persistence;

  private FirebaseDatabase() {}

  public static FirebaseDatabase getInstance() {
    return INSTANCE;
  }

  public DatabaseReference getReference() {
    return new DatabaseReference(new ArrayList<>());
  }

  public DatabaseReference getReferenceFromUrl(String url) {
    String base = url();
    if (!url.startsWith(base)) throw new IllegalArgumentException("URL is not in this database: " + url);
    List<String> path = new ArrayList<>();
    for (String s : url.substring(base.length()).split("/"))
      if (!s.isEmpty()) path.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
    return new DatabaseReference(path);
  }

  /**
   * This stub only records the flag and accepts it at any time, while the real
   * setPersistenceEnabled throws a DatabaseException once the instance has already been used.
   */
  public void setPersistenceEnabled(boolean enabled) {
    persistence = enabled;
  }

  public boolean isPersistenceEnabled() {
    return persistence;
  }

  static String url() {
    return System.getProperty("firebase.database.url", "https://fivesenses.firebaseio.com");
  }

  static File file() {
    return new File(System.getProperty("firebase.database.file",
        new File(System.getProperty("java.io.tmpdir"), "firebase-database.json").getPath()));
  }

  static JsonElement read() {
    try {
      File f = file();
      return f.exists() ? JsonParser.parseString(Files.readString(f.toPath())) : null;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  static void write(JsonElement root) {
    try {
      Files.writeString(file().toPath(), root == null ? "{}" : GSON.toJson(root));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
