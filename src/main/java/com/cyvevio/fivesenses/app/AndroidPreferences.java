/*
 * Adapts Android SharedPreferences to the libGDX Preferences interface. Reads go straight to
 * SharedPreferences. Writes are collected in one lazily created Editor, and flush commits that
 * Editor and discards it, so a put value is not readable until flush runs.
 */
package com.cyvevio.fivesenses.app;

import android.content.SharedPreferences;

import com.badlogic.gdx.Preferences;

import java.util.Map;

public class AndroidPreferences implements Preferences {
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public AndroidPreferences (SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Creates the editor on the first put after construction or after a flush, so consecutive puts
     * share one batch.
     */
    private void ensureEditor() {
        if (editor == null) {
            editor = preferences.edit();
        }
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    @Override
    public void flush() {
        // A flush with no pending puts does nothing.
        if (editor != null) {
            editor.commit();
            // Cleared so that the next put opens a fresh editor instead of reusing a committed
            // one.
            editor = null;
        }
    }

    @Override
    public Map<String, ?> get() {
        return preferences.getAll();
    }

    @Override
    public String getString(String key) {
        // A missing key yields the empty string.
        return preferences.getString(key, "");
    }

    @Override
    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    @Override
    public Preferences putBoolean(String key, boolean val) {
        ensureEditor();
        editor.putBoolean(key, val);
        return this;
    }

    @Override
    public Preferences putString(String key, String val) {
        ensureEditor();
        editor.putString(key, val);
        return this;
    }
}
