// Stand-in for Firebase Auth (accounts from a local properties file, no network); not the real library.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Properties;

public class FirebaseAuth {
  private static final FirebaseAuth INSTANCE = new FirebaseAuth();

  private FirebaseAuth() {}

  public static FirebaseAuth getInstance() {
    return INSTANCE;
  }

  public Task<Object> signInWithEmailAndPassword(String email, String password) {
    String p = accounts().getProperty(email);
    return new Task<>(p == null ? noUser(email)
        : p.equals(password) ? null : new Exception("The password is invalid."));
  }

  public Task<Void> sendPasswordResetEmail(String email) {
    return new Task<>(accounts().containsKey(email) ? null : noUser(email));
  }

  private static Exception noUser(String email) {
    return new Exception("There is no user record for " + email + ".");
  }

  /**
   * Reads the file named by the firebase.auth.accounts property on each call; without it, no
   * account exists and every sign-in fails.
   */
  private static Properties accounts() {
    Properties p = new Properties();
    String f = System.getProperty("firebase.auth.accounts");
    if (f != null) {
      try (Reader r = new FileReader(f)) {
        p.load(r);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    return p;
  }
}
