// Stand-in for libGDX's GL20 (clearing is a no-op: nothing is rendered); not the real library.
package com.badlogic.gdx.graphics;

public interface GL20 {
    int GL_COLOR_BUFFER_BIT = 16384;

    default void glClearColor(float red, float green, float blue, float alpha) {
    }

    default void glClear(int mask) {
    }
}
