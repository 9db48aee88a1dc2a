/*
 * A digits-only code field that draws each character centred in its own rounded box, with one box
 * per allowed character, and hides the real text. The constructor reads maxLength to fix the box
 * count and caps the text at that count. It also installs a watcher that keeps the cursor at the
 * end, passes each change to the listener and redraws. onDraw splits the padded width evenly among
 * the boxes after the gaps, and highlights the box the next character goes into.
 */
package com.lanmenex.smartlife.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.lanmenex.smartlife.common.R;

/**
 * 分格输入框（验证码）：每个字符画在自己的格子里。格子数取布局里的 android:maxLength，
 * 没有设置时为 6；只能输入数字。
 */
public class SeparateEditText extends AppCompatEditText {

    private static final int DEFAULT_COUNT = 6;

    /**
     * 输入监听
     */
    public abstract static class OnInputListener {
        /**
         * Called after every change of the text, including setText.
         */
        public void onInputChanged(String text) {
        }

        /**
         * Called when the text reaches the number of boxes.
         */
        public abstract void onInputFinished(String content);
    }

    /**
     * Number of boxes and also the longest text allowed; fixed at construction.
     */
    private final int mCount;
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every box on every draw.
     */
    private final RectF mBox = new RectF();
    private final float mBoxGap;
    private final float mBoxRadius;
    private final int mBoxColor;
    private final int mActiveBoxColor;
    private OnInputListener mOnInputListener;

    public SeparateEditText(Context context) {
        this(context, null);
    }

    public SeparateEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SeparateEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only maxLength is requested, so index 0 in getInt below refers to it.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLength});
        // A missing attribute gives DEFAULT_COUNT, and 0 or a negative value becomes 1, so onDraw
        // never divides by zero boxes.
        mCount = Math.max(1, a.getInt(0, DEFAULT_COUNT));
        a.recycle();

        float density = getResources().getDisplayMetrics().density;
        // Gap and radius are given in dp and converted to px once; at density 3 the gap is 30px
        // and the corner radius 18px.
        mBoxGap = 10 * density;
        mBoxRadius = 6 * density;
        mBoxColor = ContextCompat.getColor(context, R.color.common_code_box);
        mActiveBoxColor = ContextCompat.getColor(context, R.color.common_accent);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22,
                getResources().getDisplayMetrics()));
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.common_text_primary));

        // Replaces any filters set earlier with a single length filter of mCount, so typed or
        // pasted text stops at the box count.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mCount)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackground(null);
        // the real text is not drawn; onDraw draws each character in its box
        setTextColor(Color.TRANSPARENT);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor after the last character, so typing appends into the next box
                // and backspace removes the last character.
                setSelection(s.length());
                if (mOnInputListener != null) {
                    String text = s.toString();
                    mOnInputListener.onInputChanged(text);
                    // Fires on every change that leaves the text at full length, including setText
                    // with a full-length string; the length filter stops longer text.
                    if (text.length() == mCount) {
                        mOnInputListener.onInputFinished(text);
                    }
                }
                // The real text is transparent, so only this redraw makes the change visible.
                invalidate();
            }
        });
    }

    /**
     * Null removes the listener; text changes are then only redrawn.
     */
    public void setOnInputListener(OnInputListener listener) {
        mOnInputListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // With a width of 600px, no padding, 6 boxes and a 30px gap, each box is (600 - 150) / 6 =
        // 75px wide.
        float boxWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - mBoxGap * (mCount - 1)) / mCount;
        Editable editable = getText();
        String text = editable == null ? "" : editable.toString();
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // ascent is negative, so this moves the baseline below the middle to centre the glyphs;
        // with top 0, bottom 100, ascent -20 and descent 6 it gives 50 + 7 = 57.
        float baseline = (top + bottom) / 2 - (metrics.ascent + metrics.descent) / 2;
        // Half the stroke width is inset on every side, so the stroke stays inside the box bounds
        // and is not clipped at the view edges.
        float inset = mBoxPaint.getStrokeWidth() / 2;
        for (int i = 0; i < mCount; i++) {
            // With the numbers above, box 2 starts at 2 * (75 + 30) = 210.
            float boxLeft = left + i * (boxWidth + mBoxGap);
            mBox.set(boxLeft + inset, top + inset, boxLeft + boxWidth - inset, bottom - inset);
            // the box the next character goes into is highlighted while the field has focus
            mBoxPaint.setColor(isFocused() && i == Math.min(text.length(), mCount - 1) ? mActiveBoxColor : mBoxColor);
            canvas.drawRoundRect(mBox, mBoxRadius, mBoxRadius, mBoxPaint);
            if (i < text.length()) {
                // Draws only character i, centred horizontally in box i.
                canvas.drawText(text, i, i + 1, boxLeft + boxWidth / 2, baseline, mTextPaint);
            }
        }
    }
}
