// Stand-in for libGDX's Graphics (window size and frame delta set by the host); not the real library.
package com.badlogic.gdx;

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
}
