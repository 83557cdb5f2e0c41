// Stand-in for libGDX's Android backend: frames every 16 ms on the main looper, input from the activity, no GL surface; not the real library.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.GameTime;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.DrawLog;
import com.cyvevio.fivesenses.app.AndroidPreferences;

public class AndroidApplication extends Activity implements Application {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ApplicationListener listener;
    private Graphics graphics;
    private boolean running, firstResume = true;
    private long last;
    /**
     * Frames come from a 16 ms handler loop on the main looper with no GL surface; libGDX renders
     * on its surface view's GL thread.
     */
    private final Runnable frame = new Runnable() {
        public void run() {
            long now = SystemClock.uptimeMillis();
            graphics.frame(listener, (now - last) / 1000f);
            last = now;
            if (running) handler.postDelayed(this, 16);
        }
    };

    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels, height = metrics.heightPixels;
        Gdx.app = this;
        Gdx.graphics = graphics = new Graphics(width, height);
        Gdx.input = new Input();
        Gdx.files = new Files(getAssets()::open);
        Gdx.audio = new Audio();
        Gdx.gl = new GL20() {};
        GameTime.reset();
        DrawLog.viewport(0, 0, width, height);
        // create and the first resize run at once on the caller; libGDX waits for its GL surface.
        listener.create();
        listener.resize(width, height);
        running = true;
        frames(true);
    }

    private void frames(boolean on) {
        handler.removeCallbacks(frame);
        if (on && running) {
            last = SystemClock.uptimeMillis();
            handler.postDelayed(frame, 16);
        }
    }

    private InputProcessor processor() {
        return listener == null ? null : Gdx.input.getInputProcessor();
    }

    @Override
    protected void onPause() {
        super.onPause();
        frames(false);
        if (listener != null) listener.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener == null) return;
        if (!firstResume) listener.resume();
        firstResume = false;
        frames(true);
    }

    @Override
    protected void onDestroy() {
        running = false;
        frames(false);
        if (listener != null) listener.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        InputProcessor p = processor();
        if (p != null) p.keyDown(keyCode);
        return p != null && keyCode == KeyEvent.KEYCODE_BACK && Gdx.input.isCatchBackKey() || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        InputProcessor p = processor();
        if (p != null) p.keyUp(keyCode);
        return p != null && keyCode == KeyEvent.KEYCODE_BACK && Gdx.input.isCatchBackKey() || super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputProcessor p = processor();
        if (p == null) return super.onTouchEvent(event);
        int x = (int) event.getX(), y = (int) event.getY();
        switch (event.getActionMasked()) {
            // Every touch is reported as pointer 0 and button 0; libGDX gives each finger of a
            // multi-touch event its own pointer.
            case MotionEvent.ACTION_DOWN -> p.touchDown(x, y, 0, 0);
            case MotionEvent.ACTION_MOVE -> p.touchDragged(x, y, 0);
            case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> p.touchUp(x, y, 0, 0);
        }
        return true;
    }

    public ApplicationType getType() {
        return ApplicationType.Android;
    }

    public ApplicationListener getApplicationListener() {
        return listener;
    }

    public Preferences getPreferences(String name) {
        return new AndroidPreferences(getSharedPreferences(name, MODE_PRIVATE));
    }

    public void exit() {
        running = false;
        frames(false);
        finish();
    }
}
