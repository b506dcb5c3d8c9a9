/*
 * Binds the order-detail screen's views onto a MyOrderDetail instance and clears them again.
 * inject looks up each of the 18 views by its layout id through the ButterKnife finder, casts it
 * to the widget type of the matching field and stores it on the target. reset sets the same 18
 * fields back to null. The target's fields are written directly, so they must stay non-private and
 * in this package, and the ids here must match those in the activity's @InjectView annotations.
 */
package com.yf.property.owner.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class MyOrderDetail$$ViewInjector {
  /**
   * source is what the finder searches, here the activity itself when reached through
   * ButterKnife.inject(this). It must run after the layout is set, because a required view that
   * cannot be found makes the finder fail, naming the quoted field description in its message.
   */
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.MyOrderDetail target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_my_order_img, "field 'myOrderImg'");
    // The cast must match the widget declared in the layout; a view of another class there throws
    // ClassCastException at inject time rather than on first use.
    target.myOrderImg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_order_buy_name, "field 'orderBuyName'");
    target.orderBuyName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_buy_total, "field 'orderBuyTotal'");
    target.orderBuyTotal = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_buy_count, "field 'orderBuyCount'");
    target.orderBuyCount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'orderNumber'");
    target.orderNumber = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_buy_time, "field 'orderBuyTime'");
    target.orderBuyTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_buyer_address, "field 'orderBuyAddress'");
    target.orderBuyAddress = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_buyer_name, "field 'orderBuyerName'");
    target.orderBuyerName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_buyer_mobile, "field 'orderBuyMobile'");
    target.orderBuyMobile = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_pay_type, "field 'orderPayType'");
    target.orderPayType = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_detail_btn, "field 'orderDetailBtn'");
    target.orderDetailBtn = (android.widget.TextView) view;
    // Both LinearLayouts are containers whose visibility the activity switches on for orders in
    // the evaluated mode.
    view = finder.findRequiredView(source, R.id.ll_order_detail, "field 'llOrderDetail'");
    target.llOrderDetail = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_order_evaluate, "field 'orderEvaluate'");
    target.orderEvaluate = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_evaluate_content, "field 'orderEvaluateContent'");
    target.orderEvaluateContent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_img, "field 'llImg'");
    target.llImg = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_comment_one, "field 'commentOne'");
    target.commentOne = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_comment_two, "field 'commentTwo'");
    target.commentTwo = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_comment_three, "field 'commentThree'");
    target.commentThree = (android.widget.ImageView) view;
  }

  /**
   * Drops every reference that inject took, so the views can be released; any later use of these
   * fields on the target sees null.
   */
  public static void reset(com.yf.property.owner.ui.MyOrderDetail target) {
    target.myOrderImg = null;
    target.orderBuyName = null;
    target.orderBuyTotal = null;
    target.orderBuyCount = null;
    target.orderNumber = null;
    target.orderBuyTime = null;
    target.orderBuyAddress = null;
    target.orderBuyerName = null;
    target.orderBuyMobile = null;
    target.orderPayType = null;
    target.orderDetailBtn = null;
    target.llOrderDetail = null;
    target.orderEvaluate = null;
    target.orderEvaluateContent = null;
    target.llImg = null;
    target.commentOne = null;
    target.commentTwo = null;
    target.commentThree = null;
  }
}
