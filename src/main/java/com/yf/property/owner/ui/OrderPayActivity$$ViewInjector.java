/*
 * Binds the ten views of OrderPayActivity to its fields by id: five summary labels, the two
 * payment rows with their state icons, and the submit label. reset sets each of them to null.
 */
package com.yf.property.owner.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class OrderPayActivity$$ViewInjector
{
	/**
	 * Each lookup fails, naming the quoted field, when its id is absent. Each cast needs the
	 * layout to declare that id with the matching widget class: payWx and payZfb must be
	 * RelativeLayouts and their state markers ImageViews.
	 */
	public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.OrderPayActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.tv_pay_name, "field 'mPayName'");
		target.mPayName = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'mPayPrice'");
		target.mPayPrice = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.tv_pay_number, "field 'mPayNumber'");
		target.mPayNumber = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.tv_pay_address, "field 'mPayAddress'");
		target.mPayAddress = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.tv_pay_total, "field 'mPayTotal'");
		target.mPayTotal = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.rl_pay_wx, "field 'payWx'");
		target.payWx = (android.widget.RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.iv_pay_wx_state, "field 'payWxState'");
		target.payWxState = (android.widget.ImageView) view;
		view = finder.findRequiredView(source, R.id.rl_pay_zfb, "field 'payZfb'");
		target.payZfb = (android.widget.RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.iv_pay_zfb_state, "field 'payZfbState'");
		target.payZfbState = (android.widget.ImageView) view;
		view = finder.findRequiredView(source, R.id.tv_pay_submit, "field 'mPaySubmit'");
		target.mPaySubmit = (android.widget.TextView) view;
	}

	/**
	 * Clears the references only, in the same order they were bound.
	 */
	public static void reset(com.yf.property.owner.ui.OrderPayActivity target)
	{
		target.mPayName = null;
		target.mPayPrice = null;
		target.mPayNumber = null;
		target.mPayAddress = null;
		target.mPayTotal = null;
		target.payWx = null;
		target.payWxState = null;
		target.payZfb = null;
		target.payZfbState = null;
		target.mPaySubmit = null;
	}
}
