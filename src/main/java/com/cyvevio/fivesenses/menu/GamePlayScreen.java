/*
 * Runs one activity session as a libGDX screen. Each round reads one entry of the activity's JSON
 * "attributes" array and places its units on a Stage: a background, an optional animated
 * character, cards and a prompt. A round ends once every card with a "pop" effect has been tapped.
 * show() builds the shared lists and calls nextRound(), which loads round one at once and each
 * later round after a 3 s timer. Once roundNumber passes roundCount, nextRound() schedules
 * teardown, marks the activity completed in preferences and calls GameUtils.changeScreen. Audio is
 * shared state: canPlayAudio gates single clips and two-clip sequences, while playingSounds tracks
 * queued clips so stopSounds() can halt them.
 */
package com.cyvevio.fivesenses.menu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.Timer;
import com.cyvevio.common.FlyingSpawner;
import com.cyvevio.common.GameUtils;
import com.cyvevio.common.SpineActor;
import com.cyvevio.fivesenses.app.FiveSensesGame;
import com.cyvevio.fivesenses.assets.AssetLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Random;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public class GamePlayScreen implements Screen {

	FiveSensesGame game;

	AssetLoader assets;

	Stage stage;

	String assetGroup = "GamePlay";

	/**
	 * Starts at -1 so that, in sequential order, the first increment in pickIndex yields 0, the
	 * first attributes entry.
	 */
	int currentIndex = -1;

	/**
	 * Number of rounds in the session; nextRound ends the session once roundNumber passes it, and
	 * pickIndex uses it to cap index selection.
	 */
	int roundCount;

	/**
	 * Incremented at the start of every nextRound call, so the first call from show() makes it 1.
	 */
	int roundNumber = 0;

	String activityType;

	Preferences prefs;

	Random random;

	/**
	 * Indices already drawn in random order, so that no attributes entry is picked twice while
	 * unused ones remain.
	 */
	ArrayList<Integer> usedIndices;

	/**
	 * The attributes entry chosen for the current round; loadUnits reads its "unit" array.
	 */
	JsonValue unitsValue;

	/**
	 * The unit loadUnits is processing; after the loop it still holds the last unit of the round.
	 */
	JsonValue currentUnit;

	/**
	 * Set when the screen is leaving; playSound and playAudioQueue check it so no new clip starts
	 * after teardown.
	 */
	boolean finished = false;

	ArrayList<FlyingSpawner> progressButtons;

	/**
	 * Counted in loadUnits from units whose effect is "pop"; the round advances when poppedCount
	 * reaches it.
	 */
	int totalPops;

	int poppedCount;

	ArrayList<FlyingSpawner> shuffledCards;

	ArrayList<FlyingSpawner> poppedCards;

	ArrayList<Vector2> shufflePositions;

	/**
	 * In "mcq" rounds this holds the clip names split from the card1 unit's audio field, played in
	 * order by playAudioQueue.
	 */
	ArrayList<String> audioQueue;

	int audioIndex = 0;

	/**
	 * Holds the internalValue of the last unit created that has one, so each card with that field
	 * overwrites it.
	 */
	String correctValue;

	String whiteValue;

	SpineActor spineActor;

	ArrayList<FlyingSpawner> whichTwoCards;

	String promptText;

	FlyingSpawner counterCard;
	
	private String promptAudio;

	/**
	 * For counting1, the JSON name "counting1" to "counting5", chosen once in round one and reused
	 * for every later round.
	 */
	String countingWord;

	/**
	 * A LinkedHashMap, so the missingShapes cards keep the order in which they were created.
	 */
	HashMap<FlyingSpawner, String> cardEffects;
	
	String order;
	
	/**
	 * startTime is reset in show() and resume(), so each recordElapsedTime measures from the later
	 * of the two.
	 */
	DateTime startTime,endTime;

	/**
	 * The constructor only stores its arguments; the stage and all lists are built in show().
	 * prefs refers to the same object as game.preferences.
	 */
	public GamePlayScreen(FiveSensesGame game, AssetLoader assets,String actType,
			int roundCount,String order) {
		this.game = game;
		this.assets = assets;
		this.activityType = actType;
		this.roundCount = roundCount;
		this.order=order;
		prefs = game.preferences;

	}

	@Override
	public void show() {

		// Must run first because it creates the stage that every later step adds actors to.
		setupViewport();
		random = new Random();
		usedIndices = new ArrayList<Integer>();
		progressButtons = new ArrayList<FlyingSpawner>();
		shuffledCards = new ArrayList<FlyingSpawner>();
		poppedCards = new ArrayList<FlyingSpawner>();
		shufflePositions = new ArrayList<Vector2>();
		// Created before nextRound, because loadUnits may call stopSounds and playAudioQueue on
		// it.
		playingSounds = new ArrayList();
		// whichTwoAreSame activity
		if (activityType.equalsIgnoreCase("whichTwoAreSame")) {
			whichTwoCards = new ArrayList<FlyingSpawner>();
		}

		if (activityType.equalsIgnoreCase("missingShapes")) {
			cardEffects = new LinkedHashMap<FlyingSpawner, String>();
		}

		audioQueue = new ArrayList<String>();

		addPreviousButton();
		nextRound();
		// Installed after the first round is built; the multiplexer gives the stage the first
		// chance at each event.
		setBackInput(stage, assetGroup);
		startTime=DateTime.now();

	}

	@Override
	public void render(float delta) {
		// Clears to transparent black each frame; stage.act() then advances actions and timers
		// before draw().
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act();
		stage.draw();

	}

	private void setupViewport() {

		// Keeps the design aspect ratio. For example, with a design size of 1600 by 900 and a 1920
		// by 900 window, viewportWidth is 1600*900/900 = 1600. The window is wider, so the world
		// becomes 1600 by 900; otherwise the width is kept and the height derived the same way.
		float viewportWidth = GameUtils.designWidth * Gdx.graphics.getHeight()
				/ GameUtils.designHeight;

		if (Gdx.graphics.getWidth() > viewportWidth) {

			stage = new Stage(
					new com.badlogic.gdx.utils.viewport.FitViewport(
							viewportWidth, Gdx.graphics.getHeight()));

		}
		else if (Gdx.graphics.getWidth() <= viewportWidth) {

			float viewPortHeight = GameUtils.designHeight
					* Gdx.graphics.getWidth() / GameUtils.designWidth;

			stage = new Stage(new com.badlogic.gdx.utils.viewport.FitViewport(
					Gdx.graphics.getWidth(),
					viewPortHeight));

		}

		// Centres the camera on the world so that its origin sits at the bottom-left corner of the
		// view.
		stage.getCamera().position.set(stage.getViewport().getWorldWidth() / 2,
				stage.getViewport().getWorldHeight() / 2, 0);

		// GameUtils receives the viewport before any actor is laid out with its scale getters.
		GameUtils.setScreenSize(stage.getViewport());

	}

	@Override
	public void resize(int width, int height) {

		// Same update-then-recentre step as setupViewport, so layout coordinates keep their origin
		// after a resize.
		stage.getViewport().update(width, height);

		stage.getCamera().position.set(stage.getViewport().getWorldWidth() / 2,
				stage.getViewport().getWorldHeight() / 2, 0);

	}

	@Override
	public void pause() {
		// Adds the time since startTime to preferences; resume() then resets startTime, so paused
		// time is not counted.
		recordElapsedTime();

	}

	protected void playSound(String audioName) {

		// Plays one clip at a time: the flag is cleared here and set again only by the completion
		// listener, so calls made while a clip plays are dropped. The clip is not added to
		// playingSounds, so stopSounds() does not stop it.
		if (!finished && canPlayAudio) {
			canPlayAudio = false;
			Music sound = assets.loadMusic(
					assets.getAssetManager(assetGroup), audioName);
			sound.play();
			sound.setOnCompletionListener(new Music.OnCompletionListener() {

				@Override
				public void onCompletion(Music music) {
					music.dispose();
					canPlayAudio = true;
				}
			});
		}
	}

	

	/**
	 * Loads both clips at once and starts the second from the first's completion listener.
	 * canPlayAudio is restored only after the second clip ends. Unlike playSound, this does not
	 * check finished.
	 */
	protected void playSoundSequence(String audio1, String audio2) {
		if (canPlayAudio) {
			canPlayAudio = false;

			final Music sound1 = assets.loadMusic(
					assets.getAssetManager(assetGroup), audio1);
			sound1.play();

			final Music sound2 = assets.loadMusic(
					assets.getAssetManager(assetGroup), audio2);
			sound1.setOnCompletionListener(new Music.OnCompletionListener() {

				@Override
				public void onCompletion(Music music) {
					music.dispose();

					sound2.play();

				}
			});

			sound2.setOnCompletionListener(new Music.OnCompletionListener() {

				@Override
				public void onCompletion(Music music) {
					sound2.dispose();
					canPlayAudio = true;

				}
			});
		}

	}

	protected void markCompleted() {
		// Writes only on the first completion; later completions find the key and leave both
		// flags, including the "_display" one, unchanged.
		if (!game.preferences.contains("FiveSenses_" + activityType)) {

			game.preferences.putBoolean("FiveSenses_" + activityType, true);
			game.preferences.putBoolean("FiveSenses_" + activityType
					+ "_display", false);
			game.preferences.flush();
		}

	}

	public void stopSounds() {
		// Only clips started by playAudioQueue are in this list. Each is stopped and disposed,
		// then the list is emptied.
		for (Music sound : playingSounds) {
			sound.stop();
			sound.dispose();
		}
		playingSounds.clear();
	}

	@Override
	public void resume() {
		startTime=DateTime.now();
	}

	@Override
	public void hide() {
		
		

	}

	public void setBackInput(final Stage backStage,
			final String assetGroup) {

		// Consumes every key that reaches it, because keyDown returns true whatever the keycode.
		InputAdapter backInput = new InputAdapter() {

			@Override
			public boolean keyDown(int keycode) {

				// escape or the Android back key
				if (keycode == 131
						|| keycode == 4) {

						recordElapsedTime();
						// Set only on this back-key path, not when leaving through the previous
						// button or the end of the session.
						GameUtils.useOffset=true;
					GameUtils.changeScreen(assetGroup, game,
							assets);

					// Set before the sounds stop, so a later playAudioQueue call starts nothing.
					finished = true;

					stopSounds();
					// Clears the stage and pending timers before the asset managers are cleared,
					// so no actor or task is left holding disposed assets.
					resetRound();
					assets.getAssetManager(assetGroup)
							.clear();
					assets.getAssetManager("Utils").clear();
					assets.unloadJson(assetGroup, activityType);
					backStage.dispose();
				}

				return true;
			}
		};

		InputMultiplexer backInputMultiplexer = new InputMultiplexer(backStage, backInput);

		Gdx.input
				.setInputProcessor(backInputMultiplexer);
	}

	public void showBackground(String backgroundName) {

		// Loads "backgrounds/<name>" and places it at the origin, scaled by GameUtils.getScale().
		// The stage draws in add order, so it lies behind only the actors added after it.
		Sprite sprite = assets
				.loadSprite(assetGroup, "backgrounds/"
						+ backgroundName);
		com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable background = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				sprite);
		Image backgroundActor = new Image(
				background);
		backgroundActor.setBounds(GameUtils.getScaleX() * 0,
				GameUtils.getScaleY() * 0,
				sprite.getWidth() * GameUtils.getScale(),
				sprite.getHeight()
						* GameUtils.getScale());
		stage.addActor(backgroundActor);

	}

	private void loadUnits(JsonValue activityData,
			int index) {

		// A fresh iterator is advanced index+1 times, so unitsValue ends on the entry at position
		// index. For example, index 2 calls next() three times and lands on the third entry.
		JsonValue.JsonIterator attributesItr = activityData.get("attributes").iterator();

		for (int i = 0; i <= index; i++) {
			unitsValue = attributesItr.next();
		}

		Iterator<JsonValue> unitItr = unitsValue
				.get("unit").iterator();

		while (unitItr.hasNext()) {
			currentUnit = unitItr.next();

				// Units named background or screenBackground supply the theme, prompt text and
				// prompt audio. A spineActor unit adds the character, and any other unit becomes a
				// card.
				if (!currentUnit.getString("itemName").equalsIgnoreCase(
						"background")
						&& !currentUnit.getString("itemName")
								.equalsIgnoreCase("screenBackground")) {
					if (currentUnit.getString("itemName").equalsIgnoreCase(
							"spineActor")) {
						showSpineActor(currentUnit
								.getString("spineName"), currentUnit
								.getFloat("stageX"), currentUnit
								.getFloat("stageY"), currentUnit
								.getFloat("width"), currentUnit
								.getFloat("height"));
					}

					else {
						
						// Pops are counted before the card is built, so totalPops is complete by
						// the time showCounter reads it.
						if(currentUnit.has("effect") && currentUnit.getString("effect") !=null){
						if(currentUnit.getString("effect").equalsIgnoreCase("pop"))
						totalPops++;
						}
						createCard(currentUnit);
						if (activityType.equalsIgnoreCase("mcq")) {
							// In mcq rounds only the unit whose itemName contains "card1" feeds
							// the queue. An audio field such as "a_b" queues clips a then b.
							if(currentUnit.has("audio") && currentUnit.getString("itemName").contains("card1")){
							String[] audios = currentUnit
									.getString("audio").split("_");
							for (String audioName : audios) {
								audioQueue.add(audioName);
							}
							}
						}
					}
				} else {

					showBackground(currentUnit.getString("theme"));
					if(currentUnit.has("text"))
					promptText=currentUnit.getString("text");
					if(currentUnit.has("audio"))
					promptAudio = currentUnit.getString("audio");

				}

		}
		// resetRound does not clear promptText, so a round whose background unit has no text shows
		// the previous round's prompt.
		if (promptText != null)
			showPrompt(promptText);
		if (activityType
				.equalsIgnoreCase("spotTheDifference")) {
			showCounter();
		}
		
		// Playback starts from audioIndex, which resetRound has set back to 0.
		if (!audioQueue.isEmpty()) {
			if (!playingSounds.isEmpty())
				stopSounds();
			playAudioQueue(audioQueue);
		}
		// Runs after every card exists, so all cards flagged Shuffle trade places among
		// themselves.
		shuffleCardPositions();

	}

	private void shuffleCardPositions() {

		// Collects the current positions of the shuffled cards, permutes them and hands them back.
		// For example, three cards at A, B and C might end at C, A and B.
		for (FlyingSpawner card : shuffledCards) {

			shufflePositions
					.add(new Vector2(card.getX(), card.getY()));

		}

		Collections.shuffle(shufflePositions);

		int index = 0;

		for (FlyingSpawner card : shuffledCards) {
			if (index < shufflePositions.size()) {

				card
						.setPosition(
								shufflePositions
										.get(index).x,
								shufflePositions.get(index).y);
				// The new position is also stored as the card's move target.
				card.targetX = card.getX();
				card.targetY = card.getY();
				index = index + 1;
			}
		}

	}

	private void playAudioQueue(final ArrayList<String> queue) {
		// Plays queue[audioIndex] and tracks it in playingSounds. Its completion listener disposes
		// it, advances the index and recurses. For a queue [a, b], a plays, then b, then
		// audioIndex is 2 and playback stops. The method ignores canPlayAudio.
		if (!finished) {
			final Music sound = assets.loadMusic(
					assets.getAssetManager(assetGroup),
					queue.get(audioIndex));
			sound.play();
			playingSounds.add(sound);
			sound.setOnCompletionListener(new Music.OnCompletionListener() {

				@Override
				public void onCompletion(Music music) {
					music.dispose();
					playingSounds.remove(music);
					audioIndex++;
					if (audioIndex < queue.size())
						playAudioQueue(queue);
				}
			});
		}

	}

	private void createCard(final JsonValue itemData) {

		// itemName has the form "atlas texture": "animals cat" loads sprite cat from atlas
		// animals. Without a space both names stay null, so the card's name is null.
		String[] spriteNames = itemData.getString("itemName").split(" ");

		String atlasName = null;
		String textureName = null;

		if (spriteNames.length > 1) {
			atlasName = spriteNames[0];
			textureName = spriteNames[1];
		}

		final FlyingSpawner card = new FlyingSpawner(
				itemData.getFloat("width"),
				itemData
						.getFloat("height"),
				new Random(), true);

		// A cardBackground is loaded as a standalone sprite named by the whole itemName instead of
		// from an atlas.
		if (itemData.getString("itemName")
				.equalsIgnoreCase("cardBackground"))
			card.setSprite(
					assets.loadSprite(
							assetGroup,
							itemData
									.getString("itemName")), true);
		else
			card.setSprite(assets.loadAtlas(
					assets.getAssetManager(assetGroup),
					atlasName).createSprite(textureName), true);

		// JSON coordinates are design units scaled to the screen; the horizontal offset is added
		// to x only.
		card.setPosition(itemData.getFloat("x")
				* GameUtils.getScaleX()
				+ GameUtils.xOffset,
				itemData.getFloat("y")
						* GameUtils.getScaleY());

		if (itemData.has("Shuffle"))
			if (itemData.getBoolean("Shuffle"))
				shuffledCards.add(card);

		card.setName(textureName);

		if (activityType.equalsIgnoreCase("missingShapes")) {
			// In missingShapes, each card with a non-empty effect is recorded in cardEffects. A
			// card whose name contains "_white" also sets whiteValue.
			if (itemData.getString("effect") != null
					&& !itemData.getString("effect")
							.equalsIgnoreCase("")) {
				if (card.getName().contains("_white"))
					whiteValue = itemData
							.getString("internalValue");
				
				cardEffects.put(card,
						itemData.getString("effect"));
				
			}
		}

		if (itemData.has("internalValue"))
			correctValue = itemData.getString(
					"internalValue");
		

		
		if (card.getName().contains("background")) {

		} else if(card.getName().contains("cardBackground")){
			
		}
		else
			if(card.getName().contains("container")){
				
			}
			
			

		// Centres the origin so that actions which scale or rotate the card pivot on its middle.
		card.setOrigin(card.getWidth() / 2.0F,
				card.getHeight() / 2.0F);

	
		if (itemData.has("flip")) {
			if (itemData.getBoolean("flip")) {
				
				// Flips a copy of the current sprite and sets that copy back on the card.
				card.setSprite(
						GameUtils.applyFlip(
								new Sprite(
										card.getSprite()),
								"flipX"), true);

			}
		}

		if (itemData.has("text")) {

			card.setText(assets.regularFont,
					itemData.getString("text"), true);
			card.setTextLayout(itemData.getFloat("textX"),
					itemData.getFloat("textY"),
					itemData
							.getFloat("textWidth"));
		}

		stage.addActor(card);

		card.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x,
					float y, int pointer, int button) {
				
				// Tapping card1 replays the mcq queue from its start, stopping any queued clips
				// first.
				if(card.getName().equalsIgnoreCase("card1")){
				audioIndex=0;
					if(!audioQueue.isEmpty()){

						if (!playingSounds.isEmpty())
							stopSounds();
				playAudioQueue(audioQueue);
					}

				}

			}

			@Override
			public void touchUp(InputEvent event, float x,
					float y, int pointer, int button) {

				// The effect runs on every tap. A pop card is counted only once, because of the
				// poppedCards check and because its touch is disabled right after.
				if (itemData
						.has("effect") ) {
					if(itemData.getString("effect")!=null &&
							!itemData.getString("effect").equalsIgnoreCase("")){
					GameUtils.applyEffect(card,
							itemData.getString("effect"));
					if (!poppedCards.contains(card)
							&& itemData.getString(
									"effect").equalsIgnoreCase(
									"pop")) {
						
						poppedCards.add(card);
						poppedCount++;

						card
								.setTouchable(Touchable.disabled);

						Random rand = new Random();
						int rightWrong = rand
								.nextInt(2);
						// Forced true so the praise clip plays even while an earlier single clip
						// still holds the flag.
						canPlayAudio = true;
						stopSounds();

						// A random 0 or 1 picks one of two praise clips; when the card has audio,
						// that clip plays first through playSoundSequence.
						if (rightWrong == 0) {
							if (itemData
									.has("audio")) {

								playSoundSequence(itemData
										.getString("audio"),
										"thatsamazing");

							} else
								playSound("thatsamazing");
						}
						if (rightWrong == 1) {
							if (itemData
									.has("audio")) {

								playSoundSequence(itemData
										.getString("audio"),
										"wow");

							} else
								playSound("wow");
						}
						// With totalPops 3, the third distinct pop makes poppedCount 3 and calls
						// nextRound.
						if (totalPops <= poppedCount) {

							nextRound();
						}

					}

					// shake
					if (itemData.getString(
							"effect").equalsIgnoreCase(
							"shake")) {
						stopSounds();
						Random rand = new Random();
						int rightWrong = rand
								.nextInt(2);

						
						if (rightWrong == 0) {
							if (itemData
									.has("audio")) {

								playSoundSequence(itemData
										.getString("audio"),
										"tryagain");

							} else
								playSound("tryagain");
						}
						if (rightWrong == 1) {
							if (itemData
									.has("audio")) {

								playSoundSequence(itemData
										.getString("audio"),
										"thatsincorrect");

							} else
								playSound("thatsincorrect");
						}

					}
				}

					

				} 

			}
		});

	}

	

	private void showSpineActor(String spineName,
			float x, float y, float width,
			float height) {

		spineActor = new SpineActor(x, y, width,
				height);

		spineActor.loadSkeleton(assets,
				assetGroup, spineName);

		// Starts fully transparent, then fades in over 0.2 s after a 0.3 s delay.
		spineActor.setColor(1, 1, 1, 0);

		spineActor
				.addAction(Actions.sequence(
						Actions.delay(0.3f),
						Actions.fadeIn(0.2f)));

		stage.addActor(spineActor);

	}

	private void showPrompt(String text) {

		// The prompt box starts at y 1220 design units and slides down to 960 in 0.5 s. The
		// matchLetterObj and identifyTheFruit prompts stay there.
		final FlyingSpawner prompt = new FlyingSpawner(
				600, 100, random, true);
		prompt.setSprite(
				assets.loadAtlas(
						assets.getAssetManager(assetGroup),
						"profileButton")
						.createSprite("textbox1"), true);
		prompt.setText(assets.regularFont, text, true);

		if (activityType.contains("matchLetterObj")) {

			prompt.setWidth(900
					* GameUtils.getScale());
			prompt.setHeight(100
					* GameUtils.getScale());

			prompt
					.setPosition(
							500
									* GameUtils.getScaleX()
									+ GameUtils.xOffset,
							1220
									* GameUtils.getScaleY());

			prompt.setTextLayout(-50, 75, 1000);
			prompt
					.addAction(Actions.sequence(Actions.moveTo(
							500
									* GameUtils.getScaleX()
									+ GameUtils.xOffset,
							960 * GameUtils.getScaleY(), 0.5f)));

		} else if (activityType
				.equalsIgnoreCase("identifyTheFruit")) {
			
			prompt.setWidth(700
					* GameUtils.getScale());
			prompt.setHeight(100
					* GameUtils.getScale());

			prompt
					.setPosition(
							600
									* GameUtils.getScaleX()
									+ GameUtils.xOffset,
							1220
									* GameUtils.getScaleY());
			

			prompt.setTextLayout(25, 75, 600);
			prompt
					.addAction(Actions.sequence(Actions.parallel(Actions
							.moveTo(
									600
											* GameUtils.getScaleX()
											+ GameUtils.xOffset,
									960 * GameUtils.getScaleY(),
									0.5f))));

		} else {
			
			// For other activities the box slides back up after 2.5 s. Here the start x omits
			// GameUtils.xOffset, while both move targets include it.
			prompt.setPosition(
					600 * GameUtils.getScaleX(),
					1220 * GameUtils.getScaleY());
			prompt.setTextLayout(50, 75, 500);

			prompt
					.addAction(Actions.sequence(Actions.sequence(

							Actions.moveTo(
									600
											* GameUtils.getScaleX()
											+ GameUtils.xOffset,
									960 * GameUtils.getScaleY(),
									0.5f),
							Actions.delay(2.5f),Actions.moveTo(
									600
											* GameUtils.getScaleX()
											+ GameUtils.xOffset,
											1220
													* GameUtils.getScaleY(),
									0.5f))));

		}
		stage.addActor(prompt);

	}

	private int pickIndex() {

		int range = 8;

		// The range depends on which counting file is loaded: counting1 and counting2 give 8,
		// counting3 and counting4 give 5, counting5 gives 6. Other activities draw from 0 to 19.
		if (activityType.equalsIgnoreCase("counting1")) {
			
			if(countingWord.contains("1") || countingWord.contains("2")){
				range = 8;
			}
			else if(countingWord.contains("3")){
				range=5;
			}else if(countingWord.contains("4")){
				range=5;
			}else if(countingWord.contains("5")){
				range=6;
			}else{
				range=0;
			}
			
			if(order.equalsIgnoreCase("random")){
			boolean searching=true;
			// draw until an unused index comes up or all rounds are used
			while(searching){
			// If every allowed index is already used once usedIndices holds roundCount entries,
			// the loop ends leaving currentIndex on a repeated index.
			currentIndex = random.nextInt(range);
			if(!usedIndices.contains(currentIndex)){
			
				usedIndices.add(currentIndex);
			break;
			}
			else
				if(usedIndices.size() == roundCount)
					searching=false;
			}
			
			}
			// Sequential order counts up from -1: with roundCount 3 the rounds get indices 0, 1
			// and 2.
			if(order.equalsIgnoreCase("sequential")){
				if(currentIndex<roundCount)
					currentIndex++;
			}
			
		}

		else {
			if(order.equalsIgnoreCase("random")){
				boolean searching=true;
			while(searching){
			currentIndex = random.nextInt(20);
			
			if(!usedIndices.contains(currentIndex)){
			
				usedIndices.add(currentIndex);
			break;
			}
			
			else
				if(usedIndices.size() == roundCount)
					searching=false;
				}
			}
			
			if(order.equalsIgnoreCase("sequential")){
				if(currentIndex<roundCount)
					currentIndex++;
			}
		}

		return currentIndex;

	}

	private void resetRound() {

		// Clears every actor (cards, prompt and buttons alike) and cancels pending Timer tasks.
		// playingSounds is emptied without stopping its clips.
		poppedCards.clear();
		shufflePositions.clear();
		shuffledCards.clear();
		totalPops = 0;
		poppedCount = 0;
		stage.clear();
		playingSounds.clear();
		audioQueue.clear();
		Timer.instance().clear();
		audioIndex = 0;

	}

	private void nextRound() {

		roundNumber++;

		// Past the last round the character plays its jump animation, and teardown follows 2 s
		// later. Neither loading branch below runs in this case.
		if (roundNumber > roundCount) {

			if(!activityType.equalsIgnoreCase("whichTwoAreSame") && spineActor!=null)
		spineActor.setAnimations("garden_jump", "garden_general");
			
			
			Timer.schedule(new Timer.Task() {

				@Override
				public void run() {

					recordElapsedTime();
					resetRound();
					assets.getAssetManager(
							assetGroup).clear();
					assets.getAssetManager("Utils").clear();
					assets.unloadJson(assetGroup,
							activityType);
					// Runs after the asset managers are cleared but before the screen changes, so
					// completion is recorded on every normal finish.
					markCompleted();

					finished = true;

					stopSounds();
					stage.dispose();

					GameUtils.changeScreen(
							assetGroup, game, assets);

				}

			}, 2.0f);

		}

		if (roundNumber == 1) {

			if (activityType.equalsIgnoreCase("counting1")) {
				
				// The cheer runs only if a spine actor already exists at this point, since
				// loadUnits creates one only later in this branch.
				if (spineActor != null) {
				spineActor.addAction(Actions.run(new Runnable() {
					
					

					@Override
					public void run() {
						
						spineActor.setAnimations("garden_jump", "garden_general");
						
						int rightWrong = new Random().nextInt(2);
				
						if (rightWrong == 0) {
					Music sound = assets.loadMusic(
							assets.getAssetManager(assetGroup),
							"awesome");
					sound.play();
					sound.setOnCompletionListener(new Music.OnCompletionListener() {
						
						@Override
						public void onCompletion(Music music) {
							music.dispose();
							
							
						}
					});
		}
				if (rightWrong == 1) {
					Music sound = assets.loadMusic(
							assets.getAssetManager(assetGroup),
							"goodjob");
					sound.play();
					sound.setOnCompletionListener(new Music.OnCompletionListener() {

						@Override
						public void onCompletion(Music music) {
							music.dispose();
							

							
						}
					});
				}
				
					}
				}));
				}
				// Chosen before loadUnits, because pickIndex reads countingWord to set its range.
				countingWord = pickCountingWord();

				loadUnits(
						assets.loadJson(assetGroup,
								countingWord),
								pickIndex());

			} else
				loadUnits(
						assets.loadJson(assetGroup,
								activityType),
								pickIndex());

			addPreviousButton();
			addProgressButtons(roundCount, roundNumber);
		} else if (roundNumber <= roundCount && roundNumber != 1) {
			// The 3 s delay lets the last pop's feedback play over the old cards before resetRound
			// clears them.
			Timer.schedule(new Timer.Task() {

				@Override
				public void run() {

					resetRound();

					if (activityType
							.equalsIgnoreCase("counting1")) {

						loadUnits(
								assets.loadJson(
										assetGroup,
										countingWord),
								pickIndex());

					} else
						loadUnits(
								assets.loadJson(
										assetGroup,
										activityType),
								pickIndex());

					addPreviousButton();
					addProgressButtons(roundCount,
							roundNumber);

				}

			}, 3.0f);

		}

	}

	private String pickCountingWord() {

		// Yields "counting1" to "counting5", from nextInt(5) + 1.
		countingWord = "counting"
				+ (new Random().nextInt(5) + 1);

		return countingWord;

	}

	private void showCounter() {

		counterCard = new FlyingSpawner(200, 100,
				new Random(), true);
		counterCard.setPosition(1800
				* GameUtils.getScaleX()
				+ GameUtils.xOffset,
				1500 * GameUtils.getScaleY());
		
			// The text is set once, at creation, to totalPops for the round.
			counterCard.setText(assets.regularFont,
					"" + totalPops, true);
			counterCard.setTextLayout(0, 10, 200);

		stage.addActor(counterCard);

	}

	private void addPreviousButton() {
		final FlyingSpawner previousButton = new FlyingSpawner(
				150, 150, new Random(), true);
		previousButton
				.setSprite(assets
						.loadAtlas(
								assets.getAssetManager(assetGroup),
								"buttons")
						.createSprite("previous"), true);
		// Starts 200 px above the top of the window and slides to 930 design units in 0.5 s.
		previousButton.setPosition(
				75 * GameUtils.getScaleX(),
				Gdx.graphics.getHeight() + 200);
		stage.addActor(previousButton);
		previousButton.setOrigin(previousButton.getWidth() / 2,
				previousButton.getHeight() / 2);
		previousButton
				.addAction(Actions.moveTo(
						75 * GameUtils.getScaleX(),
						930 * GameUtils.getScaleY(), 0.5f));
		previousButton
				.addListener(new ClickListener() {

					@Override
					public void clicked(InputEvent event,
							float x, float y) {

						// Tears down in the same order as the end of the session, but without
						// markCompleted, so leaving early records time but not completion.
						recordElapsedTime();
						stopSounds();
						resetRound();
						finished = true;
						assets.getAssetManager(
								assetGroup).clear();
						assets.getAssetManager("Utils")
								.clear();
						assets.unloadJson(assetGroup,
								activityType);
						stage.dispose();

						GameUtils.changeScreen(
								assetGroup, game, assets);

					}

				});

	}

	/**
	 * Adds the per-round buttons faded to transparent, then fades them in after 1.5 s. progressButtons
	 * keeps growing across rounds because it is never cleared.
	 */
	private ArrayList<FlyingSpawner> addProgressButtons(int roundCount,
			int roundNumber) {

		for (final FlyingSpawner card : GameUtils
				.createButtons(roundCount, roundNumber,
						assets)) {

			stage.addActor(card);
			card.setColor(1, 1, 1, 0);
			card.setOrigin(card.getWidth() / 2,
					card.getHeight() / 2);
			card
					.addAction(Actions.sequence(Actions.delay(1.5f),
							Actions.fadeIn(0.1f)));

			progressButtons.add(card);

		}

		return progressButtons;

	}
	/**
	 * Clips started by playAudioQueue, so stopSounds can halt them.
	 */
	ArrayList<Music> playingSounds;
	/**
	 * Cleared while playSound or playSoundSequence holds the audio, and set again by their
	 * completion listeners.
	 */
	boolean canPlayAudio = true;
	
	private void recordElapsedTime(){
	// Runs only on Android. It adds the seconds since startTime to the "MCQ" preference, whatever
	// the activityType.
	if(Gdx.app.getType() == Application.ApplicationType.Android)
		{
			endTime = DateTime.now();

			int elapsedSeconds = Seconds.secondsBetween(
					startTime,endTime).getSeconds();

			System.out.println("Pref : "+prefs);

			// the stored value has the form "<seconds> Seconds"
				if(prefs.contains("MCQ")){
					
					String storedTimeString = prefs
							.getString("MCQ");
					// Strips the suffix and adds the new seconds: a stored "40 Seconds" plus 25
					// elapsed becomes "65 Seconds".
					storedTimeString = storedTimeString
							.replace(" Seconds", "");
					int storedTime = Integer.parseInt(storedTimeString);
					prefs.putString("MCQ", (elapsedSeconds
							+ storedTime
							+ " Seconds"));
				}
				else
					prefs.putString("MCQ", elapsedSeconds +" Seconds");
				System.out.println("Pref : "+prefs.get());

			prefs.flush();

		}
		
	}

}
