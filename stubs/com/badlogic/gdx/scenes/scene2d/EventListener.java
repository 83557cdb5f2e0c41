// Stand-in for libGDX's EventListener (receives input events fired at an actor); not the real library.
package com.badlogic.gdx.scenes.scene2d;

public interface EventListener {
    /** True when the listener handled the event. */
    boolean handle(InputEvent event);
}
