// Stand-in for the Spine runtime's Skeleton (slots, position, colour, time; no bone posing); not the real library.
package com.a.a;

import com.badlogic.gdx.utils.Array;

public class m {
	final n data;
	final Array<s> slots = new Array<>();
	final com.badlogic.gdx.graphics.b color = new com.badlogic.gdx.graphics.b(1, 1, 1, 1);
	float x, y, time;

	public m(n data) {
		this.data = data;
		for (int i = 0; i < data.slotNames.size(); i++)
			slots.add(new s(data.slotNames.get(i), data.setupAttachments.get(i)));
	}

	public Array<s> e() {
		return slots;
	}

	public void b() {
		// no bones are posed: attachments are drawn relative to the skeleton's position
	}

	public void a(float x) {
		this.x = x;
	}

	public void b(float y) {
		this.y = y;
	}

	public void c(float delta) {
		time += delta;
	}

	public com.badlogic.gdx.graphics.b f() {
		return color;
	}
}
