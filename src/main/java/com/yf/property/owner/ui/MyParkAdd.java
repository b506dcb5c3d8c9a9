/*
 * Lets the owner offer a parking space for rent over a time window. onCreate reads the ParkCar
 * extra and fills the toolbar and form from it; clicks on the toolbar text, the confirm text and
 * the two time fields all go to onClick. The time fields open a bottom pop-up hour picker through
 * showPopupBottom, which writes the chosen value back into the field it was opened for. Confirm
 * validates the form and sends it through ParkCarDao, and a successful request with code 2 closes
 * the screen.
 */
package com.yf.property.owner.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.ParkCarDao;
import com.yf.property.owner.ui.model.ParkCar;
import com.yf.property.owner.view.HourPicker;

/**
 * 我出租车位
 */
public class MyParkAdd extends MyTooBarActivity implements View.OnClickListener{
    @InjectView(R.id.ll_linear)
    LinearLayout linear_layout;
    @InjectView(R.id.tool_bar_left)
    ImageView toolBarLeft;
    @InjectView(R.id.tool_bar_left_text)
    TextView toolBarLeftText;
    @InjectView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @InjectView(R.id.tool_bar_right)
    TextView toolBarRight;
    @InjectView(R.id.tv_my_car_community)
    TextView mCarCommunity;
    @InjectView(R.id.tv_my_car_no)
    TextView mCarNo;
    @InjectView(R.id.tv_park_start_time)
    TextView mStartTime;
    @InjectView(R.id.tv_park_end_time)
    TextView mEndTime;
    @InjectView(R.id.et_park_linkman)
    EditText mLinkMan;
    @InjectView(R.id.et_park_link_phone)
    EditText mLinkPhone;
    /**
     * Reassigned on every showPopupBottom call from a freshly inflated pop-up layout.
     */
    private Button superman_ok_btn;
    private Button superman_cancel_btn;
    private HourPicker hourPicker;
    private String year;
    private String month;
    private String day;
    private String date_str;
    /**
     * One PopupWindow serves both time fields; each opening replaces its content view.
     */
    PopupWindow Pop=new PopupWindow();
    private View mMenuView;
    ParkCar parkCar=new ParkCar();
    ParkCarDao dao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_add);
        ButterKnife.inject(this);
        // The extra replaces the empty default ParkCar and initView reads it at once, so the
        // caller must supply "parkCar".
        parkCar=(ParkCar)getIntent().getSerializableExtra("parkCar");
        dao=new ParkCarDao(this);
        initView();
    }

    private void initView(){
        // The screen drives its own toolbar views: the back icon is hidden and a text button takes
        // its place.
        toolBarLeft.setVisibility(View.GONE);
        toolBarLeftText.setVisibility(View.VISIBLE);
        toolBarTitle.setText("我要出租");
        toolBarRight.setText("确定");
        mCarCommunity.setText(parkCar.getCommunityName());
        mCarNo.setText(parkCar.getSpacesNum());
        mLinkMan.setText(parkCar.getName());
        mLinkPhone.setText(parkCar.getMobile());


        toolBarLeftText.setOnClickListener(this);
        toolBarRight.setOnClickListener(this);
        mStartTime.setOnClickListener(this);
        mEndTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Separate ifs compare the clicked view against every target; only one of them can match a
        // given view.
        if(v==toolBarLeftText){
            finish();
        }
        if(v==toolBarRight){
            // Checks run in form order and stop at the first failure with a toast, so the user
            // sees one message at a time and nothing is sent until all checks pass.
            if(TextUtils.isEmpty(mStartTime.getText().toString().trim())){
                MessageUtils.showShortToast(this,"请选择开始时间");
                return;
            }
            if(TextUtils.isEmpty(mEndTime.getText().toString().trim())){
                MessageUtils.showShortToast(this, "请选择结束时间");
                return;
            }
            // The third argument to AopUtils.checkDateTimeIsSmallerThan is false here; a false
            // result rejects the range.
            if(AopUtils.checkDateTimeIsSmallerThan(mStartTime.getText().toString().trim(),mEndTime.getText().toString().trim(),false)==false){
                MessageUtils.showShortToast(this,"结束时间不能提前于开始时间");
                return;
            }
            if(TextUtils.isEmpty(mLinkMan.getText().toString().trim())){
                MessageUtils.showShortToast(this,"请填写联系人");
                return;
            }
            if(TextUtils.isEmpty(mLinkPhone.getText().toString().trim())){
                MessageUtils.showShortToast(this,"请填写联系电话");
                return;
            }
            showProgress(true);
            // ":00:00" is appended to each picked time, giving zero minutes and seconds. The
            // proprietor id comes from the community held in AppHolder, and the space id comes
            // from the ParkCar passed in.
            dao.parkCarAdd(AppHolder.getInstance().getCommunity().getProprietorId(),parkCar.getId(),mStartTime.getText().toString().trim()+":00:00",mEndTime.getText().toString().trim()+":00:00",mLinkMan.getText().toString().trim(),mLinkPhone.getText().toString().trim());
        }
        if (v==mStartTime){
            // "0" marks the start field and "1" the end field; the picker's OK handler uses this
            // to pick the TextView that receives the value.
            showPopupBottom("0");
        }
        if(v==mEndTime){
            showPopupBottom("1");
        }
    }
    @Override
    public void onRequestSuccess(int requestCode) {
        // Progress is hidden for every successful request; only code 2 also finishes the screen.
        super.onRequestSuccess(requestCode);
        showProgress(false);
        switch (requestCode) {
            case 2: {
                finish();
                break;
            }
        }
    }
    /**
     * 显示底部时间选择器
     */
    private void showPopupBottom(final String timetype) {
        mMenuView = LayoutInflater.from(this).inflate(R.layout.choose_hour_bottom_pop, null);
        hourPicker = (HourPicker) mMenuView.findViewById(R.id.hourPicker);
        superman_ok_btn = (Button) mMenuView.findViewById(R.id.superman_ok_btn);
        superman_cancel_btn = (Button) mMenuView.findViewById(R.id.superman_cancel_btn);
        Pop.setContentView(mMenuView);
        Pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        Pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        Pop.setFocusable(true);
        Pop.setAnimationStyle(R.style.AnimBottom);
        // Translucent black backdrop behind the picker panel.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        Pop.setBackgroundDrawable(dw);
        superman_ok_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                year = hourPicker.getYear();
                month = hourPicker.getMonth();
                day = hourPicker.getDay();
                // The text written to the chosen field is the picker's hours string.
                date_str = hourPicker.getHours_string();
                if("0".equals(timetype)){
                    mStartTime.setText(date_str);
                }else if("1".equals(timetype)){
                    mEndTime.setText(date_str);
                }
                Pop.dismiss();
            }
        });
        superman_cancel_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Pop.dismiss();
            }
        });

        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Touches are measured against the top of pop_layout inside the pop-up view. If
                // pop_layout starts at 400 px and the finger lifts at y = 120, the tap was above
                // the panel and the pop-up closes; lifting at y = 500 leaves it open. Returning
                // true consumes every touch on this view.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        Pop.dismiss();
                    }
                }
                return true;
            }
        });
        mMenuView.setFocusable(true);
        mMenuView.setFocusableInTouchMode(true);
        Pop.setFocusable(true);
        // The anchor view supplies the window; the pop-up sits at the bottom, centred
        // horizontally, with no offset.
        Pop.showAtLocation(linear_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first closes an open picker and closes the screen only when none is
        // showing; returning true skips the default back handling in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (Pop != null&& Pop.isShowing()) {
                Pop.dismiss();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
