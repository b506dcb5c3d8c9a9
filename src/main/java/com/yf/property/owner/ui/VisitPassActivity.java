/*
 * Shows a visitor pass. The community name and visit number from the intent extras appear at once.
 * Meanwhile VisitDao fetches the QR image data for the qrImgUrl extra, and a success with request
 * code 2 loads its image into the QR view.
 */
package com.yf.property.owner.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.Arad;
import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.VisitDao;

/**
 * 访客通行证：二维码、到访小区和预约编号
 */
public class VisitPassActivity extends MyTooBarActivity {

    @InjectView(R.id.tv_visit_community)
    TextView visitCommunity;
    @InjectView(R.id.iv_visit_qr)
    ImageView visitQr;
    @InjectView(R.id.tv_visit_num)
    TextView visitNum;

    VisitDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_pass);
        ButterKnife.inject(this);
        dao = new VisitDao(this);
        visitCommunity.setText(getIntent().getStringExtra("communityName"));
        // String concatenation turns an absent visitNum extra into the text "null" after the
        // label.
        visitNum.setText("预约编号：" + getIntent().getStringExtra("visitNum"));
        showProgress(true);
        dao.queryQrImgInfo(getIntent().getStringExtra("qrImgUrl"));
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Hides the progress indicator opened in onCreate on any success code, not only code 2.
        showProgress(false);
        if (requestCode == 2) {
            // The loaded URL comes from the dao's QR result, not straight from the qrImgUrl extra.
            Arad.imageLoader.load(dao.getQrImg().getImgUrl()).placeholder(R.drawable.yf_mr_img).into(visitQr);
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "通行证";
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
