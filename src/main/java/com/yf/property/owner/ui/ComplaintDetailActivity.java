/*
 * Shows one complaint in three stages and lets the owner submit an evaluation for a handled
 * complaint. onCreate reads the "type" and "complaintId" extras, binds the views and asks
 * ComplaintDao for the detail. onRequestSuccess with code 1 copies dao.getComplaint() into
 * complaint and calls initView, which fills the screen according to type. The clicked picture's
 * position and URL go to SpaceImageDetailActivity, and a yes/no choice updates evaluateLevel. The
 * toolbar "完成" action sends that level with the typed text, and request code 2 closes the screen.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.Arad;
import com.beanu.arad.utils.AndroidUtil;
import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.ComplaintDao;
import com.yf.property.owner.ui.model.Complaint;

public class ComplaintDetailActivity extends MyTooBarActivity implements View.OnClickListener {

    @InjectView(R.id.tv_complaint_schedule)
    TextView myComplaintSchedule;
    @InjectView(R.id.tv_complaint_time)
    TextView myComplaintTime;
    @InjectView(R.id.tv_complaint_type)
    TextView myComplaintType;
    @InjectView(R.id.tv_complaint_content)
    TextView myComplaintContent;
    @InjectView(R.id.ll_complaint_img)
    LinearLayout llComplaintImg;
    @InjectView(R.id.iv_complaint_img_one)
    ImageView myComplaintImgOne;
    @InjectView(R.id.iv_complaint_img_two)
    ImageView myComplaintImgTwo;
    @InjectView(R.id.iv_complaint_img_three)
    ImageView myComplaintImgThree;
    @InjectView(R.id.ll_complaint_property)
    LinearLayout myComplaintProperty;
    @InjectView(R.id.tv_property_time)
    TextView propertyTime;
    @InjectView(R.id.tv_property_content)
    TextView propertyContent;
    @InjectView(R.id.ll_property_img)
    LinearLayout llPropertyImg;
    @InjectView(R.id.iv_property_img_one)
    ImageView propertyImgOne;
    @InjectView(R.id.iv_property_img_two)
    ImageView propertyImgTwo;
    @InjectView(R.id.iv_property_img_three)
    ImageView propertyImgThree;
    @InjectView(R.id.ll_complaint_evaluate)
    LinearLayout myComplaintEvaluate;
    @InjectView(R.id.tv_complaint_yes)
    TextView complaintYes;
    @InjectView(R.id.tv_complaint_no)
    TextView complaintNo;
    @InjectView(R.id.tv_complaint_evaluate_content)
    EditText complaintEvaluateContent;

    /**
     * Created in onCreate with this activity as the callback target. It holds the loaded complaint
     * and both picture lists that the render and click code read.
     */
    ComplaintDao dao;

    /**
     * Starts as an empty placeholder and is replaced with dao.getComplaint() only when request 1
     * succeeds. initView and its helpers read it after that.
     */
    Complaint complaint=new Complaint();
    /**
     * Starts as "0", so submitting without tapping either button sends the satisfied level.
     */
    String evaluateLevel="0";        //评价结果(0:满意 1:不满意)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_complaint_detail);

        // Must follow setContentView, because injection finds the views in the layout that was
        // just inflated.
        ButterKnife.inject(this);

        // The type extra selects which sections initView and the toolbar show. A missing extra
        // leaves it null, which matches none of the branches.
        type=getIntent().getStringExtra("type");
        complaintId=getIntent().getStringExtra("complaintId");

        dao = new ComplaintDao(this);

        // The spinner stays up until onRequestSuccess turns it off when the detail request reports
        // back.
        showProgress(true);

        dao.complaintDetail(complaintId);
    }

    //根据投诉状态初始化界面数据
    private void initView(){

        // Each state adds sections on top of the one before. Type "1" shows the handling result
        // and enables the yes/no buttons. Type "2" also shows the stored evaluation and disables
        // the text box. Any other value sets no schedule text but still fills the fields below.
        if ("0".equals(type)) {          //未处理
            myComplaintSchedule.setText("处理中");

        }else if ("1".equals(type)) {    //已处理待评价
            myComplaintSchedule.setText("已处理");
            initProperty();
            complaintYes.setOnClickListener(this);
            complaintNo.setOnClickListener(this);
        }else if ("2".equals(type)) {    //已评价
            myComplaintSchedule.setText("已结束");
            initProperty();
            initEvaluate();
            complaintEvaluateContent.setEnabled(false);
        }

        // createTime must parse as a long, otherwise parseLong throws NumberFormatException before
        // the rest of the screen is filled.
        myComplaintTime.setText(AndroidUtil.getYearToString(Long.parseLong(complaint.getCreateTime())));
        myComplaintType.setText(complaint.getComplaintKindName());
        myComplaintContent.setText(complaint.getContent());

        // Hides the picture row when there are no complaint pictures.
        if (dao.getComplaintPicList()==null||
                dao.getComplaintPicList().size()==0) {
            llComplaintImg.setVisibility(View.GONE);
        }

        // Shows at most three pictures, one per fixed ImageView: index 0 into the first view, 1
        // into the second, 2 into the third. A list of 5 fills all three and ignores the last two.
        // Each filled view gets a click listener, so onClick only opens an index that was loaded
        // here.
        if (dao.getComplaintPicList().size()>0) {

            llComplaintImg.setVisibility(View.VISIBLE);

            Arad.imageLoader.load(dao.getComplaintPicList().get(0).getZipImg())
                    .placeholder(R.drawable.yf_mr_img).into(myComplaintImgOne);
            myComplaintImgOne.setOnClickListener(this);
        }

        if (dao.getComplaintPicList().size()>1) {
            myComplaintImgTwo.setVisibility(View.VISIBLE);

            Arad.imageLoader.load(dao.getComplaintPicList().get(1).getZipImg())
                    .placeholder(R.drawable.yf_mr_img).into(myComplaintImgTwo);
            myComplaintImgTwo.setOnClickListener(this);
        }

        if (dao.getComplaintPicList().size()>2) {
            myComplaintImgThree.setVisibility(View.VISIBLE);

            Arad.imageLoader.load(dao.getComplaintPicList().get(2).getZipImg())
                    .placeholder(R.drawable.yf_mr_img).into(myComplaintImgThree);
            myComplaintImgThree.setOnClickListener(this);
        }
    }

    //初始化处理结果
    private void initProperty() {
        // The evaluation block is made visible together with the handling result, so both types
        // "1" and "2" show it.
        myComplaintProperty.setVisibility(View.VISIBLE);
        myComplaintEvaluate.setVisibility(View.VISIBLE);

        // handleTime must parse as a long in the same way as createTime. It is formatted with
        // getDateToString, while the complaint time uses getYearToString.
        propertyTime.setText(AndroidUtil.getDateToString(Long.parseLong(complaint.getHandleTime())));
        propertyContent.setText(complaint.getResult());

        if (dao.getComplaintResultPicList()==null||
                dao.getComplaintResultPicList().size()==0) {
            llPropertyImg.setVisibility(View.GONE);
        }

        // Same up-to-three mapping as the complaint pictures, using the result picture list and
        // the property ImageViews.
        if (dao.getComplaintResultPicList().size()>0) {

            Arad.imageLoader.load(dao.getComplaintResultPicList().get(0).getZipImg())
                    .placeholder(R.drawable.yf_mr_img).into(propertyImgOne);
            propertyImgOne.setOnClickListener(this);
        }

        if (dao.getComplaintResultPicList().size()>1) {
            propertyImgTwo.setVisibility(View.VISIBLE);

            Arad.imageLoader.load(dao.getComplaintResultPicList().get(1).getZipImg())
                    .placeholder(R.drawable.yf_mr_img).into(propertyImgTwo);
            propertyImgTwo.setOnClickListener(this);
        }

        if (dao.getComplaintResultPicList().size()>2) {
            propertyImgThree.setVisibility(View.VISIBLE);

            Arad.imageLoader.load(dao.getComplaintResultPicList().get(2).getZipImg())
                    .placeholder(R.drawable.yf_mr_img).into(propertyImgThree);
            propertyImgThree.setOnClickListener(this);
        }
    }

    //初始化评价结果
    private void initEvaluate() {
        // Of the two buttons, only the stored choice stays visible. "1" (not satisfied) hides the
        // yes button and highlights the no button. Any other value hides the no button.
        if (complaint.getEvaluateLevel().equals("1")) {
            complaintYes.setVisibility(View.GONE);

            complaintNo.setBackgroundResource(R.drawable.btn_shap);
            complaintNo.setTextColor(getResources().getColor(R.color.white));
        }else {
            complaintNo.setVisibility(View.GONE);
        }

        complaintEvaluateContent.setText(complaint.getEvaluateContent());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Makes each picture one third of the screen width minus 25 pixels. For example, on a
        // 1080-pixel-wide screen: 1080/3 = 360, and 360 - 25 = 335 pixels square.
        int width = getResources().getDisplayMetrics().widthPixels/3-25;

        ViewGroup.LayoutParams para;
        para = myComplaintImgOne.getLayoutParams();

        // The same LayoutParams object, read from the first complaint picture, is given to all six
        // picture views so they share one square size.
        para.width = width;
        para.height = width;

        myComplaintImgOne.setLayoutParams(para);
        myComplaintImgTwo.setLayoutParams(para);
        myComplaintImgThree.setLayoutParams(para);
        propertyImgOne.setLayoutParams(para);
        propertyImgTwo.setLayoutParams(para);
        propertyImgThree.setLayoutParams(para);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);

        // Code 1 is treated as the finished detail load and code 2 as the finished evaluation
        // submit. The spinner above is hidden for every code.
        if (requestCode==1) {
            complaint= dao.getComplaint();
            initView();
        }

        if (requestCode==2) {
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        // One intent is built for every click, but only the picture branches fill and start it.
        // The yes/no branches just restyle the buttons and set evaluateLevel.
        Intent intent=new Intent();
        intent.setClass(ComplaintDetailActivity.this,SpaceImageDetailActivity.class);

        // Highlights the tapped choice with btn_shap and white text, resets the other button to
        // edit_shap, and stores the level that the toolbar action sends.
        if (v==complaintYes) {
            complaintYes.setBackgroundResource(R.drawable.btn_shap);
            complaintYes.setTextColor(getResources().getColor(R.color.white));
            complaintNo.setBackgroundResource(R.drawable.edit_shap);
            complaintNo.setTextColor(getResources().getColor(R.color.text_hui6));
            evaluateLevel="0";

        }

        if (v==complaintNo) {
            complaintNo.setBackgroundResource(R.drawable.btn_shap);
            complaintNo.setTextColor(getResources().getColor(R.color.white));
            complaintYes.setBackgroundResource(R.drawable.edit_shap);
            complaintYes.setTextColor(getResources().getColor(R.color.text_hui6));
            evaluateLevel="1";
        }
        // Passes the tapped view's on-screen x/y and its size, plus the full-size image URL at the
        // same list index, to SpaceImageDetailActivity. overridePendingTransition(0, 0) turns off
        // the default window animation for the switch.
        if (v==myComplaintImgOne) {
            int[] location = new int[2];
            myComplaintImgOne.getLocationOnScreen(location);
            intent.putExtra("locationX", location[0]);
            intent.putExtra("locationY", location[1]);

            intent.putExtra("width", myComplaintImgOne.getWidth());
            intent.putExtra("height", myComplaintImgOne.getHeight());
            intent.putExtra("imgUrl", dao.getComplaintPicList().get(0).getOriginalImg());
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
        if (v==myComplaintImgTwo) {
            int[] location = new int[2];
            myComplaintImgTwo.getLocationOnScreen(location);
            intent.putExtra("locationX", location[0]);
            intent.putExtra("locationY", location[1]);

            intent.putExtra("width", myComplaintImgTwo.getWidth());
            intent.putExtra("height", myComplaintImgTwo.getHeight());
            intent.putExtra("imgUrl", dao.getComplaintPicList().get(1).getOriginalImg());
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
        if (v==myComplaintImgThree) {
            int[] location = new int[2];
            myComplaintImgThree.getLocationOnScreen(location);
            intent.putExtra("locationX", location[0]);
            intent.putExtra("locationY", location[1]);

            intent.putExtra("width", myComplaintImgThree.getWidth());
            intent.putExtra("height", myComplaintImgThree.getHeight());
            intent.putExtra("imgUrl", dao.getComplaintPicList().get(2).getOriginalImg());
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
        // Same hand-off as the complaint pictures, but reading from the result picture list.
        if (v==propertyImgOne) {
            int[] location = new int[2];
            propertyImgOne.getLocationOnScreen(location);
            intent.putExtra("locationX", location[0]);
            intent.putExtra("locationY", location[1]);

            intent.putExtra("width", propertyImgOne.getWidth());
            intent.putExtra("height", propertyImgOne.getHeight());
            intent.putExtra("imgUrl", dao.getComplaintResultPicList().get(0).getOriginalImg());
            startActivity(intent);
            overridePendingTransition(0, 0);
        }

        if (v==propertyImgTwo) {
            int[] location = new int[2];
            propertyImgTwo.getLocationOnScreen(location);
            intent.putExtra("locationX", location[0]);
            intent.putExtra("locationY", location[1]);

            intent.putExtra("width", propertyImgTwo.getWidth());
            intent.putExtra("height", propertyImgTwo.getHeight());
            intent.putExtra("imgUrl", dao.getComplaintResultPicList().get(1).getOriginalImg());
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
        if (v==propertyImgThree) {
            int[] location = new int[2];
            propertyImgThree.getLocationOnScreen(location);
            intent.putExtra("locationX", location[0]);
            intent.putExtra("locationY", location[1]);

            intent.putExtra("width", propertyImgThree.getWidth());
            intent.putExtra("height", propertyImgThree.getHeight());
            intent.putExtra("imgUrl", dao.getComplaintResultPicList().get(2).getOriginalImg());
            startActivity(intent);
            overridePendingTransition(0, 0);
        }

    }

    private String type,complaintId;        //类型: 0:处理中 1:已处理 2:已结束

    @Override
    public String setupToolBarTitle() {
        return "投诉详情";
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
    public boolean setupToolBarRightText(TextView mRightText) {
        // Only the handled-but-not-evaluated state gets the submit action. For every other type
        // the method returns false and sets no text or listener.
        if ("1".equals(type)) {
            mRightText.setText("完成");
            mRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An evaluation with empty or whitespace-only text is rejected with a toast
                    // before any request is made.
                    if (TextUtils.isEmpty(complaintEvaluateContent.getText().toString().trim())) {
                        MessageUtils.showShortToast(ComplaintDetailActivity.this, "请填写投诉内容");
                        return;
                    }

                    showProgress(true);

                    // On success, onRequestSuccess gets code 2 and finishes the activity.
                    dao.complaintEvaluate(complaintId,
                            evaluateLevel,
                            complaintEvaluateContent.getText().toString().trim());

                }
            });
            return true;
        }

        return false;
    }

}
