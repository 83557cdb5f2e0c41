package com.cyvevio.common;

import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Random;

/**
 * Actor that runs timed random moves, spins, fades, rotations and scale steps, each gated by a
 * flag and the whole-second counter.
 */
public class Spawner extends AnimatedActor {

	// min and max values of spawn X
	private int minX, maxX;
	// min and max values of spawn Y
	private int minY, maxY;
	private int maxOffsetX, maxOffsetY;
	
	// durations of the move and fade actions
	private float moveDuration, fadeDuration;

	
	private boolean randomPosition;
	
	//fixed values (spawn across the axis it does not move on)
	private int fixedPosition;

	private boolean horizontal;
	// bounds on the axis of movement
	private int minBound, maxBound;
	// random movement
	private int moveRange;
	// to check the time to move next
	private int moveTime;
	private boolean moveEnabled ;
	//check if next sequence needs to be called
	private boolean sequenceEnabled;
	//fade 
	private boolean fadeIn;
	private int fadeTime;
	private boolean fadeEnabled ;

	// source of random values
	private Random random;

	// rotation and scale
	private boolean scaleEnabled, spinEnabled ;
	private int scaleRange;
	private float scaleDuration;
	private boolean randomScale;
	private int scaleTime;
	private boolean rotationEnabled;
	private int rotationRange;
	private float  targetX, targetY;
	// to check the time to rotation next
	private int timer, timerRange;
	private boolean randomTimer;
	// base value for the rotation action and its timer
	private int rotationBase;
	
	private int fadeRange; 
	private boolean randomFade;
	private int spinTimeRange;
	private int spinTime;
	private float spinDuration;
	private int spinOffset;
	//spin angle
	private int spinAngle;
	// alternative spin angle bound
	private int spinAngleAlt;
	private int stepRange;
	private int stepOffset;
	
	public Spawner(float width, float height, Random random,
			boolean scalesWithScreen) {
		super(width, height, scalesWithScreen);		
		// Defaults are set before the random source is stored, so initDefaults must not draw
		// random numbers.
		initDefaults();
		this.random = random;		
	}

	private void placeSequence(){
		int x,y;
		if(randomPosition){
			x=randomBetween(random, minX, maxX);
			y= randomBetween(random, minY, maxY);
		}
		else{		
			x=minX;
			y=fixedPosition;
		}
		// stepRange must be positive, as nextInt throws otherwise.
		int step = random.nextInt(stepRange)+stepOffset;
		//initialize for a given axis of movement
		if(horizontal){
			// Horizontal mode places at (x, minBound) and moves to (y, maxBound); the axis uses
			// are crossed on purpose here and in the vertical branch.
			setPosition(x, minBound);
			moveTo(y, maxBound, step);
		}
		else{
			setPosition(y, maxBound);
			moveTo(x, minBound, step);
		}
	}
//Checks if the object is in boundary or not to return new sequence
	private boolean isInBounds(){
		boolean val =true;
		
		if(horizontal){			
			if(getY()<=maxBound)
				val=true;
			else
				val=false;
		}
		else{			
			if(getY()>=minBound)
				val=true;
			else
				val=false;
		}
		return val;
	}
	
	// Moves by a random offset and schedules the next move
	private void moveRandomly(){
		moveTime = random.nextInt(moveRange);
		// Next due second is now plus a random wait plus the move duration, e.g. 12 + 3 + 10 gives
		// 25.
		moveTime = (int) (((int)getSecondsElapsed()+moveTime)+moveDuration);
		
		// When both maximum offsets are zero or less no move runs, but the timer still moves
		// forward.
		if(maxOffsetX>0 && maxOffsetY>0)
		addAction(Actions.moveTo(random.nextInt(maxOffsetX), random.nextInt(maxOffsetY), moveDuration));
		else if(maxOffsetX>0 && maxOffsetY<=0)
		addAction(Actions.moveTo(random.nextInt(maxOffsetX), 0, moveDuration));
		else  if(maxOffsetX<=0 && maxOffsetY>0)
		addAction(Actions.moveTo(0, random.nextInt(maxOffsetY), moveDuration));
	}
	

