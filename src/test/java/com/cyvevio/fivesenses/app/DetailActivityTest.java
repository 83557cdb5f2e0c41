/*
 * Checks that DetailActivity, given a URL in its "http" extra, starts an ACTION_VIEW intent for
 * exactly that URL, query string included, and finishes itself.
 */
package com.cyvevio.fivesenses.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
  @Test
  public void opensLinkAndFinishes() {
    DetailActivity a = Robolectric.buildActivity(DetailActivity.class,
        new Intent().putExtra("http", "https://example.org/news?id=7")).create().get();
    Intent view = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals("https://example.org/news?id=7", view.getDataString());
    assertTrue(a.isFinishing());
  }
}
