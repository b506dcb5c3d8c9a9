/*
 * Fills a list of buyer evaluations, one row each, with the buyer name, a formatted time, a
 * satisfied or not satisfied label, the comment text and up to three thumbnails. setData replaces
 * the list and asks for a redraw. getView then reads entries by position and fills a recycled or
 * freshly inflated row through its ViewHolder. Tapping a thumbnail opens SpaceImageDetailActivity
 * with the thumbnail's screen position, its size and the full image address, with the window
 * transition switched off.
 */
package com.yf.property.owner.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.Arad;
import com.beanu.arad.utils.AndroidUtil;
import com.yf.property.owner.R;
import com.yf.property.owner.ui.SpaceImageDetailActivity;
import com.yf.property.owner.ui.model.Evaluation;

import java.util.List;

public class ChoiceCommentAdapter extends BaseAdapter {

    /**
     * An Activity is needed here and not just any Context, because it both inflates rows and
     * starts the image viewer with overridePendingTransition.
     */
    private Activity mActivity;

    /**
     * Null until setData is called, and getCount treats that as an empty list.
     */
    private List<Evaluation> mData;

    public ChoiceCommentAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Swaps in the whole list and triggers a redraw, so a caller that adds items must pass the
     * complete list.
     */
    public void setData(List<Evaluation> data) {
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
     * Caches the row's child views so a recycled row skips the id lookups; one holder is stored as
     * the tag of each inflated row.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_buyer_name)
        TextView mBuyerName;
        @InjectView(R.id.tv_comment_time)
        TextView mCommentTime;
        @InjectView(R.id.tv_buyer_satisfy_yes)
        TextView mSatisfyYes;
        @InjectView(R.id.tv_comment_content)
        TextView mCommentContent;
        @InjectView(R.id.ll_img)
        LinearLayout llImg;
        @InjectView(R.id.iv_comment_one)
        ImageView commentOne;
        @InjectView(R.id.iv_comment_two)
        ImageView commentTwo;
        @InjectView(R.id.iv_comment_three)
        ImageView commentThree;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        final ViewHolder holder;

        if (convertView == null) {
            // Inflating against the parent without attaching gives the row the list's layout
            // parameters and leaves adding it to the list.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_choice_comment, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Evaluation evaluation = mData.get(i);
        holder.mBuyerName.setText(evaluation.getUserName());
        // createTime must be a decimal number in text form; a value Long.parseLong cannot read
        // throws NumberFormatException.
        holder.mCommentTime.setText(AndroidUtil.getDateToString(Long.parseLong(evaluation.getCreateTime())));
        // Only level "0" counts as not satisfied; any other level, for example "1", shows the
        // satisfied label.
        if (evaluation.getLevel().equals("0")) {
            holder.mSatisfyYes.setText("不满意");
        } else {
            holder.mSatisfyYes.setText("满意");
        }
        holder.mCommentContent.setText(evaluation.getContent());

        // Every branch below sets the visibility of each image view, so a recycled row never shows
        // thumbnails from an earlier evaluation.
        if (evaluation.getEvaluationPicSubList() != null) {

            // One Intent is shared by all three click listeners of this row; each click writes the
            // position, size and address extras again before starting the activity, so a later
            // click overwrites the earlier values.
            final Intent intent = new Intent();
            intent.setClass(mActivity, SpaceImageDetailActivity.class);

            if (evaluation.getEvaluationPicSubList().size() > 0) {
                holder.llImg.setVisibility(View.VISIBLE);
                holder.commentOne.setVisibility(View.VISIBLE);
                // The compressed image fills the thumbnail, while the original image address is
                // only passed on when it is clicked.
                Arad.imageLoader.load(evaluation.getEvaluationPicSubList().get(0).getZipImg())
                        .placeholder(R.drawable.yf_mr_img).into(holder.commentOne);

                holder.commentOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position and size are read at click time, not at bind time, because the
                        // row may have scrolled or been laid out again since it was bound.
                        int[] location = new int[2];
                        holder.commentOne.getLocationOnScreen(location);
                        intent.putExtra("locationX", location[0]);
                        intent.putExtra("locationY", location[1]);

                        intent.putExtra("width", holder.commentOne.getWidth());
                        intent.putExtra("height", holder.commentOne.getHeight());

                        intent.putExtra("imgUrl", evaluation.getEvaluationPicSubList().get(0).getOriginalImg());

                        mActivity.startActivity(intent);
                        // Passing 0 for both animations turns off the default activity transition.
                        mActivity.overridePendingTransition(0, 0);
                    }
                });
            } else {
                holder.llImg.setVisibility(View.GONE);
                holder.commentOne.setVisibility(View.GONE);
            }

            // With two pictures the first two thumbnails show and the third is hidden; with five
            // pictures still only three show.
            if (evaluation.getEvaluationPicSubList().size() > 1) {
                holder.commentTwo.setVisibility(View.VISIBLE);
                Arad.imageLoader.load(evaluation.getEvaluationPicSubList().get(1).getZipImg())
                        .placeholder(R.drawable.yf_mr_img).into(holder.commentTwo);

                holder.commentTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int[] location = new int[2];
                        holder.commentTwo.getLocationOnScreen(location);
                        intent.putExtra("locationX", location[0]);
                        intent.putExtra("locationY", location[1]);

                        intent.putExtra("width", holder.commentTwo.getWidth());
                        intent.putExtra("height", holder.commentTwo.getHeight());

                        intent.putExtra("imgUrl", evaluation.getEvaluationPicSubList().get(1).getOriginalImg());

                        mActivity.startActivity(intent);
                        mActivity.overridePendingTransition(0, 0);
                    }
                });
            } else {
                holder.commentTwo.setVisibility(View.GONE);
            }

            if (evaluation.getEvaluationPicSubList().size() > 2) {
                holder.commentThree.setVisibility(View.VISIBLE);
                Arad.imageLoader.load(evaluation.getEvaluationPicSubList().get(2).getZipImg())
                        .placeholder(R.drawable.yf_mr_img).into(holder.commentThree);
                holder.commentThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int[] location = new int[2];
                        holder.commentThree.getLocationOnScreen(location);
                        intent.putExtra("locationX", location[0]);
                        intent.putExtra("locationY", location[1]);

                        intent.putExtra("width", holder.commentThree.getWidth());
                        intent.putExtra("height", holder.commentThree.getHeight());

                        intent.putExtra("imgUrl", evaluation.getEvaluationPicSubList().get(2).getOriginalImg());

                        mActivity.startActivity(intent);
                        mActivity.overridePendingTransition(0, 0);
                    }
                });
            } else {
                holder.commentThree.setVisibility(View.GONE);
            }
        } else {
            // A null picture list hides the whole image strip and all three thumbnails.
            holder.llImg.setVisibility(View.GONE);
            holder.commentOne.setVisibility(View.GONE);
            holder.commentTwo.setVisibility(View.GONE);
            holder.commentThree.setVisibility(View.GONE);
        }


        return convertView;
    }
}
