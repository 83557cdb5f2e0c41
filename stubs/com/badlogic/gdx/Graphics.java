// Stand-in for libGDX's Graphics (window size and frame delta set by the host); not the real library.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.g2d.DrawLog;

public class Graphics {
    private final int width, height;
    public float delta;

    public Graphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getDeltaTime() {
        return delta;
    }

    /** One frame of a host: sets the delta, advances game time, renders and closes the frame's draw record. */
    public void frame(ApplicationListener listener, float delta) {
        this.delta = delta;
        GameTime.step(delta);
        listener.render();
        DrawLog.endFrame();
    }
}
