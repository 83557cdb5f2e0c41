// Stand-in for the Spine runtime's Attachment (base of the attachment kinds); not the real library.
package com.esotericsoftware.spine.attachments;

public abstract class Attachment {
	public com.badlogic.gdx.graphics.g2d.Sprite region; // atlas region drawn, or null
	public float x, y, width, height; // already scaled
}
