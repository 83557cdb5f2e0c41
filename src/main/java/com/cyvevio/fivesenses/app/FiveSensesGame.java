/*
 * Entry point of the libGDX game. On create it builds the shared asset loader, opens the named
 * preferences, sets up platform and resolution through GameUtils, captures the back key and hands
 * control to a splash screen chosen by application type.
 */
package com.cyvevio.fivesenses.app;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.cyvevio.fivesenses.assets.AssetLoader;
import com.cyvevio.fivesenses.splash.AndroidSplashScreen;
import com.cyvevio.fivesenses.splash.DesktopSplashScreen;
import com.cyvevio.common.GameUtils;

public class FiveSensesGame extends Game {
	FiveSensesGame game;
	AssetLoader assets;
	public Preferences preferences;

	@Override
	public void create() {
		game = this;

		assets = new AssetLoader();
		preferences = Gdx.app.getPreferences("EducitingProfile_1_Details");

		GameUtils.detectPlatform();

		GameUtils.updateResolution();

		System.out.println("w: " + Gdx.graphics.getWidth() + " , h: "
				+ Gdx.graphics.getHeight());

		// Catching the back key keeps Android from closing the app on that key, so screens can
		// handle it.
		Gdx.input.setCatchBackKey(true);

		if (Gdx.app.getType() == Application.ApplicationType.Android)
			game.setScreen(new AndroidSplashScreen(game, assets));
		// Only Android and Desktop get a screen; any other application type starts with no screen
		// set.
		if (Gdx.app.getType() == Application.ApplicationType.Desktop)
			game.setScreen(new DesktopSplashScreen(game, assets));
	}
}
