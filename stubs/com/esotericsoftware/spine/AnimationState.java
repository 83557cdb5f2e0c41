// Stand-in for the Spine runtime's AnimationState (track 0: current animation, its time, and a queue); not the real library.
package com.esotericsoftware.spine;

import java.util.ArrayDeque;

public class AnimationState {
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

	final AnimationStateData data;
	Entry current;
	final ArrayDeque<Entry> queue = new ArrayDeque<>();

	public AnimationState(AnimationStateData data) {
		this.data = data;
	}

	private Entry entry(String name, boolean loop) {
		Float d = data.data.animations.get(name);
		if (d == null) throw new IllegalArgumentException("Animation not found: " + name);
		return new Entry(d, loop);
	}

	public void update(float delta) {
		if (current == null) return;
		current.time += delta;
		while (!queue.isEmpty() && current.time >= queue.peek().start) {
			Entry next = queue.poll();
			next.time = current.time - next.start;
			current = next;
		}
	}

	public void apply(Skeleton skeleton) {
		// poses nothing: the stand-in deforms nothing
	}

	public void setAnimation(int track, String name, boolean loop) {
		current = entry(name, loop);
		queue.clear();
	}

	public void addAnimation(int track, String name, boolean loop, float delay) {
		Entry e = entry(name, loop);
		Entry last = queue.isEmpty() ? current : queue.peekLast();
		if (last == null) {
			current = e;
			return;
		}
		// The delay is added after the previous entry's end even when positive; Spine counts a
		// positive delay from that entry's start.
		e.start = last.end() + delay;
		queue.add(e);
	}
}
