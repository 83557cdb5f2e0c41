package com.google.firebase.a;

import com.google.android.gms.d.e;
import com.google.firebase.auth.o;

/**
 * Implementations hand back a pending result; the flag is passed through unchanged.
 */
public interface a_2 {
  e<o> a(boolean forceRefresh);
}
