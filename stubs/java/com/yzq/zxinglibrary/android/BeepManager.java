// Small working replacement for the yzq zxinglibrary's BeepManager (com.yzq.zxinglibrary, not
// served by any registry here): a short beep and vibration when a code is read, each as the scan
// settings ask, the beep only when the ringer is in normal mode.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.util.Log;

public class BeepManager {

    private static final long VIBRATE_MILLIS = 200L;

    private final Activity activity;
    private boolean playBeep = true;
    private boolean shake = true;
    private ToneGenerator tone;

    public BeepManager(Activity activity) {
        this.activity = activity;
        updatePrefs();
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    /** Prepares the beep when one is wanted and the ringer is in normal mode. */
    public synchronized void updatePrefs() {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        if (playBeep && ringerNormal() && tone == null) {
            try {
                tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME / 2);
            } catch (RuntimeException e) {
                Log.w("BeepManager", "no tone generator", e);
            }
        }
    }

    public synchronized void playBeepAndVibrate() {
        if (playBeep && ringerNormal()) {
            if (tone == null) {
                updatePrefs();
            }
            if (tone != null) {
                tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            }
        }
        if (shake) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            try {
                if (vibrator != null) {
                    vibrator.vibrate(VIBRATE_MILLIS);
                }
            } catch (SecurityException e) {
                Log.w("BeepManager", "no permission to vibrate", e);
            }
        }
    }

    public synchronized void close() {
        if (tone != null) {
            tone.release();
            tone = null;
        }
    }

    private boolean ringerNormal() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        return audio == null || audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }
}
