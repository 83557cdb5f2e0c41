// Stand-in for libGDX's Matrix4 (column-major; only 2D orthographic projections are made); not the real library.
package com.badlogic.gdx.math;

public class Matrix4 {
    public final float[] val = new float[16];

    public Matrix4() {
        val[0] = val[5] = val[10] = val[15] = 1;
    }

    public Matrix4 ortho(float x, float y, float width, float height) {
        val[0] = 2 / width;
        val[5] = 2 / height;
        val[12] = -1 - 2 * x / width;
        val[13] = -1 - 2 * y / height;
        return this;
    }

    public Matrix4 set(Matrix4 other) {
        System.arraycopy(other.val, 0, val, 0, 16);
        return this;
    }
}
