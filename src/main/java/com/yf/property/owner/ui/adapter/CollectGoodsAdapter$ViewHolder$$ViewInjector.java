/*
 * Copies the five child views of a collected-goods row, found by resource id, into the matching
 * CollectGoodsAdapter.ViewHolder fields, and clears them again.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class CollectGoodsAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required: a layout missing one of these ids makes the finder fail with the
   * quoted field name instead of leaving a field null.
   */
  public static void inject(ButterKnife.Finder finder, CollectGoodsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_collect, "field 'myCollectImg'");
    target.myCollectImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_collect_name, "field 'myCollectName'");
    target.myCollectName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tg_price, "field 'myTgPrice'");
    target.myTgPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tg_oldprice, "field 'myTgOldPrice'");
    target.myTgOldPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_collect_cancel, "field 'myCollectCancel'");
    target.myCollectCancel = (TextView) view;
  }

  /**
   * Clears each view reference that inject set.
   */
  public static void reset(CollectGoodsAdapter.ViewHolder target) {
    target.myCollectImg = null;
    target.myCollectName = null;
    target.myTgPrice = null;
    target.myTgOldPrice = null;
    target.myCollectCancel = null;
  }
}
