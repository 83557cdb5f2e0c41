// Stand-in for libGDX's Batch; not the real library.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

/**
 * text is an addition that libGDX's Batch does not have.
 */
public interface Batch {
    void begin();

    void end();

    void setColor(com.badlogic.gdx.graphics.Color color);

    com.badlogic.gdx.graphics.Color getColor();

    void setProjectionMatrix(Matrix4 projection);

    void draw(Sprite region, float x, float y, float originX, float originY, float width, float height, float scaleX,
            float scaleY, float rotation);

    void text(String text, float x, float y, float width, float height, float alpha);
}
