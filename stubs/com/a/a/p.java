// Stand-in for the Spine runtime's SkeletonRenderer (records one draw per visible attachment); not the real library.
package com.a.a;

import com.badlogic.gdx.graphics.g2d.b;

public class p {
	public void a(b batch, m skeleton) {
		com.badlogic.gdx.graphics.b old = new com.badlogic.gdx.graphics.b(batch.getColor());
		batch.a(skeleton.color);
		for (s slot : skeleton.slots) {
			com.a.a.a.b a = slot.attachment;
			if (a == null || a.region == null) continue;
			// centred on the skeleton's position plus the attachment's offset
			batch.a(a.region, skeleton.x + a.x - a.width / 2, skeleton.y + a.y - a.height / 2, a.width / 2, a.height / 2,
					a.width, a.height, 1, 1, 0);
		}
		batch.a(old);
	}
}
