package com.cyvevio.common;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.f.a.a_2;

public class ActorUtils {
	public static boolean enabled = true;

	public static void moveToAndRemove(final Actor actor,
			final float x, final float y, final float duration,
			final Stage stage, final boolean remove) {
		// A null actor is ignored, and so are stage-less removals in removeActor.
		if (actor != null) {
			actor.a(Actions.a(Actions.b(x, y,
					duration),
					Actions.b(1, 1, duration),
					new a_2() {
						public boolean a(float delta) {
							// With remove false the final step returns true and the sequence ends
							// normally; otherwise the actor is taken off the stage first.
							if (remove) {
								// the actor this action is attached to
								removeActor(stage, a);
								return false;
							}
							return true;
						}

					}));
		}
	}

	private static void removeActor(final Stage stage, final Actor actor) {
		if (stage != null && actor != null) {
			actor.b();
			actor.v();
			// The result of removal is only logged, never retried.
			if (!stage.j().c(actor))
				System.out.println("Actor not removed");
		}
	}
}
