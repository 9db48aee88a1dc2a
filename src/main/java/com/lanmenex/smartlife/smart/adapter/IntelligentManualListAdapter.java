/*
 * Feeds a RecyclerView with manual scenes in two sections: scenes of type TRIGGER_MANUAL_RECOMMEND
 * first, then the others, each section with its own header row. getRecommendCount sets the shape:
 * getItemCount adds a header for each non-empty section, and getItemViewType decides between
 * header and scene rows from that count and each scene's type. onBindViewHolder turns a row back
 * into a list index by subtracting the headers above it, which lines up only when the recommended
 * scenes lead the list. Row taps and taps on the execute icon go out through OnItemClickListener,
 * and data enters only through refreshData.
 */
package com.lanmenex.smartlife.smart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneInfo;
import com.lanmenex.smartlife.smart.R;
import com.lanmenex.smartlife.smart.constant.SceneTriggerMode;

import java.util.ArrayList;
import java.util.List;

public class IntelligentManualListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Empty until refreshData runs, so the list starts with no rows; all counting, typing and
     * binding reads this list directly.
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

    public IntelligentManualListAdapter(Context mContext, OnItemClickListener itemClickListener) {
        this.mContext =  mContext ;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Example with one recommended scene and two others, giving five rows: position 0 is the
     * recommended header, 1 reads index 0, and 2 is the custom header. Positions 3 and 4, being at
     * or past the list size, read indices 1 and 2. A scene row's type follows the scene it reads.
     */
    @Override
    public int getItemViewType(int position) {
        int item_type = 0;
        // Each use of the count walks the whole list again, so one lookup may pass over the list
        // up to three times.
        if(getRecommendCount() >0){
            if(position == 0 ){
                item_type = RECOMMEND_SCENE_GROUP_HEADER;
            }else if(position == getRecommendCount()+1){
                item_type = CUSTOMIZE_SCENE_GROUP_HEADER;
            }else {
                int scene_position;
                if(position >= mList.size() && position > getRecommendCount()+1){
                    scene_position = position -2;
                }else {
                    scene_position = position - 1;
                }
                WCloudSceneInfo sceneInfo = mList.get(scene_position);
                if(sceneInfo.getType() == SceneTriggerMode.TRIGGER_MANUAL_RECOMMEND.getValue()){
                    item_type = RECOMMEND_SCENE_GROUP;
                }else {
                    item_type = CUSTOMIZE_SCENE_GROUP;
                }
            }
        }else {
            // With no recommended scene, position 0 is the custom header and every later row is a
            // custom scene.
            if(position == 0 ){
                item_type = CUSTOMIZE_SCENE_GROUP_HEADER;
            }else {
                item_type = CUSTOMIZE_SCENE_GROUP;
            }
        }
        return item_type;
    }

    /**
     * Counts the scenes whose type equals TRIGGER_MANUAL_RECOMMEND, giving 0 for an empty list;
     * each element is asked for its type, so none may be null.
     */
    private int getRecommendCount(){
        int recommend_scene_count = 0;
        for (WCloudSceneInfo sceneInfo : mList){
            if(sceneInfo.getType() == SceneTriggerMode.TRIGGER_MANUAL_RECOMMEND.getValue()){
                recommend_scene_count ++ ;
            }
        }
        return recommend_scene_count;
    }

    /**
     * Returns null for a view type outside the four constants, but getItemViewType yields only
     * those four.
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
                holder = new CustomizeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.smart_manual_scene_item,parent,false));
                break;
           }
        return holder;
    }

    /**
     * Headers get a title only, while scene rows get a name and fresh listeners that capture the
     * scene bound at this position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the type the holder was created with, which came from getItemViewType for this row.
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
                int scene_position = position-1;
                // Recommended rows follow the one header at position 0, so position 2 reads index
                // 1.
                final WCloudSceneInfo sceneInfo = mList.get(scene_position);
                if (sceneInfo == null) {
                    return;
                }
                // An empty name clears the recycled holder's previous text.
                if(!TextUtils.isEmpty(sceneInfo.getScene_name())){
                    customizeViewHolder.tvSceneName.setText(sceneInfo.getScene_name());
                }else {
                    customizeViewHolder.tvSceneName.setText("");
                }
                //one key enable  and new
                customizeViewHolder.tvAdd.setVisibility(sceneInfo.getHas_action() ==2 ? View.VISIBLE:View.GONE);
                // This is the opposite of the line above, so exactly one of the add label and the
                // execute icon shows: has_action 2 shows the label, and any other value shows the
                // icon.
                customizeViewHolder.ivExecute.setVisibility(sceneInfo.getHas_action() ==2 ? View.GONE:View.VISIBLE);
                // The first four recommended rows get a background each; later rows get the
                // layout's own, so they drop the recycled image.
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

                // Set on every bind even when the icon is hidden, so a reused holder never keeps
                // the listener for an earlier scene.
                customizeViewHolder.ivExecute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.onExecute(sceneInfo);
                    }
                });
                customizeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on the row itself reports the scene captured at this bind.
                        itemClickListener.onItemClick(sceneInfo);
                    }
                });
            }
            break;
            case CUSTOMIZE_SCENE_GROUP:{
                // Custom rows leave the background, the add label and the icon visibility at the
                // layout's values. Holders are reused only within one view type, so recommended
                // settings do not carry over.
                CustomizeViewHolder customizeViewHolder = (CustomizeViewHolder) holder;
                // Subtracts every header above the row: two when recommended scenes exist, so with
                // one recommended scene position 3 reads index 1; otherwise one, so position 1
                // reads index 0.
                final WCloudSceneInfo sceneInfoGroup = mList.get(position - (getRecommendCount() >0?2:1));
                if (sceneInfoGroup == null) {
                    return;
                }
                if(!TextUtils.isEmpty(sceneInfoGroup.getScene_name())){
                    customizeViewHolder.tvSceneName.setText(sceneInfoGroup.getScene_name());
                }else {
                    customizeViewHolder.tvSceneName.setText("");
                }
                // Taps on the execute icon report this scene through onExecute, which is separate
                // from the row tap below.
                customizeViewHolder.ivExecute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.onExecute(sceneInfoGroup);
                    }
                });
                customizeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.onItemClick(sceneInfoGroup);
                    }
                });
            }
            break;
        }
    }

    @Override
    public int getItemCount() {
        // A header row is added only for each non-empty section. One recommended and two custom
        // scenes give 5 rows, two recommended scenes alone give 3, two custom scenes alone give 3,
        // and an empty list gives 0.
        return getRecommendCount() >0 ? (mList.size() > getRecommendCount() ? mList.size() +2:mList.size()+1):(mList.size() > 0 ? mList.size() + 1:mList.size());
    }

    /**
     * 刷新数据
     * */
    public void refreshData(List<WCloudSceneInfo> list) {
        // Stores the caller's list object, not a copy, so later edits to it show only after
        // another refresh; a null list makes the next item count throw.
        mList = list;
        // Refreshes everything because one change can move the custom header and shift all the
        // rows below it.
        notifyDataSetChanged();
    }

    /**
     * Holds the title view shared by both headers; the bind sets its text according to the view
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
     * Serves the rows of both scene sections, with the views looked up once and reused on every
     * bind.
     */
    public class CustomizeViewHolder extends RecyclerView.ViewHolder {

        TextView tvSceneName, tvAdd;
        ImageView ivSceneBg,ivExecute;
        /**
         * Holds the same view as the base class's itemView, since both receive the constructor's
         * argument.
         */
        View itemView;
        public CustomizeViewHolder(View itemView) {
            super(itemView);
            this.tvSceneName = itemView.findViewById(R.id.tv_scene_name);
            this.ivSceneBg = itemView.findViewById(R.id.iv_scene_bg);
            this.ivExecute = itemView.findViewById(R.id.iv_scene_execute);
            this.tvAdd = itemView.findViewById(R.id.tv_recommend_scene_add);
            this.itemView = itemView;
        }
    }

    public interface OnItemClickListener{
        void onItemClick(WCloudSceneInfo sceneInfo);
        /**
         * Called when the execute icon of either section is tapped.
         */
        void onExecute(WCloudSceneInfo sceneInfo);
    }
}
