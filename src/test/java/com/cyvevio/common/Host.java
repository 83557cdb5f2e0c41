/*
 * Stands in for a libGDX application in plain JUnit: constructing a Host installs it and fresh
 * graphics, input, file, audio and GL objects into the Gdx statics, so each test's latest Host
 * replaces the one before. run drives a listener through create, one resize to the window size and
 * fixed 1/30 s frames, advancing GameTime before each render.
 */
package com.cyvevio.common;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.GameTime;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

/** A bare host for plain JUnit: Gdx.* of the given type and window size, files from src/main/assets, preferences in memory. */
public class Host implements Application {
	final ApplicationType type;
	public ApplicationListener listener;
	public final Map<String, Prefs> prefs = new HashMap<>();

	public Host(ApplicationType type, int width, int height) {
		this.type = type;
		Gdx.app = this;
		Gdx.graphics = new Graphics(width, height);
		Gdx.input = new Input();
		// The path is relative to the working directory, so assets resolve only when tests run
		// from the module root.
		Gdx.files = new Files(p -> new FileInputStream("src/main/assets/" + p));
		Gdx.audio = new Audio();
		Gdx.gl = new GL20() {};
		GameTime.reset();
	}

	/** Creates the listener and renders frames of 1/30 s for the given seconds. */
	public void run(ApplicationListener l, float seconds) {
		listener = l;
		l.create();
		l.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Gdx.graphics.delta = 1 / 30f;
		for (float t = 0; t < seconds; t += Gdx.graphics.delta) {
			GameTime.step(Gdx.graphics.delta);
			l.render();
		}
	}

	public ApplicationType getType() {
		return type;
	}

	public ApplicationListener getApplicationListener() {
		return listener;
	}

	public Preferences getPreferences(String name) {
		// One Prefs map per name, created on first request and kept for the Host's life, so later
		// calls see earlier writes.
		return prefs.computeIfAbsent(name, n -> new Prefs());
	}

	public void exit() {
	}

	/**
	 * Keeps every value as a String; putBoolean stores "true" or "false", and flush does nothing
	 * because nothing leaves memory.
	 */
	public static class Prefs extends HashMap<String, String> implements Preferences {
		public boolean contains(String k) {
			return containsKey(k);
		}

		public void flush() {
		}

		public Map<String, ?> get() {
			return this;
		}

		public String getString(String k) {
			return getOrDefault(k, "");
		}

		public String getString(String k, String d) {
			return getOrDefault(k, d);
		}

		public Preferences putBoolean(String k, boolean v) {
			put(k, "" + v);
			return this;
		}

		public Preferences putString(String k, String v) {
			put(k, v);
			return this;
		}
	}
}
