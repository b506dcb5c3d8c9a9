/*
 * Sets a new password for the mobile number passed in the intent. The toolbar's confirm text
 * checks the two fields and sends the new value through ModifyMemberDao; when the DAO reports
 * success with id 0, the login screen is opened.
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
import com.yf.property.owner.dao.ModifyMemberDao;

/**
 * 重设密码
 */
public class ResetPswActivity extends MyTooBarActivity {

    @InjectView(R.id.et_reset_psw)
    EditText resetPsw;
    @InjectView(R.id.et_reset_psw_new)
    EditText resetPswNew;
    /**
     * Read from the "mobile" extra in onCreate and passed as-is to modifyPassword; it is null if
     * the caller did not supply that extra.
     */
    String mobile;

    ModifyMemberDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_psw);
        ButterKnife.inject(this);
        mobile = getIntent().getStringExtra("mobile");
        dao=new ModifyMemberDao(this);
    }


    @Override
    public void onRequestSuccess(int requestID) {
        super.onRequestSuccess(requestID);
        if (requestID == 0) {
            startActivity(new Intent(this,LoginActivity.class));
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "重设密码";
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
                // Both fields are compared after trim, so "abc " and "abc" count as the same; a
                // filled first field with an empty second one fails the match check.
                if (TextUtils.isEmpty(resetPsw.getText().toString().trim())) {
                    MessageUtils.showShortToast(ResetPswActivity.this, "请填写密码");
                }else if(!resetPsw.getText().toString().trim().equals(resetPswNew.getText().toString().trim())){
                    MessageUtils.showShortToast(ResetPswActivity.this, "两次密码不一致");
                }else {
                    // Only the trimmed new value and the mobile number carry input; the other
                    // string arguments are fixed.
                    dao.modifyPassword("", mobile,"", resetPswNew.getText().toString().trim(), "1");

                }

            }
        });
        return true;
    }

}
