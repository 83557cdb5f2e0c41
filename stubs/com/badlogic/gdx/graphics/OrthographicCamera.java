// Stand-in for libGDX's OrthographicCamera (2D projection of the viewport area around its position); not the real library.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
    public Vector3 a = new Vector3();
    public Matrix4 f = new Matrix4();
    public float viewportWidth, viewportHeight;

    public void update() {
        f.ortho(a.x - viewportWidth / 2, a.y - viewportHeight / 2, viewportWidth, viewportHeight);
    }
}
