/*
 * Shows forum categories as a single-choice list of labels. The row at index selected gets the
 * highlighted background and white text, and every other row gets the plain background and grey
 * text. The caller fills rows through setData and moves the highlight through changeState.
 * changeState only stores the index, so the new highlight shows only after notifyDataSetChanged or
 * a later setData call. Rows reuse recycled views through a ViewHolder kept in the view tag.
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
import com.yf.property.owner.ui.model.ForumCategory;

import java.util.List;

/**
 * 发帖分类：选中的一项高亮，默认第一项
 */
public class PostTypeAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<ForumCategory> mData;
    /**
     * Index of the highlighted row. It starts at 0, so the first category is highlighted. setData
     * leaves it unchanged, so an index past the end of a new, shorter list highlights nothing.
     */
    private int selected = 0;

    public PostTypeAdapter(Activity activity) {
        mActivity = activity;
    }

    public void setData(List<ForumCategory> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void changeState(int position) {
        selected = position;
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_post_type, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mPostType.setText(mData.get(position).getName());
        if (position == selected) {
            holder.mPostType.setBackgroundResource(R.drawable.btn_shap);
            holder.mPostType.setTextColor(mActivity.getResources().getColor(R.color.white));
        } else {
            holder.mPostType.setBackgroundResource(R.drawable.edit_shap);
            holder.mPostType.setTextColor(mActivity.getResources().getColor(R.color.text_hui6));
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_post_type)
        TextView mPostType;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
