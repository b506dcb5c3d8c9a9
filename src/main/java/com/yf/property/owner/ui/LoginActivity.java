/*
 * Runs the login screen. It prefills the saved account and any stored password, checks the input,
 * and sends it through LoginDao. On success it sets the push alias, saves or clears the stored
 * password according to the checkbox, and runs InitDao. One click handler serves four views, and
 * the guest link runs InitDao without logging in. A request code of 0 reaching onRequestSuccess
 * opens MainActivity and closes this screen.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.beanu.arad.Arad;
import com.beanu.arad.utils.AnimUtil;
import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.InitDao;
import com.yf.property.owner.dao.LoginDao;

public class LoginActivity extends MyTooBarActivity implements
		View.OnClickListener {

	@InjectView(R.id.et_login_name)
	EditText userName;
	@InjectView(R.id.et_login_psw)
	EditText userPsw;
	@InjectView(R.id.cb_psw)
	CheckBox mCbPsw;
	@InjectView(R.id.tv_forget_psw)
	TextView mForgetPsw;
	@InjectView(R.id.tv_login_submit)
	TextView loginSubmit;
	@InjectView(R.id.tv_login_register)
	TextView loginRegister;
	@InjectView(R.id.tv_login_yk)
	TextView loginYk;
	
	private LoginDao dao;
	InitDao initDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.inject(this);
		
		String username = Arad.preferences.getString("userName");
		String password = Arad.preferences.getString("password");
		userName.setText(username);
		// Only a non-null stored password ticks the remember box; when none is stored, the
		// checkbox keeps its layout state.
		if(password != null){
			userPsw.setText(password);
			mCbPsw.setChecked(true);
		}
			
		// Each dao receives this activity, and LoginDao also gets the application context.
		dao = new LoginDao(this,this.getApplicationContext());
		initDao = new InitDao(this);
		
		// Must come after ButterKnife.inject, because it sets listeners on injected fields that
		// are null before then.
		initView();
	}

	private void initView() {
		loginSubmit.setOnClickListener(this);
		loginRegister.setOnClickListener(this);
		loginYk.setOnClickListener(this);
		mForgetPsw.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if(v == loginSubmit){
			String uName = userName.getText().toString();
			String password = userPsw.getText().toString();
			
			// The progress dialog opens only when both fields are non-empty, and onRequestSuccess
			// closes it.
			if(checkInput(uName, password)){
				showProgressWithText(true, "正在登录");
				dao.login(uName, password);
			}
		}
		
		if (v == mForgetPsw){
			startActivity(new Intent(this,ForgetPswActivity.class));
		}
		
		if(v == loginRegister)
			startActivity(new Intent(this,AgreementActivity.class));
		
		if(v == loginYk)
			initDao.init();
	}

	@Override
	public void onRequestSuccess(int requestCode) {
		super.onRequestSuccess(requestCode);
		showProgress(false);
		// Code 1 is handled as a finished login, so the push alias is set to the logged-in
		// member's id before the credentials are saved.
		if (requestCode == 1) {
			
			JPushInterface.resumePush(this);
			JPushInterface.setAlias(this,
					AppHolder.getInstance().getMember().getMemberId(),
					callback);
			if (JPushInterface.isPushStopped(getApplicationContext())) {
				JPushInterface.resumePush(getApplicationContext());
			}
			
			Arad.preferences.putString("userName", userName.getText().toString());
			// The password is kept only while the checkbox is ticked. Logging in with it unticked
			// clears an earlier saved password, which also leaves the box unticked on the next
			// launch.
			if(mCbPsw.isChecked()){
				Arad.preferences.putString("password", userPsw.getText().toString());
			}else{
				Arad.preferences.putString("password", null); // null removes the saved one
			}
			
			Arad.preferences.flush();
			
			initDao.init();
		}
		if(requestCode == 0){
			startActivity(new Intent(this, MainActivity.class));
			AnimUtil.intentSlidIn(this);
			finish();
		}
			
	}

	TagAliasCallback callback;
	  
	/**
	 * Checks the account first, so with both fields empty only the account toast shows. Returns
	 * true only when both are non-empty; text is not trimmed, so a single space passes.
	 */
	private boolean checkInput(String uName, String uPassword) {
		boolean isInputOK = false;
		if (TextUtils.isEmpty(uName))
			MessageUtils.showLongToast(getApplicationContext(),"请输入登录账号");
		else if (TextUtils.isEmpty(uPassword))
			MessageUtils.showLongToast(getApplicationContext(), "请输入密码");
		else
			isInputOK = true;

		return isInputOK;
	}

}
