// Stand-in for libGDX's SpriteDrawable (a sprite an Image draws); not the real library.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteDrawable {
    public final Sprite sprite;

    public SpriteDrawable(Sprite sprite) { this.sprite = sprite; }
}
