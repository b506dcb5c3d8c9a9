package com.yf.property.owner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片（头像）. The image is drawn as usual and everything outside the circle is cut away,
 * so setImageResource / setImageDrawable / setImageBitmap all work unchanged.
 */
public class CircleImageView extends ImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Everything outside the circle. */
    private final Path mask = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // A head photo should fill the circle; the ImageView default would leave empty edges.
        if (getScaleType() == ScaleType.FIT_CENTER) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = w - getPaddingRight();
        int bottom = h - getPaddingBottom();
        float radius = Math.min(right - left, bottom - top) / 2f;
        mask.reset();
        mask.addCircle((left + right) / 2f, (top + bottom) / 2f, Math.max(radius, 0), Path.Direction.CW);
        mask.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        canvas.drawPath(mask, maskPaint);
        canvas.restoreToCount(layer);
    }
}
