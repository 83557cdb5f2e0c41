// Stand-in for libGDX's Batch; not the real library.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public interface b {
    void a();

    void b();

    void a(com.badlogic.gdx.graphics.b color);

    com.badlogic.gdx.graphics.b getColor();

    void a(Matrix4 projection);

    void a(p region, float x, float y, float originX, float originY, float width, float height, float scaleX,
            float scaleY, float rotation);

    void text(String text, float x, float y, float width, float height, float alpha);
}
