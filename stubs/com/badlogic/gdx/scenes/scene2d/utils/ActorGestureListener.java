// Stand-in for libGDX's ActorGestureListener (touch, pan and fling callbacks); not the real library.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ActorGestureListener implements EventListener {
    public static class Detector {
        boolean panning;

        public boolean isPanning() { return panning; }
    }

    final Detector detector = new Detector();
    float downX, downY, lastX, lastY, velocityX, velocityY;
    long downTime, lastTime;

    public Detector getGestureDetector() { return detector; }

    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {}

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {}

    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {}

    public void fling(InputEvent event, float velocityX, float velocityY, int button) {}

    /**
     * No tap, long-press, zoom or pinch callbacks are made here, though libGDX's listener offers
     * them.
     */
    public boolean handle(InputEvent e) {
        float x = e.localX(), y = e.localY();
        long now = System.nanoTime();
        switch (e.type) {
            case touchDown:
                detector.panning = false;
                downX = lastX = e.stageX;
                downY = lastY = e.stageY;
                downTime = lastTime = now;
                velocityX = velocityY = 0;
                touchDown(e, x, y, e.pointer, e.button);
                break;
            case touchDragged:
                if (Math.abs(e.stageX - downX) > 20 || Math.abs(e.stageY - downY) > 20) detector.panning = true;
                if (detector.panning) {
                    float dx = e.stageX - lastX, dy = e.stageY - lastY;
                    // Velocity comes from the latest drag step alone, with its time floored at
                    // 1/60 s, where libGDX averages recent moves with a velocity tracker.
                    float dt = Math.max((now - lastTime) / 1e9f, 1 / 60f);
                    velocityX = dx / dt;
                    velocityY = dy / dt;
                    lastX = e.stageX;
                    lastY = e.stageY;
                    lastTime = now;
                    pan(e, x, y, dx, dy);
                }
                break;
            case touchUp:
                touchUp(e, x, y, e.pointer, e.button);
                // a pan that ended within a second of its touch down is a fling
                if (detector.panning && now - downTime < 1_000_000_000L) fling(e, velocityX, velocityY, e.button);
                detector.panning = false;
        }
        return true;
    }
}
