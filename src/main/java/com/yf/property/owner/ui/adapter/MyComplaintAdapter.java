/*
 * Lists the user's complaints, showing type name, content, creation time and a handling-state
 * label on each row. setData replaces the list and redraws, and a null list yields no rows.
 * getView reuses the row's cached holder, fills the text fields, then maps the handle-status code
 * to a label.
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
import com.yf.property.owner.ui.model.Complaint;

import java.util.List;

/**
 * 我的投诉列表
 */
public class MyComplaintAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<Complaint> mData;

    public MyComplaintAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setData(List<Complaint> mData) {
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
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_my_complaint, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Complaint complaint = mData.get(position);
        vh.mComplaintType.setText(complaint.getComplaintKindName());
        vh.mComplaintContent.setText(complaint.getContent());
        // createTime is parsed as a long, so it has to be a decimal number string; otherwise
        // parseLong throws.
        vh.mComplaintTime.setText(AndroidUtil.getDateToString(Long.parseLong(complaint.getCreateTime())));
        // 0:处理中 1:已处理 2:已结束
        if ("1".equals(complaint.getHandleStatus())) {
            // Every branch sets the label, so a recycled row never keeps the state of the
            // complaint it showed before.
            vh.mComplaintState.setText("已处理");
        } else if ("2".equals(complaint.getHandleStatus())) {
            vh.mComplaintState.setText("已结束");
        } else {
            // Reached for "0", for null (the literal-first equals calls do not throw on it) and
            // for any other code, so every complaint gets some label; for example, "2" goes to 已结束
            // instead.
            vh.mComplaintState.setText("处理中");
        }
        return convertView;
    }

    static class ViewHolder {
        //投诉类型
        @InjectView(R.id.tv_complaint_type)
        TextView mComplaintType;
        //投诉状态
        @InjectView(R.id.tv_complaint_state)
        TextView mComplaintState;
        //投诉内容
        @InjectView(R.id.tv_complaint_content)
        TextView mComplaintContent;
        //投诉时间
        @InjectView(R.id.tv_complaint_time)
        TextView mComplaintTime;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
