/*
 * Lists the goods a user has collected, showing a picture, a name and either a points cost or a
 * selling price next to a struck-through original price. setData replaces the list and triggers a
 * redraw. getView then reuses or inflates a row, keeps its child views in a ViewHolder tag and
 * fills them from the Collect at that position.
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
import com.yf.property.owner.ui.fragment.CollectGoodsFragment;
import com.yf.property.owner.ui.model.Collect;

import java.util.List;

public class CollectGoodsAdapter extends BaseAdapter {

    private Activity mActivity;
    /**
     * Null until setData is called, and getCount then reports zero rows.
     */
    private List<Collect> mData;
    private CollectGoodsFragment fragment;

    public CollectGoodsAdapter(Activity activity, CollectGoodsFragment fragment) {
        this.mActivity = activity;
        this.fragment = fragment;
    }

    public void setData(List<Collect> data) {
        this.mData = data;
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

    /**
     * Holds the row's child views so recycled rows skip the id lookups; it is stored as the tag of
     * the row it was built for.
     */
    static class ViewHolder {

        @InjectView(R.id.img_collect)
        ImageView myCollectImg;
        @InjectView(R.id.tv_collect_name)
        TextView myCollectName;
        @InjectView(R.id.tv_tg_price)
        TextView myTgPrice;
        @InjectView(R.id.tv_tg_oldprice)
        TextView myTgOldPrice;
        @InjectView(R.id.tv_collect_cancel)
        TextView myCollectCancel;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_my_collect_goods, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Collect collect = mData.get(position);
        // A null or empty address sets the placeholder image directly instead of starting a load.
        if (collect.getListPicUrl() != null && !collect.getListPicUrl().equals("")) {
            Arad.imageLoader.load(collect.getListPicUrl()).placeholder(R.drawable.yf_mr_img).into(holder.myCollectImg);
        } else {
            holder.myCollectImg.setImageResource(R.drawable.yf_mr_img);
        }

        holder.myCollectName.setText(collect.getProductName());

        // Sell type "1" marks goods bought with points: only the points line shows and the
        // original-price line is hidden. Any other or null type shows money prices.
        if (collect.getSellType() != null && collect.getSellType().equals("1")) {
            holder.myTgPrice.setText("所需积分:"+collect.getRequiredPoint());
            holder.myTgOldPrice.setVisibility(View.GONE);
        } else {
            holder.myTgPrice.setText("￥" + collect.getSellingPrice());
            holder.myTgOldPrice.setText("原价￥" + collect.getOriginalPrice());
            holder.myTgOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Visibility is set in both branches, so a recycled row that last showed a points item
            // shows the original price again.
            holder.myTgOldPrice.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
