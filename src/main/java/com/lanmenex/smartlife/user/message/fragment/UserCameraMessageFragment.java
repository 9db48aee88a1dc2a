/*
 * Shows one day's camera event messages in a paged list, filtered by date and by device. A date
 * comes from CalendarDialog through changeDate, and a device comes from a popup list. Either
 * change resets page to 1, clears mData and requests again through the view model. Each reply
 * reaches the observer in initViewObservable. A page-1 reply also rebuilds the device rows, with
 * an all-devices entry first, and every nonempty page is converted, appended to mData and advances
 * page. Load-more asks for the current page with the same filters, and tapping a message opens the
 * playback route.
 */
package com.lanmenex.smartlife.user.message.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanmenex.smartlife.common.entity.CameraWarnDetail;
import com.lanmenex.smartlife.common.entity.CameraWarnNotes;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.utils.DateUtils;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.common.widget.calendar.CalendarDialog;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.sdk.message.entity.WCloudTaskLogList;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.databinding.UserCameraMessageFragmentBinding;
import com.lanmenex.smartlife.user.message.adapter.MessageCameraWarnAdapter;
import com.lanmenex.smartlife.user.message.adapter.WarnNotesAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserCameraMessageFragment
        extends BaseMvvmFragment<UserCameraMessageViewModel, UserCameraMessageFragmentBinding>
        implements CalendarDialog.OnChangeDateListener {

    private CalendarDialog mCalendarDialog;
    /**
     * Year, month and day are kept as strings and parsed back to int when the calendar opens, so
     * they must hold only digits.
     */
    private String mSelYear;
    private String mSelMonth;
    private String mSelDay;
    /**
     * Next page to request. It starts at 1 and grows only after a nonempty page arrives, so a
     * load-more after an empty reply asks for the same page again.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int number = 20;
    /**
     * Holds every page loaded so far; the message adapter is handed this same list, so clearing it
     * empties the list on screen.
     */
    private List<CameraWarnDetail> mData = new ArrayList<>();
    private MessageCameraWarnAdapter mAdapter;
    /**
     * Devices from the latest page-1 reply, with the all-devices entry at index 0; null until that
     * first reply arrives.
     */
    private List<WCloudTaskLogList.LogTypeListBean.DeviceTypeListBean> mDeviceList;
    private PopupWindow devicesPopup;
    private RecyclerView mRv;
    private WarnNotesAdapter mDevicesAdapter = new WarnNotesAdapter();
    private String mSelTimeStr;
    /**
     * An empty id means all devices; it matches the id given to the all-devices entry, so that
     * entry is marked selected on the first load.
     */
    private String mDeviceId = "";
    /**
     * Picker rows rebuilt from mDeviceList; the same list object stays attached to
     * mDevicesAdapter.
     */
    private List<CameraWarnNotes> devicesData;

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_camera_message_fragment;
    }


    @Override
    public void initView() {
        initTime();
        initLoadMore();
        // mAdapter must exist before initListener and initData use it.
        mAdapter = new MessageCameraWarnAdapter();
        mCalendarDialog = new CalendarDialog(getContext(), 2);
        mCalendarDialog.setChangeDateListener(this);
        // Pull-to-refresh is off; a new list starts only from a date or device change, and the
        // footer serves load-more.
        mDataBinding.refreshLayout.setEnableRefresh(false);
        mDataBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

    }

    private void initDevicesPopup() {

        // The device rows come with the first page-1 result; a tap before it shows nothing.
        if (null == mRv) {
            return;
        }
        if (null == devicesPopup) {
            // Built once, on the first tap after that: width is the device label plus 150 px,
            // height is 500 px.
            devicesPopup = new PopupWindow(mRv,mDataBinding.tvDevice.getWidth()+150 ,500);
            devicesPopup.setOutsideTouchable(true);
            // A non-null background lets an outside touch close the popup together with
            // setOutsideTouchable.
            devicesPopup.setBackgroundDrawable(new BitmapDrawable());
            devicesPopup.setFocusable(true);

        }
        // Shown right under the device label, with no offset.
        devicesPopup.showAsDropDown(mDataBinding.tvDevice, 0,0);
    }

    @Override
    public void initListener() {
        mDataBinding.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarDialog.show();
                // The calendar opens on the current selection; Integer.parseInt throws if any of
                // the three strings is not a number.
                mCalendarDialog.setYearMonthDay(Integer.parseInt(mSelYear), Integer.parseInt(mSelMonth), Integer.parseInt(mSelDay));
            }
        });

        mDataBinding.tvDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDevicesPopup();

            }
        });

        // A tapped message opens the playback route, passing its video URL and device id as
        // extras.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CameraWarnDetail item = (CameraWarnDetail) (adapter.getItem(position));
            ARouter.getInstance().build("/user/camera_warn_play")
                    .withString("videoUrl", item.getVideoUrl())
                    .withString("deviceId", item.getDeviceId())
                    .navigation();


        });
    }

    /**
     * Locates mDeviceId in mDeviceList. The loop does not break, so with repeated ids the last
     * match wins, and with no match selected stays -1 and no row is marked.
     */
    private void initRv() {

        // Device rows are rebuilt from each page-1 result's mDeviceList, the chosen device
        // selected, so a tapped row is read back from the list it was built from.
        int selected = -1;
        for (int i = 0; i < mDeviceList.size(); i++) {
            if (TextUtils.equals(mDeviceList.get(i).getDevice_id(), mDeviceId)) {
                selected = i;
            }
        }
        // devicesData is cleared and refilled instead of replaced, because the adapter was given
        // this exact list by setNewInstance.
        if (null == devicesData) {
            devicesData = new ArrayList<>();
        }
        devicesData.clear();
        addDevicesData(selected);
        mDevicesAdapter.notifyDataSetChanged();
        // The RecyclerView and its click listener are made once; later calls only refill the rows.
        if (null == mRv) {
            mRv = new RecyclerView(getContext());
            mRv.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.message_types_popwindow_bg));
            mRv.setLayoutManager(new LinearLayoutManager(getContext()));
            mRv.setAdapter(mDevicesAdapter);
            mDevicesAdapter.setNewInstance(devicesData);
            // i is the tapped row's index, which matches mDeviceList order, so rebuilding with
            // addDevicesData(i) moves the selection to that row.
            mDevicesAdapter.setOnItemClickListener((adapter, view, i) -> {
                page = 1;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                devicesData.clear();
                addDevicesData(i);
                // Read from the rebuilt rows, whose order matches mDeviceList; picking index 0
                // sets mDeviceId to "" for all devices.
                mDataBinding.tvDevice.setText(devicesData.get(i).getNotesText());
                mDeviceId = devicesData.get(i).getDeviceId();
                mDevicesAdapter.notifyDataSetChanged();
                // devicesPopup is non-null here, because these rows are visible only inside it.
                devicesPopup.dismiss();
                fetchMessageCenterTaskList(mSelTimeStr, mDeviceId, page, number);


            });
        }
    }

    /**
     * Appends one row per mDeviceList entry and marks only the one at position, so -1 marks none.
     * The caller must clear devicesData first, or rows repeat.
     */
    private void addDevicesData(int position) {
        for (int i = 0; i < mDeviceList.size(); i++) {
            CameraWarnNotes cameraWarnNotes = new CameraWarnNotes();
            cameraWarnNotes.setNotesText(mDeviceList.get(i).getDevice_name());
            cameraWarnNotes.setDeviceId(mDeviceList.get(i).getDevice_id());
            if (i == position) {
                cameraWarnNotes.setSelected(true);
            }else {
                cameraWarnNotes.setSelected(false);
            }
            devicesData.add(cameraWarnNotes);

        }
    }

    @Override
    public void initData() {
        mDataBinding.rvCameraMessageList.setLayoutManager(new LinearLayoutManager(getContext()));
        mDataBinding.rvCameraMessageList.setAdapter(mAdapter);
        // A date already chosen is kept; otherwise today's date comes from
        // DateUtils.getCurrentData.
        if (TextUtils.isEmpty(mSelTimeStr)) {
            mSelTimeStr = DateUtils.getCurrentData();
        }
        // First request: page 1, with mDeviceId still "" for all devices.
        fetchMessageCenterTaskList(mSelTimeStr, mDeviceId, page, number);
    }

    @Override
    protected void initViewObservable() {
        // Every reply, for any page, date or device, comes through this one observer.
        mViewModel.getTaskLogList().observe(this, new Observer<ViewState<WCloudTaskLogList>>() {
            @Override
            public void onChanged(ViewState<WCloudTaskLogList> wCloudTaskLogListViewState) {
                wCloudTaskLogListViewState.onSuccess(new Consumer<WCloudTaskLogList>() {
                    @Override
                    public void accept(WCloudTaskLogList wCloudTaskLogList) {
                        if (null != wCloudTaskLogList) {
                            // page is 1 only before a nonempty page has arrived for the current
                            // filters, so this runs for the first reply of each new list.
                            if (page == 1) {
                                WCloudTaskLogList.LogTypeListBean.DeviceTypeListBean alldevice = new WCloudTaskLogList.LogTypeListBean.DeviceTypeListBean();
                                alldevice.setDevice_id("");
                                alldevice.setDevice_name(getString(R.string.user_message_center_all_device_text));
                                mDeviceList = wCloudTaskLogList.getLog_type_list().getDevice_type_list();
                                // Inserting at index 0 edits the list inside the reply object,
                                // placing the all-devices entry ahead of the real devices.
                                mDeviceList.add(0, alldevice);
                                initRv();
                            }
                            // An empty page with a nonzero total means the end was passed, so
                            // loading just stops and rlEmpty is left as it was.
                            if (wCloudTaskLogList.getLog_list().size() == 0 && wCloudTaskLogList.getTotal() != 0) {
                                mDataBinding.refreshLayout.finishLoadMore(200);
                                mAdapter.notifyDataSetChanged();
                            } else {

                                if (wCloudTaskLogList.getLog_list() != null && wCloudTaskLogList.getLog_list().size() != 0) {
                                    mDataBinding.rlEmpty.setVisibility(View.GONE);
                                    // Advanced only when the page had rows, so the next load-more
                                    // asks for the following page.
                                    page++;
                                    if (mAdapter != null) {
                                        // The returned list is reused by the view model on its
                                        // next call, so its rows are copied into mData at once.
                                        List<CameraWarnDetail> cameraWarnDetails = mViewModel.convertCameraWarnListData(wCloudTaskLogList.getLog_list());
                                        mData.addAll(cameraWarnDetails);
                                        mAdapter.setNewInstance(mData);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // No rows and a total of zero: the empty view is shown over
                                    // the list.
                                    mAdapter.notifyDataSetChanged();
                                    mDataBinding.rlEmpty.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                    }
                }).onError(new Consumer<ViewState.Error<WCloudTaskLogList>>() {
                    @Override
                    public void accept(ViewState.Error<WCloudTaskLogList> wCloudTaskLogListError) {
                        // On error the empty view shows and a toast gives the message that ResUtil
                        // maps from the error code.
                        mDataBinding.rlEmpty.setVisibility(View.VISIBLE);
                        ToastUtils.showShort(ResUtil.getErrorMessageByCode(getContext(), wCloudTaskLogListError.code));

                    }
                }).onComplete(v -> mDataBinding.refreshLayout.finishLoadMore(200));

            }
        });
    }

    @Override
    public void defaultDate() {

    }

    @Override
    public void changeDate(String year, String month, String day) {
        mSelYear = year;
        mSelMonth = month;
        mSelDay = day;
        // The query string joins the parts with '-', while the label on screen uses '/'.
        mSelTimeStr = mSelYear + "-" + mSelMonth + "-" + mSelDay;
        mDataBinding.tvTime.setText(mSelYear + "/" + mSelMonth + "/" + mSelDay);
        // Paging restarts and shown rows are cleared before the new day is requested, so old rows
        // never mix with new ones.
        page = 1;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        fetchMessageCenterTaskList(mSelTimeStr, mDeviceId, page, number);

    }

    @Override
    public void changeTime(int timeType) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void initTime() {
        mSelYear = DateUtils.getYear();
        mSelMonth = DateUtils.getMonth();
        mSelDay = DateUtils.getDay();
        mDataBinding.tvTime.setText(mSelYear + "/" + mSelMonth + "/" + mSelDay);
    }

    /**
     * Turns a day string into a start and end timestamp and asks the view model for that page,
     * always with task type "event".
     */
    public void fetchMessageCenterTaskList(String time, String deviceId, int page, int number) {
        // The two clock times bound the whole day, from its first second to its last, 23:59:59.
        String startTime = String.valueOf(DateUtils.dataToTimestamp(time + " 00:00:00"));
        String endTime = String.valueOf(DateUtils.dataToTimestamp(time + " 23:59:59"));
        mViewModel.fetchMessageCenterTaskList(startTime, endTime, deviceId, "event", page, number);
    }

    private void initLoadMore() {
        // Load-more requests the current page with the current date and device.
        mDataBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> fetchMessageCenterTaskList(mSelTimeStr, mDeviceId, page, number));
    }


}
