/*
 * Checks where AndroidLauncher sends the user: without a parent app or with a refused subscription
 * it starts MainActivity for sign-in and finishes, while the SignInComplete extra makes it host
 * FiveSensesGame itself. Profiles are written into a fake parent package's preferences, with dates
 * Base64-encoded as the launcher reads them.
 */
package com.cyvevio.fivesenses.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Base64Coder;
import com.cyvevio.fivesenses.prefs.PreferenceStore;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
  Application app = RuntimeEnvironment.getApplication();

  // Base64 of the date `days` from now, as the parent app stores it
  static String day(int days) {
    Calendar c = Calendar.getInstance();
    c.add(Calendar.DATE, days);
    return Base64Coder.encodeString(new SimpleDateFormat("dd MMMM yyyy HH:mm:ss.SSS").format(c.getTime()));
  }

  // a profile with school tag and email; start (System0) and last login (System2) in days from now, null = absent
  static SharedPreferences profile(SharedPreferences sp, Integer start, Integer last) {
    // Cleared first so fields from an earlier case never leak into the next one.
    SharedPreferences.Editor e = sp.edit().clear()
        .putString("System1", Base64Coder.encodeString("Green Valley")).putString("System3", Base64Coder.encodeString("kid@school.org"));
    if (start != null) e.putString("System0", day(start));
    if (last != null) e.putString("System2", day(last));
    e.commit();
    return sp;
  }

  AndroidLauncher launch(Intent i) {
    return Robolectric.buildActivity(AndroidLauncher.class, i).setup().get();
  }

  void assertRoutedToSignIn(AndroidLauncher a) {
    // The next started activity must be the sign-in screen, and the launcher must finish so it
    // does not stay beneath it.
    assertEquals(MainActivity.class.getName(),
        shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    assertTrue(a.isFinishing());
  }

  @Before
  public void setUp() {
    PreferenceStore.userPrefs = null;
    // Cleared so the later check that Gdx.app is the launcher shows the launcher set it.
    Gdx.app = null;
  }

  @Test
  public void noParentAppOpensSignIn() {
    assertRoutedToSignIn(launch(new Intent(Intent.ACTION_MAIN)));
  }

  @Test
  public void signInCompleteStartsGame() {
    AndroidLauncher a = launch(new Intent(app, AndroidLauncher.class).putExtra("SignInComplete", true));
    assertTrue(Gdx.app == a && a.getApplicationListener() instanceof FiveSensesGame);
  }

  @Test
  public void parentProfileWithoutValidSubscriptionOpensSignIn() throws Exception {
    PackageInfo pi = new PackageInfo();
    pi.packageName = "com.cyvevio.littlewonderz";
    pi.applicationInfo = new ApplicationInfo();
    pi.applicationInfo.packageName = pi.packageName;
    // installPackage(PackageInfo) gives the parent no data dir; its preferences live there
    pi.applicationInfo.dataDir = Files.createTempDirectory("parent").toString();
    // Installing the package lets createPackageContext reach the parent's preferences below.
    shadowOf(app.getPackageManager()).installPackage(pi);
    SharedPreferences sp = app.createPackageContext(pi.packageName, 0)
        .getSharedPreferences("Educiting_StudentProfiles", 0);
    // {start, last login}: no start date, start >90 days ago, start in the future, last login in the future
    Integer[][] refused = {{null, null}, {-100, 0}, {2, null}, {-1, 2}};
    // This first profile has a start date of yesterday but no school tag, and is refused as well.
    sp.edit().putString("System0", day(-1)).commit(); // no school tag
    assertRoutedToSignIn(launch(new Intent(Intent.ACTION_MAIN)));
    for (Integer[] r : refused) {
      profile(sp, r[0], r[1]);
      assertRoutedToSignIn(launch(new Intent(Intent.ACTION_MAIN)));
      // Even when refused, the launcher has loaded the parent's whole profile into
      // PreferenceStore, key for key.
      assertEquals(sp.getAll(), PreferenceStore.userPrefs.get());
    }
  }
}
