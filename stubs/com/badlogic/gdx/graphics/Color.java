// Stand-in for libGDX's Color; not the real library.
package com.badlogic.gdx.graphics;

/**
 * Components are stored unclamped, unlike libGDX, whose Color clamps each one to 0..1.
 */
public class Color {
    public static final Color BLACK = new Color(0, 0, 0, 1), WHITE = new Color(1, 1, 1, 1), DARK_GRAY = new Color(0.25f, 0.25f, 0.25f, 1);

    public float r, g, b, a;

    public Color(float r, float g, float blue, float a) {
        set(r, g, blue, a);
    }

    public Color(Color other) {
        set(other);
    }

    public Color set(float r, float g, float blue, float a) {
        this.r = r;
        this.g = g;
        this.b = blue;
        this.a = a;
        return this;
    }

    public Color set(Color other) {
        return set(other.r, other.g, other.b, other.a);
    }
}
