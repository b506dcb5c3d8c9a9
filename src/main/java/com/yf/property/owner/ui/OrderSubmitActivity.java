/*
 * Builds an order for one product described by intent extras: the user sets a quantity, picks or
 * manages receive addresses, and submits. sellType "0" marks a cash price and any other value a
 * points price; that choice decides the price label, the total and which amount goes to
 * generateOrder. onResume reloads the addresses, and each dao result returns through
 * onRequestSuccess. There, code 2 redraws the address rows, codes 3 and 4 reload them, and code 0
 * opens OrderPayActivity for cash orders or closes the screen for points orders.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.OrderDao;
import com.yf.property.owner.ui.model.ReceiveAddress;

import java.math.BigDecimal;

/**
 * 提交订单：购买数量、收货地址（新增、设为默认、删除），生成订单后去支付
 */
public class OrderSubmitActivity extends MyTooBarActivity implements View.OnClickListener {

    /**
     * 支付成功后由OrderPayActivity关闭
     */
    public static OrderSubmitActivity instance;

    @InjectView(R.id.tv_submit_name)
    TextView mName;
    @InjectView(R.id.tv_submit_price)
    TextView mPrice;
    @InjectView(R.id.tv_submit_minus)
    TextView mMinus;
    @InjectView(R.id.tv_submit_count)
    TextView mCount;
    @InjectView(R.id.tv_submit_plus)
    TextView mPlus;
    @InjectView(R.id.tv_submit_total)
    TextView mTotal;
    @InjectView(R.id.tv_submit_address_add)
    TextView mAddressAdd;
    @InjectView(R.id.ll_submit_address)
    LinearLayout mAddressList;
    @InjectView(R.id.tv_submit_order)
    TextView mSubmit;

    /**
     * All five are read once in onCreate. In cash mode sellingPrice must parse as a BigDecimal,
     * and in points mode requiredPoint as an int; otherwise showTotal throws
     * NumberFormatException.
     */
    String productId, productName, sellType, sellingPrice, requiredPoint;
    /**
     * Starts at 1 and never drops below it, because minus acts only when count is above 1.
     */
    int count = 1;
    // 订单使用默认收货地址
    ReceiveAddress address;
    OrderDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_submit);
        ButterKnife.inject(this);
        // Reassigned on every create, so it refers to the most recently created instance of this
        // screen.
        instance = this;
        productId = getIntent().getStringExtra("id");
        productName = getIntent().getStringExtra("productName");
        sellType = getIntent().getStringExtra("sellType");
        sellingPrice = getIntent().getStringExtra("sellingPrice");
        requiredPoint = getIntent().getStringExtra("requiredPoint");
        dao = new OrderDao(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从新增地址返回时重新加载
        dao.getReceiveAddressList().clear();
        // onResume also runs right after onCreate, so this is the first address load as well.
        dao.requestOrderAddress(1);
    }

    private void initView() {
        mName.setText(productName);
        if ("0".equals(sellType)) {
            mPrice.setText(sellingPrice + "元");
        } else {
            mPrice.setText(requiredPoint + "积分");
        }
        showTotal();
        mMinus.setOnClickListener(this);
        mPlus.setOnClickListener(this);
        mAddressAdd.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
    }

    private String totalCost() {
        // BigDecimal keeps the decimal exact, with the scale being the sum of both scales: "19.90"
        // times 3 gives "59.70", not a binary-rounded double.
        return new BigDecimal(sellingPrice).multiply(new BigDecimal(count)).toString();
    }

    private String totalPoint() {
        // Plain int arithmetic: "50" with a count of 3 gives "150".
        return Integer.parseInt(requiredPoint) * count + "";
    }

    private void showTotal() {
        mCount.setText(count + "");
        if ("0".equals(sellType)) {
            mTotal.setText(totalCost() + "元");
        } else {
            mTotal.setText(totalPoint() + "积分");
        }
    }

    private String addressText(ReceiveAddress a) {
        // The parts are concatenated without separators.
        return a.getProvinceName() + a.getCityName() + a.getAreaName() + a.getStreetName() + a.getCustomize();
    }

    private void showAddress() {
        // Old rows are removed first so the container matches only the current list.
        mAddressList.removeAllViews();
        // Reset first, then set to each row whose isDefault is "1", so the last such row wins; the
        // value stays null when no address is marked default.
        address = null;
        for (final ReceiveAddress a : dao.getReceiveAddressList()) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_order_address, mAddressList, false);
            ((TextView) row.findViewById(R.id.tv_address_name)).setText(a.getReceiveName() + "  " + a.getMobile());
            ((TextView) row.findViewById(R.id.tv_address_detail)).setText(addressText(a));
            TextView isDefault = (TextView) row.findViewById(R.id.tv_address_default);
            if ("1".equals(a.getIsDefault())) {
                address = a;
                isDefault.setText("默认地址");
                isDefault.setTextColor(getResources().getColor(R.color.main_red));
            } else {
                isDefault.setText("设为默认");
                // Only rows that are not the default get the set-default action; its result
                // triggers a reload.
                isDefault.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgress(true);
                        dao.setDefaultAddress(a.getId());
                    }
                });
            }
            row.findViewById(R.id.tv_address_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress(true);
                    dao.deleteOrderAddress(a.getId());
                }
            });
            mAddressList.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        // Guarding with count > 1 keeps the quantity at least 1: at 1, tapping minus does nothing.
        if (v == mMinus && count > 1) {
            count--;
            showTotal();
        }
        if (v == mPlus) {
            count++;
            showTotal();
        }
        if (v == mAddressAdd) {
            startActivity(new Intent(this, OrderAddressAdd.class));
        }
        if (v == mSubmit) {
            showProgress(true);
            if ("0".equals(sellType)) {
                // When there is no default address an empty id is sent. Cash orders send "0"
                // points and the cash total; points orders send the point total and "0" cash.
                dao.generateOrder(productId, count + "", address == null ? "" : address.getId(), sellType, "0", totalCost());
            } else {
                dao.generateOrder(productId, count + "", address == null ? "" : address.getId(), sellType, totalPoint(), "0");
            }
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        switch (requestCode) {
            case 0:
                // Cash orders continue to payment with the product, quantity, total as returned by
                // the dao, the default address text and the new order id.
                if ("0".equals(sellType)) {
                    Intent i = new Intent();
                    i.setClass(this, OrderPayActivity.class);
                    i.putExtra("productName", productName);
                    i.putExtra("productPrice", sellingPrice);
                    i.putExtra("number", count + "");
                    i.putExtra("total", dao.getTotalPrice());
                    i.putExtra("address", addressText(address));
                    i.putExtra("orderId", dao.getOrderId());
                    startActivity(i);
                } else {
                    // 积分商品下单即兑换
                    MessageUtils.showShortToast(this, "兑换成功");
                    finish();
                }
                break;
            case 2:
                // The new list has arrived, so the rows and the default address are rebuilt.
                showAddress();
                break;
            case 3:
            case 4:
                // Clearing first, as onResume does, lets showAddress draw only the fresh results.
                dao.getReceiveAddressList().clear();
                dao.requestOrderAddress(1);
                break;
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "提交订单";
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
