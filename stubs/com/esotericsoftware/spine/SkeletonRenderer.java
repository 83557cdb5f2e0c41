// Stand-in for the Spine runtime's SkeletonRenderer (records one draw per visible attachment); not the real library.
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.g2d.Batch;

public class SkeletonRenderer {
	public void draw(Batch batch, Skeleton skeleton) {
		com.badlogic.gdx.graphics.Color old = new com.badlogic.gdx.graphics.Color(batch.getColor());
		batch.setColor(skeleton.color);
		for (Slot slot : skeleton.slots) {
			com.esotericsoftware.spine.attachments.Attachment a = slot.attachment;
			if (a == null || a.region == null) continue;
			// centred on the skeleton's position plus the attachment's offset
			batch.draw(a.region, skeleton.x + a.x - a.width / 2, skeleton.y + a.y - a.height / 2, a.width / 2, a.height / 2,
					a.width, a.height, 1, 1, 0);
		}
		batch.setColor(old);
	}
}
