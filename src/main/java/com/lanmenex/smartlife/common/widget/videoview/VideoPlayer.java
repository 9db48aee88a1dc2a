/*
 * A RelativeLayout that builds its child views in code: a black screen view, a loading spinner, a
 * hidden play icon, the full-screen control bar, the pan pad and the recording-time area. playLive
 * and playReplay start playback through MediaControl, and each library answer is posted to
 * mMainHandler. mPlayGeneration stamps every start, so an answer that arrives after a newer start
 * or a stop is dropped. Recording runs a one-second tick that reports elapsed seconds and stops
 * itself once nothing plays. Control taps reach the listener through onClick, and mute is kept
 * locally and pushed to the library whenever a device id is known.
 */
package com.lanmenex.smartlife.common.widget.videoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanmenex.smartlife.common.R;
import com.lanmenex.smartlife.common.view.RemoteControlView;
import com.worthcloud.avlib.basemedia.MediaControl;
import com.worthcloud.avlib.bean.LinkInfo;
import com.worthcloud.avlib.listener.ValueCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The picture of one camera stream with its full-screen controls, pan pad and recording timer.
 * LIVE plays a camera's P2P stream, CLOUD_ALARM replays a recorded alarm clip; both come through
 * VideoView. Lives in VideoView (a ConstraintLayout); call it on the main thread.
 */
