// Stand-in for libGDX's Application (the host); not the real library.
package com.badlogic.gdx;

public interface Application {
    enum ApplicationType { Android, Desktop, iOS }

    ApplicationType getType();

    ApplicationListener getApplicationListener();

    Preferences getPreferences(String name);

    void exit();
}
