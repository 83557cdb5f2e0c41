/*
 * Keeps the shared screen and design sizes that every scale factor here comes from, plus helpers
 * for scene2d effects, sprite flips, a row of indicator buttons, screen changes and a resolution
 * label. detectPlatform sets the design size and horizontal offset, and setScreenSize swaps in a
 * viewport's screen size, so both should run before the scale getters or createButtons. All state
 * is static and shared by every caller.
 */
package com.cyvevio.common;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cyvevio.fivesenses.app.FiveSensesGame;
import com.cyvevio.fivesenses.assets.AssetLoader;
import com.cyvevio.fivesenses.menu.MainMenuScreen;

import java.util.ArrayList;
import java.util.Random;

public class GameUtils {

	//Screen dimensions
	public static float screenWidth = Gdx.graphics.getWidth();
	public static float screenHeight = Gdx.graphics.getHeight();
	/**
	 * Set only by detectPlatform, which must therefore run before any scale getter divides by
	 * these.
	 */
	public static float designWidth;
	public static float designHeight;
	public static AssetLoader assets;

	public static boolean scalingEnabled = true;

	public static boolean debugEnabled = false;
	static Random random;
	public static float getScaleX() {
		return screenWidth / designWidth;
	}

	public static float getScaleY() {
		return screenHeight / designHeight;
	}

	//Smaller dimension scaled
	/**
	 * Returns the smaller value of the x scale and y scale to be applied uniformly to all screen
	 */
	public static float getScale() {
		// A 1280x800 screen on a 1920x1080 design gives 0.667 for x and 0.741 for y, so 0.667 is
		// used and content fits both ways.
		if (getScaleX() < getScaleY())
		 return getScaleX();

		return getScaleY();
	}

	public static boolean isIos, isAndroid ,isDesktop;

	public static String resolution;
	public static String utilsScreenName = "Utils";
public static void detectPlatform(){
		if(Gdx.app.getType()==Application.ApplicationType.iOS)
			isIos = true;
		else if (Gdx.app.getType()==Application.ApplicationType.Android) {
			isAndroid= true;
		}
		else if (Gdx.app.getType()==Application.ApplicationType.Desktop) {
			isDesktop=true;
		}
		System.out.println("desktop");
		float aspectRatio = (float)Gdx.graphics.getWidth()/Gdx.graphics.getHeight();
		System.out.println("Current Aspect Ratio : = "+aspectRatio);
		// Only ratios strictly between 16:9 and 2.2 take the 2280-wide design; a 2340x1080 screen
		// gives 2.17 and qualifies, while exact 16:9 does not.
		if(aspectRatio>1.7777778 && aspectRatio<2.2){
			designWidth= 2280;
			designHeight=1080;
			// designWidth is already 2280 here, so the offset is 180 design pixels scaled by
			// width: a 2280-wide screen gets 180, a 1140-wide one 90. The else branch leaves
			// xOffset unchanged.
			xOffset=((designWidth-1920f)/2)*getScaleX();
		}else {
			designWidth = 1920;
			designHeight = 1080;
		}
		System.out.println("x_position_offset : "+xOffset);
	}

