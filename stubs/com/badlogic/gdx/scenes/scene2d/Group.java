// Stand-in for libGDX's Group (an actor holding child actors); not the real library.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.utils.Array;

public class Group extends Actor {
    final Array<Actor> children = new Array<>();
    com.badlogic.gdx.math.j cullingArea;

    public void a(float delta) {
        super.a(delta);
        for (Actor child : children.snapshot()) child.a(delta);
    }

    /** Draws the children shifted by this group's position, with its alpha. */
    public void a(com.badlogic.gdx.graphics.g2d.b batch, float parentAlpha) {
        float alpha = parentAlpha * color.L;
        for (Actor child : children.snapshot()) {
            float cx = child.x, cy = child.y;
            child.x = cx + x;
            child.y = cy + y;
            child.a(batch, alpha);
            child.x = cx;
            child.y = cy;
        }
    }

    public void b(Actor actor) {
        if (actor.parent != null) actor.parent.c(actor);
        children.add(actor);
        actor.parent = this;
        actor.setStage(stage);
    }

    public boolean c(Actor actor) {
        if (!children.removeValue(actor)) return false;
        actor.parent = null;
        actor.setStage(null);
        return true;
    }

    public Array<Actor> B() { return children; }

    public void a(com.badlogic.gdx.math.j cullingArea) { this.cullingArea = cullingArea; }

    void setStage(Stage stage) {
        super.setStage(stage);
        for (Actor child : children) child.setStage(stage);
    }
}
