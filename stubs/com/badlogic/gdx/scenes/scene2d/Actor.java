// Stand-in for libGDX's Actor (scene graph node with bounds, colour, actions and listeners); not the real library.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.scenes.scene2d.Action;
import java.util.ArrayList;
import java.util.List;

/**
 * Setters fire no positionChanged or sizeChanged callback, unlike libGDX's Actor.
 */
public class Actor {
    float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation;
    final com.badlogic.gdx.graphics.Color color = new com.badlogic.gdx.graphics.Color(1, 1, 1, 1);
    String name;
    Touchable touchable = Touchable.enabled;
    Group parent;
    Stage stage;
    final List<EventListener> listeners = new ArrayList<>();
    final List<Action> actions = new ArrayList<>();

    /** act: runs the actions present at the start of the frame; finished ones are removed. */
    public void act(float delta) {
        // Because a copy is iterated, actions added during this frame first run next frame,
        // whereas libGDX's loop runs them at once; finished actions also keep their actor, which
        // libGDX resets to null.
        for (Action action : new ArrayList<>(actions))
            if (actions.contains(action) && action.act(delta)) actions.remove(action);
    }

    /** draw: nothing of its own. */
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {}

    public void addAction(Action action) {
        action.setActor(this);
        actions.add(action);
    }

    /**
     * Duplicates are added, which libGDX's addListener refuses.
     */
    public void addListener(EventListener listener) { listeners.add(listener); }

    public void setName(String name) { this.name = name; }

    public String getName() { return name; }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setX(float x) { this.x = x; }

    public void setY(float y) { this.y = y; }

    public void setWidth(float width) { this.width = width; }

    public void setHeight(float height) { this.height = height; }

    public void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public void setColor(float r, float g, float b, float a) { color.set(r, g, b, a); }

    public void setRotation(float rotation) { this.rotation = rotation; }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void setTouchable(Touchable touchable) { this.touchable = touchable; }

    public float getX() { return x; }

    public float getY() { return y; }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    public float getOriginX() { return originX; }

    public float getOriginY() { return originY; }

    public float getScaleX() { return scaleX; }

    public float getScaleY() { return scaleY; }

    public float getRotation() { return rotation; }

    public com.badlogic.gdx.graphics.Color getColor() { return color; }

    /** clearActions */
    public void clearActions() { actions.clear(); }

    /** remove from its parent */
    public boolean remove() { return parent != null && parent.removeActor(this); }

    void setStage(Stage stage) { this.stage = stage; }
}
