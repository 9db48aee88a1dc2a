package com.lanmenex.smartlife.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 输入框：可按分组格式显示（如手机号 "138 1234 5678"），可带一键清除按钮。
 * {@link #getTextEx()} 取回去掉分组空格后的文字。
 */
public class SmartEditText extends AppCompatEditText {

    private static final char SEPARATOR = ' ';

    private int[] mPattern;
    private Drawable mClearDrawable;
    private boolean mFormatting;
    /**
     * Set when a key press deleted just a separator: the character before it goes as well.
     */
    private int mDeletedSeparatorAt = -1;

    public SmartEditText(Context context) {
        this(context, null);
    }

    public SmartEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SmartEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mDeletedSeparatorAt = !mFormatting && mPattern != null && count == 1 && after == 0
                        && s.charAt(start) == SEPARATOR ? start : -1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                format(s);
                updateClearDrawable();
            }
        });
    }

    /**
     * Groups the text with spaces by the sizes given, e.g. {3, 4, 4} shows "13812345678" as
     * "138 1234 5678". Text past the last group is not grouped. Null turns grouping off. The
     * text already there is regrouped when it next changes, e.g. by setTextEx(getTextEx()).
     */
    public void setPattern(int[] pattern) {
        mPattern = pattern;
    }

    /**
     * Sets the text; with a pattern, it is shown grouped. Null clears the text. The cursor goes
     * to the end.
     */
    public void setTextEx(String text) {
        setText(text == null ? "" : text);
        Editable editable = getText();
        if (editable != null) {
            setSelection(editable.length());
        }
    }

    /**
     * The text without the group spaces when a pattern is set, otherwise the text as typed.
     */
    public String getTextEx() {
        Editable editable = getText();
        String text = editable == null ? "" : editable.toString();
        return mPattern == null ? text : removeSeparators(text);
    }

    /**
     * Shows the drawable at the end of the field while it has focus and text; a tap on it clears
     * the text.
     */
    public void setClearDrawable(@DrawableRes int resId) {
        mClearDrawable = ContextCompat.getDrawable(getContext(), resId);
        if (mClearDrawable != null) {
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        updateClearDrawable();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearDrawable();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isClearShown()) {
            int left = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            if (event.getX() >= left && event.getX() <= getWidth() - getPaddingRight()) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isClearShown() {
        Drawable[] drawables = getCompoundDrawables();
        return mClearDrawable != null && drawables[2] == mClearDrawable;
    }

    private void updateClearDrawable() {
        if (mClearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }

    private void format(Editable editable) {
        if (mPattern == null || mFormatting) {
            return;
        }
        String text = editable.toString();
        int selection = getSelectionEnd() < 0 ? text.length() : getSelectionEnd();
        String raw = removeSeparators(text);
        // characters (not separators) before the cursor
        int rawBeforeCursor = removeSeparators(text.substring(0, Math.min(selection, text.length()))).length();
        if (mDeletedSeparatorAt > 0 && rawBeforeCursor > 0) {
            raw = raw.substring(0, rawBeforeCursor - 1) + raw.substring(rawBeforeCursor);
            rawBeforeCursor--;
        }
        mDeletedSeparatorAt = -1;
        String formatted = group(raw);
        if (formatted.equals(text)) {
            return;
        }
        mFormatting = true;
        editable.replace(0, editable.length(), formatted);
        mFormatting = false;
        setSelection(positionAfter(formatted, rawBeforeCursor));
    }

    private String group(String raw) {
        StringBuilder builder = new StringBuilder();
        int index = 0;
        for (int size : mPattern) {
            if (index >= raw.length()) {
                break;
            }
            if (index > 0) {
                builder.append(SEPARATOR);
            }
            int end = Math.min(index + size, raw.length());
            builder.append(raw, index, end);
            index = end;
        }
        if (index < raw.length()) {
            builder.append(raw.substring(index));
        }
        return builder.toString();
    }

    /**
     * Index in the grouped text right after its first count non-separator characters.
     */
    private static int positionAfter(String formatted, int count) {
        int seen = 0;
        for (int i = 0; i < formatted.length(); i++) {
            if (seen == count) {
                return i;
            }
            if (formatted.charAt(i) != SEPARATOR) {
                seen++;
            }
        }
        return formatted.length();
    }

    private static String removeSeparators(String text) {
        return text.replace(String.valueOf(SEPARATOR), "");
    }
}
