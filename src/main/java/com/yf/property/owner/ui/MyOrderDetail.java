/*
 * Shows the details of one order passed in through the launching Intent and offers the next step
 * for it. onCreate reads the "type" string and the serializable "order" extra, binds the views,
 * creates an OrderDao and calls initView. initView fills every text field from the order, then,
 * depending on the type, shows a receive button, an evaluate button or the finished evaluation
 * with up to three photos. The bottom button either sends a receive request through the dao, whose
 * success reaches onRequestSuccess and closes the screen, or opens OrderEvaluateRelease with the
 * same order.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.Arad;
import com.beanu.arad.utils.AndroidUtil;
import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.OrderDao;
import com.yf.property.owner.ui.model.Order;

/**
 * 我的订单详情
 */
public class MyOrderDetail extends MyTooBarActivity {
    @InjectView(R.id.iv_my_order_img)
    ImageView myOrderImg;
    @InjectView(R.id.tv_order_buy_name)
    TextView orderBuyName;
    @InjectView(R.id.tv_order_buy_total)
    TextView orderBuyTotal;
    @InjectView(R.id.tv_order_buy_count)
    TextView orderBuyCount;
    @InjectView(R.id.tv_order_number)
    TextView orderNumber;
    @InjectView(R.id.tv_order_buy_time)
    TextView orderBuyTime;
    @InjectView(R.id.tv_order_buyer_address)
    TextView orderBuyAddress;
    @InjectView(R.id.tv_order_buyer_name)
    TextView orderBuyerName;
    @InjectView(R.id.tv_order_buyer_mobile)
    TextView orderBuyMobile;
    @InjectView(R.id.tv_order_pay_type)
    TextView orderPayType;
    @InjectView(R.id.tv_order_detail_btn)
    TextView orderDetailBtn;
    @InjectView(R.id.ll_order_detail)
    LinearLayout llOrderDetail;
    @InjectView(R.id.tv_order_evaluate)
    TextView orderEvaluate;
    @InjectView(R.id.tv_order_evaluate_content)
    TextView orderEvaluateContent;
    @InjectView(R.id.ll_img)
    LinearLayout llImg;
    @InjectView(R.id.iv_comment_one)
    ImageView commentOne;
    @InjectView(R.id.iv_comment_two)
    ImageView commentTwo;
    @InjectView(R.id.iv_comment_three)
    ImageView commentThree;
    /**
     * Replaced in onCreate by the "order" extra, so initView reads the passed order, not this
     * empty default.
     */
    Order order=new Order();
    /**
     * Chooses the screen mode: "1" receive, "2" evaluate, "3" show the evaluation; any other value
     * or a missing extra shows only the order fields.
     */
    String mType;
    OrderDao dao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.inject looks for views in it,
        // and order and dao must be assigned before initView reads them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail);
        ButterKnife.inject(this);
        mType=getIntent().getStringExtra("type");
        order=(Order)getIntent().getSerializableExtra("order");
        dao=new OrderDao(this);
        initView();
    }
    private void initView(){
        // A null or empty list-picture URL skips loading and leaves the layout's image; otherwise
        // the placeholder shows until the image arrives.
        if(order.getListPicUrl()!=null&&!order.getListPicUrl().equals("")){
            Arad.imageLoader.load(order.getListPicUrl()).placeholder(R.drawable.yf_mr_img)
                    .into(myOrderImg);
        }
        orderBuyName.setText(order.getProductName());
        // sellType "0" prices the order in money with the 元 suffix; any other value shows the
        // points deduction with 积分, e.g. 300 points reads "300积分".
        if (order.getSellType().equals("0")){
            orderBuyTotal.setText(order.getTotalCost() + "元");
        }else{
            orderBuyTotal.setText(order.getPointsDeductions()+"积分");
        }
        orderBuyCount.setText("数量"+order.getNums());
        orderNumber.setText(order.getOrderNum());
        // createTime must be a decimal string of a long, or parseLong throws NumberFormatException
        // and onCreate fails.
        orderBuyTime.setText(AndroidUtil.getDateToString(Long.parseLong(order.getCreateTime())));
        orderBuyAddress.setText(order.getAddress());
        orderBuyerName.setText(order.getReceiverName());
        orderBuyMobile.setText(order.getReceiverMobile());
        // Pay-type codes "1" to "4" map to fixed payment-method labels; any other code shows 无
        // (none).
        if(order.getPayType().equals("1")){
            orderPayType.setText("支付宝");
        }else if(order.getPayType().equals("2")){
            orderPayType.setText("微信");
        }else if(order.getPayType().equals("3")){
            orderPayType.setText("银联卡");
        }else if(order.getPayType().equals("4")){
            orderPayType.setText("积分支付");
        }else{
            orderPayType.setText("无");
        }
        // The button is made visible only for types 1 and 2, with the text 收货 (receive) or 评价
        // (evaluate); type 3 reveals the evaluation block instead.
        if("1".equals(mType)){
            orderDetailBtn.setVisibility(View.VISIBLE);
            orderDetailBtn.setText("收货");
        }else if("2".equals(mType)){
            orderDetailBtn.setVisibility(View.VISIBLE);
            orderDetailBtn.setText("评价");
        }else if("3".equals(mType)){
            llOrderDetail.setVisibility(View.VISIBLE);
            // Level "0" shows 不满意 (dissatisfied) with grey text and an outlined background; every
            // other level shows 满意 (satisfied) in the layout's styling.
            if(order.getLevel().equals("0")){
                orderEvaluate.setText("不满意");
                orderEvaluate.setTextColor(getResources().getColor(R.color.text_hui6));
                orderEvaluate.setBackgroundResource(R.drawable.edit_shap);
            }else{
                orderEvaluate.setText("满意");
            }
            orderEvaluateContent.setText(order.getContent());
            if(order.getEvaluationPicList()!=null){
                // One Intent is shared by all three thumbnail listeners; each click rewrites every
                // extra before starting the activity, so values from an earlier click are never
                // carried over.
                final Intent i = new Intent();
                i.setClass(this, SpaceImageDetailActivity.class);
                // Each thumbnail is revealed only when the list reaches its index: with two
                // pictures, commentOne and commentTwo show and commentThree keeps its layout
                // visibility. llImg is made visible only here, so an empty list leaves the photo
                // row as the layout sets it.
                if(order.getEvaluationPicList().size()>0){
                    llImg.setVisibility(View.VISIBLE);
                    commentOne.setVisibility(View.VISIBLE);
                    Arad.imageLoader.load(order.getEvaluationPicList().get(0).getZipImg()).placeholder(R.drawable.yf_mr_img)
                            .into(commentOne);
                    commentOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Position and size are read at click time, when the view has been
                            // laid out; during initView they would still be zero.
                            int[] location = new int[2];
                            commentOne.getLocationOnScreen(location);
                            i.putExtra("locationX", location[0]);
                            i.putExtra("locationY", location[1]);
                            i.putExtra("width", commentOne.getWidth());
                            i.putExtra("height", commentOne.getHeight());
                            // The thumbnail shows the compressed image, while the detail screen
                            // receives the original image URL.
                            i.putExtra("imgUrl",order.getEvaluationPicList().get(0).getOriginalImg());
                            startActivity(i);
                            // Zero for both animations turns off the default activity transition.
                            overridePendingTransition(0, 0);
                        }
                    });
                }
                if(order.getEvaluationPicList().size()>1){
                    commentTwo.setVisibility(View.VISIBLE);
                    Arad.imageLoader.load(order.getEvaluationPicList().get(1).getZipImg()).placeholder(R.drawable.yf_mr_img)
                            .into(commentTwo);
                    commentTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int[] location = new int[2];
                            commentTwo.getLocationOnScreen(location);
                            i.putExtra("locationX", location[0]);
                            i.putExtra("locationY", location[1]);
                            i.putExtra("width", commentTwo.getWidth());
                            i.putExtra("height", commentTwo.getHeight());
                            i.putExtra("imgUrl",order.getEvaluationPicList().get(1).getOriginalImg());
                            startActivity(i);
                            overridePendingTransition(0, 0);
                        }
                    });
                }
                if(order.getEvaluationPicList().size()>2){
                    commentThree.setVisibility(View.VISIBLE);
                    Arad.imageLoader.load(order.getEvaluationPicList().get(2).getZipImg()).placeholder(R.drawable.yf_mr_img)
                            .into(commentThree);
                    commentThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int[] location = new int[2];
                            commentThree.getLocationOnScreen(location);
                            i.putExtra("locationX", location[0]);
                            i.putExtra("locationY", location[1]);
                            i.putExtra("width", commentThree.getWidth());
                            i.putExtra("height", commentThree.getHeight());
                            i.putExtra("imgUrl",order.getEvaluationPicList().get(2).getOriginalImg());
                            startActivity(i);
                            overridePendingTransition(0, 0);
                        }
                    });
                }
            }
        }
        // Registered for every type, but only types 1 and 2 act on a click; for any other type a
        // click does nothing.
        orderDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("1".equals(mType)){
                    // The progress indicator stays up until onRequestSuccess hides it.
                    showProgress(true);
                    dao.orderReceive(order.getId());
                }else if("2".equals(mType)){
                    Intent i=new Intent();
                    i.setClass(MyOrderDetail.this,OrderEvaluateRelease.class);
                    i.putExtra("order", order);
                    startActivity(i);
                }

            }
        });

    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        switch (requestCode) {
            case 3: {
                finish();
                break;
            }
        }
    }
    @Override
    public String setupToolBarTitle() {
        return "订单详情";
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
