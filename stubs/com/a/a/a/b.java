// Stand-in for the Spine runtime's Attachment (base of the attachment kinds); not the real library.
package com.a.a.a;

public abstract class b {
	public com.badlogic.gdx.graphics.g2d.p region; // atlas region drawn, or null
	public float x, y, width, height; // already scaled
}
