// Stand-in for libGDX's Animation (key frames by state time); not the real library.
package com.badlogic.gdx.graphics.g2d;

public class Animation {
    private final float frameDuration;
    private final Sprite[] frames;

    public Animation(float frameDuration, Sprite... frames) {
        this.frameDuration = frameDuration;
        this.frames = frames;
    }

    public Sprite getKeyFrame(float stateTime, boolean looping) {
        int i = (int) (stateTime / frameDuration);
        return frames[looping ? i % frames.length : Math.min(i, frames.length - 1)];
    }

    public boolean isAnimationFinished(float stateTime) {
        return (int) (stateTime / frameDuration) >= frames.length;
    }
}
