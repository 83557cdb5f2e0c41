package com.cyvevio.common;

import java.util.Random;

/**
 * Spawner with its own active flag and velocity fields, kept apart from the trail flag in
 * AnimatedActor.
 */
public class FlyingSpawner extends Spawner {

		public float velocityX;
		public float velocityY;
		public boolean active2;		

	public FlyingSpawner(float width, float height, Random ir,
			boolean scalesWithScreen) {
		super(width, height, ir, scalesWithScreen);
		this.scalesWithScreen=scalesWithScreen;
	}

	/**
	 * Sets the active flag of this spawner.
	 * */
	public void setActive(boolean active) {
		this.active2 = active;
	}

}
