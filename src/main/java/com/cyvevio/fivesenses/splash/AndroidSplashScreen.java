/*
 * Shows one splash image centred in the window, chosen from a value in the user preferences, then
 * hands over to the main menu in intro mode. show loads the image, queues its fade in, hold and
 * fade out, and starts loading the launch screen's assets; the last action sets finished. render
 * draws the stage each frame and, once finished is true, frees the texture, sets the menu screen
 * with the profile preferences and frees the stage.
 */
package com.cyvevio.fivesenses.splash;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Base64Coder;
import com.cyvevio.fivesenses.app.FiveSensesGame;
import com.cyvevio.fivesenses.assets.AssetLoader;
import com.cyvevio.fivesenses.prefs.PreferenceStore;
import com.cyvevio.fivesenses.menu.MainMenuScreen;

public class AndroidSplashScreen implements Screen {

    /**
     * Set only by the last step of the image's action sequence; render polls it every frame.
     */
    public boolean finished = false;
    String launchScreenName = "LaunchSplashScreenAndroid";
    private Stage stage;
    private Image image;
    Texture texture;
    boolean started = false;
    String imageName;
    AssetLoader assets;
    FiveSensesGame app;

    public AndroidSplashScreen(FiveSensesGame app, AssetLoader assetLoader) {
        this.assets = assetLoader;
        this.app = app;
    }

    @Override
    public void show() {

        stage = new Stage();

        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();

        // The path is data/imagesForSplashScreen/ plus the chosen name plus .png, so every name
        // chooseSplashImage can return needs a matching file there.
        texture = new Texture(Gdx.files.internal("data/imagesForSplashScreen/"
                + chooseSplashImage() + ".png"));
        image = new Image(texture);
        image.setWidth(image.getWidth());
        image.setHeight(image.getHeight());
        // The image keeps its texture size in pixels and is centred on the window size read above.
        image.setPosition(width / 2 - image.getWidth() / 2, height / 2 - image.getHeight() / 2);
        image.getColor().a = 0;
        // Timeline: 0.5 s wait, 0.5 s fade in, 2.2 s hold and 0.5 s fade out, so finished is set
        // about 3.7 s after show.
        image.addAction(Actions.delay(0.5f,
                Actions.sequence(Actions.fadeIn(0.5f),
                        Actions.delay(2.2f, Actions.fadeOut(0.5f)),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                finished = true;
                            }
                        }))));
        stage.addActor(image);
        // Loading of the launch screen's assets starts here, while the splash plays.
        assets.loadScreenAssets(launchScreenName);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        // color buffer bit
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act();
        stage.draw();

        // The menu screen is set before this stage is disposed, and the texture is freed first
        // since nothing draws it after this frame.
        if (finished) {
            texture.dispose();
            ((Game) Gdx.app.getApplicationListener())
                    .setScreen(new MainMenuScreen(app, assets, Gdx.app
                            .getPreferences("EducitingProfile_1_Details"), true));
            stage.dispose();
        }
    }

    @Override
    public void resize(int width, int height) {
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
     * Reads System1 from PreferenceStore.userPrefs, which holds a Base64-encoded name. It compares
     * that value, ignoring case, with the Base64 encoding of each of four fixed names, and returns
     * the matching plain name, also keeping it in imageName. A null userPrefs, as after
     * MainMenuScreen clears the session data, or a value that matches none of the four gives the
     * same default as the first name.
     */
    public String chooseSplashImage() {
        Preferences preferenceManager = PreferenceStore.userPrefs;
        System.out.println(preferenceManager);
        if (preferenceManager != null) {

            System.out.println(preferenceManager.getString("System1"));
            if (preferenceManager.getString("System1").equalsIgnoreCase(
                    Base64Coder.encodeString("educiting"))) {
                imageName = "educiting";
                System.out.println("LS: imageName IF1:" + imageName);
            } else if (preferenceManager.getString("System1").equalsIgnoreCase(
                    Base64Coder.encodeString("udgam"))) {
                imageName = "udgam";
                System.out.println("LS: imageName IF2:" + imageName);
            } else if (preferenceManager.getString("System1").equalsIgnoreCase(
                    Base64Coder.encodeString("bubbleblue"))) {
                imageName = "bubbleblue";
                System.out.println("LS: imageName IF2:" + imageName);
            } else if (preferenceManager.getString("System1").equalsIgnoreCase(Base64Coder.encodeString("littlewonderz"))) {
                imageName = "littlewonderz";
                System.out.println("LS: imageName IF2:" + imageName);
            } else {
                imageName = "educiting";
                System.out.println("LS: imageName Else:" + imageName);
            }
        } else {
            imageName = "educiting";
        }
        return imageName;
    }
}
