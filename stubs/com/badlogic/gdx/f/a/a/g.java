// Stand-in for libGDX's MoveToAction (moves an actor to a position over a duration); not the real library.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class g extends Actions.Tween {
    float startX, startY, endX, endY;

    public g() { super(0); }

    public void a(float x, float y) { endX = x; endY = y; }

    public void d(float duration) { this.duration = duration; }

    protected void begin() { startX = a.i(); startY = a.j(); }

    protected void update(float t) { a.a(startX + (endX - startX) * t, startY + (endY - startY) * t); }
}
