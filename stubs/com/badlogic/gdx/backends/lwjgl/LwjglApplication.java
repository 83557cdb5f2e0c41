// Stand-in for libGDX's desktop backend, headless: 60 Hz frames on its own thread, input typed on standard input; no window; not the real library.
package com.badlogic.gdx.backends.lwjgl;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.GameTime;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.DrawLog;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class LwjglApplication implements Application {
    private final ApplicationListener listener;
    private final Graphics graphics;
    private final Map<String, Preferences> preferences = new HashMap<>();
    private final Queue<String> commands = new ConcurrentLinkedQueue<>();
    private volatile boolean running = true;

    /**
     * Only the configured width and height are used, and no window opens, unlike libGDX's desktop
     * backend.
     */
    public LwjglApplication(ApplicationListener listener, LwjglApplicationConfiguration config) {
        this.listener = listener;
        Gdx.app = this;
        Gdx.graphics = graphics = new Graphics(config.width, config.height);
        Gdx.input = new Input();
        Gdx.files = new Files(path -> new File(path).exists() ? new FileInputStream(path)
                : LwjglApplication.class.getClassLoader().getResourceAsStream(path));
        Gdx.audio = new Audio();
        Gdx.gl = new GL20() {};
        GameTime.reset();
        DrawLog.viewport(0, 0, config.width, config.height);
        // Input comes as lines typed on standard input, not from a window; the loop runs the
        // queued lines before each frame.
        Thread reader = new Thread(() -> {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            try {
                for (String line; (line = in.readLine()) != null; ) commands.add(line);
            } catch (IOException e) {
                // standard input closed
            }
        }, "stdin");
        reader.setDaemon(true);
        reader.start();
        new Thread(this::loop, "LWJGL Application").start();
    }

    private void loop() {
        listener.create();
        listener.resize(graphics.getWidth(), graphics.getHeight());
        long last = System.nanoTime();
        while (running) {
            for (String c; running && (c = commands.poll()) != null; ) command(c);
            if (!running) break;
            long now = System.nanoTime();
            graphics.frame(listener, (now - last) / 1e9f);
            last = now;
            long sleep = (now + 16_666_667 - System.nanoTime()) / 1_000_000;
            if (sleep > 0) try {
                Thread.sleep(sleep);
            } catch (InterruptedException e) {
                break;
            }
        }
        listener.pause();
        listener.dispose();
    }

    private void command(String line) {
        if (line.isBlank()) return;
        String[] w = line.trim().split("\\s+");
        int[] n = new int[w.length - 1];
        try {
            for (int i = 1; i < w.length; i++) n[i - 1] = Integer.parseInt(w[i]);
        } catch (NumberFormatException e) {
            n = null;
        }
        InputProcessor p = Gdx.input.getInputProcessor();
        if (p == null) p = new InputAdapter();
        switch (w[0] + " " + (n == null ? -1 : n.length)) {
            case "tap 2" -> {
                p.touchDown(n[0], n[1], 0, 0);
                p.touchUp(n[0], n[1], 0, 0);
            }
            case "drag 4" -> {
                p.touchDown(n[0], n[1], 0, 0);
                for (int i = 1; i <= 4; i++) p.touchDragged(n[0] + (n[2] - n[0]) * i / 4, n[1] + (n[3] - n[1]) * i / 4, 0);
                p.touchUp(n[2], n[3], 0, 0);
            }
            case "key 1" -> {
                p.keyDown(n[0]);
                p.keyUp(n[0]);
            }
            case "screen 0" -> {
                Screen screen = listener instanceof Game game ? game.getScreen() : null;
                System.out.println(screen == null ? "null" : screen.getClass().getName());
                for (DrawLog.Entry e : DrawLog.lastFrame())
                    System.out.printf(Locale.ROOT, "%s %.0f %.0f %.0f %.0f %.2f%n", e.what(), e.x(), e.y(), e.width(), e.height(), e.alpha());
            }
            case "quit 0" -> exit();
            default -> System.out.println("unknown command: " + line + " (tap X Y, drag X1 Y1 X2 Y2, key CODE, screen, quit)");
        }
    }

    public ApplicationType getType() {
        return ApplicationType.Desktop;
    }

    public ApplicationListener getApplicationListener() {
        return listener;
    }

    public Preferences getPreferences(String name) {
        return preferences.computeIfAbsent(name, XmlPreferences::new);
    }

    public void exit() {
        running = false;
    }

    static class XmlPreferences implements Preferences {
        private final Properties properties = new Properties();
        private final File file;

        XmlPreferences(String name) {
            file = new File(System.getProperty("user.home"), ".prefs/" + name);
            if (file.exists()) try (InputStream in = new FileInputStream(file)) {
                properties.loadFromXML(in);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        public boolean contains(String key) {
            return properties.containsKey(key);
        }

        public void flush() {
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                properties.storeToXML(out, null);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public Map<String, ?> get() {
            return new HashMap(properties);
        }

        public String getString(String key) {
            return properties.getProperty(key, "");
        }

        public String getString(String key, String defValue) {
            return properties.getProperty(key, defValue);
        }

        public Preferences putBoolean(String key, boolean val) {
            properties.setProperty(key, Boolean.toString(val));
            return this;
        }

        public Preferences putString(String key, String val) {
            properties.setProperty(key, val);
            return this;
        }
    }
}
