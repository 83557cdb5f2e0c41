// Stand-in for libGDX's Touchable (whether an actor receives touches); not the real library.
package com.badlogic.gdx.scenes.scene2d;

public enum Touchable { enabled, disabled, childrenOnly }
