// Stand-in for libGDX's Music; not the real library.
package com.badlogic.gdx.audio;

public interface Music {
    void play();

    void stop();

    void setLooping(boolean isLooping);

    void setVolume(float volume);

    void setOnCompletionListener(OnCompletionListener listener);

    void dispose();

    interface OnCompletionListener {
        void onCompletion(Music music);
    }
}
