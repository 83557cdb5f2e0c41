/*
 * Loads and holds assets for the libGDX screens. Each screen name maps to one of four
 * AssetManagers, and most loaders queue an asset and block on finishLoading before fetching it.
 * Fonts are rasterised from TrueType files at a size scaled by GameUtils.getScale. JSON level data
 * is parsed on demand and kept in per-screen fields until unloadJson clears them. The splash
 * screen names trigger background music and font loading, and SetProfileScreen loads the profile
 * skin textures into sprites.
 */
package com.cyvevio.fivesenses.assets;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.JsonValue;
import com.cyvevio.common.GameUtils;

public class AssetLoader {
	public Sprite nameBoxSprite, selectionBoxSprite, cursorSprite;
	public Music backgroundMusic;	
	public AssetManager mainMenuAssets = new AssetManager();
	public AssetManager profileAssets = new AssetManager();
	public AssetManager utilsAssets = new AssetManager();
	public AssetManager gameAssets = new AssetManager();	
	private JsonValue mainMenuJson, photobookJson, fruitsJson, mcqJson;
	public com.badlogic.gdx.graphics.g2d.BitmapFont regularFont, boldFont;
	com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator fontGenerator;
	/**
	 * Only these characters are rendered into regularFont and boldFont; any other glyph, such as
	 * an accented letter, is missing from both.
	 */
	public String fontCharacters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz,._\"?;@%$!:-+*/0123456789=&\'";	
	
	/**
	 * Each generator is disposed as soon as its font exists, because the glyphs have already been
	 * rendered. Sizes scale with GameUtils.getScale; for example, a scale of 2 gives 110 for
	 * regular and 140 for bold.
	 */
	private void loadFonts() {		
		//Regular Font
		fontGenerator = new com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator(Gdx.files.internal("data/fonts/regular.ttf"));
		com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter regularParameter = new com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter();
    	regularParameter.size =(int)(55*GameUtils.getScale());
    	regularParameter.color = Color.DARK_GRAY;
		regularParameter.characters = fontCharacters;
		regularFont = fontGenerator.generateFont(regularParameter);
		fontGenerator.dispose();
		
		//Bold Font
		fontGenerator = new com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator(Gdx.files.internal("data/fonts/bold.ttf"));
		com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter boldParameter = new com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter();
		boldParameter.size =(int)(70*GameUtils.getScale());
		boldParameter.color = Color.WHITE;
		boldParameter.characters = fontCharacters;
		boldFont = fontGenerator.generateFont(boldParameter);	
		fontGenerator.dispose();
		System.out.println("font loaded");
	}
	
	/**
	 * Blocks until the atlas and three textures are loaded; the sprites draw from textures owned
	 * by profileAssets, so unloading that manager disposes what they show.
	 */
	private void loadProfileSprites() {
		profileAssets.load("data/skin/ui/atlas.pack", TextureAtlas.class);
		profileAssets.load("data/mySkin/nameBox.png", Texture.class);
		profileAssets.load("data/mySkin/selectionBox.png", Texture.class);
		profileAssets.load("data/mySkin/cursor.png", Texture.class);
		profileAssets.finishLoading();
		nameBoxSprite = new Sprite(profileAssets.get("data/mySkin/nameBox.png", Texture.class));
		selectionBoxSprite = new Sprite(profileAssets.get("data/mySkin/selectionBox.png", Texture.class));
		cursorSprite = new Sprite(profileAssets.get("data/mySkin/cursor.png", Texture.class));
	}	
	
	/**
	 * Builds the path from the name. A name containing skin is used as a path under data; a name
	 * containing tracing loads data/tracing/<name>/index.atlas; any other loads
	 * data/<name>/index.atlas, so letters maps to data/letters/index.atlas. The skin test comes
	 * first and wins when a name holds both words.
	 */
	public TextureAtlas loadAtlas(AssetManager am, String s){
		if(s.contains("skin")){
			am.load("data/"+s, TextureAtlas.class);
			am.finishLoading();
			return am.get("data/"+s, TextureAtlas.class);
		}else if(s.contains("tracing")){
			am.load("data/tracing/"+s+"/index.atlas", TextureAtlas.class);
			am.finishLoading();
			return am.get("data/tracing/"+s+"/index.atlas", TextureAtlas.class);
			
		}else{
			am.load("data/"+s+"/index.atlas", TextureAtlas.class);
			am.finishLoading();
			return am.get("data/"+s+"/index.atlas", TextureAtlas.class);
		}		
	}
	
