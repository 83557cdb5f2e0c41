package com.cyvevio.fivesenses.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.cyvevio.fivesenses.app.FiveSensesGame;

/**
 * Starts the game on the desktop host; internal files resolve from the working directory.
 */
public class DesktopLauncher {
	public static void main(String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		// A 1920 by 1080 window matches the 1920 by 1080 design size, so the game needs no side
		// offset.
		config.width = 1920;
		config.height = 1080;
		config.title = "Five Senses";
		new LwjglApplication(new FiveSensesGame(), config);
	}
}
