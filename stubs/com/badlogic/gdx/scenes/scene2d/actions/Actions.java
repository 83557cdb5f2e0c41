// Stand-in for libGDX's Actions (factory of actions that change an actor over game time); not the real library.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.f.a.a.g;
import com.badlogic.gdx.f.a.a_2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Actions {
    /** An action that goes linearly from the actor's values at its first act to its target. */
    public abstract static class Tween extends a_2 {
        protected float duration;
        float time;
        boolean begun;

        protected Tween(float duration) { this.duration = duration; }

        public boolean a(float delta) {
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
    abstract static class Composite extends a_2 {
        final a_2[] parts;

        Composite(a_2... parts) { this.parts = parts; }

        public void setActor(Actor actor) {
            super.setActor(actor);
            for (a_2 part : parts) part.setActor(actor);
        }

        public void restart() { for (a_2 part : parts) part.restart(); }
    }

    static float lerp(float from, float to, float t) { return from + (to - from) * t; }

    /** sequence: one after another, the next starting the frame after one ends */
    public static a_2 a(a_2... actions) {
        return new Composite(actions) {
            int index;

            public boolean a(float delta) {
                if (index < parts.length && parts[index].a(delta)) index++;
                return index >= parts.length;
            }

            public void restart() {
                super.restart();
                index = 0;
            }
        };
    }

    /** parallel: all at once, done when all are */
    public static a_2 b(a_2... actions) {
        return new Composite(actions) {
            final boolean[] done = new boolean[parts.length];

            public boolean a(float delta) {
                boolean all = true;
                for (int i = 0; i < parts.length; i++) {
                    if (!done[i]) done[i] = parts[i].a(delta);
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
    public static a_2 a(int count, a_2 action) {
        return new Composite(action) {
            int runs;

            public boolean a(float delta) {
                if (runs < count && action.a(delta) && ++runs < count) action.restart();
                return runs >= count;
            }

            public void restart() {
                super.restart();
                runs = 0;
            }
        };
    }

    /** delay */
    public static a_2 d(float duration) { return a(duration, (a_2) null); }

    /** delay, then the action (given what is left of the frame's delta) */
    public static a_2 a(float duration, a_2 action) {
        return new Composite(action == null ? new a_2[0] : new a_2[] {action}) {
            float time;

            public boolean a(float delta) {
                if (time < duration) {
                    time += delta;
                    if (time < duration) return false;
                    delta = time - duration;
                }
                return action == null || action.a(delta);
            }

            public void restart() {
                super.restart();
                time = 0;
            }
        };
    }

    /** moveTo */
    public static g a(float x, float y, float duration) {
        g move = new g();
        move.a(x, y);
        move.d(duration);
        return move;
    }

    /** scaleTo */
    public static a_2 b(float x, float y, float duration) {
        return new Tween(duration) {
            float startX, startY;

            protected void begin() {
                startX = a.r();
                startY = a.s();
            }

            protected void update(float t) { a.setScale(lerp(startX, x, t), lerp(startY, y, t)); }
        };
    }

    /** fadeIn */
    public static a_2 c(float duration) { return b(1f, duration); }

    /** fadeOut */
    public static a_2 b(float duration) { return b(0f, duration); }

    /** alpha */
    public static a_2 b(float alpha, float duration) {
        return new Tween(duration) {
            float start;

            protected void begin() { start = a.u().L; }

            protected void update(float t) { a.u().L = lerp(start, alpha, t); }
        };
    }

    /** color */
    public static a_2 a(com.badlogic.gdx.graphics.b color, float duration) {
        com.badlogic.gdx.graphics.b end = new com.badlogic.gdx.graphics.b(color);
        return new Tween(duration) {
            com.badlogic.gdx.graphics.b start;

            protected void begin() { start = new com.badlogic.gdx.graphics.b(a.u()); }

            protected void update(float t) {
                a.u().set(lerp(start.r, end.r, t), lerp(start.g, end.g, t), lerp(start.blue, end.blue, t), lerp(start.L, end.L, t));
            }
        };
    }

    /** rotateTo */
    public static a_2 a(float rotation, float duration) {
        return new Tween(duration) {
            float start;

            protected void begin() { start = a.t(); }

            protected void update(float t) { a.f(lerp(start, rotation, t)); }
        };
    }

    /** rotateBy, at once */
    public static a_2 a(float amount) {
        return new a_2() {
            public boolean a(float delta) {
                a.f(a.t() + amount);
                return true;
            }
        };
    }

    public static a_2 run(Runnable runnable) {
        return new a_2() {
            public boolean a(float delta) {
                runnable.run();
                return true;
            }
        };
    }
}
