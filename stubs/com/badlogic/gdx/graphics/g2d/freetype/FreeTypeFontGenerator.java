// Stand-in for libGDX's FreeTypeFontGenerator (loads the TrueType font with java.awt for its metrics); not the real library.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.font.FontRenderContext;
import java.io.IOException;
import java.io.InputStream;

public class FreeTypeFontGenerator {
    private final Font font;

    public FreeTypeFontGenerator(com.badlogic.gdx.c.a file) {
        try (InputStream in = file.read()) {
            font = Font.createFont(Font.TRUETYPE_FONT, in);
        } catch (IOException | FontFormatException e) {
            throw new RuntimeException(e);
        }
    }

    public BitmapFont a(FreeTypeFontParameter parameter) {
        Font sized = font.deriveFont((float) parameter.a_4);
        return new BitmapFont(sized.getLineMetrics("A", new FontRenderContext(null, true, true)).getHeight(), parameter.d);
    }

    public void dispose() {
    }

    public static class FreeTypeFontParameter {
        public int a_4 = 16;
        public b d = b.c;
        public String p;
    }
}
