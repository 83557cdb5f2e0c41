// Stand-in for libGDX's SpriteDrawable (a sprite an Image draws); not the real library.
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.graphics.g2d.p;

public class j {
    public final p sprite;

    public j(p sprite) { this.sprite = sprite; }
}
