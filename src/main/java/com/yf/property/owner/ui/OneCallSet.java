/*
 * Lets the user enter two name and phone pairs, optionally prefilled from a list passed in the
 * intent, and submits all four values through OneCallDao when the toolbar's right text is tapped.
 * onCreate must inject the views before prefilling them. The click handler validates both phones
 * before calling the dao, and onRequestSuccess closes the screen once request code 0 succeeds.
 */
package com.yf.property.owner.ui;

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
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.OneCallDao;
import com.yf.property.owner.ui.model.LinkMan;

import java.util.ArrayList;
import java.util.List;

public class OneCallSet extends MyTooBarActivity {

    @InjectView(R.id.et_link_man_one)
    EditText linkManOne;
    @InjectView(R.id.et_link_phone_one)
    EditText linkOne;
    @InjectView(R.id.et_link_man_two)
    EditText linkManTwo;
    @InjectView(R.id.et_link_phone_two)
    EditText linkTwo;

    OneCallDao dao;
    String status;

    /**
     * Starts empty so the size checks below always have a list; it is replaced by the intent's
     * list only when status is "1".
     */
    List<LinkMan> linkManList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_call_set);
        // Injection must follow setContentView, because the views are looked up in the layout just
        // set; the prefill below would otherwise write to null fields.
        ButterKnife.inject(this);
        status = getIntent().getStringExtra("status");
        if (status != null && status.equals("1")) {
            linkManList = (List<LinkMan>) getIntent().getSerializableExtra("linkManList");
            // Each slot is filled only if the list reaches it: one entry fills only the first
            // pair, and entries past the second are ignored.
            if (linkManList.size() > 0) {
                linkManOne.setText(linkManList.get(0).getContactsName());
                linkOne.setText(linkManList.get(0).getContactsMobile());
            }
            if (linkManList.size() > 1) {
                linkManTwo.setText(linkManList.get(1).getContactsName());
                linkTwo.setText(linkManList.get(1).getContactsMobile());
            }
        }

        dao = new OneCallDao(this);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        // The progress indicator is hidden for any successful code, but only request code 0 closes
        // the screen.
        if (requestCode == 0){
            finish();
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "设置联系人";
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
        mRightText.setText("完成");
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank phone passes; only a non-empty phone that AopUtils rejects blocks
                // submission, and pair one is checked before pair two, so at most one toast shows.
                if (!TextUtils.isEmpty(linkOne.getText().toString()
                        .trim())
                        && !AopUtils.isMobileNumber(linkOne
                        .getText().toString().trim())) {
                    MessageUtils.showShortToast(OneCallSet.this,
                            "请填写正确手机号(联系人1)");
                } else if (!TextUtils.isEmpty(linkTwo
                        .getText().toString().trim())
                        && !AopUtils.isMobileNumber(linkTwo
                        .getText().toString().trim())) {
                    MessageUtils.showShortToast(OneCallSet.this,
                            "请填写正确手机号(联系人2)");
                } else {
                    showProgress(true);
                    // Arguments go phone, name, phone, name, in pair order, each trimmed; names
                    // are not validated and may be empty.
                    dao.oneCallLink(linkOne.getText().toString()
                                    .trim(), linkManOne.getText().toString()
                                    .trim(), linkTwo
                                    .getText().toString().trim(), linkManTwo
                                    .getText().toString().trim()
                    );
                }
            }
        });
        return true;
    }
}
