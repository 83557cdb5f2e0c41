// Stand-in for libGDX's Color; not the real library.
package com.badlogic.gdx.graphics;

public class b {
    public static final b b = new b(0, 0, 0, 1), c = new b(1, 1, 1, 1), f = new b(0.25f, 0.25f, 0.25f, 1);

    public float r, g, blue, L;

    public b(float r, float g, float blue, float a) {
        set(r, g, blue, a);
    }

    public b(b other) {
        set(other);
    }

    public b set(float r, float g, float blue, float a) {
        this.r = r;
        this.g = g;
        this.blue = blue;
        L = a;
        return this;
    }

    public b set(b other) {
        return set(other.r, other.g, other.blue, other.L);
    }
}
