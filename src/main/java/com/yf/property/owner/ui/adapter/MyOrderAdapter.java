/*
 * Fills a list of orders, one row per Order, for a screen whose order state is the type string
 * passed in. setData replaces the list and asks the list to redraw; getView inflates or reuses a
 * row, fills picture, prices, count, date and order number, and wires two click targets. A row
 * click opens MyOrderDetail with the type and the order. The row button either opens
 * OrderEvaluateRelease or posts a message with the row position to the handler, whose owner acts
 * on the order.
 */
package com.yf.property.owner.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.Arad;
import com.beanu.arad.utils.AndroidUtil;
import com.yf.property.owner.R;
import com.yf.property.owner.ui.MyOrderDetail;
import com.yf.property.owner.ui.OrderEvaluateRelease;
import com.yf.property.owner.ui.fragment.MyOrderFragment;
import com.yf.property.owner.ui.model.Order;

import java.util.List;

public class MyOrderAdapter extends BaseAdapter{
	private Handler handler;
	private Activity mActivity;
	private List<Order> mData;
	private MyOrderFragment fragment;
	/**
	 * Selects the button label and action for every row: "0" hides the button, and "1", "2" and
	 * "3" each show their own label and action.
	 */
	private String type;
	
	public MyOrderAdapter(Activity activity,MyOrderFragment fragment,String type,Handler handler) {
		mActivity = activity;
		this.fragment=fragment;
		this.type=type;
		this.handler=handler;
	}
	
	public void setData(List<Order> data) {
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
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_my_order, parent, false);
			// The holder is stored as the view's tag so a recycled row skips the id lookups.
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		final Order order = mData.get(position);
		
		// A null or empty URL cancels the row's pending load and shows the default picture directly.
		if (order.getListPicUrl()==null||order.getListPicUrl().equals("")) {
			Arad.imageLoader.cancelRequest(holder.myOrderImg);
			holder.myOrderImg.setImageResource(R.drawable.yf_mr_img);
		}else {
			Arad.imageLoader.load(order.getListPicUrl())
			.placeholder(R.drawable.yf_mr_img)
			.into(holder.myOrderImg);
		}
		holder.myBuyName.setText(order.getProductName());
		// sellType "0" shows money prices with the original price struck through; any other value
		// shows points and hides the original price.
		if (order.getSellType().equals("0")) {
			holder.myBuyPrice.setText(order.getSellingPrice()+"元");
			holder.myBuyOldPrice.setText("原价:"+order.getOriginalPrice()+"元");
			holder.myBuyOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
			holder.myBuyTotal.setText(order.getTotalCost()+"元");
			holder.myBuyOldPrice.setVisibility(View.VISIBLE);
		}else {
			// Per-unit points come from integer division of the total points by the quantity, so
			// "300" over "3" shows 100 and "10" over "3" shows 3; a quantity of "0" throws
			// ArithmeticException and a non-numeric value throws NumberFormatException.
			holder.myBuyPrice.setText(Integer.parseInt(order.getPointsDeductions())/Integer.parseInt(order.getNums())+"积分");
			holder.myBuyTotal.setText(order.getPointsDeductions()+"积分");
			holder.myBuyOldPrice.setVisibility(View.GONE);
		}
		holder.myBuyCount.setText("数量"+order.getNums());
		// createTime must parse as a long, otherwise NumberFormatException is thrown while the row
		// is drawn.
		holder.myBuyTime.setText(AndroidUtil.getDateToString(Long.parseLong(order.getCreateTime())));
		holder.myOrderNumber.setText(order.getOrderNum());
		
		// Listeners are set again on every call so a recycled row acts on the order and position
		// it shows now, not the ones captured when it was first built.
		holder.llMyOrder.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mActivity, MyOrderDetail.class);
				intent.putExtra("type", type);
				intent.putExtra("order", order);
				mActivity.startActivity(intent);
			}
		});
		
		if ("0".equals(type)) {
			
			holder.myOrderBtn.setVisibility(View.GONE);
		}else if ("1".equals(type)) {
			
			holder.myOrderBtn.setText("收货");
		}else if ("2".equals(type)) {
			
			holder.myOrderBtn.setText("评价");
		}else if ("3".equals(type)) {
			
			holder.myOrderBtn.setText("删除");
		}
		
		holder.myOrderBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if ("1".equals(type)) {
					// arg1 carries the row position; the handler's owner is left to find the order
					// at that index and act on it.
					handler.obtainMessage(MyOrderFragment.SUBMIT_ORDER, position, 0).sendToTarget();
				}else if ("2".equals(type)) {
					Intent i=new Intent();
					i.setClass(mActivity, OrderEvaluateRelease.class);
					i.putExtra("order", order);
					mActivity.startActivity(i);
					
				}else if ("3".equals(type)) {
					handler.obtainMessage(MyOrderFragment.REMOVE_ORDER, position, 0).sendToTarget();
				}
			}
		});
		
		return convertView;
	}
	
	static class ViewHolder {
		@InjectView(R.id.iv_my_order_img) ImageView myOrderImg;
		@InjectView(R.id.tv_buy_name) TextView myBuyName;
		@InjectView(R.id.tv_buy_price) TextView myBuyPrice;
		@InjectView(R.id.tv_buy_old_price) TextView myBuyOldPrice;
		@InjectView(R.id.tv_buy_total) TextView myBuyTotal;
		@InjectView(R.id.tv_buy_count) TextView myBuyCount;
		@InjectView(R.id.tv_buy_time) TextView myBuyTime;
		@InjectView(R.id.tv_order_number) TextView myOrderNumber;
		@InjectView(R.id.tv_order_btn) TextView myOrderBtn;
		@InjectView(R.id.ll_my_order) LinearLayout llMyOrder;
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
