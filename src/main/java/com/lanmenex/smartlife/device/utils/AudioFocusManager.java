package com.lanmenex.smartlife.device.utils;

import android.content.Context;
import android.media.AudioManager;

import com.blankj.utilcode.util.Utils;

/**
 * Holds the audio focus for a screen that plays camera sound: requestTheAudioFocus asks for it
 * (true when granted), releaseTheAudioFocus gives it back. While it is held, the listener hears
 * pause when another app takes the focus and start when it comes back.
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    private final AudioManager mAudioManager;
    private AudioListener mAudioListener;

    public AudioFocusManager() {
        mAudioManager = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean requestTheAudioFocus(AudioListener audioListener) {
        mAudioListener = audioListener;
        return mAudioManager != null && mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void releaseTheAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(this);
        }
        mAudioListener = null;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (mAudioListener == null) {
            return;
        }
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            mAudioListener.start();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            mAudioListener.pause();
        }
    }

    public interface AudioListener {
        void pause();

        void start();
    }
}
