// Stand-in for libGDX's Preferences; not the real library.
package com.badlogic.gdx;

import java.util.Map;

public interface Preferences {
    boolean contains(String key);

    void flush();

    Map<String, ?> get();

    String getString(String key);

    String getString(String key, String defValue);

    Preferences putBoolean(String key, boolean val);

    Preferences putString(String key, String val);
}
