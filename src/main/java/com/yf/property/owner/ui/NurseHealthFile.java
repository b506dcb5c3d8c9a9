/*
 * Shows one person's health profile, received as a serialized OldPeople extra, with the latest
 * readings for a chosen day, and lets the user edit and save the profile. initView fills the
 * profile fields and leaves them disabled. onResume and the day selectors ask the shared
 * HealthyDao for readings. Queries and saves both show progress, call the DAO, and get their
 * result through onRequestSuccess. That method reads the DAO's health list for code 1 and ends
 * edit mode for code 2.
 */
package com.yf.property.owner.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.HealthyDao;
import com.yf.property.owner.ui.model.OldPeople;

public class NurseHealthFile extends MyTooBarActivity implements  View.OnClickListener {

    @InjectView(R.id.tv_nurse_name)TextView nurseName;
    @InjectView(R.id.tv_nurse_exit)TextView nurseExit;
    @InjectView(R.id.tv_old_psw)TextView nurseOldPsw;
    @InjectView(R.id.tv_nurse_file_add)TextView nurseFileAdd;
    @InjectView(R.id.radio_today)RadioButton radioToday;
    @InjectView(R.id.radio_yesterday)RadioButton radioYesterday;
    @InjectView(R.id.radio_before)RadioButton radioBefore;
    @InjectView(R.id.radio_wait)RadioButton radioWait;
    @InjectView(R.id.tv_nurse_blood)TextView nurseBlood;
    @InjectView(R.id.tv_nurse_heart)TextView nurseHeart;
    @InjectView(R.id.tv_nurse_sugar)TextView nurseSugar;
    @InjectView(R.id.tv_nurse_file_modify)TextView nurseFileModify;
    @InjectView(R.id.et_nurse_age)EditText nurseAge;
    @InjectView(R.id.et_nurse_weight)EditText nurseWeight;
    @InjectView(R.id.et_nurse_height)EditText nurseHeight;
    @InjectView(R.id.et_nurse_phone)EditText nursePhone;
    @InjectView(R.id.et_nurse_address)EditText nurseAddress;
    @InjectView(R.id.et_nurse_allergic)EditText nurseAllergic;
    @InjectView(R.id.et_nurse_medical)EditText nurseMedical;
    @InjectView(R.id.et_nurse_operation)EditText nurseOperation;
    @InjectView(R.id.et_nurse_oneself)EditText nurseOneself;
    @InjectView(R.id.et_nurse_taboo)EditText nurseTaboo;

