// Stand-in for Firebase Instance ID (a random token made once per process); not the real library.
package com.google.firebase.iid;

import java.security.SecureRandom;
import java.util.Base64;

public class FirebaseInstanceId {
  private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
  private static String token;

  private FirebaseInstanceId() {}

  public static FirebaseInstanceId getInstance() {
    return INSTANCE;
  }

  /**
   * Never null, unlike the real getToken.
   */
  public synchronized String getToken() {
    if (token == null) {
      byte[] b = new byte[48];
      new SecureRandom().nextBytes(b);
      token = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
    return token;
  }
}
