/*
 * Starts FirebaseIDService with the instance-ID event action and checks that its first log line
 * under the "FirebaseIDService" tag reports the token FirebaseInstanceId returns.
 */
package com.cyvevio.fivesenses.app;

import static org.junit.Assert.*;

import android.content.Intent;
import com.google.firebase.iid.FirebaseInstanceId;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseIDServiceTest {
  @Test
  public void logsRefreshedToken() {
    Robolectric.buildService(FirebaseIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
        .create().startCommand(0, 1);
    assertEquals("Refreshed token: " + FirebaseInstanceId.getInstance().getToken(),
        ShadowLog.getLogsForTag("FirebaseIDService").get(0).msg);
  }
}
