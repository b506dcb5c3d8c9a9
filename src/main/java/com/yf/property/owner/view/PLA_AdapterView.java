package com.yf.property.owner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Base of XListView: a ListView whose item clicks name the PLA_AdapterView as their parent.
 */
public abstract class PLA_AdapterView<T extends Adapter> extends ListView {

    public interface OnItemClickListener {
        /** position counts the header rows too, as in ListView. */
        void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
    }

    public PLA_AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes on clicks on the adapter's items; clicks on header and footer rows are dropped.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener((AdapterView.OnItemClickListener) null);
            return;
        }
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < getHeaderViewsCount() || position >= getCount() - getFooterViewsCount()) {
                    return;
                }
                listener.onItemClick(PLA_AdapterView.this, view, position, id);
            }
        });
    }
}
