/*
 * Binds the eight views OrderAddressAdd uses to its fields by id: the root layout, the region row
 * and its label, four text inputs and the submit label. reset sets all eight back to null.
 */
package com.yf.property.owner.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class OrderAddressAdd$$ViewInjector
{
	/**
	 * Lookups run in field order, and each one fails with the quoted field name when its id is
	 * missing. The casts assume the layout declares each id with the matching widget type.
	 */
	public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.OrderAddressAdd target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.ll_linear_layout, "field 'linearLayout'");
		target.linearLayout = (android.widget.LinearLayout) view;
		view = finder.findRequiredView(source, R.id.rl_address_city, "field 'rlAddressCity'");
		target.rlAddressCity = (android.widget.RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.tv_address_city, "field 'mAddressCity'");
		target.mAddressCity = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.et_address_detail, "field 'mAddressDetail'");
		target.mAddressDetail = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.et_address_uname, "field 'mAddressUname'");
		target.mAddressUname = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.et_address_link, "field 'mAddressLink'");
		target.mAddressLink = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.et_address_code, "field 'mAddressCode'");
		target.mAddressCode = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.tv_address_submit, "field 'mAddressSubmit'");
		target.mAddressSubmit = (android.widget.TextView) view;
	}

	/**
	 * Clears only the field references; listeners already set on the views are not touched here.
	 */
	public static void reset(com.yf.property.owner.ui.OrderAddressAdd target)
	{
		target.linearLayout = null;
		target.rlAddressCity = null;
		target.mAddressCity = null;
		target.mAddressDetail = null;
		target.mAddressUname = null;
		target.mAddressLink = null;
		target.mAddressCode = null;
		target.mAddressSubmit = null;
	}
}