	private void spin(){
		int ang;
		spinTime = random.nextInt(spinTimeRange);
		spinTime = (int) (((int)getSecondsElapsed()+spinTime)+spinDuration);
		int randomNumber = random.nextInt(10);
		// Roughly six in ten draws use spinAngle; a negative spinAngle is flipped to positive for
		// good and the angle made negative.
		if(randomNumber<=5){
		if(spinAngle<0){
		spinAngle = spinAngle * -1;
		ang = random.nextInt(spinAngle) * -1;
		}
		else
		ang = random.nextInt(spinAngle);
		}
		else
			ang = random.nextInt(spinAngleAlt);
		addAction(Actions.moveTo(ang, spinOffset, spinDuration));
	}
	
	private void initDefaults(){
		clearActions();
		//by default nothing is enabled
		moveEnabled = false;
		sequenceEnabled = false;
		fadeEnabled = false;
		rotationEnabled = false;
		scaleEnabled = false;
		spinEnabled = false;
		
		moveDuration = 10;
		fadeDuration = 1;
	}
	
	/**
	 * Returns a random int in the given range; the ran argument is not used, the field is.
	 * Both-nonnegative case: 2..5 gives 2 + nextInt(4).
	 */
	private int randomBetween(Random ran,int n1,int n2){
		int m =0, n, k;
		if (n1<0 && n2<=0){
		m=n2*-1;
		n=n1*-1;
		k= n-m;
		k = random.nextInt(k+1);
		k= k+m;
		k = k*-1;
		}
		else if (n1<0 && n2>=0){
		m=n1*-1;
		k = m+n2;
		// The range here leaves out n2, e.g. -3..2 gives nextInt(5) - 3, that is -3..1.
		k = random.nextInt(k);
		k = k- m;
		}
		else if (n1>0 && n2<=0){
			m=n2*-1;
			n=n1*-1;
			k= n-m;
			k = random.nextInt(k+1);
			k= k+m;
			k = k*-1;	
		}
		else {
		m = n2-n1;
		n = random.nextInt(m+1);
		k = n+n1;		
		}
		return k;
	}
	
	public void scale(){
		
		if(randomScale)
			scaleTime = random.nextInt(scaleRange);
		else
			scaleTime = scaleRange;
		scaleTime = (int) (((int)getSecondsElapsed()+scaleTime)+scaleDuration);

		// Passing no stage with remove false means the actor is only moved and never taken off.
		ActorUtils.moveToAndRemove(this, targetX, targetY, scaleDuration, null, false);

	}
	
	public void rotate(){
		
		if(randomTimer)
			timer = random.nextInt(timerRange);
		else
			timer = timerRange;
		
		// Unlike other timers, the base value is added instead of the action duration.
		timer = (int) getSecondsElapsed()+timer+rotationBase;
		addAction(Actions.rotateTo(random.nextInt(rotationRange), rotationBase));
		
	}
	
	public void fadeInAction(){
		
		if(randomFade)
			fadeTime =(int) (random.nextInt(fadeRange)+fadeDuration);
		else
			fadeTime = (int)(fadeRange+fadeDuration);
		
		fadeTime = (int) getSecondsElapsed()+fadeTime;		
		addAction(Actions.fadeOut(fadeDuration));
		fadeIn = true;
	}
	
	public void fadeOutAction(){
		
		if(randomFade)
			fadeTime = random.nextInt(fadeRange);
		else
			fadeTime = fadeRange;
		
		// This draw replaces the value chosen just above, so the fade-out wait is always random.
		fadeTime = random.nextInt(fadeRange);
		fadeTime = (int) getSecondsElapsed()+fadeTime;		
		addAction(Actions.fadeIn(fadeDuration));
		fadeIn = false;
	}
	/**
	 * Runs each enabled behaviour once its timer has passed.
	 */
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if(moveEnabled && getSecondsElapsed()>moveTime)
			moveRandomly();
		if(spinEnabled && getSecondsElapsed()>spinTime)
			spin();
		if(fadeEnabled && getSecondsElapsed()>fadeTime){
			if(fadeIn)
				fadeOutAction();
			else
			fadeInAction();
		}
		// Sequence placement runs every frame while in bounds, not on a timer.
		if(sequenceEnabled && isInBounds()){
			placeSequence();
		}
		if(rotationEnabled && getSecondsElapsed()>timer){
			rotate();
		}
		if(scaleEnabled && getSecondsElapsed()>scaleTime){
			scale();
		}
		
		
	}
	
	@Override
	public void moveTo(final float x, final float y, final float duration) {
		MoveToAction move = new MoveToAction();
		move.setPosition(x, y);
		if(duration>0)
			move.setDuration(duration);
		addAction(move);
	}
	
}
