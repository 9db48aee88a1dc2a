/*
 * A text-entry dialog with a title, an input field, cancel and confirm. Builder, or the static
 * show shortcut, copies the texts, the emoji flag and the listener into a new dialog. onCreateView
 * fills the views, installs EmojiFilter when emoji are barred, then sets the starting text and
 * puts the cursor at its end. Confirm hands the field's current text to the listener as a String
 * and dismisses; cancel only dismisses.
 */
package com.lanmenex.smartlife.common.widget.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lanmenex.smartlife.common.R;
import com.lanmenex.smartlife.common.utils.RegexUtil;

/**
 * 单行输入对话框：标题、输入框、取消和确定按钮。确定时把输入的文字交给监听后关闭，
 * 空文字也照样交出，由调用方判断。
 */
public class CommonEditDialog extends BaseDialog {

    public interface OnConfirmListener {
        /**
         * @param text the text as typed, not trimmed; always a String
         */
        void onConfirm(CharSequence text);
    }

    /**
     * These are CharSequence, while the builder sets Strings. A null value shows an empty view or
     * falls back to a default.
     */
    private CharSequence mTitleText;
    private CharSequence mContentText;
    private CharSequence mHintText;
    private CharSequence mConfirmText;
    private boolean mNotAllowedEmoji;
    private OnConfirmListener mListener;

    public CommonEditDialog() {
        super(false);
    }

    /**
     * This shortcut never sets a confirm text, so the confirm button shows the default string
     * resource.
     */
    public static CommonEditDialog show(AppCompatActivity activity, String title, String content, String hint,
                                        boolean notAllowedEmoji, OnConfirmListener listener) {
        return new Builder().setTitleText(title)
                .setContentText(content)
                .setHintText(hint)
                .setNotAllowedEmoji(notAllowedEmoji)
                .setListener(listener)
                .build()
                .show(activity);
    }

    public CommonEditDialog show(AppCompatActivity activity) {
        showDialog(activity);
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_edit_dialog, container, false);
        TextView title = view.findViewById(R.id.common_tv_dialog_title);
        EditText content = view.findViewById(R.id.common_et_dialog_content);
        TextView confirm = view.findViewById(R.id.common_tv_dialog_confirm);
        title.setText(mTitleText);
        title.setVisibility(TextUtils.isEmpty(mTitleText) ? View.GONE : View.VISIBLE);
        content.setHint(mHintText);
        if (mNotAllowedEmoji) {
            // setFilters replaces the whole filter array, so when emoji are barred this filter is
            // the only one on the field.
            content.setFilters(new InputFilter[]{new EmojiFilter()});
        }
        // Set after the filter, so emoji in the starting text are dropped as well.
        content.setText(mContentText);
        // Puts the cursor after the last character. The length is measured after filtering, so it
        // matches what is actually shown.
        content.setSelection(content.length());
        // A null or empty confirm text falls back to the common confirm string.
        confirm.setText(TextUtils.isEmpty(mConfirmText) ? getString(R.string.common_dialog_confirm) : mConfirmText);
        view.findViewById(R.id.common_tv_dialog_cancel).setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            if (mListener != null) {
                // toString() passes plain text without spans. The text is not trimmed, so blank or
                // empty input still reaches the listener.
                mListener.onConfirm(content.getText().toString());
            }
            dismiss();
        });
        return view;
    }

    /**
     * Drops emoji from typed or pasted text.
     */
    private static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Stays null until the first emoji is found. Returning null tells the framework to
            // accept the source unchanged, so text without emoji is never copied.
            StringBuilder kept = null;
            // Steps by code point, so an emoji stored as a surrogate pair is tested once. i then
            // advances by 2 for that pair and by 1 for ordinary characters.
            for (int i = start; i < end; ) {
                int codePoint = Character.codePointAt(source, i);
                int count = Character.charCount(codePoint);
                if (RegexUtil.isEmoji(codePoint)) {
                    if (kept == null) {
                        // On the first emoji, copies everything before it from start. For "ab😀c"
                        // with start 0, kept becomes "ab" at i=2, the emoji's two chars are
                        // skipped, and "c" is appended at i=4, giving "abc".
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    // Appends the whole code point, one or two chars, so a surrogate pair is never
                    // split.
                    kept.append(source, i, i + count);
                }
                i += count;
            }
            // null keeps the source unchanged
            return kept;
        }
    }

    public static class Builder {
        private String mTitleText;
        private String mContentText;
        private String mHintText;
        private String mConfirmText;
        private boolean mNotAllowedEmoji;
        private OnConfirmListener mListener;

        public Builder setTitleText(String titleText) {
            mTitleText = titleText;
            return this;
        }

        public Builder setContentText(String contentText) {
            mContentText = contentText;
            return this;
        }

        public Builder setHintText(String hintText) {
            mHintText = hintText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            mConfirmText = confirmText;
            return this;
        }

        /**
         * true keeps emoji out of the input.
         */
        public Builder setNotAllowedEmoji(boolean notAllowedEmoji) {
            mNotAllowedEmoji = notAllowedEmoji;
            return this;
        }

        public Builder setListener(OnConfirmListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Each call creates a new dialog with the builder's current values, so one builder can
         * produce several dialogs.
         */
        public CommonEditDialog build() {
            CommonEditDialog dialog = new CommonEditDialog();
            dialog.mTitleText = mTitleText;
            dialog.mContentText = mContentText;
            dialog.mHintText = mHintText;
            dialog.mConfirmText = mConfirmText;
            dialog.mNotAllowedEmoji = mNotAllowedEmoji;
            dialog.mListener = mListener;
            return dialog;
        }
    }
}
