/*
 * Shows one visitor booking passed in through the launching Intent, and opens its pass screen.
 * onCreate sets the layout, binds the fields, then reads the Visit from the "visit" extra, and
 * only after that calls initView. initView copies the values into the text views and wires the
 * pass view's click. The toolbar title and back button come from the two setup overrides.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.utils.AndroidUtil;
import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.ui.model.Visit;

public class VisitDetailActivity extends MyTooBarActivity{

    @InjectView(R.id.tv_visit_room)
    TextView visitRoom ;//到访小区
    @InjectView(R.id.tv_visit_name)
    TextView visitName ;//姓名
    @InjectView(R.id.tv_visit_sex)
    TextView visitSex ;//性别
    @InjectView(R.id.tv_visit_num)
    TextView visitNum ;//到访人数
    @InjectView(R.id.tv_visit_car)
    TextView visitCar ;//是否开车
    @InjectView(R.id.tv_visit_car_num)
    TextView visitCarNum ;//车牌号
    @InjectView(R.id.tv_visit_time)
    TextView visitTime ;//到访时间
    @InjectView(R.id.tv_visit_stop_time)
    TextView visitStopTime ;//停留时间
    @InjectView(R.id.tv_visit_pass)
    TextView visitPass ;//通行码

    /**
     * This default object is replaced in onCreate by the one from the Intent extra, so initView
     * reads the passed-in visit, not this empty one.
     */
    Visit visit =new Visit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_detail);
        ButterKnife.inject(this);
        // This must follow ButterKnife.inject and come before initView, because initView
        // dereferences both the bound views and this visit.
        visit = (Visit) getIntent().getSerializableExtra("visit");
        initView();
    }

    private void initView(){
        visitRoom.setText(visit.getCommunityName());
        visitName.setText(visit.getVisitorName());
        // Only gender "0" shows 先生. Any other value shows 女士.
        if(visit.getGender().equals("0")){
            visitSex.setText("先生");
        }else{
            visitSex.setText("女士");
        }
        visitNum.setText(visit.getPeopleNum());
        // Only "1" counts as arriving by car. Any other value shows 否.
        if(visit.getDroveVisit().equals("1")) {
            visitCar.setText("是");
        }else{
            visitCar.setText("否");
        }
        visitCarNum.setText(visit.getNumberPlates());
        // ArriveTime is a numeric string that is parsed to a long and formatted by
        // AndroidUtil.getYearToString. When it is null, the time view keeps the text from the
        // layout.
        if(visit.getArriveTime()!=null) {
            visitTime.setText(AndroidUtil.getYearToString(Long.parseLong(visit.getArriveTime())));
        }
        visitStopTime.setText(visit.getResidenceTime());
        // The listener reads the visit at click time and gives the pass screen three extras: the
        // QR image URL, the community name and the visit number.
        visitPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("qrImgUrl", visit.getQrImgUrl());
                intent.putExtra("communityName", visit.getCommunityName());
                intent.putExtra("visitNum", visit.getVisitNum());
                intent.setClass(VisitDetailActivity.this, VisitPassActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public String setupToolBarTitle() {
        return "预约详情";
    }
    @Override
    public boolean setupToolBarLeftButton(ImageView ib_left) {
        ib_left.setImageResource(R.drawable.toolbar_back);
        ib_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }
}
