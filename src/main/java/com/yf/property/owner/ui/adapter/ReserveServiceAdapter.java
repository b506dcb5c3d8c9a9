/*
 * Turns a list of GroupService entries into rows, each with an icon, a name and a submit button.
 * The host hands over the whole list through setData. getView binds one row per entry and reuses
 * inflated rows through a ViewHolder kept as the view tag. Tapping the row opens
 * ReserveServiceDetail. Tapping submit opens ServiceAdd only when the current community has a
 * proprietor id, and shows a toast otherwise. Both screens get the entry's serviceId and
 * serviceName extras.
 */
package com.yf.property.owner.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.Arad;
import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.ui.ReserveServiceDetail;
import com.yf.property.owner.ui.ServiceAdd;
import com.yf.property.owner.ui.model.GroupService;
import com.yf.property.owner.view.CircleImageView;

import java.util.List;

public class ReserveServiceAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<GroupService> mData;

    public ReserveServiceAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Replaces the list reference as a whole and notifies observers, so the ListView asks getCount
     * again and rebinds visible rows; passing null empties the list.
     */
    public void setData(List<GroupService> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, which keeps getView from being called before setData,
        // since getView reads mData without a null check.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Rows are identified by position only: this returns null and getItemId returns 0.
     */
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_reserve_service, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so both listeners capture this row's entry; the listeners are replaced on
        // every bind, so a recycled row never opens the service it showed before.
        final GroupService groupService=mData.get(position);
        // A null or empty URL sets the default drawable directly; otherwise the same drawable
        // stays as placeholder while the image loads.
        if(groupService.getIconUrl()==null||groupService.getIconUrl().equals("")){
            holder.mServiceImg.setImageResource(R.drawable.yf_mr_img);
        }else{
            Arad.imageLoader.load(groupService.getIconUrl()).placeholder(R.drawable.yf_mr_img).into(holder.mServiceImg);
        }
        holder.mServiceName.setText(groupService.getServiceName());
        holder.llService.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(mActivity,ReserveServiceDetail.class);
                intent.putExtra("serviceId",groupService.getId());
                intent.putExtra("serviceName",groupService.getServiceName());
                mActivity.startActivity(intent);
            }
        });
        holder.mServiceSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats null and empty alike, so a community with no proprietor
                // id gets the toast instead of the booking form.
                if(TextUtils.isEmpty(AppHolder.getInstance().getCommunity().getProprietorId())){
                    MessageUtils.showShortToast(mActivity, R.string.proprietor_yn);
                }else{
                    Intent intent=new Intent();
                    intent.setClass(mActivity, ServiceAdd.class);
                    intent.putExtra("serviceId",groupService.getId());
                    intent.putExtra("serviceName",groupService.getServiceName());
                    mActivity.startActivity(intent);
                }

            }
        });
        return convertView;
    }
    static class ViewHolder{
        @InjectView(R.id.tv_service_submit)
        TextView mServiceSubmit;
        @InjectView(R.id.iv_service_img)
        CircleImageView mServiceImg;
        @InjectView(R.id.tv_service_name)
        TextView mServiceName;
        @InjectView(R.id.ll_service)
        LinearLayout llService;
        ViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }

}
