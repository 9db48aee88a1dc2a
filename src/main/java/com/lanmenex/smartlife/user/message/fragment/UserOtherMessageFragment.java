/*
 * Shows one day's task-log messages a page at a time, filtered by task type. The chosen day (from
 * the calendar dialog) and the chosen task id go through fetchMessageCenterTaskList, which turns
 * the day into a start and an end timestamp and asks the view model for one page. The observer
 * appends each nonempty page to mData and moves page on. Changing the day or the type resets page
 * to 1 and clears the list before fetching again, and each reply that arrives while page is 1
 * rebuilds the type rows shown in the popup.
 */
package com.lanmenex.smartlife.user.message.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.utils.DateUtils;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.common.widget.calendar.CalendarDialog;
import com.lanmenex.smartlife.sdk.message.entity.WCloudTaskLogList;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.databinding.UserOtherMessageFragmentBinding;
import com.lanmenex.smartlife.user.message.adapter.MessageNoticeAdapter;
import com.lanmenex.smartlife.user.message.adapter.MessageTypeAdapter;
import com.lanmenex.smartlife.user.message.data.MessageTypes;

import java.util.ArrayList;
import java.util.List;

public class UserOtherMessageFragment extends BaseMvvmFragment<UserOtherMessageViewModel, UserOtherMessageFragmentBinding>
        implements CalendarDialog.OnChangeDateListener {

    /**
     * Year, month and day are kept as strings; the time label's click parses them with
     * Integer.parseInt, so they must hold plain digits.
     */
    private String mSelYear;
    private String mSelMonth;
    private String mSelDay;
    /**
     * The day sent with each request, written as year-month-day; it stays empty until initData or
     * changeDate sets it.
     */
    private String mSelTimeStr;

    private final MessageTypeAdapter mTypesAdapter = new MessageTypeAdapter();

    private List<MessageTypes> typesData;

    private RecyclerView mRv;
    private PopupWindow typesPopup;

    private List<WCloudTaskLogList.LogTypeListBean.TaskTypeListBean> mTaskTypeList;
    private List<WCloudTaskLogList.LogListBean> mData;
    private MessageNoticeAdapter mAdapter;
    /**
     * The next page to request starts at 1, moves on only when a nonempty page arrives, and goes
     * back to 1 on a new day or type; number is the page size.
     */
    private int page = 1;
    private int number = 20;
    private CalendarDialog mCalendarDialog;
    /**
     * Empty means every type, because it matches the id of the "all" row prepended to the type
     * list.
     */
    private String mTaskId = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_other_message_fragment;
    }

    @Override
    public void initView() {
        initTime();
        mData = new ArrayList<>();
        mAdapter = new MessageNoticeAdapter();
        mCalendarDialog = new CalendarDialog(getContext(), 2);
        mCalendarDialog.setChangeDateListener(this);
        // Pull-to-refresh is off, so further pages come only through load-more (initLoadMore).
        mDataBinding.refreshLayout.setEnableRefresh(false);
        mDataBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        initLoadMore();
    }

    @Override
    public void initListener() {
        mDataBinding.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarDialog.show();
                // Each time the dialog opens, it is set to the day currently chosen.
                mCalendarDialog.setYearMonthDay(
                        Integer.parseInt(mSelYear),
                        Integer.parseInt(mSelMonth),
                        Integer.parseInt(mSelDay)
                );
            }
        });

        mDataBinding.tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserOtherMessageFragment.this.initPopupWindow();
            }
        });

        mDataBinding.tvSelectAction.setOnClickListener(view -> {
            mDataBinding.rlActionContainer.setVisibility(mDataBinding.rlActionContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    public void initData() {
        mDataBinding.rvOtherMessageList.setLayoutManager(new LinearLayoutManager(getContext()));
        mDataBinding.rvOtherMessageList.setAdapter(mAdapter);
        if (TextUtils.isEmpty(mSelTimeStr)) {
            mSelTimeStr = DateUtils.getCurrentData();
        }
        fetchMessageCenterTaskList(mSelTimeStr, mTaskId, page, number);
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getTaskLogList().observe(this, messageNoticeListData -> {
            messageNoticeListData.onSuccess(messageNoticeList -> {
                        if (messageNoticeList != null) {
                            // Only the first page rebuilds the type list and prepends "all" with
                            // an empty id, which keeps index 0 meaning every type. initRv rebuilds
                            // the popup rows from it.
                            if (page == 1) {
                                WCloudTaskLogList.LogTypeListBean.TaskTypeListBean taskTypeListBean = new WCloudTaskLogList.LogTypeListBean.TaskTypeListBean();
                                taskTypeListBean.setTask_id("");
                                taskTypeListBean.setTask_name(getString(R.string.user_message_center_all_type_text));
                                mTaskTypeList = messageNoticeList.getLog_type_list().getTask_type_list();
                                mTaskTypeList.add(0, taskTypeListBean);
                                initRv();
                            }
                            // No rows but a nonzero total means the pages ran out, so only the
                            // load-more spinner stops and both page and the list stay as they are.
                            // With a total of 25 and number 20, page 1 brings 20 rows, page 2
                            // brings 5, and the request for page 3 lands here.
                            if (messageNoticeList.getLog_list() != null && messageNoticeList.getLog_list().size() == 0 && messageNoticeList.getTotal() != 0) {
                                mDataBinding.refreshLayout.finishLoadMore(200);
                            } else if (messageNoticeList.getLog_list() != null && messageNoticeList.getLog_list().size() != 0) {
                                mDataBinding.rlEmpty.setVisibility(View.GONE);
                                page++;
                                if (this.mAdapter != null) {
                                    this.mData.addAll(messageNoticeList.getLog_list());
                                    this.mAdapter.setNewInstance(this.mData);
                                    this.mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                this.mAdapter.notifyDataSetChanged();
                                mDataBinding.rlEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    })
                    .onError(error -> {
                        mDataBinding.rlEmpty.setVisibility(View.VISIBLE);
                        ToastUtils.showShort(ResUtil.getErrorMessageByCode(UserOtherMessageFragment.this.getContext(), error.code));
                    })
                    .onComplete(v -> mDataBinding.refreshLayout.finishLoadMore(200));
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCalendarDialog.removeListener();
    }

    @Override
    public void changeDate(String year, String month, String day) {
        this.mSelYear = year;
        this.mSelMonth = month;
        this.mSelDay = day;
        // Requests use dashes and the label uses slashes between the same three parts.
        this.mSelTimeStr = mSelYear + "-" + mSelMonth + "-" + mSelDay;
        mDataBinding.tvTime.setText(mSelYear + "/" + mSelMonth + "/" + mSelDay);
        // Resetting page before the fetch makes the reply rebuild the type rows and refill the
        // cleared list from the first page.
        page = 1;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        fetchMessageCenterTaskList(mSelTimeStr, mTaskId, page, number);
    }

    /**
     * This callback does nothing here; only changeDate starts a new query.
     */
    @Override
    public void changeTime(int position) {

    }

    @Override
    public void defaultDate() {

    }

    private void initTime() {
        //获取当前年月日
        mSelYear = DateUtils.getYear();
        mSelMonth = DateUtils.getMonth();
        mSelDay = DateUtils.getDay();
        mDataBinding.tvTime.setText(mSelYear + "/" + mSelMonth + "/" + mSelDay);
    }

    private void initPopupWindow() {
        // The type rows come with the first page-1 result; a tap before it shows nothing.
        if (null == mRv) {
            return;
        }
        if (null == typesPopup) {
            // The popup is built once, at the type label's width plus 50 and 620 pixels high, and
            // later taps reuse it.
            typesPopup = new PopupWindow(mRv, mDataBinding.tvType.getWidth() + 50, 620);
            typesPopup.setOutsideTouchable(true);
            // A background drawable, together with setOutsideTouchable, lets a touch outside the
            // popup dismiss it.
            typesPopup.setBackgroundDrawable(new BitmapDrawable());
            typesPopup.setFocusable(true);
        }
        typesPopup.showAsDropDown(mDataBinding.tvType, 0, 0);
    }

    private void initRv() {
        // The rows are rebuilt from each page-1 result's mTaskTypeList, the chosen type selected,
        // so a tapped row is read back from the list it was built from.
        int selected = -1;
        // The last row whose id equals mTaskId is selected; if none matches, selected stays -1 and
        // no row is marked.
        for (int i = 0; i < mTaskTypeList.size(); i++) {
            if (TextUtils.equals(mTaskTypeList.get(i).getTask_id(), mTaskId)) {
                selected = i;
            }
        }
        if (typesData == null) {
            typesData = new ArrayList<>();
        }
        typesData.clear();
        addNotesData(selected);
        mTypesAdapter.notifyDataSetChanged();
        // The RecyclerView, its adapter list and its click handler are made once; later calls only
        // refill typesData in place, which is the list handed to setNewInstance.
        if (mRv == null) {
            mRv = new RecyclerView(getContext());
            mRv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.message_types_popwindow_bg));
            mRv.setLayoutManager(new LinearLayoutManager(getContext()));
            mRv.setAdapter(mTypesAdapter);
            mTypesAdapter.setNewInstance(typesData);
            mTypesAdapter.setOnItemClickListener((adapter, view, i) -> {
                // A row tap starts over for the new type: page 1, cleared rows, the tapped row
                // marked and its name on the label, then a new fetch.
                page = 1;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                typesData.clear();
                addNotesData(i);
                mDataBinding.tvType.setText(typesData.get(i).getNotesText());
                mTypesAdapter.notifyDataSetChanged();
                mTaskId = typesData.get(i).getTaskId();
                typesPopup.dismiss();
                fetchMessageCenterTaskList(mSelTimeStr, mTaskId, page, number);
            });
        }
    }


    /**
     * Appends one row per type and marks only the row at position; callers clear typesData first,
     * or rows would repeat.
     */
    private void addNotesData(int position) {
        for (int i = 0; i < mTaskTypeList.size(); i++) {
            MessageTypes messageTypes = new MessageTypes();
            messageTypes.setNotesText(mTaskTypeList.get(i).getTask_name());
            messageTypes.setTaskId(mTaskTypeList.get(i).getTask_id());
            if (i == position) {
                messageTypes.setSelected(true);
            } else {
                messageTypes.setSelected(false);
            }
            typesData.add(messageTypes);
        }
    }

    public void fetchMessageCenterTaskList(String time, String taskId, int page, int number) {
        // The day's range runs from 00:00:00 to 23:59:59, each converted by DateUtils into a
        // timestamp string, and "message" is always sent as the task type.
        String startTime = String.valueOf(DateUtils.dataToTimestamp(time + " 00:00:00"));
        String endTime = String.valueOf(DateUtils.dataToTimestamp(time + " 23:59:59"));
        mViewModel.fetchMessageCenterTaskList(startTime, endTime, "message", taskId, page, number);
    }

    private void initLoadMore() {
        mDataBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Asks for page as it stands, which the last nonempty reply has already moved to the
            // next page.
            fetchMessageCenterTaskList(mSelTimeStr, mTaskId, page, number);
        });
    }
}
