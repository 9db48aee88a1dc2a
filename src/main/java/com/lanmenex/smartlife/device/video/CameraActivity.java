/*
 * Live view screen for one camera, reached through the "/device/camera" route with a deviceId
 * extra. initData asks the view model for the camera status, and the status observer uses the
 * "resolution" and "device_sleep" entries to set the quality label and to decide whether to start
 * the stream. linkOrPlay asks the device's link object from ControlDelegateService to play, with
 * this activity as the callback: success hands the LinkInfo to the video view, and fail retries a
 * limited number of times. Three bottom tabs swap fragments in one container, and full-screen
 * changes reshape the layout. onPause stops the stream, recording and audio focus, and onResume
 * links again once device details are loaded.
 */
package com.lanmenex.smartlife.device.video;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.bar.TitleBar;
import com.worthcloud.avlib.bean.LinkInfo;
import com.worthcloud.avlib.listener.ValueCallBack;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.common.view.RemoteControlView;
import com.lanmenex.smartlife.common.widget.videoview.NormalVideoPlayerListener;
import com.lanmenex.smartlife.common.widget.videoview.VideoPlayer;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceCameraActivityBinding;
import com.lanmenex.smartlife.device.utils.AudioFocusManager;
import com.lanmenex.smartlife.device.video.fragment.CameraPanBoardFragment;
import com.lanmenex.smartlife.device.video.fragment.CameraRecordBoardFragment;
import com.lanmenex.smartlife.device.video.fragment.CameraTalkBoardFragment;

import java.util.Map;

