/*
 * Wraps one token string as a value: equality, hash and toString use only that token, and a null
 * token is allowed.
 */
package com.google.firebase.a;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class d {
  private String a;

  public d(String token) {
    this.a = token;
  }

  public final String a() {
    return a;
  }

  @Override
  public final boolean equals(Object that) {
    if (!(that instanceof d)) {
      return false;
    }
    d rhs = (d) that;
    return Objects.equal(a, rhs.a);
  }

  @Override
  public final int hashCode() {
    // A null token hashes to 31, from one element whose hash is 0.
    return Arrays.hashCode(new Object[] {a});
  }

  @Override
  public final String toString() {
    return Objects.toStringHelper(this)
        .add("token", a)
        .toString();
  }
}
