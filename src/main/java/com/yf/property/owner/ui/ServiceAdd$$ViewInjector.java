/*
 * Binds the five views of the service booking form to ServiceAdd by resource id, and nulls them in
 * reset. Each lookup names its field for the error raised when the id is missing. Each cast fails
 * if the class does not match; for example, the requirement and remarks ids must point at EditText
 * widgets even though their ids begin with tv_.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class ServiceAdd$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.ServiceAdd target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_linear, "field 'linear_layout'");
    target.linear_layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_service_time, "field 'mServiceTime'");
    target.mServiceTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_service_project, "field 'mServiceProject'");
    target.mServiceProject = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_service_requirement, "field 'mServiceRequirement'");
    target.mServiceRequirement = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_service_remarks, "field 'mServiceRemarks'");
    target.mServiceRemarks = (EditText) view;
  }

  public static void reset(com.yf.property.owner.ui.ServiceAdd target) {
    target.linear_layout = null;
    target.mServiceTime = null;
    target.mServiceProject = null;
    target.mServiceRequirement = null;
    target.mServiceRemarks = null;
  }
}
