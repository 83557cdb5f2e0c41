// Stand-in for libGDX's ClickListener (a touch down then up over the same actor is a click); not the real library.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ClickListener implements EventListener {
    boolean pressed;

    public boolean handle(InputEvent event) {
        if (event.type == InputEvent.Type.touchDown) pressed = true;
        else if (event.type == InputEvent.Type.touchUp && pressed) {
            pressed = false;
            float x = event.localX(), y = event.localY();
            Actor actor = event.listenerActor;
            if (x >= 0 && x < actor.getWidth() && y >= 0 && y < actor.getHeight()) clicked(event, x, y);
        }
        return true;
    }

    public void clicked(InputEvent event, float x, float y) {}
}
