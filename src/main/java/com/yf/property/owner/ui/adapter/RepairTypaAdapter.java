/*
 * Shows repair kinds as a multiple-choice list in which each tap toggles one row. Selected rows
 * are kept as a list of positions. getView draws those rows with the highlighted background and
 * white text, and getNameList turns them back into Kind objects. changeState only edits the
 * position list, so the caller must call notifyDataSetChanged to show the change.
 */
package com.yf.property.owner.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.yf.property.owner.R;
import com.yf.property.owner.ui.model.Kind;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修类型的选择（可多选）：点一次选中，再点取消
 */
public class RepairTypaAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<Kind> mData;
    // 选中的位置
    private List<Integer> selected = new ArrayList<Integer>();

    public RepairTypaAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Clears the selection along with the new data, because the stored positions point into the
     * old list.
     */
    public void setData(List<Kind> mData) {
        this.mData = mData;
        selected.clear();
        notifyDataSetChanged();
    }

    /**
     * 切换position的选中状态
     */
    public void changeState(int position) {
        if (selected.contains(position)) {
            // Integer.valueOf makes remove drop the matching value rather than the entry at that
            // index. For example, with selected [1, 4], toggling 1 must leave [4], while remove(1)
            // as an index would leave [1].
            selected.remove(Integer.valueOf(position));
        } else {
            selected.add(position);
        }
    }

    /**
     * 选中的类型，按列表中的顺序
     */
    public ArrayList<Kind> getNameList() {
        ArrayList<Kind> list = new ArrayList<Kind>();
        // Walks positions in list order, not in tap order, so taps on rows 3 then 0 give the kinds
        // at 0 and 3. An empty selection or null data gives an empty list.
        for (int i = 0; i < getCount(); i++) {
            if (selected.contains(i)) {
                list.add(mData.get(i));
            }
        }
        return list;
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
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_repair_type, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.mKindName.setText(mData.get(position).getKindName());
        if (selected.contains(position)) {
            vh.mKindName.setBackgroundResource(R.drawable.btn_shap);
            vh.mKindName.setTextColor(mActivity.getResources().getColor(R.color.white));
        } else {
            vh.mKindName.setBackgroundResource(R.drawable.edit_shap);
            vh.mKindName.setTextColor(mActivity.getResources().getColor(R.color.text_hui6));
        }
        return convertView;
    }

    static class ViewHolder {
        //类型名称
        @InjectView(R.id.tv_kind_name)
        TextView mKindName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
