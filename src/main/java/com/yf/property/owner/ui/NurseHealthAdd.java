/*
 * Screen for entering one set of health readings for the person whose id and name arrive as the
 * "oldPeopleId" and "name" extras from NurseHealthFile. onCreate binds the views, creates a
 * HealthyDao tied to this activity and shows the name. The toolbar's right-hand text sends the
 * trimmed readings through the DAO. The activity closes when request code 2 comes back through
 * onRequestSuccess.
 */
package com.yf.property.owner.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.HealthyDao;

public class NurseHealthAdd extends MyTooBarActivity {
    @InjectView(R.id.tv_health_name)
    TextView healthName;
    @InjectView(R.id.et_nurse_blood)
    EditText nurseBlood;
    @InjectView(R.id.et_nurse_blood_low)
    EditText nurseBloodLow;
    @InjectView(R.id.et_nurse_heart)
    EditText nurseHeart;
    @InjectView(R.id.et_nurse_sugar)
    EditText nurseSugar;
    @InjectView(R.id.et_nurse_other)
    EditText nurseOther;

    HealthyDao dao;
    String oldPeopleId;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_add);
        ButterKnife.inject(this);
        oldPeopleId=getIntent().getStringExtra("oldPeopleId");
        name=getIntent().getStringExtra("name");
        dao = new HealthyDao(this);
        healthName.setText(name);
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
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        // The progress indicator is hidden for every code, but only code 2 closes the screen.
        if (requestCode==2){
            finish();
        }
    }

    @Override
    public boolean setupToolBarRightText(TextView mRightText){
        mRightText.setText("完成");
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(true);
                // Arguments go in the order id, heart rate, high pressure, low pressure, sugar,
                // each trimmed, so an empty field is sent as an empty string. Progress stays
                // visible until onRequestSuccess hides it.
                dao.addHealthArchives(oldPeopleId,nurseHeart.getText().toString().trim(),nurseBlood.getText().toString().trim(),nurseBloodLow.getText().toString().trim(),nurseSugar.getText().toString().trim());
            }
        });
        return true;
    }

}
