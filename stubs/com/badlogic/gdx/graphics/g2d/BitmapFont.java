// Stand-in for libGDX's BitmapFont (text draws are recorded, not rendered); not the real library.
package com.badlogic.gdx.graphics.g2d;

public class BitmapFont {
    private final float lineHeight;
    private final com.badlogic.gdx.graphics.Color color;

    public BitmapFont(float lineHeight, com.badlogic.gdx.graphics.Color color) {
        this.lineHeight = lineHeight;
        this.color = new com.badlogic.gdx.graphics.Color(color);
    }

    public com.badlogic.gdx.graphics.Color getColor() {
        return color;
    }

    public void draw(Batch batch, String text, float x, float y, float targetWidth, int halign, boolean wrap) {
        // halign and wrap ignored, unlike libGDX.
        batch.text(text, x, y - lineHeight, targetWidth, lineHeight, color.a);
    }
}
