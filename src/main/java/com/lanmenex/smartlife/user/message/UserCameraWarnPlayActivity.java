/*
 * Plays one alarm clip in a VideoView built in code, starting as soon as data is initialised. play
 * hides the play button and asks the video view to play the clip given by videoUrl and deviceId.
 * The button comes back when playback completes or the screen pauses, and tapping it calls play
 * again. Player clicks go through onVideoPlayerClick to retry, sound or screenshot, and
 * full-screen changes hide the title bar. mPlayButton is looked up in initView, so initListener
 * and the callbacks rely on initView having run first.
 */
package com.lanmenex.smartlife.user.message;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanmenex.smartlife.common.core.BaseActivity;
import com.lanmenex.smartlife.common.widget.videoview.NormalVideoPlayerListener;
import com.lanmenex.smartlife.common.widget.videoview.PlayVideo;
import com.lanmenex.smartlife.common.widget.videoview.VideoPlayer;
import com.lanmenex.smartlife.common.widget.videoview.VideoView;
import com.lanmenex.smartlife.user.R;

/**
 * 警告视频播放: plays the alarm clip "videoUrl" of camera "deviceId" in the app's video view, as the
 * camera's alarm list does. The play button shows when the clip has ended or the screen was left,
 * and plays it again; a clip that can't be loaded shows the error with a retry.
 */
public class UserCameraWarnPlayActivity extends BaseActivity implements NormalVideoPlayerListener {
    @Autowired
    String videoUrl;
    @Autowired
    String deviceId;
    /**
     * One instance, passed to every playClip call, including replays.
     */
    private final PlayVideo mPlayVideo = new PlayVideo();
    private VideoView mVideoView;
    private View mPlayButton;

    @Override
    protected void initContentView() {
        mVideoView = new VideoView(this);
        setContentView(mVideoView);
    }

    /** The content is made in code. */
    @Override
    protected int getContentLayoutId() {
        // initContentView is overridden and does not read this id.
        return 0;
    }

    @Override
    public void initView() {
        setTitle(R.string.user_camera_warn_play_title);
        mVideoView.setPlayerType(VideoPlayer.PlayerType.CLOUD_ALARM);
        mVideoView.setListener(this);
        // Found inside the player's own view tree rather than the activity layout, since the
        // content view is the VideoView itself.
        mPlayButton = mVideoView.videoPlayer.findViewById(R.id.iv_play_button);
        mVideoView.hideLiveControls();
    }

    @Override
    public void initData() {
        play();
    }

    @Override
    public void initListener() {
        mPlayButton.setOnClickListener(v -> play());
    }

    private void play() {
        // Hidden before starting, so it shows again only through onPlayComplete or onPause.
        mPlayButton.setVisibility(View.GONE);
        mVideoView.playClip(mPlayVideo, videoUrl, deviceId);
    }

    @Override
    public void onVideoPlayerClick(View view) {
        // Only the retry, sound and screenshot ids are handled; other clicks do nothing.
        if (view.getId() == R.id.btn_retry) {
            play();
        } else if (view.getId() == R.id.sound_turn) {
            mVideoView.changeSoundTurn();
        } else if (view.getId() == R.id.screen_shot) {
            mVideoView.videoPlayer.screenshot(false);
        }
    }

    @Override
    public void changeScream(boolean isFullScreen) {
        mTitleBar.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
    }

    @Override
    public void videoError(int code) {
        // The error code is not read: every failure shows the same message and retry text, and the
        // retry button comes back through onVideoPlayerClick as btn_retry.
        mVideoView.showErrorLayout(getString(R.string.video_loading_fail), getString(R.string.retry_load));
    }

    @Override
    public void onPlayComplete() {
        mPlayButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped rather than paused, so the play button is shown below to let the
        // user start again on return.
        mVideoView.onVideoStop();
        // Leaves full screen so the screen does not resume in it with the title bar hidden.
        if (mVideoView.isFullScream()) {
            mVideoView.changeScreen();
        }
        mPlayButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen; only a press in normal mode finishes the activity.
        if (mVideoView.isFullScream()) {
            mVideoView.changeScreen();
        } else {
            finish();
        }
    }
}
