package com.lanmenex.smartlife.device.video;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.entity.CameraWarnDetail;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.utils.DateUtils;
import com.lanmenex.smartlife.common.widget.videoview.VideoView;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraWarnDailyCount;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraWarnInfo;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 告警视频: loads the camera's alarms one page at a time and its alarm counts per day; the
 * screen sets mVideoView before setMute is used.
 */
public class CameraWarnViewModel extends BaseViewModel<CameraWarnModel> {
    public VideoView mVideoView;
    private final MutableLiveData<ViewState<WCloudCameraWarnInfo>> cameraWarnInfo = new MutableLiveData<>();
    private final MutableLiveData<WCloudCameraWarnDailyCount> cameraWarnDailyCount = new MutableLiveData<>();

    public CameraWarnViewModel(@NonNull Application application, CameraWarnModel model) {
        super(application, model);
    }

    public LiveData<ViewState<WCloudCameraWarnInfo>> getCameraWarnInfo() {
        return cameraWarnInfo;
    }

    public LiveData<WCloudCameraWarnDailyCount> getCameraWarnDailyCount() {
        return cameraWarnDailyCount;
    }

    /**
     * One page (from 1) of the alarms between the two timestamps; an empty event type means all
     * kinds.
     */
    public void fetchCameraWarnInfo(String deviceId, String eventType, String startTime, String endTime,
                                    int page, int number) {
        Map<String, Object> params = new HashMap<>();
        params.put("event_type", eventType);
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        params.put("page", page);
        params.put("number", number);
        mModel.fetchCameraWarnInfo(deviceId, params, cameraWarnInfo::postValue);
    }

    /**
     * The alarm counts per day of the last months, up to now.
     */
    public void getCameraWarnDailyNum(String deviceId, int months) {
        Calendar start = Calendar.getInstance();
        long endTime = start.getTimeInMillis();
        start.add(Calendar.MONTH, -months);
        Map<String, Object> params = new HashMap<>();
        params.put("start_time", String.valueOf(start.getTimeInMillis()));
        params.put("end_time", String.valueOf(endTime));
        mModel.getCameraWarnDailyNum(deviceId, params, new WCloudHttpCallback<WCloudCameraWarnDailyCount>() {
            @Override
            public void argHttpSuccessCallback(WCloudCameraWarnDailyCount data) {
                cameraWarnDailyCount.postValue(data);
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                cameraWarnDailyCount.postValue(null);
            }
        });
    }

    /**
     * The rows of one page: time of day, clip, snapshot and the kind of alarm as text (the
     * alarm's message for a kind the filter does not know).
     */
    public List<CameraWarnDetail> convertCameraWarnListData(List<WCloudCameraWarnInfo.WarnBean> list, Context context) {
        String[] kinds = context.getResources().getStringArray(R.array.camera_warn_notes_array);
        List<CameraWarnDetail> data = new ArrayList<>();
        for (WCloudCameraWarnInfo.WarnBean bean : list) {
            WCloudCameraWarnInfo.EventMsgBean message = bean.getEven_data().getEvent_msg();
            CameraWarnDetail detail = new CameraWarnDetail();
            detail.setStartTime(DateUtils.getHMS(bean.getCreate_time()));
            detail.setVideoUrl(message.getVideo_url());
            detail.setVideoImage(message.getVideo_image());
            detail.setDeviceId(bean.getDevice_id());
            detail.setDeviceName(bean.getDevice_name());
            detail.setType(bean.getEvent_type());
            int kind = kindIndex(bean.getEvent_type());
            detail.setContent(kind > 0 ? kinds[kind] : message.getContent());
            detail.setPlay(false);
            data.add(detail);
        }
        return data;
    }

    // the icon of each kind, in the order of kindIndex
    public static final int[] KIND_ICONS = {
            R.drawable.camera_warn_all_icon_selector,
            R.drawable.camera_warn_move_icon_selector,
            R.drawable.camera_warn_sound_icon_selector,
            R.drawable.camera_warn_cry_icon_selector
    };

    // the place of the kind in camera_warn_notes_array (all, movement, voice, cry); 0 when unknown
    public static int kindIndex(String eventType) {
        if ("movement_detect".equals(eventType)) {
            return 1;
        } else if ("voice_detect".equals(eventType)) {
            return 2;
        } else if ("cry_detect".equals(eventType)) {
            return 3;
        }
        return 0;
    }

    public void setMute() {
        mVideoView.changeSoundTurn();
    }
}
