/*
 * Lists ChoiceGroup products in a ListView. Each row shows either a money price with a
 * struck-through original price or a points price. setData stores the list and refreshes the view.
 * getView reuses rows through the ViewHolder held in each row's tag, then fills the picture,
 * title, price, end time and sales count from the item at that position. Each shown view is set
 * again on every bind, so a recycled row does not display the previous item's values.
 */
package com.yf.property.owner.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;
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
import com.yf.property.owner.ui.fragment.ChoiceFragment;
import com.yf.property.owner.ui.model.ChoiceGroup;

import java.util.List;

public class ChoiceAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<ChoiceGroup> mData;
    private ChoiceFragment choiceFragment;

    public ChoiceAdapter(Activity act){
        mActivity = act;
    }
    public ChoiceAdapter(Activity act,ChoiceFragment fra){
        mActivity = act;
        choiceFragment = fra;
    }
    public void setData(List<ChoiceGroup> data){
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
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_choice, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // mData is non-null here, because getCount returns 0 when it is null, so the list asks for
        // no rows in that case.
        ChoiceGroup choiceGroup = mData.get(position);

        // A null or empty URL shows the default image directly. Otherwise the loader uses the same
        // image as a placeholder until the picture arrives. Setting the image in both branches
        // replaces a recycled row's old picture.
        if(choiceGroup.getListPicUrl()!=null && !choiceGroup.getListPicUrl().equals("")) {
            Arad.imageLoader.load(choiceGroup.getListPicUrl()).placeholder(R.drawable.yf_mr_img).into(holder.mTgImg);
        }else{
            holder.mTgImg.setImageResource(R.drawable.yf_mr_img);
        }
        holder.mTgTitle.setText(choiceGroup.getProductName());//商品名称
        // Sell type "0" is a money sale. For example, a selling price of 9.9 and an original price
        // of 19.9 show ￥9.9 and a struck-through 原价￥19.9. Any other type shows the required points
        // and hides the original price.
        if (choiceGroup.getSellType().equals("0")){
            holder.mTgPrice.setText("￥"+ choiceGroup.getSellingPrice());
            holder.mTgOldPrice.setText("原价￥"+ choiceGroup.getOriginalPrice());
            // setFlags replaces the paint's flags with the strike-through flag alone; it does not
            // add to the existing flags.
            holder.mTgOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
            // Made visible again because a recycled row may have been hidden by the points branch.
            holder.mTgOldPrice.setVisibility(View.VISIBLE);
        }else{
            holder.mTgPrice.setText("所需积分:"+ choiceGroup.getRequiredPoint());
            holder.mTgOldPrice.setVisibility(View.GONE);
        }

        holder.mTgTime.setText(choiceGroup.getOverTime());
        // The sales count follows the 已售 label; for example, 12 shows 已售12.
        holder.mTgSellNum.setText("已售"+choiceGroup.getSalesVolume());
        return convertView;
    }

    static class ViewHolder{
        @InjectView(R.id.iv_tg_img)
        ImageView mTgImg;
        @InjectView(R.id.tv_tg_title)
        TextView mTgTitle;
        @InjectView(R.id.tv_tg_price)
        TextView mTgPrice;
        @InjectView(R.id.tv_tg_oldprice)
        TextView mTgOldPrice;
        @InjectView(R.id.tv_tg_time)
        TextView mTgTime;
        @InjectView(R.id.tv_tg_sell_num)
        TextView mTgSellNum;

        /**
         * Called only for rows that have just been inflated. Reused rows get their holder back
         * from the tag.
         */
        ViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }
}
