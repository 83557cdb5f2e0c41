// Stand-in for libGDX's InputEvent (a touch fired at an actor and its parents); not the real library.
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent {
    public enum Type { touchDown, touchUp, touchDragged }

    public final Type type;
    public final float stageX, stageY;
    public final int pointer, button;
    final Actor target;
    /** The actor whose listener is being called. */
    public Actor listenerActor;

    InputEvent(Type type, Actor target, float stageX, float stageY, int pointer, int button) {
        this.type = type;
        this.target = target;
        this.stageX = stageX;
        this.stageY = stageY;
        this.pointer = pointer;
        this.button = button;
    }

    public Actor getTarget() { return target; }

    /** Stage x in the listener actor's coordinates. */
    public float localX() {
        float x = stageX;
        for (Actor a = listenerActor; a != null; a = a.parent) x -= a.x;
        return x;
    }

    public float localY() {
        float y = stageY;
        for (Actor a = listenerActor; a != null; a = a.parent) y -= a.y;
        return y;
    }
}
