/*
 * Binds each scene action to a rule row. Each row gets a description line, and when the action
 * carries device info it also gets the device's name, its room or an offline notice, and its icon
 * loaded through Glide.
 */
package com.lanmenex.smartlife.smart.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.utils.GlideApp;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneAction;
import com.lanmenex.smartlife.smart.R;

public class SceneActionRulesAdapter extends BaseQuickAdapter<WCloudSceneAction, BaseViewHolder> {

    public SceneActionRulesAdapter() {
        super(R.layout.smart_rules_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, WCloudSceneAction data) {
        // Without a name, the text is built as label, colon and value, so a label Power with a
        // value of 1 gives Power:1; a null part shows as "null" through string concatenation.
        if(TextUtils.isEmpty(data.getName())){
            String ruleDesp = data.getProperty_name_label() + ":"+ data.getProperty_value();
            holder.setText(R.id.tv_rules_desp,ruleDesp);
        }else {
            holder.setText(R.id.tv_rules_desp,data.getName());
        }
        // Without device info only the description is set, so the device views keep whatever a
        // reused holder showed last.
        if(data.getDevice_info() == null){
            return;
        }
        holder.setText(R.id.tv_device_name,data.getDevice_info().getDevice_name());

        // Only the string "1" counts as online; null or any other value hides the room and shows
        // the offline notice in its place.
        if(!TextUtils.equals(data.getDevice_info().getOnline(), "1")) {
            holder.setVisible(R.id.tv_room_name,false);
            holder.setVisible(R.id.tv_device_offline,true);
            holder.setText(R.id.tv_device_offline,holder.itemView.getResources().getString(R.string.device_offline));
        }else {
            holder.setVisible(R.id.tv_room_name,true);
            holder.setVisible(R.id.tv_device_offline,false);
            // An empty or null room name is replaced by the no-room text.
            holder.setText(R.id.tv_room_name,TextUtils.isEmpty(data.getDevice_info().getRoom_name())?getContext().getString(R.string.scene_device_no_room):data.getDevice_info().getRoom_name());
        }

        // The placeholder shows in the cover view while the device icon loads.
        GlideApp.with(holder.itemView)
                .load(data.getDevice_info().getDevice_icon())
                .placeholder(R.mipmap.ic_default_empty)
                .into((ImageView)holder.getView(R.id.iv_device_cover));
    }
}
