/*
 * Checks GameUtils' static screen state against fake hosts of chosen sizes: the widened design
 * width and its x offset, the resolution folder picked per size and platform, and the progress
 * dots of a round. Each case builds a Host first so Gdx.* matches the size.
 */
package com.cyvevio.common;

import static com.badlogic.gdx.Application.ApplicationType.Android;
import static com.badlogic.gdx.Application.ApplicationType.Desktop;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Application.ApplicationType;
import com.cyvevio.fivesenses.assets.AssetLoader;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class GameUtilsTest {
	/** Starts a host of that size as the game does: screen size known, platform detected. */
	static void start(ApplicationType type, int w, int h) {
		new Host(type, w, h);
		GameUtils.screenWidth = w;
		GameUtils.screenHeight = h;
		// Clears any offset an earlier start left, so a case that does not widen reads zero.
		GameUtils.xOffset = 0;
		GameUtils.detectPlatform();
	}

	@Test
	public void designWidthWidensOnlyBetween16by9And2point2() {
		start(Android, 1920, 1080);
		assertEquals(1920, GameUtils.designWidth, 0);
		assertEquals(0, GameUtils.xOffset, 0);
		// 2160 by 1080 is 2:1, between 16:9 (about 1.78) and 2.2, so the width grows by 360 units;
		// 180 of them on each side become 180 × 2160 / 2280 ≈ 170.53 pixels of offset.
		start(Android, 2160, 1080); // 2:1, 180 design units each side, scaled
		assertEquals(2280, GameUtils.designWidth, 0);
		assertEquals(180 * 2160 / 2280f, GameUtils.xOffset, .01);
		start(Android, 2376, 1080); // 2.2
		assertEquals(1920, GameUtils.designWidth, 0);
		// 1280 by 800 is 1.6, narrower than 16:9, so both design sizes stay at 1920 by 1080.
		start(Android, 1280, 800);
		assertEquals(1920, GameUtils.designWidth, 0);
		assertEquals(1080, GameUtils.designHeight, 0);
	}

	@Test
	public void resolutionByKnownSizeElseByPlatform() {
		int[][] sizes = {{1920, 1200}, {1280, 800}, {1024, 600}, {1920, 1080}};
		// The first three sizes map to the same folder on both platforms; 1920 by 1080 is not
		// among them, so the platform decides.
		String[] android = {"reso1", "reso2", "reso3", "reso3"}, desktop = {"reso1", "reso2", "reso3", "reso1"};
		for (int i = 0; i < sizes.length; i++) {
			new Host(Android, sizes[i][0], sizes[i][1]);
			GameUtils.updateResolution();
			assertEquals(android[i], GameUtils.resolution);
			new Host(Desktop, sizes[i][0], sizes[i][1]);
			GameUtils.updateResolution();
			assertEquals(desktop[i], GameUtils.resolution);
		}
	}

	@Test
	public void progressDotsLightOnePerRoundReached() {
		start(Android, 1920, 1080);
		GameUtils.utilsScreenName = "Utils";
		AssetLoader assets = new AssetLoader();
		// Round 2 of 5 lights the first two dots; the end dots carry their own names.
		assertEquals(List.of("firstActive", "active", "inactive", "inactive", "lastInactive"), names(GameUtils.createButtons(5, 2, assets)));
		List<FlyingSpawner> all = GameUtils.createButtons(5, 5, assets);
		assertEquals(List.of("firstActive", "active", "active", "active", "lastActive"), names(all));
		for (int i = 0; i < 5; i++) {
			// Five dots 60 apart from 840 to 1080 are centred on 960, the middle of the 1920-wide
			// design.
			assertEquals(840 + 60 * i, all.get(i).getX(), .01); // a row 60 apart
			assertEquals(60, all.get(i).getY(), .01);
		}
	}

	static List<String> names(List<FlyingSpawner> dots) {
		List<String> n = new ArrayList<>();
		for (FlyingSpawner d : dots) n.add(d.getSprite().getName());
		return n;
	}
}
