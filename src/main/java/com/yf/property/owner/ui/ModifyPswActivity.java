/*
 * Changes the password of the Member passed in the intent. The submit handler checks the three
 * fields in turn and shows one toast for the first failure. Only when all checks pass does it send
 * the member id, user name, and trimmed old and new passwords through ModifyMemberDao. A request
 * code of 0 reaching onRequestSuccess closes the screen; other codes only hide the progress.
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
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.ModifyMemberDao;
import com.yf.property.owner.ui.model.Member;

public class ModifyPswActivity extends MyTooBarActivity{
	
	@InjectView(R.id.et_modify_old_psw)
	EditText modifyOldPsw;
	@InjectView(R.id.et_modify_new_psw)
	EditText modifyNewPsw;
	@InjectView(R.id.et_modify_sub_psw)
	EditText modifySubPsw;
	@InjectView(R.id.tv_psw_submit)
	TextView btnSubmit;
	
	ModifyMemberDao dao;
	Member member = new Member();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_psw);
		ButterKnife.inject(this);
		
		// Replaces the default Member with the one stored under "member"; its id and user name are
		// read at submit time.
		member = (Member) getIntent().getSerializableExtra("member");
		dao = new ModifyMemberDao(this);
		
		initView();
	}
	
	private void initView(){
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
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
					dao.modifyPassword(member.getMemberId(),member.getUserName(),modifyOldPsw.getText().toString().trim(),modifyNewPsw.getText().toString().trim(),"0");
				}
			}
		});
		
	}
	
	@Override
	public void onRequestSuccess(int requestCode){
		super.onRequestSuccess(requestCode);
		// Progress hides for every code, matching the showProgress(true) made on submit.
		showProgress(false);
		
		if(requestCode == 0){
			finish();
		}
	}
	
	//设置toolbar标题
	@Override
	public String setupToolBarTitle() {
		return "修改密码";
	}
	
	//设置toolbar左键，显示返回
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
