// Stand-in for libGDX's InputMultiplexer; not the real library.
package com.badlogic.gdx;

public class InputMultiplexer implements InputProcessor {
    private final InputProcessor[] processors;

    /**
     * The processors are fixed here; libGDX's InputMultiplexer also lets them be added and removed
     * later.
     */
    public InputMultiplexer(InputProcessor... processors) {
        this.processors = processors;
    }

    public boolean keyDown(int keycode) {
        for (InputProcessor p : processors) if (p.keyDown(keycode)) return true;
        return false;
    }

    public boolean keyUp(int keycode) {
        for (InputProcessor p : processors) if (p.keyUp(keycode)) return true;
        return false;
    }

    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        for (InputProcessor p : processors) if (p.touchDown(screenX, screenY, pointer, button)) return true;
        return false;
    }

    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        for (InputProcessor p : processors) if (p.touchUp(screenX, screenY, pointer, button)) return true;
        return false;
    }

    public boolean touchDragged(int screenX, int screenY, int pointer) {
        for (InputProcessor p : processors) if (p.touchDragged(screenX, screenY, pointer)) return true;
        return false;
    }
}
