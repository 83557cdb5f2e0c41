// Stand-in for libGDX's PolygonSpriteBatch: draws are recorded in DrawLog, nothing is painted; not the real library.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;

/**
 * Nothing is painted: each draw becomes one DrawLog entry holding the axis-aligned box around the
 * rotated, scaled quad and only the batch colour's alpha, so the region's flip and the other
 * colour channels are ignored.
 */
public class PolygonSpriteBatch implements Batch {
    private final com.badlogic.gdx.graphics.Color color = new com.badlogic.gdx.graphics.Color(1, 1, 1, 1);
    private final Matrix4 projection = new Matrix4().ortho(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    private boolean drawing;

    public void begin() {
        if (drawing) throw new IllegalStateException("end must be called before begin.");
        drawing = true;
    }

    public void end() {
        if (!drawing) throw new IllegalStateException("begin must be called before end.");
        drawing = false;
    }

    public void setColor(com.badlogic.gdx.graphics.Color color) {
        this.color.set(color);
    }

    public com.badlogic.gdx.graphics.Color getColor() {
        return color;
    }

    public void setProjectionMatrix(Matrix4 projection) {
        this.projection.set(projection);
    }

    public void draw(Sprite region, float x, float y, float originX, float originY, float width, float height, float scaleX,
            float scaleY, float rotation) {
        float cos = (float) Math.cos(Math.toRadians(rotation)), sin = (float) Math.sin(Math.toRadians(rotation));
        float x0 = Float.MAX_VALUE, y0 = x0, x1 = -x0, y1 = -x0;
        for (int i = 0; i < 4; i++) {
            float lx = ((i & 1) == 0 ? -originX : width - originX) * scaleX;
            float ly = ((i & 2) == 0 ? -originY : height - originY) * scaleY;
            float cx = x + originX + lx * cos - ly * sin, cy = y + originY + lx * sin + ly * cos;
            x0 = Math.min(x0, cx);
            x1 = Math.max(x1, cx);
            y0 = Math.min(y0, cy);
            y1 = Math.max(y1, cy);
        }
        record(region.getName(), x0, y0, x1 - x0, y1 - y0, color.a);
    }

    public void text(String text, float x, float y, float width, float height, float alpha) {
        record("\"" + text + "\"", x, y, width, height, alpha);
    }

    private void record(String what, float x, float y, float width, float height, float alpha) {
        if (!drawing) throw new IllegalStateException("begin must be called before draw.");
        DrawLog.add(what, projection.val, x, y, width, height, alpha);
    }
}
