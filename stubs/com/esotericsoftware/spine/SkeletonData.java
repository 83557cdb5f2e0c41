// Stand-in for the Spine runtime's SkeletonData (slots, setup attachments, animation lengths); not the real library.
package com.esotericsoftware.spine;

import java.util.*;

public class SkeletonData {
	final List<String> slotNames = new ArrayList<>();
	final List<com.esotericsoftware.spine.attachments.Attachment> setupAttachments = new ArrayList<>();
	final Map<String, Float> animations = new HashMap<>(); // name -> duration in seconds
}
