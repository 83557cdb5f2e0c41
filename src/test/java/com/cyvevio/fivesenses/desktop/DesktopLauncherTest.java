/*
 * Runs the real desktop launch with the home directory moved to a temporary folder, waits for the
 * splash to hand over to MainMenuScreen, then reads the XML preferences file written there. Both
 * system2 and system3 must hold today's date in "dd MMMM yyyy" form, Base64-encoded.
 */
package com.cyvevio.fivesenses.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Base64Coder;
import com.cyvevio.fivesenses.menu.MainMenuScreen;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DesktopLauncherTest {
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@Test
	public void splashRecordsTheLaunchDateThenOpensTheMainMenu() throws Exception {
		String oldHome = System.getProperty("user.home");
		System.setProperty("user.home", home.getRoot().getPath());
		InputStream oldIn = System.in;
		System.setIn(new ByteArrayInputStream(new byte[0])); // no typed commands; keeps Surefire's stdin free
		try {
			DesktopLauncher.main(new String[0]);
			Game game = (Game) Gdx.app.getApplicationListener();
			// Polls every 50 ms for up to 20 seconds while the game runs on its own thread.
			long end = System.currentTimeMillis() + 20000;
			while (!(game.getScreen() instanceof MainMenuScreen) && System.currentTimeMillis() < end)
				Thread.sleep(50);
			// Exits before asserting, so the window closes whichever way the check goes.
			Gdx.app.exit();
			assertTrue(game.getScreen() instanceof MainMenuScreen);
		} finally {
			// Restored in finally so later tests see the real home and stdin.
			System.setProperty("user.home", oldHome);
			System.setIn(oldIn);
		}
		Properties setup = new Properties();
		try (FileInputStream in = new FileInputStream(new File(home.getRoot(), ".prefs/SetupData"))) {
			setup.loadFromXML(in);
		}
		String today = Base64Coder.encodeString(new SimpleDateFormat("dd MMMM yyyy").format(new Date()));
		assertEquals(today, setup.getProperty("system2"));
		assertEquals(today, setup.getProperty("system3"));
	}
}
