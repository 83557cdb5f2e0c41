/*
 * Runs the game on a desktop host and checks how the splash rewrites two dates stored in
 * SetupData: system2 keeps the later of the two, and system3 becomes today.
 */
package com.cyvevio.fivesenses.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.utils.Base64Coder;
import com.cyvevio.common.Host;
import com.cyvevio.fivesenses.app.FiveSensesGame;
import com.cyvevio.fivesenses.menu.MainMenuScreen;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import org.junit.Test;

public class DesktopSplashScreenTest {
	static final SimpleDateFormat DAY = new SimpleDateFormat("dd MMMM yyyy");

	/**
	 * Base64 of the date daysFromNow days away, at 86,400,000 ms a day, in DAY's format; day(-10)
	 * is the date ten days back.
	 */
	static String day(long daysFromNow) {
		return Base64Coder.encodeString(DAY.format(new Date(System.currentTimeMillis() + daysFromNow * 86_400_000L)));
	}

	/** Launches on a desktop whose SetupData holds system2 and system3, and returns SetupData after the splash. */
	static Map<String, String> launch(String system2, String system3) {
		Host host = new Host(ApplicationType.Desktop, 1920, 1080);
		host.prefs.put("SetupData", new Host.Prefs());
		host.prefs.get("SetupData").put("system2", system2);
		host.prefs.get("SetupData").put("system3", system3);
		FiveSensesGame game = new FiveSensesGame();
		// By the end of this run the splash must have handed over to the menu, which is checked
		// next.
		host.run(game, 2.5f);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		return host.prefs.get("SetupData");
	}

	@Test
	public void system2KeepsTheLaterDateAndSystem3Today() {
		Map<String, String> p = launch(day(-30), day(-10));
		assertEquals(day(-10), p.get("system2"));
		assertEquals(day(0), p.get("system3"));
		p = launch(day(-10), day(-30));
		assertEquals(day(-10), p.get("system2"));
		assertEquals(day(0), p.get("system3"));
		// system3 is still set to today even when system2 cannot be read.
		p = launch("garbage", day(-30)); // unreadable: left as it is
		assertEquals("garbage", p.get("system2"));
		assertEquals(day(0), p.get("system3"));
	}
}
