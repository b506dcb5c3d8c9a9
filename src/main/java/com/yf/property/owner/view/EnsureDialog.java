/*
 * Shows a message with an OK and a cancel button. The constructors only store the content,
 * optional listener and optional button labels. onCreate runs when the dialog is first shown; it
 * builds the views, binds them, sizes the layout and applies the stored text. Either button
 * forwards to the listener when one was given and then dismisses the dialog. Since the stored
 * values are read in onCreate, they must be in place before the first show.
 */
package com.yf.property.owner.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.beanu.arad.utils.AndroidUtil;
import com.yf.property.owner.R;

/**
 * 封装了确定和取消的标准对话框.
 */
public class EnsureDialog extends Dialog {

    @InjectView(R.id.content)
    TextView mContent;
    @InjectView(R.id.cancel_btn)
    Button mCancelBtn;
    @InjectView(R.id.ok_btn)
    Button mOkBtn;
    @InjectView(R.id.dialog_layout)
    LinearLayout mDialogLayout;

    private String strContent;

    private EnsureDialogButtonListener mButtonListener;

    private String okBtnText;

    private String cancelBtnText;

    /**
     * Kept for init, which measures this activity's device width to size the dialog.
     */
    private Activity mActivity;

    /**
     * @param activity : Dialog所对应的Activity
     */
    public EnsureDialog(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    /**
     * @param activity : Dialog所对应的Activity
     * @param strContent : 对话框内容
     */
    public EnsureDialog(Activity activity, String strContent) {
        super(activity);
        this.strContent = strContent;
        this.mActivity = activity;
    }

    /**
     * @param activity 　: Dialog所对应的Activity
     * @param strContent : 对话框内容
     * @param listener : 对话框的onClick监听事件
     */
    public EnsureDialog(Activity activity, String strContent,
                        EnsureDialogButtonListener listener) {
        super(activity);
        this.strContent = strContent;
        this.mButtonListener = listener;
        this.mActivity = activity;
    }

    /**
     * @param activity : Dialog所对应的Activity
     * @param strContent : 对话框内容
     * @param listener : 对话框onClick监听事件
     * @param okBtn : "确定"按钮的文字
     * @param cancelBtn : "取消"按钮的文字
     */
    public EnsureDialog(Activity activity, String strContent,
                        EnsureDialogButtonListener listener, String okBtn, String cancelBtn) {
        super(activity);
        this.strContent = strContent;
        this.mButtonListener = listener;
        this.mActivity = activity;
        this.okBtnText = okBtn;
        this.cancelBtnText = cancelBtn;
    }

    private void init() {
        // Width is four fifths of the reported device width, multiplied before dividing: 1080
        // gives 4320 / 5 = 864, and 1079 gives 4316 / 5 = 863 after truncation; height follows the
        // content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AndroidUtil.getDeviceWidth(this.mActivity) * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialogLayout.setLayoutParams(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //去除默认Title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.ensure_dialog);
        // Binding must come after setContentView, and init must follow it, since mDialogLayout is
        // null until injection.
        ButterKnife.inject(this);
        init();

        // With the one-argument constructor strContent stays null, which leaves the message empty.
        mContent.setText(strContent);

        // A null or empty label keeps the text defined in the layout.
        if (!TextUtils.isEmpty(okBtnText)) {
            mOkBtn.setText(okBtnText);
        }

        if (!TextUtils.isEmpty(cancelBtnText)) {
            mCancelBtn.setText(cancelBtnText);
        }

    }

    @OnClick(R.id.ok_btn)
    void setOkBtn() {
        if (mButtonListener != null) {
            mButtonListener.onOkClick();
        }
        // Dismissal happens whether or not a listener is set, after the listener has run.
        dismiss();
    }

    @OnClick(R.id.cancel_btn)
    void setCancelBtn() {
        if (mButtonListener != null) {
            mButtonListener.onCancelClick();
        }
        dismiss();
    }

    public interface EnsureDialogButtonListener {
        void onOkClick();

        void onCancelClick();
    }
}
