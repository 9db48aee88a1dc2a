/*
 * Builds the query for one page of a day's task log, shows the loading indicator until the reply,
 * and converts raw log entries into CameraWarnDetail rows for the list. Requests go through
 * UserCameraMessageModel. Replies are posted to LiveData, so observers receive them on the main
 * thread.
 */
package com.lanmenex.smartlife.user.message.fragment;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.entity.CameraWarnDetail;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.utils.DateUtils;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.sdk.message.entity.WCloudTaskLogList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads camera event logs one page at a time and publishes the result of the latest request
 * through taskLogListEvent.
 */
public class UserCameraMessageViewModel extends BaseViewModel<UserCameraMessageModel> {
    /**
     * postValue is used because the callback may arrive off the main thread; if several posts land
     * before the main thread runs, observers see only the last.
     */
    private MutableLiveData<ViewState<WCloudTaskLogList>> taskLogListEvent = new MutableLiveData<>();
    /**
     * One list reused by every conversion; the fragment copies its rows into its own mData.
     */
    private List<CameraWarnDetail> data = new ArrayList<>();
    /** The last request made; a reply to an earlier one (another day, device or page) is dropped. */
    private volatile int lastRequest;

    public UserCameraMessageViewModel(Application application, UserCameraMessageModel model) {
        super(application, model);
    }

    public LiveData<ViewState<WCloudTaskLogList>> getTaskLogList() {
        return taskLogListEvent;
    }

    public void fetchMessageCenterTaskList(String startime, String endtime, String deviceId, String taskType, int page, int number) {
        // Loading is shown before the request and hidden on every reply, including a reply that is
        // then dropped.
        getShowLoadingViewEvent().postValue(true);
        // Example: two quick calls get numbers 1 and 2; when reply 1 arrives, lastRequest is 2, so
        // reply 1 is not posted.
        int request = ++lastRequest;
        Map<String, Object> param = new HashMap<>();
        param.put("start_time", startime);
        param.put("end_time", endtime);
        param.put("page", page);
        param.put("number", number);
        param.put("task_type", taskType);
        param.put("device_id", deviceId);
        mModel.fetchMessageCenterTaskList(param, new OnViewStateCallback<WCloudTaskLogList>() {
            @Override
            public void onCallback(ViewState<WCloudTaskLogList> result) {
                getShowLoadingViewEvent().postValue(false);
                // Posted only when no newer request has started since this one.
                if (request == lastRequest) {
                    taskLogListEvent.postValue(result);
                }
            }
        });
    }


    // Converts only the given page; the caller accumulates pages itself.
    public List<CameraWarnDetail> convertCameraWarnListData(List<WCloudTaskLogList.LogListBean> dataList) {
        // Clearing also empties any list returned by an earlier call, since it is the same object.
        data.clear();
        for (int i = 0; i < dataList.size(); i++) {
            String startTime = DateUtils.getHMS(dataList.get(i).getCreate_time());
            // Every entry must carry log content, since the video URL, image and event type are
            // read from it without a check.
            String videoUrl = dataList.get(i).getLog_content().getVideo_url();
            String videoImage = dataList.get(i).getLog_content().getVideo_image();
            String type = dataList.get(i).getLog_content().getEvent_type();
            String deviceId = dataList.get(i).getDevice_id();
            String deviceName = dataList.get(i).getDevice_name();
            String content = dataList.get(i).getMessage_content();
            CameraWarnDetail warnDetail = new CameraWarnDetail();
            warnDetail.setStartTime(startTime);
            warnDetail.setVideoUrl(videoUrl);
            warnDetail.setVideoImage(videoImage);
            warnDetail.setDeviceId(deviceId);
            warnDetail.setType(type);
            warnDetail.setDeviceName(deviceName);
            warnDetail.setContent(content);
            // Each row starts in the not-playing state.
            warnDetail.setPlay(false);

            data.add(warnDetail);
        }
        return data;

    }
}
