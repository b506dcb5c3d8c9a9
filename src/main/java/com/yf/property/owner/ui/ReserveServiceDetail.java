/*
 * Shows the details of one group service as HTML in a WebView and lets an owner go on to book it.
 * onCreate reads the service id and name from the intent and asks CharacteristicServiceDao for the
 * service info. The page is set up only once the request ends: in onRequestSuccess with id 2 using
 * the DAO's content, or in onRequestFaild with a fixed failure message. The submit button then
 * opens ServiceAdd with the same id and name.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.CharacteristicServiceDao;

/**
 * 自主服务预约
 */
public class ReserveServiceDetail extends MyTooBarActivity {

    @InjectView(R.id.wb_service_detail)
    WebView wv;
    @InjectView(R.id.tv_service_submit)
    TextView mServiceSubmit;

    CharacteristicServiceDao dao;
    String serviceId;
    String serviceName;
    /**
     * HTML text shown in the WebView; stays null until a request ends and is filled just before
     * initView reads it.
     */
    String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detaile);
        ButterKnife.inject(this);
        dao = new CharacteristicServiceDao(this);

        serviceId = getIntent().getStringExtra("serviceId");
        serviceName = getIntent().getStringExtra("serviceName");
        showProgress(true);
        dao.queryGroupServiceInfo(serviceId);
    }


    /**
     * Runs only after the content field is set; it configures the WebView, loads the content as
     * HTML and wires the submit button.
     */
    private void initView() {
        wv.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultFontSize(50);

        // With a null base URL, relative links in the content have no base to resolve against.
        wv.loadDataWithBaseURL(null, content, "text/html", "utf-8",
                null);

        mServiceSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only users whose current community carries a proprietor id may book; others get
                // a toast and stay on this screen.
                if ((TextUtils.isEmpty(AppHolder.getInstance().getCommunity().getProprietorId()))) {
                    MessageUtils.showShortToast(ReserveServiceDetail.this, R.string.proprietor_yn);
                } else {
                    Intent i = new Intent();
                    i.setClass(ReserveServiceDetail.this, ServiceAdd.class);
                    i.putExtra("serviceId", serviceId);
                    i.putExtra("serviceName", serviceName);
                    startActivity(i);
                }
            }
        });
    }


    @Override
    public void onRequestSuccess(int requestID) {
        super.onRequestSuccess(requestID);
        showProgress(false);
        if (requestID == 2) {
            content=dao.getContent();
            initView();
        }
    }

    @Override
    public void onRequestFaild(String errorNo,String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        showProgress(false);
        content="信息获取失败重新获取";
        // initView still runs on failure, so the message is shown in the WebView and the submit
        // button is wired.
        initView();
    }

    @Override
    public String setupToolBarTitle() {
        return serviceName;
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
