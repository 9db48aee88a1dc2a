/*
 * Lists one device's warning-video records for a chosen day and event kind, and plays the tapped
 * record's clip in an embedded player. initView builds the player, calendar dialog, load-more
 * footer and kind popup; initData then asks for page 1 of the current date. Every later list
 * request goes through fetchCameraWarnInfo using the shared mSelTimeStr, mEventType, page and
 * number fields. Results come back through the LiveData observed in initViewObservable, which
 * appends rows to mData and advances page, while a date or kind change clears mData and resets
 * page to 1 first. mCurrentPosition, mItemDetail and mCurrentVideoUrl track the row being played,
 * and onPause stops playback and leaves full screen.
 */
package com.lanmenex.smartlife.device.video;

import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.bar.TitleBar;
import com.huawei.secure.android.common.util.LogsUtil;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.worthcloud.avlib.basemedia.MediaControl;
import com.lanmenex.smartlife.common.entity.CameraWarnDetail;
import com.lanmenex.smartlife.common.entity.CameraWarnNotes;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.DateUtils;
import com.lanmenex.smartlife.common.widget.calendar.CalendarDialog;
import com.lanmenex.smartlife.common.widget.videoview.NormalVideoPlayerListener;
import com.lanmenex.smartlife.common.widget.videoview.PlayVideo;
import com.lanmenex.smartlife.common.widget.videoview.VideoPlayer;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceCameraWarnActivityBinding;
import com.lanmenex.smartlife.device.utils.AudioFocusManager;
import com.lanmenex.smartlife.device.video.adapter.CameraWarnAdapter;
import com.lanmenex.smartlife.device.video.adapter.WarnNotesAdapter;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraWarnDailyCount;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraWarnInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 告警视频界面
 */
