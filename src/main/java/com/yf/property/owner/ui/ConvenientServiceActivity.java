/*
 * Shows companies near the current community, grouped by category. onCreate attaches an empty
 * adapter and starts one request through the dao. onRequestSuccess hides the progress indicator
 * and, for the list request (code 0), hands the dao's category list to the adapter.
 */
package com.yf.property.owner.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.yf.property.owner.R;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.AroundCompanyDao;
import com.yf.property.owner.ui.adapter.ConvenientServiceAdapter;

/**
 * 便民服务：当前社区附近的公司，按类别列出
 */
public class ConvenientServiceActivity extends MyTooBarActivity {
	@InjectView(R.id.lv_convenient_service)
	ListView mListView;
	ConvenientServiceAdapter mAdapter;
	AroundCompanyDao dao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_convenient_service);
		// Views must be injected before mListView is used a few lines below.
		ButterKnife.inject(this);
		dao = new AroundCompanyDao(this);
		mAdapter = new ConvenientServiceAdapter(this);
		mListView.setAdapter(mAdapter);
		// The progress indicator stays up until onRequestSuccess hides it. The request is keyed by
		// the id of the community held in AppHolder.
		showProgress(true);
		dao.aroundCompanyList(AppHolder.getInstance().getCommunity().getId());
	}

	@Override
	public void onRequestSuccess(int requestCode) {
		super.onRequestSuccess(requestCode);
		showProgress(false);
		if (requestCode == 0) {
			// The category list is read only after success, once the dao has filled it from the
			// response.
			mAdapter.setData(dao.getCompanyCategoryList());
		}
	}

	@Override
	public String setupToolBarTitle() {
		return "便民服务";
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
