/*
 * Base activity for screens with a title bar. After a subclass's onCreate has set its layout,
 * onPostCreate finds the bar and passes its title, left image and right text to hooks the subclass
 * can override. It also owns one progress dialog, created on first use, and implements the network
 * callbacks: on failure it hides the dialog and shows the error message as a toast.
 */
package com.yf.property.owner.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;

/**
 * 带标题栏的Activity：布局中含标题栏（layout/toolbar）时，由子类的setupToolBarTitle、
 * setupToolBarLeftButton、setupToolBarRightText填写
 */
public class MyTooBarActivity extends FragmentActivity implements INetResult {

    private ProgressDialog progress;

    /** 标题栏在onCreate之后填写，子类此时已读取其参数 */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View bar = findViewById(R.id.tool_bar);
        // A layout without the bar skips all three hooks.
        if (bar == null) {
            return;
        }
        String text = setupToolBarTitle();
        if (text != null) {
            ((TextView) bar.findViewById(R.id.tool_bar_title)).setText(text);
        }
        // The hooks' return values are ignored here.
        setupToolBarLeftButton((ImageView) bar.findViewById(R.id.tool_bar_left));
        setupToolBarRightText((TextView) bar.findViewById(R.id.tool_bar_right));
    }

    public String setupToolBarTitle() {
        return null;
    }

    public boolean setupToolBarLeftButton(ImageView leftButton) {
        return false;
    }

    public boolean setupToolBarRightText(TextView mRightText) {
        return false;
    }

    public void showProgress(boolean show) {
        showProgressWithText(show, "请稍候");
    }

    public void showProgressWithText(boolean show, String text) {
        // Nothing is shown once the activity is finishing. The dialog is created once and reused;
        // only its message changes.
        if (show && !isFinishing()) {
            if (progress == null) {
                progress = new ProgressDialog(this);
            }
            progress.setMessage(text);
            progress.show();
        } else if (!show && progress != null) {
            progress.dismiss();
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        showProgress(false);
        MessageUtils.showShortToast(this, errorMessage);
    }

    @Override
    protected void onDestroy() {
        // Dismisses any dialog still showing before the activity goes away.
        showProgress(false);
        super.onDestroy();
    }
}
