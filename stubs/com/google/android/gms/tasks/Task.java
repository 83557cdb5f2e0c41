// Stand-in for Play services' Task (an already finished result; listeners are called back later on the main looper); not the real library.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<T> {
  private final Exception exception;

  // failure null means success
  public Task(Exception failure) {
    exception = failure;
  }

  public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    return this;
  }

  public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
    // The activity is ignored; Play services unregisters the listener when the activity stops.
    return addOnCompleteListener(listener);
  }

  public boolean isSuccessful() {
    return exception == null;
  }

  public Exception getException() {
    return exception;
  }
}
