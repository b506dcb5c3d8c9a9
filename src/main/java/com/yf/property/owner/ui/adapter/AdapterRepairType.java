/*
 * A read-only list adapter that shows the name of each repair kind in its own row and recycles row
 * views through a ViewHolder.
 */
package com.yf.property.owner.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.yf.property.owner.R;
import com.yf.property.owner.ui.model.Kind;

import java.util.List;

/**
 * 报修类型的展示（只读）
 */
public class AdapterRepairType extends BaseAdapter {
    private Activity mActivity;
    private List<Kind> mData;

    public AdapterRepairType(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setData(List<Kind> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Until setData is called the list is null, and the adapter reports zero rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0, so callers must take kinds from their own
        // list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Only a fresh row is inflated and bound. Recycled rows reuse the holder stored in their
        // tag, so each inflated view is looked up once.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_repair_type, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.mKindName.setText(mData.get(position).getKindName());
        return convertView;
    }

    static class ViewHolder {
        //类型名称
        @InjectView(R.id.tv_kind_name)
        TextView mKindName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
