package com.cyvevio.fivesenses;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.DrawLog;
import com.badlogic.gdx.graphics.g2d.DrawLog.Entry;
import com.cyvevio.common.GameUtils;
import com.cyvevio.fivesenses.app.AndroidLauncher;
import com.cyvevio.fivesenses.prefs.PreferenceStore;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Starts the game as Android does after sign-in and plays it as a player: time, taps, keys; sounds opened are logged. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public abstract class PlayerTest {
	protected AndroidLauncher app;
	protected final List<String> sounds = new ArrayList<>();
	/** Changes to a file's text before the game reads it, by path. */
	protected final Map<String, UnaryOperator<String>> edits = new HashMap<>();

	@Before
	public void resetStatics() {
		// Clears the static store so each test reads the preferences of its own launch.
		PreferenceStore.userPrefs = null;
		if (Gdx.graphics != null) { // GameUtils reads it when first loaded
			GameUtils.xOffset = 0;
			GameUtils.utilsScreenName = "Utils";
		}
	}

	protected void launch() {
		// SignInComplete starts the game directly instead of routing to sign-in.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), AndroidLauncher.class).putExtra("SignInComplete", true);
		app = Robolectric.buildActivity(AndroidLauncher.class, i).setup().get();
		// This replaces the launcher's file access after setup, so every later read is logged and
		// can be edited.
		Gdx.files = new Files(p -> {
			// Logs the name without the 11-character "data/sound/" prefix and without the last
			// four characters, the extension.
			if (p.startsWith("data/sound/")) sounds.add(p.substring(11, p.length() - 4));
			InputStream in = app.getAssets().open(p);
			if (!edits.containsKey(p)) return in;
			// Edited text is encoded back as UTF-8. Files with no edit stream through unchanged.
			return new ByteArrayInputStream(edits.get(p).apply(new String(in.readAllBytes(), UTF_8)).getBytes(UTF_8));
		});
	}

	protected void step(double seconds) {
		// Time moves only by idling the main looper; nothing runs between steps.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected Screen screen() {
		return ((Game) app.getApplicationListener()).getScreen();
	}

	/** Steps in quarter seconds until the screen is of the given kind, at most max seconds. */
	protected void until(Class<?> kind, double max) {
		// The screen is checked before each step, so waiting stops at the first frame that shows
		// it. max is rounded up to a quarter second.
		for (double t = 0; t < max && !kind.isInstance(screen()); t += .25) step(.25);
		assertTrue(screen() + " is no " + kind.getSimpleName(), kind.isInstance(screen()));
	}

	/** What the last frame drew under that name inside the window. */
	protected List<Entry> drawn(String what) {
		// Only entries overlapping the 1920 by 1080 window count.
		return DrawLog.lastFrame().stream().filter(e -> e.what().equals(what) && e.x() + e.width() > 0
				&& e.x() < 1920 && e.y() + e.height() > 0 && e.y() < 1080).collect(Collectors.toList());
	}

	protected Entry at(String what) {
		List<Entry> l = drawn(what);
		assertTrue(what + " not drawn", !l.isEmpty());
		// If several entries share the name, the first one drawn is used.
		return l.get(0);
	}

	/** Steps a tenth of a second at a time until the name is drawn, at most max seconds. */
	protected Entry await(String what, double max) {
		for (double t = 0; t < max && drawn(what).isEmpty(); t += .1) step(.1);
		return at(what);
	}

	protected String last() {
		// Throws if no sound has been opened yet.
		return sounds.get(sounds.size() - 1);
	}

	protected SharedPreferences prefs() {
		return app.getSharedPreferences("EducitingProfile_1_Details", 0);
	}

	/** The seconds stored under key as "<n> Seconds". */
	protected int seconds(String key) {
		String v = prefs().getString(key, "");
		// Fails unless the value is digits followed by " Seconds". For example, "7 Seconds" gives
		// 7.
		assertTrue(key + " = " + v, v.matches("\\d+ Seconds"));
		return Integer.parseInt(v.split(" ")[0]);
	}

	protected void tap(String what) {
		Entry e = at(what);
		touch(MotionEvent.ACTION_DOWN, e);
		touch(MotionEvent.ACTION_UP, e);
	}

	private void touch(int action, Entry e) {
		// Presses at the centre of the entry's drawn rectangle.
		app.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, e.x() + e.width() / 2, e.y() + e.height() / 2, 0));
	}

	protected void back() {
		// Back goes through the activity, as a device key would.
		app.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	protected void escape() {
		// 131 is libGDX's Keys.ESCAPE. It goes straight to the game's input processor, not through
		// the activity.
		Gdx.input.getInputProcessor().keyDown(131);
	}
}
