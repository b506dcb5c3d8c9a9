/*
 * Shows the replies under a post, one row per PostReply: avatar, author, an optional "reply to"
 * name, time and content. setData replaces the list, and getView recycles rows through ViewHolder.
 * The add icon on each row posts a TALK message with the row position to the Handler given to the
 * constructor.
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
import com.beanu.arad.utils.AndroidUtil;
import com.yf.property.owner.R;
import com.yf.property.owner.ui.PostDetailActivity;
import com.yf.property.owner.ui.model.PostReply;
import com.yf.property.owner.view.CircleImageView;

import java.util.List;

public class PostTalkAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<PostReply> mData;
    /**
     * Receives the TALK message when a row's add icon is tapped.
     */
    private Handler handler;

    public PostTalkAdapter(Activity mActivity, Handler handler) {
        this.mActivity = mActivity;
        this.handler = handler;

    }

    /**
     * The list is stored by reference, and null gives zero rows.
     */
    public void setData(List<PostReply> mData) {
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
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_post_talk, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        PostReply postReply = mData.get(position);
        // The image loader is used only for a non-empty URL. It shows the default image while the
        // picture loads.
        if (postReply.getImgUrl() != null && !postReply.getImgUrl().equals("")) {
            Arad.imageLoader.load(postReply.getImgUrl()).placeholder(R.drawable.yf_mr_img).into(vh.mHeadLogo);
        }else {
            // Setting the default image explicitly keeps a recycled row from showing the previous
            // reply's avatar.
            vh.mHeadLogo.setImageResource(R.drawable.yf_mr_img);
        }
        vh.mTalkName.setText(postReply.getMemberName());
        // A null receiver hides both the reply label and the name. An empty string still shows
        // them with no name.
        if (postReply.getReceiverName() != null) {
            vh.mTalkHf.setVisibility(View.VISIBLE);
            vh.mTalkOldName.setVisibility(View.VISIBLE);
            vh.mTalkOldName.setText(postReply.getReceiverName());
        } else {
            vh.mTalkHf.setVisibility(View.GONE);
            vh.mTalkOldName.setVisibility(View.GONE);
        }

        // createTime must parse as a long, or binding the row throws.
        vh.mTalkTime.setText(AndroidUtil.getDateToString(Long.parseLong(postReply.getCreateTime())));
        vh.mTalkContent.setText(postReply.getReplyContent());
        vh.mTalkAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // arg1 is the row position and arg2 is 0, so the Handler has to look the reply up
                // by position.
                handler.obtainMessage(PostDetailActivity.TALK, position, 0).sendToTarget();
            }
        });

        return convertView;
    }

    /**
     * Holds the eight row widgets and is stored as the row's tag for reuse.
     */
    static class ViewHolder {
        //新
        @InjectView(R.id.tv_talk_new)
        TextView mTalkNew;
        //头像
        @InjectView(R.id.iv_talk_head_logo)
        CircleImageView mHeadLogo;
        //名字
        @InjectView(R.id.tv_talk_name)
        TextView mTalkName;
        //回复
        @InjectView(R.id.tv_hf)
        TextView mTalkHf;
        //被回复人名字
        @InjectView(R.id.tv_talk_old_name)
        TextView mTalkOldName;
        //时间
        @InjectView(R.id.tv_talk_time)
        TextView mTalkTime;
        //回复内容
        @InjectView(R.id.tv_talk_content)
        TextView mTalkContent;
        //添加跟帖
        @InjectView(R.id.iv_talk_add)
        ImageView mTalkAdd;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
