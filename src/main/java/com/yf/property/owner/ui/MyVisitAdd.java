/*
 * Lets the owner book a visitor for a house. The address starts as the current community in
 * AppHolder. The user can pick another house, a gender, whether the visitor comes by car and a
 * visit date, and the form is then submitted through VisitDao. onCreate must inject the views
 * before initView registers this activity as their click listener, and onClick dispatches by
 * comparing the clicked view. The chosen house, gender and car flag live in fields that submit
 * reads, and onActivityResult overwrites the house fields. The date comes from a bottom
 * PopupWindow held in Pop, and the back key closes that popup before it closes the screen.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.VisitDao;
import com.yf.property.owner.ui.model.House;
import com.yf.property.owner.view.DatePicker;

public class MyVisitAdd extends MyTooBarActivity implements View.OnClickListener {
    
    /**
     * Issues the add-visit request; the reply comes back through onRequestSuccess with a request
     * code.
     */
    VisitDao dao;
    @InjectView(R.id.ll_linear)
    LinearLayout linear_layout;
    
    @InjectView(R.id.tv_visit_room)
    TextView visitRoom;
    @InjectView(R.id.tv_visit_room_change)
    TextView visitRoomChange;
    @InjectView(R.id.tv_visit_name)
    EditText visitName;
    @InjectView(R.id.tv_man)
    TextView visitMan;
    @InjectView(R.id.tv_lady)
    TextView visitLady;
    @InjectView(R.id.tv_visit_num)
    EditText visitNum;
    @InjectView(R.id.iv_car)
    ImageView visitCar;
    @InjectView(R.id.tv_visit_car_num)
    EditText visitCarNum;
    @InjectView(R.id.rl_visit_time)
    RelativeLayout rlVisitTime;
    @InjectView(R.id.tv_visit_time)
    TextView visitTime;
    @InjectView(R.id.tv_visit_stop_time)
    EditText visitStopTime;
    @InjectView(R.id.tv_visit_submit)
    TextView visitSubmit;
    
    
    
    private View mMenuView;
    private DatePicker datePicker;
    private Button superman_ok_btn;
    private Button superman_cancel_btn;
    
    /**
     * Car flag sent to the server: "1" when the visitor comes by car, "0" otherwise. It also
     * decides whether a car number is required.
     */
    String vCar = "0";
    /**
     * Gender code sent on submit: "0" at start and after tapping the man option, "1" after tapping
     * the lady option.
     */
    String gender = "0";
    /**
     * House fields read at submit. onCreate sets them from the current community, and they are
     * replaced when another house is chosen.
     */
    String communityId;
    String communityName;
    String proprietorId;
    String addressId;
    String addressRoom;
    
    /**
     * Last date string taken from the picker; submit sends visitTime's text, not this field.
     */
    private String date_str;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_add);
        ButterKnife.inject(this);
        dao = new VisitDao(this);
        communityId = AppHolder.getInstance().getCommunity().getId();
        communityName = AppHolder.getInstance().getCommunity().getCommunityName();
        proprietorId = AppHolder.getInstance().getCommunity().getProprietorId();
        addressId = AppHolder.getInstance().getCommunity().getAddressId();
        // Builds the label from the community name, a space, then building, unit and room joined
        // by dashes. For example, name A, building 3, unit 2 and room 401 give "A 3-2-401".
        addressRoom = AppHolder.getInstance().getCommunity().getCommunityName() + " " + AppHolder.getInstance().getCommunity().getBuilding() + "-" + AppHolder.getInstance().getCommunity().getUnit() + "-" + AppHolder.getInstance().getCommunity().getRoom();
        initView();
    }
    
    private void initView(){
        visitRoom.setText(addressRoom);
        visitRoomChange.setOnClickListener(this);
        rlVisitTime.setOnClickListener(this);
        visitCar.setOnClickListener(this);
        visitMan.setOnClickListener(this);
        visitLady.setOnClickListener(this);
        visitSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The chosen house comes back under request code 4, which onActivityResult handles; the
        // current addressId is passed along.
        if(v == visitRoomChange){
            Intent i = new Intent(this, RoomChangeActivity.class);
            i.putExtra("addressId", addressId);
            startActivityForResult(i, 4);
        }
        if(v == rlVisitTime){
            showPopupBottom();
        }
        // The two gender buttons act as a pair. Each tap gives the chosen one jf_shap and red text
        // and resets the other, so only one looks selected.
        if(v == visitMan){
            gender = "0";
            visitMan.setBackgroundResource(R.drawable.jf_shap);
            visitMan.setTextColor(getResources().getColor(R.color.text_red));
            visitLady.setBackgroundResource(R.drawable.edit_shap);
            visitLady.setTextColor(getResources().getColor(R.color.text_hui9));
        }
        if(v == visitLady){
            gender = "1";
            visitMan.setBackgroundResource(R.drawable.edit_shap);
            visitMan.setTextColor(getResources().getColor(R.color.text_hui9));
            visitLady.setBackgroundResource(R.drawable.jf_shap);
            visitLady.setTextColor(getResources().getColor(R.color.text_red));
        }
        // Each tap flips the car flag and swaps the switch image to match.
        if(v == visitCar){
            if(vCar.equals("0")){
                vCar = "1";
                visitCar.setImageResource(R.drawable.psw_on);
            }else{
                vCar = "0";
                visitCar.setImageResource(R.drawable.psw_off);
            }
        }
        if(v == visitSubmit){
            // Checks run in order and stop at the first empty field with a toast: name, count, car
            // number (only when the car flag is "1"), visit date, then stay time. The date text is
            // not trimmed because it comes from the picker.
            if (TextUtils.isEmpty(visitName.getText().toString().trim())){
                MessageUtils.showShortToast(this, "请填写访客姓名");
            } else if (TextUtils.isEmpty(visitNum.getText().toString().trim())){
                MessageUtils.showShortToast(this, "请填写访客人数");
            } else if(vCar.equals("1") && TextUtils.isEmpty(visitCarNum.getText().toString().trim())){
                MessageUtils.showShortToast(this, "请填写车牌号");
            } else if(TextUtils.isEmpty(visitTime.getText().toString())){
                MessageUtils.showShortToast(this, "请选择到访时间");
            } else if(TextUtils.isEmpty(visitStopTime.getText().toString().trim())){
                MessageUtils.showShortToast(this, "请填写停留时间");
            } else {
                // The progress indicator stays up until onRequestSuccess hides it. The car number
                // is sent whatever the car flag is, and a midnight time of day is appended to the
                // picked date.
                showProgress(true);
                dao.addVisit(communityId, proprietorId, addressId, visitName.getText().toString().trim(),
                        visitTime.getText().toString() + " 00:00:00",
                        visitNum.getText().toString().trim(),
                        visitCarNum.getText().toString().trim(),
                        visitStopTime.getText().toString().trim(),
                        vCar, gender, communityName);
            }
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        // Hides progress on any success, but only code 1 closes the screen.
        super.onRequestSuccess(requestCode);
        showProgress(false);
        if(requestCode == 1){
            finish();
        }
    }
    
    private void showPopupBottom() {
        // Each call inflates a fresh content view and rebinds its buttons, but it reuses the
        // single window held in Pop.
        mMenuView = LayoutInflater.from(this).inflate(R.layout.choose_date_bottom_pop, null);
        datePicker = (DatePicker) mMenuView.findViewById(R.id.datePicker);
        superman_ok_btn = (Button) mMenuView.findViewById(R.id.superman_ok_btn);
        superman_cancel_btn = (Button) mMenuView.findViewById(R.id.superman_cancel_btn);

        Pop.setContentView(mMenuView);
        Pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        Pop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        Pop.setFocusable(true);
        Pop.setAnimationStyle(R.style.AnimBottom);
        // A fixed ARGB colour set as the window background.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        Pop.setBackgroundDrawable(dw);
        superman_ok_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Copies the picker's date text into visitTime, which submit validates and sends.
                date_str = datePicker.getDate_string();
                visitTime.setText(date_str);
                Pop.dismiss();
            }
        });
        superman_cancel_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Pop.dismiss();
            }
        });

        // 触摸弹窗内容区域之外时关闭弹窗
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Top edge of pop_layout inside the inflated view. An ACTION_UP above it, for
                // example at y 120 with the top at 300, counts as outside the content and closes
                // the popup. Returning true consumes every touch on the outer view.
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
        // linear_layout only supplies the window to show in; the popup sits at the bottom, centred
        // horizontally.
        Pop.showAtLocation(linear_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    
    /**
     * Created with the activity, so onKeyDown can check it even before any popup has been shown.
     */
    PopupWindow Pop = new PopupWindow();
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case 4:
            if(resultCode == RESULT_OK){
                // The result must carry a serializable House under "house". Every house field that
                // submit uses is replaced, and the label is rebuilt the same way as in onCreate.
                House house = (House) data.getSerializableExtra("house");
                communityId = house.getCommunityId();
                communityName = house.getCommunityName();
                proprietorId = house.getProprietorId();
                addressId = house.getAddressId();
                addressRoom = house.getCommunityName() + " " + house.getBuilding() + "-" + house.getUnit() + "-" + house.getRoom();
                visitRoom.setText(addressRoom);
            }
            break;
        default:
            break;
     }
     super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back closes an open date popup first, and only when none is showing does it finish the
      // activity. Either way the key is consumed.
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
          if (Pop!=null&&Pop.isShowing()) {
              Pop.dismiss();
          }else{
              this.finish();
          }
          return true;
      }
      return super.onKeyDown(keyCode, event);
    }

    @Override
    public String setupToolBarTitle() {
        return "访客预约";
    }

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        leftButton.setImageResource(R.drawable.toolbar_back);
        // The toolbar arrow goes through onBackPressed, not through onKeyDown, so it does not
        // close the popup first.
        leftButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }

}
