/*
 * Fills a drop-down list for filtering merchants with plain strings, one text row per entry. The
 * caller passes a list to setData, which redraws the list. Before that, or with a null list, the
 * adapter reports zero rows. getView inflates a row once, keeps its ViewHolder in the view's tag,
 * and on reuse only rewrites the text.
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
 * 商家筛选下拉列表：类别名或社区名
 */
public class BusinessChoiceAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<String> mData;

    public BusinessChoiceAdapter(Activity act){
        mActivity = act;
    }
    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show only
     * after another notifyDataSetChanged.
     */
    public void setData(List<String> data){
        mData = data;
        notifyDataSetChanged();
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
        // A null convertView means no recycled row is available, so a new one is inflated with
        // attachToRoot false and the ListView attaches it.
        if(convertView == null){
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_business_choice, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mChoiceName.setText(mData.get(position));
        return convertView;
    }

    static class ViewHolder{
        @InjectView(R.id.tv_choice_name)
        TextView mChoiceName;

        ViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }
}
