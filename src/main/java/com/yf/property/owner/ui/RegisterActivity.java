/*
 * First step of owner registration: collects a phone number and password, lets the user show or
 * hide the password, and sends both to LoginDao.register. The base activity calls onRequestSuccess
 * after a request; on request code 0 the trimmed phone is stored under "userName" in preferences
 * and AutRegisterActivity is opened. Views are bound in onCreate before initView attaches
 * listeners, because the listeners use the bound fields.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.Arad;
import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.LoginDao;

public class RegisterActivity extends MyTooBarActivity {

    @InjectView(R.id.et_register_phone)
    EditText myRegisterPhone;
    @InjectView(R.id.et_register_psw)
    EditText myRegisterPsw;
    @InjectView(R.id.iv_psw_on)
    ImageView pswOn;
    @InjectView(R.id.tv_register_next)
    TextView myRegisterNext;
    LoginDao dao;
    /**
     * Starts false to match the masked field; each tap on pswOn swaps the icon and transformation
     * first, then flips this flag.
     */
    private boolean pswVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Runs after setContentView so the ids can be found, and before initView, which uses the
        // injected fields.
        ButterKnife.inject(this);
        dao = new LoginDao(this, getApplicationContext());
        initView();
    }

    private void initView() {
        pswOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the password is shown, PasswordTransformationMethod masks it again;
                // otherwise HideReturnsTransformationMethod displays the characters as typed.
                if (pswVisible) {
                    pswOn.setImageResource(R.drawable.psw_on);
                    myRegisterPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else{
                    pswOn.setImageResource(R.drawable.psw_off);
                    myRegisterPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                pswVisible = !pswVisible;
            }
        });
        myRegisterNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed before the empty check, so whitespace-only input counts
                // as empty; the first empty field shows a toast and register is not called.
                if (TextUtils.isEmpty(myRegisterPhone.getText().toString().trim())) {
                    MessageUtils.showLongToast(getApplicationContext(), "手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(myRegisterPsw.getText().toString().trim())) {
                    MessageUtils.showLongToast(getApplicationContext(), "密码不能为空");
                    return;
                }
                // The trimmed values are sent, so leading or trailing spaces in the password are
                // dropped.
                dao.register(myRegisterPhone.getText().toString().trim(), myRegisterPsw.getText().toString().trim());
            }
        });
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Only request code 0 is acted on; the phone is read from the field again at this point,
        // so any edit made after submitting is what gets stored.
        if (requestCode == 0) {
            Arad.preferences.putString("userName",myRegisterPhone.getText().toString().trim());
            startActivity(new Intent(RegisterActivity.this,AutRegisterActivity.class));
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "业主注册";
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
}