public class VideoPlayer extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "VideoPlayer";

    public enum PlayerType {
        LIVE,
        CLOUD_ALARM
    }

    /** The camera's password, handed back with setMute. */
    public String devicePwd = "";

    /**
     * Library callbacks are re-posted through this handler, so the state fields are only changed
     * on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final View mScreen;
    private final ProgressBar mLoadView;
    private final LinearLayout mFullFunctionContainer;
    private final RelativeLayout mRcvControlLayout;
    private final AppCompatImageView mSoundTurn;
    /**
     * Decides whether getIsPlaying asks the library (LIVE) or trusts mPlaying alone (CLOUD_ALARM).
     */
    private PlayerType mPlayerType = PlayerType.LIVE;
    private NormalVideoPlayerListener mListener;
    private String mDeviceId;
    private boolean mPlaying;
    // Raised by every start and stop, so a late answer for an earlier start is dropped.
    private int mPlayGeneration;
    /**
     * Remembered so that playLive can apply it to a stream that starts after setMute was called.
     */
    private boolean mMute;
    private boolean mRecording;
    private OperationCallBack<String> mRecordCallBack;
    private int mRecordSeconds;
    private boolean mFullScreen;
    /**
     * Starts true, so the first tap on the picture calls showCtrl(false) and hides the controls.
     */
    private boolean mCtrlShown = true;

    /**
     * Runs once a second while recording. The first run comes 1 s after startRecording, so the
     * first progress value is 1. If nothing plays any more, it ends the recording through
     * stopRecord, which reports success or fail to the caller.
     */
    private final Runnable mRecordTick = new Runnable() {
        @Override
        public void run() {
            if (!getIsPlaying()) {
                stopRecord();
                return;
            }
            mRecordSeconds++;
            if (mRecordCallBack != null) {
                mRecordCallBack.progress(mRecordSeconds);
            }
            // Reschedules itself. Only stopRecord's removeCallbacks ends the chain, apart from the
            // not-playing branch above.
            mMainHandler.postDelayed(this, 1000);
        }
    };

    public VideoPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);

        // The picture view. Taps on it toggle the controls, and screenshot() draws this view into
        // the saved bitmap.
        mScreen = new View(context);
        mScreen.setBackgroundColor(Color.BLACK);
        addView(mScreen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mLoadView = new ProgressBar(context);
        mLoadView.setVisibility(GONE);
        addView(mLoadView, centered());

        AppCompatImageView playButton = icon(R.id.iv_play_button, android.R.drawable.ic_media_play);
        playButton.setVisibility(GONE);
        addView(playButton, centered());

        mFullFunctionContainer = new LinearLayout(context);
        mFullFunctionContainer.setId(R.id.ll_full_function_container);
        mFullFunctionContainer.setGravity(Gravity.CENTER);
        mFullFunctionContainer.setVisibility(GONE);
        // Each control comes from control(), which sets this as the click listener, so every tap
        // goes through onClick to the listener with the tapped view.
        mFullFunctionContainer.addView(group(R.id.ll_talk_to, control(R.id.talk_to, android.R.drawable.ic_btn_speak_now)));
        mFullFunctionContainer.addView(group(R.id.ll_show_pan_board,
                control(R.id.show_pan_board, android.R.drawable.ic_menu_directions)));
        mFullFunctionContainer.addView(group(R.id.ll_record_video,
                control(R.id.record_video, android.R.drawable.presence_video_online)));
        // Kept in a field so that setMute can swap its icon.
        mSoundTurn = control(R.id.sound_turn, android.R.drawable.ic_lock_silent_mode_off);
        mFullFunctionContainer.addView(mSoundTurn);
        mFullFunctionContainer.addView(control(R.id.screen_shot, android.R.drawable.ic_menu_camera));
        LayoutParams bottom = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottom.addRule(ALIGN_PARENT_BOTTOM);
        addView(mFullFunctionContainer, bottom);

        mRcvControlLayout = new RelativeLayout(context);
        mRcvControlLayout.setId(R.id.rl_rcv_control);
        mRcvControlLayout.setVisibility(GONE);
        RemoteControlView remoteControl = new RemoteControlView(context);
        remoteControl.setId(R.id.rcv_control);
        mRcvControlLayout.addView(remoteControl);
        LayoutParams pad = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pad.addRule(ALIGN_PARENT_BOTTOM);
        pad.addRule(CENTER_HORIZONTAL);
        addView(mRcvControlLayout, pad);

        RelativeLayout recordLayout = new RelativeLayout(context);
        recordLayout.setId(R.id.rl_full_record);
        recordLayout.setVisibility(GONE);
        TextView recordTime = new TextView(context);
        recordTime.setId(R.id.tv_record_time_text);
        recordTime.setTextColor(Color.WHITE);
        recordLayout.addView(recordTime);
        LayoutParams top = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        top.addRule(ALIGN_PARENT_TOP);
        top.addRule(CENTER_HORIZONTAL);
        addView(recordLayout, top);

        // A tap on the picture closes the pan pad and shows or hides the controls.
        mScreen.setOnClickListener(v -> {
            mRcvControlLayout.setVisibility(GONE);
            showCtrl(!mCtrlShown);
        });
    }

    @Override
    public void onClick(View v) {
        // The listener tells controls apart by the id of the view passed in, for example
        // R.id.record_video.
        if (mListener != null) {
            mListener.onVideoPlayerClick(v);
        }
    }

    public PlayerType getPlayerType() {
        return mPlayerType;
    }

    void setPlayerType(PlayerType playerType) {
        mPlayerType = playerType;
    }

    void setListener(NormalVideoPlayerListener listener) {
        mListener = listener;
    }

    void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public void setLoadViewVis(boolean visible) {
        mLoadView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows or hides the full-screen controls (they show in full screen only). */
    public void showCtrl(boolean show) {
        mCtrlShown = show;
        // The bar shows only when both show and mFullScreen are true. For example, showCtrl(true)
        // outside full screen stores true but leaves the bar GONE.
        mFullFunctionContainer.setVisibility(show && mFullScreen ? VISIBLE : GONE);
    }

    void setFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
        // Leaving full screen also hides the pan pad. The showCtrl(true) that follows means the
        // controls are shown the next time full screen is entered.
        if (!fullScreen) {
            mRcvControlLayout.setVisibility(GONE);
        }
        showCtrl(true);
    }

    /** A live stream that runs, or a clip that is being replayed. */
    public boolean getIsPlaying() {
        if (!mPlaying) {
            return false;
        }
        // A live stream counts only while the library also reports it playing. A replay relies on
        // mPlaying, which playReplay sets at its start and clears on its answer.
        return mPlayerType != PlayerType.LIVE || MediaControl.getInstance().isPlaying(mDeviceId);
    }

    void playLive(LinkInfo linkInfo) {
        mDeviceId = linkInfo.getDeviceId();
        // mDeviceId is updated first, so this checks the new device. If that stream already plays,
        // only the spinner is hidden and no second start is made.
        if (mPlayerType == PlayerType.LIVE && getIsPlaying()) {
            setLoadViewVis(false);
            return;
        }
        // This start's stamp. Any later start or stop raises mPlayGeneration, which makes this
        // request's answer stale.
        int generation = ++mPlayGeneration;
        setLoadViewVis(true);
        MediaControl.getInstance().startLive(linkInfo, new ValueCallBack<LinkInfo>() {
            @Override
            public void success(LinkInfo value) {
                mMainHandler.post(() -> {
                    if (generation != mPlayGeneration) {
                        // A stream that started for a superseded request is stopped at once. It is
                        // stopped by the device in the answer, not by the current mDeviceId.
                        MediaControl.getInstance().stopPlay(value.getDeviceId());
                        return;
                    }
                    mPlaying = true;
                    // Reapplies the stored mute, since setMute may have been called before this
                    // stream existed.
                    MediaControl.getInstance().setMute(mDeviceId, mMute);
                    setLoadViewVis(false);
                });
            }

            @Override
            public void fail(long code, String msg) {
                mMainHandler.post(() -> playFailed(generation, code));
            }
        });
    }

    void playReplay(PlayVideo video) {
        mDeviceId = video.getCameraId();
        int generation = ++mPlayGeneration;
        // Set before the answer arrives, so getIsPlaying reports true for the whole replay and the
        // spinner shows until it ends.
        mPlaying = true;
        setLoadViewVis(true);
        MediaControl.getInstance().startReplay(video.getCameraId(), video.getUrl(), new ValueCallBack<String>() {
            @Override
            public void success(String url) {
                mMainHandler.post(() -> {
                    if (generation != mPlayGeneration) {
                        return;
                    }
                    mPlaying = false;
                    setLoadViewVis(false);
                    if (mListener != null) {
                        mListener.onPlayComplete();
                    }
                });
            }

            @Override
            public void fail(long code, String msg) {
                mMainHandler.post(() -> playFailed(generation, code));
            }
        });
    }

    /**
     * Shared failure path for live and replay. A stale failure is ignored, and the long code is
     * cast to int for videoError.
     */
    private void playFailed(int generation, long code) {
        if (generation != mPlayGeneration) {
            return;
        }
        mPlaying = false;
        setLoadViewVis(false);
        if (mListener != null) {
            mListener.videoError((int) code);
        }
    }

    /** Ends the stream or clip, and a recording of it. */
    void stop() {
        // Raised first, so any start still awaiting its answer becomes stale. A late live success
        // is then stopped by the check in playLive.
        mPlayGeneration++;
        if (mRecording) {
            stopRecord();
        }
        // A live start still pending has mPlaying false and is not stopped here. Its later success
        // is stopped through the generation check instead.
        if (mPlaying && mDeviceId != null) {
            MediaControl.getInstance().stopPlay(mDeviceId);
        }
        mPlaying = false;
        setLoadViewVis(false);
    }

    /** Saves the picture shown as a JPEG in the app's pictures folder; unless silent, its path is shown. */
    public void screenshot(boolean silent) {
        int width = mScreen.getWidth();
        int height = mScreen.getHeight();
        // Before layout the view has no size, so nothing is saved and no message appears.
        if (width <= 0 || height <= 0) {
            return;
        }
        // getExternalFilesDir returns null when shared storage is unavailable, and the app's
        // internal files folder is used instead.
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getContext().getFilesDir();
        }
        // The timestamp has one-second resolution, so two shots in the same second get the same
        // name and the second write replaces the first file.
        File file = new File(dir, "IMG_" + timestamp() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mScreen.draw(new Canvas(bitmap));
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 90.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException e) {
            Log.e(TAG, "screenshot not saved", e);
            return;
        } finally {
            // Runs on both paths, including the early return after a failed write, so the bitmap
            // is always recycled.
            bitmap.recycle();
        }
        if (!silent) {
            // Reached only after a successful write. A failure returns before this point and is
            // only logged.
            Toast.makeText(getContext(), file.getPath(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Records the live stream into a new file in the folder: progress gives the seconds recorded,
     * success the file once stopRecord ends it; fail when nothing plays.
     */
    public void startRecording(String folder, OperationCallBack<String> callBack) {
        // A second start while a recording is active or still stopping is ignored, and its
        // callback is never called.
        if (mRecording) {
            return;
        }
        String path = new File(folder, "VID_" + timestamp() + ".mp4").getPath();
        // Only a live stream that plays is recorded. Any code other than 0, whether from
        // startRecord or the constant, reports fail and leaves the state unchanged.
        int code = getIsPlaying() && mPlayerType == PlayerType.LIVE
                ? MediaControl.getInstance().startRecord(mDeviceId, path)
                : MediaControl.ERROR_NOT_RECORDING;
        if (code != 0) {
            if (callBack != null) {
                callBack.fail(code, "nothing is playing");
            }
            return;
        }
        mRecording = true;
        mRecordCallBack = callBack;
        mRecordSeconds = 0;
        // The tick is scheduled only after the library accepted the start with code 0.
        mMainHandler.postDelayed(mRecordTick, 1000);
    }

    public void stopRecord() {
        // Removing the tick first means no progress is reported after stop is requested.
        mMainHandler.removeCallbacks(mRecordTick);
        OperationCallBack<String> callBack = mRecordCallBack;
        // The callback is taken and cleared before the asynchronous stop. mRecording stays true
        // until the answer arrives, so startRecording is refused in the meantime.
        mRecordCallBack = null;
        // With no device there is nothing to stop. The flag is cleared and the caller's callback
        // is never called.
        if (mDeviceId == null) {
            mRecording = false;
            return;
        }
        MediaControl.getInstance().stopRecord(mDeviceId, new ValueCallBack<String>() {
            @Override
            public void success(String path) {
                mMainHandler.post(() -> {
                    // Cleared on the main thread on both outcomes, which allows the next
                    // startRecording.
                    mRecording = false;
                    if (callBack != null) {
                        callBack.success(path);
                    }
                });
            }

            @Override
            public void fail(long code, String msg) {
                mMainHandler.post(() -> {
                    mRecording = false;
                    if (callBack != null) {
                        callBack.fail((int) code, msg);
                    }
                });
            }
        });
    }

    /**
     * Sets the flag directly without telling the library, and it affects the guards in
     * startRecording and stop().
     */
    public void setRecording(boolean recording) {
        mRecording = recording;
    }

    public boolean isRecording() {
        return mRecording;
    }

    public boolean isMute() {
        // With a device, the library's mute state is reported; otherwise the locally stored value
        // is.
        return mDeviceId != null ? MediaControl.getInstance().isMute(mDeviceId) : mMute;
    }

    /**
     * Stores the mute value for streams started later, sends it to the library when a device is
     * known, and swaps the sound icon either way.
     */
    public void setMute(boolean mute, String password) {
        mMute = mute;
        devicePwd = password;
        if (mDeviceId != null) {
            MediaControl.getInstance().setMute(mDeviceId, mute);
        }
        mSoundTurn.setImageResource(mute ? android.R.drawable.ic_lock_silent_mode
                : android.R.drawable.ic_lock_silent_mode_off);
    }

    private AppCompatImageView icon(int id, int drawable) {
        AppCompatImageView view = new AppCompatImageView(getContext());
        view.setId(id);
        view.setImageResource(drawable);
        return view;
    }

    private AppCompatImageView control(int id, int drawable) {
        AppCompatImageView view = icon(id, drawable);
        int padding = dp(8);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(this);
        return view;
    }

    private LinearLayout group(int id, View child) {
        LinearLayout group = new LinearLayout(getContext());
        group.setId(id);
        group.addView(child);
        return group;
    }

    private static LayoutParams centered() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        return params;
    }

    private int dp(int value) {
        // This rounds rather than truncates. For example, 8 dp at density 2.625 is 21 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static String timestamp() {
        // Locale.US keeps the file-name digits in ASCII whatever the device's locale is. The
        // pattern gives names like VID_yyyyMMdd_HHmmss.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }
}
