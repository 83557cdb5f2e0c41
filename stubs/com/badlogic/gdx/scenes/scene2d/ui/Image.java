// Stand-in for libGDX's Image (an actor drawing a texture or sprite drawable); not the real library.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.f.a.c.j;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Image extends Actor {
    final p sprite;

    public Image(Texture texture) { this(new j(new p(texture))); }

    public Image(j drawable) {
        sprite = drawable.sprite;
        b(sprite.r(), sprite.s());
    }

    public void a(com.badlogic.gdx.graphics.g2d.b batch, float parentAlpha) {
        com.badlogic.gdx.graphics.b c = u();
        batch.a(new com.badlogic.gdx.graphics.b(c.r, c.g, c.blue, c.L * parentAlpha));
        batch.a(sprite, i(), j(), p(), q(), k(), l(), r(), s(), t());
    }
}
