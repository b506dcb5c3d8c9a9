/*
 * Binds the choice-name text view of a BusinessChoiceAdapter row holder for ButterKnife. inject
 * fails with the quoted field name when R.id.tv_choice_name is absent, and reset clears the field.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class BusinessChoiceAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BusinessChoiceAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_choice_name, "field 'mChoiceName'");
    target.mChoiceName = (TextView) view;
  }

  public static void reset(BusinessChoiceAdapter.ViewHolder target) {
    target.mChoiceName = null;
  }
}
