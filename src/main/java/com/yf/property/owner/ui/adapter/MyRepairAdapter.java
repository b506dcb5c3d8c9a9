/*
 * Shows the owner's repair requests in a list, one row per Repair, and the constructor's type
 * string decides which action button each row shows. setData swaps in a list, and getView recycles
 * rows through ViewHolder. It fills the row's text and a nested grid of repair kinds, then wires
 * two click handlers. A tap on the row opens MyRepairDetail. A tap on the button does one of three
 * things, depending on type and the repair's isFeedback flag: it posts REPAIR_MOVE with the row
 * position to the supplied Handler, opens RepairPayActivity, or opens the detail screen.
 */
package com.yf.property.owner.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.utils.AndroidUtil;
import com.yf.property.owner.R;
import com.yf.property.owner.ui.MyRepairDetail;
import com.yf.property.owner.ui.RepairPayActivity;
import com.yf.property.owner.ui.fragment.MyRepairFragment;
import com.yf.property.owner.ui.model.Repair;
import com.yf.property.owner.view.NoScrollGridView;

import java.io.Serializable;
import java.util.List;

public class MyRepairAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<Repair> mData;
    private MyRepairFragment fragment;
    /**
     * Holds only the grid adapter built by the latest getView call. Every row gets a fresh one, so
     * this field does not track any particular row.
     */
    private AdapterRepairType mAdapter;
    /**
     * Compared with "0" to "3" in getView and in the button listener. Any other value leaves the
     * button's text and visibility as the recycled row last had them.
     */
    private String type;
    private Handler handler;

    public MyRepairAdapter(Activity mActivity, MyRepairFragment fragment, String type, Handler handler) {
        this.mActivity = mActivity;
        this.fragment = fragment;
        this.type = type;
        this.handler = handler;

    }

    /**
     * The list is stored by reference. Passing null makes getCount return 0, so the list shows no
     * rows.
     */
    public void setData(List<Repair> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Items are not exposed here. Position is the only key, and it is what the REPAIR_MOVE message
     * carries.
     */
    @Override
    public Object getItem(final int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_my_repair, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // mData is not null here, because getCount is 0 whenever it is null, so no row is
        // requested.
        final Repair repair = mData.get(position);
        vh.myRepairContent.setText(repair.getContent());
        // createTime must parse as a long; otherwise Long.parseLong throws NumberFormatException
        // while binding the row.
        vh.myRepairTime.setText(AndroidUtil.getDateToString(Long.parseLong(repair.getCreateTime())));
        // Joins community, building, unit and room. For example, community "A" with 3, 2 and 501
        // gives "A 3-2-501".
        vh.myRepairAddress.setText(repair.getCommunityName() + " " + repair.getBuilding() + "-" + repair.getUnit() + "-" + repair.getRoom());
        // The listener is replaced on every bind, so a recycled row opens the repair at its
        // current position rather than the one it showed before.
        vh.llRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mActivity, MyRepairDetail.class);
                intent.putExtra("type", type);
                intent.putExtra("repairDemandId", repair.getRepairDemandId());
                intent.putExtra("kinds", (Serializable) repair.getRepairKindList());
                intent.putExtra("isFeedback", repair.getIsFeedback());
                mActivity.startActivity(intent);
            }
        });
        mAdapter = new AdapterRepairType(mActivity);
        // Keeps the nested grid from taking focus away from the row that contains it.
        vh.myRepairType.setFocusable(false);
        vh.myRepairType.setAdapter(mAdapter);
        mAdapter.setData(repair.getRepairKindList());
        if ("0".equals(type)) {
            vh.myRepairBtn.setText("取消");
            vh.myRepairTotal.setVisibility(View.GONE);

        } else if ("1".equals(type)) {
            // In type "1", only rows whose isFeedback is "1" show the pay button. All other rows
            // hide both the button and the total.
            if ("1".equals(repair.getIsFeedback())) {
                vh.myRepairBtn.setText("去付款");
                vh.myRepairTotal.setVisibility(View.GONE);
                vh.myRepairBtn.setVisibility(View.VISIBLE);
            } else {
                vh.myRepairBtn.setVisibility(View.GONE);
                vh.myRepairTotal.setVisibility(View.GONE);
            }
        } else if ("2".equals(type)) {
            vh.myRepairBtn.setVisibility(View.VISIBLE);
            vh.myRepairBtn.setText("去评价");
            // Types "2" and "3" put the maintenance cost into the total view.
            vh.myRepairTotal.setText(repair.getMaintenanceCosts());
        } else if ("3".equals(type)) {
            vh.myRepairBtn.setVisibility(View.VISIBLE);
            vh.myRepairTotal.setText(repair.getMaintenanceCosts());
            // Because the button ends up INVISIBLE, it keeps its space in the layout but cannot be
            // seen.
            vh.myRepairBtn.setVisibility(View.INVISIBLE);
        }
        // The click is decided again from type and the captured repair, so it matches the text
        // that was set above.
        vh.myRepairBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // arg1 carries the row position and arg2 is 0. The Handler passed to the
                // constructor receives the message.
                if ("0".equals(type)) {
                    //取消
                    handler.obtainMessage(MyRepairFragment.REPAIR_MOVE, position, 0).sendToTarget();

                } else if ("1".equals(type)) {
                    if ("1".equals(repair.getIsFeedback())) {
                        intent.setClass(mActivity, RepairPayActivity.class);
                        intent.putExtra("repairId", repair.getRepairDemandId());
                        intent.putExtra("kindList", (Serializable) repair.getRepairKindList());
                        // The room sent to the pay screen is the address text already built for
                        // this row.
                        intent.putExtra("repairRoom", vh.myRepairAddress.getText().toString());
                        mActivity.startActivity(intent);
                    }
                } else if ("2".equals(type)) {
                    intent.setClass(mActivity, MyRepairDetail.class);
                    intent.putExtra("type", type);
                    intent.putExtra("repairDemandId", repair.getRepairDemandId());
                    intent.putExtra("kinds", (Serializable) repair.getRepairKindList());
                    intent.putExtra("isFeedback", repair.getIsFeedback());
                    mActivity.startActivity(intent);
                }

            }
        });

        return convertView;
    }

    /**
     * Caches the seven row widgets and is stored as the row view's tag, so a recycled row skips
     * the view lookups.
     */
    static class ViewHolder {
        @InjectView(R.id.rl_repair)
        RelativeLayout llRepair;
        //报修内容
        @InjectView(R.id.tv_repair_content)
        TextView myRepairContent;
        //报修时间
        @InjectView(R.id.tv_repair_time)
        TextView myRepairTime;
        //报修地址
        @InjectView(R.id.tv_repair_address)
        TextView myRepairAddress;
        //合计
        @InjectView(R.id.tv_repair_total)
        TextView myRepairTotal;
        //维修类型
        @InjectView(R.id.gv_repair_type)
        NoScrollGridView myRepairType;
        //去付款btn
        @InjectView(R.id.tv_repair_btn)
        TextView myRepairBtn;

        ViewHolder(View view) {
            // ButterKnife fills the annotated fields from view at this point. That is why the
            // fields are not private.
            ButterKnife.inject(this, view);
        }
    }
}
