/*
 * Lets the member change their name. The submit button rejects a blank trimmed name with a toast;
 * otherwise it shows progress and sends the name through ModifyMemberDao. When a request code
 * reaches onRequestSuccess the screen closes, and for code 0 it first returns the trimmed name to
 * the caller under "nickName" with result code 3.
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

import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.ModifyMemberDao;

public class ModifyNameActivity extends MyTooBarActivity{

	
	@InjectView(R.id.et_modify_name)
	EditText modifyName;
	@InjectView(R.id.tv_name_submit)
	TextView btnSubmit;
	
	ModifyMemberDao dao;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_name);
		ButterKnife.inject(this);
		
		dao = new ModifyMemberDao(this);
		
		initView();
	}
	
	private void initView(){
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Because of the trim, a name of only spaces counts as empty, and the trimmed text
				// is what gets sent.
				if(TextUtils.isEmpty(modifyName.getText().toString().trim())){
					MessageUtils.showLongToast(getApplicationContext(), "请输入用户名");
				}else{
					showProgress(true);
					dao.modifyMember("", "", modifyName.getText().toString().trim());
				}
			}
		});
		
	}
	
	@Override
	public void onRequestSuccess(int requestCode){
		super.onRequestSuccess(requestCode);
		showProgress(false);
		
		if(requestCode == 0){
			Intent data = new Intent();
			data.putExtra("nickName", modifyName.getText().toString().trim());
			setResult(3, data);
		}
		
		// finish runs for every request code, so any code other than 0 closes the screen with no
		// result set.
		finish();
	}
	
	//设置toolbar标题
	@Override
	public String setupToolBarTitle() {
		return "修改用户名";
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