	public static void applyEffect(final Actor actor, final String effectName) {
		// A centred origin makes rotate and scale effects pivot on the actor's middle. Names are
		// matched case-insensitively in separate checks, and an unknown name adds no action.
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
		if (effectName.equalsIgnoreCase("shadow")) {
			actor.addAction(Actions.sequence(Actions.delay(0.7f), Actions.parallel(
					Actions.color(com.badlogic.gdx.graphics.Color.BLACK, 0.9f),
					Actions.alpha(0.5f, 0.9f))));
		}
		if (effectName.equalsIgnoreCase("fadeOut")) {
			actor.addAction(Actions.fadeOut(2.5f));
		}
		if (effectName.equalsIgnoreCase("shake")) {
			// Three rounds of three 0.03 s rotations plus a return to 0 make a 0.3 s shake that
			// ends upright.
			actor.addAction(Actions.sequence(Actions.repeat(
					3,
					Actions.sequence(Actions.rotateTo(
							5f, 0.03f), Actions.rotateTo(
							-5f, 0.03f), Actions.rotateTo(5f, 0.03f))),
					Actions.rotateTo(0f, 0.03f)));
		}
		if (effectName.equalsIgnoreCase("scaleBtn")) {
			actor.addAction(Actions.repeat(
					1,
					Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.3f), Actions.scaleTo(
							1f, 1f, 0.3f))));
		}
		if (effectName.equalsIgnoreCase("moveXBtn")) {
			// Both targets are read once at call time, so the actor swings between its start x
			// minus 25 and plus 25 for 3 s and ends 25 to the right.
			actor.addAction(Actions.repeat(
					3,
					Actions.sequence(Actions.moveTo(actor.getX() - 25,
							actor.getY(), 0.5f), Actions.moveTo(
							actor.getX() + 25, actor.getY(), 0.5f))));
		}
		if (effectName.equalsIgnoreCase("moveYBtn")) {
			actor.addAction(Actions.repeat(
					3,
					Actions.sequence(Actions.moveTo(actor.getX(), actor.getY() + 25,
							0.5f), Actions.moveTo(actor.getX(), actor.getY() - 25, 0.5f))));
		}
		if (effectName.equalsIgnoreCase("pop")) {
			actor.addAction(Actions.sequence(
					Actions.parallel(Actions.scaleTo(1.2f, 1.2f, 0.3f), Actions.alpha(
							0.5f, 0.3f)),
					Actions.scaleTo(1, 1, 0.2f)));
		}

	}

	/**
	 * Sets flip for the input sprite.
	 */
	public static Sprite applyFlip(Sprite sprite, String flipType) {
		if (flipType.equalsIgnoreCase("flipX"))
			sprite.flip(true, false);
		if (flipType.equalsIgnoreCase("flipY"))
			sprite.flip(false, true);
		return sprite;
	}

	static float defaultSpacing = 10f;

	public static ArrayList<FlyingSpawner> createButtons(final int totalCount,
			final int activeCount, AssetLoader assets) {
		GameUtils.assets = assets;
		ArrayList<FlyingSpawner> buttons = new ArrayList<FlyingSpawner>();
		// Active buttons are the first activeCount, the rest inactive; the total equals
		// totalCount.
		int inactiveCount = totalCount - activeCount;
		float btnWidth = 60;
		// The int width is halved with integer division. For a 1920 screen at scale 1 with five
		// buttons the start is 960 - 150 - 30 = 780, and because x advances before each placement
		// the buttons land at 840, 900 up to 1080.
		float buttonX = Gdx.graphics.getWidth() / 2 - (btnWidth
				* getScale() * totalCount) / 2 - (btnWidth / 2);
		float buttonYPos = 60 * getScale();
		FlyingSpawner button = null;
		for (int i = 1; i <= activeCount; i++) {
			button = new FlyingSpawner(btnWidth,40f,random, true);
			// Only the first button gets firstActive; lastActive shows only when every button is
			// active, so one button of one is firstActive.
			if (i == 1) {
				button.setSprite(assets.loadAtlas(GameUtils.assets
						.getAssetManager(utilsScreenName), "utils").createSprite("firstActive"), true);
			} else if (i == totalCount) {
				button.setSprite(assets.loadAtlas(GameUtils.assets
						.getAssetManager(utilsScreenName), "utils").createSprite("lastActive"), true);

			} else
				button.setSprite(assets.loadAtlas(GameUtils.assets
						.getAssetManager(utilsScreenName), "utils").createSprite("active")
						, true);
			buttonX = btnWidth * getScale() + buttonX;
			button.setPosition(buttonX, buttonYPos);
			buttons.add(button);
		}
		// If activeCount exceeds totalCount the inactive count is negative and this loop adds
		// nothing.
		for (int i = 1; i <= inactiveCount; i++) {
			button = new FlyingSpawner(btnWidth,40f,random, true);
			if (i == inactiveCount) {
				button.setSprite(assets.loadAtlas(GameUtils.assets
						.getAssetManager(utilsScreenName), "utils").createSprite("lastInactive"), true);

			} else
				button.setSprite(assets.loadAtlas(GameUtils.assets
						.getAssetManager(utilsScreenName), "utils").createSprite("inactive")
						, true);
			buttonX = btnWidth * getScale() + buttonX;
			button.setPosition(buttonX, buttonYPos);
			buttons.add(button);
		}
		return buttons;
	}

	public static void setScreenSize(final com.badlogic.gdx.utils.viewport.Viewport size) {
		screenWidth = size.getScreenWidth();
		screenHeight = size.getScreenHeight();
	}

	// rotate button logo
	public static void rotateButton(final FlyingSpawner button, int degrees) {
		button.setOrigin(button.getWidth() / 2, button.getHeight() / 2);
		button.addAction(Actions.rotateBy(degrees));
	}

	public static void changeScreen(final String screenName, final FiveSensesGame game,
			final AssetLoader assetLoader) {
		// Both known names open a new main menu screen with the stored profile preferences; any
		// other name keeps the current screen.
		if (screenName.equalsIgnoreCase("GamePlay")) {
			((Game) Gdx.app.getApplicationListener())
					.setScreen(new MainMenuScreen(game, assetLoader,
							MainMenuScreen.profilePrefs, false));
		}
		if (screenName.equalsIgnoreCase("PhotoBookScreen")) {
			((Game) Gdx.app.getApplicationListener())
					.setScreen(new MainMenuScreen(game, assetLoader,
							MainMenuScreen.profilePrefs, false));
		}
	}

public static int index = 0;


		/**
	 * Horizontal offset applied for wide aspect ratios
	 */
		public static float xOffset=0;
		public static boolean useOffset=true;


	/**
	 * Only three exact sizes map to their own labels; any other size falls back to reso1 on
	 * desktop and reso3 elsewhere.
	 */
	public static void updateResolution() {
		if (Gdx.graphics.getWidth() == 1920
				&& Gdx.graphics.getHeight() == 1200) {
			resolution = "reso1";
		} else if (Gdx.graphics.getWidth() == 1280
				&& Gdx.graphics.getHeight() == 800) {
			resolution = "reso2";
		} else if (Gdx.graphics.getWidth() == 1024
				&& Gdx.graphics.getHeight() == 600) {
			resolution = "reso3";
		} else {
			if(Gdx.app.getType()==Application.ApplicationType.Desktop)
				resolution = "reso1";
			else
				resolution = "reso3";
		}
	}

}
