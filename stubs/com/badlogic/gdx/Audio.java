// Stand-in for libGDX's Audio: a clip "plays" for its Ogg Vorbis length in game time, no sound device; not the real library.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;

public class Audio {
    /**
     * Only Ogg Vorbis data is accepted, and nothing is heard, because the clip only times its
     * length; libGDX's newMusic also opens WAV and MP3 files and plays them.
     */
    public Music newMusic(com.badlogic.gdx.files.FileHandle file) {
        return new Clip(file.readBytes());
    }

    static class Clip implements Music {
        private final float length;
        private boolean playing, looping;
        private float start;
        private int run;
        private OnCompletionListener listener;

        Clip(byte[] d) {
            long rate = 0, granule = 0;
            for (int i = 0; i + 27 <= d.length && d[i] == 'O' && d[i + 1] == 'g' && d[i + 2] == 'g' && d[i + 3] == 'S'; ) {
                int segments = d[i + 26] & 255, body = i + 27 + segments, size = 0;
                for (int s = 0; s < segments; s++) size += d[i + 27 + s] & 255;
                granule = le(d, i + 6, 8);
                if (i == 0 && d[body] == 1) rate = le(d, body + 12, 4);
                i = body + size;
            }
            if (rate == 0) throw new RuntimeException("Not an Ogg Vorbis file");
            length = granule / (float) rate;
        }

        private static long le(byte[] d, int off, int n) {
            long v = 0;
            for (int k = n - 1; k >= 0; k--) v = v << 8 | d[off + k] & 255;
            return v;
        }

        private void endAt(float at) {
            final int r = ++run;
            GameTime.schedule(at, () -> {
                if (r != run || !playing || looping) return;
                playing = false;
                if (listener != null) listener.onCompletion(this);
            });
        }

        public void play() {
            if (playing) return;
            playing = true;
            start = GameTime.now();
            endAt(start + length);
        }

        public void stop() {
            playing = false;
            run++;
        }

        public void setLooping(boolean isLooping) {
            if (playing && looping && !isLooping)
                endAt(start + (length > 0 ? length * (float) Math.max(1, Math.ceil((GameTime.now() - start) / length)) : 0));
            looping = isLooping;
        }

        /**
         * Volume is ignored in this stub, unlike libGDX.
         */
        public void setVolume(float volume) {
        }

        public void setOnCompletionListener(OnCompletionListener listener) {
            this.listener = listener;
        }

        public void dispose() {
            stop();
        }
    }
}
