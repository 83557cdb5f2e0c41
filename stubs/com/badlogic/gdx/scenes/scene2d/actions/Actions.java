// Stand-in for libGDX's Actions (factory of actions that change an actor over game time); not the real library.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Each factory builds a new object, whereas libGDX's Actions obtains its actions from pools and
 * returns them when done.
 */
public class Actions {
    /** An action that goes linearly from the actor's values at its first act to its target. */
    public abstract static class Tween extends Action {
        protected float duration;
        float time;
        boolean begun;

        protected Tween(float duration) { this.duration = duration; }

        /**
         * Progress is always linear in time, with none of the interpolation or reverse that
         * libGDX's TemporalAction offers.
         */
        public boolean act(float delta) {
            if (!begun) {
                begun = true;
                begin();
            }
            time += delta;
            float t = time >= duration ? 1 : time / duration;
            update(t);
            return t >= 1;
        }

        protected void begin() {}

        protected abstract void update(float t);

        public void restart() {
            time = 0;
            begun = false;
        }
    }

    /** An action holding others: sets their actor and restarts them. */
    abstract static class Composite extends Action {
        final Action[] parts;

        Composite(Action... parts) { this.parts = parts; }

        public void setActor(Actor actor) {
            super.setActor(actor);
            for (Action part : parts) part.setActor(actor);
        }

        public void restart() { for (Action part : parts) part.restart(); }
    }

    static float lerp(float from, float to, float t) { return from + (to - from) * t; }

    /** sequence: one after another, the next starting the frame after one ends */
    public static Action sequence(Action... actions) {
        return new Composite(actions) {
            int index;

            public boolean act(float delta) {
                if (index < parts.length && parts[index].act(delta)) index++;
                return index >= parts.length;
            }

            public void restart() {
                super.restart();
                index = 0;
            }
        };
    }

    /** parallel: all at once, done when all are */
    public static Action parallel(Action... actions) {
        return new Composite(actions) {
            final boolean[] done = new boolean[parts.length];

            public boolean act(float delta) {
                boolean all = true;
                for (int i = 0; i < parts.length; i++) {
                    if (!done[i]) done[i] = parts[i].act(delta);
                    all &= done[i];
                }
                return all;
            }

            public void restart() {
                super.restart();
                java.util.Arrays.fill(done, false);
            }
        };
    }

    /** repeat */
    public static Action repeat(int count, Action action) {
        return new Composite(action) {
            int runs;

            public boolean act(float delta) {
                // A negative count finishes on the first act without running the action, whereas
                // libGDX repeats forever for any negative count, such as RepeatAction.FOREVER.
                if (runs < count && action.act(delta) && ++runs < count) action.restart();
                return runs >= count;
            }

            public void restart() {
                super.restart();
                runs = 0;
            }
        };
    }

    /** delay */
    public static Action delay(float duration) { return delay(duration, (Action) null); }

    /** delay, then the action (given what is left of the frame's delta) */
    public static Action delay(float duration, Action action) {
        return new Composite(action == null ? new Action[0] : new Action[] {action}) {
            float time;

            public boolean act(float delta) {
                if (time < duration) {
                    time += delta;
                    if (time < duration) return false;
                    delta = time - duration;
                }
                return action == null || action.act(delta);
            }

            public void restart() {
                super.restart();
                time = 0;
            }
        };
    }

    /** moveTo */
    public static MoveToAction moveTo(float x, float y, float duration) {
        MoveToAction move = new MoveToAction();
        move.setPosition(x, y);
        move.setDuration(duration);
        return move;
    }

    /** scaleTo */
    public static Action scaleTo(float x, float y, float duration) {
        return new Tween(duration) {
            float startX, startY;

            protected void begin() {
                startX = actor.getScaleX();
                startY = actor.getScaleY();
            }

            protected void update(float t) { actor.setScale(lerp(startX, x, t), lerp(startY, y, t)); }
        };
    }

    /** fadeIn */
    public static Action fadeIn(float duration) { return alpha(1f, duration); }

    /** fadeOut */
    public static Action fadeOut(float duration) { return alpha(0f, duration); }

    /** alpha */
    public static Action alpha(float alpha, float duration) {
        return new Tween(duration) {
            float start;

            protected void begin() { start = actor.getColor().a; }

            protected void update(float t) { actor.getColor().a = lerp(start, alpha, t); }
        };
    }

    /** color */
    public static Action color(com.badlogic.gdx.graphics.Color color, float duration) {
        com.badlogic.gdx.graphics.Color end = new com.badlogic.gdx.graphics.Color(color);
        return new Tween(duration) {
            com.badlogic.gdx.graphics.Color start;

            protected void begin() { start = new com.badlogic.gdx.graphics.Color(actor.getColor()); }

            protected void update(float t) {
                actor.getColor().set(lerp(start.r, end.r, t), lerp(start.g, end.g, t), lerp(start.b, end.b, t), lerp(start.a, end.a, t));
            }
        };
    }

    /** rotateTo */
    public static Action rotateTo(float rotation, float duration) {
        return new Tween(duration) {
            float start;

            protected void begin() { start = actor.getRotation(); }

            protected void update(float t) { actor.setRotation(lerp(start, rotation, t)); }
        };
    }

    /** rotateBy, at once */
    public static Action rotateBy(float amount) {
        return new Action() {
            public boolean act(float delta) {
                actor.setRotation(actor.getRotation() + amount);
                return true;
            }
        };
    }

    /**
     * The runnable runs on every act, whereas libGDX's RunnableAction runs it once until
     * restarted.
     */
    public static Action run(Runnable runnable) {
        return new Action() {
            public boolean act(float delta) {
                runnable.run();
                return true;
            }
        };
    }
}
