// Stand-in for libGDX's Animation (key frames by state time); not the real library.
package com.badlogic.gdx.graphics.g2d;

public class a {
    private final float frameDuration;
    private final p[] frames;

    public a(float frameDuration, p... frames) {
        this.frameDuration = frameDuration;
        this.frames = frames;
    }

    public p a(float stateTime, boolean looping) {
        int i = (int) (stateTime / frameDuration);
        return frames[looping ? i % frames.length : Math.min(i, frames.length - 1)];
    }

    public boolean c(float stateTime) {
        return (int) (stateTime / frameDuration) >= frames.length;
    }
}
