// Stand-in for libGDX's Sprite (a named region with its size and flip); not the real library.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/**
 * Holds only a name, a fixed size and flip flags; flipping changes no texture coordinates, unlike
 * libGDX's Sprite.
 */
public class Sprite {
    private final String name;
    private final float width, height;
    private boolean flipX, flipY;

    public Sprite(Texture texture) {
        this(texture.getName(), texture.getWidth(), texture.getHeight());
    }

    public Sprite(Sprite other) {
        this(other.name, other.width, other.height);
        flipX = other.flipX;
        flipY = other.flipY;
    }

    Sprite(String name, float width, float height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public void flip(boolean x, boolean y) {
        flipX ^= x;
        flipY ^= y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }
}
