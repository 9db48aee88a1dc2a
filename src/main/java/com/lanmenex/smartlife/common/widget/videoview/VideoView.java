/*
 * Builds its whole view tree in code: a player sized 16:9 from its width, an error layer pinned to
 * the player's four edges, and a control bar hung below the player. Taps on the sound, picture and
 * full-screen icons are handled here. Any other tapped view that has this as its listener, the
 * retry button among them, goes to the listener, which is also handed to the player. Calls from
 * other threads are posted to the main looper through runOnMain. Entering full screen changes the
 * flag, the activity's requested orientation and the player's constraints together. The intercom
 * state set through setTalking is undone by onVideoStop.
 */
package com.lanmenex.smartlife.common.widget.videoview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmenex.smartlife.common.R;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.worthcloud.avlib.basemedia.MediaControl;
import com.worthcloud.avlib.bean.LinkInfo;

/**
 * A camera's video: the player (16:9, or the whole view in full screen), an error layout over it
 * with a retry button, and the bar under it (sound, quality, saving a picture, full screen). The
 * screen hears taps on the player's controls and on retry through its NormalVideoPlayerListener.
 * playP2P, setLinkState and setLink may be called on any thread; the rest on the main thread.
 */
public class VideoView extends ConstraintLayout implements View.OnClickListener {
    /**
     * Width to height. With the player's height left at 0, the height follows the width: a 1080 px
     * wide view gives a player about 608 px tall.
     */
    private static final String RATIO = "16:9";

    /**
     * The error layer and the bar are constrained to this view's generated id, so it must stay in
     * this layout.
     */
    public VideoPlayer videoPlayer;

    /**
     * Bound to the main looper, so runOnMain can move calls from other threads onto the thread
     * that owns the views.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private LinearLayout mErrorLayout;
    private TextView mErrorText;
    private Button mRetryButton;
    private AppCompatImageView mSoundTurn;
    private View mFullScreenButton;
    private NormalVideoPlayerListener mListener;
    private DeviceDetail mDeviceDetail;
    private String mUserId;
    private AudioAcquisition mAudioAcquisition;
    /**
     * The device the current AudioAcquisition was made for. setDeviceDetail compares against it,
     * and onVideoStop turns off that device's intercom.
     */
    private String mAcquisitionDeviceId;
    /**
     * True while in full screen. Only changeScreen writes it.
     */
    private boolean mFullScream;
    /**
     * Set only from outside, through setTalking. onVideoStop clears it after stopping the recorder
     * and the intercom.
     */
    private boolean mTalking;
    /**
     * The requested orientation saved on entering full screen and restored on leaving. It stays
     * UNSPECIFIED until the first entry that finds an activity.
     */
    private int mOrientationBeforeFullScreen = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoPlayer = new VideoPlayer(context);
        // A generated id is needed because the error layer and the bar constrain to the player by
        // id.
        videoPlayer.setId(View.generateViewId());
        // Width and height of 0 mean match constraints, so the player spans the view's width and
        // the ratio sets its height. changeScreen edits these same params.
        LayoutParams playerParams = new LayoutParams(0, 0);
        playerParams.topToTop = LayoutParams.PARENT_ID;
        playerParams.startToStart = LayoutParams.PARENT_ID;
        playerParams.endToEnd = LayoutParams.PARENT_ID;
        playerParams.dimensionRatio = RATIO;
        addView(videoPlayer, playerParams);

        mErrorLayout = new LinearLayout(context);
        mErrorLayout.setOrientation(LinearLayout.VERTICAL);
        mErrorLayout.setGravity(Gravity.CENTER);
        mErrorLayout.setBackgroundColor(Color.BLACK);
        mErrorLayout.setVisibility(GONE);
        mErrorText = new TextView(context);
        mErrorText.setTextColor(Color.WHITE);
        mErrorText.setGravity(Gravity.CENTER);
        mErrorLayout.addView(mErrorText);
        mRetryButton = new Button(context);
        // This id is not handled in onClick, so taps on the button fall through to the listener's
        // onVideoPlayerClick.
        mRetryButton.setId(R.id.btn_retry);
        mRetryButton.setOnClickListener(this);
        mErrorLayout.addView(mRetryButton);
        // Sized 0 by 0 and tied to all four edges of the player, the error layer covers the player
        // exactly and follows it into full screen.
        LayoutParams errorParams = new LayoutParams(0, 0);
        errorParams.topToTop = videoPlayer.getId();
        errorParams.bottomToBottom = videoPlayer.getId();
        errorParams.startToStart = videoPlayer.getId();
        errorParams.endToEnd = videoPlayer.getId();
        addView(mErrorLayout, errorParams);

