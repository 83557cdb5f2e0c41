/*
 * Static Preferences slots shared across the app. Constructing it replaces userPrefs; the other
 * slots stay null unless assigned elsewhere.
 */
package com.cyvevio.fivesenses.prefs;

import com.badlogic.gdx.Preferences;

public class PreferenceStore {
    public static Preferences userPrefs;
    public static Preferences gamePrefs;
    public static Preferences settingsPrefs;
    public static Preferences progressPrefs;
    public static Preferences debugPrefs;

    public PreferenceStore(Preferences myPrefs) {
        userPrefs = myPrefs;
    }
}
