/*
 * Declares one method returning a Task of o, given a force-refresh flag.
 */
package com.google.firebase.a;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.o;

public interface a_2 {
  Task<o> a(boolean forceRefresh);
}
