/*
 * Lists announcements with title, date and content, plus a label that reads 确认已阅 in red for unread
 * ones and 已阅 in grey otherwise. Tapping the unread label changes no data here; it posts a message
 * carrying the row position to the Handler given by the owning screen. Tapping the row opens
 * NoticeDetailActivity with the notice id. setData replaces the list and redraws.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.utils.AndroidUtil;
import com.yf.property.owner.R;
import com.yf.property.owner.ui.NoticeActivity;
import com.yf.property.owner.ui.NoticeDetailActivity;
import com.yf.property.owner.ui.model.Notice;

import java.util.List;

/**
 * 公告列表：status "0" 未阅，可点"确认已阅"；点行打开公告详情
 */
public class NoticeAdapter extends BaseAdapter {
	/**
	 * Receives read-confirm requests as NOTICE_YD messages; the caller supplies it through the
	 * constructor.
	 */
	private Handler handler;
	private Activity mActivity;
	private List<Notice> mData;

	public NoticeAdapter(Activity activity, Handler handler) {
		mActivity = activity;
		this.handler = handler;
	}

	public void setData(List<Notice> data) {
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
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_notice, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Notice notice = mData.get(position);

		holder.noticeTitle.setText(notice.getNoticeTitle());
		holder.noticeTime.setText(AndroidUtil.getDateToString(Long.parseLong(notice.getCreateTime())));
		holder.noticeContent.setText(notice.getContent());

		// getStatus() is called directly, so status must be non-null, and only exactly "0" counts
		// as unread.
		if (notice.getStatus().equals("0")) {
			holder.noticeKnown.setText("确认已阅");
			holder.noticeKnown.setTextColor(mActivity.getResources().getColor(R.color.main_red));
			holder.noticeKnown.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// arg1 carries the row position and arg2 is unused. The message is handled on
					// the handler's thread, and the position indexes the list as it stood when
					// this row was bound.
					handler.obtainMessage(NoticeActivity.NOTICE_YD, position, 0).sendToTarget();
				}
			});
		} else {
			holder.noticeKnown.setText("已阅");
			holder.noticeKnown.setTextColor(mActivity.getResources().getColor(R.color.text_hui9));
			// Cleared because a recycled row may still carry the listener from an unread notice it
			// showed earlier.
			holder.noticeKnown.setOnClickListener(null);
		}

		// Set on every bind so the row opens the notice it currently shows.
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, NoticeDetailActivity.class);
				intent.putExtra("noticeId", notice.getNoticeId());
				mActivity.startActivity(intent);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.tv_notice_title) TextView noticeTitle;
		@InjectView(R.id.tv_notice_time) TextView noticeTime;
		@InjectView(R.id.tv_notice_content) TextView noticeContent;
		@InjectView(R.id.tv_notice_known) TextView noticeKnown;
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
