// Stand-in bookkeeping for the headless renderer: the draws of a frame in window pixels, y down; not part of libGDX.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import java.util.ArrayList;
import java.util.List;

/**
 * Each rectangle goes through the projection to -1..1, then into the viewport, then has y flipped
 * by the window height; endFrame hands the list to lastFrame.
 */
public final class DrawLog {
    public record Entry(String what, float x, float y, float width, float height, float alpha) {}

    private static int vx, vy, vw, vh;
    private static List<Entry> current = new ArrayList<>();
    private static volatile List<Entry> last = new ArrayList<>();

    public static void viewport(int x, int y, int width, int height) {
        vx = x;
        vy = y;
        vw = width;
        vh = height;
    }

    public static void endFrame() {
        last = current;
        current = new ArrayList<>();
    }

    public static List<Entry> lastFrame() {
        return last;
    }

    static void add(String what, float[] m, float x, float y, float width, float height, float alpha) {
        float ax = wx(m, x, y), bx = wx(m, x + width, y + height), ay = wy(m, x, y), by = wy(m, x + width, y + height);
        current.add(new Entry(what, Math.min(ax, bx), Gdx.graphics.getHeight() - Math.max(ay, by), Math.abs(bx - ax),
                Math.abs(by - ay), alpha));
    }

    private static float wx(float[] m, float x, float y) {
        return vx + (m[0] * x + m[4] * y + m[12] + 1) / 2 * vw;
    }

    private static float wy(float[] m, float x, float y) {
        return vy + (m[1] * x + m[5] * y + m[13] + 1) / 2 * vh;
    }
}
