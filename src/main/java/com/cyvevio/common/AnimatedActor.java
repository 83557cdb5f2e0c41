package com.cyvevio.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

/**
 * Base actor that can draw a sprite, extra frames, text, in/out animations and a trail, and counts
 * whole seconds for timed behaviour.
 */
public abstract class AnimatedActor extends Actor {

	private boolean spriteVisible = false;
	protected boolean textVisible = false;
	protected String text = "";
	public static boolean debugMode=true;
	protected final String logTag = "AbstractActorLog";
	protected com.badlogic.gdx.graphics.g2d.BitmapFont font;
	private Sprite sprite;
	private com.badlogic.gdx.graphics.g2d.Animation outAnimation,inAnimation;
	private ArrayList<Sprite> frames = new ArrayList<Sprite>();
	private boolean fadingIn = false, fadingOut = false, canTrigger = true,
			looping = false;

	protected float offsetX = 0, offsetY = 0, textWidth = getWidth(),
			fontScale = 100;
	protected boolean scalesWithScreen = false;
	private float elapsedTime = 0.0f;
	/**
	 * Animations specific
	 */
	private boolean loopPlayback = false;
	private long lastNanoTime;
	private float secondsElapsed;
	private float trailOffsetX = 0, trailOffsetY = 0;
	private ParticleEffect trail;
	private boolean trailActive;

	/**
	 * 
	 * @param scalesWithScreen
	 *            ,determines whether the actor should scale on multiple
	 *            resolutions
	 */
	public AnimatedActor(float width, float height, boolean scalesWithScreen) {
		this.scalesWithScreen = scalesWithScreen;
		lastNanoTime = System.nanoTime();
		secondsElapsed = 0;
		if (scalesWithScreen) {
			float size;
			if (GameUtils.getScaleX() < GameUtils.getScaleY())
				size = GameUtils.getScaleX();
			else
				size = GameUtils.getScaleY();

			setSize(width*size, height*size);
		} else
			setSize(width, height);
		textWidth = getWidth();

	}

	private void drawText(final com.badlogic.gdx.graphics.g2d.Batch batch) {
		font.getColor().a = getColor().a;
		font.draw(batch, text,
				getX() + offsetX, getY() + offsetY,
				textWidth, 1, true);
	}

	/**
	 * Override this if the logic for the particular actor requires it.
	 * 
	 * @param delta
	 *            ; time since last frame.
	 */
	@Override
	public void act(final float delta) {
		super.act(delta);
		elapsedTime += delta;
		// One-second tick in nanoseconds; secondsElapsed grows by at most one per frame, so a long
		// frame still counts as one second.
		if (System.nanoTime() - lastNanoTime >= 1000000000) {
			secondsElapsed = secondsElapsed + 1;
			lastNanoTime = System.nanoTime();
		}
	}

	public void moveTo(final float x, final float y, final float duration) {
		final com.badlogic.gdx.scenes.scene2d.actions.MoveToAction move = new com.badlogic.gdx.scenes.scene2d.actions.MoveToAction();

		move.setPosition(x, y);
		if (duration > 0)
			move.setDuration(duration);
		addAction(move);
	}

	@Override
	public void draw(final com.badlogic.gdx.graphics.g2d.Batch batch, final float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.setColor(getColor());
		if (spriteVisible && sprite != null) {
			batch.draw(sprite, getX(), getY(),
					getOriginX(), getOriginY(), getWidth(),
					getHeight(), getScaleX(), getScaleY(),
					getRotation());
		}
		// Compares by reference, so an empty string built at run time still passes this check.
		if (text != "" && font != null && textVisible) {
			super.draw(batch, parentAlpha);
			drawText(batch);
		}

		/**
		 * Draws the additional sprite frames, if any.
		 */
		if (spriteVisible && frames != null) {
			for (int i = 0; i < frames.size(); i++) {
				batch.draw(frames.get(i), getX(), getY(),
						getOriginX(), getOriginY(), getWidth(),
						getHeight(), getScaleX(), getScaleY(),
						getRotation());
			}
		}
		// In animation;
		if (fadingIn && inAnimation != null) {
			// Get current animation frame
			batch.draw(inAnimation.getKeyFrame(elapsedTime, looping), getX(), getY(),
					getOriginX(), getOriginY(), getWidth(),
					getHeight(), getScaleX(), getScaleY(),
					getRotation());
			if (inAnimation.isAnimationFinished(elapsedTime)) {
				if (loopPlayback) {
					fadingIn = false;
				}
			}
		}
		// Out animation
		if (fadingOut && outAnimation != null) {
			// When the out animation finishes, playback either switches to the in animation or
			// stops, and canTrigger is set again in both cases.
			if (outAnimation.isAnimationFinished(elapsedTime)) {
				if (!loopPlayback) {
					fadingIn = true;
					fadingOut = false;
					canTrigger = true;
					// Zero makes the next seconds check pass at once, so secondsElapsed goes up by
					// one on the next update.
					lastNanoTime = 0;
				} else {
					fadingIn = false;
					fadingOut = false;
					canTrigger = true;
					lastNanoTime = 0;
				}

			}

			// Checked again because the block above may just have cleared fadingOut, which skips
			// drawing a finished animation.
			if (fadingOut)
				batch.draw(outAnimation.getKeyFrame(elapsedTime, false) , getX(), getY(),
						getOriginX(), getOriginY(), getWidth(),
						getHeight(), getScaleX(), getScaleY(),
						getRotation());
		}
		// trail is never assigned here; trailActive must not be true before it is set.
		if(trailActive){
		trail.draw(batch, Gdx.graphics.getDeltaTime());
		trail.setPosition(getX()+trailOffsetX, getY()+trailOffsetY);
		}

	}

	/**
	 * To set a text for the actor.
	 * 
	 * @param value
	 *            ; value to set as text.
	 * @param textVisible
	 *            ; set to true if text is required to be displayed.
	 */
	public void setText(final com.badlogic.gdx.graphics.g2d.BitmapFont font,
			final String value, final boolean textVisible) {
		this.font = font;
		this.text = value;
		this.textVisible = textVisible;
	}

	/**
	 * Sets the sprite for the actor
	 * 
	 * @param sprite
	 *            ; the sprite to be set
	 * @param spriteVisible
	 *            ; set to true if the sprite should be drawn
	 */
	public void setSprite(final Sprite sprite, final boolean spriteVisible) {
		this.sprite = sprite;
		this.spriteVisible = spriteVisible;
	}

	/**
	 * Places the text at offsets from the actor and sets its wrap width.
	 */
	public void setTextLayout(final float x, final float y,
			final float width) {
		// The scalesWithScreen branch below assigns the same values, so offsets get the uniform
		// scale either way.
		offsetX = (GameUtils.getScale() * (x));
		offsetY = (GameUtils.getScale() * (y));
		// Text width follows the horizontal factor only, not the uniform one used for offsets.
		textWidth = (GameUtils.getScaleX() * (width));
		if (scalesWithScreen) {
			offsetX = (GameUtils.getScale() * (x));
			offsetY = (GameUtils.getScale() * (y));
		}
	}

	public Sprite getSprite() {
		return sprite;
	}

	/**
	 * Returns the number of seconds elapsed.
	 */
	public float getSecondsElapsed() {
		return secondsElapsed;
	}

}
