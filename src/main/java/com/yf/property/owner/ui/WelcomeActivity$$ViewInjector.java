/*
 * Binds WelcomeActivity's imgWelcome to the required view img_welcome and casts it to ImageView.
 * reset clears the field to null.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class WelcomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WelcomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_welcome, "field 'imgWelcome'");
    target.imgWelcome = (ImageView) view;
  }

  public static void reset(WelcomeActivity target) {
    target.imgWelcome = null;
  }
}
