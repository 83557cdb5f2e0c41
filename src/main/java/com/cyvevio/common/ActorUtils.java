/*
 * Scales an actor to the given factors and back to 1, then runs a last step that, when remove is
 * set, clears the actor's actions and takes it off the stage root. A null actor adds nothing, and
 * a null stage removes nothing.
 */
package com.cyvevio.common;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Action;

public class ActorUtils {
	public static boolean enabled = true;

	public static void moveToAndRemove(final Actor actor,
			final float x, final float y, final float duration,
			final Stage stage, final boolean remove) {
		if (actor != null) {
			// Each scale step takes the full duration, so the pulse lasts twice that; with remove
			// false the last step just reports itself done.
			actor.addAction(Actions.sequence(Actions.scaleTo(x, y,
					duration),
					Actions.scaleTo(1, 1, duration),
					new Action() {
						public boolean act(float delta) {
							if (remove) {
								// the actor this action is attached to
								removeActor(stage, actor);
								return false;
							}
							return true;
						}

					}));
		}
	}

	private static void removeActor(final Stage stage, final Actor actor) {
		if (stage != null && actor != null) {
			actor.clearActions();
			actor.getName();
			if (!stage.getRoot().removeActor(actor))
				System.out.println("Actor not removed");
		}
	}
}
