/*
 * Shows an image with rounded corners by drawing it into an offscreen layer. A path covering
 * everything outside a rounded rectangle is then painted with DST_OUT, which erases those pixels.
 * onSizeChanged rebuilds that path to fit inside the padding, and onDraw uses it.
 */
package com.yf.property.owner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片. The image is drawn as usual and the corners are cut away afterwards, so any way of
 * setting the image (resource, drawable, bitmap, Picasso) works.
 */
public class RoundAngleImageView extends ImageView {

    private static final int RADIUS_DP = 6;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Everything outside the rounded rectangle. */
    private final Path mask = new Path();
    private final float radius;

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp in pixels; at density 2.0 the corner radius is 12 px.
        radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        RectF rect = new RectF(getPaddingLeft(), getPaddingTop(),
                w - getPaddingRight(), h - getPaddingBottom());
        mask.reset();
        mask.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The inverse fill type fills the area outside the rounded rectangle. That outside area is
        // what the mask paint erases.
        mask.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable, nothing is drawn in onDraw.
        if (getDrawable() == null) {
            return;
        }
        // The separate layer makes DST_OUT clear only the image pixels in this layer, not what
        // lies beneath the view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        canvas.drawPath(mask, maskPaint);
        canvas.restoreToCount(layer);
    }
}
