/*
 * Binds each message type to a row with one text view that shows the type's label and is marked
 * selected or not from the item's flag.
 */
package com.lanmenex.smartlife.user.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.message.data.MessageTypes;

public class MessageTypeAdapter extends BaseQuickAdapter<MessageTypes, BaseViewHolder> {

    public MessageTypeAdapter() {
        super(R.layout.user_message_type_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageTypes item) {
        // The selected state is set on every bind, true or false, so a recycled row never keeps
        // another item's highlight.
        helper.findView(R.id.tv_text).setSelected(item.isSelected());
        helper.setText(R.id.tv_text,item.getNotesText());
    }
}
