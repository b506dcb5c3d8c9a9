/*
 * Shows each House as a row with its community name and a building-unit-room label, and passes row
 * taps back to the host through the Handler given at construction. The detail area posts
 * CHOICE_ROOM and the delete button posts REMOVE_ROOM, each with the row position as arg1. The
 * handler must resolve that position against the list last passed to setData.
 */
package com.yf.property.owner.ui.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.yf.property.owner.R;
import com.yf.property.owner.ui.RoommanageActivity;
import com.yf.property.owner.ui.model.House;

import java.util.List;

public class RoomManageAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<House> mData;
    private Handler handler;
    public RoomManageAdapter(Activity mActivity,Handler handler) {
        this.mActivity = mActivity;
        this.handler=handler;
    }
    public void setData(List<House> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView, which indexes mData unchecked, never runs
        // before setData.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if(convertView==null){
            convertView= LayoutInflater.from(mActivity).inflate(R.layout.item_room_manage,parent,false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        House house=mData.get(position);
        holder.mRoomComunity.setText(house.getCommunityName());
        // Joins the three parts with Chinese unit suffixes; building 3, unit 2, room 501 reads
        // 3号楼2单元501室.
        holder.mRoomRoom.setText(house.getBuilding()+"号楼"+house.getUnit()+"单元"+house.getRoom()+"室");
        // The final position is captured on each bind and the listeners are replaced, so a
        // recycled row reports its current position; arg2 is always 0 and carries nothing.
        holder.mRoomDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.obtainMessage(RoommanageActivity.CHOICE_ROOM,position,0).sendToTarget();
            }
        });
        holder.mRoomDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.obtainMessage(RoommanageActivity.REMOVE_ROOM,position,0).sendToTarget();
            }
        });
        return convertView;
    }
    static class ViewHolder{
        @InjectView(R.id.tv_room_delete)
        TextView mRoomDelete;
        @InjectView(R.id.ll_room_detail)
        LinearLayout mRoomDetail;
        @InjectView(R.id.tv_room_community)
        TextView mRoomComunity;
        @InjectView(R.id.tv_room_room)
        TextView mRoomRoom;
        ViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }
}
