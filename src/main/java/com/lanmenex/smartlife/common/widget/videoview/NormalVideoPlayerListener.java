package com.lanmenex.smartlife.common.widget.videoview;

import android.view.View;

/**
 * What the video view tells its screen, on the main thread.
 */
public interface NormalVideoPlayerListener {

    /** A control of the player was tapped: talk_to, show_pan_board, record_video, sound_turn, screen_shot or btn_retry. */
    void onVideoPlayerClick(View view);

    /** The view entered (true) or left (false) full screen. */
    void changeScream(boolean isFullScreen);

    /** The stream could not be played; code is the camera library's. */
    default void videoError(int code) {
    }

    /** A replayed clip has played to its end. */
    default void onPlayComplete() {
    }

    default void uploadImage(String filePath, String imageUrl) {
    }
}
