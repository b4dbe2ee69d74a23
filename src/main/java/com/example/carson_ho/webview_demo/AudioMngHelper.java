package com.example.carson_ho.webview_demo;

import android.content.Context;
import android.media.AudioManager;

/**
 * Volume of the music stream. The volume passes between these calls as a 0-100 figure; add and
 * sub move it one step of the stream's own scale and stop at its ends.
 */
public class AudioMngHelper {
    private AudioManager audioManager;
    private int max;

    public AudioMngHelper(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public int addVoice100() {
        return toVoice100(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1);
    }

    public int subVoice100() {
        return toVoice100(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 1);
    }

    public void setVoice100(int voice100) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(voice100 * max / 100f), 0);
    }

    private int toVoice100(int step) {
        return Math.round(Math.max(0, Math.min(max, step)) * 100f / max);
    }
}
