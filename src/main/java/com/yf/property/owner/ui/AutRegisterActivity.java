/*
 * Collects the owner's address one level at a time. The region is picked in a bottom popup.
 * Community, building, unit and room are each picked in CommunityRoomActivity, launched with
 * request codes 1 to 4 and carrying the values already chosen. Each level can be opened only once
 * the label of the level above no longer shows its placeholder text. onActivityResult accepts a
 * result only when resultCode equals requestCode, stores the value and resets every lower level.
 * Next sends the community id, building, unit and room to RegisterFinishActivity.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.yf.property.owner.ui.model.Community;
import com.yf.property.owner.view.CityPicker;

/**
 * 业主注册
 */
public class AutRegisterActivity extends MyTooBarActivity implements View.OnClickListener {

    @InjectView(R.id.ll_linear_layout)
    LinearLayout linearLayout;
    @InjectView(R.id.rl_register_city)
    RelativeLayout rlRegisterCity;
    @InjectView(R.id.tv_register_city)
    TextView mRegisterCity;
    @InjectView(R.id.rl_register_community)
    RelativeLayout rlRegisterCommunity;
    @InjectView(R.id.tv_register_community)
    TextView mRegisterCommunity;
    @InjectView(R.id.rl_register_building)
    RelativeLayout rlRegisterBuilding;
    @InjectView(R.id.tv_register_building)
    TextView mRegisterBuilding;
    @InjectView(R.id.rl_register_unit)
    RelativeLayout rlRegisterUnit;
    @InjectView(R.id.tv_register_unit)
    TextView mRegisterUnit;
    @InjectView(R.id.rl_register_room)
    RelativeLayout rlRegisterRoom;
    @InjectView(R.id.tv_register_room)
    TextView mRegisterRoom;
    @InjectView(R.id.tv_aut_next)
    TextView mRegisterNext;

    private CityPicker cityPicker; //省市区级联

    private View mMenuView;

    private Button superman_ok_btn, superman_cancel_btn;

    /**
     * Starts as an empty Community, so community.getId() has an object to call before any
     * community is picked. It is replaced by the object returned for request 1.
     */
    Community community = new Community();

    /**
     * A single PopupWindow is reused: each call to showPopupBottom gives it a freshly inflated
     * content view and new listeners.
     */
    PopupWindow Pop = new PopupWindow();

