package com.lanmenex.smartlife.common.widget.videoview;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.worthcloud.avlib.basemedia.MediaControl;

/**
 * Intercom voice: run on its own thread, it records the microphone (8 kHz, 16-bit mono) and sends
 * it to the camera until stopAcquisition is called or the thread is interrupted.
 */
public class AudioAcquisition implements Runnable {
    private static final String TAG = "AudioAcquisition";
    private static final int SAMPLE_RATE = 8000;
    // 20 ms of 16-bit mono samples
    private static final int FRAME_BYTES = SAMPLE_RATE / 50 * 2;
    private static final long FRAME_NANOS = 20_000_000L;

    private final String mDeviceId;
    private volatile boolean mStopped;

    public AudioAcquisition(String deviceId) {
        mDeviceId = deviceId;
    }

    @Override
    public void run() {
        AudioRecord record = null;
        try {
            int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, FRAME_BYTES * 4));
            record.startRecording();
            byte[] frame = new byte[FRAME_BYTES];
            long start = System.nanoTime();
            long frames = 0;
            while (!mStopped && !Thread.currentThread().isInterrupted()) {
                int read = record.read(frame, 0, frame.length);
                if (read > 0) {
                    MediaControl.getInstance().p2pSendVoice(mDeviceId, frame, read);
                }
                // One frame per 20 ms: a microphone that answers at once is not read faster.
                frames++;
                long waitMs = (start + frames * FRAME_NANOS - System.nanoTime()) / 1_000_000;
                if (waitMs > 0) {
                    Thread.sleep(waitMs);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            Log.e(TAG, "microphone unavailable", e);
        } finally {
            if (record != null) {
                try {
                    record.stop();
                } catch (IllegalStateException ignored) {
                    // never started
                }
                record.release();
            }
            // A stop asked before or during this run is spent; the next run records again.
            mStopped = false;
        }
    }

    public void stopAcquisition() {
        mStopped = true;
    }
}
