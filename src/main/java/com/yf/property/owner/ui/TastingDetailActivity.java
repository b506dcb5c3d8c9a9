/*
 * Shows one project's details in a WebView, switching between its introduction, advantages and
 * service content, and offers to dial its contact number. onCreate reads the project id and name
 * from the intent and requests the project info. The click listeners are attached only after
 * onRequestSuccess reports code 2 and replaces projectInfo with the loaded data, so taps before
 * the load finishes do nothing. Each section tap renders the chosen HTML string through changeUrl.
 */
package com.yf.property.owner.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.utils.AndroidUtil;
import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.ProjectAppraisalDao;
import com.yf.property.owner.ui.model.ProjectInfo;

/**
 * 精品项目详情
 */
public class TastingDetailActivity extends MyTooBarActivity implements View.OnClickListener {
	@InjectView(R.id.ll_project_introduce)
	LinearLayout mProjectIntroduce;
	@InjectView(R.id.ll_project_characteristic)
	LinearLayout mProjectCharacteristic;
	@InjectView(R.id.ll_project_service)
	LinearLayout mProjectService;
	@InjectView(R.id.ll_project_phone)
	LinearLayout mProjectPhone;
	@InjectView(R.id.wb_tasting_detail)
	WebView wv;
	String projectId;
	String projectName;
	/**
	 * Starts as an empty ProjectInfo so the field is non-null before the request returns; on
	 * success it is replaced, not filled.
	 */
	ProjectInfo projectInfo = new ProjectInfo();
	ProjectAppraisalDao dao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tasting_detail);
		ButterKnife.inject(this);
		projectId = getIntent().getStringExtra("projectId");
		projectName = getIntent().getStringExtra("projectName");
		dao = new ProjectAppraisalDao(this);

		showProgress(true);
		dao.queryProjectInfo(projectId);
	}

	private void initView() {
		mProjectIntroduce.setOnClickListener(this);
		mProjectCharacteristic.setOnClickListener(this);
		mProjectService.setOnClickListener(this);
		mProjectPhone.setOnClickListener(this);

		// The introduction is the section shown first once the data arrives.
		changeUrl(projectInfo.getIntroduction());
	}

	@Override
	public void onRequestSuccess(int requestCode) {
		super.onRequestSuccess(requestCode);
		showProgress(false);
		if (requestCode == 2) {
			projectInfo = dao.getProjectInfo();
			initView();
		}
	}

	/**
	 * The section layouts act as a selector for which content string the single WebView renders;
	 * choosing a section reloads the page rather than keeping one page per section.
	 */
	@Override
	public void onClick(View v) {
		if (v == mProjectIntroduce) {
			changeUrl(projectInfo.getIntroduction());
		}

		if (v == mProjectCharacteristic) {
			changeUrl(projectInfo.getAdvantage());
		}

		if (v == mProjectService) {
			changeUrl(projectInfo.getServiceContent());
		}

		if (v == mProjectPhone) {
			// A null or empty number shows a toast instead of dialing.
			if (!TextUtils.isEmpty(projectInfo.getMobile())) {
				AndroidUtil.dial(this, projectInfo.getMobile());
			}else{
				MessageUtils.showShortToast(this, "该项目暂无联系电话");
			}
		}
	}

	/**
	 * Renders an HTML string rather than fetching a URL. With a null base URL, relative links and
	 * resources in the content have no page address to resolve against. The settings are reapplied
	 * on every call; wide viewport with overview mode fits wide content to the view's width, and
	 * the default font size is set to 50.
	 */
	private void changeUrl(String content) {
		wv.setWebChromeClient(new WebChromeClient());
		WebSettings settings = wv.getSettings();  
		settings.setJavaScriptEnabled(true);  
		settings.setJavaScriptCanOpenWindowsAutomatically(true);  
		settings.setLoadWithOverviewMode(true);  
		settings.setUseWideViewPort(true); 
		settings.setLoadWithOverviewMode(true);
		settings.setDisplayZoomControls(false);  
		settings.setAllowFileAccess(true);  
		settings.setDefaultFontSize(50); 
		wv.loadDataWithBaseURL(null,content,"text/html", "utf-8", null);  
	}

	@Override
	public String setupToolBarTitle() {
		return projectName + "详情";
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
