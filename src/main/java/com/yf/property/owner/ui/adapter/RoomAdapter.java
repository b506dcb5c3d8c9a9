/*
 * Lists houses as rows showing the community name and the address. A tap on a row becomes the
 * result of the hosting activity: the tapped House goes back under the key "house" with RESULT_OK,
 * and the activity closes. The activity passed to the constructor is the one finished, so it must
 * be the screen that was opened for a result.
 */
package com.yf.property.owner.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.yf.property.owner.R;
import com.yf.property.owner.ui.model.House;

import java.util.List;

/**
 * 房屋列表：点选一间房屋，交回给打开列表的页面
 */
public class RoomAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<House> mData;

    public RoomAdapter(Activity mActivity) {
        this.mActivity = mActivity;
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
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_room, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final House house = mData.get(position);
        holder.mRoomCommunity.setText(house.getCommunityName());
        // The address joins building, unit and room with fixed labels. For example, building 3,
        // unit 2, room 501 gives 3号楼2单元501室. A null part appears as the text null.
        holder.mRoomAddress.setText(house.getBuilding() + "号楼" + house.getUnit() + "单元" + house.getRoom() + "室");
        // The listener is set on every call, replacing the one from the row's earlier position, so
        // a recycled row reports the house it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("house", house);
                mActivity.setResult(Activity.RESULT_OK, data);
                mActivity.finish();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_room_list_community)
        TextView mRoomCommunity;
        @InjectView(R.id.tv_room_list_address)
        TextView mRoomAddress;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
