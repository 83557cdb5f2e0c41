/*
 * Checks the Android splash: the logo fades in centred, the splash gives way to the menu intro,
 * and the logo it chooses follows the brand stored under System1.
 */
package com.cyvevio.fivesenses.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.DrawLog.Entry;
import com.badlogic.gdx.utils.Base64Coder;
import com.cyvevio.fivesenses.PlayerTest;
import com.cyvevio.fivesenses.app.AndroidPreferences;
import com.cyvevio.fivesenses.menu.MainMenuScreen;
import com.cyvevio.fivesenses.prefs.PreferenceStore;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AndroidSplashScreenTest extends PlayerTest {
	@Test
	public void brandSplashFadesInAndOutThenTheMenuIntroStarts() {
		launch();
		step(.1);
		Entry logo = at("educiting");
		assertEquals(0, logo.alpha(), 0);
		// x plus half the width gives the logo's centre, so the centre must sit within 1 of 960
		// across and 540 up.
		assertEquals(960, logo.x() + logo.width() / 2, 1);
		assertEquals(540, logo.y() + logo.height() / 2, 1);
		step(1);
		assertEquals(1, at("educiting").alpha(), 0);
		step(2);
		assertTrue(screen() instanceof AndroidSplashScreen);
		until(MainMenuScreen.class, 1.5);
		assertEquals(0, at("nose").alpha(), 0); // the intro layout, items not yet faded in
		at("body");
		assertTrue(drawn("quiz").isEmpty());
	}

	@Test
	public void splashImageFollowsTheStoredBrand() {
		AndroidPreferences p = new AndroidPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("School", 0));
		PreferenceStore.userPrefs = p;
		// Built with null arguments because only chooseSplashImage is exercised.
		AndroidSplashScreen splash = new AndroidSplashScreen(null, null);
		assertEquals("educiting", splash.chooseSplashImage()); // no System1
		for (String brand : new String[] {"udgam", "bubbleblue", "littlewonderz", "educiting"}) {
			// The brand is stored Base64-encoded, and each listed brand must pick the image of the
			// same name.
			p.putString("System1", Base64Coder.encodeString(brand)).flush();
			assertEquals(brand, splash.chooseSplashImage());
		}
		// A brand outside the list falls back to the default logo, as a missing key does.
		p.putString("System1", Base64Coder.encodeString("acme")).flush();
		assertEquals("educiting", splash.chooseSplashImage());
	}
}
