// Stand-in for the Spine runtime's Slot (holds its current attachment); not the real library.
package com.esotericsoftware.spine;

public class Slot {
	final String name;
	com.esotericsoftware.spine.attachments.Attachment attachment;

	Slot(String name, com.esotericsoftware.spine.attachments.Attachment attachment) {
		this.name = name;
		this.attachment = attachment;
	}

	public com.esotericsoftware.spine.attachments.Attachment getAttachment() {
		return attachment;
	}
}
