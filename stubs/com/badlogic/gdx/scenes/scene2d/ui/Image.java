// Stand-in for libGDX's Image (an actor drawing a texture or sprite drawable); not the real library.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Fills the actor's bounds with the sprite, with none of the Scaling or Align placement that
 * libGDX's Image applies.
 */
public class Image extends Actor {
    final Sprite sprite;

    public Image(Texture texture) { this(new SpriteDrawable(new Sprite(texture))); }

    public Image(SpriteDrawable drawable) {
        sprite = drawable.sprite;
        setSize(sprite.getWidth(), sprite.getHeight());
    }

    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        com.badlogic.gdx.graphics.Color c = getColor();
        batch.setColor(new com.badlogic.gdx.graphics.Color(c.r, c.g, c.b, c.a * parentAlpha));
        batch.draw(sprite, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
