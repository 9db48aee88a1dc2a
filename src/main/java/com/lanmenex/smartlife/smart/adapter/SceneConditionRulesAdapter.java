/*
 * Binds each scene condition to a rule row in one of two forms. Conditions of type 2 become a
 * timing row, whose repeat days and time are read from the condition's cron string through
 * TimerUtils. All other types become a device row with a rule description, the device name, its
 * room or an offline notice, and its icon loaded through Glide.
 */
package com.lanmenex.smartlife.smart.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.utils.GlideApp;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneCondtion;
import com.lanmenex.smartlife.smart.R;
import com.lanmenex.smartlife.smart.constant.SceneConditionMatchRule;
import com.lanmenex.smartlife.smart.utils.TimerUtils;

public class SceneConditionRulesAdapter extends BaseQuickAdapter<WCloudSceneCondtion, BaseViewHolder> {

    public SceneConditionRulesAdapter() {
        super(R.layout.smart_rules_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, WCloudSceneCondtion data) {
        // Timing rows use a fixed icon and title, and they always show the room line, which here
        // holds the repeat description instead of a room.
        if(data.getType() == 2){
            holder.setVisible(R.id.tv_room_name,true);
            holder.setVisible(R.id.tv_device_offline,false);
            holder.setImageResource(R.id.iv_device_cover,R.mipmap.ic_scene_condition_timer);
            holder.setText(R.id.tv_device_name,getContext().getString(R.string.timing));
            holder.setText(R.id.tv_room_name, TimerUtils.repeatFormat(getContext(),TimerUtils.getWeekList(data.getCron())));
            // The time text is set only when getTimer returns at least two values; otherwise the
            // row keeps whatever text a reused holder last showed. The second value is passed as
            // the first argument of hourMinuteTrans.
            int[] timer = TimerUtils.getTimer(data.getCron());
            if(timer !=null && timer.length>1){
                holder.setText(R.id.tv_rules_desp, TimerUtils.hourMinuteTrans(timer[1],timer[0]));
            }
        }else {
            if(TextUtils.isEmpty(data.getName())){
                // The match rule's text sits between the colon and the value with no separator, so
                // a label L, a rule text R and a value V give L:RV.
                String ruleDesp = data.getProperty_name_label() + ":"+ getMatchRuleDesp(data.getMatch_rule()) + data.getProperty_value();
                holder.setText(R.id.tv_rules_desp,ruleDesp);
            }else {
                holder.setText(R.id.tv_rules_desp,data.getName());
            }
            // Without device info only the description is set, and the device views keep what a
            // reused holder showed last.
            if(data.getDevice_info() == null){
                return;
            }
            holder.setText(R.id.tv_device_name,data.getDevice_info().getDevice_name());

            // Only the string "1" counts as online; null or any other value hides the room line
            // and shows the offline notice.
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


    /**
     * Turns a match rule value into its display text by looking it up with
     * SceneConditionMatchRule.getByValue.
     */
    private String getMatchRuleDesp(String rule){
        return SceneConditionMatchRule.getByValue(rule).getDesp();
    }
}
