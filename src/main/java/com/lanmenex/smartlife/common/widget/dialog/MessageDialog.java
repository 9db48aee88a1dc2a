/*
 * A dialog with an optional title and message above cancel and confirm buttons. The static show
 * overloads all end in the five-argument one, which fills a new dialog and shows it; Builder
 * covers only the title and the confirm text. Listeners are set with chainable setters, and
 * onCreateView hides empty text and falls back to default button labels. Either button calls its
 * listener, if any, and then dismisses.
 */
package com.lanmenex.smartlife.common.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.lanmenex.smartlife.common.R;

/**
 * 消息提示对话框：标题、内容、取消和确定按钮。
 * 空的标题或内容不显示；按钮未给文字时显示 "Cancel" / "OK"。点击任一按钮先回调再关闭。
 */
public class MessageDialog extends BaseDialog {

    public interface OnDialogClickListener {
        void onClick(MessageDialog dialog);
    }

    private CharSequence mTitle;
    private CharSequence mMessage;
    private CharSequence mCancelText;
    private CharSequence mConfirmText;
    private OnDialogClickListener mConfirmClickListener;
    private OnDialogClickListener mCancelClickListener;

    public MessageDialog() {
        super(false);
    }

    /**
     * Shows a message with the default buttons.
     */
    public static MessageDialog show(AppCompatActivity activity, String message) {
        // Title, cancel and confirm are null, so the title is hidden and both buttons show their
        // default labels.
        return show(activity, null, message, null, null);
    }

    /**
     * Shows a title and message; an empty message shows the title alone.
     */
    public static MessageDialog show(AppCompatActivity activity, String title, String message, String confirm) {
        // Passes null for cancel, so the cancel button always shows its default label in this
        // form.
        return show(activity, title, message, null, confirm);
    }

    public static MessageDialog show(AppCompatActivity activity, String title, String message,
                                     String cancel, String confirm) {
        MessageDialog dialog = new MessageDialog();
        dialog.mTitle = title;
        dialog.mMessage = message;
        dialog.mCancelText = cancel;
        dialog.mConfirmText = confirm;
        return dialog.show(activity);
    }

    /**
     * String resource form; 0 leaves the title or the message out, and the default confirm text.
     */
    public static MessageDialog show(AppCompatActivity activity, @StringRes int title,
                                     @StringRes int message, @StringRes int confirm) {
        // Each id is checked against 0 before getString, because getString(0) would throw
        // Resources.NotFoundException.
        return show(activity, title == 0 ? null : activity.getString(title),
                message == 0 ? null : activity.getString(message),
                confirm == 0 ? null : activity.getString(confirm));
    }

    public MessageDialog show(AppCompatActivity activity) {
        showDialog(activity);
        return this;
    }

    /**
     * The click lambdas read the listener field at click time, so a listener set after show()
     * still takes effect.
     */
    public MessageDialog setConfirmClickListener(OnDialogClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public MessageDialog setCancelClickListener(OnDialogClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_message_dialog, container, false);
        setTextOrHide(view.findViewById(R.id.common_tv_dialog_title), mTitle);
        setTextOrHide(view.findViewById(R.id.common_tv_dialog_message), mMessage);
        TextView cancel = view.findViewById(R.id.common_tv_dialog_cancel);
        TextView confirm = view.findViewById(R.id.common_tv_dialog_confirm);
        // A null or empty label falls back to the common cancel or confirm string resource.
        cancel.setText(TextUtils.isEmpty(mCancelText) ? getString(R.string.common_dialog_cancel) : mCancelText);
        confirm.setText(TextUtils.isEmpty(mConfirmText) ? getString(R.string.common_dialog_confirm) : mConfirmText);
        // Runs the listener first and then always dismisses, whether or not a listener was set.
        cancel.setOnClickListener(v -> {
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(this);
            }
            dismiss();
        });
        confirm.setOnClickListener(v -> {
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(this);
            }
            dismiss();
        });
        return view;
    }

    /**
     * One helper handles both title and message, so an empty value is never left as a blank
     * visible line.
     */
    private static void setTextOrHide(TextView textView, CharSequence text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public static class Builder {
        private String mTitleText;
        private String mConfirmText;

        public Builder setTitleText(String titleText) {
            mTitleText = titleText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            mConfirmText = confirmText;
            return this;
        }

        /**
         * Leaves the message, the cancel text and both listeners unset. The message is therefore
         * hidden and cancel shows its default label; listeners can be chained onto the built
         * dialog.
         */
        public MessageDialog build() {
            MessageDialog dialog = new MessageDialog();
            dialog.mTitle = mTitleText;
            dialog.mConfirmText = mConfirmText;
            return dialog;
        }
    }
}
