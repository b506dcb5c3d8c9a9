/*
 * Replacement for the pull-to-refresh library's list (see PullToRefreshBase): its loading lines are
 * the list's header and footer rows.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // Ignores attrs, unlike the library, which builds the list from them.
        return new ListView(context);
    }

    @Override
    protected void addLoadingLines(ListView view, View start, View end) {
        view.addHeaderView(wrap(start), null, false);
        view.addFooterView(wrap(end), null, false);
    }

    private FrameLayout wrap(View line) {
        FrameLayout row = new FrameLayout(getContext());
        row.addView(line);
        return row;
    }
}