    /**
     * Overwritten in onCreate with the "oldPeople" extra that NurseLoginActivity supplies.
     * initView, onResume and the click handlers all read it.
     */
    OldPeople oldPeople = new OldPeople();
    HealthyDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_file);
        ButterKnife.inject(this);
        oldPeople = (OldPeople) getIntent().getSerializableExtra("oldPeople");
        dao = new HealthyDao(this);
        initView();
    }
    /**
     * Runs after onCreate and again whenever the user comes back, for example from NurseHealthAdd,
     * so newly added readings are fetched again. The list is cleared first because
     * onRequestSuccess shows element 0 of it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dao.getHealthList().clear();
        // On the first resume, initView has already checked radioToday, so day code "0" is sent.
        // The progress indicator stays up until onRequestSuccess hides it.
        showProgress(true);
        //查询所选的那一天（昨天、前天），否则今天
        dao.queryHealthArchives(oldPeople.getId(),radioYesterday.isChecked()?"1":radioBefore.isChecked()?"2":"0","","");
    }
    /**
     * Copies each profile value into its field and, when the value is non-empty, moves the cursor
     * to the end. The emptiness check also keeps length() from being called on a null value. It
     * ends by disabling the fields, so the screen opens read-only.
     */
    private void initView(){
        nurseName.setText(oldPeople.getName());
        radioToday.setChecked(true);
        nurseAge.setText(oldPeople.getAge());
        if (!TextUtils.isEmpty(oldPeople.getAge())){
             nurseAge.setSelection(oldPeople.getAge().length());
        }
        nurseWeight.setText(oldPeople.getBodyWeight());
        if (!TextUtils.isEmpty(oldPeople.getBodyWeight())) {
            nurseWeight.setSelection(oldPeople.getBodyWeight().length());
        }
        nurseHeight.setText(oldPeople.getHeight());
        if (!TextUtils.isEmpty(oldPeople.getHeight())) {
            nurseHeight.setSelection(oldPeople.getHeight().length());
        }
        nursePhone.setText(oldPeople.getMobile());
        if (!TextUtils.isEmpty(oldPeople.getMobile())) {
            nursePhone.setSelection(oldPeople.getMobile().length());
        }
        nurseAddress.setText(oldPeople.getAddress());
        if (!TextUtils.isEmpty(oldPeople.getAddress())) {
            nurseAddress.setSelection(oldPeople.getAddress().length());
        }
        // Only "1" shows "有"; any other value, including "0", shows "无". The save path in onClick
        // maps the text back the same way.
        if (oldPeople.getHasAllergies().equals("1")){
            nurseAllergic.setText("有");
        }else {
            nurseAllergic.setText("无");
        }
        if (!TextUtils.isEmpty(nurseAllergic.getText().toString().trim())) {
            nurseAllergic.setSelection(nurseAllergic.getText().length());
        }
        nurseMedical.setText(oldPeople.getMedicalHistory());
        if (!TextUtils.isEmpty(oldPeople.getMedicalHistory())) {
            nurseMedical.setSelection(oldPeople.getMedicalHistory().length());
        }
        nurseOperation.setText(oldPeople.getSurgicalHistory());
        if (!TextUtils.isEmpty(oldPeople.getSurgicalHistory())) {
            nurseOperation.setSelection(oldPeople.getSurgicalHistory().length());
        }
        // Uses the same mapping as allergies: "1" shows "能", anything else shows "不能".
        if (oldPeople.getIsSelfcare().equals("1")){
            nurseOneself.setText("能");
        }else {
            nurseOneself.setText("不能");
        }
        if (!TextUtils.isEmpty(nurseOneself.getText().toString().trim())) {
            nurseOneself.setSelection(nurseOneself.getText().length());
        }
        nurseTaboo.setText(oldPeople.getTaboos());
        if (!TextUtils.isEmpty(oldPeople.getTaboos())) {
            nurseTaboo.setSelection(oldPeople.getTaboos().length());
        }
        nurseOldPsw.setOnClickListener(this);
        nurseExit.setOnClickListener(this);
        nurseFileAdd.setOnClickListener(this);
        radioToday.setOnClickListener(this);
        radioYesterday.setOnClickListener(this);
        radioBefore.setOnClickListener(this);
        radioWait.setOnClickListener(this);
        nurseFileModify.setOnClickListener(this);

        editEnableFalse();
    }
    @Override
    public String setupToolBarTitle() {
        return "健康档案";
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
    public void onClick(View v) {
        if (v==nurseOldPsw){
            Intent i =new Intent();
            i.setClass(this, NurseModifyPsw.class);
            i.putExtra("oldPeopleId",oldPeople.getId());
            startActivity(i);
        }
        // Opens the login screen and finishes this one, so back does not return here. The login
        // screen refills the name and password saved at the last successful login.
        if (v==nurseExit){
            startActivity(new Intent(this,NurseLoginActivity.class));
            finish();
        }
        if (v==nurseFileAdd){
            Intent i =new Intent();
            i.setClass(this,NurseHealthAdd.class);
            i.putExtra("oldPeopleId",oldPeople.getId());
            i.putExtra("name",oldPeople.getName());
            startActivity(i);
        }
        // The three day choices send "0", "1" and "2". Each clears the DAO list and the three
        // reading labels first, so a day with no records leaves the labels blank instead of
        // showing the previous day.
        if (v==radioToday){
            dao.getHealthList().clear();
            nurseBlood.setText("");
            nurseHeart.setText("");
            nurseSugar.setText("");
            showProgress(true);
            dao.queryHealthArchives(oldPeople.getId(),"0","","");
        }
        if (v==radioYesterday){
            dao.getHealthList().clear();
            nurseBlood.setText("");
            nurseHeart.setText("");
            nurseSugar.setText("");
            showProgress(true);
            dao.queryHealthArchives(oldPeople.getId(),"1","","");
        }
        if (v==radioBefore){
            dao.getHealthList().clear();
            nurseBlood.setText("");
            nurseHeart.setText("");
            nurseSugar.setText("");
            showProgress(true);
            dao.queryHealthArchives(oldPeople.getId(),"2","","");
        }
        if (v==radioWait){
            Intent i =new Intent();
            i.setClass(this, NurseDataQuery.class);
            i.putExtra("oldPeopleId",oldPeople.getId());
            startActivity(i);
        }
        if (v==nurseFileModify){
            // The button's label is the mode flag. "修改" means read-only, so that tap only unlocks
            // the fields and relabels the button. Any other label text takes the save path.
            if (nurseFileModify.getText().toString().equals("修改")){
                editEnableTrue();
                nurseFileModify.setText("完成");
            }else {
                // Maps the text fields back to flags. Exactly "有" gives "1", and anything else,
                // including other wording the user typed, gives "0". The self-care field below
                // works the same way with "能".
                String allergic;
                if (nurseAllergic.getText().toString().trim().equals("有")){
                    allergic="1";
                }else {
                    allergic="0";
                }
                String oneself;
                if (nurseOneself.getText().toString().trim().equals("能")){
                    oneself="1";
                }else {
                    oneself="0";
                }

                // The fields stay editable and the label keeps "完成" until code 2 arrives in
                // onRequestSuccess, so tapping again before then repeats the save.
                showProgress(true);
                dao.modifyHealthInfor(oldPeople.getId(),nurseAddress.getText().toString().trim(),nursePhone.getText().toString().trim(),nurseAge.getText().toString().trim(),nurseWeight.getText().toString().trim(),nurseHeight.getText().toString().trim(),allergic,nurseMedical.getText().toString().trim(),
                        nurseOperation.getText().toString().trim(),oneself,nurseTaboo.getText().toString().trim());
            }
        }

    }

    @Override
    public void onRequestSuccess(int requestCode)
    {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        // Code 1 shows only the first record in the DAO's list, and an empty list leaves the
        // labels untouched. For high pressure 120 and low 80, the label reads "高压:120  低压80".
        if (requestCode==1&&dao.getHealthList().size()>0){
            nurseBlood.setText("高压:"+dao.getHealthList().get(0).getHeightPressure()+"  低压"+dao.getHealthList().get(0).getLowPressure());
            nurseHeart.setText(dao.getHealthList().get(0).getHeartRate());
            nurseSugar.setText(dao.getHealthList().get(0).getBloodSugar());
        }
        // Code 2 returns the screen to read-only mode and restores the label that makes the next
        // tap unlock editing.
        if (requestCode==2){
            editEnableFalse();
            nurseFileModify.setText("修改");
        }
    }

    /**
     * Enables every profile field. Only the age field is also made focusable, given its cursor at
     * the end, and used to toggle the soft keyboard.
     */
    private void editEnableTrue(){
        nurseAge.setEnabled(true);
        nurseAge.setFocusable(true);
        nurseAge.setSelection(nurseAge.getText().length());
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        nurseWeight.setEnabled(true);
        nurseHeight.setEnabled(true);
        nursePhone.setEnabled(true);
        nurseAddress.setEnabled(true);
        nurseAllergic.setEnabled(true);
        nurseMedical.setEnabled(true);
        nurseOperation.setEnabled(true);
        nurseOneself.setEnabled(true);
        nurseTaboo.setEnabled(true);
    }

    /**
     * Disables the same ten fields that editEnableTrue enables. This keeps the screen read-only
     * both on open and after a save.
     */
    private void editEnableFalse(){
        nurseAge.setEnabled(false);
        nurseWeight.setEnabled(false);
        nurseHeight.setEnabled(false);
        nursePhone.setEnabled(false);
        nurseAddress.setEnabled(false);
        nurseAllergic.setEnabled(false);
        nurseMedical.setEnabled(false);
        nurseOperation.setEnabled(false);
        nurseOneself.setEnabled(false);
        nurseTaboo.setEnabled(false);
    }

}