public class CameraWarnActivity extends BaseMvvmActivity<CameraWarnViewModel,
        DeviceCameraWarnActivityBinding> implements NormalVideoPlayerListener,
        CalendarDialog.OnChangeDateListener {
    private RelativeLayout mFunctionContainer;
    private AppCompatImageView mWarnDownload;
    private CameraWarnAdapter mAdapter;
    private AppCompatImageView mIvPlayButton;
    /**
     * Marked for ARouter injection; used as the device id for list and daily-count queries and as
     * the player's camera id.
     */
    @Autowired
    String deviceId;
    /**
     * Rows accumulated across loaded pages; cleared whenever the date or kind changes so the new
     * query starts from an empty list.
     */
    private List<CameraWarnDetail> mData;
    private CalendarDialog mCalendarDialog;
    /**
     * mSelYear, mSelMonth and mSelDay are parsed with Integer.parseInt when the calendar opens, so
     * they must always hold numeric text.
     */
    private String mSelYear;
    private String mSelMonth;
    private String mSelDay;
    /**
     * Adapter index of the row last tapped; reset to 0 on every new query.
     */
    private int mCurrentPosition;
    /**
     * Date as year-month-day text; empty until initData fills it with the current date, then
     * replaced by changeDate.
     */
    private String mSelTimeStr;
    private PlayVideo playVideo;
    private PopupWindow notesPopup;
    private List<CameraWarnNotes> notesData;
    private String[] notesText;
    private RecyclerView mRv;
    /**
     * Indexed in step with notesText by addNotesData, so it must have at least as many entries as
     * the string array.
     */
    private int[] imgRes = CameraWarnViewModel.KIND_ICONS;

    private WarnNotesAdapter mNotesAdapter = new WarnNotesAdapter();
    /**
     * Event-kind filter sent with each query: empty for the first popup entry, otherwise one of
     * the detect names chosen in initRv.
     */
    private String mEventType = "";
    /**
     * Next page to request; only a response that carries a list increments it.
     */
    private int page = 1;
    /**
     * Page size passed with every list request.
     */
    private int number = 20;
    /**
     * Empty until a list page arrives or a row is tapped; the play button ignores clicks while it
     * is empty.
     */
    private String mCurrentVideoUrl = "";
    /**
     * Becomes true after the first non-empty daily-count result, after which date clicks stop
     * requesting counts.
     */
    private boolean isGetDailyCount = false;
    /**
     * 20dp in pixels, applied as the bottom margin of the full-screen function bar in
     * changeScream.
     */
    private int mMarginBottom;
    private CameraWarnDetail mItemDetail;
    /**
     * Created in onResume after a pause and released and set to null in onPause.
     */
    private AudioFocusManager audioFocusManager;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_camera_warn_activity;
    }

    @Override
    public void initView() {
        // mTitleBar is only assigned when the bound toolbar is a TitleBar; the lines below use it
        // directly.
        if (mDataBinding.toolBar instanceof TitleBar) {
            mTitleBar = (TitleBar) mDataBinding.toolBar;
        }

        mViewModel.mVideoView = mDataBinding.videoView;
        playVideo = new PlayVideo();

        mAdapter = new CameraWarnAdapter();
        mTitleBar.setOnTitleBarListener(this);
        mTitleBar.getTitleView().setTextColor(getResources().getColor(R.color.color_E7E7E7));
        mIvPlayButton = mDataBinding.videoView.videoPlayer.findViewById(R.id.iv_play_button);
        mFunctionContainer = mDataBinding.videoView.findViewById(R.id.rl_function_container);
        mWarnDownload = mDataBinding.videoView.findViewById(R.id.iv_screen_download);
        mDataBinding.videoView.setPlayerType(VideoPlayer.PlayerType.CLOUD_ALARM);
        mDataBinding.videoView.setListener(this);
        initTime();
        // Loaded before initRv runs, because addNotesData loops over notesText.
        notesText = getResources().getStringArray(R.array.camera_warn_notes_array);
        mCalendarDialog = new CalendarDialog(this, 1);
        mCalendarDialog.setChangeDateListener(this);
        mWarnDownload.setVisibility(View.VISIBLE);
        mIvPlayButton.setVisibility(View.VISIBLE);
        // Pull-to-refresh is off; only the load-more footer triggers requests, through
        // initLoadMore.
        mDataBinding.refreshLayout.setEnableRefresh(false);
        mDataBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mData = new ArrayList<>();
        initLoadMore();
        initRv();
        mMarginBottom = SizeUtils.dp2px(20);
    }

    @Override
    public void initListener() {
        mDataBinding.llNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopupWindow();
            }
        });

        mDataBinding.llDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarDialog.show();
                // The calendar opens on the current selection; daily counts are requested on each
                // click until one non-empty result has been stored.
                mCalendarDialog.setYearMonthDay(Integer.parseInt(mSelYear), Integer.parseInt(mSelMonth), Integer.parseInt(mSelDay));
                if (isGetDailyCount) {
                    return;
                }
                mViewModel.getCameraWarnDailyNum(deviceId, 6);
            }
        });

        // Marks the tapped row as playing, clears the flag on the previously played row, stops the
        // current clip and starts the tapped one. For example, tapping row 3 while row 1 played
        // sets row 1 false, row 3 true and mCurrentPosition to 3; the video name is the thread's
        // CPU time in milliseconds.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mItemDetail = (CameraWarnDetail) adapter.getItem(position);
            if (mCurrentPosition != position) {
                mItemDetail.setPlay(true);
                ((CameraWarnDetail) adapter.getItem(mCurrentPosition)).setPlay(false);
            } else {
                mItemDetail.setPlay(true);
            }
            mCurrentPosition = position;
            mCurrentVideoUrl = mItemDetail.getVideoUrl();
            mDataBinding.videoView.onVideoStop();
            startPayer(mCurrentVideoUrl, String.valueOf(SystemClock.currentThreadTimeMillis()));
            mDataBinding.videoView.videoPlayer.showCtrl(false);
            mAdapter.notifyDataSetChanged();
        });

        mIvPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the last selected clip; before any row is tapped mItemDetail is null, so
                // the click does nothing even though a list load has set mCurrentVideoUrl.
                if (mCurrentVideoUrl.equals("") || mItemDetail == null) {
                    return;
                }
                mItemDetail.setPlay(true);
                mAdapter.notifyItemChanged(mCurrentPosition);
                startPayer(mCurrentVideoUrl, String.valueOf(SystemClock.currentThreadTimeMillis()));
            }
        });
    }

    @Override
    public void initData() {
        mDataBinding.rvWarnList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mDataBinding.rvWarnList.setAdapter(mAdapter);

        // On first start the selected date is still empty, so today's date is used and page is
        // still 1.
        if (TextUtils.isEmpty(mSelTimeStr)) {
            mSelTimeStr = DateUtils.getCurrentData();
        }
        fetchCameraWarnInfo(mSelTimeStr, page, number);
    }

    @Override
    protected boolean enableToolbar() {
        return false;
    }

    @Override
    protected void initViewObservable() {
        // Three success cases: no list but a nonzero total only stops the footer; a list is
        // appended, advances page and sets the count; no list with a zero total shows the empty
        // view. For example, a first page of 20 items with total 45 leaves page at 2, mData at 20
        // rows and the count text at 45.
        mViewModel.getCameraWarnInfo().observe(this, new Observer<ViewState<WCloudCameraWarnInfo>>() {
            @Override
            public void onChanged(ViewState<WCloudCameraWarnInfo> state) {
                state.onSuccess(new Consumer<WCloudCameraWarnInfo>() {
                    @Override
                    public void accept(WCloudCameraWarnInfo wCloudCameraWarnInfo) {
                        if (wCloudCameraWarnInfo != null) {
                            if (wCloudCameraWarnInfo.getList() == null && wCloudCameraWarnInfo.getTotal() != 0) {
                                mDataBinding.refreshLayout.finishLoadMore(200);
                            } else if (wCloudCameraWarnInfo.getList() != null) {
                                int total = wCloudCameraWarnInfo.getTotal();
                                page++;
                                mDataBinding.rvWarnList.setVisibility(View.VISIBLE);
                                mDataBinding.llEmpty.setVisibility(View.GONE);
                                if (mAdapter != null) {
                                    mData.addAll(mViewModel.convertCameraWarnListData(wCloudCameraWarnInfo.getList(), getApplicationContext()));
                                    mAdapter.setNewInstance(mData);
                                    mAdapter.notifyDataSetChanged();
                                }
                                mDataBinding.tvNoteCount.setText(getString(R.string.camera_warn_notes_count_text, total));
                                // Points the play button at the first record of the page just
                                // loaded.
                                mCurrentVideoUrl = wCloudCameraWarnInfo.getList().get(0).getEven_data().getEvent_msg().getVideo_url();
                            } else {
                                mDataBinding.rvWarnList.setVisibility(View.GONE);
                                mDataBinding.llEmpty.setVisibility(View.VISIBLE);
                                mDataBinding.tvNoteCount.setText(getString(R.string.camera_warn_notes_count_text, 0));
                                mDataBinding.rvWarnList.setVisibility(View.GONE);
                                mIvPlayButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }).onError(new Consumer<ViewState.Error<WCloudCameraWarnInfo>>() {
                    @Override
                    public void accept(ViewState.Error<WCloudCameraWarnInfo> wCloudCameraWarnInfoError) {
                        // page and mData are left unchanged, so the next load-more asks for the
                        // same page again.
                        LogsUtil.d("CameraWarnError ===", wCloudCameraWarnInfoError.message);
                        mDataBinding.rvWarnList.setVisibility(View.GONE);
                        mDataBinding.llEmpty.setVisibility(View.VISIBLE);
                        mDataBinding.tvNoteCount.setText(getString(R.string.camera_warn_notes_count_text, 0));
                    }
                }).onComplete(v -> mDataBinding.refreshLayout.finishLoadMore(200));
            }
        });

        // Builds a date-to-count map from the daily-count list and hands it to the calendar; empty
        // or null results leave the calendar unchanged.
        mViewModel.getCameraWarnDailyCount().observe(this, new Observer<WCloudCameraWarnDailyCount>() {
            @Override
            public void onChanged(WCloudCameraWarnDailyCount data) {
                if (data != null && data.getList().size() > 0) {
                    isGetDailyCount = true;
                    Map<String, Object> map = new HashMap<>();
                    for (int i = 0; i < data.getList().size(); i++) {
                        map.put(data.getList().get(i).getDate(), data.getList().get(i).getCnt());
                    }
                    mCalendarDialog.setBusinessMap(map);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause stopped the video, so after a pause the selected row's play flag is cleared and
        // the play button shown again; the focus listener callbacks do nothing and the request
        // result is only logged.
        if (onPauseFlag) {
            if (mItemDetail != null) {
                mIvPlayButton.setVisibility(View.VISIBLE);
                mItemDetail.setPlay(false);
                mAdapter.notifyItemChanged(mCurrentPosition);
                audioFocusManager = new AudioFocusManager();
                if (audioFocusManager != null) {
                    LogUtils.d("audioManager" + audioFocusManager.requestTheAudioFocus(new AudioFocusManager.AudioListener() {
                        @Override
                        public void start() {

                        }

                        @Override
                        public void pause() {

                        }
                    }));
                }
            }
        }
    }

    /**
     * Set in onPause and never reset, so every resume after the first pause runs that branch.
     */
    private boolean onPauseFlag = false;

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped and full screen left, with the title and function bar restored,
        // before the screen is hidden.
        mDataBinding.videoView.onVideoStop();
        onPauseFlag = true;
        if (mDataBinding.videoView.isFullScream()) {
            mDataBinding.videoView.changeScreen();
            mTitleBar.getTitleView().setVisibility(View.VISIBLE);
            mFunctionContainer.setVisibility(View.VISIBLE);
        }
        if (audioFocusManager != null) {
            audioFocusManager.releaseTheAudioFocus();
            audioFocusManager = null;
        }
    }

    @Override
    public void onVideoPlayerClick(View v) {
        // The sound button toggles mute through the ViewModel; the screenshot button captures the
        // current frame.
        if (v.getId() == R.id.sound_turn) {
            mViewModel.setMute();
        } else if (v.getId() == R.id.screen_shot) {
            mDataBinding.videoView.videoPlayer.screenshot(false);
        }
    }

    @Override
    public void changeScream(boolean isFull) {
        // The title and function container are hidden in full screen and shown again when it is
        // left.
        mFunctionContainer.setVisibility(isFull ? View.GONE : View.VISIBLE);
        mTitleBar.getTitleView().setVisibility(isFull ? View.GONE : View.VISIBLE);
        // Talk and record buttons are disabled in both modes, while the talk, pan-board and record
        // containers are hidden only in full screen.
        mDataBinding.videoView.videoPlayer.findViewById(R.id.talk_to).setEnabled(false);
        mDataBinding.videoView.videoPlayer.findViewById(R.id.record_video).setEnabled(false);
        // Full screen pins the video view to the parent's top and bottom with zero margin and full
        // height; otherwise it wraps its content 60dp below the toolbar.
        ConstraintLayout.LayoutParams params = ((ConstraintLayout.LayoutParams) mDataBinding.videoView.getLayoutParams());
        params.height = isFull ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.bottomToBottom = isFull ? ConstraintSet.PARENT_ID : ConstraintSet.UNSET;
        params.topMargin = isFull ? 0 : getResources().getDimensionPixelOffset(R.dimen.dp_60);
        params.topToTop = isFull ? ConstraintSet.PARENT_ID : mDataBinding.toolBar.getId();
        LinearLayout function = mDataBinding.videoView.videoPlayer.findViewById(R.id.ll_full_function_container);
        mDataBinding.videoView.videoPlayer.findViewById(R.id.ll_talk_to).setVisibility(isFull ? View.GONE : View.VISIBLE);
        mDataBinding.videoView.videoPlayer.findViewById(R.id.ll_show_pan_board).setVisibility(isFull ? View.GONE : View.VISIBLE);
        mDataBinding.videoView.videoPlayer.findViewById(R.id.ll_record_video).setVisibility(isFull ? View.GONE : View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) function.getLayoutParams();
        layoutParams.bottomMargin = mMarginBottom;
        function.setLayoutParams(layoutParams);
        // The params are reassigned last so the view is laid out again with all the changes.
        mDataBinding.videoView.setLayoutParams(params);
    }

    @Override
    public void onPlayComplete() {
        mItemDetail.setPlay(false);
        mAdapter.notifyItemChanged(mCurrentPosition);
        mIvPlayButton.setImageResource(R.mipmap.ic_camera_play);
        mIvPlayButton.setVisibility(View.VISIBLE);
        mTitleBar.getTitleView().setVisibility(View.VISIBLE);
        mFunctionContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The upload, time-change and default-date callbacks are required by the implemented listeners
     * and do nothing here.
     */
    @Override
    public void uploadImage(String filePath, String imageUrl) {

    }

    @Override
    public void changeTime(int position) {

    }

    @Override
    public void defaultDate() {

    }

    @Override
    public void changeDate(String year, String month, String day) {
        mSelYear = year;
        mSelMonth = month;
        mSelDay = day;
        mSelTimeStr = mSelYear + "-" + mSelMonth + "-" + mSelDay;
        mDataBinding.tvTime.setText(mSelMonth + "-" + mSelDay);
        page = 1;
        mCurrentPosition = 0;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        fetchCameraWarnInfo(mSelTimeStr, page, number);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen, and only finishes the screen when already in normal mode.
        if (mDataBinding.videoView.isFullScream()) {
            mDataBinding.videoView.changeScreen();
            mTitleBar.getTitleView().setVisibility(View.VISIBLE);
            mFunctionContainer.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    private void initPopupWindow() {
        // Built on first click and reused; size is the notes label width plus 100 by 500 pixels.
        // Setting a background drawable together with outside-touchable lets a touch outside
        // dismiss it, and mRv was already created by initRv in initView.
        if (notesPopup == null) {
            notesPopup = new PopupWindow(mRv, mDataBinding.llNotes.getWidth() + 100, 500);
            notesPopup.setOutsideTouchable(true);
            notesPopup.setBackgroundDrawable(new BitmapDrawable());
            notesPopup.setFocusable(true);
        }
        notesPopup.showAsDropDown(mDataBinding.llNotes, 0, 0);
    }


    private void initRv() {
        // Built once, with the first entry selected.
        if (notesData == null) {
            notesData = new ArrayList<>();
            addNotesData(0);
        }

        if (mRv == null) {
            mRv = new RecyclerView(getApplicationContext());
            mRv.setBackground(ContextCompat.getDrawable(this, R.drawable.camera_warn_notes_popwindow_bg));
            mRv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            mRv.setAdapter(mNotesAdapter);
            mNotesAdapter.setNewInstance(notesData);
            // Rebuilds the list with the tapped entry selected, resets rows and paging, and maps
            // the index to an event kind: 0 gives an empty filter, 1 movement, 2 voice and any
            // higher index cry. The query then reruns for the current date.
            mNotesAdapter.setOnItemClickListener((adapter, view, i) -> {
                mData.clear();
                mAdapter.notifyDataSetChanged();
                notesData.clear();
                addNotesData(i);
                mDataBinding.tvNoteType.setText(notesData.get(i).getNotesText());
                mNotesAdapter.notifyDataSetChanged();
                page = 1;
                mCurrentPosition = 0;
                if (i == 0) {
                    mEventType = "";
                } else if (i == 1) {
                    mEventType = "movement_detect";
                } else if (i == 2) {
                    mEventType = "voice_detect";
                } else {
                    mEventType = "cry_detect";
                }
                notesPopup.dismiss();
                fetchCameraWarnInfo(mSelTimeStr, page, number);
            });
        }
    }

    /**
     * Appends one entry per notesText string with only the given index selected; callers must
     * clear notesData first or the entries would be repeated.
     */
    private void addNotesData(int position) {
        for (int i = 0; i < notesText.length; i++) {
            CameraWarnNotes notes = new CameraWarnNotes();
            notes.setNotesText(notesText[i]);
            notes.setImgRes(imgRes[i]);
            if (i == position) {
                notes.setSelected(true);
            } else {
                notes.setSelected(false);
            }
            notesData.add(notes);
        }
    }

    /**
     * Sets only the shown parts of the date; mSelTimeStr is filled later by initData.
     */
    private void initTime() {
        mSelYear = DateUtils.getYear();
        mSelMonth = DateUtils.getMonth();
        mSelDay = DateUtils.getDay();
        mDataBinding.tvTime.setText(mSelMonth + "-" + mSelDay);
    }

    /**
     * Reuses the one PlayVideo object, set up as a replay of the given URL with video id 0, then
     * hides the play button and hands it to the video view.
     */
    public void startPayer(String stringUrl, String timeStamp) {
        playVideo.setPlayType(MediaControl.PlayType.REPLAY_TYPE);
        playVideo.setUrl(stringUrl);
        playVideo.setVideoName(timeStamp);
        playVideo.setCameraId(deviceId);
        playVideo.setVideoID(0);
        if (playVideo == null) {
            return;
        }
        mIvPlayButton.setVisibility(View.GONE);
        mDataBinding.videoView.setPlayer(playVideo, false);
    }

    /**
     * Turns the day into start and end timestamps by appending 00:00:00 and 23:59:59 to the date
     * text; the result arrives through the getCameraWarnInfo observer, not as a return value.
     */
    public void fetchCameraWarnInfo(String date, int page, int number) {
        String startTime = String.valueOf(DateUtils.dataToTimestamp(date + " 00:00:00"));
        String endTime = String.valueOf(DateUtils.dataToTimestamp(date + " 23:59:59"));
        mViewModel.fetchCameraWarnInfo(deviceId, mEventType, startTime, endTime, page, number);
    }

    private void initLoadMore() {
        // Requests the page field, which the success observer has already advanced past the last
        // page loaded.
        mDataBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> fetchCameraWarnInfo(mSelTimeStr, page, number));
    }

}
