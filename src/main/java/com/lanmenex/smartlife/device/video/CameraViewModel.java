/*
 * Backs the camera screen. It sends device commands over the topic-message channel, turns replies
 * into a status map, and drives recording, two-way talk and mute through a player and a view that
 * the screen assigns to the public fields. Topic replies arrive either through per-message
 * listeners or through the listener registered in the constructor, and both paths end in
 * onMessage. While recording, the player calls back into success, progress and fail, which publish
 * the outcome, the elapsed time and the recording flag as LiveData. Methods using mVideoPlayer,
 * mVideoView or mContext dereference them without checks, so these must be set first.
 */
package com.lanmenex.smartlife.device.video;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.worthcloud.avlib.basemedia.MediaControl;
import com.worthcloud.avlib.listener.OnTopicListener;
import com.worthcloud.net.ResultUtils;
import com.worthcloud.util.JsonUtils;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.common.utils.DateUtils;
import com.lanmenex.smartlife.common.utils.FileUtils;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.common.widget.videoview.OperationCallBack;
import com.lanmenex.smartlife.common.widget.videoview.VideoPlayer;
import com.lanmenex.smartlife.common.widget.videoview.VideoView;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.event.DeviceStatusMessage;
import com.lanmenex.smartlife.data.event.DeviceTopicDefMessage;
import com.lanmenex.smartlife.data.event.DeviceTopicMessage;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.video.fragment.CameraRecordBoardFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraViewModel extends BaseViewModel<CameraModel> implements OperationCallBack<String>, OnTopicListener {
    public Context mContext;
    public String devicePwd = "123456";
    /**
     * Thread that runs the view's audio acquisition while talking; startAudio replaces it, and
     * closeAudio interrupts and clears it.
     */
    private Thread mAudioThread;
    /**
     * Set from outside; supplies the talking flag, the audio acquisition and the device detail
     * whose id the talk and control commands use.
     */
    public VideoView mVideoView;
    /**
     * Set from outside; holds the recording and mute state and the player type, and startAudio
     * unmutes through it before talking.
     */
    public VideoPlayer mVideoPlayer;
    //录制结果
    private MutableLiveData<CameraRecordBoardFragment.CameraRecordBean> cameraRecordEvent = new MutableLiveData<>();

    //录制时长
    private MutableLiveData<String> recordCallbackTime = new MutableLiveData<>();

    //是否录制
    private MutableLiveData<Boolean> isRecording = new MutableLiveData<>();

    //是否语音
    private MutableLiveData<Boolean> isTalk = new MutableLiveData<>();

    //是否全屏
    private MutableLiveData<Boolean> isFullScreen = new MutableLiveData<>();

    //是否静音
    private MutableLiveData<Boolean> isMute = new MutableLiveData<>();

    //状态
    private final MutableLiveData<Map<String, String>> cameraStatus;

    public CameraViewModel(@NonNull Application application, CameraModel model) {
        super(application, model);
        cameraStatus = new MutableLiveData<>();

        // Keyed by the simple class name, which onCleared uses to unregister it.
        ControlDelegateService.getInstance().addTopicListener(getClass().getSimpleName(), this);
    }

    public LiveData<Boolean> getIsTalk() {
        return isTalk;
    }

    public LiveData<Boolean> getIsRecording() {
        return isRecording;
    }

    public LiveData<Boolean> getIsFullScreen() {
        return isFullScreen;
    }

    public LiveData<String> getRecordCallbackTime() {
        return recordCallbackTime;
    }

    public LiveData<CameraRecordBoardFragment.CameraRecordBean> getCameraRecord() {
        return cameraRecordEvent;
    }

    public LiveData<Boolean> getIsMute() {
        return isMute;
    }

    public LiveData<Map<String, String>> getStatus() {
        return cameraStatus;
    }

    public LiveData<DeviceDetail> getDeviceById(String deviceId) {
        return mModel.getDeviceById(deviceId);
    }

    public String returnUserId() {
        return mModel.getUserId();
    }

    // region 获取摄像头的状态

    public void getCameraStatus(String deviceId) {
        // Built with only a command code; the device id goes inside the status entry instead.
        DeviceTopicMessage messageContent = new DeviceTopicMessage(300009);
        List dpConfigDevices = new ArrayList<>();

        DeviceStatusMessage dpConfigDevice = new DeviceStatusMessage(deviceId);
        // Requests the resolution and device_sleep data points for this one device; the reply is
        // read in the 300009 branch of onMessage.
        dpConfigDevices.add(dpConfigDevice.addDpStatus(new String[]{"resolution", "device_sleep"}));

        messageContent.setData(dpConfigDevices);
        ControlDelegateService.getInstance().sendTopMessage(messageContent, new OnTopicListener() {
            @Override
            public void onTopicMessage(String msg) {
                onMessage(msg);
            }

            @Override
            public void onConnectActive(boolean result) {
                Log.d("active", Boolean.toString(result));
            }
        });
    }

    //回调方法，用来接收mqtt上报的消息
    public void onMessage(String msg) {
        LogUtils.e("CameraActivity收到设备的推送消息:", msg, ThreadUtils.isMainThread());
        try {
            HashMap<String, Object> map = JsonUtils.jsonToMap(msg);
            int command = (int) ResultUtils.getFromResult(map, "command");
            // Any command code other than the two handled below falls through with nothing posted.
            switch (command) {
                case 300014:
                    // Each value is copied as its toString form, e.g. Boolean true becomes "true",
                    // so observers always get string values from this branch.
                    Map<String, Object> sourceMap = ResultUtils.getMapFromResult(map, "data");
                    // The reported entries are posted together in one map, since postValue calls
                    // made before the main thread runs are merged. A null value throws here and
                    // the report is dropped.
                    Map<String, String> dataMap = new HashMap<>();
                    for (Map.Entry<String, Object> entry : sourceMap.entrySet()) {
                        String key = entry.getKey();
                        String val = entry.getValue().toString();

                        dataMap.put(key, val);
                    }
                    cameraStatus.postValue(dataMap);
                    break;
                case 300009:
                    // Only the first entry of the data list is used; an empty list throws and is
                    // logged below, leaving the status unchanged.
                    List dataResult = ResultUtils.getListFromResult(map, "data");

                    Map dpData = (Map) dataResult.get(0);
                    // Unlike the 300014 branch, the dp_status map is posted without converting its
                    // values.
                    Map<String, String> dpMap = ResultUtils.getMapFromResult(dpData, "dp_status");
                    cameraStatus.postValue(dpMap);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    // endregion

    // 唤醒摄像头
    public void awakeCamera(String deviceId) {
        DeviceTopicMessage deviceTopicMessage = new DeviceTopicMessage<>(300013, deviceId);
        // Setting device_sleep to 0 is the whole wake request; any reply is parsed by onMessage
        // like other topic messages.
        Map<String, Integer> map = new HashMap<>();
        map.put("device_sleep", 0);
        deviceTopicMessage.setData(map);
        ControlDelegateService.getInstance().sendTopMessage(deviceTopicMessage, new OnTopicListener() {
            @Override
            public void onTopicMessage(String msg) {
                onMessage(msg);
            }

            @Override
            public void onConnectActive(boolean result) {
                Log.d("topicMessage", "fail");
            }
        });
    }

    //callback的监听
    @Override
    public void success(String msg) {
        // Called by the player when a recording ends well: code 1 is sent to the record board, and
        // both the player flag and isRecording are reset.
        CameraRecordBoardFragment.CameraRecordBean cameraRecordBean = new CameraRecordBoardFragment.CameraRecordBean();
        cameraRecordBean.setCode(1);
        cameraRecordBean.setMsg(msg);
        cameraRecordEvent.postValue(cameraRecordBean);
        mVideoPlayer.setRecording(false);

        isRecording.postValue(false);
    }

    //callback的监听
    @Override
    public void progress(int pro) {
        // pro counts seconds, so 65 is passed as 65000 ms for formatting; each tick also marks the
        // player as recording.
        recordCallbackTime.postValue(DateUtils.formatDuring(pro * 1000));
        mVideoPlayer.setRecording(true);

        isRecording.postValue(true);
    }

    //callback的监听
    @Override
    public void fail(int code, String msg) {
        // Mirrors success but passes the player's error code and message to the record board.
        CameraRecordBoardFragment.CameraRecordBean cameraRecordBean = new CameraRecordBoardFragment.CameraRecordBean();
        cameraRecordBean.setCode(code);
        cameraRecordBean.setMsg(msg);
        cameraRecordEvent.postValue(cameraRecordBean);
        mVideoPlayer.setRecording(false);

        isRecording.postValue(false);
    }

    //录像操作
    public void videoRecording(CameraActivity activity) {
        // For cloud alarm playback this method neither starts nor stops a recording.
        if (mVideoPlayer.getPlayerType() == VideoPlayer.PlayerType.CLOUD_ALARM) {
            return;
        }
        // A tap while recording stops it instead of starting another.
        if (mVideoPlayer.isRecording()) {
            //停止录制方法
            mVideoPlayer.stopRecord();
        } else {
            if (mVideoPlayer.getPlayerType() == VideoPlayer.PlayerType.LIVE) {
                // Live and muted playback waits for the user to confirm the dialog before
                // recording, and cancel does nothing; other player types skip the prompt.
                if (mVideoPlayer.isMute()) {
                    MessageDialog.show(activity, "", mContext.getResources().getString(R.string.dialog_record_tips), mContext.getResources().getString(R.string.scene_dialog_discard),
                            mContext.getResources().getString(R.string.common_define))
                            .setConfirmClickListener(dialog -> {
                                // Passing this makes success, progress and fail the callbacks for
                                // this recording.
                                mVideoPlayer.startRecording(FileUtils.getDeviceVideoPath(), this);
                            }).setCancelClickListener(dialog -> {
                            });
                } else {
                    mVideoPlayer.startRecording(FileUtils.getDeviceVideoPath(), this);
                }
            } else {
                mVideoPlayer.startRecording(FileUtils.getDeviceVideoPath(), this);
            }
        }
    }

    //页面暂停停止录制
    public void onPauseStopRecord() {
        // Stops an ongoing recording when the screen pauses; with none running, it does nothing.
        if (mVideoPlayer.isRecording()) {
            mVideoPlayer.stopRecord();
        }
    }

    // 对讲
    public void initInter(CameraActivity activity){
        // The view's talking flag decides whether this call closes or starts two-way audio.
        if (mVideoView.getIsTalking()) {
            closeAudio();
            isTalk.postValue(false);
        } else {
            // Muted playback asks for confirmation first, since startAudio turns sound back on.
            if (mVideoPlayer.isMute()) {
                MessageDialog.show(activity, "", mContext.getResources().getString(com.lanmenex.smartlife.common.R.string.dialog_talk_tips), mContext.getResources().getString(com.lanmenex.smartlife.common.R.string.scene_dialog_discard),
                        mContext.getResources().getString(com.lanmenex.smartlife.common.R.string.common_define))
                        .setConfirmClickListener(dialog -> {
                            startAudio();
                            isTalk.postValue(mVideoView.getIsTalking());
                        }).setCancelClickListener(dialog -> {
                });
            } else {
                startAudio();
                isTalk.postValue(mVideoView.getIsTalking());
            }
        }
    }

    // 静音
    public void setMute() {
        mVideoView.changeSoundTurn();
    }

    private void startAudio() {
        // Without audio acquisition this returns early and talking stays off, which initInter
        // posts.
        if (mVideoView.getAudioAcquisition() == null) {
            return;
        }
        // Unmutes before talking: with isMute true, setMute receives false together with the
        // player's device password.
        if (mVideoPlayer.isMute()){
            mVideoPlayer.setMute(!mVideoPlayer.isMute(), mVideoPlayer.devicePwd);
        }
        mVideoView.setTalking(true);
        MediaControl.getInstance().p2pSetIntercom(mVideoView.getDeviceDetail().getDeviceId(),true);//通知设备端进入对讲模式
        // Interrupts any earlier capture thread before a new one starts on the same acquisition
        // runnable.
        if (mAudioThread != null) {
            mAudioThread.interrupt();
        }
        mAudioThread = new Thread(mVideoView.getAudioAcquisition());
        mAudioThread.start();
    }

    private void closeAudio() {
        if (mVideoView.getAudioAcquisition() == null) {
            return;
        }
        // The device is told to leave intercom and close voice first; then local capture stops,
        // the talking flag clears and the thread is interrupted and dropped.
        MediaControl.getInstance().p2pSetIntercom(mVideoView.getDeviceDetail().getDeviceId(), false);//通知设备端退出对讲模式
        MediaControl.getInstance().p2pToDevieCloseVoice(mVideoView.getDeviceDetail().getDeviceId(), 0);
        mVideoView.getAudioAcquisition().stopAcquisition();
        mVideoView.setTalking(false);
        if (mAudioThread != null) {
            mAudioThread.interrupt();
            mAudioThread = null;
        }
    }

    // 向设备发送控制属性
    public void controlDevice(String property, int value) {
        // Takes the device id from mVideoView's device detail and sends a single property/value
        // pair; its listener ignores any reply.
        DeviceTopicDefMessage deviceTopicMessage = new DeviceTopicDefMessage(300013, mVideoView.getDeviceDetail().getDeviceId());
        deviceTopicMessage.addProperty(property, value);
        ControlDelegateService.getInstance().sendTopMessage(deviceTopicMessage, new OnTopicListener() {
            @Override
            public void onTopicMessage(String msg) {

            }

            @Override
            public void onConnectActive(boolean result) {

            }
        });
    }

    // 调整清晰度
    public void controlDeviceQuality(String deviceId, String property, int quality) {
        // Sends the next level in the cycle 0 → 1 → 2 → 0: quality 1 sends 2 and quality 2 sends
        // 0, while values outside 0–2 are simply incremented, e.g. 5 sends 6.
        if (quality == 2) {
            quality = 0;
        } else {
            quality++;
        }
        DeviceTopicMessage deviceTopicMessage = new DeviceTopicMessage<>(300013, deviceId);
        Map<String, Integer> map = new HashMap<>();
        map.put(property, quality);
        deviceTopicMessage.setData(map);
        ControlDelegateService.getInstance().sendTopMessage(deviceTopicMessage, new OnTopicListener() {
            @Override
            public void onTopicMessage(String msg) {
                onMessage(msg);
            }

            @Override
            public void onConnectActive(boolean result) {
                Log.d("topicMessage", "fail");
            }
        });
    }

    public boolean getIsPlaying() {
        return mVideoPlayer.getIsPlaying();
    }

    //订阅对象的回调
    @Override
    public void onTopicMessage(String msg) {
        // Replies reaching the constructor's registration go through the same parsing as
        // per-message replies.
        onMessage(msg);
    }

    //订阅对象的回调
    @Override
    public void onConnectActive(boolean result) {
    }

    @Override
    protected void onCleared() {
        // Removes the listener added in the constructor, using the same class-name key.
        ControlDelegateService.getInstance().removeTopicListener(getClass().getSimpleName());
        super.onCleared();
    }
}
