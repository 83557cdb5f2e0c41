// Stand-in for libGDX's BitmapFont (text draws are recorded, not rendered); not the real library.
package com.badlogic.gdx.graphics.g2d;

public class BitmapFont {
    private final float lineHeight;
    private final com.badlogic.gdx.graphics.b color;

    public BitmapFont(float lineHeight, com.badlogic.gdx.graphics.b color) {
        this.lineHeight = lineHeight;
        this.color = new com.badlogic.gdx.graphics.b(color);
    }

    public com.badlogic.gdx.graphics.b a() {
        return color;
    }

    public void a(b batch, String text, float x, float y, float targetWidth, int halign, boolean wrap) {
        batch.text(text, x, y - lineHeight, targetWidth, lineHeight, color.L);
    }
}
