/*
 * Plays a camera's recordings in a video view above two tab fragments, card and cloud, which share
 * one container and are switched by hiding one and showing or adding the other. Every clip goes
 * through a single PlayVideo object, which playCloudRecord hands to the player and the retry
 * button replays. The activity is also the video view's listener: it handles retry, sound and
 * screenshot clicks, and shows an error layout when playback fails. In full screen it hides the
 * title bar, tabs and list, and both pause and back leave full screen. initData asks the view
 * model for the cloud clip list.
 */
package com.lanmenex.smartlife.device.video;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.widget.videoview.NormalVideoPlayerListener;
import com.lanmenex.smartlife.common.widget.videoview.PlayVideo;
import com.lanmenex.smartlife.common.widget.videoview.VideoPlayer;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DevicePlayBackActivityBinding;
import com.lanmenex.smartlife.device.video.fragment.CameraCardPlayBackFragment;
import com.lanmenex.smartlife.device.video.fragment.CameraCloudPlayBackFragment;

/**
 * 录像回放: a camera's recordings in two tabs, the memory card's and the cloud's; a clip tapped in
 * a tab plays in the player above them.
 */
public class CameraPlayBackActivity extends BaseMvvmActivity<CameraPlayBackViewModel, DevicePlayBackActivityBinding>
        implements NormalVideoPlayerListener {
    /**
     * This value is handed to the video view in initView and is null when the extra is absent.
     */
    @Autowired
    DeviceDetail deviceDetail;
    @Autowired
    String deviceId;
    /**
     * A single PlayVideo is reused for every clip, and retry replays it once it holds a url.
     */
    private final PlayVideo mPlayVideo = new PlayVideo();
    private Fragment mCardFragment;
    private Fragment mCloudFragment;
    /**
     * The tab currently on screen. It is null until initView's first showTab call with the card
     * tab.
     */
    private Fragment mCurrentFragment;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_play_back_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.camera_playback_title);
        mDataBinding.videoView.setPlayerType(VideoPlayer.PlayerType.CLOUD_ALARM);
        mDataBinding.videoView.setDeviceDetail(deviceDetail);
        mDataBinding.videoView.setListener(this);
        mDataBinding.videoView.hideLiveControls();
        mCardFragment = new CameraCardPlayBackFragment();
        mCloudFragment = new CameraCloudPlayBackFragment();
        // The card tab opens first, and this call also marks its label as selected.
        showTab(mCardFragment);
    }

    @Override
    public void initListener() {
        mDataBinding.tvCardTab.setOnClickListener(v -> showTab(mCardFragment));
        mDataBinding.tvCloudTab.setOnClickListener(v -> showTab(mCloudFragment));
    }

    @Override
    public void initData() {
        // The result goes into the view model's cloudBackInfo LiveData. This activity does not
        // observe that data itself.
        mViewModel.fetchCameraCloudBackInfo(deviceId);
    }

    @Override
    protected void initViewObservable() {
    }

    /**
     * Plays a clip of this camera from its address.
     */
    public void playCloudRecord(String url) {
        mDataBinding.videoView.playClip(mPlayVideo, url, deviceId);
    }

    /**
     * Switches tabs without recreating fragments. Each fragment is added on its first show and
     * only hidden or shown after that, so it keeps its state.
     */
    private void showTab(Fragment fragment) {
        // Tapping the tab that is already shown does nothing, so no empty transaction is
        // committed.
        if (mCurrentFragment == fragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_container, fragment);
        }
        // commit runs later, but mCurrentFragment is set right away, so the next tap is compared
        // against the new tab.
        transaction.commit();
        mCurrentFragment = fragment;
        mDataBinding.tvCardTab.setSelected(fragment == mCardFragment);
        mDataBinding.tvCloudTab.setSelected(fragment == mCloudFragment);
    }

    @Override
    public void onVideoPlayerClick(View view) {
        if (view.getId() == R.id.btn_retry) {
            // Retry does nothing until a clip has been handed to the player, because a null url
            // means no clip has been chosen yet.
            if (mPlayVideo.getUrl() != null) {
                mDataBinding.videoView.setPlayer(mPlayVideo, false);
            }
        } else if (view.getId() == R.id.sound_turn) {
            mDataBinding.videoView.changeSoundTurn();
        } else if (view.getId() == R.id.screen_shot) {
            mDataBinding.videoView.videoPlayer.screenshot(false);
        }
    }

    @Override
    public void videoError(int code) {
        // The error code is not used, so every failure shows the same message and retry prompt.
        mDataBinding.videoView.showErrorLayout(getString(R.string.video_loading_fail), getString(R.string.retry_load));
    }

    @Override
    public void changeScream(boolean isFullScreen) {
        // In full screen the title bar, tabs and list are GONE and the video view takes
        // MATCH_PARENT height. Otherwise they are VISIBLE and the video view wraps its content.
        int others = isFullScreen ? View.GONE : View.VISIBLE;
        mTitleBar.setVisibility(others);
        mDataBinding.llTabs.setVisibility(others);
        mDataBinding.flContainer.setVisibility(others);
        ViewGroup.LayoutParams params = mDataBinding.videoView.getLayoutParams();
        params.height = isFullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        mDataBinding.videoView.setLayoutParams(params);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDataBinding.videoView.onVideoStop();
        // Full screen is left on pause, so the screen comes back in its normal layout with the
        // title bar and tabs visible.
        if (mDataBinding.videoView.isFullScream()) {
            mDataBinding.videoView.changeScreen();
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only leaves full screen; a second one closes the screen.
        if (mDataBinding.videoView.isFullScream()) {
            mDataBinding.videoView.changeScreen();
        } else {
            finish();
        }
    }
}
