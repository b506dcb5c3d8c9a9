/*
 * Shows community posts as rows with a thumbnail, a coloured category label, the post text, reply
 * and praise counts and a formatted time. setData swaps in the list and redraws. getView reuses or
 * inflates a row, reaches its views through a ViewHolder kept in the row's tag, and fills them
 * from the Post at that position.
 */
package com.yf.property.owner.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.Arad;
import com.yf.property.owner.R;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.ui.fragment.CommunityFragment;
import com.yf.property.owner.ui.model.Post;
import com.yf.property.owner.view.RoundAngleImageView;

import java.util.List;

public class CommunityAdapter extends BaseAdapter {

    private Activity mActivity;
    /**
     * Null until setData is called, which getCount treats as no rows.
     */
    private List<Post> mData;
    private CommunityFragment communityFragment;

    public CommunityAdapter(Activity activity, CommunityFragment fragment) {
        this.mActivity = activity;
        communityFragment = fragment;
    }

    public void setData(List<Post> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Caches the row's child views so recycled rows skip the id lookups.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_community_img)
        RoundAngleImageView mCommunityImg;
        @InjectView(R.id.tv_community_type)
        TextView mCommunityType;
        @InjectView(R.id.tv_community_title)
        TextView mCommunityTitle;
        @InjectView(R.id.tv_talk_num)
        TextView mTalkNum;
        @InjectView(R.id.tv_love_num)
        TextView mLoveNum;
        @InjectView(R.id.tv_community_time)
        TextView mCommunityTime;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflated against the parent without attaching, so the row gets the list's layout
            // parameters while the list adds the row itself.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_community, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Post post = mData.get(i);
        // A null or empty URL cancels the row's pending load and sets the placeholder directly, so a
        // recycled row never keeps the previous post's image.
        if (post.getZipImg() != null && !post.getZipImg().equals("")) {
            Arad.imageLoader.load(post.getZipImg()).placeholder(R.drawable.img_post_mr).into(holder.mCommunityImg);
        } else {
            Arad.imageLoader.cancelRequest(holder.mCommunityImg);
            holder.mCommunityImg.setImageResource(R.drawable.img_post_mr);
        }

        holder.mCommunityType.setText(post.getName());

        // The colour string must be one Color.parseColor accepts, such as "#FF8800", or it throws
        // IllegalArgumentException. A null value falls back to the community_share colour
        // resource, so a recycled row never keeps another post's colour.
        if (post.getColorValue() != null) {
            holder.mCommunityType.setBackgroundColor(Color.parseColor(post.getColorValue()));
        } else {
            holder.mCommunityType.setBackgroundResource(R.color.community_share);
        }
        holder.mCommunityTitle.setText(post.getContent());
        // Every view in the row is set on each bind, so nothing carries over from the post a
        // recycled row showed before.
        holder.mTalkNum.setText(post.getReplyNum());
        holder.mLoveNum.setText(post.getPraiseNum());

        holder.mCommunityTime.setText(AopUtils.dateTime(post.getCreateTime()));
        return convertView;
    }
}
