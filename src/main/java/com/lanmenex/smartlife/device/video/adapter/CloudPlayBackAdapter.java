/*
 * Binds one cloud RecordBean to a row, showing start time, kind and snapshot. The kind text comes
 * from camera_warn_notes_array, picked through CameraWarnViewModel.kindIndex. When the type is not
 * one kindIndex knows, the raw event type string is shown instead.
 */
package com.lanmenex.smartlife.device.video.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.utils.GlideApp;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.video.CameraWarnViewModel;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraCloudBackInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One clip of the camera's cloud recordings: snapshot, when it was recorded and the kind of alarm
 * that recorded it.
 */
public class CloudPlayBackAdapter extends BaseQuickAdapter<WCloudCameraCloudBackInfo.RecordBean, BaseViewHolder> {
    /**
     * Locale.US keeps the digits and separators fixed whatever the device language is. The time
     * zone is still the device's default.
     */
    private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Filled from resources on the first bind and reused for every later row.
     */
    private String[] mKinds;

    public CloudPlayBackAdapter() {
        super(R.layout.device_camera_cloud_play_back_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WCloudCameraCloudBackInfo.RecordBean item) {
        if (mKinds == null) {
            mKinds = getContext().getResources().getStringArray(R.array.camera_warn_notes_array);
        }
        int kind = CameraWarnViewModel.kindIndex(item.getEvent_type());
        // start_time is read as milliseconds since the epoch, the unit java.util.Date takes.
        helper.setText(R.id.tv_time, mTimeFormat.format(new Date(item.getStart_time())));
        // Index 0 is the "all" entry, so it is skipped. For example "voice_detect" gives 2 and
        // shows mKinds[2], while "tamper" gives 0 and shows "tamper" itself.
        helper.setText(R.id.tv_type, kind > 0 ? mKinds[kind] : item.getEvent_type());
        ImageView ivCut = helper.findView(R.id.iv_cut);
        GlideApp.with(ivCut).load(item.getVideo_image()).into(ivCut);
    }
}
