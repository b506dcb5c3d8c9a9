/*
 * Wires an EnsureDialog to its layout: inject looks up four views by id in the source, casts them
 * into the dialog's fields, and attaches click handlers to both buttons; reset clears those fields
 * again.
 */
package com.yf.property.owner.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.yf.property.owner.R;

public class EnsureDialog$$ViewInjector {
  /**
   * Each lookup is required, so a layout lacking any of these ids fails here with the quoted field
   * description rather than leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final EnsureDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'setCancelBtn'");
    target.mCancelBtn = (Button) view;
    // The debouncing listener drops rapid repeat clicks, so one tap runs setCancelBtn once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setCancelBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn' and method 'setOkBtn'");
    target.mOkBtn = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOkBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_layout, "field 'mDialogLayout'");
    target.mDialogLayout = (LinearLayout) view;
  }

  public static void reset(EnsureDialog target) {
    target.mContent = null;
    target.mCancelBtn = null;
    target.mOkBtn = null;
    target.mDialogLayout = null;
  }
}
