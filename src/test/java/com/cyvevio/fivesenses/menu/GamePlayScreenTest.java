/*
 * Plays the quiz through five rounds from the photo book: escape leaves it, the quiz button starts
 * GamePlayScreen, and each round asks for a sense by prompt and sound. A round advances only on
 * the right card, lighting one more of five dots; after the fifth the game returns to
 * MainMenuScreen and marks the quiz done in the profile.
 */
package com.cyvevio.fivesenses.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.DrawLog;
import com.badlogic.gdx.graphics.g2d.DrawLog.Entry;
import com.cyvevio.fivesenses.PlayerTest;
import com.cyvevio.fivesenses.carousel.PhotoBookScreen;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class GamePlayScreenTest extends PlayerTest {
	/**
	 * Maps each sense word the prompt asks for to the name its matching card is drawn under.
	 */
	static final Map<String, String> CARD = Map.of("smell", "nose", "see", "eye", "taste", "tongue", "hear", "ear", "touch", "hand");

	/** The sense the prompt asks for. */
	String asked() {
		// The prompt prefix is 16 characters long, and the last two characters are cut off,
		// leaving the sense.
		for (Entry e : DrawLog.lastFrame()) if (e.what().startsWith("\"Which helps us ")) return e.what().substring(16, e.what().length() - 2);
		throw new AssertionError("no prompt");
	}

	/** Progress dots shown: {all, lit}. */
	int[] dots() {
		int[] n = new int[2];
		for (Entry e : DrawLog.lastFrame())
			if (e.what().matches("(first|last)?(A|a)ctive|(last)?(I|i)nactive") && e.alpha() == 1) {
				n[0]++;
				if (e.what().matches("(first|last)?(A|a)ctive")) n[1]++;
			}
		return n;
	}

	@Test
	public void fiveRoundsOfRightAnswersCompleteTheQuiz() {
		launch();
		prefs().edit().putString("MCQ", "5 Seconds").commit();
		until(PhotoBookScreen.class, 20);
		escape();
		step(.1);
		tap("quiz");
		for (int round = 1; round <= 5; round++) {
			step(2);
			String sense = asked(), right = CARD.get(sense);
			assertEquals(1, drawn("garden").size() + drawn("park").size() + drawn("room").size());
			at("\"" + sense + "?\"");
			assertEquals(List.of("which", sense), sounds.subList(sounds.size() - 2, sounds.size()));
			assertEquals(List.of(5, round), List.of(dots()[0], dots()[1]));
			if (round == 1) {
				// card1 gives no answer sound: the last sound is still the prompt.
				tap("card1");
				step(.1);
				assertEquals("which", last());
				// Any card now shown other than the right one.
				String wrong = CARD.values().stream().filter(c -> !c.equals(right) && !drawn(c).isEmpty()).findFirst().get();
				tap(wrong);
				step(.1);
				assertTrue(last(), List.of("tryagain", "thatsincorrect").contains(last()));
				step(3.5);
				assertEquals(1, dots()[1]); // still the first round
			}
			tap(right);
			step(.1);
			assertTrue(last(), List.of("thatsamazing", "wow").contains(last()));
			assertTrue(at(right).width() > 300); // popping
			step(round < 5 ? 3 : 1.5);
		}
		assertTrue(screen() instanceof GamePlayScreen);
		step(1);
		assertTrue(screen() instanceof MainMenuScreen);
		assertTrue(prefs().getBoolean("FiveSenses_mcq", false));
		assertFalse(prefs().getBoolean("FiveSenses_mcq_display", true));
		assertTrue(seconds("MCQ") >= 5);
	}
}
