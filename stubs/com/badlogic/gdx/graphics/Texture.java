// Stand-in for libGDX's Texture (reads the image's size; nothing is uploaded); not the real library.
package com.badlogic.gdx.graphics;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/**
 * Only the image's size and file name are kept; nothing is uploaded to the GPU as in libGDX.
 */
public class Texture {
    private final int width, height;
    private final String name;

    public Texture(com.badlogic.gdx.files.FileHandle file) {
        BufferedImage image;
        try (InputStream in = file.read()) {
            image = ImageIO.read(in);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        width = image.getWidth();
        height = image.getHeight();
        name = file.nameWithoutExtension();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public void dispose() {
    }
}
