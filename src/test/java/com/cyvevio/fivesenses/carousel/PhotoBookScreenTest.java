/*
 * Plays the photo book as a player would: after the opening narration the hand button grows and
 * flies up, one tab per sense appears, the first page reads itself and turns, a tapped tab jumps
 * there and stops the turning, and the arrow on the last page opens GamePlayScreen. The second
 * test adds a picture to a page in the JSON and checks its tabs still turn.
 */
package com.cyvevio.fivesenses.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvevio.fivesenses.PlayerTest;
import com.cyvevio.fivesenses.menu.GamePlayScreen;
import java.util.List;
import org.junit.Test;

public class PhotoBookScreenTest extends PlayerTest {
	@Test
	public void pagesReadThemselvesTabsJumpAndTheArrowOpensTheQuiz() {
		launch();
		// Seeded at 7 seconds, so the final check shows the screen keeps at least the stored time.
		prefs().edit().putString("photobook", "7 Seconds").commit();
		until(PhotoBookScreen.class, 20);
		assertEquals("wehave5sensesthathelpuslearn", last());
		sounds.clear();
		step(1.2);
		// 288 is half again a 192-wide button.
		assertEquals(288, at("handBtn_active").width(), 1); // grown by half
		float top = 1080;
		// Keeps the lowest y the hand reaches until the eye tab appears, for at most 3 seconds.
		for (int i = 0; i < 30 && drawn("eyeBtn_inactive").isEmpty(); i++, step(.1)) top = Math.min(top, at("handBtn_active").y());
		assertTrue("flies up: " + top, top < 330);
		step(.3); // the narration has ended: one tab per page, page 1 reads itself
		for (String tab : new String[] {"noseBtn_active", "eyeBtn_inactive", "tongueBtn_inactive", "earBtn_inactive", "handBtn_inactive"})
			assertEquals(tab, 1, drawn(tab).size());
		at("\"We smell with our nose\"");
		assertEquals(List.of("smell"), sounds);
		await("\"We see with our eyes\"", 3);
		at("eyeBtn_active");
		assertEquals(List.of("smell", "wow", "see"), sounds);
		tap("earBtn_inactive");
		step(.2);
		at("\"We hear with our ears\"");
		assertEquals("hear", last());
		step(4);
		at("\"We hear with our ears\""); // no more turning by itself
		assertFalse(sounds.contains("touch"));
		tap("handBtn_inactive");
		await("arrow", 1);
		at("\"We touch with our hands\"");
		tap("arrow");
		step(.1);
		assertTrue(screen() instanceof GamePlayScreen);
		assertTrue(seconds("photobook") >= 7);
	}

	@Test
	public void aPageWithAnotherPictureTurnsToo() {
		edits.put("data/jsons/photobook/photobook.json", s -> s.replaceFirst("\\{\"itemName\":\"noseBtn\"},", "$0{\"itemName\":\"senses ear\",\"width\":220,\"height\":220,\"flip\":false,\"rotation\":0,\"effect\":null},"));
		launch();
		until(PhotoBookScreen.class, 20);
		await("eyeBtn_inactive", 6);
		tap("eyeBtn_inactive");
		step(.2);
		at("\"We see with our eyes\"");
	}
}
