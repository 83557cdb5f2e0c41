// Stand-in for libGDX's Viewport (fits the world into the window keeping its aspect, centred); not the real library.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.DrawLog;
import com.badlogic.gdx.math.Vector2;

public abstract class Viewport {
    private final float worldWidth, worldHeight;
    private final OrthographicCamera camera = new OrthographicCamera();
    private int screenX, screenY, screenWidth, screenHeight;

    protected Viewport(float worldWidth, float worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
    }

    public float getWorldWidth() {
        return worldWidth;
    }

    public float getWorldHeight() {
        return worldHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public OrthographicCamera getCamera() {
        return camera;
    }

    public void update(int windowWidth, int windowHeight) {
        update(windowWidth, windowHeight, false);
    }

    public void update(int windowWidth, int windowHeight, boolean centerCamera) {
        float scale = Math.min(windowWidth / worldWidth, windowHeight / worldHeight);
        screenWidth = Math.round(worldWidth * scale);
        screenHeight = Math.round(worldHeight * scale);
        screenX = (windowWidth - screenWidth) / 2;
        screenY = (windowHeight - screenHeight) / 2;
        if (centerCamera) camera.position.set(worldWidth / 2, worldHeight / 2, 0);
        apply();
    }

    public void apply() {
        // Hands the rectangle to DrawLog, where libGDX's apply sets the GL viewport to it.
        DrawLog.viewport(screenX, screenY, screenWidth, screenHeight);
        camera.viewportWidth = worldWidth;
        camera.viewportHeight = worldHeight;
        camera.update();
    }

    public Vector2 toStage(float windowX, float windowY) {
        float x = (windowX - screenX) / screenWidth, y = (Gdx.graphics.getHeight() - windowY - screenY) / screenHeight;
        return new Vector2(camera.position.x + (x - 0.5f) * camera.viewportWidth, camera.position.y + (y - 0.5f) * camera.viewportHeight);
    }
}
