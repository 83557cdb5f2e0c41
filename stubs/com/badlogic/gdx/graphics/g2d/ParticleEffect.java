// Stand-in for libGDX's ParticleEffect (keeps its position; no particles are drawn); not the real library.
package com.badlogic.gdx.graphics.g2d;

public class ParticleEffect {
    private float x, y;

    public void draw(Batch batch, float delta) {
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
