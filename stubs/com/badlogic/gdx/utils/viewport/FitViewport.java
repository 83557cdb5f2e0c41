// Stand-in for libGDX's FitViewport; not the real library.
package com.badlogic.gdx.utils.viewport;

public class FitViewport extends Viewport {
    public FitViewport(float worldWidth, float worldHeight) {
        super(worldWidth, worldHeight);
    }
}
