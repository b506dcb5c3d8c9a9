/*
 * Shows a plain list of strings for picking a community, building, unit or room, one text row
 * each. setData replaces the list and redraws, and a null list counts as zero rows. Rows are
 * inflated once and their ViewHolder is kept in the view tag, so reused rows only get their text
 * replaced.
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

import java.util.List;

/**
 * 小区、楼号、单元号、房号的选择列表
 */
public class CommunityRoomAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<String> mData;

    public CommunityRoomAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setData(List<String> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 before the first setData, so the ListView never asks getView for a row while
        // mData is null.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_community_room, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mName.setText(mData.get(position));
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_community_room_name)
        TextView mName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
