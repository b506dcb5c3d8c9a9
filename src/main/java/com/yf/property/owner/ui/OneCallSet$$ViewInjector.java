/*
 * Binds the four contact EditText fields of OneCallSet to views looked up by id in source, and
 * reset sets them back to null.
 */
package com.yf.property.owner.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class OneCallSet$$ViewInjector
{
	/**
	 * Each findRequiredView call fails, naming the quoted field, if its id is absent from source,
	 * so a layout lacking one of these ids stops injection before the later fields are set.
	 */
	public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.OneCallSet target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.et_link_man_one, "field 'linkManOne'");
		target.linkManOne = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.et_link_phone_one, "field 'linkOne'");
		target.linkOne = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.et_link_man_two, "field 'linkManTwo'");
		target.linkManTwo = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.et_link_phone_two, "field 'linkTwo'");
		target.linkTwo = (android.widget.EditText) view;
	}

	public static void reset(com.yf.property.owner.ui.OneCallSet target)
	{
		target.linkManOne = null;
		target.linkOne = null;
		target.linkManTwo = null;
		target.linkTwo = null;
	}
}
