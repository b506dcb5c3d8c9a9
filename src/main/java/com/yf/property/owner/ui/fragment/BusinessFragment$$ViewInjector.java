/*
 * Binds the twenty view fields of BusinessFragment to views looked up by resource id in a source,
 * and later clears them. ButterKnife.inject calls inject once the fragment's layout is inflated.
 * reset sets the same fields back to null so the fragment stops holding views it no longer shows.
 * Both methods have to name the same fields, or a field would keep a stale view.
 */
package com.yf.property.owner.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;
import com.yf.property.owner.view.NoScrollListview;

public class BusinessFragment$$ViewInjector {
  /**
   * Each id is looked up in source through the finder, and the result is cast to the field's
   * declared type. findRequiredView treats every id as mandatory: a missing id fails at once with
   * the quoted field description, and a view of another class fails at its cast. So
   * fragment_business has to contain all twenty ids with matching view classes. Each assignment
   * stands alone, so the order of lookups does not matter.
   */
  public static void inject(ButterKnife.Finder finder, final  com.yf.property.owner.ui.fragment.BusinessFragment target, Object source) {
    // A single variable is reused for every lookup; it only carries each result to the next cast.
    View view;
    view = finder.findRequiredView(source, R.id.ll_product_list, "field 'linearLayout'");
    target.linearLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tool_bar_left, "field 'leftButton'");
    target.leftButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tool_bar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_down, "field 'down'");
    target.down = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tool_bar_right, "field 'rightButton'");
    target.rightButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.viewGroup, "field 'group'");
    target.group = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.ll_business_food, "field 'businessFood'");
    target.businessFood = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_food, "field 'food'");
    target.food = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_business_film, "field 'businessFilm'");
    target.businessFilm = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_car, "field 'car'");
    target.car = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_business_hotel, "field 'businessHotel'");
    target.businessHotel = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_shoping, "field 'shoping'");
    target.shoping = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_business_entertainment, "field 'businessEntertainment'");
    target.businessEntertainment = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_entertainment, "field 'entertainment'");
    target.entertainment = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_business_life, "field 'businessLife'");
    target.businessLife = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_life, "field 'life'");
    target.life = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_business_all, "field 'businessAll'");
    target.businessAll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_business_more, "field 'mBusinessMore'");
    target.mBusinessMore = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_business_list, "field 'mBusinessListView'");
    target.mBusinessListView = (NoScrollListview) view;
  }

  /**
   * Nulls the same twenty fields that inject assigns and does no lookups, so it needs nothing from
   * the layout.
   */
  public static void reset(com.yf.property.owner.ui.fragment.BusinessFragment target) {
    target.linearLayout = null;
    target.leftButton = null;
    target.toolbarTitle = null;
    target.down = null;
    target.rightButton = null;
    target.mViewPager = null;
    target.group = null;
    target.businessFood = null;
    target.food = null;
    target.businessFilm = null;
    target.car = null;
    target.businessHotel = null;
    target.shoping = null;
    target.businessEntertainment = null;
    target.entertainment = null;
    target.businessLife = null;
    target.life = null;
    target.businessAll = null;
    target.mBusinessMore = null;
    target.mBusinessListView = null;
  }
}
