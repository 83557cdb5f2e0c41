// Stand-in for the Spine runtime's Slot (holds its current attachment); not the real library.
package com.a.a;

public class s {
	final String name;
	com.a.a.a.b attachment;

	s(String name, com.a.a.a.b attachment) {
		this.name = name;
		this.attachment = attachment;
	}

	public com.a.a.a.b e() {
		return attachment;
	}
}
