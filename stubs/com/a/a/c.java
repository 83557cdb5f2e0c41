// Stand-in for the Spine runtime's AnimationStateData (no mixing); not the real library.
package com.a.a;

public class c {
	final n data;

	public c(n data) {
		this.data = data;
	}
}