        RelativeLayout functionContainer = new RelativeLayout(context);
        functionContainer.setId(R.id.rl_function_container);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mSoundTurn = barIcon(R.id.iv_sound_turn, android.R.drawable.ic_lock_silent_mode_off);
        bar.addView(mSoundTurn);
        TextView quality = new TextView(context);
        quality.setId(R.id.tv_quality);
        quality.setTextColor(Color.WHITE);
        quality.setVisibility(GONE);
        bar.addView(quality);
        AppCompatImageView screenDownload = barIcon(R.id.iv_screen_download, android.R.drawable.ic_menu_save);
        screenDownload.setVisibility(GONE);
        bar.addView(screenDownload);
        // This icon has no id, so onClick matches it by reference rather than by id.
        mFullScreenButton = barIcon(View.NO_ID, android.R.drawable.ic_menu_zoom);
        bar.addView(mFullScreenButton);
        functionContainer.addView(bar);
        LayoutParams barParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        // The bar's top follows the player's bottom, so the bar sits under the video at whatever
        // height the ratio gives.
        barParams.topToBottom = videoPlayer.getId();
        barParams.startToStart = LayoutParams.PARENT_ID;
        barParams.endToEnd = LayoutParams.PARENT_ID;
        addView(functionContainer, barParams);
    }

    @Override
    public void onClick(View v) {
        // The checks run in order: the sound and picture icons by id, the full-screen icon by
        // reference, then anything else to the listener. With no listener set, other taps are
        // dropped.
        int id = v.getId();
        if (id == R.id.iv_sound_turn) {
            changeSoundTurn();
        } else if (id == R.id.iv_screen_download) {
            videoPlayer.screenshot(false);
        } else if (v == mFullScreenButton) {
            changeScreen();
        } else if (mListener != null) {
            mListener.onVideoPlayerClick(v);
        }
    }

    public VideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public void setListener(NormalVideoPlayerListener listener) {
        mListener = listener;
        // The same listener is handed to the player as well as kept here for onClick and
        // changeScreen.
        videoPlayer.setListener(listener);
    }

    public void setPlayerType(VideoPlayer.PlayerType playerType) {
        videoPlayer.setPlayerType(playerType);
    }

    public void setDeviceDetail(DeviceDetail deviceDetail) {
        // The detail is stored before the null check. Passing null clears getDeviceDetail but
        // leaves the player's device id and the recorder as they were.
        mDeviceDetail = deviceDetail;
        if (deviceDetail == null) {
            return;
        }
        String deviceId = deviceDetail.getDeviceId();
        videoPlayer.setDeviceId(deviceId);
        // A new recorder is made only on the first call or when the device id changes; the same id
        // keeps the old instance. TextUtils.equals treats two nulls as equal, so a null id passed
        // twice also keeps it.
        if (mAudioAcquisition == null || !TextUtils.equals(deviceId, mAcquisitionDeviceId)) {
            mAudioAcquisition = new AudioAcquisition(deviceId);
            mAcquisitionDeviceId = deviceId;
        }
    }

    public DeviceDetail getDeviceDetail() {
        return mDeviceDetail;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    /** Covers the player with a message and a retry button (btn_retry). */
    public void showErrorLayout(String message, String retryText) {
        mErrorText.setText(message);
        mRetryButton.setText(retryText);
        // Turns the loading view off before the error layer shows.
        videoPlayer.setLoadViewVis(false);
        mErrorLayout.setVisibility(VISIBLE);
    }

    public void hideError() {
        mErrorLayout.setVisibility(GONE);
    }

    /** Plays the live stream of a linked camera. */
    public void playP2P(LinkInfo linkInfo) {
        // From a background thread the hide and the play are posted and run later, in order with
        // other posted calls. On the main thread they run at once.
        runOnMain(() -> {
            hideError();
            videoPlayer.playLive(linkInfo);
        });
    }

    /** Whether the camera's link is up; when it is down the stream stops. */
    public void setLinkState(boolean linked) {
        runOnMain(() -> {
            // Only a lost link acts; true does nothing here.
            if (!linked) {
                videoPlayer.stop();
            }
        });
    }

    /** Whether a link is being made; the loading view shows meanwhile. */
    public void setLink(boolean linking) {
        runOnMain(() -> videoPlayer.setLoadViewVis(linking));
    }

    /** Replays a recorded clip, in full screen when asked. */
    public void setPlayer(PlayVideo playVideo, boolean fullScreen) {
        hideError();
        videoPlayer.playReplay(playVideo);
        // This only enters full screen. If the view is already in full screen, or fullScreen is
        // false, the mode is left as it is.
        if (fullScreen && !mFullScream) {
            changeScreen();
        }
    }

    /** A recorded clip cannot be talked to, turned or recorded: those controls go. */
    public void hideLiveControls() {
        // findViewById looks these ids up inside the player's layout, which must contain all
        // three, or the lookup returns null.
        videoPlayer.findViewById(R.id.ll_talk_to).setVisibility(GONE);
        videoPlayer.findViewById(R.id.ll_show_pan_board).setVisibility(GONE);
        videoPlayer.findViewById(R.id.ll_record_video).setVisibility(GONE);
    }

    /** Stops what plays and replays the camera's clip from its address. */
    public void playClip(PlayVideo playVideo, String url, String cameraId) {
        playVideo.setPlayType(MediaControl.PlayType.REPLAY_TYPE);
        playVideo.setUrl(url);
        // The current time in milliseconds serves as the clip's name, so each call gets a new
        // name.
        playVideo.setVideoName(String.valueOf(System.currentTimeMillis()));
        playVideo.setCameraId(cameraId);
        playVideo.setVideoID(0);
        // Stops playback and any intercom first, so the intercom is off before the replay starts.
        onVideoStop();
        setPlayer(playVideo, false);
    }

    /** Stops the video, its recording and the intercom. */
    public void onVideoStop() {
        // The recorder and the intercom are touched only when mTalking is set; the player is
        // stopped either way.
        if (mTalking) {
            if (mAudioAcquisition != null) {
                mAudioAcquisition.stopAcquisition();
            }
            if (mAcquisitionDeviceId != null) {
                // Turns off the intercom of the device the recorder was made for, which is not
                // necessarily the one in mDeviceDetail.
                MediaControl.getInstance().p2pSetIntercom(mAcquisitionDeviceId, false);
            }
            mTalking = false;
        }
        videoPlayer.stop();
    }

    public boolean getIsTalking() {
        return mTalking;
    }

    public void setTalking(boolean talking) {
        mTalking = talking;
    }

    /** The microphone recorder for the intercom; null until the device is set. */
    public AudioAcquisition getAudioAcquisition() {
        return mAudioAcquisition;
    }

    public void changeSoundTurn() {
        // Reads the player's current state and sets the opposite, so this view keeps no mute flag
        // of its own. The icon then follows the new value.
        boolean mute = !videoPlayer.isMute();
        videoPlayer.setMute(mute, videoPlayer.devicePwd);
        mSoundTurn.setImageResource(mute ? android.R.drawable.ic_lock_silent_mode
                : android.R.drawable.ic_lock_silent_mode_off);
    }

    public boolean isFullScream() {
        return mFullScream;
    }

    /** Enters or leaves full screen (landscape, the player fills the view). */
    public void changeScreen() {
        // The flag flips first, so every step below reads the new mode.
        mFullScream = !mFullScream;
        // With no activity found, the layout still changes but the orientation does not.
        Activity activity = activity();
        if (activity != null) {
            if (mFullScream) {
                // Saved only on entering. For example, portrait is saved, sensor landscape is
                // requested, and portrait is restored on leaving.
                mOrientationBeforeFullScreen = activity.getRequestedOrientation();
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(mOrientationBeforeFullScreen);
            }
        }
        LayoutParams params = (LayoutParams) videoPlayer.getLayoutParams();
        // In full screen the ratio is dropped and the bottom is pinned to the parent, so the
        // player fills the view. Leaving restores 16:9 and unsets the bottom.
        params.dimensionRatio = mFullScream ? null : RATIO;
        params.bottomToBottom = mFullScream ? LayoutParams.PARENT_ID : LayoutParams.UNSET;
        // Setting the params back makes the layout pick up the edited fields.
        videoPlayer.setLayoutParams(params);
        videoPlayer.setFullScreen(mFullScream);
        if (mListener != null) {
            mListener.changeScream(mFullScream);
        }
    }

    private AppCompatImageView barIcon(int id, int drawable) {
        AppCompatImageView view = new AppCompatImageView(getContext());
        view.setId(id);
        view.setImageResource(drawable);
        // 8 dp in pixels; at density 2.75 that is 22 px on each side.
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        // Every bar icon reports to onClick.
        view.setOnClickListener(this);
        return view;
    }

    private Activity activity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until an Activity is found. A chain that ends in a context
        // that is not a wrapper yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void runOnMain(Runnable action) {
        // Compares loopers to tell whether the caller is on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mMainHandler.post(action);
        }
    }
}
