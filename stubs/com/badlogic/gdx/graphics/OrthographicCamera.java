// Stand-in for libGDX's OrthographicCamera (2D projection of the viewport area around its position); not the real library.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
    public Vector3 position = new Vector3();
    public Matrix4 combined = new Matrix4();
    public float viewportWidth, viewportHeight;

    public void update() {
        combined.ortho(position.x - viewportWidth / 2, position.y - viewportHeight / 2, viewportWidth, viewportHeight);
    }
}
