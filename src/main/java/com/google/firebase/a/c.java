/*
 * Holds one process-wide instance in an atomic reference; the other static methods return null, an
 * empty set or do nothing.
 */
package com.google.firebase.a;

import android.content.Context;

import com.google.firebase.e;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class c {
  private final static AtomicReference<c> a = new AtomicReference<c>();

  private c(Context context) {
  }

  public static c a() {
    return a.get();
  }

  public static c a(Context context) {
    // Only the first call installs an instance and later ones return it; a() gives null before any
    // call.
    a.compareAndSet(null, new c(context));
    return a.get();
  }

  public static e a(String instance) {
    return null;
  }

  public static void a(com.google.firebase.b listener) {
  }

  public static Set<String> b() {
    return Collections.emptySet();
  }
}
