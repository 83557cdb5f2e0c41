/*
 * Shows a fixed splash image centred in the window and, on desktop, stores launch dates in the
 * SetupData preferences before moving on. The image's action sequence fades it in, runs
 * recordLaunchDate and sets setupDone, then waits, fades out and sets finished. render polls
 * finished and, on desktop, opens the main menu in intro mode when setupDone is set, or exits the
 * app otherwise. Dates are kept as Base64-encoded text.
 */
package com.cyvevio.fivesenses.splash;

import com.badlogic.gdx.Application;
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
import com.cyvevio.fivesenses.menu.MainMenuScreen;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DesktopSplashScreen implements Screen {

    /**
     * Set by the final step of the image's sequence, after the step that sets setupDone, so on
     * desktop setupDone is already decided when render sees this flag.
     */
    public boolean finished = false;
    String launchScreenName = "LaunchSplashScreenDesktop";
    private Stage stage;
    private Image image;
    Texture texture;
    /**
     * True only after recordLaunchDate returns on desktop; render uses it to choose between
     * opening the menu and exiting.
     */
    boolean setupDone = false;
    AssetLoader assets;
    FiveSensesGame app;

    public DesktopSplashScreen(FiveSensesGame app, AssetLoader assetLoader) {
        this.assets = assetLoader;
        this.app = app;
    }

    // keeps the later of the two stored dates in system2, then stores today's date in system3
    private void recordLaunchDate(Preferences prefs) {
        // Dates are written as day, full month name and year in the default locale, then
        // Base64-encoded before storage.
        String calendarInstance = new SimpleDateFormat("dd MMMM yyyy")
                .format(new Date());
        // Worked case: on first launch system2 is missing, so both keys get today. Later, if
        // system2 decodes to day 1 and system3 to day 5, day 1 is earlier, so system2 takes day 5
        // and system3 then becomes today. If system3 is the earlier one, system2 stays as it is.
        if (!prefs.contains("system2")) {
            prefs.putString("system2", Base64Coder.encodeString(calendarInstance));
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy");
            try {
                Date date1 = formatter.parse(Base64Coder.decodeString(prefs.getString("system2")));
                Date date2 = formatter.parse(Base64Coder.decodeString(prefs.getString("system3")));
                // Date.compareTo returns -1 exactly when date1 is earlier, so only then does
                // system2 take system3's stored value.
                if (date1.compareTo(date2) == -1) {
                    prefs.putString("system2", prefs.getString("system3"));
                }
            } catch (ParseException e) {
                System.out.println("exception: " + e.getMessage());
            }
        }

        prefs.putString("system3", Base64Coder.encodeString(calendarInstance));
        // flush writes both keys to storage; without it the new values would stay only in memory.
        prefs.flush();
    }

    @Override
    public void show() {

        stage = new Stage();

        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();

        texture = new Texture(Gdx.files.internal("data/imagesForSplashScreen/educiting.png"));
        image = new Image(texture);
        image.setWidth(image.getWidth());
        image.setHeight(image.getHeight());
        image.setPosition(width / 2 - image.getWidth() / 2, height / 2 - image.getHeight() / 2);
        image.getColor().a = 0;
        // Timeline: 0.5 s wait, 0.5 s fade in, date recording, 0.5 s hold and 0.5 s fade out, so
        // finished is set about 2 s after show.
        image.addAction(Actions.delay(0.5f,
                Actions.sequence(Actions.fadeIn(0.5f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // Only the desktop build records dates and sets setupDone.
                                if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
                                    Preferences prefs = Gdx.app.getPreferences("SetupData");

                                    recordLaunchDate(prefs);

                                    setupDone = true;
                                }
                            }
                        }),
                        Actions.delay(0.5f, Actions.fadeOut(0.5f)),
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

        // On desktop a recorded launch opens the main menu, otherwise the app exits; on other
        // platforms the screen does neither here and keeps its texture and stage.
        if (finished) {
            if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
                texture.dispose();
                if (setupDone) {
                    ((Game) Gdx.app.getApplicationListener())
                            .setScreen(new MainMenuScreen(app, assets, Gdx.app
                                    .getPreferences("EducitingProfile_1_Details"), true));
                } else {
                    Gdx.app.exit();
                }
                stage.dispose();
            }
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
}
