/*
 * Binds one CameraWarnNotes filter entry, its icon and text. Both are marked selected when the
 * item is the chosen kind.
 */
package com.lanmenex.smartlife.device.video.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.entity.CameraWarnNotes;
import com.lanmenex.smartlife.device.R;

/**
 * The alarm kinds of the camera's alarm filter; the chosen one is shown selected.
 */
public class WarnNotesAdapter extends BaseQuickAdapter<CameraWarnNotes, BaseViewHolder> {

    public WarnNotesAdapter() {
        super(R.layout.device_camera_warn_notes_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CameraWarnNotes item) {
        // The image resource comes from the item itself, unlike the alarm rows, which pick theirs
        // by event type.
        helper.setImageResource(R.id.iv_icon, item.getImgRes());
        // The icon and the text share one selected state, so they change look together when the
        // choice moves.
        helper.findView(R.id.iv_icon).setSelected(item.isSelected());
        helper.findView(R.id.tv_text).setSelected(item.isSelected());
        helper.setText(R.id.tv_text, item.getNotesText());
    }
}
