/*
 * Lists the user's visitor records, each row showing the visitor with a form of address, the
 * arrival date and the community name. setData swaps in the list and redraws. getView fills a
 * reused or newly inflated row. It also sets a click handler on the row container that opens
 * VisitDetailActivity with the whole Visit as the "visit" extra.
 */
package com.yf.property.owner.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.utils.AndroidUtil;
import com.yf.property.owner.R;
import com.yf.property.owner.ui.VisitDetailActivity;
import com.yf.property.owner.ui.model.Visit;

import java.util.List;

/**
 * 我的访客列表：访客、到访日期和小区；点一条打开预约详情
 */
public class MyVisitAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<Visit> mData;

    public MyVisitAdapter(Activity activity) {
        mActivity = activity;
    }

    public void setData(List<Visit> data) {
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
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_my_visit, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click handler below can capture this row's record.
        final Visit visit = mData.get(position);
        // Gender "0" adds " 先生"; any other value, null included, adds " 女士".
        holder.visitName.setText(visit.getVisitorName() + ("0".equals(visit.getGender()) ? " 先生" : " 女士"));
        // arriveTime must parse as a long; a value that is not numeric makes parseLong throw.
        holder.visitTime.setText(AndroidUtil.getYearToString(Long.parseLong(visit.getArriveTime())));
        holder.visitRoom.setText(visit.getCommunityName());
        // A new listener replaces the old one on each bind, so a recycled row opens the visit it
        // now shows, not the one it showed before.
        holder.llVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, VisitDetailActivity.class);
                // This compiles only because Visit is Serializable or Parcelable, which putExtra
                // with an object requires.
                intent.putExtra("visit", visit);
                mActivity.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.ll_visit)
        LinearLayout llVisit;
        @InjectView(R.id.tv_visit_name)
        TextView visitName;
        @InjectView(R.id.tv_visit_time)
        TextView visitTime;
        @InjectView(R.id.tv_visit_room)
        TextView visitRoom;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
