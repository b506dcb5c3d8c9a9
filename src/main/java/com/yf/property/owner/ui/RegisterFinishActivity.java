/*
 * Final registration step: collects the owner's name, contact phone, verification code and role,
 * then submits them together with the community, building, unit and room taken from the launching
 * Intent. One click handler serves all five clickable views. The send button asks LoginDao for a
 * code, the radio buttons set bindRole, and the finish button validates the input and calls
 * OwnerDao.verify. In onRequestSuccess, code 2 stores the returned code in authCode and code 0
 * opens LoginActivity, so a code must be fetched before finishing can pass.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.LoginDao;
import com.yf.property.owner.dao.OwnerDao;

public class RegisterFinishActivity extends MyTooBarActivity implements View.OnClickListener {

    @InjectView(R.id.tv_register_name)
    EditText mRegisterName;
    @InjectView(R.id.et_register_mobile)
    EditText mRegisterMobile;
    @InjectView(R.id.tv_identify_send)
    TextView mIdentifySend;
    @InjectView(R.id.et_register_identify)
    EditText mRegisterIdentify;
    @InjectView(R.id.radio_my)
    RadioButton myRadio;
    @InjectView(R.id.radio_my_family)
    RadioButton familyRadio;
    @InjectView(R.id.radio_renter)
    RadioButton renterRadio;
    @InjectView(R.id.tv_register_finish)
    TextView mRegisterFinish;

    String communityId, building, unit, room;
    /**
     * Role sent to verify: "0" until a radio is tapped, then "1", "2" or "3" for the first, second
     * or third radio; the last tap wins.
     */
    String bindRole = "0";
    LoginDao dao;
    OwnerDao ownerDao;
    /**
     * Null until request code 2 succeeds; equals on the input string with a null argument is
     * false, so finishing is refused until a code arrives.
     */
    String authCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_finish);
        ButterKnife.inject(this);
        // Each extra is read once here; a missing extra leaves its field null, and it is passed to
        // verify unchanged.
        communityId = getIntent().getStringExtra("communityId");
        building = getIntent().getStringExtra("building");
        unit = getIntent().getStringExtra("unit");
        room = getIntent().getStringExtra("room");
        dao = new LoginDao(this, getApplicationContext());
        ownerDao = new OwnerDao(this);
        initView();
    }

    private void initView() {
        mIdentifySend.setOnClickListener(this);
        myRadio.setOnClickListener(this);
        familyRadio.setOnClickListener(this);
        renterRadio.setOnClickListener(this);
        mRegisterFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The checks below are separate ifs, but only one can match because v is a single view.
        if (v == mIdentifySend) {
            if (TextUtils.isEmpty(mRegisterMobile.getText().toString().trim())) {
                MessageUtils.showShortToast(this, "请填写预留电话");
                return;
            }
            dao.getAuthCode(mRegisterMobile.getText().toString().trim());
        }

        if (v == myRadio) {
            bindRole = "1";
        }
        if (v == familyRadio) {
            bindRole = "2";
        }
        if (v == renterRadio) {
            bindRole = "3";
        }

        if (v == mRegisterFinish) {
            if (TextUtils.isEmpty(mRegisterName.getText().toString().trim())) {
                MessageUtils.showShortToast(this, "请填写业主姓名");
                return;
            }
            if (TextUtils.isEmpty(mRegisterMobile.getText().toString().trim())) {
                MessageUtils.showShortToast(this, "请填写预留电话");
                return;
            }
            // Input is trimmed before the comparison, so a correct code typed with trailing spaces
            // still matches.
            if (!mRegisterIdentify.getText().toString().trim().equals(authCode)) {
                MessageUtils.showShortToast(this, "验证码不正确");
                return;
            }
            // onRequestSuccess hides the progress indicator for every request code, including the
            // code request.
            showProgress(true);
            // The member id comes from the shared AppHolder member, which must be set before this
            // click.
            ownerDao.verify(communityId, AppHolder.getInstance().getMember().getMemberId(),
                    mRegisterName.getText().toString().trim(), mRegisterMobile.getText().toString().trim(),
                    bindRole, building, unit, room);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        if (requestCode == 0) {
            startActivity(new Intent(RegisterFinishActivity.this, LoginActivity.class));
        }
        if (requestCode == 2) {
            authCode = dao.getAuthCodesub();
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "认证信息";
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
