// Stand-in for libGDX's Group (an actor holding child actors); not the real library.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.utils.Array;

/**
 * Drawing only offsets children by the group's position: its rotation, scale and culling area are
 * ignored, where libGDX applies its transform and culls.
 */
public class Group extends Actor {
    final Array<Actor> children = new Array<>();
    com.badlogic.gdx.math.Rectangle cullingArea;

    public void act(float delta) {
        super.act(delta);
        for (Actor child : children.snapshot()) child.act(delta);
    }

    /** Draws the children shifted by this group's position, with its alpha. */
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        float alpha = parentAlpha * color.a;
        for (Actor child : children.snapshot()) {
            float cx = child.x, cy = child.y;
            child.x = cx + x;
            child.y = cy + y;
            child.draw(batch, alpha);
            child.x = cx;
            child.y = cy;
        }
    }

    public void addActor(Actor actor) {
        if (actor.parent != null) actor.parent.removeActor(actor);
        children.add(actor);
        actor.parent = this;
        actor.setStage(stage);
    }

    public boolean removeActor(Actor actor) {
        if (!children.removeValue(actor)) return false;
        actor.parent = null;
        actor.setStage(null);
        return true;
    }

    public Array<Actor> getChildren() { return children; }

    public void setCullingArea(com.badlogic.gdx.math.Rectangle cullingArea) { this.cullingArea = cullingArea; }

    void setStage(Stage stage) {
        super.setStage(stage);
        for (Actor child : children) child.setStage(stage);
    }
}
