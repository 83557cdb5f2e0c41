// Stand-in for libGDX's Action (a step of an actor's behaviour over game time); not the real library.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class Action {
    protected Actor actor;

    /** Acts for delta seconds; true when done. */
    public abstract boolean act(float delta);

    public void setActor(Actor actor) { this.actor = actor; }

    /** Makes the action run again from its start (used by repeat). */
    public void restart() {}
}
