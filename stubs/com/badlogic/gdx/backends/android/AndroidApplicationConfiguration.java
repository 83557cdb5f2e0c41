// Stand-in for libGDX's AndroidApplicationConfiguration; not the real library.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    public boolean useImmersiveMode, hideStatusBar;
}
