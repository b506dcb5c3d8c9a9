/*
 * Replacement for the pull-to-refresh library, which no registry serves: a layout that holds one
 * scrolling list view; dragging it down past its top or up past its bottom, as the mode allows,
 * shows a loading line and calls the listener until onRefreshComplete. A list holds the loading
 * lines as its header and footer rows, so its item positions count the header row.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {

    /**
     * This stub has no MANUAL_REFRESH_ONLY mode, which the library's Mode enum offers.
     */
    public enum Mode { DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH }

    public interface OnRefreshListener2<V extends AbsListView> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView startLine;
    private final TextView endLine;
    private final int touchSlop;
    /**
     * Defaults to BOTH in this stub, unlike the library, which defaults to PULL_FROM_START.
     */
    private Mode mode = Mode.BOTH;
    private OnRefreshListener2<T> listener;
    private float downY;
    private boolean pulling;
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        startLine = loadingLine(context);
        endLine = loadingLine(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addLoadingLines(refreshableView, startLine, endLine);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Puts the loading lines above and below the view; a list takes them as its header and footer rows. */
    protected void addLoadingLines(T view, View start, View end) {
        addView(start, 0);
        addView(end);
    }

    /**
     * A plain text row that stays hidden until a refresh starts, unlike the library's loading
     * header and footer, which follow the finger during a pull.
     */
    private static TextView loadingLine(Context context) {
        TextView line = new TextView(context);
        line.setText("正在加载…");
        line.setGravity(Gravity.CENTER);
        line.setPadding(0, 20, 0, 20);
        line.setVisibility(GONE);
        return line;
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
        startLine.setVisibility(GONE);
        endLine.setVisibility(GONE);
    }

    private boolean atStart() {
        return refreshableView.getChildCount() == 0 || (refreshableView.getFirstVisiblePosition() == 0
                && refreshableView.getChildAt(0).getTop() >= refreshableView.getPaddingTop());
    }

    private boolean atEnd() {
        int count = refreshableView.getChildCount();
        return count == 0 || (refreshableView.getLastVisiblePosition() == refreshableView.getCount() - 1
                && refreshableView.getChildAt(count - 1).getBottom()
                <= refreshableView.getHeight() - refreshableView.getPaddingBottom());
    }

    private boolean canPull(float dy) {
        if (refreshing || mode == Mode.DISABLED) {
            return false;
        }
        if (dy > touchSlop) {
            return mode != Mode.PULL_FROM_END && atStart();
        }
        return dy < -touchSlop && mode != Mode.PULL_FROM_START && atEnd();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && canPull(event.getY() - downY)) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        if (event.getAction() == MotionEvent.ACTION_MOVE && !pulling) {
            pulling = canPull(dy);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && pulling) {
            pulling = false;
            if (Math.abs(dy) > touchSlop * 4 && listener != null) {
                refreshing = true;
                if (dy > 0) {
                    startLine.setVisibility(VISIBLE);
                    listener.onPullDownToRefresh(this);
                } else {
                    endLine.setVisibility(VISIBLE);
                    listener.onPullUpToRefresh(this);
                }
            }
        }
        return true;
    }
}
