/*
 * Exercises the password reset screen against the accounts file MainActivityTest.accounts writes:
 * a listed email gets instructions, an unknown one is told to contact the school, a blank one is
 * refused at once, and the back button finishes the activity.
 */
package com.cyvevio.fivesenses.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {
  ResetPasswordActivity a;

  @Before
  public void setUp() throws Exception {
    MainActivityTest.accounts();
    a = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
  }

  @After
  public void tearDown() {
    System.clearProperty("firebase.auth.accounts");
  }

  // types the email, taps reset; checks the bar shows while waiting, then toast, cleared field, bar hidden
  void reset(String email, String toast) {
    EditText e = a.findViewById(R.id.inputEmail);
    View bar = a.findViewById(R.id.progressBar);
    e.setText(email);
    a.findViewById(R.id.resetPassword).performClick();
    // Checked before idling: the bar shows while the reset request is still pending on the main
    // looper.
    assertEquals(View.VISIBLE, bar.getVisibility());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(toast, ShadowToast.getTextOfLatestToast());
    assertEquals("", e.getText().toString());
    assertEquals(View.GONE, bar.getVisibility());
  }

  @Test
  public void listedEmailGetsInstructions() {
    reset("kid@school.org", "We have sent you instructions to reset your password!");
  }

  @Test
  public void emptyOrUnknownEmailIsRefusedAndBackFinishes() {
    ((EditText) a.findViewById(R.id.inputEmail)).setText("  ");
    a.findViewById(R.id.resetPassword).performClick();
    assertEquals("Enter your registered email id", ShadowToast.getTextOfLatestToast());
    assertEquals(View.GONE, a.findViewById(R.id.progressBar).getVisibility());
    // Reusing the activity after the refusal shows the blank case left it ready for another
    // request.
    reset("nobody@school.org", "User Not Found! Please contact the school");
    a.findViewById(R.id.backBtn).performClick();
    assertTrue(a.isFinishing());
  }
}
