package com.cyvevio.common;

import com.badlogic.gdx.f.a.a.a;
import com.badlogic.gdx.f.a.a_2;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.h;

public class ActorUtils {
	public static boolean enabled = true;

	public static void moveToAndRemove(final b_2 actor,
			final float x, final float y, final float duration,
			final h stage, final boolean remove) {
		// A null actor is ignored, and so are stage-less removals in removeActor.
		if (actor != null) {
			actor.a(a.a(a.b(x, y,
					duration),
					a.b(1, 1, duration),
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

	private static void removeActor(final h stage, final b_2 actor) {
		if (stage != null && actor != null) {
			actor.b();
			actor.v();
			// The result of removal is only logged, never retried.
			if (!stage.j().c(actor))
				System.out.println("Actor not removed");
		}
	}
}
