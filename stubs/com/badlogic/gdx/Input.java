// Stand-in for libGDX's Input (holds the processor the host feeds); not the real library.
package com.badlogic.gdx;

public class Input {
    private InputProcessor processor;
    private boolean catchBackKey;

    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    public InputProcessor getInputProcessor() {
        return processor;
    }

    public void setCatchBackKey(boolean catchBack) {
        catchBackKey = catchBack;
    }

    public boolean isCatchBackKey() {
        return catchBackKey;
    }
}
