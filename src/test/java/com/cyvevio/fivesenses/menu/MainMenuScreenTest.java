/*
 * Drives the game through its player harness to check the main menu: the intro's timed sounds,
 * slides and fades, the same intro with edited layout and skeleton data, the back key, and moving
 * between the menu, the photo book and the quiz.
 */
package com.cyvevio.fivesenses.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvevio.fivesenses.PlayerTest;
import com.cyvevio.fivesenses.app.AndroidPreferences;
import com.cyvevio.fivesenses.carousel.PhotoBookScreen;
import com.cyvevio.fivesenses.prefs.PreferenceStore;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainMenuScreenTest extends PlayerTest {
	@Test
	public void introPresentsTheFiveSensesThenOpensThePhotoBook() {
		launch();
		until(MainMenuScreen.class, 5);
		assertEquals(List.of("herearethe5senses"), sounds);
		// The body settles at y 690, as checked below, so a y above 691 means it is still
		// arriving, and every sense item is still fully transparent.
		assertTrue(at("body").y() > 691); // still sliding in
		for (String s : new String[] {"nose", "eye", "tongue", "ear", "hand"}) assertEquals(0, at(s).alpha(), 0);
		step(3);
		assertEquals(690, at("body").y(), 1);
		assertEquals(List.of("herearethe5senses", "smell"), sounds);
		assertEquals(1, at("nose").alpha(), 0);
		assertTrue(at("nose").width() > 221); // pulsing
		assertEquals(0, at("eye").alpha(), 0);
		step(5.5);
		assertEquals(List.of("herearethe5senses", "smell", "see", "taste", "hear", "touch"), sounds);
		for (String s : new String[] {"eye", "tongue", "ear", "hand"}) assertEquals(1, at(s).alpha(), 0);
		step(1.7);
		assertTrue(at("nose").y() > 431 && at("body").y() > 691); // sliding down
		until(PhotoBookScreen.class, 1.25);
	}

	@Test
	public void aLayoutInTwoLayersAndASkeletonOfPlainRegionsShowWhole() {
		// Closes the first unit array just before the tongue item and opens a second unit, so the
		// tongue and the items after it sit in a separate layer.
		edits.put("data/jsons/MainMenu/mainMenu.json", s -> s.replace(",\n{\"itemName\":\"senses tongue\"", "]},{\"unit\":[\n{\"itemName\":\"senses tongue\""));
		// Deleting the mesh type leaves those attachments untyped, which Spine reads as plain
		// regions.
		edits.put("data/Spine/kid.json", s -> s.replace("\"type\":\"mesh\",", ""));
		launch();
		until(MainMenuScreen.class, 5);
		at("body");
		at("face");
		step(8.5);
		for (String s : new String[] {"nose", "eye", "tongue", "ear", "hand"}) assertEquals(1, at(s).alpha(), 0);
	}

	@Test
	public void backKeyLeavesTheGame() {
		launch();
		PreferenceStore.userPrefs = new AndroidPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("School", 0));
		until(MainMenuScreen.class, 5);
		back();
		assertTrue(app.isFinishing());
		// Leaving through the back key also clears the shared user preferences set above.
		assertNull(PreferenceStore.userPrefs);
	}

	@Test
	public void menuOpensThePhotoBookAndTheQuizAndEachLeadsBack() {
		launch();
		until(PhotoBookScreen.class, 20);
		escape();
		step(.1);
		assertTrue(screen() instanceof MainMenuScreen);
		at("\"Photo Book\"");
		at("\"Quiz\"");
		tap("photobook");
		step(.6);
		assertTrue(screen() instanceof PhotoBookScreen);
		tap("previous");
		step(.1);
		assertTrue(screen() instanceof MainMenuScreen);
		tap("quiz");
		step(.6);
		assertTrue(screen() instanceof GamePlayScreen);
		tap("previous");
		step(.1);
		assertTrue(screen() instanceof MainMenuScreen);
		// This time escape comes .1 after the tap, well before the .6 the quiz took to appear, and
		// the menu must still be showing with its label.
		tap("quiz");
		step(.1);
		escape();
		step(.1);
		assertTrue(screen() instanceof MainMenuScreen);
		at("\"Quiz\"");
	}
}
