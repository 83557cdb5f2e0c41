// Stand-in for libGDX's Stage (scene graph root, drawing and input dispatch); not the real library.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.Viewport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Touches bubble from the hit actor to the root with no capture phase, and drags and releases
 * reach every listener in the chain saved at touch down, where libGDX sends them only to listeners
 * that handled it.
 */
public class Stage implements InputProcessor {
    final Viewport viewport;
    final PolygonSpriteBatch batch = new PolygonSpriteBatch();
    final Group root = new Group();
    /** per pointer: the touched actor and its parents, as at touch down */
    final Map<Integer, List<Actor>> touched = new HashMap<>();

    public Stage() {
        this(new com.badlogic.gdx.utils.viewport.FitViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));
    }

    public Stage(Viewport viewport) {
        this.viewport = viewport;
        viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        root.setStage(this);
    }

    public void addActor(Actor actor) { root.addActor(actor); }

    /** act */
    public void act() { root.act(Gdx.graphics.getDeltaTime()); }

    /** draw */
    public void draw() {
        viewport.apply();
        OrthographicCamera camera = viewport.getCamera();
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        root.draw(batch, 1f);
        batch.end();
    }

    public Viewport getViewport() { return viewport; }

    public OrthographicCamera getCamera() { return viewport.getCamera(); }

    public Group getRoot() { return root; }

    /** clear: removes all actors, and the root's actions and listeners */
    public void clear() {
        for (Actor child : root.children.snapshot()) root.removeActor(child);
        root.clearActions();
        root.listeners.clear();
        touched.clear();
    }

    public void addListener(EventListener listener) { root.addListener(listener); }

    public void dispose() { clear(); }

    /** Deepest touchable actor at x, y (in the parent's coordinates), last-added first. */
    static Actor hit(Actor actor, float x, float y) {
        if (actor.touchable == Touchable.disabled) return null;
        if (actor instanceof Group) {
            Group group = (Group) actor;
            for (int i = group.children.size - 1; i >= 0; i--) {
                // Coordinates are only shifted by positions; libGDX also undoes rotation and
                // scale.
                Actor h = hit(group.children.get(i), x - actor.x, y - actor.y);
                if (h != null) return h;
            }
        }
        if (actor.touchable == Touchable.childrenOnly) return null;
        return x >= actor.x && x < actor.x + actor.width && y >= actor.y && y < actor.y + actor.height ? actor : null;
    }

    boolean fire(InputEvent.Type type, List<Actor> chain, int screenX, int screenY, int pointer, int button) {
        Vector2 at = viewport.toStage(screenX, screenY);
        InputEvent event = new InputEvent(type, chain.get(0), at.x, at.y, pointer, button);
        boolean handled = false;
        for (Actor actor : chain) {
            event.listenerActor = actor;
            for (EventListener listener : new ArrayList<>(actor.listeners))
                if (listener.handle(event)) handled = true;
        }
        return handled;
    }

    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        Vector2 at = viewport.toStage(screenX, screenY);
        Actor hit = hit(root, at.x, at.y);
        List<Actor> chain = new ArrayList<>();
        for (Actor a = hit != null ? hit : root; a != null; a = a.parent) chain.add(a);
        touched.put(pointer, chain);
        // Returns true for any hit even when no listener handled it, unlike libGDX's touchDown.
        return fire(InputEvent.Type.touchDown, chain, screenX, screenY, pointer, button) || hit != null;
    }

    public boolean touchDragged(int screenX, int screenY, int pointer) {
        List<Actor> chain = touched.get(pointer);
        if (chain == null) return false;
        fire(InputEvent.Type.touchDragged, chain, screenX, screenY, pointer, 0);
        return true;
    }

    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        List<Actor> chain = touched.remove(pointer);
        if (chain == null) return false;
        fire(InputEvent.Type.touchUp, chain, screenX, screenY, pointer, button);
        return true;
    }

    /** keyDown: no keyboard focus, so keys pass on */
    public boolean keyDown(int keycode) { return false; }

    public boolean keyUp(int keycode) { return false; }
}
