/*
 * Lists repair staff, one row per Staff, with photo, a busy or idle badge, name, open job count
 * and specialty. setData replaces the list, and getView recycles rows through ViewHolder. Tapping
 * a row's specify button chooses that person by posting message 9 with the row position to the
 * constructor's Handler. If the person has open jobs, a confirmation dialog is shown first.
 */
package com.yf.property.owner.ui.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.Arad;
import com.yf.property.owner.R;
import com.yf.property.owner.ui.model.Staff;
import com.yf.property.owner.view.EnsureDialog;

import java.util.List;

public class RepairPersonalAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<Staff> mData;
    /**
     * Receives message 9 when a staff member is chosen.
     */
    Handler handler;

    public RepairPersonalAdapter(Activity mActivity, Handler handler) {
        this.mActivity = mActivity;
        this.handler = handler;
    }

    /**
     * The list is stored by reference, and null gives zero rows.
     */
    public void setData(List<Staff> mData) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_repair_personal, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final Staff staff = mData.get(position);
        // A non-empty URL is loaded with one placeholder image. A null or empty URL sets a
        // different default image, which also clears any recycled photo.
        if(staff.getImgUrl() != null&&!staff.getImgUrl().equals("")){
            Arad.imageLoader.load(staff.getImgUrl()).placeholder(R.drawable.img_repair_personal).into(vh.mPersonalHead);
        }else{
            vh.mPersonalHead.setImageResource(R.drawable.yf_mr_img);
        }
        // Any positive count of jobs on repair counts as busy; 0 or less shows the idle badge.
        if (staff.getCountOnRepairing() > 0) {//正忙
            vh.mPersonalState.setImageResource(R.drawable.img_busy);
        } else {
            vh.mPersonalState.setImageResource(R.drawable.img_idle);
        }
        vh.mPersonalName.setText(staff.getName());
        // Appending "" turns the int into text. For example, 2 shows "2".
        vh.mJobNumber.setText(staff.getCountOnRepairing() + "");
        vh.mPersonalGood.setText("擅长:" + staff.getSpecialty());
        vh.mPersonal_specify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read when the button is clicked, from the Staff captured for this
                // row.
                if (staff.getCountOnRepairing() > 0) {
                    EnsureDialog dialog = new EnsureDialog(mActivity, "您指定的维修人员目前处于忙碌中,可能需要等待,是否确认选定该人员", new EnsureDialog.EnsureDialogButtonListener() {
                        @Override
                        public void onOkClick() {
                            // Confirming sends the same message as the idle path: what 9, arg1 the
                            // position, arg2 0.
                            handler.obtainMessage(9, position, 0).sendToTarget();
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                    dialog.show();
                } else {
                    handler.obtainMessage(9, position, 0).sendToTarget();
                }

            }
        });


        return convertView;
    }

    /**
     * Caches the six staff row widgets and is kept as the row view's tag for recycling.
     */
    static class ViewHolder {
        //人员头像
        @InjectView(R.id.iv_repair_personal_head)
        ImageView mPersonalHead;
        //人员状态
        @InjectView(R.id.iv_personal_state)
        ImageView mPersonalState;
        //人员名字
        @InjectView(R.id.tv_personal_name)
        TextView mPersonalName;
        //指定
        @InjectView(R.id.tv_personal_specify)
        TextView mPersonal_specify;
        //工单数量
        @InjectView(R.id.tv_job_number)
        TextView mJobNumber;
        //擅长
        @InjectView(R.id.tv_personal_good)
        TextView mPersonalGood;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
