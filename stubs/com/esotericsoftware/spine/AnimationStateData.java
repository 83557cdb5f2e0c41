// Stand-in for the Spine runtime's AnimationStateData (no mixing); not the real library.
package com.esotericsoftware.spine;

public class AnimationStateData {
	final SkeletonData data;

	public AnimationStateData(SkeletonData data) {
		this.data = data;
	}
}
