// Plain stand-in for media3's ExoPlayer (androidx.media3:media3-exoplayer is not served by the
// registries this build uses). Decoding and rendering is an engine that this build does not have:
// the player keeps its item and its play/pause state, and a prepared item goes to STATE_READY
// without producing frames.
package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

public interface ExoPlayer extends Player {

    final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public ExoPlayer build() {
            return new StandInPlayer();
        }
    }

    final class StandInPlayer implements ExoPlayer {
        private MediaItem mediaItem;
        private boolean playWhenReady;
        private int playbackState = STATE_IDLE;
        private boolean released;

        @Override
        public void setMediaItem(MediaItem mediaItem) {
            checkNotReleased();
            this.mediaItem = mediaItem;
            playbackState = STATE_IDLE;
        }

        @Override
        public void prepare() {
            checkNotReleased();
            if (mediaItem != null) playbackState = STATE_READY;
        }

        @Override
        public void play() {
            setPlayWhenReady(true);
        }

        @Override
        public void pause() {
            setPlayWhenReady(false);
        }

        @Override
        public void release() {
            released = true;
            playbackState = STATE_IDLE;
            mediaItem = null;
        }

        @Override
        public void setPlayWhenReady(boolean playWhenReady) {
            this.playWhenReady = playWhenReady;
        }

        @Override
        public boolean getPlayWhenReady() {
            return playWhenReady;
        }

        @Override
        public int getPlaybackState() {
            return playbackState;
        }

        private void checkNotReleased() {
            if (released) throw new IllegalStateException("Player is released");
        }
    }
}
