/*
 * Product detail screen, opened from the list with the id, sellState and overTime extras. Those
 * extras set the deadline text and the buy button at once. The product request (code 1) then fills
 * the name, price, pictures and collect icon, and chains a request for the first page of
 * evaluations (code 3). Collect goes through a BusinessDao (code 2) and buy opens order
 * submission; both work only once the product has loaded. Both DAOs report to this activity, and
 * the switch tells their replies apart by request code.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.Arad;
import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.BusinessDao;
import com.yf.property.owner.dao.ChoiceGroupDao;
import com.yf.property.owner.ui.adapter.ChoiceCommentAdapter;
import com.yf.property.owner.ui.adapter.CarouselPagerAdapter;
import com.yf.property.owner.ui.model.ChoiceGroup;
import com.yf.property.owner.ui.model.CompanyPic;
import com.yf.property.owner.view.NoScrollListview;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选商品详情：图片、价格、评价、收藏、购买
 */
public class ChoiceDetailActivity extends MyTooBarActivity implements View.OnClickListener {

    /**
     * 支付成功后由OrderPayActivity关闭
     */
    public static ChoiceDetailActivity instance;

    @InjectView(R.id.viewpager)
    ViewPager mViewPager;
    @InjectView(R.id.tv_detail_name)
    TextView mName;
    @InjectView(R.id.tv_detail_price)
    TextView mPrice;
    @InjectView(R.id.tv_detail_old_price)
    TextView mOldPrice;
    @InjectView(R.id.tv_detail_sell_num)
    TextView mSellNum;
    @InjectView(R.id.tv_detail_over_time)
    TextView mOverTime;
    @InjectView(R.id.tv_detail_introduction)
    TextView mIntroduction;
    @InjectView(R.id.lv_detail_comment)
    NoScrollListview mCommentList;
    @InjectView(R.id.ll_detail_collect)
    LinearLayout mCollect;
    @InjectView(R.id.iv_detail_collect)
    ImageView mCollectImg;
    @InjectView(R.id.tv_detail_buy)
    TextView mBuy;

    /**
     * Copied from the intent; sellState decides whether the product can be bought for the whole
     * life of the screen.
     */
    String id, sellState, overTime;
    ChoiceGroup choiceGroup;
    ChoiceGroupDao dao;
    BusinessDao businessDao;
    ChoiceCommentAdapter commentAdapter;
    // 收藏操作：1=收藏 0=取消收藏
    String typeStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_detail);
        ButterKnife.inject(this);
        instance = this;
        id = getIntent().getStringExtra("id");
        sellState = getIntent().getStringExtra("sellState");
        overTime = getIntent().getStringExtra("overTime");
        dao = new ChoiceGroupDao(this);
        businessDao = new BusinessDao(this);
        initView();
        showProgress(true);
        dao.requestChoiceCompany(id);
    }

    private void initView() {
        mOverTime.setText("截止时间：" + overTime);
        // 销售状态：0=未开始 1=进行中 其他=已结束，只有进行中可以购买
        if ("1".equals(sellState)) {
            mBuy.setText("立即购买");
        } else {
            mBuy.setText("0".equals(sellState) ? "即将开始" : "已结束");
            // Any state other than selling keeps a grey button; clicks still arrive but onClick
            // ignores them.
            mBuy.setBackgroundColor(getResources().getColor(R.color.text_hui9));
        }
        commentAdapter = new ChoiceCommentAdapter(this);
        mCommentList.setAdapter(commentAdapter);
        mCommentList.setFocusable(false);
        mCollect.setOnClickListener(this);
        mBuy.setOnClickListener(this);
    }

    private void initProduct() {
        mName.setText(choiceGroup.getProductName());
        // sellType "0" is a cash sale, shown as the selling price plus a struck-through original
        // price. Any other value is a points exchange: the original price is hidden, and the
        // button is relabelled only while the product is selling.
        if (choiceGroup.getSellType().equals("0")) {
            mPrice.setText("￥" + choiceGroup.getSellingPrice());
            mOldPrice.setText("原价￥" + choiceGroup.getOriginalPrice());
            mOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            mPrice.setText("所需积分:" + choiceGroup.getRequiredPoint());
            mOldPrice.setVisibility(View.GONE);
            if ("1".equals(sellState)) {
                mBuy.setText("立即兑换");
            }
        }
        mSellNum.setText("已售" + choiceGroup.getSalesVolume());
        mIntroduction.setText(choiceGroup.getIntroduction());
        // The icon follows the server's isCollect flag; "1" gives the filled image.
        mCollectImg.setImageResource("1".equals(choiceGroup.getIsCollect()) ? R.drawable.post_love_img : R.drawable.img_love_kong);

        List<View> views = new ArrayList<View>();
        for (CompanyPic pic : dao.getCompanyPicList()) {
            ImageView img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            Arad.imageLoader.load(pic.getPicUrl()).placeholder(R.drawable.yf_mr_img).into(img);
            views.add(img);
        }
        // One default-image page keeps the pager from being empty when the product has no
        // pictures.
        if (views.size() == 0) {
            ImageView img = new ImageView(this);
            img.setBackgroundResource(R.drawable.yf_mr_img);
            views.add(img);
        }
        mViewPager.setAdapter(new CarouselPagerAdapter(views));
    }

    @Override
    public void onClick(View v) {
        // choiceGroup is null until code 1 succeeds, so taps before then do nothing.
        if (v == mCollect && choiceGroup != null) {
            typeStatus = "1".equals(choiceGroup.getIsCollect()) ? "0" : "1";
            showProgress(true);
            // An empty business id and type "2" mark a product collect; the product id goes last.
            businessDao.companyCollect("", "2", typeStatus, id);
        }
        // Buying needs both the selling state "1" and loaded product data; the price fields go to
        // the order screen as extras.
        if (v == mBuy && "1".equals(sellState) && choiceGroup != null) {
            Intent i = new Intent();
            i.setClass(this, OrderSubmitActivity.class);
            i.putExtra("id", id);
            i.putExtra("productName", choiceGroup.getProductName());
            i.putExtra("sellType", choiceGroup.getSellType());
            i.putExtra("sellingPrice", choiceGroup.getSellingPrice());
            i.putExtra("requiredPoint", choiceGroup.getRequiredPoint());
            startActivity(i);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        switch (requestCode) {
            case 1:
                choiceGroup = dao.getChoiceGroup();
                initProduct();
                // Evaluations are requested only once the product has arrived, so they always load
                // after it.
                dao.requestEvaluation(id, 1);
                break;
            case 2:
                // Applies the state sent with the request, such as "0" after removing a collect,
                // to the local product and the icon.
                choiceGroup.setIsCollect(typeStatus);
                mCollectImg.setImageResource("1".equals(typeStatus) ? R.drawable.post_love_img : R.drawable.img_love_kong);
                MessageUtils.showShortToast(this, "1".equals(typeStatus) ? "收藏成功" : "已取消收藏");
                break;
            case 3:
                commentAdapter.setData(dao.getEvaluationList());
                break;
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "商品详情";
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
