/*
 * Lays out page groups side by side in a horizontally scrolling container and moves that container
 * toward a target offset on each frame. addPage places each page one page width to the right of
 * the last; scrollToPage and jumpToPage clamp an index, then set targetX and direction. act shifts
 * the content by -scrollX, sets its culling area, and either re-snaps during a pan or steps
 * scrollX toward targetX. scrollX, targetX, direction and pageIndex are shared between act and
 * these methods.
 */
package com.cyvevio.fivesenses.carousel;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class Carousel extends Group {
	
	private float scrollX = 0;
	private int direction = 0;
	private float targetX = 0;
	private float slowSpeed = 1500;
	private float fastSpeed = 5000;
	private int pageIndex = 1;
	private float mediumSpeed = 2500;
	private Group content;
	private float pageWidth;
	private float pageHeight;
	private com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener inputListener;
	private Actor pressedActor;
	private float snapSpeed = 500;
	private Rectangle viewport = new Rectangle();
	boolean fastScroll = false;
	Stage stage;
	/**
	 * The jump to targetX when direction points away from the gap also ends any overshoot; moving
	 * right has no clamp, e.g. delta 0.016 at slowSpeed adds 24.
	 */
	private void moveTowardTarget(float delta) {
		if (scrollX < targetX) {
			if(direction == -1){
				scrollX = targetX;
				pageIndex = currentPageIndex();
			}else if(!fastScroll){
				scrollX += slowSpeed * delta ;
			}else
				scrollX += fastSpeed * delta;
		}else if (scrollX > targetX) {
			if(direction == 1){
				scrollX = targetX;
				pageIndex = currentPageIndex();
			}else if(!fastScroll){
				scrollX = targetX;
			}else
				scrollX -= fastSpeed * delta ;
		}
	}
	
	/** Returns the 1-based page nearest to the current scroll position. */
	public int currentPageIndex(){
		// Example: pageWidth 800, scrollX 1300 gives round(1.625) = 2, plus 1 = 3. With no pages
		// the first clamp returns 0.
		int index = Math.round((scrollX) / pageWidth)  + 1;
		if(index > content.getChildren().size)
			return content.getChildren().size;
		else if(index < 1)
			return 1;
		return index;
	}
	
	public int pageCount(){
		return content.getChildren().size;
	}
	
	public Carousel(final Stage stage) {
		super();
		this.stage = stage;
		content = new Group();
		stage.addActor(content);
		// The page size is read only once, so pages keep this size after a resize.
		pageWidth = stage.getViewport().getWorldWidth();
		pageHeight = stage.getViewport().getWorldHeight();
		inputListener = new com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener() {
			@Override
			public void fling(InputEvent event, float x,
					float y, int pointer) {
			}
			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// This is an exact class match, so subclasses of Actor are never stored.
				if(event.getTarget().getClass() == Actor.class)
					pressedActor = event.getTarget();
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
			}
			@Override
			public void pan(InputEvent event, float x, float y,
					float deltaX, float deltaY) {
			}
		};
		stage.addListener(inputListener);
	}

	@Override
	public void act(float delta) {
		// Shifting content opposite to scrollX lines up the page at offset targetX with x 0.
		content.setX(-scrollX);

		// Only the visible page area (with a 50 px margin on each side) is drawn
		viewport.set(-content.getX() + 50, content.getY(), pageWidth - 100, pageHeight);
		content.setCullingArea(viewport);
		
		// While the listener reports an ongoing gesture, keep snapping to the nearest page
		if(inputListener.getGestureDetector().isPanning()){
			// currentPageIndex is 1-based and scrollToPage is 0-based, hence the -1.
			scrollToPage(currentPageIndex() - 1);
			fastScroll = false;
		}else
			moveTowardTarget(delta);
	}
	
	public void addPage(Group page){
		// The x offset follows insertion order, e.g. the third page sits at 1600 when pageWidth is
		// 800.
		page.setX(content.getChildren().size * pageWidth);
		page.setY(0);
		page.setWidth(pageWidth);
		page.setHeight(pageHeight);
		content.addActor(page);
	}
	
	public void scrollToPage(int pageIndex){
		// The upper clamp comes first, so with no pages the index ends at 0, not -1.
		if(pageIndex > pageCount() -1)
			pageIndex = pageCount() -1;
		if(pageIndex < 0)
			pageIndex = 0;
		// When scrollX equals targetX, direction becomes -1.
		targetX = pageIndex * pageWidth;
		if (scrollX < targetX)
			direction = 1;
		else
			direction = -1;
	}

	public void jumpToPage(int pageIndex) {
		if(pageIndex > pageCount() -1)
			pageIndex = pageCount() -1;
		if(pageIndex < 0)
			pageIndex = 0;
		targetX = pageIndex * pageWidth;
		// With direction fixed at -1, moveTowardTarget sets scrollX to a target on the right at
		// once, with no animation.
		direction = -1;
		// pageIndex is stored 1-based to match currentPageIndex.
		this.pageIndex = pageIndex + 1;
	}
}
