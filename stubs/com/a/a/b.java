// Stand-in for the Spine runtime's AnimationState (track 0: current animation, its time, and a queue); not the real library.
package com.a.a;

import java.util.ArrayDeque;

public class b {
	static class Entry {
		final float duration;
		final boolean loop;
		float time, start; // start: time on the previous entry's clock when this one begins

		Entry(float duration, boolean loop) {
			this.duration = duration;
			this.loop = loop;
		}

		float end() { // end of the cycle in progress (or of the animation)
			return loop && duration > 0 ? duration * ((int) (time / duration) + 1) : Math.max(duration, time);
		}
	}

	final c data;
	Entry current;
	final ArrayDeque<Entry> queue = new ArrayDeque<>();

	public b(c data) {
		this.data = data;
	}

	private Entry entry(String name, boolean loop) {
		Float d = data.data.animations.get(name);
		if (d == null) throw new IllegalArgumentException("Animation not found: " + name);
		return new Entry(d, loop);
	}

	public void a(float delta) {
		if (current == null) return;
		current.time += delta;
		while (!queue.isEmpty() && current.time >= queue.peek().start) {
			Entry next = queue.poll();
			next.time = current.time - next.start;
			current = next;
		}
	}

	public void a(m skeleton) {
		// poses nothing: the stand-in deforms nothing
	}

	public void a(int track, String name, boolean loop) {
		current = entry(name, loop);
		queue.clear();
	}

	public void a(int track, String name, boolean loop, float delay) {
		Entry e = entry(name, loop);
		Entry last = queue.isEmpty() ? current : queue.peekLast();
		if (last == null) {
			current = e;
			return;
		}
		e.start = last.end() + delay;
		queue.add(e);
	}
}
