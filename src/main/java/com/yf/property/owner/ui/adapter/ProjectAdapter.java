/*
 * Lists the projects of one category as rows with a picture and a name. setData swaps in the list
 * and refreshes it. getView reuses a recycled row through the ViewHolder stored in its tag, then
 * fills it from the project at that position.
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
import com.yf.property.owner.R;
import com.yf.property.owner.ui.model.Project;

import java.util.List;

/**
 * 项目品鉴：某一类别的项目
 */
public class ProjectAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<Project> mData;

    public ProjectAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setData(List<Project> mData) {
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
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_project_tasting, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Project project = mData.get(position);
        // A null or empty image URL shows the default picture straight away instead of asking the
        // loader to fetch anything. Setting the default in this branch matters for recycled rows,
        // which would otherwise keep the picture of the project they showed before. A non-empty
        // URL is loaded with the same default picture as placeholder.
        if (TextUtils.isEmpty(project.getImgUrl())) {
            holder.mTastingImg.setImageResource(R.drawable.yf_mr_img);
        } else {
            Arad.imageLoader.load(project.getImgUrl()).placeholder(R.drawable.yf_mr_img).into(holder.mTastingImg);
        }
        holder.mTastingName.setText(project.getName());
        return convertView;
    }

    /**
     * Holds the row's image and name views. They are looked up once per inflated row, so getView
     * does not search the layout again when the row is reused.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_tasting_img)
        ImageView mTastingImg;
        @InjectView(R.id.tv_tasting_name)
        TextView mTastingName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
