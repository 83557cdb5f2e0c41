/*
 * Checks d equality: the same string or two nulls give equal objects and hashes, while different
 * strings, null against a string, or a bare String give unequal ones.
 */
package com.google.firebase.a;

import static org.junit.Assert.*;

import org.junit.Test;

public class dTest {
  @Test
  public void equalWithSameHashExactlyWhenTokensEqual() {
    assertEquals(new d("tok"), new d("tok"));
    assertEquals(new d("tok").hashCode(), new d("tok").hashCode());
    assertEquals(new d(null), new d(null));
    assertEquals(new d(null).hashCode(), new d(null).hashCode());
    assertNotEquals(new d("tok"), new d("tok2"));
    assertNotEquals(new d("tok"), new d(null));
    assertNotEquals(new d(null), new d("tok"));
    assertNotEquals(new d("tok"), "tok");
  }
}
