// Stand-in for libGDX's Gdx (the current host's services); not the real library.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
    public static Application app;
    public static Graphics graphics;
    public static Input input;
    public static Files files;
    public static Audio audio;
    public static GL20 gl;
}
