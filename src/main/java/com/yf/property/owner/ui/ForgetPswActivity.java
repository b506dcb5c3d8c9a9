/*
 * Checks a phone number by SMS code before moving to password reset. The send-code tap asks
 * LoginDao for a code, and onRequestSuccess with code 2 stores the returned code in authCode. The
 * toolbar confirm compares the typed code with authCode and, on a match, opens ResetPswActivity
 * with the mobile number. The code must therefore be requested and returned before confirm can
 * succeed.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.LoginDao;

public class ForgetPswActivity extends MyTooBarActivity{

    @InjectView(R.id.et_forget_mobile)
    EditText forgetMobile;
    @InjectView(R.id.tv_send_code)
    TextView sendCode;
    @InjectView(R.id.et_forget_code)
    EditText forgetCode;

    LoginDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forget_psw);

        ButterKnife.inject(this);

        // LoginDao gets this activity for its callbacks and the application context.
        dao = new LoginDao(this,getApplicationContext());

        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(forgetMobile.getText().toString().trim())) {
                    MessageUtils.showShortToast(ForgetPswActivity.this,"请输入手机号");
                }else {
                    // Only a non-blank, trimmed number is sent. The reply comes back through
                    // onRequestSuccess.
                    dao.getAuthCode(forgetMobile.getText().toString().trim());
                }
            }
        });

    }

    /**
     * Stays null until request 2 succeeds. Until then, the confirm check always fails, because
     * equals(null) is false.
     */
    String authCode;

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);

        if (requestCode==2) {
            authCode=dao.getAuthCodesub();
        }

    }

    @Override
    public String setupToolBarTitle() {
        return "忘记密码";
    }

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        leftButton.setImageResource(R.drawable.toolbar_back);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }

    @Override
    public boolean setupToolBarRightText(TextView mRightText) {
        mRightText.setText("确认");
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(forgetMobile.getText().toString().trim())) {
                    MessageUtils.showShortToast(ForgetPswActivity.this,"请输入手机号");
                }else if (!forgetCode.getText().toString().trim().equals(authCode)) {
                    MessageUtils.showShortToast(ForgetPswActivity.this,"验证码不正确");
                }else {
                    Intent intent=new Intent();
                    intent.setClass(ForgetPswActivity.this,ResetPswActivity.class);
                    intent.putExtra("mobile",forgetMobile.getText().toString().trim());
                    startActivity(intent);
                }

            }
        });
        return true;
    }
}
