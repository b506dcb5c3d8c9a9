/*
 * Lists convenience-service categories, each row showing a category name above a stack of that
 * category's companies with name, address and phone. setData swaps in the category list and
 * redraws. For each row, getView reuses the cached holder, clears the company container and
 * inflates one small row per company into it. This way a reused row never keeps the companies of
 * the category it showed before.
 */
package com.yf.property.owner.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.yf.property.owner.R;
import com.yf.property.owner.ui.model.Business;
import com.yf.property.owner.ui.model.CompanyCategory;

import java.util.List;

/**
 * 便民服务：每行一个类别，下面列出该类别的公司（名称、地址、电话）
 */
public class ConvenientServiceAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<CompanyCategory> mData;

    public ConvenientServiceAdapter(Activity act){
        mActivity = act;
    }
    public void setData(List<CompanyCategory> data){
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
        if(convertView == null){
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_convenient_service, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        CompanyCategory category = mData.get(position);
        holder.mCategoryName.setText(category.getCategoryName());
        // Cleared first because a recycled row still holds the children added for its previous
        // category; without this, companies from earlier binds would pile up.
        holder.mCompanyList.removeAllViews();
        // A null company list leaves the container empty, so the row shows only the category name.
        if (category.getAroundCompanyList() != null) {
            for (Business company : category.getAroundCompanyList()) {
                // Inflated with the container as parent but not attached, so the layout params
                // suit the LinearLayout; the row is added explicitly below.
                View row = LayoutInflater.from(mActivity).inflate(R.layout.item_convenient_company, holder.mCompanyList, false);
                ((TextView) row.findViewById(R.id.tv_company_name)).setText(company.getCompanyName());
                ((TextView) row.findViewById(R.id.tv_company_address)).setText(company.getAddress());
                ((TextView) row.findViewById(R.id.tv_company_mobile)).setText(company.getMobile());
                holder.mCompanyList.addView(row);
            }
        }
        return convertView;
    }

    static class ViewHolder{
        @InjectView(R.id.tv_category_name)
        TextView mCategoryName;
        @InjectView(R.id.ll_company_list)
        LinearLayout mCompanyList;

        ViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }
}
