// Stand-in for libGDX's FitViewport; not the real library.
package com.badlogic.gdx.utils.c;

public class a extends c {
    public a(float worldWidth, float worldHeight) {
        super(worldWidth, worldHeight);
    }
}