    /**
     * The texts chosen for each level. They are null until picked, and set back to null whenever a
     * higher level changes.
     */
    String building,unit,room;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_aut);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        rlRegisterCity.setOnClickListener(this);
        rlRegisterCommunity.setOnClickListener(this);
        rlRegisterBuilding.setOnClickListener(this);
        rlRegisterUnit.setOnClickListener(this);
        rlRegisterRoom.setOnClickListener(this);
        mRegisterNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One Intent serves whichever branch matches. v can equal at most one of the views, so
        // only one branch runs.
        Intent intent = new Intent();
        if (v == rlRegisterCity) {
            showPopupBottom();
        }
        if (v == rlRegisterCommunity) {
            // The region counts as chosen once the popup's OK button has replaced this placeholder
            // text. Request 1 carries no extras.
            if (mRegisterCity.getText().toString().equals("请选择所在地区")) {
                MessageUtils.showShortToast(this, "请选择所在地区");
            } else {
                intent.setClass(this, CommunityRoomActivity.class);
                startActivityForResult(intent,1);
            }
        }
        if (v == rlRegisterBuilding) {
            // The building picker needs the id of the chosen community. The result must come back
            // with resultCode 2.
            if (mRegisterCommunity.getText().toString().equals("请选择")) {
                MessageUtils.showShortToast(this, "请选择小区");
            } else {
                intent.setClass(this, CommunityRoomActivity.class);
                intent.putExtra("communityId", community.getId());
                startActivityForResult(intent,2);
            }
        }
        if(v == rlRegisterUnit){
            // The unit picker receives both the community id and the chosen building.
            if (mRegisterBuilding.getText().toString().equals("请选择")) {
                MessageUtils.showShortToast(this, "请选择楼号");
            } else {
                intent.setClass(this, CommunityRoomActivity.class);
                intent.putExtra("communityId", community.getId());
                intent.putExtra("building", building);
                startActivityForResult(intent,3);
            }
        }

        if(v == rlRegisterRoom){
            // The room picker receives all three values chosen above it, and its result must come
            // back with resultCode 4.
            if (mRegisterUnit.getText().toString().equals("请选择")) {
                MessageUtils.showShortToast(this, "请选择单元号");
            } else {
                intent.setClass(this, CommunityRoomActivity.class);
                intent.putExtra("communityId", community.getId());
                intent.putExtra("building", building);
                intent.putExtra("unit", unit);
                startActivityForResult(intent,4);
            }
        }

        // Next is not gated. Whatever values are current are passed on, including null for any
        // level that has not been picked.
        if (v == mRegisterNext) {
            intent.setClass(this, RegisterFinishActivity.class);
            intent.putExtra("communityId", community.getId());
            intent.putExtra("building", building);
            intent.putExtra("unit", unit);
            intent.putExtra("room", room);
            startActivity(intent);
        }
    }


    private void showPopupBottom() {
        // Inflated with a null parent, since the popup, not this activity's layout, hosts the
        // view.
        mMenuView = LayoutInflater.from(this).inflate(R.layout.choose_city_bottom_pop, null);
        cityPicker = (CityPicker) mMenuView.findViewById(R.id.cityPicker);
        superman_ok_btn = (Button) mMenuView.findViewById(R.id.superman_ok_btn);
        superman_cancel_btn = (Button) mMenuView.findViewById(R.id.superman_cancel_btn);
        Pop.setContentView(mMenuView);
        Pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        Pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        Pop.setFocusable(true);
        Pop.setAnimationStyle(R.style.AnimBottom);
        // Alpha 0xb0 is 176 of 255, so the backdrop is about 69% opaque black.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        Pop.setBackgroundDrawable(dw);
        superman_ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the picker's combined text and stores the province, city and area names in
                // the app-wide AppHolder location model.
                mRegisterCity.setText(cityPicker.getCity_string());
                AppHolder.getInstance().getLocationModel().setProvinceName(cityPicker.getProvince_Name());
                AppHolder.getInstance().getLocationModel().setCityName(cityPicker.getCity_Name());
                AppHolder.getInstance().getLocationModel().setAreaName(cityPicker.getCouny_Name());
                Pop.dismiss();
            }
        });

        superman_cancel_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Pop.dismiss();
            }
        });

        /** * 点击弹窗以外部分弹窗消失 */
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release above the top of pop_layout lands in the dimmed part of the content
                // view and dismisses the popup. For example, with the top at 600 px, y = 300
                // dismisses and y = 700 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        Pop.dismiss();
                    }
                }
                // Returns true for every event, so the root consumes all touches that its children
                // do not handle.
                return true;
            }
        });
        mMenuView.setFocusable(true);
        mMenuView.setFocusableInTouchMode(true);
        Pop.setFocusable(true);
        // linearLayout only supplies the window to attach to. The popup sits at the bottom,
        // centred horizontally, with zero offsets.
        Pop.showAtLocation(linearLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is used only when resultCode equals the request code. Any other code, such as
        // the cancelled code 0, leaves all fields and labels unchanged.
        switch (requestCode){
            case 1:
                if(resultCode == 1){
                    // Takes the whole serialized Community, so later pickers and Next use its id.
                    community = (Community)data.getSerializableExtra("community");
                    mRegisterCommunity.setText(community.getCommunityName());
                    // 换了小区，原来选的楼号、单元、房间作废
                    building = unit = room = null;
                    mRegisterBuilding.setText("请选择");
                    mRegisterUnit.setText("请选择");
                    mRegisterRoom.setText("请选择");
                }
                break;
            case 2:
                if(resultCode == 2){
                    // A new building makes the earlier unit and room invalid, so they are cleared
                    // and their labels go back to the placeholder.
                    building = data.getStringExtra("building");
                    mRegisterBuilding.setText(building);
                    unit = room = null;
                    mRegisterUnit.setText("请选择");
                    mRegisterRoom.setText("请选择");
                }
                break;
            case 3:
                if(resultCode == 3){
                    // Only the room depends on the unit, so it alone is reset.
                    unit = data.getStringExtra("unit");
                    mRegisterUnit.setText(unit);
                    room = null;
                    mRegisterRoom.setText("请选择");
                }
                break;
            case 4:
                if(resultCode == 4){
                    // The room is the last level, so nothing below it needs resetting.
                    room = data.getStringExtra("room");
                    mRegisterRoom.setText(room);
                }
                break;
        }
        // The superclass is called after the local handling, for every request code, including
        // codes not handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String setupToolBarTitle() {
        return "业主认证";
    }

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        // The back arrow behaves exactly like the system back key.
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
