// Stand-in for libGDX's Action (a step of an actor's behaviour over game time); not the real library.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class a_2 {
    protected Actor a;

    /** Acts for delta seconds; true when done. */
    public abstract boolean a(float delta);

    public void setActor(Actor actor) { a = actor; }

    /** Makes the action run again from its start (used by repeat). */
    public void restart() {}
}
