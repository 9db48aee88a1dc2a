/*
 * Binds each task log entry to a row: device name, task name, task description, the creation time
 * as formatted by DateUtils.getHMS, and the device icon loaded through Glide.
 */
package com.lanmenex.smartlife.user.message.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.utils.DateUtils;
import com.lanmenex.smartlife.common.utils.GlideApp;
import com.lanmenex.smartlife.sdk.message.entity.WCloudTaskLogList;
import com.lanmenex.smartlife.user.R;

public class MessageNoticeAdapter extends BaseQuickAdapter<WCloudTaskLogList.LogListBean, BaseViewHolder>  {

    public MessageNoticeAdapter() {
        super(R.layout.user_other_message_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WCloudTaskLogList.LogListBean item) {
        helper.setText(R.id.tv_device_name, item.getDevice_name());
        helper.setText(R.id.tv_message_type, item.getTask_name());
        helper.setText(R.id.tv_describe, item.getTask_describe());
        helper.setText(R.id.tv_time, DateUtils.getHMS(item.getCreate_time()));
        // The placeholder shows while the icon loads, and Glide also shows it when the load fails
        // because no error drawable is set.
        GlideApp.with(helper.itemView).load(item.getDevice_icon())
                .placeholder(R.mipmap.ic_product_default)
                .into((ImageView) helper.getView(R.id.iv_icon));

    }
}
