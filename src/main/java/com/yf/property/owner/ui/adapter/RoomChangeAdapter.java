/*
 * Lists houses for switching, each row showing the community name and address plus a tick image.
 * The address id passed to the constructor stays fixed for the adapter's life. A row shows the
 * selected image when its house has the same address id, and the unselected image otherwise. No
 * click handling lives in this class.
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

import com.yf.property.owner.R;
import com.yf.property.owner.ui.model.House;

import java.util.List;

/**
 * 房屋切换列表，调用页面当前的房屋（addressId）打勾
 */
public class RoomChangeAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<House> mData;
    /**
     * Compared by equals with each house's address id. If this value is null, no row is ticked.
     */
    private String addressId;

    public RoomChangeAdapter(Activity mActivity, String addressId) {
        this.mActivity = mActivity;
        this.addressId = addressId;
    }

    public void setData(List<House> mData) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_room_change, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        House house = mData.get(position);
        holder.mRoomCommunity.setText(house.getCommunityName());
        // Same address format as the room list: building 3, unit 2, room 501 becomes 3号楼2单元501室.
        holder.mRoomAddress.setText(house.getBuilding() + "号楼" + house.getUnit() + "单元" + house.getRoom() + "室");
        // The null check makes houses without an address id show as unselected. If several houses
        // share the id, each of them is ticked.
        if (house.getAddressId() != null && house.getAddressId().equals(addressId)) {
            holder.mRoomSelect.setImageResource(R.drawable.img_pay_select);
        } else {
            holder.mRoomSelect.setImageResource(R.drawable.img_pay_no);
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_room_change_community)
        TextView mRoomCommunity;
        @InjectView(R.id.tv_room_change_address)
        TextView mRoomAddress;
        @InjectView(R.id.iv_room_change_select)
        ImageView mRoomSelect;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
