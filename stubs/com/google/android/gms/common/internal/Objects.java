// Stand-in for Play services' object helpers (equal, toStringHelper); not the real library.
package com.google.android.gms.common.internal;

public final class Objects {
  private Objects() {}

  public static boolean equal(Object x, Object y) {
    return x == y || x != null && x.equals(y);
  }

  public static ToStringHelper toStringHelper(Object o) {
    return new ToStringHelper(o);
  }

  public static final class ToStringHelper {
    private final StringBuilder sb;
    private String sep = "";

    ToStringHelper(Object o) {
      sb = new StringBuilder(o.getClass().getSimpleName()).append('{');
    }

    public ToStringHelper add(String name, Object value) {
      sb.append(sep).append(name).append('=').append(value);
      sep = ", ";
      return this;
    }

    @Override
    public String toString() {
      return sb + "}";
    }
  }
}
