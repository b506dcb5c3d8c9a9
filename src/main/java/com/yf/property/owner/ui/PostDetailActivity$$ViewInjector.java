/*
 * Binds the three views that PostDetailActivity annotates to their layout ids. inject looks each
 * id up through the finder and assigns the cast view to the matching field. reset sets those same
 * fields back to null.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yf.property.owner.R;

public class PostDetailActivity$$ViewInjector {
  /**
   * Each lookup is "required", so if an id is absent from source the finder fails and the field is
   * not left null. The string names the field in that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final PostDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.et_post_talk, "field 'mPostTalk'");
    target.mPostTalk = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_post_send_button, "field 'mPostSendButton'");
    target.mPostSendButton = (TextView) view;
  }

  /**
   * Clears every field that inject sets, so the activity holds no view references after an unbind.
   */
  public static void reset(PostDetailActivity target) {
    target.mPullToRefreshListView = null;
    target.mPostTalk = null;
    target.mPostSendButton = null;
  }
}
