/*
 * Lets a user change a stored password. The submit handler validates the three fields and sends
 * the old and new passwords through HealthyDao.oldModifyPassword, and the result comes back
 * through onRequestSuccess. On request code 0 the new password is saved to preferences and the
 * user is sent to NurseLoginActivity, closing this screen. onCreate must bind the views and read
 * the id extra before initView attaches the handler.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.Arad;
import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.HealthyDao;

public class NurseModifyPsw extends MyTooBarActivity{

	@InjectView(R.id.et_modify_old_psw) EditText modifyOldPsw;
	@InjectView(R.id.et_modify_new_psw) EditText modifyNewPsw;
	@InjectView(R.id.et_modify_sub_psw) EditText modifySubPsw;
	@InjectView(R.id.tv_psw_submit) TextView btnSubmit;
	HealthyDao dao;
	String oldPeopleId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_psw);
		ButterKnife.inject(this);
		oldPeopleId = this.getIntent().getStringExtra("oldPeopleId");
		dao = new HealthyDao(this);
		initView();
	}
	private void initView(){
		btnSubmit.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// The checks stop at the first failure, so at most one toast shows. The
				// confirmation is not trimmed, and the match compares untrimmed texts, so "abc "
				// and "abc" count as different.
				if(TextUtils.isEmpty(modifyOldPsw.getText().toString().trim())){
					MessageUtils.showLongToast(getApplicationContext(), "原密码不能为空");
				}else if(TextUtils.isEmpty(modifyNewPsw.getText().toString().trim())){
					MessageUtils.showLongToast(getApplicationContext(), "新密码不能为空");
				}else if(TextUtils.isEmpty(modifySubPsw.getText().toString())){
					MessageUtils.showLongToast(getApplicationContext(), "确认密码不能为空");
				}else if(!modifySubPsw.getText().toString().equals(modifyNewPsw.getText().toString())){
					MessageUtils.showLongToast(getApplicationContext(), "两次输入的新密码不一致");
				}else{
					showProgress(true);
					// Trimmed values are sent, so leading or trailing spaces in the new password
					// are not part of what is stored.
					dao.oldModifyPassword(oldPeopleId, modifyOldPsw.getText().toString().trim(),
							modifyNewPsw.getText().toString().trim());
				}
			}
		});
	}
	
	@Override
	public void onRequestSuccess(int requestCode) {
		super.onRequestSuccess(requestCode);
		showProgress(false);
		// Only code 0 saves the password and redirects. The value is reread from the field and
		// trimmed the same way as when it was sent.
		if(requestCode == 0){
			// the login screen fills in the saved password: keep the new one there
			Arad.preferences.putString("nursePsw", modifyNewPsw.getText().toString().trim());
			Arad.preferences.flush();
			startActivity(new Intent(this,NurseLoginActivity.class));
			finish();
		}
	}
	@Override
	public String setupToolBarTitle() {
		return "修改密码";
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
