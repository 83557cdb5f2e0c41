// Stand-in for libGDX's AssetManager (loads textures, atlases and music from internal files, synchronously); not the real library.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AssetManager {
    private final Map<String, Class<?>> queued = new LinkedHashMap<>();
    private final Map<String, Object> loaded = new HashMap<>();

    public <T> void load(String fileName, Class<T> type) {
        if (!loaded.containsKey(fileName)) queued.put(fileName, type);
    }

    /**
     * Loads every queued asset at once and returns true; libGDX loads step by step and returns
     * false until all are done.
     */
    public boolean update() {
        while (!queued.isEmpty()) {
            String name = queued.keySet().iterator().next();
            Class<?> type = queued.remove(name);
            com.badlogic.gdx.files.FileHandle file = Gdx.files.internal(name);
            if (type == Texture.class) loaded.put(name, new Texture(file));
            else if (type == TextureAtlas.class) loaded.put(name, new TextureAtlas(file));
            else if (type == Music.class) loaded.put(name, Gdx.audio.newMusic(file));
            else throw new RuntimeException("No loader for type: " + type.getSimpleName());
        }
        return true;
    }

    public void finishLoading() {
        update();
    }

    public <T> T get(String fileName, Class<T> type) {
        Object asset = loaded.get(fileName);
        if (asset == null) throw new RuntimeException("Asset not loaded: " + fileName);
        return type.cast(asset);
    }

    public void clear() {
        queued.clear();
        // Only Music is disposed; libGDX disposes every loaded asset.
        for (Object asset : loaded.values()) if (asset instanceof Music music) music.dispose();
        loaded.clear();
    }

    public void dispose() {
        clear();
    }
}