@Route(path = "/device/camera")
public class CameraActivity extends BaseMvvmActivity<CameraViewModel, DeviceCameraActivityBinding>
        implements NormalVideoPlayerListener, ValueCallBack<LinkInfo> {
    /**
     * Counts link failures across attempts; cameraFailCallBack retries while it is at most 2.
     * Neither onPause nor initLink resets it.
     */
    private int count = 0;
    /**
     * Injected by ARouter from the route's "deviceId" extra; every device call, status request and
     * navigation on this screen uses it.
     */
    @Autowired
    String deviceId;
    /**
     * Set by the getDeviceById observer. onResume calls initLink only once this is non-null.
     */
    DeviceDetail data;
    private ControlDelegateService mControlDelegateService;
    private RemoteControlView mControlView;
    private AppCompatImageView mIvSoundTurn;
    private Fragment mTalkFragment;
    private Fragment mPanFragment;
    private Fragment mRecordFragment;
    private Fragment mCurrentFragment;
    private RelativeLayout mRlRecord;
    private TextView mTvRecordTime;
    private AudioFocusManager audioFocusManager;
    /**
     * Sleep state from the last "device_sleep" report: "1" asleep, "0" awake, empty until the
     * first report arrives.
     */
    private String mSleepState = "";
    /**
     * 20dp converted to pixels. It is the bottom margin for the direction-pad panel and the
     * full-screen function bar.
     */
    private int mMarginBottom;
    private RelativeLayout mFunctionContainer;
    private TextView mTvQuality;
    /**
     * Raw "resolution" value from the last status report. Tapping the quality label sends it back
     * as an integer, so a value that isn't a number makes Integer.valueOf throw.
     */
    private String mCurrentQuality;
    /**
     * True once initLink has started the stream. While it is false, an awake report from the
     * status observer starts linking itself. onPause clears it.
     */
    private boolean doLinkOrPlay = false;
    /**
     * Starts at 1 and returns to 1 on pause. A sleep report that arrives while it is 1 only bumps
     * it, so the sleeping error shows from the second such report on.
     */
    private int sleepStatusCount = 1;


    @Override
    protected int getContentLayoutId() {
        return R.layout.device_camera_activity;
    }

    @Override
    public void initView() {
        // mTitleBar is only assigned when the toolbar is a TitleBar. Otherwise the listener call
        // below relies on it having been set elsewhere.
        if (mDataBinding.toolBar instanceof TitleBar) {
            mTitleBar = (TitleBar) mDataBinding.toolBar;
        }
        mTitleBar.setOnTitleBarListener(this);
        mTitleBar.setRightIcon(ContextCompat.getDrawable(this, R.mipmap.ic_camera_title_right));
        mTitleBar.getTitleView().setTextColor(getResources().getColor(R.color.color_E7E7E7));
        mDataBinding.videoView.setBackgroundColor(getResources().getColor(R.color.color_3B414B));
        mControlDelegateService = ControlDelegateService.getInstance();
        // Runs before any tab click. It sets mCurrentFragment, which addOrShowFragment hides on
        // every later switch.
        initTab();
        mControlView = mDataBinding.videoView.videoPlayer.findViewById(R.id.rcv_control);
        mRlRecord = mDataBinding.videoView.videoPlayer.findViewById(R.id.rl_full_record);
        mTvRecordTime = mDataBinding.videoView.videoPlayer.findViewById(R.id.tv_record_time_text);
        mTvQuality = mDataBinding.videoView.findViewById(R.id.tv_quality);
        // The view model gets the player, the video view and the application context, so it can
        // drive talk, recording, mute and status on them directly.
        mViewModel.mVideoPlayer = mDataBinding.videoView.getVideoPlayer();
        mDataBinding.videoView.setListener(this);
        mViewModel.mVideoView = mDataBinding.videoView;
        mViewModel.mContext = getApplicationContext();
        mIvSoundTurn = mDataBinding.videoView.findViewById(R.id.iv_sound_turn);
        mFunctionContainer = mDataBinding.videoView.findViewById(R.id.rl_function_container);
        mMarginBottom = SizeUtils.dp2px(20);
    }

    private void initTab() {
        if (mTalkFragment == null) {
            mTalkFragment = new CameraTalkBoardFragment();
        }
        // The talk tab is added and marked selected only if it isn't already attached. Only on
        // that path does mCurrentFragment get set.
        if (!mTalkFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, mTalkFragment).commit();
            mCurrentFragment = mTalkFragment;

            mDataBinding.ivTalk.setSelected(true);
            mDataBinding.tvTalk.setSelected(true);

        }

    }

    @Override
    public void initListener() {
        mTitleBar.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/device/setting/camera")
                        .withString("deviceId", deviceId)
                        .withString("userId", mViewModel.returnUserId())
                        .navigation();
            }
        });
        // Direction keys on the in-player pad use the same mapping as the pan tab, through
        // onPanKey.
        mControlView.setOnMenuItemClickListener(new RemoteControlView.OnMenuItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onPanKey(position);
            }
        });
        mDataBinding.rlTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTalkFragment == null) {
                    mTalkFragment = new CameraTalkBoardFragment();
                }
                // Each tab is created lazily on its first click and kept afterwards.
                // addOrShowFragment hides the current tab rather than replacing it, so tab state
                // survives switching.
                addOrShowFragment(getSupportFragmentManager().beginTransaction(), mTalkFragment);
                bottomSelectedStatus(1);


            }
        });
        mDataBinding.rlPan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPanFragment == null) {
                    mPanFragment = new CameraPanBoardFragment();
                }
                addOrShowFragment(getSupportFragmentManager().beginTransaction(), mPanFragment);
                bottomSelectedStatus(2);

            }
        });
        mDataBinding.rlRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecordFragment == null) {
                    mRecordFragment = new CameraRecordBoardFragment();
                }
                addOrShowFragment(getSupportFragmentManager().beginTransaction(), mRecordFragment);
                bottomSelectedStatus(3);
            }
        });
        mDataBinding.rlPlayback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/device/camera_playback")
                        .withSerializable("deviceDetail", data)
                        .withString("deviceId", deviceId)
                        .navigation();
            }
        });
        mDataBinding.rlWarn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/device/camera_warn")
                        .withString("deviceId", deviceId)
                        .navigation();
            }
        });
        mTvQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until the first status report has set a resolution. Otherwise
                // the current value is sent, status is requested again so the label updates, and
                // the loading view is shown.
                if (mCurrentQuality != null) {
                    mViewModel.controlDeviceQuality(deviceId, "resolution", Integer.valueOf(mCurrentQuality));
                    mViewModel.getCameraStatus(deviceId);
                    mDataBinding.videoView.videoPlayer.setLoadViewVis(true);

                }

            }
        });
    }

    @Override
    public void initData() {
        // Linking starts from the status observer's awake report, not from here.
        mViewModel.getCameraStatus(deviceId);
    }

    @Override
    protected void initViewObservable() {
        // This observer doesn't start linking, so on first entry the stream waits for the status
        // report. onResume links only when details are already loaded.
        mViewModel.getDeviceById(deviceId).observe(this, new Observer<DeviceDetail>() {
            @Override
            public void onChanged(DeviceDetail deviceDetail) {
                if (deviceDetail != null) {
                    data = deviceDetail;
                    mDataBinding.videoView.setPlayerType(VideoPlayer.PlayerType.LIVE);
                    mDataBinding.videoView.setDeviceDetail(data);
                    mDataBinding.videoView.setUserId(mViewModel.returnUserId());
                }
            }
        });
        mViewModel.getIsTalk().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isTalk) {

                // Only a true value changes the icons, both the normal one and the full-screen
                // one. A false value leaves them as they are.
                if (isTalk) {
                    mIvSoundTurn.setBackgroundResource(R.mipmap.ic_screen_sound_open);
                    mDataBinding.videoView.videoPlayer.findViewById(R.id.sound_turn).setBackgroundResource(R.mipmap.ic_fullscreen_sound_open);
                }
            }
        });
        mViewModel.getRecordCallbackTime().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                mTvRecordTime.setText(s);

            }
        });
        mViewModel.getStatus().observe(this, new Observer<Map<String, String>>() {
            @Override
            public void onChanged(Map<String, String> dpStatus) {
                // An empty report leaves the quality label hidden.
                if (dpStatus.size() == 0) {
                    return;
                }
                mTvQuality.setVisibility(View.VISIBLE);
                for (Map.Entry<String, String> entry : dpStatus.entrySet()) {
                    String type = entry.getKey();
                    String status = entry.getValue();
                    switch (type) {
                        case "resolution":
                            mCurrentQuality = status;
                            // Only "0" and "1" have their own labels; any other value, for example
                            // "2", shows the HD label.
                            if (status.equals("0")) {
                                mTvQuality.setText(getString(R.string.camera_quality_fluent));
                            } else if (status.equals("1")) {
                                mTvQuality.setText(getString(R.string.camera_quality_sd));
                            } else {
                                mTvQuality.setText(getString(R.string.camera_quality_hd));
                            }
                            break;
                        case "device_sleep":
                            if (status.equals("1")) {
                                LogUtils.d("sleepStatusCount:"+sleepStatusCount);
                                mSleepState = "1";
                                // The sleeping error appears only from the second sleep report
                                // since the last pause. The return below leaves the whole
                                // callback, so map entries after this one are skipped for that
                                // report.
                                if (sleepStatusCount != 1){
                                    mDataBinding.videoView.showErrorLayout(getString(R.string.camera_sleeping_state_text),getString(R.string.camera_click_awake_text));
                                }else {
                                    // first sleep report after resume: skip the error layout and stop processing
                                    sleepStatusCount = sleepStatusCount + 1;
                                    return;
                                }
                            } else {
                                LogUtils.d("sleepStatusCount::0");
                                mSleepState = "0";
                                mDataBinding.videoView.hideError();
                                // doLinkOrPlay isn't set here, so each awake report that arrives
                                // before initLink has run starts another play request.
                                if (!doLinkOrPlay){
                                    mDataBinding.videoView.videoPlayer.setLoadViewVis(true);
                                    linkOrPlay();
                                }
                            }
                            break;
                    }
                }
            }
        });

        mViewModel.getIsRecording().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRecord) {
                if (isRecord && mDataBinding.videoView.isFullScream()) {
                    mRlRecord.setVisibility(View.VISIBLE);
                } else {
                    mRlRecord.setVisibility(View.GONE);
                }


            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume data is still null, so linking waits for the status observer. On
        // later resumes the saved details let the stream restart here.
        if (data != null) {
            initLink();

        }

        audioFocusManager = new AudioFocusManager();
        if (audioFocusManager != null) {
            boolean focusRequested = audioFocusManager.requestTheAudioFocus(new AudioFocusManager.AudioListener() {

                @Override
                public void pause() {

                }

                @Override
                public void start() {

                }
            });
            LogUtils.d("audioManager" + focusRequested);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets the state so that the first sleep report after returning is skipped again, and so
        // that the next awake report may relink.
        sleepStatusCount = 1;
        mViewModel.onPauseStopRecord();
        mDataBinding.videoView.onVideoStop();
        doLinkOrPlay = false;
        // Full screen is left before pausing, so the activity always comes back in the normal
        // layout.
        if (mDataBinding.videoView.isFullScream()){
            changeScreen();
        }

        if (audioFocusManager != null) {
            audioFocusManager.releaseTheAudioFocus();
            audioFocusManager = null;
        }
    }

    @Override
    protected void onDestroy() {
        mDataBinding.videoView.onVideoStop();
        // Removes this activity from the device link's value callbacks before it is destroyed.
        ControlDelegateService.getInstance().getLinkDevice(deviceId).removeValueCallback(this);
        super.onDestroy();
    }

    public void initLink() {
        // A camera known to be asleep is not linked. Only the retry button, through awakeCamera,
        // or a later awake report changes that.
        if (!mSleepState.isEmpty() && mSleepState.equals("1")){
            return;
        }
        // Offline value "0" or missing details show the offline error. Online value "1" links only
        // when the device is confirmed awake; with the sleep state still unknown it shows the
        // sleeping error. Any other online value does nothing.
        if (data != null && data.getOnline() != null) {
            if (data.getOnline().equals("0")) {
                mDataBinding.videoView.showErrorLayout(getString(R.string.camera_offline), getString(R.string.camera_help));
            } else if (data.getOnline().equals("1")) {
                if (mSleepState.equals("0")) {
                    //当前设备为在线状态
                    mDataBinding.videoView.videoPlayer.setLoadViewVis(true);
                    linkOrPlay();
                    doLinkOrPlay = true;
                }else {
                    mDataBinding.videoView.showErrorLayout(getString(R.string.camera_sleeping_state_text),getString(R.string.camera_click_awake_text));
                }
            }
        } else {
            mDataBinding.videoView.showErrorLayout(getString(R.string.camera_offline), getString(R.string.camera_help));
        }
    }

    @Override
    public void onVideoPlayerClick(View view) {
        if (view.getId() == R.id.btn_retry) {
            //重试
            if (!mSleepState.equals("0")) {
                // An awake request is sent whenever the last sleep report wasn't "0", including
                // when none has arrived yet. initLink then follows and still returns early while
                // the state is "1".
                mViewModel.awakeCamera(deviceId);
            }
            initLink();
        } else if (view.getId() == R.id.talk_to) {
            //对讲
            mViewModel.initInter(this);
        } else if (view.getId() == R.id.record_video) {
            //录像
            mViewModel.videoRecording(this);
        } else if (view.getId() == R.id.show_pan_board) {
            //显示上下左右
            RelativeLayout rcvControl = mDataBinding.videoView.videoPlayer.findViewById(R.id.rl_rcv_control);
            rcvControl.setVisibility(View.VISIBLE);
            // The panel sits 20dp above the bottom, and the player's own controls are hidden while
            // it is open.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rcvControl.getLayoutParams();
            params.bottomMargin = mMarginBottom;
            rcvControl.setLayoutParams(params);
            mDataBinding.videoView.videoPlayer.showCtrl(false);
        } else if (view.getId() == R.id.sound_turn) {
            mViewModel.setMute();
            //静音
        } else if (view.getId() == R.id.screen_shot) {
            //截屏
            mDataBinding.videoView.videoPlayer.screenshot(false);
        }

    }

    @Override
    public void videoError(int code) {
        // Only these codes, or 0, replace the player with the loading-failed layout. Other codes
        // are ignored here.
        if (code == 8200 || code == 8201 || code == 8196 || code == 0) {
            mDataBinding.videoView.showErrorLayout(getString(R.string.video_loading_fail), getString(R.string.retry_load));
        }
    }

    @Override
    public void changeScream(boolean isFullScrean) {
        // These views are hidden in full screen and shown again when it is left.
        mFunctionContainer.setVisibility(isFullScrean ? View.GONE : View.VISIBLE);
        mTitleBar.getRightView().setVisibility(isFullScrean ? View.GONE : View.VISIBLE);
        mTitleBar.getTitleView().setVisibility(isFullScrean ? View.GONE : View.VISIBLE);
        mTvQuality.setVisibility(isFullScrean ? View.GONE : View.VISIBLE);
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) mDataBinding.videoView.getLayoutParams();
        // In full screen the height is the shorter screen side, which fits a landscape display.
        // For example, with a 2340px app height and a 1080px width the height is 1080.
        layoutParams.height = isFullScrean ? Math.min(ScreenUtils.getAppScreenHeight(), ScreenUtils.getScreenWidth()) : ConstraintLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.topMargin = isFullScrean ? 0 : getResources().getDimensionPixelOffset(R.dimen.dp_103);
        // In the normal layout the video is anchored to the toolbar with a dp_103 top margin. In
        // full screen it is anchored to the parent with no margin.
        layoutParams.topToTop = !isFullScrean ? mDataBinding.toolBar.getId() : ConstraintLayout.LayoutParams.PARENT_ID;
        ConstraintLayout.LayoutParams videoParam = (ConstraintLayout.LayoutParams) mDataBinding.videoView.videoPlayer.getLayoutParams();
        LinearLayout fullFunctionContainer = mDataBinding.videoView.videoPlayer.findViewById(R.id.ll_full_function_container);
        RelativeLayout.LayoutParams fullFunctionParam = (RelativeLayout.LayoutParams) fullFunctionContainer.getLayoutParams();
        // The full-screen function bar always sits mMarginBottom above the bottom edge.
        fullFunctionParam.bottomMargin = mMarginBottom;
        fullFunctionContainer.setLayoutParams(fullFunctionParam);
        mDataBinding.videoView.videoPlayer.setLayoutParams(videoParam);
        mDataBinding.videoView.setLayoutParams(layoutParams);

    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen; only a second press in the normal layout closes the
        // screen.
        if (mDataBinding.videoView.isFullScream()) {
            changeScreen();
        } else {
            finish();
        }


    }

    @Override
    protected boolean enableToolbar() {
        return false;
    }

    /**
     * A key of the direction pad, here or on the pan tab, turns the camera.
     */
    public void onPanKey(int position) {
        switch (position) {
            case 0:
                controlDevice(mViewModel.getIsPlaying(), 3);
                break;
            case 1:
                controlDevice(mViewModel.getIsPlaying(), 1);
                break;
            case 2:
                controlDevice(mViewModel.getIsPlaying(), 2);
                break;
            case 3:
                controlDevice(mViewModel.getIsPlaying(), 0);
                break;
        }
    }

    /**
     * Each key press sends "ptz_control" and then "ptz_stop" with the same index, so one press is
     * a single short move rather than continuous turning.
     */
    private void controlDevice(boolean isPlaying, int index) {
        if (!isPlaying) return;
        mViewModel.controlDevice("ptz_control", index);
        mViewModel.controlDevice("ptz_stop", index);
    }

    /**
     * Requires mCurrentFragment to be non-null, since it is always hidden. Picking the tab that is
     * already shown returns without committing a transaction.
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        if (mCurrentFragment == fragment) {
            return;
        }
        if (!fragment.isAdded()) {

            transaction.hide(mCurrentFragment)
                    .add(R.id.fl_container, fragment)
                    .commit();
        } else {

            transaction.hide(mCurrentFragment)
                    .show(fragment)
                    .commit();
        }
        mCurrentFragment = fragment;

    }


    /**
     * The chosen tab's icon and text are selected and the other two tabs are cleared. 1 is talk, 2
     * is pan, 3 is record, and any other value changes nothing.
     */
    private void bottomSelectedStatus(int index) {
        switch (index) {
            case 1:
                mDataBinding.ivTalk.setSelected(true);
                mDataBinding.tvTalk.setSelected(true);
                mDataBinding.ivPan.setSelected(false);
                mDataBinding.tvPan.setSelected(false);
                mDataBinding.ivRecord.setSelected(false);
                mDataBinding.tvRecord.setSelected(false);
                break;
            case 2:
                mDataBinding.ivPan.setSelected(true);
                mDataBinding.tvPan.setSelected(true);
                mDataBinding.ivTalk.setSelected(false);
                mDataBinding.tvTalk.setSelected(false);
                mDataBinding.ivRecord.setSelected(false);
                mDataBinding.tvRecord.setSelected(false);
                break;
            case 3:
                mDataBinding.ivRecord.setSelected(true);
                mDataBinding.tvRecord.setSelected(true);
                mDataBinding.ivTalk.setSelected(false);
                mDataBinding.tvTalk.setSelected(false);
                mDataBinding.ivPan.setSelected(false);
                mDataBinding.tvPan.setSelected(false);
                break;
        }
    }


    public void linkOrPlay() {
        // The result comes back through success or fail on this activity.
        mControlDelegateService.getLinkDevice(deviceId).play(this);
    }

    @Override
    public void success(LinkInfo linkInfo) {
        // The link info is passed straight to the video view, which starts P2P playback.
        mDataBinding.videoView.playP2P(linkInfo);
    }

    @Override
    public void fail(long code, String errorMsg) {
        cameraFailCallBack(code, errorMsg);
    }

    public void cameraFailCallBack(long code, String errorMsg) {

        Log.d("test  ===", errorMsg + "打洞失败回调");
        mDataBinding.videoView.setLinkState(false);

        // The counter is pre-incremented, so the first and second failures (count 1 and 2) retry,
        // and the third (count 3) stops. After that the link is marked down, and only these codes
        // show the retry layout.
        if (++count > 2) {
            mDataBinding.videoView.setLink(false);
            if (code == 8200 || code == 8201 || code == 8196) {
                // The error layout is posted through runOnUiThread, so it is shown on the main
                // thread.
                runOnUiThread(() -> {
                    mDataBinding.videoView.showErrorLayout(getString(R.string.scene_load_data_fail), getString(R.string.retry_load));
                });

            }
        } else {
            linkOrPlay();
        }

    }

    public void changeScreen() {
        // Callers here use this only while in full screen, so it restores the normal layout.
        mDataBinding.videoView.changeScreen();
        // These views are shown without checking the player's new mode. That matches the callers
        // here, which call this only when isFullScream is true.
        mFunctionContainer.setVisibility(View.VISIBLE);
        mTitleBar.getRightView().setVisibility(View.VISIBLE);
        mTitleBar.getTitleView().setVisibility(View.VISIBLE);
        mTvQuality.setVisibility(View.VISIBLE);

    }


}
