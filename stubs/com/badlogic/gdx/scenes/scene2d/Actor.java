// Stand-in for libGDX's Actor (scene graph node with bounds, colour, actions and listeners); not the real library.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.f.a.a_2;
import java.util.ArrayList;
import java.util.List;

public class Actor {
    float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation;
    final com.badlogic.gdx.graphics.b color = new com.badlogic.gdx.graphics.b(1, 1, 1, 1);
    String name;
    Touchable touchable = Touchable.enabled;
    Group parent;
    Stage stage;
    final List<EventListener> listeners = new ArrayList<>();
    final List<a_2> actions = new ArrayList<>();

    /** act: runs the actions present at the start of the frame; finished ones are removed. */
    public void a(float delta) {
        for (a_2 action : new ArrayList<>(actions))
            if (actions.contains(action) && action.a(delta)) actions.remove(action);
    }

    /** draw: nothing of its own. */
    public void a(com.badlogic.gdx.graphics.g2d.b batch, float parentAlpha) {}

    public void a(a_2 action) {
        action.setActor(this);
        actions.add(action);
    }

    public void a(EventListener listener) { listeners.add(listener); }

    public void a(String name) { this.name = name; }

    public String v() { return name; }

    public void a(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void a(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void b(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void b(float x) { this.x = x; }

    public void c(float y) { this.y = y; }

    public void d(float width) { this.width = width; }

    public void e(float height) { this.height = height; }

    public void c(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public void b(float r, float g, float b, float a) { color.set(r, g, b, a); }

    public void f(float rotation) { this.rotation = rotation; }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void a(Touchable touchable) { this.touchable = touchable; }

    public float i() { return x; }

    public float j() { return y; }

    public float k() { return width; }

    public float l() { return height; }

    public float p() { return originX; }

    public float q() { return originY; }

    public float r() { return scaleX; }

    public float s() { return scaleY; }

    public float t() { return rotation; }

    public com.badlogic.gdx.graphics.b u() { return color; }

    /** clearActions */
    public void b() { actions.clear(); }

    /** remove from its parent */
    public boolean a() { return parent != null && parent.c(this); }

    void setStage(Stage stage) { this.stage = stage; }
}
