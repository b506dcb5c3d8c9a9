/*
 * Draws a vertical list of strings as a wheel, with the selected row kept between two lines in the
 * middle. Dragging calls moveBy. moveBy changes selected whenever the drag offset passes half a
 * row and reports each change through selecting. Releasing the touch reports endSelect and starts
 * snapBack, which eases the offset back to zero one frame at a time. setData replaces the items
 * without any callback, and setDefault selects an item and reports it like a user's choice.
 */
package com.yf.property.owner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 滚轮选择器: a vertical wheel of strings. The selected row sits in the middle between two lines.
 */
public class ScrollerNumberPicker extends View {

    public interface OnSelectListener {
        /** The wheel came to rest on item id (after a drag, or after setDefault). */
        void endSelect(int id, String text);

        /** The item in the middle changed while dragging. */
        void selecting(int id, String text);
    }

    /** Rows shown when the height is wrap_content. */
    private static final int SHOW_COUNT = 5;
    /**
     * Fixed colours, applied per row in onDraw.
     */
    private static final int SELECTED_COLOR = 0xff333333;
    private static final int NORMAL_COLOR = 0xff999999;
    private static final int LINE_COLOR = 0xffcccccc;

    private final ArrayList<String> data = new ArrayList<String>();
    /**
     * Index into data. It stays 0 while data is empty, so code reads data.get(selected) only after
     * checking size.
     */
    private int selected;
    /** How far the selected row has been dragged away from the middle, in px (down is positive). */
    private float offset;
    private float lastY;

    private final float itemHeight;
    private final float textSize;
    private final float selectedTextSize;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    private OnSelectListener onSelectListener;

    /** 松手后把选中行慢慢移回中间 */
    private final Runnable snapBack = new Runnable() {
        @Override
        public void run() {
            offset *= 0.6f;
            if (Math.abs(offset) < 1) {
                offset = 0;
            } else {
                postDelayed(this, 16);
            }
            invalidate();
        }
    };

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 40 dp per row; all drag and draw positions are measured in multiples of this.
        itemHeight = 40 * dm.density;
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, dm);
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 19, dm);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(Math.max(1, dm.density));
    }

    /**
     * Resets the selection to the first item and stops any snap-back without calling the listener.
     * Callers that need endSelect call setDefault afterwards.
     */
    public void setData(ArrayList<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        selected = 0;
        offset = 0;
        removeCallbacks(snapBack);
        invalidate();
    }

    /**
     * Selects item index, and reports it through endSelect like a user's choice.
     */
    public void setDefault(int index) {
        // An index out of range, including any index on an empty list, is silently ignored and
        // reports nothing.
        if (index < 0 || index >= data.size()) {
            return;
        }
        selected = index;
        offset = 0;
        removeCallbacks(snapBack);
        invalidate();
        if (onSelectListener != null) {
            onSelectListener.endSelect(selected, data.get(selected));
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to 80 dp wide and five rows high. resolveSize lets an exact or at-most spec
        // from the parent override these.
        int width = resolveSize((int) (80 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight * SHOW_COUNT), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for an empty or disabled wheel lets the touch go to other views.
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(snapBack);
                lastY = event.getY();
                // 放在ScrollView等里面时，不让父控件抢走拖动
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the change since the last event is applied, so offset builds up across
                // moves.
                moveBy(event.getY() - lastY);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // selected is already the row nearest to the middle
                if (onSelectListener != null) {
                    // Reported on every release, even if the selection did not change.
                    onSelectListener.endSelect(selected, data.get(selected));
                }
                post(snapBack);
                break;
        }
        return true;
    }

    /**
     * With 40 px rows, half is 20. At selected 3, a 50 px move makes offset 50, which steps
     * selected to 2 and offset to 10. The loops handle fast moves that cross several rows in one
     * event.
     */
    private void moveBy(float dy) {
        int old = selected;
        float half = itemHeight / 2;
        offset += dy;
        while (offset > half && selected > 0) {
            selected--;
            offset -= itemHeight;
        }
        while (offset < -half && selected < data.size() - 1) {
            selected++;
            offset += itemHeight;
        }
        // 到头了只能再拖半行，松手会弹回
        offset = Math.max(-half, Math.min(half, offset));
        if (selected != old && onSelectListener != null) {
            onSelectListener.selecting(selected, data.get(selected));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float centerY = getHeight() / 2f;
        float half = itemHeight / 2;
        canvas.drawLine(0, centerY - half, width, centerY - half, linePaint);
        canvas.drawLine(0, centerY + half, width, centerY + half, linePaint);

        for (int i = 0; i < data.size(); i++) {
            // Each row sits a whole multiple of itemHeight from the centre, shifted by the current
            // drag offset.
            float y = centerY + (i - selected) * itemHeight + offset;
            // Rows more than one row-height off either edge are skipped.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            String text = data.get(i);
            float distance = Math.abs(y - centerY);
            // 越靠近中间字越大越深
            float near = Math.max(0, 1 - distance / itemHeight);
            float size = textSize + (selectedTextSize - textSize) * near;
            textPaint.setTextSize(size);
            float textWidth = textPaint.measureText(text);
            // Text wider than 90% of the view is scaled down to fit.
            if (textWidth > width * 0.9f && textWidth > 0) {
                textPaint.setTextSize(size * width * 0.9f / textWidth);
            }
            textPaint.setColor(distance < half ? SELECTED_COLOR : NORMAL_COLOR);
            float fade = Math.min(1, distance / Math.max(centerY, 1));
            // Alpha falls from 255 at the centre to 100 at the top and bottom edges.
            textPaint.setAlpha((int) (255 - 155 * fade));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the text vertically on y.
            canvas.drawText(text, width / 2, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }
}
