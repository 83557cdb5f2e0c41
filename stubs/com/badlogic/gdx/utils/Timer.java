// Stand-in for libGDX's Timer (tasks run on the render thread once their delay has passed in game time); not the real library.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.GameTime;
import java.util.HashSet;
import java.util.Set;

public class Timer {
    private static final Timer instance = new Timer();
    private final Set<Runnable> pending = new HashSet<>();

    public static Timer instance() {
        return instance;
    }

    public static Task schedule(final Task task, float delaySeconds) {
        Runnable r = new Runnable() {
            public void run() {
                if (instance.pending.remove(this)) task.run();
            }
        };
        instance.pending.add(r);
        GameTime.schedule(GameTime.now() + delaySeconds, r);
        return task;
    }

    public void clear() {
        pending.clear();
    }

    public abstract static class Task implements Runnable {
    }
}
