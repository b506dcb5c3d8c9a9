/*
 * Collects an address and sends it through OrderDao.addOrderAddress. The address is made of a
 * region chosen in a bottom popup holding a CityPicker, plus a detail line, a receiver name, a
 * phone and an optional code. onClick routes taps either to showPopupBottom or to validation and
 * submission; the popup's OK button stores the province, city and county that submission later
 * reads. The screen closes when onRequestSuccess sees request code 3, and the back key dismisses
 * an open popup before it will finish the screen.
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
import android.view.WindowManager;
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
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.OrderDao;
import com.yf.property.owner.view.CityPicker;

public class OrderAddressAdd extends MyTooBarActivity implements View.OnClickListener {

    @InjectView(R.id.ll_linear_layout)
    LinearLayout linearLayout;
    @InjectView(R.id.rl_address_city)
    RelativeLayout rlAddressCity;
    @InjectView(R.id.tv_address_city)
    TextView mAddressCity;
    @InjectView(R.id.et_address_detail)
    EditText mAddressDetail;
    @InjectView(R.id.et_address_uname)
    EditText mAddressUname;
    @InjectView(R.id.et_address_link)
    EditText mAddressLink;
    @InjectView(R.id.et_address_code)
    EditText mAddressCode;
    @InjectView(R.id.tv_address_submit)
    TextView mAddressSubmit;

    /**
     * One PopupWindow is reused for every opening; showPopupBottom swaps in a freshly inflated
     * content view each time.
     */
    PopupWindow Pop = new PopupWindow();
    private View mMenuView;
    private CityPicker cityPicker;
    /**
     * These stay null until the popup's OK button is tapped; submission passes them as they are.
     */
    private String province, city, county;

    private Button superman_cancel_btn, superman_ok_btn;

    OrderDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_address_add);
        ButterKnife.inject(this);
        dao = new OrderDao(this);
        initView();
    }

    private void initView() {
        rlAddressCity.setOnClickListener(this);
        mAddressSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == rlAddressCity) {
            showPopupBottom();
        }
        if (v == mAddressSubmit) {
            // Within this class the label changes only in the OK handler, which sets province,
            // city and county at the same moment, so passing this check means those three have
            // been chosen.
            if (mAddressCity.getText().toString().equals("请选择所在地区")) {
                MessageUtils.showShortToast(OrderAddressAdd.this, "请选择所在地区");
            } else if (TextUtils.isEmpty(mAddressDetail.getText().toString().trim())) {
                MessageUtils.showShortToast(OrderAddressAdd.this, "请填写详细地址");
            } else if (TextUtils.isEmpty(mAddressUname.getText().toString().trim())) {
                MessageUtils.showShortToast(OrderAddressAdd.this, "请填写收货人姓名");
            } else if (TextUtils.isEmpty(mAddressLink.getText().toString().trim())) {
                MessageUtils.showShortToast(OrderAddressAdd.this, "请填写收货人收货人联系电话");
            } else {
                showProgress(true);
                // The code field is the only input that is neither trimmed nor required; blank
                // strings fill the first, second and sixth positions of the call.
                dao.addOrderAddress("", "", province, city, county, "",
                        mAddressDetail.getText().toString().trim(), mAddressCode.getText().toString(),
                        mAddressLink.getText().toString().trim(),
                        mAddressUname.getText().toString().trim());
            }
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Any other request code leaves the screen open.
        if (requestCode == 3) {
            finish();
        }
    }

    private void showPopupBottom() {
        // Inflating without a parent gives a fresh view tree for each opening, so the picker and
        // buttons found below belong to this opening only.
        mMenuView = LayoutInflater.from(this).inflate(R.layout.choose_city_bottom_pop, null);
        cityPicker = (CityPicker) mMenuView.findViewById(R.id.cityPicker);
        superman_ok_btn = (Button) mMenuView.findViewById(R.id.superman_ok_btn);
        superman_cancel_btn = (Button) mMenuView.findViewById(R.id.superman_cancel_btn);
        Pop.setContentView(mMenuView);
        Pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        Pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        Pop.setFocusable(true);
        Pop.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        Pop.setBackgroundDrawable(dw);
        superman_ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label shows the picker's combined string, while the three separate names are
                // kept for the request.
                mAddressCity.setText(cityPicker.getCity_string());
                province = cityPicker.getProvince_Name();
                city = cityPicker.getCity_Name();
                county = cityPicker.getCouny_Name();
                Pop.dismiss();
            }
        });
        superman_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pop.dismiss();
            }
        });

        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches above the top edge of pop_layout count as outside the sheet. With
                // pop_layout's top at 400 px inside mMenuView, a release at y = 150 dismisses the
                // popup and a release at 500 does not. Returning true consumes every touch on the
                // root view.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) Pop.dismiss();
                }
                return true;
            }
        });
        mMenuView.setFocusable(true);
        mMenuView.setFocusableInTouchMode(true);
        Pop.setFocusable(true);
        // linearLayout only supplies the window to attach to; the gravity places the sheet at the
        // bottom, centred, with no offset.
        Pop.showAtLocation(linearLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public String setupToolBarTitle() {
        return "收货地址管理";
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the popup is showing only dismisses it; otherwise the screen finishes
        // directly. Either way the event is consumed, so the superclass never sees this back
        // press.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (Pop != null && Pop.isShowing()) {
                Pop.dismiss();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
