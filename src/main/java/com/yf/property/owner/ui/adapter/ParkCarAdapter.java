/*
 * Lists parking spaces offered for rent in the community. Each row shows the community, space
 * number, rental hours, contact name and phone, plus a badge image for the rental state. setData
 * replaces the list and redraws, and a null list gives no rows. getView fills a reused or newly
 * inflated row from the record at that position.
 */
package com.yf.property.owner.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.utils.AndroidUtil;
import com.yf.property.owner.R;
import com.yf.property.owner.ui.model.ParkCar;

import java.util.List;

/**
 * 社区的车位出租记录：小区、车位、出租时段、联系人；hireState "1" 出租中，"2" 已出租
 */
public class ParkCarAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<ParkCar> mData;

    public ParkCarAdapter(Activity activity) {
        mActivity = activity;
    }

    public void setData(List<ParkCar> data) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_park_car, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ParkCar parkCar = mData.get(position);
        holder.parkCommunity.setText(parkCar.getCommunityName());
        holder.parkNo.setText(parkCar.getSpacesNum());
        // Both times are parsed as longs and formatted by AndroidUtil.getHourToString, then joined
        // as start + "时至" + end + "时". If either value is not numeric, parseLong throws.
        holder.parkTime.setText(AndroidUtil.getHourToString(Long.parseLong(parkCar.getStartTime())) + "时至" + AndroidUtil.getHourToString(Long.parseLong(parkCar.getEndTime())) + "时");
        holder.parkHost.setText(parkCar.getName());
        holder.parkPhone.setText(parkCar.getMobile());
        // hireState "1" shows img_letting and "2" shows img_let; null or any other value hides the
        // badge.
        if ("1".equals(parkCar.getHireState())) {
            holder.parkType.setVisibility(View.VISIBLE);
            holder.parkType.setImageResource(R.drawable.img_letting);
        } else if ("2".equals(parkCar.getHireState())) {
            holder.parkType.setVisibility(View.VISIBLE);
            holder.parkType.setImageResource(R.drawable.img_let);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
            // shift. Setting visibility in every branch also stops a recycled row from keeping a
            // badge it showed before.
            holder.parkType.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_park_type) ImageView parkType;
        @InjectView(R.id.tv_park_community) TextView parkCommunity;
        @InjectView(R.id.tv_park_no) TextView parkNo;
        @InjectView(R.id.tv_park_time) TextView parkTime;
        @InjectView(R.id.tv_park_host) TextView parkHost;
        @InjectView(R.id.tv_park_phone) TextView parkPhone;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
