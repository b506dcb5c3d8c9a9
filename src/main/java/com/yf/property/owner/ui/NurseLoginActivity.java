/*
 * Login screen for the health records. It checks that a name and password were entered and sends
 * them through HealthyDao. On request code 3 it saves both to Arad preferences and opens
 * NurseHealthFile with the OldPeople object returned by dao.getOldPeople(). The saved values
 * prefill the fields the next time this screen is created.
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

import com.beanu.arad.Arad;
import com.beanu.arad.utils.AnimUtil;
import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.HealthyDao;

public class NurseLoginActivity extends MyTooBarActivity {
    @InjectView(R.id.et_nurse_name)
    EditText nurseName;
    @InjectView(R.id.et_nuser_psw)
    EditText nursePsw;
    @InjectView(R.id.tv_nurse_submit)
    TextView nurseSubmit;

    HealthyDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nurse_login);
        ButterKnife.inject(this);
        nurseName.setText(Arad.preferences.getString("nurseName"));
        nursePsw.setText(Arad.preferences.getString("nursePsw"));
        dao = new HealthyDao(this);
        initView();
    }

    private void initView() {
        nurseSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are not trimmed, so a name made only of spaces passes the emptiness
                // check and is sent and later saved as typed. The name is checked before the
                // password, so one tap shows at most one toast.
                String uName = nurseName.getText().toString();
                String password = nursePsw.getText().toString();
                if (TextUtils.isEmpty(uName)) {
                    MessageUtils.showLongToast(getApplicationContext(), "请输入老人姓名");
                } else if (TextUtils.isEmpty(password)) {
                    MessageUtils.showLongToast(getApplicationContext(), "请输入密码");
                }else{
                    // The progress indicator stays up until onRequestSuccess hides it.
                    showProgress(true);
                    dao.healthyLogin(uName,password);
                }
            }
        });
    }

    @Override
    public String setupToolBarTitle() {
        return "健康档案";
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
    public void onRequestSuccess(int requestCode)
    {
        showProgress(false);
        // Only code 3 counts as a successful login. flush is called after both puts, before
        // leaving the screen. finish after startActivity removes this screen from the back stack,
        // so back from NurseHealthFile skips it.
        if (requestCode==3){
            Arad.preferences.putString("nurseName",nurseName.getText().toString());
            Arad.preferences.putString("nursePsw",nursePsw.getText().toString());
            Arad.preferences.flush();
            Intent i =new Intent();
            i.setClass(this,NurseHealthFile.class);
            i.putExtra("oldPeople",dao.getOldPeople());
            startActivity(i);
            AnimUtil.intentSlidIn(this);
            finish();
        }
        // The base handler runs last here, after this screen may already have called finish.
        super.onRequestSuccess(requestCode);
    }

}
