/*
 * Runs a narrated photo book. An intro clip plays while five sense buttons grow and fly to the top
 * row. When the clip ends, the book's JSON is read into carousel pages, with one tab per page.
 * Each page's items go into a Group, and the actors to animate and the audio to play are kept in
 * maps keyed by the carousel's 1-based page index. Every frame, render calls updatePages, which
 * redraws the tab row; when the page changes, it resets the animated actors, animates the new
 * page's actors and plays its clips in order. Reaching the last page shows an arrow that opens a
 * GamePlayScreen, and each exit path saves play time before resetScreen tears down assets and
 * stages.
 */
package com.cyvevio.fivesenses.carousel;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.JsonValue;
import com.cyvevio.common.FlyingSpawner;
import com.cyvevio.common.GameUtils;
import com.cyvevio.common.SpineActor;
import com.cyvevio.fivesenses.app.FiveSensesGame;
import com.cyvevio.fivesenses.assets.AssetLoader;
import com.cyvevio.fivesenses.menu.GamePlayScreen;
import com.cyvevio.fivesenses.menu.MainMenuScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public class PhotoBookScreen implements Screen{

	public FiveSensesGame game;
	Music narration;
	Carousel pageView;
	Group pageGroup;
	ArrayList<String> buttonNames;
	ArrayList<String> completedNames;
	/**
	 * Animated actors per page, keyed by the 1-based page number (index+1 in loadAttributes) so
	 * the keys match pageView.currentPageIndex(). A page with no such actors has no entry.
	 */
	HashMap<Integer,ArrayList<Actor>> actorsByPage;
	/**
	 * Audio names per page in JSON order, keyed the same 1-based way. A page with no audio has no
	 * entry, so playSoundsForPage starts nothing there and the book does not turn by itself from
	 * that page.
	 */
	HashMap<Integer,ArrayList<String>> soundsByPage;
	/**
	 * Every clip started by playNextSound, kept so that disposeSounds can release them all when
	 * the page changes or the screen is left.
	 */
	ArrayList<Music> playingSounds;
	ArrayList<FlyingSpawner> pageTabs;
	/**
	 * Position of the next clip in the current page's list; reset to 0 whenever a page starts.
	 */
	int soundIndex=0;
	JsonValue currentPage;
	JsonValue currentItem;
	/**
	 * Left edge of the tab row, in design units. Tab n sits at (615 + 192*n) scaled, e.g. 807 for
	 * page 1 and 1575 for page 5.
	 */
	float offsetX=615;
	/**
	 * Last page whose actors and sounds were started. 0 means none yet, and updatePages uses that
	 * to start the first page.
	 */
	int lastPage=0;
	/**
	 * Stays -1 until loadAttributes runs, so the tab loop in updatePages does nothing while the
	 * intro plays.
	 */
	int pageCount=-1;
	float buttonWidth;
	float buttonHeight;
	String buttonPrefix;
	String screenName="PhotoBookScreen";
	/**
	 * Start position of each regular page item, recorded in addUnitItem and restored by
	 * resetSpines.
	 */
	HashMap<FlyingSpawner,Vector2> originalPositions;
	boolean isNarrating=false;
	/**
	 * Cleared for the rest of the screen once a tab is tapped. While it is set, a page whose clips
	 * have all ended turns to the next page.
	 */
	boolean autoAdvance=true;
	Stage overlay;
	Stage stage;
	AssetLoader assets;
	/**
	 * One shared tab that shows the current page's active sprite. pageTabs holds one tab per page,
	 * which show inactive sprites.
	 */
	FlyingSpawner pageTab;
	ArrayList<FlyingSpawner> sideButtons;
	boolean arrowShown=false;
	/**
	 * Set by resetScreen. It stops playNextSound from starting more clips after the screen has
	 * been torn down.
	 */
	boolean isClearing=false;
	Random random;
	/**
	 * The batch of each spine actor; render gives each one the stage camera's matrix every frame.
	 */
	ArrayList<PolygonSpriteBatch> spineBatches;
	String bookName;
	DateTime startTime,endTime;
	Preferences prefs;

	/**
	 * Only records references and loads this screen's assets; the stages and actors are built in
	 * show().
	 */
	public PhotoBookScreen(FiveSensesGame game, AssetLoader assets, String book){
		this.game=game;
		this.assets=assets;
		this.bookName=book;
		GameUtils.utilsScreenName=screenName;
		assets.loadScreenAssets(screenName);
		prefs=MainMenuScreen.profilePrefs;
	}
	/**
	 * Scans the map for the page's entry and starts its actor animations. A page with no entry
	 * does nothing.
	 */
	private void showPageSpines(int page) {
		Iterator it = actorsByPage.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry pairs = (HashMap.Entry)it.next();
			if((Integer)pairs.getKey()==page){
				animateSpines((ArrayList<Actor>)pairs.getValue());
				break;
			}
		}

	}
	/**
	 * Builds a skeleton actor from the item's x, y, width and height, shifting x by
	 * GameUtils.xOffset and scaling nothing. It starts at alpha 0 so animateSpines can fade it in.
	 * It joins the current pageGroup, so loadAttributes sets that field first, and its batch is
	 * kept so render can give it the stage camera.
	 */
	private void addSpineActor(JsonValue item, ArrayList<String> sounds,ArrayList<Actor> spines){
		SpineActor spineActor=new SpineActor(item.getFloat("x"),item.getFloat("y"),item.getFloat("width"),item.getFloat("height"));
		spineActor.setPosition(spineActor.getX()+GameUtils.xOffset, spineActor.getY());
		spineActor.loadSkeleton(assets,screenName,item.getString("spineName"));
		spineActor.setName("spine");
		spineActor.setColor(1,1,1,0);
		spines.add(spineActor);
		pageGroup.addActor(spineActor);
		if(item.has("audio")){
			sounds.add(item.getString("audio"));
		}
		spineBatches.add(spineActor.getBatch());
	}
	/**
	 * Actors named spine fade in over 1s. Spelling items move down 400 scaled units and all other
	 * items move left 400, both in 0.5s, which undoes the start offsets that addUnitItem gives bg
	 * and spelling items. moveTo is measured from the current position, so resetSpines must put
	 * actors back at their start before this runs again.
	 */
	private void animateSpines(ArrayList<Actor> spines){
		for (Actor spineAct : spines) {
			if(spineAct.getName().equalsIgnoreCase("spine")){
				spineAct.addAction(Actions.fadeIn(1));
			}else{
				if(spineAct.getName().equalsIgnoreCase("spelling")){
					spineAct.addAction(Actions.moveTo(spineAct.getX(), spineAct.getY()-(GameUtils.getScaleY()*400), 0.5F));
				}else{
					spineAct.addAction(Actions.moveTo(spineAct.getX()-(GameUtils.getScaleX()*400), spineAct.getY(), 0.5F));
				}
			}
		}
	}
	/**
	 * Looks up the page's clip list and starts it with playNextSound. For a page with no list,
	 * this only stops the old clips.
	 */
	private void playSoundsForPage(int page) {
		// Clips still playing from the previous page are disposed before the new page's list
		// starts, and the new page's list starts at its first clip.
		disposeSounds();
		soundIndex=0;
		Iterator it = soundsByPage.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry pairs = (HashMap.Entry)it.next();
			if((Integer)pairs.getKey()==page){
				playNextSound((ArrayList<String>)pairs.getValue());
				break;
			}
		}
	}
	/**
	 * Plays the clip at soundIndex; its completion listener disposes it and calls this method
	 * again, so a page's clips play one after another. With 2 clips: clip 0 plays and the index
	 * becomes 1, its end plays clip 1 and the index becomes 2, and the next call finds 2 >= 2 and
	 * turns the page if autoAdvance is set. If loading or playing throws, the message is printed
	 * and the chain stops.
	 */
	private void playNextSound(final ArrayList<String> sounds) {
		if(isClearing==false){
			if(soundIndex<sounds.size()){
				try {
					isNarrating=true;
					final Music clip = assets.loadMusic(assets.getAssetManager(screenName),sounds.get(soundIndex));
					clip.play();
					playingSounds.add(clip);
					soundIndex++;
					clip.setOnCompletionListener(new Music.OnCompletionListener() {
						public void onCompletion(Music sound) {
							sound.dispose();
							playNextSound(sounds);
						}
					});
				} catch (Exception e) {
					System.out.println(e.getMessage());
				}
			}else{
				if(autoAdvance==true){
					if(soundIndex>=sounds.size()){
						soundIndex=0;
						isNarrating=false;
						 // The 1-based current index, taken as a 0-based target, is the next page,
						 // so the book turns by itself (the carousel clamps at the last page).
						 int index=pageView.currentPageIndex();
						 pageView.jumpToPage(index);
					}
				}
			}
		}
	}
	private void resizeStage(){
		// This is the width the screen would need at the design aspect ratio for its current
		// height. For example, with a 1920x1080 design, a 2400x1080 screen gives a 1920x1080
		// world, and a 1024x768 screen takes the other branch and gives a 1024x576 world.
		float width = (GameUtils.designWidth * Gdx.graphics.getHeight()) / GameUtils.designHeight;		
		if(Gdx.graphics.getWidth() > width){
			stage=new Stage(new com.badlogic.gdx.utils.viewport.FitViewport(width,Gdx.graphics.getHeight()));
		}else{
			if(Gdx.graphics.getWidth()<=width){
				float height=(GameUtils.designHeight * Gdx.graphics.getWidth()) / GameUtils.designWidth;
				stage=new Stage(new com.badlogic.gdx.utils.viewport.FitViewport(Gdx.graphics.getWidth(),height));
			}
		}
		// Centers the camera on the world so that (0,0) is the bottom-left corner before the
		// viewport is handed to GameUtils.
		stage.getCamera().position.set(stage.getViewport().getWorldWidth() / 2, stage.getViewport().getWorldHeight() / 2, 0); 
		GameUtils.setScreenSize(stage.getViewport());
	}
	//	Adds the seconds played since startTime to the stored photobook playtime (Android only)
	private void savePlayTime(){
		String appType=Gdx.app.getType().name();
		if(appType.equalsIgnoreCase("Android")){
			endTime=DateTime.now();
			Seconds duration=Seconds.secondsBetween(startTime, endTime);
			int numOfSecs=duration.getSeconds();
			System.out.println("Pref : " + prefs);

			if(prefs.contains("photobook")){
				// The value is stored as text such as "120 Seconds". The suffix is stripped, this
				// session's seconds (e.g. 30) are added, and "150 Seconds" is stored.
				int prevSecs= Integer.parseInt(prefs.getString("photobook").replace(" Seconds", ""));
				int secs= numOfSecs+prevSecs;
				prefs.putString("photobook",secs+" Seconds");
			}else{
				prefs.putString("photobook",numOfSecs+" Seconds");
			}
			System.out.println("Pref : " + prefs.get());
			prefs.flush();
		}
	}
	/**
	 * Starts the intro narration, whose end triggers onNarrationFinished. It lays out five sense
	 * buttons 353 design units apart at y 500. Each button flies to an x from 800 to 1600 at y
	 * 890, close to where the page tabs are later drawn (807 to 1575). All are kept in sideButtons
	 * so onNarrationFinished can remove them.
	 */
	private void createSideButtons(){
		sideButtons=new ArrayList<FlyingSpawner>();
		playNarration("wehave5sensesthathelpuslearn");

		FlyingSpawner noseBtn=new FlyingSpawner(192, 192,random, true);
		noseBtn.setPosition((153*  GameUtils.getScaleX())+GameUtils.xOffset,  500*GameUtils.getScaleY());
		noseBtn.targetX=(800*GameUtils.getScaleX())+GameUtils.xOffset;
		noseBtn.targetY=890*GameUtils.getScaleY();
		noseBtn.setSprite(assets.loadAtlas(assets.getAssetManager(screenName), "sidescroller").createSprite("noseBtn_active"), true);
		noseBtn.setOrigin(noseBtn.getWidth() / 2f, noseBtn.getHeight() / 2f);
		// Each side button grows to 1.5x over 1s, holds for 1.5s, then shrinks back to 1x while
		// moving to its targetX/targetY in parallel.
		noseBtn.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 1f), Actions.delay(1.5f),Actions.parallel(Actions.scaleTo(1.0f, 1.0f,1.5f),Actions.moveTo(noseBtn.targetX,noseBtn.targetY,1.5f))));
		stage.addActor(noseBtn);
		sideButtons.add(noseBtn);

		FlyingSpawner eyeBtn=new FlyingSpawner(192, 192,random, true);
		eyeBtn.setPosition((506*  GameUtils.getScaleX())+GameUtils.xOffset,  500*GameUtils.getScaleY());
		eyeBtn.targetX=(1000*GameUtils.getScaleX())+GameUtils.xOffset;
		eyeBtn.targetY=890*GameUtils.getScaleY();
		eyeBtn.setSprite(assets.loadAtlas(assets.getAssetManager(screenName), "sidescroller").createSprite("eyeBtn_active"), true);
		// All five buttons are 192 square, so the nose button's size gives the same center as the
		// button's own.
		eyeBtn.setOrigin(noseBtn.getWidth() / 2f, noseBtn.getHeight() / 2f);
		eyeBtn.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 1f), Actions.delay(1.5f),Actions.parallel(Actions.scaleTo(1.0f, 1.0f,1.5f),Actions.moveTo(eyeBtn.targetX,eyeBtn.targetY,1.5f))));
		stage.addActor(eyeBtn);
		sideButtons.add(eyeBtn);

		FlyingSpawner tongueBtn=new FlyingSpawner(192, 192,random, true);
		tongueBtn.setPosition((859*  GameUtils.getScaleX())+GameUtils.xOffset,  500*GameUtils.getScaleY());
		tongueBtn.targetX=(1200*GameUtils.getScaleX())+GameUtils.xOffset;
		tongueBtn.targetY=890*GameUtils.getScaleY();
		tongueBtn.setSprite(assets.loadAtlas(assets.getAssetManager(screenName), "sidescroller").createSprite("tongueBtn_active"), true);
		tongueBtn.setOrigin(noseBtn.getWidth() / 2f, noseBtn.getHeight() / 2f);
		tongueBtn.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 1f), Actions.delay(1.5f),Actions.parallel(Actions.scaleTo(1.0f, 1.0f,1.5f),Actions.moveTo(tongueBtn.targetX,tongueBtn.targetY,1.5f))));
		stage.addActor(tongueBtn);
		sideButtons.add(tongueBtn);

		FlyingSpawner earBtn=new FlyingSpawner(192, 192,random, true);
		earBtn.setPosition((1212*  GameUtils.getScaleX())+GameUtils.xOffset,  500*GameUtils.getScaleY());
		earBtn.targetX=(1400*GameUtils.getScaleX())+GameUtils.xOffset;
		earBtn.targetY=890*GameUtils.getScaleY();
		earBtn.setSprite(assets.loadAtlas(assets.getAssetManager(screenName), "sidescroller").createSprite("earBtn_active"), true);
		earBtn.setOrigin(noseBtn.getWidth() / 2f, noseBtn.getHeight() / 2f);
		earBtn.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 1f), Actions.delay(1.5f),Actions.parallel(Actions.scaleTo(1.0f, 1.0f,1.5f),Actions.moveTo(earBtn.targetX,earBtn.targetY,1.5f))));
		stage.addActor(earBtn);
		sideButtons.add(earBtn);

		FlyingSpawner handBtn=new FlyingSpawner(192, 192,random, true);
		handBtn.setPosition((1565*  GameUtils.getScaleX())+GameUtils.xOffset,  500*GameUtils.getScaleY());
		handBtn.targetX=(1600*GameUtils.getScaleX())+GameUtils.xOffset;
		handBtn.targetY=890*GameUtils.getScaleY();
		handBtn.setSprite(assets.loadAtlas(assets.getAssetManager(screenName), "sidescroller").createSprite("handBtn_active"), true);
		handBtn.setOrigin(noseBtn.getWidth() / 2f, noseBtn.getHeight() / 2f);
		handBtn.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 1f), Actions.delay(1.5f),Actions.parallel(Actions.scaleTo(1.0f, 1.0f,1.5f),Actions.moveTo(handBtn.targetX,handBtn.targetY,1.5f))));
		stage.addActor(handBtn);
		sideButtons.add(handBtn);
	}
	/**
	 * Tab size in design units. loadAttributes and updatePages read these values, which are 0
	 * until this runs.
	 */
	private void resetSize(){
		buttonWidth=192;
		buttonHeight=192;
	}	
	/**
	 * The button starts 200 pixels above the top of the screen and slides to (100, 930) scaled in
	 * half a second.
	 */
	private void createBackButton(){
		FlyingSpawner backBtn=new FlyingSpawner(150, 150,random, true);
		backBtn.setSprite(assets.loadAtlas(assets.getAssetManager(screenName), "buttons").createSprite("previous"), true);
		backBtn.setPosition(100*GameUtils.getScaleX(),Gdx.graphics.getHeight()+200);
		stage.addActor(backBtn);

		backBtn.setOrigin(backBtn.getWidth() / 2f, backBtn.getHeight() / 2f);
		backBtn.addAction(Actions.moveTo(100* GameUtils.getScaleX(), 930* GameUtils.getScaleY(),0.5f));
		backBtn.addListener(new  ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Play time is saved first, while startTime still holds this session's start.
				// resetScreen then disposes assets and both stages before the screen changes.
				savePlayTime();
				resetScreen();
				disposeSounds();
				if(narration!=null){
					narration.dispose();
				}
				GameUtils.changeScreen(screenName, game, assets);
			}
		});
	}
	/**
	 * Resets the actors of every page, not only the page being left. Spine actors become invisible
	 * again and other items go back to their recorded start, so animateSpines can replay them.
	 */
	private void resetSpines(){
		Iterator it = actorsByPage.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry pairs = (HashMap.Entry)it.next();
			ArrayList<Actor> spines= (ArrayList<Actor>) pairs.getValue();
			for (Actor spineAct : spines) {
				if(spineAct.getName().equalsIgnoreCase("spine")){
					spineAct.setColor(1, 1, 1, 0);
				}else{
					// addUnitItem saves every regular item's start position in originalPositions.
					spineAct.setPosition(originalPositions.get(spineAct).x, originalPositions.get(spineAct).y);
				}
			}
		}
	}
	/**
	 * Builds the arrow shown once on the last page, flipped horizontally on a copy of the loaded
	 * sprite. It fades in over 0.2s and swings 25 scaled units to either side 30 times at 1s per
	 * swing, about 30s in all. It then fades out over 1s, and arrowShown keeps updatePages from
	 * making another.
	 */
	private void createArrowHint(){
		final FlyingSpawner arrowHint=new FlyingSpawner(150, 150,random, true);
		Sprite arrowSprite=new Sprite(assets.loadSprite(screenName,"arrow"));
		arrowSprite.flip(true, false);
		arrowHint.setSprite(arrowSprite, true);
		arrowHint.setPosition((1725*  GameUtils.getScaleX())+(GameUtils.xOffset*2),  650*GameUtils.getScaleY());
		arrowHint.targetX=arrowHint.getX();
		arrowHint.targetY=arrowHint.getY();
		arrowHint.setColor(1, 1, 1, 0);
		stage.addActor(arrowHint);
		arrowShown=true;

		arrowHint.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				savePlayTime();
				resetScreen();
				disposeSounds();
				if(narration!=null){
					narration.dispose();
				}
				((Game)Gdx.app.getApplicationListener()).setScreen(new GamePlayScreen(game, assets,"mcq", 5, "random"));
			}
		});
		arrowHint.addAction(Actions.sequence(Actions.fadeIn(0.2f),Actions.repeat(30,Actions.sequence(Actions.moveTo(arrowHint.targetX+(25*GameUtils.getScaleX()), arrowHint.targetY,0.5f),Actions.moveTo(arrowHint.targetX-(25*GameUtils.getScaleX()), arrowHint.targetY,0.5f))),Actions.fadeOut(1)));
	}
	/**
	 * Disposes every tracked clip and empties the list.
	 */
	private void disposeSounds(){
		for (Music sou : playingSounds) {
			sou.dispose();
		}
		playingSounds.clear();
	}
	@Override
	public void show() {
		random=new  Random();
		overlay=new Stage();
		resizeStage();
		spineBatches=new ArrayList<PolygonSpriteBatch>();
		pageView=new Carousel(stage);
		soundsByPage=new HashMap<Integer, ArrayList<String>>();
		actorsByPage=new HashMap<Integer,ArrayList<Actor>>();
		playingSounds=new ArrayList<Music>();
		pageTabs=new ArrayList<FlyingSpawner>();
		completedNames=new ArrayList<String>();
		buttonNames=new ArrayList<String>();
		originalPositions=new HashMap<FlyingSpawner,Vector2>();
		createBackButton();
		stage.addActor(pageView);
		setupInputHandler(stage,screenName);
		addImage(assets.loadSprite(screenName,"backgrounds/background"));
		createSideButtons();
		startTime=DateTime.now();
	}
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0f, 0f, 0f, 0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		overlay.act();
		overlay.draw();
		stage.act();
		for (PolygonSpriteBatch batch : spineBatches) {
			batch.setProjectionMatrix(stage.getCamera().combined);	
		}	
		stage.draw();
		updatePages();
	}
	public void resize(int width,int height){
		// The viewport update does not re-center the camera here, so the next line centers it on
		// the world each time.
		stage.getViewport().update(width, height);
		stage.getCamera().position.set(stage.getViewport().getWorldWidth() / 2, stage.getViewport().getWorldHeight() / 2, 0);
	}
	public void dispose(){
	}

	/**
	 * The stage receives input before the key listener. keyDown returns true for every key, so
	 * each key stops at the listener whether or not it is escape or back.
	 */
	public void setupInputHandler(final Stage inputStage, final String screenName){
		InputAdapter backKeyListener = new InputAdapter()
		{
			@Override
			public boolean keyDown(int keyCode)
			{
				// escape or back key
				if( keyCode == 131 || keyCode == 4 )
				{
					savePlayTime();
					resetScreen();
					disposeSounds();
					if(narration!=null){
						narration.dispose();
					}
					GameUtils.changeScreen(screenName, game, assets);
				}
				return true;
			}
		};
		InputMultiplexer im = new InputMultiplexer(inputStage, backKeyListener);
		Gdx.input.setInputProcessor(im);
	}
	public void addImage(Sprite backgroundTxt){
		com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable bgDrawable=new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(backgroundTxt);
		Image bgImage=new Image(bgDrawable);
		// The background sits at the world origin, sized as the sprite's own size times
		// GameUtils.getScale().
		bgImage.setBounds(GameUtils.getScaleX()*0, GameUtils.getScaleY()*0, (backgroundTxt.getWidth()*GameUtils.getScale()), (backgroundTxt.getHeight()*GameUtils.getScale()));
		overlay.addActor(bgImage);
	}
	/**
	 * Plays one clip and keeps it in narration so the exit paths can dispose it. When the clip
	 * ends, it is disposed and onNarrationFinished builds the book. If loading or playing throws,
	 * the message is printed and the book is not built.
	 */
	public void playNarration(String file){
		try {
			final Music clip = assets.loadMusic(assets.getAssetManager(screenName),file);
			clip.play();
			narration=clip;
			clip.setOnCompletionListener(new Music.OnCompletionListener() {
				public void onCompletion(Music sound) {
					sound.dispose();
					onNarrationFinished();
				}
			});
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}

	}
	@Override
	public void hide() {
	}

	@Override
	public void pause() {
		// Saves this session's time. resume restarts the clock, so paused time is not counted.
		savePlayTime();
	}

	@Override
	public void resume() {
		startTime=DateTime.now();
	}
	/**
	 * Reads the book's attributes array, where each entry is a page holding a unit list of items.
	 * Item names containing Btn are added once each, in first-seen order, to buttonNames.
	 * updatePages pairs page n with buttonNames[n-1], so a book needs at least as many distinct
	 * Btn names as pages. Items named spineMeshActor become skeleton actors, and every other item
	 * goes to addUnitItem.
	 */
	public void loadAttributes(){
		pageTab=new FlyingSpawner(buttonWidth, buttonHeight, random, true);
		JsonValue attributes=assets.loadJson(screenName, bookName).get("attributes");
		JsonValue.JsonIterator pageIterator=attributes.iterator();
		pageCount=attributes.size;
		for(int index=0;index<pageCount;index++){
			currentPage=pageIterator.next();
			FlyingSpawner tab=new FlyingSpawner(buttonWidth, buttonHeight, random, true);
			// page is the 0-based index passed to jumpToPage, while the maps below use index+1.
			final int page=index;
			tab.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener() {
				@Override
				public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// A tap turns off automatic page turning for the rest of the screen and
					// restarts the target page's clips from the first one.
					autoAdvance=false;
					soundIndex=0;
					pageView.jumpToPage(page);
				}
			});
			pageTabs.add(tab);
			// A fresh Group for each page. addSpineActor reads this field, so it is set before the
			// page's items are built.
			pageGroup=new Group();
			ArrayList<String> sounds=new ArrayList<String>();
			ArrayList<Actor> spines=new ArrayList<Actor>();
			Iterator it=currentPage.get("unit").iterator();
			while(it.hasNext()){
				currentItem=(JsonValue)it.next();
				if(currentItem.getString("itemName").contains("Btn")){
					buttonPrefix=currentItem.getString("itemName").split("Btn")[0];
					if(!buttonNames.contains(currentItem.getString("itemName"))){
						buttonNames.add(currentItem.getString("itemName"));
					}
				}else if(currentItem.getString("itemName").equalsIgnoreCase("spineMeshActor")){
					addSpineActor(currentItem, sounds, spines);
				}else{
					addUnitItem(currentItem, index, pageGroup, sounds, spines);
				}
			}
			pageView.addPage(pageGroup);
			pageView.setX(615+GameUtils.xOffset);
			if(!sounds.isEmpty()){
				soundsByPage.put(index+1, sounds);
			}
			if(!spines.isEmpty()){
				actorsByPage.put(index+1, spines);
			}
		}
		// Adding the carousel again moves it to the end of the stage's children. It then draws
		// above the back button and the tabs added after show.
		stage.addActor(pageView);
	}
	/**
	 * Builds a sprite item from itemName, given as the atlas name and then the sprite name
	 * separated by a space; width, height, flip, rotation and effect come from the item. The actor
	 * is named after the sprite, or spelling when the atlas name contains spelling, and that name
	 * decides how animateSpines moves it. Every item is added to spines, so each one is animated
	 * and reset with its page.
	 */
	protected void addUnitItem(JsonValue item,int order,Group group,final ArrayList<String> sounds,ArrayList<Actor> spines){
		String []names=item.getString("itemName").split(" ");
		String atlasName=names[0];
		String spriteName=names[1];
		FlyingSpawner itemObj=new FlyingSpawner(item.getFloat("width"), item.getFloat("height"),random, true);
		itemObj.setSprite(assets.loadAtlas(assets.getAssetManager(screenName), atlasName).createSprite(spriteName), true);
		itemObj.setActive(item.getBoolean("flip"));
		itemObj.setRotation(item.getInt("rotation"));

		if(item.getInt("rotation")!=0){
			GameUtils.rotateButton(itemObj, item.getInt("rotation"));
		}
		if(item.getString("effect")!=null){
			GameUtils.applyEffect(itemObj,item.getString("effect"));
		}
		if(item.getBoolean("flip")){
			// When flip is set, the sprite is replaced with a horizontally flipped copy of a newly
			// created sprite.
			itemObj.setSprite(GameUtils.applyFlip(new Sprite(assets.loadAtlas(assets.getAssetManager(screenName), atlasName).createSprite(spriteName)), "flipX"), true);
		}
		itemObj.setName(spriteName);
		if(atlasName.contains("spelling")){
			itemObj.setName("spelling");
		}
		itemObj.setOrigin(itemObj.getWidth() / 2f, itemObj.getHeight() / 2f);
		if(item.has("text")){
			itemObj.setText(assets.regularFont, item.getString("text"), true);
			itemObj.setTextLayout(225 , 700 , 510);
		}
		if(item.has("audio")){
			sounds.add(item.getString("audio"));
		}
		// "bg" items start 400 design units to the right and "spelling" items 400 up;
		// animateSpines moves them back by 400 scaled units, and each item's start position is
		// saved for resetSpines.
		if (itemObj.getName().equalsIgnoreCase("bg")) {
			// For example, a bg item with x 100 starts at 500*scaleX + xOffset and slides back to
			// 100*scaleX + xOffset.
			itemObj.setPosition((item.getInt("x")+400) * GameUtils.getScaleX()+GameUtils.xOffset, item.getInt("y")*GameUtils.getScaleY());
		}else if(itemObj.getName().equalsIgnoreCase("spelling")){
			itemObj.setPosition(item.getInt("x")*GameUtils.getScaleX()+GameUtils.xOffset, (item.getInt("y")+400)*GameUtils.getScaleY());
		}
		originalPositions.put(itemObj, new Vector2(itemObj.getX(),itemObj.getY()));
		group.addActor(itemObj);
		spines.add(itemObj);
	}
	/**
	 * Removes the intro buttons after a 0.1s fade, then builds the book. resetSize comes before
	 * loadAttributes, which sizes the tabs from buttonWidth and buttonHeight. pageTab is added
	 * after the per-page tabs so it draws above them. sideButtons is cleared at once because each
	 * removal action keeps its own reference.
	 */
	protected void onNarrationFinished(){
		for (final FlyingSpawner sideButton : sideButtons) {
			sideButton.addAction(Actions.sequence(Actions.fadeIn(0.1f), Actions.run(new Runnable() {
				@Override
				public void run() {
					sideButton.remove();
				}
			})));
		}
		resetSize();
		loadAttributes();
		for(FlyingSpawner tab : pageTabs){
			stage.addActor(tab);
		}
		stage.addActor(pageTab);
		sideButtons.clear();
	}
	/**
	 * For each page n from 1 to pageCount, the shared pageTab shows the current page with its
	 * _active sprite, and each other page's tab gets its _inactive sprite. Both sit at x = (615 +
	 * 192*n) scaled plus xOffset and y = 890 scaled. The checks below start a page's animations
	 * and clips once per page change and make the arrow on the last page.
	 */
	public void updatePages() {
		for(int index=1;index<=pageCount;index++ ){
			if(index==pageView.currentPageIndex()){
				if(index<buttonNames.size()){
					pageTab.setSprite(assets.loadAtlas(assets.getAssetManager(screenName), "sidescroller").createSprite(buttonNames.get(index-1)+"_active"), true);
					pageTab.addAction(Actions.fadeIn(0.5f));
					completedNames.add(buttonNames.get(index-1));
				}else{
					pageTab.setSprite(assets.loadAtlas(assets.getAssetManager(screenName), "sidescroller").createSprite(buttonNames.get(index-1)+"_active"), true);
					pageTab.addAction(Actions.fadeIn(0.5f));
					completedNames.add(buttonNames.get(index-1));
				}
				pageTab.setPosition((offsetX + (buttonWidth*index)) * GameUtils.getScaleX()+GameUtils.xOffset, GameUtils.getScaleY()*890);
			}else{
				pageTabs.get(index-1).setSprite(assets.loadAtlas(assets.getAssetManager(screenName), "sidescroller").createSprite(buttonNames.get(index-1)+"_inactive"), true);
				pageTabs.get(index-1).setPosition((offsetX + (buttonWidth*index)) * GameUtils.getScaleX()+GameUtils.xOffset, GameUtils.getScaleY()*890);
				if(completedNames.contains(buttonNames.get(index-1))){
					pageTabs.get(index-1).setColor(1, 1, 1, 1);
				}
			}
		}	
		// lastPage stays 0 until the carousel reports a nonzero page, so the first page starts on
		// the first frame that does.
		if(lastPage==0){
			lastPage=pageView.currentPageIndex();
			showPageSpines(pageView.currentPageIndex());
			playSoundsForPage(pageView.currentPageIndex());
		}
		if(lastPage!=pageView.currentPageIndex()){
			// All actors are reset before the new page's actors are animated, so their moves start
			// from the recorded positions.
			resetSpines();
			showPageSpines(pageView.currentPageIndex());
			playSoundsForPage(pageView.currentPageIndex());
			lastPage=pageView.currentPageIndex();
		}
		if(pageView.currentPageIndex()==pageCount){
			if(arrowShown==false){
				createArrowHint();
			}
		}
	}
	/**
	 * Clears this screen's assets and book JSON, disposes both stages and resets the page state
	 * and flags. isClearing stays set, so a clip completion still pending cannot start another
	 * clip. Callers run disposeSounds and dispose narration after this.
	 */
	protected void resetScreen(){
		assets.getAssetManager(screenName).clear();
		assets.unloadJson(screenName, bookName);
		stage.dispose();
		overlay.dispose();
		actorsByPage.clear();
		soundsByPage.clear();
		isNarrating=false;
		autoAdvance=true;
		arrowShown=false;
		isClearing=true;
		pageTabs.clear();
		buttonNames.clear();
		completedNames.clear();
		pageCount=0;
		isClearing=true;
		soundIndex=0;
	}
}
