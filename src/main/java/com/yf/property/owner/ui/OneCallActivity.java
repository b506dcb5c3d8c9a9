/*
 * One-touch emergency call screen. Each time it resumes it reloads the logged-in member's
 * emergency contacts and keeps the DAO's status and contact list. The alarm opens a confirmation
 * overlay only when that status is "1". Confirming sends the current community's address details
 * through OneCallDao, and success code 0 hides the overlay. The toolbar's right text opens
 * OneCallSet with the status and contacts, and Back closes an open overlay before it leaves the
 * screen.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.OneCallDao;
import com.yf.property.owner.ui.model.LinkMan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OneCallActivity extends MyTooBarActivity implements View.OnClickListener {

	@InjectView(R.id.iv_one_alarm) ImageView oneAlarm;
	@InjectView(R.id.rl_one_call_window) RelativeLayout oneCallWindow;
	@InjectView(R.id.view_bg) View viewBg;
	@InjectView(R.id.tv_window_exit) TextView windowExit;
	@InjectView(R.id.tv_window_submit) TextView windowSubmit;
	OneCallDao dao;
	/**
	 * Null until a contact query succeeds. While null, the alarm only shows the "set an emergency
	 * contact" toast.
	 */
	String status;
	/**
	 * Starts empty and is replaced by the DAO's list only when that list is non-empty, so an empty
	 * result keeps the earlier value.
	 */
	List<LinkMan> linkManList = new ArrayList<LinkMan>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_one_call);
		ButterKnife.inject(this);
		dao = new OneCallDao(this);
		initView();
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		// Without a member id it only shows a toast and skips the query, so status and contacts
		// keep their earlier values.
		if(TextUtils.isEmpty(AppHolder.getInstance().getMember().getMemberId())){
			MessageUtils.showShortToast(this, "请先登录示例平台,才能使用此功能");
		}else{
			dao.getLinkManList().clear();
			showProgress(true);
			dao.queryContacts(AppHolder.getInstance().getMember().getMemberId());
		}
		
	}
	@Override
	public void onRequestSuccess(int requestCode) {
		super.onRequestSuccess(requestCode);
		showProgress(false);
		// Code 1 is the contact query, and code 0 is the call sent from the overlay.
		if(requestCode == 1){
			status = dao.getStatus();
			if(dao.getLinkManList() != null && dao.getLinkManList().size() > 0){
				linkManList = dao.getLinkManList();
			}
		}if(requestCode == 0){
			oneCallWindow.setVisibility(View.GONE);
			MessageUtils.showShortToast(this, "呼叫成功");
		}
	}
	
	private void initView(){
		oneAlarm.setOnClickListener(this);
		viewBg.setOnClickListener(this);
		windowExit.setOnClickListener(this);
		windowSubmit.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if(v == oneAlarm){
			if(status!=null && status.equals("1")){
				oneCallWindow.setVisibility(View.VISIBLE);
			}else{
				MessageUtils.showShortToast(this, "请设置紧急联系人");
			}
		}
		if(v == windowExit){
			oneCallWindow.setVisibility(View.GONE);
		}
		if(v == windowSubmit){
			// All six values come from the current community held by AppHolder. The overlay stays
			// open until the reply with code 0 hides it.
			dao.oneCallSend(AppHolder.getInstance().getCommunity().getId(), AppHolder.getInstance().getCommunity().getProprietorId(),
					AppHolder.getInstance().getCommunity().getAddressId(), AppHolder.getInstance().getCommunity().getBuilding(),
					AppHolder.getInstance().getCommunity().getUnit(), AppHolder.getInstance().getCommunity().getRoom());
		}
	}
	@Override
	public String setupToolBarTitle() {
		return "一键呼叫";
	}
	
	@Override
	public boolean setupToolBarLeftButton(ImageView leftButton) {
		leftButton.setImageResource(R.drawable.toolbar_back);
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OneCallActivity.this.onBackPressed();
			}
		});
		return true;
	}
	
	@Override
	public boolean setupToolBarRightText(TextView mRightText) {
		mRightText.setText("设置");
		mRightText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(AppHolder.getInstance().getMember().getMemberId())){
					MessageUtils.showShortToast(OneCallActivity.this, "请先登录示例平台,才能使用此功能");
				}else{
					Intent i = new Intent();
					i.setClass(OneCallActivity.this, OneCallSet.class);
					i.putExtra("status", status);
					// The cast is needed because putExtra takes a Serializable. It succeeds only
					// when the list implementation is Serializable, such as the initial ArrayList.
					i.putExtra("linkManList", (Serializable)linkManList);
					startActivity(i);
				}
				
			}
		});
		return true;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with the overlay open only hides it; otherwise the activity finishes. Returning
		// true skips the default back handling in both cases.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
        	if(oneCallWindow.getVisibility() == View.VISIBLE){
        		oneCallWindow.setVisibility(View.GONE);
        	}else{
        		finish();
        	}
        	return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
	}
}
