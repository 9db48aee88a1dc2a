/*
 * Feeds a RecyclerView with automatic scenes in two sections: first the scenes whose type equals
 * TRIGGER_AUTO_RECOMMEND, then the rest, each led by a header row. getRecommendCount sets the
 * shape of the list. getItemCount adds one or two header rows to the list size, and
 * getItemViewType picks header or scene rows from that count. onBindViewHolder maps a row back to
 * a list index by subtracting the headers above it, which lines up with the list only when all
 * recommended scenes sit at its front. Taps and switch toggles go out through OnItemClickListener,
 * and scenes come in only through refreshData.
 */
package com.lanmenex.smartlife.smart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneInfo;
import com.lanmenex.smartlife.smart.R;
import com.lanmenex.smartlife.smart.constant.SceneTriggerMode;

import java.util.ArrayList;
import java.util.List;

public class IntelligenAutoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Starts empty, so no rows show until refreshData supplies scenes; every count, type and bind
     * reads this list directly.
     */
    private List<WCloudSceneInfo> mList = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    /**
     * These four values are the view types; the two header types share one layout and the two
     * scene types share another.
     */
    public static final int RECOMMEND_SCENE_GROUP_HEADER = 1;
    public static final int RECOMMEND_SCENE_GROUP = 2;
    public static final int CUSTOMIZE_SCENE_GROUP_HEADER = 3;
    public static final int CUSTOMIZE_SCENE_GROUP = 4;

    public IntelligenAutoListAdapter(Context mContext, OnItemClickListener itemClickListener) {
        this.mContext =  mContext ;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Example with two recommended scenes followed by three others, giving seven rows: position 0
     * is the recommended header, 1 and 2 read indices 0 and 1, and 3 is the custom header.
     * Position 4 reads index 3, while 5 and 6, being at or past the list size, read indices 3 and
     * 4. A scene row's type comes from the type of the scene it reads, not from its position.
     */
    @Override
    public int getItemViewType(int position) {
        int item_type = 0;
        // The recommended count is recomputed by a full pass over the list on each use, so one
        // type lookup can walk the list up to three times.
        if(getRecommendCount()>0){
            if(position == 0 ){
                item_type = RECOMMEND_SCENE_GROUP_HEADER;
            }else if(position == getRecommendCount() + 1){
                item_type = CUSTOMIZE_SCENE_GROUP_HEADER;
            }else {
                int scene_position;
                if(position >= mList.size() && position > getRecommendCount() + 1){
                    scene_position = position -2;
                }else {
                    scene_position = position - 1;
                }
                WCloudSceneInfo sceneInfo = mList.get(scene_position);
                if(sceneInfo.getType() == SceneTriggerMode.TRIGGER_AUTO_RECOMMEND.getValue()){
                    item_type = RECOMMEND_SCENE_GROUP;
                }else {
                    item_type = CUSTOMIZE_SCENE_GROUP;
                }
            }
        }else {
            // With no recommended scene there is no recommended header, so only position 0 is a
            // header and every later row is a custom scene.
            if(position == 0 ){
                item_type = CUSTOMIZE_SCENE_GROUP_HEADER;
            }else {
                item_type = CUSTOMIZE_SCENE_GROUP;
            }
        }
        return item_type;
    }

    /**
     * Counts the scenes whose type equals TRIGGER_AUTO_RECOMMEND, giving 0 for an empty list;
     * every element must be non-null, since each one is asked for its type.
     */
    private int getRecommendCount(){
        int recommend_scene_count = 0;
        for (WCloudSceneInfo sceneInfo : mList){
            if(sceneInfo.getType() == SceneTriggerMode.TRIGGER_AUTO_RECOMMEND.getValue()){
                recommend_scene_count ++ ;
            }
        }
        return recommend_scene_count;
    }

    /**
     * Returns null for any view type other than the four constants, but getItemViewType only ever
     * produces those four.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case RECOMMEND_SCENE_GROUP_HEADER:
            case CUSTOMIZE_SCENE_GROUP_HEADER:
                holder = new GroupHeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.smart_intelligent_list_header,parent,false));
                break;
            case RECOMMEND_SCENE_GROUP:
            case CUSTOMIZE_SCENE_GROUP:
                holder = new CustomizeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.smart_auto_scene_item,parent,false));
                break;
           }
        return holder;
    }

    /**
     * Headers get only a title. Scene rows get their name, state and listeners, and the listeners
     * are rebuilt on each bind so that they capture the scene now at this position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the type the holder was created with, which RecyclerView took from
        // getItemViewType for this row.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case RECOMMEND_SCENE_GROUP_HEADER:
                ((GroupHeaderViewHolder)holder).groupHeaderTitle.setText(mContext.getString(R.string.scene_recommend_title));
                break;
            case CUSTOMIZE_SCENE_GROUP_HEADER:
                ((GroupHeaderViewHolder)holder).groupHeaderTitle.setText(mContext.getString(R.string.scene_customize_title));
                break;
            case RECOMMEND_SCENE_GROUP:{
                CustomizeViewHolder customizeViewHolder = (CustomizeViewHolder) holder;
                //item wcloudsceneinfo
                int scene_position = position -1;
                // Recommended rows follow the single header at position 0, so the index is
                // position minus one; for example, position 1 reads index 0.
                final WCloudSceneInfo sceneInfo = mList.get(scene_position);
                if (sceneInfo == null) {
                    return;
                }
                // An empty name clears the text, so a recycled holder drops the previous scene's
                // name.
                if(!TextUtils.isEmpty(sceneInfo.getScene_name())){
                    customizeViewHolder.tvSceneName.setText(sceneInfo.getScene_name());
                }else {
                    customizeViewHolder.tvSceneName.setText("");
                }
                // The first four recommended rows get a colour each; from the fifth on, rows get
                // the layout's own colour, so a recycled holder drops the one it showed before.
                if(scene_position == 0){
                    customizeViewHolder.ivSceneBg.setImageResource(R.color.color_bgscene_DCEEF5);
                }else if(scene_position == 1){
                    customizeViewHolder.ivSceneBg.setImageResource(R.color.color_bgScene_D5F1F2);
                }else if(scene_position == 2){
                    customizeViewHolder.ivSceneBg.setImageResource(R.color.color_bgscene_E8EAF0);
                }else if(scene_position == 3){
                    customizeViewHolder.ivSceneBg.setImageResource(R.color.color_bgScene_FDF5DB);
                }else {
                    customizeViewHolder.ivSceneBg.setImageResource(R.color.color_bgscene_E8EAF0);
                }

                //one key and scene
                customizeViewHolder.tvAdd.setVisibility(sceneInfo.getHas_action() ==2 ? View.VISIBLE:View.GONE);
                // This is the opposite of the line above, so exactly one of the add label and the
                // switch shows: has_action 2 shows the label, and any other value shows the
                // switch.
                customizeViewHolder.switchCompat.setVisibility(sceneInfo.getHas_action() ==2 ? View.GONE:View.VISIBLE);
                // drop the recycled listener so setChecked does not report a switch for the previous scene
                customizeViewHolder.switchCompat.setOnCheckedChangeListener(null);
                // The switch is checked only for enable 1; any other value shows it off.
                customizeViewHolder.switchCompat.setChecked(sceneInfo.getEnable() == 1);
                customizeViewHolder.switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Reports 1 when the switch turns on and 2 when it turns off, for the
                        // scene captured at bind time.
                        itemClickListener.onSwitch(sceneInfo,b ?1:2);
                    }
                });
                customizeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap anywhere on the row reports the scene captured at this bind.
                        itemClickListener.onItemClick(sceneInfo);
                    }
                });
            }
            break;
            case CUSTOMIZE_SCENE_GROUP:{
                // Custom rows never set the background, the add label or the switch visibility, so
                // they keep the layout's values. RecyclerView reuses a holder only for rows of the
                // same view type, so settings made on recommended rows never reach these rows.
                CustomizeViewHolder customizeViewHolder = (CustomizeViewHolder) holder;
                // Subtracts every header above the row. With recommended scenes there are two
                // headers, so two recommended scenes put position 4 at index 2. Without them there
                // is one header, so position 1 reads index 0.
                final WCloudSceneInfo customsceneInfo = mList.get(position - (getRecommendCount() > 0?2:1));
                if (customsceneInfo == null) {
                    return;
                }
                if(!TextUtils.isEmpty(customsceneInfo.getScene_name())){
                    customizeViewHolder.tvSceneName.setText(customsceneInfo.getScene_name());
                }else {
                    customizeViewHolder.tvSceneName.setText("");
                }
                // Uses the same listener order as the recommended rows, and the same 1 or 2 code
                // reaches onSwitch.
                customizeViewHolder.switchCompat.setOnCheckedChangeListener(null);
                customizeViewHolder.switchCompat.setChecked(customsceneInfo.getEnable() == 1);
                customizeViewHolder.switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        itemClickListener.onSwitch(customsceneInfo,b ?1:2);
                    }
                });
                customizeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.onItemClick(customsceneInfo);
                    }
                });
            }
            break;
        }
    }

    @Override
    public int getItemCount() {
        // A header row is added only for each non-empty section. Two recommended and three custom
        // scenes give 7 rows, three recommended scenes alone give 4, three custom scenes alone
        // give 4, and an empty list gives 0.
        return getRecommendCount() >0 ? (mList.size() > getRecommendCount() ? mList.size() +2:mList.size()+1):(mList.size() > 0 ? mList.size() + 1:mList.size());
    }

    /**
     * 刷新数据
     * */
    public void refreshData(List<WCloudSceneInfo> list) {
        // Keeps the caller's list object itself, so later changes to it show only after another
        // refresh; a null list makes the next item count throw.
        mList = list;
        // A full refresh is used because one changed scene can move the custom header and shift
        // every row below it.
        notifyDataSetChanged();
    }

    /**
     * Holds the title view of either header; onBindViewHolder sets its text according to the view
     * type.
     */
    public class GroupHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView groupHeaderTitle;
        public GroupHeaderViewHolder(View itemView) {
            super(itemView);
            groupHeaderTitle = itemView.findViewById(R.id.tv_group_title);
        }
    }

    /**
     * Serves the rows of both scene sections; the views are looked up once here and reused on
     * every bind.
     */
    public class CustomizeViewHolder extends RecyclerView.ViewHolder {

        TextView tvSceneName, tvAdd;
        ImageView ivSceneBg,ivExecute;
        SwitchCompat switchCompat;
        /**
         * Points to the same view as the base class's itemView, since the constructor stores the
         * same argument in both.
         */
        View itemView;
        public CustomizeViewHolder(View itemView) {
            super(itemView);
            this.tvSceneName = itemView.findViewById(R.id.tv_scene_name);
            this.ivSceneBg = itemView.findViewById(R.id.iv_scene_bg);
            this.ivExecute = itemView.findViewById(R.id.iv_scene_execute);
            this.tvAdd = itemView.findViewById(R.id.tv_recommend_scene_add);
            this.switchCompat = itemView.findViewById(R.id.switch_enable);
            this.itemView = itemView;
        }
    }

    public interface OnItemClickListener{
        void onItemClick(WCloudSceneInfo sceneInfo);
        /**
         * enable is 1 when the switch turns on and 2 when it turns off.
         */
        void onSwitch(WCloudSceneInfo sceneInfo,int enable);
    }
}
