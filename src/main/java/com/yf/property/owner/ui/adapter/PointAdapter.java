/*
 * Lists point records, one row per Point, showing a description, a signed amount and a formatted
 * time. setData replaces the list, and getView recycles rows through ViewHolder. It turns the
 * record's pointType code into a sentence and chooses the sign and colour of the amount.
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
import com.yf.property.owner.ui.model.Point;

import java.util.List;

public class PointAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<Point> mData;

    public PointAdapter(Activity mActivity) {
        this.mActivity = mActivity;

    }

    /**
     * The list is kept by reference, and null gives an empty list.
     */
    public void setData(List<Point> mData) {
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
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_point, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Point point = mData.get(position);
        // Defaults are set on every bind, so a recycled red "-" row goes back to green "+". Only
        // type "1" changes them.
        String flag = "+";
        vh.mPoint.setTextColor(mActivity.getResources().getColor(R.color.main_green));
        String type = "";
        // pointType must not be null, or equals throws. Codes "4" and any unknown code fall to the
        // last branch.
        if (point.getPointType().equals("0")) {//0：开团赠送积分；
            type = "您在团购活动中获取积分";
        } else if (point.getPointType().equals("1")) {//1：团购商品兑换积分；
            type = "您在团购活动中消费积分";
            // For example, type "1" with point 20 displays "-20" in red, while type "2" with 20
            // displays "+20" in green.
            flag = "-";
            vh.mPoint.setTextColor(mActivity.getResources().getColor(R.color.text_red));
        } else if (point.getPointType().equals("2")) {//2.物业交费
            type = "您在物业缴费中获取积分";
        } else if (point.getPointType().equals("3")) {//3：业主报修赠送积分；
            type = "您在业主报修中获取积分";
        } else if (point.getPointType().equals("5")) {
            type = "您在会员注册中获取积分";
        } else {
            type = "您在其他活动中获取积分";
        }
        vh.mPointType.setText(type);
        vh.mPoint.setText(flag + point.getPoint());
        // createTime must be a parseable long, as it is in the other adapters here.
        vh.mPointTime.setText(AndroidUtil.getDateToString(Long.parseLong(point.getCreateTime())));

        return convertView;
    }

    static class ViewHolder {
        //积分类别
        @InjectView(R.id.tv_point_type)
        TextView mPointType;
        //积分
        @InjectView(R.id.tv_point)
        TextView mPoint;
        @InjectView(R.id.tv_point_time)
        TextView mPointTime;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
