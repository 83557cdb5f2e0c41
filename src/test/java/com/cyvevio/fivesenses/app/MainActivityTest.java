/*
 * Drives the sign-in screen with Robolectric: accounts come from a properties file named by one
 * system property and database writes land in a JSON file named by another, so the tests read
 * exactly what MainActivity stored. A listed account toasts, starts AndroidLauncher with
 * SignInComplete, finishes and exits the process; empty fields do nothing and a wrong password
 * only toasts. A refused parent profile is logged with its reason on opening.
 */
package com.cyvevio.fivesenses.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import com.cyvevio.fivesenses.prefs.PreferenceStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  Application app = RuntimeEnvironment.getApplication();
  File db;

  static void accounts() throws IOException {
    File f = File.createTempFile("accounts", ".properties");
    Files.writeString(f.toPath(), "kid@school.org=secret1\n");
    System.setProperty("firebase.auth.accounts", f.getPath());
  }

  @Before
  public void setUp() throws IOException {
    PreferenceStore.userPrefs = null;
    accounts();
    db = File.createTempFile("database", ".json");
    // The file is only reserved for its name and deleted at once, so a later exists() check tells
    // whether anything was written.
    db.delete();
    System.setProperty("firebase.database.file", db.getPath());
  }

  @After
  public void tearDown() {
    System.clearProperty("firebase.auth.accounts");
  }

  MainActivity open() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  String started() {
    Intent i = shadowOf(app).getNextStartedActivity();
    // Null when nothing was started since the last call, because getNextStartedActivity consumes
    // the queue.
    return i == null ? null : i.getComponent().getClassName();
  }

  // types into the focused fields as a user would, taps a button and lets the callbacks run
  void tap(MainActivity a, String email, String password, int button) {
    EditText e = a.findViewById(R.id.editTextEmail);
    shadowOf(a).setCurrentFocus(e); // Robolectric keeps the focus getCurrentFocus() reports here
    e.setText(email);
    ((EditText) a.findViewById(R.id.editTextPassword)).setText(password);
    a.findViewById(button).performClick();
    // Runs the queued main-thread callbacks, such as the sign-in result, before the test checks
    // toasts and intents.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void listedAccountSignsInAndStartsGame() {
    MainActivity a = open();
    SecurityManager old = System.getSecurityManager();
    // Allows every permission but turns System.exit into an exception, so the exit after a
    // successful sign-in ends the tap instead of the JVM.
    System.setSecurityManager(new SecurityManager() {
      @Override public void checkPermission(Permission p) {}
      @Override public void checkExit(int status) { throw new SecurityException("exit"); }
    });
    try {
      // The spaces around the email show it is trimmed before the account lookup.
      tap(a, " kid@school.org ", "secret1", R.id.buttonSignup);
      fail("no System.exit");
    } catch (SecurityException expected) {
    } finally {
      System.setSecurityManager(old);
    }
    assertEquals("Login Successsfull.", ShadowToast.getTextOfLatestToast());
    Intent i = shadowOf(app).getNextStartedActivity();
    assertEquals(AndroidLauncher.class.getName(), i.getComponent().getClassName());
    assertTrue(i.getBooleanExtra("SignInComplete", false));
    assertTrue(a.isFinishing());
  }

  @Test
  public void emptyFieldsDoNothingWrongPasswordFails() {
    MainActivity a = open();
    tap(a, "", "secret1", R.id.buttonSignup);
    // A password of one space counts as empty, like the empty email above; neither shows a toast.
    tap(a, "kid@school.org", " ", R.id.buttonSignup);
    assertNull(ShadowToast.getTextOfLatestToast());
    tap(a, "kid@school.org", "secret2", R.id.buttonSignup);
    assertEquals("Authentication failed.", ShadowToast.getTextOfLatestToast());
    assertNull(started());
    assertFalse(a.isFinishing());
    assertFalse(db.exists()); // no parent app: nothing logged
  }

  @Test
  public void forgotPasswordOpensReset() {
    tap(open(), "", "", R.id.forgotPassword);
    assertEquals(ResetPasswordActivity.class.getName(), started());
  }

  @Test
  public void refusedSubscriptionIsLoggedWithItsReason() throws Exception {
    SharedPreferences sp = app.getSharedPreferences("Educiting_StudentProfiles", 0);
    String expired = "Your Subscription Expired..", clock = "dateTime Change in User's Device";
    // {start, last login, reason}: a start 100 days ago reads as expired; a start or last login in
    // the future reads as a clock change on the device.
    Object[][] cases = {{-100, null, expired}, {2, null, clock}, {-1, 2, clock}};
    for (Object[] c : cases) {
      db.delete();
      // Set directly instead of through a parent package, so MainActivity checks this profile as
      // soon as it opens.
      PreferenceStore.userPrefs =
          new AndroidPreferences(AndroidLauncherTest.profile(sp, (Integer) c[0], (Integer) c[1]));
      open();
      JsonObject user = JsonParser.parseString(Files.readString(db.toPath())).getAsJsonObject()
          .getAsJsonObject("SchoolNames").getAsJsonObject("Green Valley")
          .getAsJsonObject("Five Senses").getAsJsonObject("kidschoolorg");
      // One push entry per case, since the file is deleted before each.
      assertEquals(1, user.size());
      Map.Entry<String, com.google.gson.JsonElement> push = user.entrySet().iterator().next();
      JsonObject log = push.getValue().getAsJsonObject();
      assertEquals("kid@school.org", log.get("EmailID").getAsString());
      new SimpleDateFormat("dd MMMM yyyy HH:mm:ss.SSS").parse(log.get("TimeStamp").getAsString());
      assertEquals(c[2], log.get("ErrorLog").getAsString().trim());
    }
    db.delete();
    sp.edit().remove("System0").commit(); // no start date: refused, but not logged
    open();
    assertFalse(db.exists());
  }
}
