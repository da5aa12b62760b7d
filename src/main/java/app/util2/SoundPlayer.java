/*
 * Plays short raw sound resources through a single MediaPlayer held in player, replacing whatever
 * was playing. playRaw stops and releases the previous player, builds a new one from the raw
 * resource's file descriptor, prepares it synchronously and starts it. Its completion listener
 * calls release, so the player is dropped once playback ends. Companion creates a shared instance
 * on the first request and returns it afterwards.
 */
package app.util2;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaPlayer;

import com.dh.auction.R;

public final class SoundPlayer {
    public MediaPlayer player;
    public static SoundPlayer instance;
    public static final Companion Companion = new Companion();

    /**
     * Stop comes before release, and the field is cleared so the next playRaw starts from no
     * player. Any exception is printed and swallowed.
     */
    public final void release() {
        try {
            MediaPlayer stopping = this.player;
            if (stopping != null) {
                stopping.stop();
            }

            MediaPlayer releasing = this.player;
            if (releasing != null) {
                releasing.release();
            }

            this.player = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void playRaw(Resources res, int rawId) {
        try {
            AssetFileDescriptor afd;
            if (res != null) {
                afd = res.openRawResourceFd(rawId);
            } else {
                afd = null;
            }

            // A null Resources gives a null descriptor, and the method returns without touching
            // the current player.
            if (afd == null) {
                return;
            }
            MediaPlayer oldPlayer = this.player;
            if (oldPlayer != null) {
                oldPlayer.stop();
            }

            MediaPlayer oldPlayerToRelease = this.player;
            if (oldPlayerToRelease != null) {
                oldPlayerToRelease.release();
            }

            this.player = new MediaPlayer();
            this.player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The descriptor may be closed once setDataSource returns, because the player no
            // longer needs the caller's copy.
            afd.close();

            MediaPlayer streamPlayer = this.player;
            if (streamPlayer != null) {
                // The stream type must be set before prepare for it to take effect.
                streamPlayer.setAudioStreamType(3);
            }

            MediaPlayer volumePlayer = this.player;
            if (volumePlayer != null) {
                volumePlayer.setVolume(1.0F, 1.0F);
            }

            MediaPlayer preparePlayer = this.player;
            if (preparePlayer != null) {
                // prepare blocks the calling thread until the resource is ready to play.
                preparePlayer.prepare();
            }

            MediaPlayer startPlayer = this.player;
            if (startPlayer != null) {
                startPlayer.start();
            }

            MediaPlayer listenerPlayer = this.player;
            if (listenerPlayer != null) {
                // The listener is attached after start. When playback finishes, it releases the
                // player and nulls the field.
                listenerPlayer.setOnCompletionListener(completed -> release());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void playTipSound(Resources res) {
        this.playRaw(res, R.raw.tip_sound);
    }

    public static final SoundPlayer getInstance() {
        return instance;
    }

    public static final void setInstance(SoundPlayer instance) {
        SoundPlayer.instance = instance;
    }

    public static final class Companion {
        public final SoundPlayer getOrCreateInstance() {
            SoundPlayer current = SoundPlayer.getInstance();
            if (current != null) {
                return current;
            }
            SoundPlayer created = new SoundPlayer();
            SoundPlayer.setInstance(created);
            return created;
        }

        public Companion() {
        }
    }
}
