// Stand-in for the Spine runtime's Skeleton (slots, position, colour, time; no bone posing); not the real library.
package com.esotericsoftware.spine;

import com.badlogic.gdx.utils.Array;

public class Skeleton {
	final SkeletonData data;
	final Array<Slot> slots = new Array<>();
	final com.badlogic.gdx.graphics.Color color = new com.badlogic.gdx.graphics.Color(1, 1, 1, 1);
	float x, y, time;

	public Skeleton(SkeletonData data) {
		this.data = data;
		for (int i = 0; i < data.slotNames.size(); i++)
			slots.add(new Slot(data.slotNames.get(i), data.setupAttachments.get(i)));
	}

	public Array<Slot> getSlots() {
		return slots;
	}

	public void updateWorldTransform() {
		// no bones are posed: attachments are drawn relative to the skeleton's position
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void update(float delta) {
		time += delta;
	}

	public com.badlogic.gdx.graphics.Color getColor() {
		return color;
	}
}
