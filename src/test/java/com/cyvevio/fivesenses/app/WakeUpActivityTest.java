/*
 * Robolectric builds the manifest's application class, WakeUpActivity, whose start must already
 * have turned on persistence in the FirebaseDatabase instance.
 */
package com.cyvevio.fivesenses.app;

import static org.junit.Assert.*;

import com.google.firebase.database.FirebaseDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WakeUpActivityTest {
  @Test
  public void appStartTurnsOnDatabasePersistence() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof WakeUpActivity);
    assertTrue(FirebaseDatabase.getInstance().isPersistenceEnabled());
  }
}
