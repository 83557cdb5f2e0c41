/*
 * Drives Carousel on an 800-pixel-wide screen, so each page is 800 wide, and reads its position
 * from the first page's x. scrollToPage glides forward at 1500 per second but snaps back,
 * jumpToPage snaps and clamps to the pages there are, and currentPageIndex counts from 1 by
 * rounding the shift.
 */
package com.cyvevio.fivesenses.carousel;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import org.junit.Before;
import org.junit.Test;

public class CarouselTest {
	Stage stage;
	Carousel book;

	@Before
	public void pages() {
		Gdx.graphics = new Graphics(800, 480);
		book = new Carousel(stage = new Stage());
	}

	/** How far the pages have been shifted left after two frames. */
	float shift() {
		// Two short frames let a jump settle before the shift is read.
		book.act(.01f);
		book.act(.01f);
		return -stage.getRoot().getChildren().get(0).getX();
	}

	void add(int n) {
		for (int i = 0; i < n; i++) book.addPage(new Group());
	}

	@Test
	public void scrollingForwardGlidesBackwardSnapsAndThePageRounds() {
		add(3);
		book.scrollToPage(1);
		// 300 / 800 = 0.375 rounds to the first page, index 1.
		book.act(.2f); // 300 of 800
		assertEquals(1, book.currentPageIndex());
		book.act(.2f); // 600 rounds to page 2
		assertEquals(2, book.currentPageIndex());
		book.act(.2f);
		book.act(.2f); // overshoot snapped back to 800
		assertEquals(2, book.currentPageIndex());
		book.scrollToPage(0);
		book.act(.01f);
		assertEquals(1, book.currentPageIndex());
		book.scrollToPage(2);
		book.act(2f); // 3000, past the end
		assertEquals(3, book.currentPageIndex());
	}

	@Test
	public void jumpingSnapsAndClampsToTheBook() {
		add(3);
		book.jumpToPage(9);
		// 9 clamps to the last page, 2 when counted from 0, so the shift is 2 × 800.
		assertEquals(1600, shift(), 0);
		assertEquals(3, book.currentPageIndex());
		book.jumpToPage(-2);
		assertEquals(0, shift(), 0);
		assertEquals(1, book.currentPageIndex());
		book.jumpToPage(1);
		assertEquals(800, shift(), 0);
		assertEquals(2, book.currentPageIndex());
		assertEquals(3, book.pageCount());
	}

	@Test
	public void anEmptyBookStaysAtItsStart() {
		book.scrollToPage(0);
		assertEquals(0, shift(), 0);
	}
}
