// Stand-in for libGDX's FreeTypeFontGenerator (loads the TrueType font with java.awt for its metrics); not the real library.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.font.FontRenderContext;
import java.io.IOException;
import java.io.InputStream;

/**
 * Only the AWT line height at the given size reaches the font: no glyphs are made, and characters
 * is ignored.
 */
public class FreeTypeFontGenerator {
    private final Font font;

    public FreeTypeFontGenerator(com.badlogic.gdx.files.FileHandle file) {
        try (InputStream in = file.read()) {
            font = Font.createFont(Font.TRUETYPE_FONT, in);
        } catch (IOException | FontFormatException e) {
            throw new RuntimeException(e);
        }
    }

    public BitmapFont generateFont(FreeTypeFontParameter parameter) {
        Font sized = font.deriveFont((float) parameter.size);
        return new BitmapFont(sized.getLineMetrics("A", new FontRenderContext(null, true, true)).getHeight(), parameter.color);
    }

    public void dispose() {
    }

    public static class FreeTypeFontParameter {
        public int size = 16;
        public Color color = Color.WHITE;
        public String characters;
    }
}
