package com.cyvevio.common;

import java.util.Random;

/**
 * Spawner with its own active flag and move target fields, kept apart from the trail flag in
 * AnimatedActor.
 */
public class FlyingSpawner extends Spawner {

		public float targetX;
		public float targetY;
		public boolean active;		

	public FlyingSpawner(float width, float height, Random random,
			boolean scalesWithScreen) {
		super(width, height, random, scalesWithScreen);
		this.scalesWithScreen=scalesWithScreen;
	}

	/**
	 * Sets the active flag of this spawner.
	 * */
	public void setActive(boolean active) {
		this.active = active;
	}

}