	/**
	 * Matching ignores case. The file is parsed again on every call, stored in that screen's field
	 * and returned, and an unmatched pair of screen and JSON name returns null. MainMenu and
	 * MainMenu1 share mainMenuJson, so the later load replaces the earlier one.
	 */
	public JsonValue loadJson(String screenName, String jsonName) {
		if (screenName.equalsIgnoreCase("MainMenu")) {
			if (jsonName.equalsIgnoreCase("MainMenu")){
				mainMenuJson = new com.badlogic.gdx.utils.JsonReader().parse(Gdx.files.internal("data/jsons/MainMenu/mainMenu.json"));
				return mainMenuJson;
			}
			if (jsonName.equalsIgnoreCase("MainMenu1")){
				mainMenuJson = new com.badlogic.gdx.utils.JsonReader().parse(Gdx.files.internal("data/jsons/MainMenu/mainMenu1.json"));
				return mainMenuJson;
			}
		}
		
		if (screenName.equalsIgnoreCase("PhotoBookScreen"))	{
			if (jsonName.equalsIgnoreCase("photobook")){
				photobookJson = new com.badlogic.gdx.utils.JsonReader().parse(Gdx.files.internal("data/jsons/photobook/photobook.json"));
				return photobookJson;
			}
		}
		
		if (screenName.equalsIgnoreCase("ColourMenu")){
			if (jsonName.equalsIgnoreCase("fruits")){
				fruitsJson = new com.badlogic.gdx.utils.JsonReader().parse(Gdx.files.internal("data/jsons/colour/fruits.json"));
				return fruitsJson;
			}
		}
		if (screenName.equalsIgnoreCase("GamePlay")){
			if (jsonName.equalsIgnoreCase("mcq")){
				mcqJson = new com.badlogic.gdx.utils.JsonReader().parse(Gdx.files.internal("data/jsons/mcq/mcq.json"));
				return mcqJson;
			}
		}
		
		return null;
	}
	
	/**
	 * SetProfileScreen loads the profile sprites. Either splash name queues music only on Android
	 * or desktop, finishes loading mainMenuAssets and generates the fonts. Other names do nothing.
	 */
	public void loadScreenAssets(String screenName){
		if (screenName.equalsIgnoreCase("SetProfileScreen")){
			loadProfileSprites();
		}
		
		if(screenName.equalsIgnoreCase("LaunchSplashScreenAndroid") || screenName.equalsIgnoreCase("LaunchSplashScreenDesktop") ){
			if (Gdx.app.getType() == Application.ApplicationType.Android || Gdx.app.getType() == Application.ApplicationType.Desktop){
				System.out.println("backgroundMusic has been assigned.");
				mainMenuAssets.load("data/sound/backgroundMusic/background.ogg", Music.class);
			}
			mainMenuAssets.finishLoading();
			isLoaded(mainMenuAssets);
			// The same platform test guards get, because on other platforms the music was never
			// queued and get would fail for an unloaded asset.
			if (Gdx.app.getType() == Application.ApplicationType.Android || Gdx.app.getType() == Application.ApplicationType.Desktop){
				backgroundMusic = mainMenuAssets.get("data/sound/backgroundMusic/background.ogg", Music.class);
			}
			loadFonts();
		}
	}
	
	/**
	 * update loads a step of queued work and returns true once the queue is finished.
	 */
	public boolean isLoaded(AssetManager assetManager) {		
		return assetManager.update();
	}
	
	/**
	 * PhotoBookScreen and GamePlay share gameAssets; other names return null, so loadSprite must
	 * only be given the names listed here.
	 */
	public AssetManager getAssetManager(String screen) {
		if (screen.equalsIgnoreCase("MainMenu")) {
			return mainMenuAssets;
		} else if (screen.equalsIgnoreCase("SetProfileScreen")) {
			return profileAssets;
		}else if (screen.equalsIgnoreCase("PhotoBookScreen")) {
			return gameAssets;
		}else if (screen.equalsIgnoreCase("GamePlay")) {
			return gameAssets;
		}else if (screen.equalsIgnoreCase("Utils")) {
			return utilsAssets;
		}		
		return null;		
	}
	/**
	 * Loads data/<image>.png into the screen's manager and blocks until it is ready; for example,
	 * GamePlay with mcq/apple uses gameAssets and data/mcq/apple.png.
	 */
	public Sprite loadSprite(String screen, String image) {
		getAssetManager(screen).load("data/" + image + ".png", Texture.class);
		getAssetManager(screen).finishLoading();	
		return new Sprite(getAssetManager(screen).get("data/" + image + ".png", Texture.class));
	}
	
	/**
	 * The Music is created directly through Gdx.audio from data/sound/<music>.ogg, so the manager
	 * passed in does not track it and the caller must dispose it.
	 */
	public Music loadMusic(AssetManager assetManager, String music) {
		return Gdx.audio.newMusic(Gdx.files.internal("data/sound/"+ music +".ogg"));		
	}
	
	/**
	 * Clears the stored field for the pair; both MainMenu names share mainMenuJson, so unloading
	 * either one drops whichever was loaded last.
	 */
	public void unloadJson(String screenName, String jsonName) {
		if (screenName.equalsIgnoreCase("MainMenu")) {
			if (jsonName.equalsIgnoreCase("MainMenu")){
				mainMenuJson = null;
			}
			if (jsonName.equalsIgnoreCase("MainMenu1")){
				mainMenuJson = null;
			}
		}
		
		if (screenName.equalsIgnoreCase("GamePlay"))	{
			if (jsonName.equalsIgnoreCase("mcq")){
				mcqJson = null;
			}
		}
		
		if (screenName.equalsIgnoreCase("PhotoBookScreen")){
			if (jsonName.equalsIgnoreCase("photobook")){
				photobookJson = null;
			}
		}
	}
	
	/**
	 * Returns null for every file name.
	 */
	public com.badlogic.gdx.files.FileHandle getFileHandle(String file) {
		return null;
	}

		
}
