/*
 * Wires a ConvenientServiceAdapter row holder to two views: the category title TextView and the
 * LinearLayout that receives company rows. Each is looked up by id and must exist, and reset sets
 * both fields back to null.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class ConvenientServiceAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ConvenientServiceAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_category_name, "field 'mCategoryName'");
    target.mCategoryName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_company_list, "field 'mCompanyList'");
    target.mCompanyList = (LinearLayout) view;
  }

  public static void reset(ConvenientServiceAdapter.ViewHolder target) {
    target.mCompanyList = null;
    target.mCategoryName = null;
  }
}
