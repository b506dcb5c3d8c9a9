/*
 * Lists health check records, one row per reading with its time, blood pressure, heart rate and
 * blood sugar. setData replaces the record list and redraws; before that, or with null, there are
 * no rows. getView inflates a row only when no recycled one is given, keeps its ViewHolder in the
 * tag, and fills the four fields from the record at that position.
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

import com.beanu.arad.utils.AndroidUtil;
import com.yf.property.owner.R;
import com.yf.property.owner.ui.model.Health;

import java.util.List;

/**
 * 健康档案：体征记录
 */
public class HealthAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<Health> mData;

    public HealthAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setData(List<Health> mData) {
        this.mData = mData;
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_health, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Health health = mData.get(position);
        // createTime must be a decimal number held as a string; Long.parseLong throws
        // NumberFormatException for anything else, including null, before AndroidUtil formats the
        // date.
        holder.mHealthTime.setText(AndroidUtil.getDateToString(Long.parseLong(health.getCreateTime())));
        // Both pressure values are joined into one line; for example, 120 and 80 give "高压:120
        // 低压80".
        holder.mHealthBlood.setText("高压:" + health.getHeightPressure() + "  低压" + health.getLowPressure());
        holder.mHealthHeart.setText(health.getHeartRate());
        holder.mHealthSugar.setText(health.getBloodSugar());
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_health_time)
        TextView mHealthTime;
        @InjectView(R.id.tv_health_blood)
        TextView mHealthBlood;
        @InjectView(R.id.tv_health_heart)
        TextView mHealthHeart;
        @InjectView(R.id.tv_health_sugar)
        TextView mHealthSugar;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
