package com.lanmenex.smartlife.smart.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.sdk.product.entity.WCloudDeviceFeatureInfo;
import com.lanmenex.smartlife.smart.R;

public class SceneDeviceFeaturesAdapter extends BaseQuickAdapter<WCloudDeviceFeatureInfo, BaseViewHolder> {

    public SceneDeviceFeaturesAdapter() {
        super(R.layout.smart_feature_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, WCloudDeviceFeatureInfo data) {
        // The divider is hidden on the last row only, and shown again on a recycled row. The
        // position is found from the data object, not from the holder.
        holder.setVisible(R.id.view_line, getItemPosition(data) != getItemCount() -1);
        holder.setText(R.id.tv_feature_name, data.getName());
        // A null or empty description shows as empty text.
        holder.setText(R.id.tv_property_desp, TextUtils.isEmpty(data.getDesp()) ? "" : data.getDesp());
    }


}
