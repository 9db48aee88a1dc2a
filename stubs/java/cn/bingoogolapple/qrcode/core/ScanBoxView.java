// Stand-in for BGA QR scanner's ScanBoxView (cn.bingoogolapple:bga-qrcode-core): the scan frame
// drawn over the camera area.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Dims the area around a centred square box and outlines the box. The box is rectWidth wide (at
 * most the view's width) and as tall as it is wide (at most the view's height).
 */
public class ScanBoxView extends View {
    private static final int MASK_COLOR = 0x33000000;
    private static final int BORDER_COLOR = Color.WHITE;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mBorderWidth;
    private int mRectWidth;

    public ScanBoxView(Context context) {
        super(context);
        mRectWidth = BGAQRCodeUtil.dp2px(context, 200);
        mBorderWidth = BGAQRCodeUtil.dp2px(context, 1);
    }

    public void setRectWidth(int rectWidth) {
        mRectWidth = rectWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        int side = Math.min(Math.min(mRectWidth, width), height);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        int right = left + side;
        int bottom = top + side;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, top, mPaint);
        canvas.drawRect(0, top, left, bottom, mPaint);
        canvas.drawRect(right, top, width, bottom, mPaint);
        canvas.drawRect(0, bottom, width, height, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setColor(BORDER_COLOR);
        canvas.drawRect(left, top, right, bottom, mPaint);
    }
}
