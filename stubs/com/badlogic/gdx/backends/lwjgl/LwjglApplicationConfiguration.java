// Stand-in for libGDX's LwjglApplicationConfiguration; not the real library.
package com.badlogic.gdx.backends.lwjgl;

public class LwjglApplicationConfiguration {
    public int width = 640, height = 480;
    public String title;
}
