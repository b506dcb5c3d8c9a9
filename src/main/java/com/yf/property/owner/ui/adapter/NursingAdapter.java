/*
 * Lists elder-care articles with a thumbnail, title and date per row. setData replaces the list
 * and redraws. getView reuses the cached holder and shows the default picture when an article has
 * no image URL. Otherwise it loads the URL through Arad's image loader, with the same picture as
 * placeholder, then sets the title and formatted creation date.
 */
package com.yf.property.owner.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.Arad;
import com.beanu.arad.utils.AndroidUtil;
import com.yf.property.owner.R;
import com.yf.property.owner.ui.model.Article;

import java.util.List;

/**
 * 养老文章列表
 */
public class NursingAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<Article> mData;

    public NursingAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setData(List<Article> mData) {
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_nursing, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Article article = mData.get(position);
        // TextUtils.isEmpty treats null and "" alike, so both take the default picture. Setting it
        // explicitly also replaces whatever image a recycled row still shows.
        if (TextUtils.isEmpty(article.getImgUrl())) {
            holder.mNursingImg.setImageResource(R.drawable.yf_mr_img);
        } else {
            Arad.imageLoader.load(article.getImgUrl()).placeholder(R.drawable.yf_mr_img).into(holder.mNursingImg);
        }
        holder.mNursingTitle.setText(article.getTitle());
        // createTime is parsed as a long, so a value that is not a decimal number makes parseLong
        // throw.
        holder.mNursingTime.setText(AndroidUtil.getYearToString(Long.parseLong(article.getCreateTime())));
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_nursing_img)
        ImageView mNursingImg;
        @InjectView(R.id.tv_nursing_title)
        TextView mNursingTitle;
        @InjectView(R.id.tv_nursing_time)
        TextView mNursingTime;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
