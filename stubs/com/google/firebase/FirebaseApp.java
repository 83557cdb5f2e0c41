// Stand-in for Firebase's FirebaseApp (stands for one configured default project); not the real library.
package com.google.firebase;

import android.content.Context;
import java.util.Collections;
import java.util.List;

public class FirebaseApp {
  private static final List<FirebaseApp> APPS = Collections.singletonList(new FirebaseApp());

  private FirebaseApp() {}

  public static List<FirebaseApp> getApps(Context context) {
    return APPS;
  }
}
