/*
 * Runs the menu screen in one of two modes chosen by the constructor flag. In intro mode it lays
 * out a spine character and hidden picture items, and slides the character up into place. It then
 * plays each item's clip and pulse one after another. After ten seconds it slides everything down
 * and opens the photo book. In question mode it lays out tappable items whose names pick the next
 * screen. show builds the stage, then input, background and scene, in that order; render keeps the
 * spine batches on the stage camera, and leaving by key or tap clears the shared preference
 * references.
 */
package com.cyvevio.fivesenses.menu;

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
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.Timer;
import com.cyvevio.common.FlyingSpawner;
import com.cyvevio.common.GameUtils;
import com.cyvevio.common.SpineActor;
import com.cyvevio.fivesenses.app.FiveSensesGame;
import com.cyvevio.fivesenses.assets.AssetLoader;
import com.cyvevio.fivesenses.carousel.PhotoBookScreen;
import com.cyvevio.fivesenses.prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class MainMenuScreen implements Screen {

    /**
     * These fields are static, so every instance shares the app and preferences passed to the
     * latest constructor; openScreen hands mainApp on to the next screen.
     */
    public static FiveSensesGame mainApp;
    public static Preferences profilePrefs;
    String sceneName = "MainMenu";
    Stage stage;
    Random random;
    JsonValue layoutData;
    JsonValue currentUnit;
    int unitCount;
    Group unitGroup;
    /**
     * Picture items of the intro layout, in layout order; animateNext walks this list by
     * itemIndex.
     */
    ArrayList<FlyingSpawner> items;
    /**
     * Only one reference is kept, so if a layout holds several spine entries, the last one read is
     * the one that runIntro and the ten-second timer move.
     */
    SpineActor spineActor;
    /**
     * Batches of the spine actors; render points each one at the stage camera before every draw.
     */
    ArrayList<PolygonSpriteBatch> spineBatches;
    int pendingIndex = -1;
    boolean active = true;
    /**
     * Target position of the spine actor in world units, set in addLayoutItem and read by runIntro
     * and the exit slide.
     */
    float spineX = 0, spineY = 0;
    /**
     * Position of the next item to animate; the callback at the end of each item's pulse advances
     * it.
     */
    int itemIndex = 0;

    AssetLoader assets;
    boolean introMode;

    public MainMenuScreen(FiveSensesGame app, AssetLoader assetLoader, Preferences prefs, boolean introMode) {
        MainMenuScreen.mainApp = app;
        this.assets = assetLoader;
        MainMenuScreen.profilePrefs = prefs;
        this.introMode = introMode;

        // Music starts in the constructor, not in show, and loops at 0.02 of full volume; looping
        // is set before play so the track restarts instead of stopping.
        assets.backgroundMusic.setLooping(true);
        assets.backgroundMusic.play();
        assets.backgroundMusic.setVolume(0.02f);
    }

    /**
     * Moves the spine actor from where addLayoutItem placed it up to (x, y) over 0.5 s, waits 2 s,
     * then starts the item chain, so the first item begins about 2.5 s after buildScene while the
     * exit timer is already running. items must hold at least one entry, because animateNext reads
     * index itemIndex at once.
     */
    private void runIntro(final SpineActor spineActor, final float x, final float y,
                          final ArrayList<FlyingSpawner> items) {
        playSound("herearethe5senses");

        spineActor.addAction(Actions.sequence(Actions.moveTo(x, y, 0.5f),
                Actions.delay(2f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        animateNext(items);
                    }
                })));
    }

    /**
     * Loads a clip by name from this scene's asset manager and plays it once; the listener
     * disposes the clip when it ends. Any failure, such as a missing clip, is only printed, so
     * callers like animateNext go on with their animations in silence.
     */
    private void playSound(String name) {
        try {
            Music music = assets.loadMusic(assets.getAssetManager(sceneName), name);
            music.play();
            music.setOnCompletionListener(new Music.OnCompletionListener() {
                @Override
                public void onCompletion(Music music) {
                    music.dispose();
                }
            });
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Builds a stage whose world keeps the design aspect ratio and fits the window. A window wider
     * than that ratio keeps its full height and takes a width from the ratio; otherwise it keeps
     * its full width and takes a height from the ratio. Example: a 1280 by 720 design in a 2400 by
     * 1080 window gives tempDesignWidth = 1280 * 1080 / 720 = 1920, which is less than 2400, so
     * the world is 1920 by 1080 with bars at the sides.
     */
    private void setupStage() {

        float tempDesignWidth = GameUtils.designWidth * Gdx.graphics.getHeight()
                / GameUtils.designHeight;
        if (Gdx.graphics.getWidth() > tempDesignWidth) {
            stage = new Stage(new com.badlogic.gdx.utils.viewport.FitViewport(tempDesignWidth, Gdx.graphics.getHeight()));
        } else if (Gdx.graphics.getWidth() <= tempDesignWidth) {

            float tempDesignHeight = GameUtils.designHeight * Gdx.graphics.getWidth()
                    / GameUtils.designWidth;
            stage = new Stage(new com.badlogic.gdx.utils.viewport.FitViewport(Gdx.graphics.getWidth(), tempDesignHeight));
        }
        // Centres the camera so world (0, 0) is the bottom-left corner; GameUtils receives this
        // viewport before any layout code reads its scale values or xOffset.
        stage.getCamera().position.set(stage.getViewport().getWorldWidth() / 2, stage.getViewport().getWorldHeight() / 2, 0);
        GameUtils.setScreenSize(stage.getViewport());
    }

    @Override
    public void show() {
        // One Random is shared by every FlyingSpawner built in this scene.
        random = new Random();
        spineBatches = new ArrayList<PolygonSpriteBatch>();
        // The stage must exist before input, background and scene use it, and items and
        // spineBatches must be fresh lists before buildScene fills them.
        setupStage();
        items = new ArrayList<FlyingSpawner>();
        setupInput(stage, sceneName);
        addBackground(assets.loadSprite(sceneName, "backgrounds/background"));
        buildScene();
    }

    @Override
    public void render(float delta) {
        // stage.act() takes its delta from Gdx.graphics itself, so the frame's delta argument
        // plays no part here.
        Gdx.gl.glClearColor(0, 0, 0, 0);
        // color buffer bit
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act();
        // Spine actors draw through their own batches, so each one gets the stage camera's matrix
        // every frame before draw to line up with the rest of the stage, also after a resize.
        for (PolygonSpriteBatch batch : spineBatches) {
            batch.setProjectionMatrix(stage.getCamera().combined);
        }
        stage.draw();

    }

    @Override
    public void resize(int width, int height) {
        // The viewport is updated without centring the camera, so the next line re-centres it on
        // the world, as setupStage does.
        stage.getViewport().update(width, height);
        stage.getCamera().position.set(stage.getViewport().getWorldWidth() / 2, stage.getViewport().getWorldHeight() / 2, 0);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    /**
     * The stage comes first in the multiplexer, so actors see input before the key handler;
     * keyDown returns true for every key, which consumes it.
     */
    public void setupInput(final Stage stage, final String scene) {
        InputAdapter inputAdapter = new InputAdapter() {

            @Override
            public boolean keyDown(int keycode) {
                // escape or back key
                if (keycode == 131 || keycode == 4) {
                    // Leaving frees this scene's asset manager and layout JSON, then the stage and
                    // the shared preference references, and only then asks the app to exit.
                    assets.getAssetManager(scene).dispose();
                    assets.unloadJson(scene, "MainMenu");
                    stage.dispose();
                    clearSessionData();
                    Gdx.app.exit();
                }
                return true;
            }
        };
        InputMultiplexer inputMultiplexer = new InputMultiplexer(stage, inputAdapter);
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    /**
     * Places the sprite at the world origin, with its size multiplied by the uniform GameUtils
     * scale. It is added before buildScene, so the unit group draws over it.
     */
    public void addBackground(Sprite image) {
        com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable sprite = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(image);
        Image spriteActor = new Image(sprite);
        spriteActor.setBounds(0 * GameUtils.getScaleX(), 0 * GameUtils.getScaleY(), image.getWidth()
                * GameUtils.getScale(), image.getHeight() * GameUtils.getScale());
        stage.addActor(spriteActor);
    }

    /**
     * Builds one intro entry. A spine entry sets spineX and spineY from the scaled x and y, with
     * the x offset added to x only. Any other entry is a picture item whose itemName holds an
     * atlas name and an image name separated by a space.
     */
    protected void addLayoutItem(JsonValue layoutItemData, int layers, Group layerGroup) {

        if (layoutItemData.getString("itemName").equalsIgnoreCase("spineActor")
                || layoutItemData.getString("itemName").equalsIgnoreCase("spineMeshActor")) {
            spineX = layoutItemData.getFloat("x") * GameUtils.getScaleX() + GameUtils.xOffset;
            spineY = layoutItemData.getFloat("y") * GameUtils.getScaleY();
            spineActor = new SpineActor(0, 0, layoutItemData.getFloat("width"),
                    layoutItemData.getFloat("height"));
            // Starts 200 scaled units below its target; runIntro later moves it up to (spineX,
            // spineY).
            spineActor.setPosition(spineX, spineY - 200 * GameUtils.getScaleY());
            spineActor.loadSkeleton(assets, sceneName, layoutItemData.getString("spineName"));
            layerGroup.addActor(spineActor);
            spineBatches.add(spineActor.getBatch());
        } else {
            // itemName needs a space; without one, index 1 of the split does not exist and this
            // throws.
            String nameAtlas = layoutItemData.getString("itemName").split(" ")[0];
            String nameImage = layoutItemData.getString("itemName").split(" ")[1];
            final FlyingSpawner item = new FlyingSpawner(layoutItemData.getFloat("width"),
                    layoutItemData.getFloat("height"), random, true);
            item.setSprite(assets.loadAtlas(assets.getAssetManager(sceneName), nameAtlas).createSprite(nameImage),
                    true);
            item.setPosition(layoutItemData.getInt("x") * GameUtils.getScaleX() + GameUtils.xOffset,
                    layoutItemData.getInt("y") * GameUtils.getScaleY());
            // The name carries the audio clip key that animateNext passes to playSound.
            item.setName(layoutItemData.getString("audio"));
            item.setOrigin(item.getWidth() / 2, item.getHeight() / 2);
            // Items start fully transparent; animateNext fades each one in when its turn comes.
            item.setColor(1, 1, 1, 0);
            layerGroup.addActor(item);
            items.add(item);
        }
    }

    /**
     * Switches the application's screen by alias, ignoring case. Only photobook and mcq are
     * handled; any other alias leaves the current screen in place.
     */
    protected void openScreen(String alias) {
        if (alias.equalsIgnoreCase("photobook")) {
            ((Game) Gdx.app.getApplicationListener()).setScreen(new PhotoBookScreen(mainApp,
                    assets, "photobook"));
        }
        if (alias.equalsIgnoreCase("mcq")) {
            ((Game) Gdx.app.getApplicationListener()).setScreen(new GamePlayScreen(mainApp, assets, "mcq",
                    5, "random"));
        }
    }

    /**
     * Plays the current item's clip, then fades the item in over 0.1 s and pulses it to 1.2 times
     * its size and back over 1 s, about 1.1 s per item. The run step then advances itemIndex and
     * starts the next item, so items go strictly one after another; with four items the last pulse
     * ends about 4.4 s after the first begins.
     */
    protected void animateNext(final ArrayList<FlyingSpawner> items) {
        FlyingSpawner item = items.get(itemIndex);
        playSound(item.getName());
        item.addAction(Actions.sequence(Actions.fadeIn(0.1f), Actions.scaleTo(1.2f, 1.2f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        itemIndex++;
                        if (itemIndex < items.size()) {
                            animateNext(items);
                        }
                    }
                })));
        if (itemIndex >= items.size()) {
            itemIndex = 0;
        }
    }

    /**
     * Builds one question entry. Width and height are read as strings and parsed, so they must be
     * integer text or Integer.valueOf throws. The item's name is its questionName, which the tap
     * handler passes to openScreen, so only photobook or mcq lead to another screen.
     */
    protected void addQuestionItem(boolean introMode,
                                   JsonValue layoutItemData, int layers, Group layerGroup) {
        String nameAtlas = layoutItemData.getString("itemName").split(" ")[0];
        String nameImage = layoutItemData.getString("itemName").split(" ")[1];
        final FlyingSpawner item = new FlyingSpawner(
                Integer.valueOf(layoutItemData.getString("width")), Integer.valueOf(layoutItemData
                .getString("height")), random, true);
        item.setSprite(assets.loadAtlas(assets.getAssetManager(sceneName), nameAtlas).createSprite(nameImage), true);
        item.setPosition(layoutItemData.getInt("x") * GameUtils.getScaleX() + GameUtils.xOffset,
                layoutItemData.getInt("y") * GameUtils.getScaleY());
        item.setName(layoutItemData.getString("questionName"));
        item.setOrigin(item.getWidth() / 2, item.getHeight() / 2);

        if (layoutItemData.has("text")) {
            item.setText(assets.boldFont, layoutItemData.getString("text"), true);
            item.setTextLayout(100, 0, 600);
        }
        layerGroup.addActor(item);
        // Only question items get a click listener; introMode is false on this path, so it always
        // applies here.
        if (!introMode) {
            item.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener() {

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    openScreen(item.getName());
                    stage.dispose();
                    clearSessionData();
                }
            });
        }
    }

    public void buildScene() {
        // introMode chooses the intro layout "MainMenu"; otherwise the question layout "MainMenu1"
        // is loaded.
        String filename = introMode ? "MainMenu" : "MainMenu1";
        // The attributes array lists layers, and each layer object carries a unit array of
        // entries; entries are added in file order, so later ones draw over earlier ones.
        JsonValue layers = assets.loadJson(sceneName, filename).get(
                "attributes");

        JsonValue.JsonIterator iterator = layers.iterator();
        // unitCount is the number of layers, and the loop pulls exactly that many from the
        // iterator.
        unitCount = layers.size;
        // One group holds the items of every layer, in layer order, and is added to the stage below.
        unitGroup = new Group();
        for (int layerCount = 0; layerCount < unitCount; layerCount++) {
            layoutData = iterator.next();
            Iterator<JsonValue> iter = layoutData.get("unit").iterator();
            while (iter.hasNext()) {
                currentUnit = iter.next();
                if (introMode) {
                    addLayoutItem(currentUnit, layerCount, unitGroup);
                } else {
                    addQuestionItem(introMode, currentUnit, layerCount, unitGroup);
                }
            }
        }
        stage.addActor(unitGroup);
        // The exit timer starts now, together with runIntro. After 10 s the actor and the group
        // slide 1200 units down over 1 s, and the photo book opens when the group's slide ends.
        // With the 2.5 s start and 1.1 s per item, up to six items finish before the slide (2.5 +
        // 6 * 1.1 = 9.1 s).
        if (introMode) {
            runIntro(spineActor, spineX, spineY, items);
            Timer.schedule(new Timer.Task() {

                @Override
                public void run() {
                    spineActor.addAction(Actions.moveTo(spineX, spineY - 1200f, 1f));
                    unitGroup.addAction(Actions.sequence(Actions.moveTo(0f, -1200f, 1f), Actions.run(new Runnable() {

                        @Override
                        public void run() {
                            openScreen("photobook");
                        }
                    })));
                }
            }, 10f);
        }

    }

    /**
     * Nulls the five static preference references in PreferenceStore; AndroidSplashScreen treats a
     * null userPrefs as no stored choice and shows its default image.
     */
    protected void clearSessionData() {
        PreferenceStore.userPrefs = null;
        PreferenceStore.gamePrefs = null;
        PreferenceStore.settingsPrefs = null;
        PreferenceStore.progressPrefs = null;
        PreferenceStore.debugPrefs = null;
    }

}
