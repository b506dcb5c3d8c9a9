/*
 * Binds the three text views of the agreement screen into the fields of AgreementActivity by
 * resource id, and clears them again in reset. findRequiredView uses the quoted field name when a
 * required id cannot be found in source.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class AgreementActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AgreementActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dictionary, "field 'myDictionary'");
    target.myDictionary = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_disagree, "field 'myDisagree'");
    target.myDisagree = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'myAgree'");
    target.myAgree = (TextView) view;
  }

  /**
   * Nulls every field that inject set, so the activity stops holding those views after reset.
   */
  public static void reset(AgreementActivity target) {
    target.myDictionary = null;
    target.myDisagree = null;
    target.myAgree = null;
  }
}
