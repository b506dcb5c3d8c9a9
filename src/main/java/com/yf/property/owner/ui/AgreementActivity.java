/*
 * Shows the owner registration agreement. On creation it binds the views and requests the
 * dictionary entry for key "POTO", with a progress indicator showing. When onRequestSuccess is
 * called with code 0, it puts dao.getItemValue() into the text view. Disagree closes the screen.
 * Agree opens RegisterActivity.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.DictionaryDao;

/**
 * 业主注册协议
 */
public class AgreementActivity extends MyTooBarActivity {

    @InjectView(R.id.tv_dictionary)
    TextView myDictionary;
    @InjectView(R.id.tv_disagree)
    TextView myDisagree;
    @InjectView(R.id.tv_agree)
    TextView myAgree;

    DictionaryDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        // Must follow setContentView, because the injector looks the views up in the layout that
        // has already been inflated.
        ButterKnife.inject(this);

        dao = new DictionaryDao(this);
        showProgress(true);
        // The text is not filled here; it is filled later, in onRequestSuccess, which also hides
        // the progress shown on the line above.
        dao.getDictionary("POTO");

        initView();
    }

    private void initView() {
        myDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished, so pressing back from RegisterActivity returns to
                // the agreement.
                startActivity(new Intent(AgreementActivity.this, RegisterActivity.class));
            }
        });
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Progress is hidden for any request code, but only request 0 copies the dictionary value
        // into myDictionary.
        showProgress(false);
        if (requestCode == 0) {
            myDictionary.setText(dao.getItemValue());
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
