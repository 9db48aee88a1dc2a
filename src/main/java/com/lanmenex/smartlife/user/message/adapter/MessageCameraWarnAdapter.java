/*
 * Binds each camera warning record to one list row: device name, start time and message text go
 * into three text views, the video thumbnail is loaded with rounded corners, and an icon is picked
 * from the record's type string. The library adapter calls convert each time a row is bound or
 * recycled, so every view the row shows is set again there.
 */
package com.lanmenex.smartlife.user.message.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.entity.CameraWarnDetail;
import com.lanmenex.smartlife.common.utils.GlideApp;
import com.lanmenex.smartlife.user.R;

public class MessageCameraWarnAdapter extends BaseQuickAdapter<CameraWarnDetail, BaseViewHolder> {
    public MessageCameraWarnAdapter() {
        super(R.layout.user_camera_message_list_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CameraWarnDetail item) {
        AppCompatImageView ivCut = helper.findView(R.id.iv_cut);
        String deviceName = item.getDeviceName();
        String startTime = item.getStartTime();
        String messageText = item.getContent();
        // type must be non-null, because a switch on a null String throws NullPointerException.
        String type = item.getType();
        helper.setText(R.id.tv_device_name, deviceName);
        helper.setText(R.id.tv_message_time, startTime);
        helper.setText(R.id.tv_message_text, messageText);

        // RoundedCorners takes its radius in pixels, so the corners keep the same pixel size
        // whatever the thumbnail's size.
        RequestOptions mRequestOptions = RequestOptions
                .bitmapTransform(new RoundedCorners(50));
        // Loading into ivCut makes Glide drop any request still pending for that view, so a
        // recycled row does not show the previous record's thumbnail late.
        GlideApp.with(ivCut).load(item.getVideoImage()).apply(mRequestOptions).into(ivCut);
        // Only these three type strings have an icon. Any other value clears iv_type_icon, so a
        // recycled row drops the icon it last showed.
        switch (type) {
            case "cry_detect":
                helper.setImageResource(R.id.iv_type_icon, R.mipmap.ic_cry_warn);
                break;
            case "voice_detect":
                helper.setImageResource(R.id.iv_type_icon, R.mipmap.ic_sound_warn);
                break;
            case "movement_detect":
                helper.setImageResource(R.id.iv_type_icon, R.mipmap.ic_move_warn);
                break;
            default:
                helper.setImageResource(R.id.iv_type_icon, 0);
                break;
        }

    }

}
