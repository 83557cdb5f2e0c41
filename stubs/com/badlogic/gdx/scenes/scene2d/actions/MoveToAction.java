// Stand-in for libGDX's MoveToAction (moves an actor to a position over a duration); not the real library.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class MoveToAction extends Actions.Tween {
    float startX, startY, endX, endY;

    public MoveToAction() { super(0); }

    public void setPosition(float x, float y) { endX = x; endY = y; }

    public void setDuration(float duration) { this.duration = duration; }

    protected void begin() { startX = actor.getX(); startY = actor.getY(); }

    protected void update(float t) { actor.setPosition(startX + (endX - startX) * t, startY + (endY - startY) * t); }
}
