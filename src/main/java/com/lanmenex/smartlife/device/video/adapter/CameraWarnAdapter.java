/*
 * Binds one CameraWarnDetail to a list row. The icon comes from CameraWarnViewModel.KIND_ICONS and
 * is picked by kindIndex. The item's play flag selects the icon and the kind text together. The
 * snapshot is loaded by URL into the row's image.
 */
package com.lanmenex.smartlife.device.video.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.entity.CameraWarnDetail;
import com.lanmenex.smartlife.common.utils.GlideApp;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.video.CameraWarnViewModel;

/**
 * One alarm of the camera's alarm list: its kind (icon and text), time and snapshot. The row whose
 * clip plays is shown selected.
 */
public class CameraWarnAdapter extends BaseQuickAdapter<CameraWarnDetail, BaseViewHolder> {

    public CameraWarnAdapter() {
        super(R.layout.device_camera_warn_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CameraWarnDetail item) {
        // kindIndex gives 0 to 3 and KIND_ICONS holds four icons, so any type indexes safely; an
        // unknown type such as "door_open" gets index 0, the "all" icon.
        helper.setImageResource(R.id.iv_type_icon, CameraWarnViewModel.KIND_ICONS[CameraWarnViewModel.kindIndex(item.getType())]);
        // Both views take the selected state from isPlay, so selector drawables or colours mark
        // the row whose clip is playing; clearing the flag and rebinding unmarks it.
        helper.findView(R.id.iv_type_icon).setSelected(item.isPlay());
        helper.findView(R.id.tv_warn_type).setSelected(item.isPlay());
        helper.setText(R.id.tv_warn_type, item.getContent());
        helper.setText(R.id.tv_warn_time, item.getStartTime());
        ImageView ivCut = helper.findView(R.id.iv_cut);
        // Each bind starts a load for this view, so a reused row's image is replaced by the new
        // item's snapshot.
        GlideApp.with(ivCut).load(item.getVideoImage()).into(ivCut);
    }
}
