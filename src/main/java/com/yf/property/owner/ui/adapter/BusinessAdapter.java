/*
 * An adapter for a business list where each row shows a picture, the company name and the address,
 * reusing row views through a ViewHolder. setData replaces the list as a whole and redraws the
 * rows; until then the adapter is empty. Pictures load from each business's list URL. A default
 * image serves as the placeholder and as the fallback when no URL is given.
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
import com.yf.property.owner.R;
import com.yf.property.owner.ui.fragment.BusinessFragment;
import com.yf.property.owner.ui.model.Business;

import java.util.List;

/**
 * 商家列表：图片、名称、地址
 */
public class BusinessAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<Business> mData;
    private BusinessFragment businessFragment;

    public BusinessAdapter(Activity act){
        mActivity = act;
    }
    /**
     * This constructor also keeps a BusinessFragment reference; the other constructor leaves it
     * null.
     */
    public BusinessAdapter(Activity act, BusinessFragment fra){
        mActivity = act;
        businessFragment = fra;
    }
    public void setData(List<Business> data){
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0, so clicks must be resolved by position
        // against the caller's own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_business, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        Business business = mData.get(position);
        // Null and empty URLs both take the else branch. Setting the default image there stops a
        // recycled row from showing the previous business's picture.
        if(business.getListPicUrl()!=null && !business.getListPicUrl().equals("")) {
            Arad.imageLoader.load(business.getListPicUrl()).placeholder(R.drawable.yf_mr_img).into(holder.mBusinessImg);
        }else{
            holder.mBusinessImg.setImageResource(R.drawable.yf_mr_img);
        }
        holder.mBusinessName.setText(business.getCompanyName());//商家名称
        holder.mBusinessAddress.setText(business.getAddress());//地址
        return convertView;
    }

    static class ViewHolder{
        @InjectView(R.id.iv_business_img)
        ImageView mBusinessImg;
        @InjectView(R.id.tv_business_name)
        TextView mBusinessName;
        @InjectView(R.id.tv_business_address)
        TextView mBusinessAddress;

        ViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }
}
