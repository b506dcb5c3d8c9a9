/*
 * Looks up the article title, time and content views of NursingArticleActivity by id and stores
 * them in its three fields, casting each one to the field's type; reset sets all three back to
 * null.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class NursingArticleActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.NursingArticleActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_article_title, "field 'mArticleTitle'");
    target.mArticleTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_article_time, "field 'mArticleTime'");
    target.mArticleTime = (TextView) view;
    // The content view is a WebView, since the article body is HTML.
    view = finder.findRequiredView(source, R.id.wb_article_content, "field 'wv'");
    target.wv = (WebView) view;
  }

  /**
   * Nulling the fields releases the views, including the WebView.
   */
  public static void reset(com.yf.property.owner.ui.NursingArticleActivity target) {
    target.mArticleTitle = null;
    target.mArticleTime = null;
    target.wv = null;
  }
}
