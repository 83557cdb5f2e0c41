// Stand-in clock for libGDX's Timer and Music: game time summed from frame deltas on the render thread; not part of libGDX.
package com.badlogic.gdx;

import java.util.ArrayList;
import java.util.List;

public final class GameTime {
    private record Due(float at, Runnable run) {}

    private static float now;
    private static final List<Due> due = new ArrayList<>();

    public static float now() {
        return now;
    }

    public static void reset() {
        now = 0;
        due.clear();
    }

    public static void schedule(float atTime, Runnable r) {
        int i = due.size();
        while (i > 0 && due.get(i - 1).at > atTime) i--;
        due.add(i, new Due(atTime, r));
    }

    public static void step(float delta) {
        now += delta;
        int n = 0;
        while (n < due.size() && due.get(n).at <= now) n++;
        List<Due> ready = new ArrayList<>(due.subList(0, n));
        due.subList(0, n).clear();
        for (Due d : ready) d.run.run();
    }
}
