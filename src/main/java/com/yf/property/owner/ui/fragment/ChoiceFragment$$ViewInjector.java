/*
 * Binds the ten view fields of ChoiceFragment from an inflated layout and clears them again.
 * inject looks up each id through the ButterKnife finder and casts the result to the field's
 * declared type. reset sets the same ten fields back to null.
 */
package com.yf.property.owner.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;
import com.yf.property.owner.view.NoScrollListview;

public class ChoiceFragment$$ViewInjector {
    /**
     * Each lookup is required, so the finder reports a missing id instead of leaving the field
     * null. The quoted string names the field in that report. The cast assumes the layout declares
     * that id with a matching view class.
     */
    public static void inject(ButterKnife.Finder finder, final ChoiceFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tool_bar_left, "field 'leftButton'");
        target.leftButton = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tool_bar_title, "field 'toolbarTitle'");
        target.toolbarTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.fragment_down, "field 'fragmentDown'");
        target.fragmentDown = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tool_bar_right, "field 'rightButton'");
        target.rightButton = (ImageView) view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.viewGroup, "field 'group'");
        target.group = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.iv_characteristic_service, "field 'mService'");
        target.mService = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_project_appraisal, "field 'mAppraisal'");
        target.mAppraisal = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_tg_more, "field 'mTgMore'");
        target.mTgMore = (TextView) view;
        view = finder.findRequiredView(source, R.id.lv_tg_list, "field 'mTgListView'");
        target.mTgListView = (NoScrollListview) view;
    }

    /**
     * Nulls the fields in the same order inject fills them, so the fragment keeps no references to
     * the views of a layout it no longer shows.
     */
    public static void reset(ChoiceFragment target) {
        target.leftButton = null;
        target.toolbarTitle = null;
        target.fragmentDown = null;
        target.rightButton = null;
        target.mViewPager = null;
        target.group = null;
        target.mService = null;
        target.mAppraisal = null;
        target.mTgMore = null;
        target.mTgListView = null;
    }
}
