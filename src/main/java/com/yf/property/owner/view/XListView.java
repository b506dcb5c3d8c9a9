/*
 * Extends PLA_AdapterView with pull-to-refresh and load-more. A header row holds a TextView whose
 * height follows the finger while pulling. A footer row shows "查看更多" and loads more when tapped,
 * or when the list is scrolled to its last item. The flags pulling, refreshing and loading carry
 * the state between touch, scroll and the caller. After onRefresh or onLoadMore, the caller must
 * call stopRefresh or stopLoadMore before another refresh or load can start.
 */
package com.yf.property.owner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的列表.
 * Its own pull header is always the first header row, so a header added by the caller is
 * position 1 and the first item position 2.
 */
public class XListView extends PLA_AdapterView<ListAdapter> {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final String PULL_TEXT = "下拉刷新";
    private static final String RELEASE_TEXT = "松开刷新";
    private static final String REFRESHING_TEXT = "正在刷新...";
    private static final String MORE_TEXT = "查看更多";
    private static final String LOADING_TEXT = "正在加载...";

    /** Inside a wrap_content row, so that height 0 hides it. */
    private final TextView headerText;
    private final TextView footerText;
    /** Pull this far (px) to refresh; the header stays this high while refreshing. */
    private final int refreshHeight;
    /**
     * Pixels a finger must move downward before a move counts as a pull.
     */
    private final int touchSlop;

    private IXListViewListener listener;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    private boolean pulling;
    private float pullHeight;
    private float downY;
    private float lastY;
    /**
     * Tracked so that checkLoadMore runs only while the user is scrolling.
     */
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // At density 2.0, the header must reach 120 px to start a refresh.
        refreshHeight = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        LinearLayout header = new LinearLayout(context);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setText(PULL_TEXT);
        header.addView(headerText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Added as not selectable; it is also the row that PLA_AdapterView skips when reporting
        // clicks.
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setText(MORE_TEXT);
        footerText.setVisibility(View.GONE);
        footerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(footerText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        // Added in the constructor, so the footer row exists even when load-more is off; only its
        // text is hidden.
        addFooterView(footer, null, false);

        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                scrollState = state;
                if (state != SCROLL_STATE_IDLE) {
                    // A scroll that starts while the end of the list is already showing also
                    // triggers a load.
                    checkLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // only while the user scrolls, not when a new page is laid out
                if (scrollState != SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }
        });
    }

    /** 是否显示“查看更多” */
    public void setPullLoadEnable(boolean enable) {
        // Only changes whether loading is allowed and whether the footer text is shown. A load
        // already running is not stopped.
        pullLoadEnable = enable;
        footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        // Clears the flag before setPullHeight so that the collapsed header shows the pull text
        // again.
        refreshing = false;
        setPullHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footerText.setText(MORE_TEXT);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A child (e.g. the banner) may take the down event, the list then only sees the moves
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Recording here means a gesture whose down event went to a child still has the
            // correct start point for the pull-distance check.
            downY = lastY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling) {
                    // The header grows by half of the finger's movement, so a 240 px drag gives a
                    // 120 px header.
                    setPullHeight(pullHeight + (ev.getY() - lastY) / 2);
                    lastY = ev.getY();
                    return true;
                }
                lastY = ev.getY();
                // A pull can start only when no refresh is running and the first row is fully in
                // view.
                if (!refreshing && atTop() && ev.getY() - downY > touchSlop) {
                    // the rest of this gesture pulls the header and must not scroll or click
                    pulling = true;
                    // A copy of the event, turned into a cancel, is sent to ListView so that it
                    // drops any press and scroll it had begun. The copy is recycled afterwards.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // Released at or past refreshHeight: the header stays at that height and the
                    // listener refreshes. Otherwise the header collapses.
                    if (pullHeight >= refreshHeight) {
                        refreshing = true;
                        setPullHeight(refreshHeight);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setPullHeight(0);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean atTop() {
        // True also for an empty list, and when the first row's top is at or below the list's top
        // padding.
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
    }

    private void setPullHeight(float height) {
        // Clamped at 0, so pulling back up past the start cannot give a negative height.
        pullHeight = Math.max(0, height);
        ViewGroup.LayoutParams lp = headerText.getLayoutParams();
        lp.height = (int) pullHeight;
        headerText.setLayoutParams(lp);
        if (refreshing) {
            headerText.setText(REFRESHING_TEXT);
        } else {
            // Shows the release prompt once the threshold is reached, so the user knows letting go
            // will refresh.
            headerText.setText(pullHeight >= refreshHeight ? RELEASE_TEXT : PULL_TEXT);
        }
    }

    private void startLoadMore() {
        // Guards against repeated loads: nothing happens while a load is running, when load-more
        // is off, or with no listener.
        if (!pullLoadEnable || loading || listener == null) {
            return;
        }
        loading = true;
        footerText.setText(LOADING_TEXT);
        listener.onLoadMore();
    }

    /** 滑到最后一条时加载更多（列表有内容时） */
    private void checkLoadMore() {
        // Counts only adapter rows; the list's own header and footer rows are left out.
        int items = getCount() - getHeaderViewsCount() - getFooterViewsCount();
        // With one header, ten items and one footer, the count is 12, so the last item is at
        // position 10. It must be visible for the load to start.
        if (items > 0 && getLastVisiblePosition() >= getCount() - 1 - getFooterViewsCount()) {
            startLoadMore();
        }
    }
}
