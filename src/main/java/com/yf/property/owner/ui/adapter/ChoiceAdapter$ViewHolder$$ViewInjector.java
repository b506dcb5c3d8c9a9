/*
 * Binds the six views of a ChoiceAdapter row, one ImageView and five TextViews, to its ViewHolder,
 * and clears them again. inject requires each id in the row view and casts the view to the field's
 * type. A missing id, or a view of another type, fails at that field. reset nulls the same six
 * fields.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class ChoiceAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChoiceAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_tg_img, "field 'mTgImg'");
    target.mTgImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_tg_title, "field 'mTgTitle'");
    target.mTgTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tg_price, "field 'mTgPrice'");
    target.mTgPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tg_oldprice, "field 'mTgOldPrice'");
    target.mTgOldPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tg_time, "field 'mTgTime'");
    target.mTgTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tg_sell_num, "field 'mTgSellNum'");
    target.mTgSellNum = (TextView) view;
  }

  public static void reset(ChoiceAdapter.ViewHolder target) {
    target.mTgImg = null;
    target.mTgTitle = null;
    target.mTgPrice = null;
    target.mTgOldPrice = null;
    target.mTgTime = null;
    target.mTgSellNum = null;
  }
}
