package com.lanmenex.smartlife.user.message.fragment;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.sdk.message.entity.WCloudTaskLogList;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one page of task logs and publishes the result of the latest request, success or error,
 * through a single LiveData.
 */
public class UserOtherMessageViewModel extends BaseViewModel<UserOtherMessageModel> {

    /**
     * One stream serves every page. The fragment tells pages apart by its own page counter.
     */
    private final MutableLiveData<ViewState<WCloudTaskLogList>> taskLogListEvent = new MutableLiveData<>();
    /** The last request made; a reply to an earlier one (another day, type or page) is dropped. */
    private volatile int lastRequest;

    public UserOtherMessageViewModel(Application application, UserOtherMessageModel model) {
        super(application, model);
    }

    public LiveData<ViewState<WCloudTaskLogList>> getTaskLogList() {
        return taskLogListEvent;
    }

    public void fetchMessageCenterTaskList(String startTime, String endTime, String task_type, String taskId, int page, int number) {
        // postValue lets this run from any thread. The loader is hidden in the callback before the
        // result is posted.
        getShowLoadingViewEvent().postValue(true);
        int request = ++lastRequest;
        Map<String, Object> map = new HashMap<>();
        map.put("start_time", startTime);
        map.put("end_time", endTime);
        map.put("page", page);
        map.put("number", number);
        map.put("task_id", taskId);
        // task_type is always "message" as called from the fragment.
        map.put("task_type", task_type);
        mModel.fetchMessageCenterTaskList(map, new OnViewStateCallback<WCloudTaskLogList>() {
            @Override
            public void onCallback(ViewState<WCloudTaskLogList> viewState) {
                getShowLoadingViewEvent().postValue(false);
                // postValue delivers only the latest value if several arrive before the main
                // thread runs.
                if (request == lastRequest) {
                    taskLogListEvent.postValue(viewState);
                }
            }
        });
    }
}
