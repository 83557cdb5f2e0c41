// Stand-in for the Spine runtime's SkeletonData (slots, setup attachments, animation lengths); not the real library.
package com.a.a;

import java.util.*;

public class n {
	final List<String> slotNames = new ArrayList<>();
	final List<com.a.a.a.b> setupAttachments = new ArrayList<>();
	final Map<String, Float> animations = new HashMap<>(); // name -> duration in seconds
}
