/*
 * Fills a list of parking spaces, one row per ParkCar, and routes each row's action button by the
 * space's hire state. setData replaces the list and triggers a redraw; getView reuses or inflates
 * a row, fills community, space number, name and phone, then sets the badge, time range and button
 * from the hire state. The button either opens MyParkAdd with the space or posts CAR_REVOKE or
 * CAR_GO with the row position to the handler passed to the constructor.
 */
package com.yf.property.owner.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.utils.AndroidUtil;
import com.yf.property.owner.R;
import com.yf.property.owner.ui.MyParkAdd;
import com.yf.property.owner.ui.MyParkCar;
import com.yf.property.owner.ui.model.ParkCar;

import java.util.List;

public class MyParkAdapter extends BaseAdapter {
	private Handler handler;
	private Activity mActivity;
	private List<ParkCar> mData;
	
	
	public MyParkAdapter(Activity activity,Handler handler) {
		mActivity = activity;
		this.handler=handler;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_my_park_car, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		final ParkCar parkCar=mData.get(position);
		
		holder.myCarCommunity.setText(parkCar.getCommunityName());
		holder.myCarNo.setText(parkCar.getSpacesNum());
		holder.myCarHost.setText(parkCar.getName());
		holder.myCarPhone.setText(parkCar.getMobile());
		
		// Hire state "0" hides the badge (INVISIBLE keeps its space) and removes the time line;
		// "1" and "2" show different badge images and the time range, and share the same button
		// label.
		if (parkCar.getHireState().equals("0")) {
			holder.myCarSubmit.setText("出租");
			holder.myParkType.setVisibility(View.INVISIBLE);
			holder.myCarTime.setVisibility(View.GONE);
		}else if (parkCar.getHireState().equals("1")) {
			holder.myCarSubmit.setText("撤回");
			holder.myParkType.setVisibility(View.VISIBLE);
			holder.myParkType.setImageResource(R.drawable.img_letting);
			holder.myCarTime.setVisibility(View.VISIBLE);
			// Both start and end times must parse as long values, or NumberFormatException is
			// thrown while the row is drawn.
			holder.myCarTime.setText(AndroidUtil.getHourToString(Long.parseLong(parkCar.getStartTime()))+"时至"+AndroidUtil.getHourToString(Long.parseLong(parkCar.getEndTime()))+"时");
		}else if (parkCar.getHireState().equals("2")) {
			holder.myCarSubmit.setText("撤回");
			holder.myParkType.setVisibility(View.VISIBLE);
			holder.myParkType.setImageResource(R.drawable.img_let);
			holder.myCarTime.setVisibility(View.VISIBLE);
			holder.myCarTime.setText(AndroidUtil.getHourToString(Long.parseLong(parkCar.getStartTime()))+"时至"+AndroidUtil.getHourToString(Long.parseLong(parkCar.getEndTime()))+"时");
		}
		
		// The listener reads the hire state again at click time, so a state changed on the same
		// ParkCar object after drawing picks the matching action; any state other than "0", "1" or
		// "2" makes the click do nothing.
		holder.myCarSubmit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (parkCar.getHireState().equals("0")) {
					Intent intent = new Intent();
					intent.setClass(mActivity, MyParkAdd.class);
					intent.putExtra("parkCar", parkCar);
					mActivity.startActivity(intent);
				}else if (parkCar.getHireState().equals("1")) {
					// arg1 is the row position for the handler's owner to look up the space.
					handler.obtainMessage(MyParkCar.CAR_REVOKE, position, 0).sendToTarget();
				}else if (parkCar.getHireState().equals("2")) {
					handler.obtainMessage(MyParkCar.CAR_GO, position, 0).sendToTarget();
				}
			}
		});
		
		return convertView;
	}
	
	static class ViewHolder {
		@InjectView(R.id.iv_my_park_type) ImageView myParkType;
		@InjectView(R.id.tv_my_car_community) TextView myCarCommunity;
		@InjectView(R.id.tv_my_car_no) TextView myCarNo;
		@InjectView(R.id.tv_my_car_time) TextView myCarTime;
		@InjectView(R.id.tv_my_car_host) TextView myCarHost;
		@InjectView(R.id.tv_my_car_phone) TextView myCarPhone;
		@InjectView(R.id.tv_my_car_submit) TextView myCarSubmit;
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
