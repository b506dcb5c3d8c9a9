/*
 * Supplies a ListView with bill rows whose detail section opens and closes on tap. setData stores
 * the list and refreshes the view, and getCount follows the list's size. getView inflates
 * item_bill, or reuses a recycled row through the ViewHolder kept in its tag. On each call it
 * collapses the row, resets the arrow, and installs a header click handler that toggles the detail
 * section and swaps the arrow image.
 */
package com.yf.property.owner.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.yf.property.owner.R;

import java.util.List;

public class BillAdapter extends BaseAdapter {

    private Activity mActivity;
    /**
     * This stays null until setData is called, and getCount treats null as an empty list.
     */
    private List<String> mData;

    public BillAdapter(Activity act){
        mActivity = act;
    }

    public void setData(List<String> data){
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData ==null?0: mData.size();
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
        // Declared final so that the click handler created below can reach this row's holder.
        final ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_bill, parent, false);
            holder = new ViewHolder(convertView);

            // The tag carries the holder, so a recycled row skips the id lookups.
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Reset on every bind because rows are recycled. Without it, a row opened at one position
        // would show as open at another position that reuses the same view.
        holder.billDetail.setVisibility(View.GONE);
        holder.billImg.setImageResource(R.drawable.img_bill_down);
        // A new listener replaces the previous one on each bind. Because it reads the current
        // visibility, two taps return the row to GONE with the down arrow.
        holder.rlBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.billDetail.getVisibility() == View.GONE) {
                    holder.billDetail.setVisibility(View.VISIBLE);
                    holder.billImg.setImageResource(R.drawable.img_bill_up);
                } else {
                    holder.billDetail.setVisibility(View.GONE);
                    holder.billImg.setImageResource(R.drawable.img_bill_down);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder{
        @InjectView(R.id.rl_bill)
        RelativeLayout rlBill;
        @InjectView(R.id.tv_name)
        TextView billName;
        @InjectView(R.id.tv_detail_time)
        TextView billTime;
        @InjectView(R.id.tv_detail_money)
        TextView billMoney;
        @InjectView(R.id.iv_bill)
        ImageView billImg;
        @InjectView(R.id.ll_bill_detail)
        LinearLayout billDetail;
        @InjectView(R.id.tv_time_name)
        TextView timeName;
        @InjectView(R.id.tv_minimum)
        TextView billMinimum;
        @InjectView(R.id.tv_end_code)
        TextView billEndCode;
        @InjectView(R.id.tv_line_up_time)
        TextView lineUpTime;
        @InjectView(R.id.tv_line_up_money)
        TextView lineUpMoney;
        @InjectView(R.id.tv_line_down_time)
        TextView lineDownTime;
        @InjectView(R.id.tv_line_down_money)
        TextView lineDownMoney;

        /**
         * Binds the fields from the row view through the injector. getView calls this only for
         * rows it has just inflated.
         */
        ViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }
}
