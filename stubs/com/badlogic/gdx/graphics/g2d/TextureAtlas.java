// Stand-in for libGDX's TextureAtlas (reads the text atlas format); not the real library.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps only each region's name and size; offsets, rotation and index are dropped, and page images
 * are read and then discarded.
 */
public class TextureAtlas {
    private final Map<String, Sprite> regions = new HashMap<>();

    public TextureAtlas(com.badlogic.gdx.files.FileHandle file) {
        boolean page = true;
        String region = null;
        for (String line : file.readString().split("\n")) {
            String t = line.trim();
            int colon = t.indexOf(':');
            if (t.isEmpty()) {
                page = true;
            } else if (page) {
                new Texture(file.sibling(t));
                page = false;
                region = null;
            } else if (colon < 0) {
                region = t;
            } else if (region != null && t.substring(0, colon).trim().equals("size")) {
                String[] v = t.substring(colon + 1).split(",");
                regions.putIfAbsent(region, new Sprite(region, Float.parseFloat(v[0].trim()), Float.parseFloat(v[1].trim())));
            }
        }
    }

    public Sprite createSprite(String name) {
        Sprite region = regions.get(name);
        return region == null ? null : new Sprite(region);
    }
}
