/*
 * Fills a list of posts, one row per Post, with the creation day and month, a thumbnail and the
 * text. setData replaces the list and triggers a redraw; getView reuses the row's holder from the
 * view tag or inflates a new row, then sets every view from the post at that position.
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

import com.beanu.arad.Arad;
import com.beanu.arad.utils.AndroidUtil;
import com.yf.property.owner.R;
import com.yf.property.owner.ui.model.Post;

import java.util.List;

public class MyPostAdapter extends BaseAdapter{
	private Activity mActivity;
	private List<Post> mData;
	
	public MyPostAdapter(Activity activity) {
		mActivity = activity;
	}
	
	public void setData(List<Post> data) {
		mData = data;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// Zero rows until setData supplies a list; a null list passed to setData also gives zero.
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
		if (null == convertView) {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_my_post, parent, false);
			holder = new ViewHolder(convertView);
			// The holder rides on the view's tag so a recycled row skips the id lookups.
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		Post post=mData.get(position);
		
		if (post.getCreateTime()!=null) {
			// The formatted string must be at least 10 characters long, with the month at indexes
			// 5–6 and the day at 8–9. A shorter string throws StringIndexOutOfBoundsException. A
			// null createTime clears both texts.
			holder.mPostDay.setText(AndroidUtil.getYearToString(Long.parseLong(post.getCreateTime())).substring(8, 10));
			// createTime is parsed and formatted a second time here; a non-numeric value throws
			// NumberFormatException before any text is set.
			holder.mPostMonth.setText(AndroidUtil.getYearToString(Long.parseLong(post.getCreateTime())).substring(5, 7)+"月");
		}else {
			holder.mPostDay.setText("");
			holder.mPostMonth.setText("");
		}
		// Bold is applied on every call, also to rows whose day text was cleared.
		holder.mPostDay.getPaint().setFakeBoldText(true);
		// A null or empty thumbnail URL cancels the row's pending load and shows the default picture.
		if (post.getZipImg()==null||post.getZipImg().equals("")) {
			Arad.imageLoader.cancelRequest(holder.mPostImg);
			holder.mPostImg.setImageResource(R.drawable.yf_mr_img);
		}else {
			Arad.imageLoader.load(post.getZipImg())
			.placeholder(R.drawable.yf_mr_img)
			.into(holder.mPostImg);
		}
		holder.mPostContent.setText(post.getContent());
		
		return convertView;
	}
	
	static class ViewHolder {
		@InjectView(R.id.tv_post_day) TextView mPostDay;
		@InjectView(R.id.tv_post_month) TextView mPostMonth;
		@InjectView(R.id.iv_post_img) ImageView mPostImg;
		@InjectView(R.id.tv_post_content) TextView mPostContent;
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
