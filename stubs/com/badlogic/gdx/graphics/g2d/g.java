// Stand-in for libGDX's ParticleEffect (keeps its position; no particles are drawn); not the real library.
package com.badlogic.gdx.graphics.g2d;

public class g {
    private float x, y;

    public void a(b batch, float delta) {
    }

    public void a(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
