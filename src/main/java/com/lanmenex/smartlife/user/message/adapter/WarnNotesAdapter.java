/*
 * Binds each CameraWarnNotes item to a one-text row, showing its label and marking it selected
 * from its flag; the camera message screen uses it for the device picker rows.
 */
package com.lanmenex.smartlife.user.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.entity.CameraWarnNotes;
import com.lanmenex.smartlife.user.R;

public class WarnNotesAdapter extends BaseQuickAdapter<CameraWarnNotes, BaseViewHolder> {

    public WarnNotesAdapter() {
        super(R.layout.user_camera_message_warn_notes_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CameraWarnNotes item) {
        // The flag is set on every bind, both ways, so a recycled row does not keep a stale
        // selection.
        helper.findView(R.id.tv_text).setSelected(item.isSelected());
        helper.setText(R.id.tv_text,item.getNotesText());
    }
}
