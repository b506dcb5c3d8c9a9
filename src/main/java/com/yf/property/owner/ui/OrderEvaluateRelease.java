/*
 * Lets the user rate an order as satisfied or not, write a review and attach up to three pictures,
 * then posts it through an OrderDao. Tapping a picture slot saves its number in photoSlot and
 * shows a chooser. The camera or gallery result returns through onActivityResult and is
 * JPEG-compressed, Base64-encoded and uploaded by ImgDao. When the upload succeeds (code 0), the
 * returned URLs fill the chosen slot and reveal the next one. Publishing sends the level, the
 * trimmed text and the three URL strings, and code 4 closes the screen.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.Arad;
import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.base.Utils;
import com.yf.property.owner.dao.ImgDao;
import com.yf.property.owner.dao.OrderDao;
import com.yf.property.owner.ui.model.Order;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * 订单评价：满意度、内容、最多三张图片
 */
public class OrderEvaluateRelease extends MyTooBarActivity implements View.OnClickListener {

    // 拍照
    private static final int CAMERA_REQUEST_CODE = 1;
    // 相册
    private static final int IMAGE_REQUEST_CODE = 0;

    @InjectView(R.id.tv_evaluate_name)
    TextView mEvaluateName;
    @InjectView(R.id.tv_evaluate_yes)
    TextView mEvaluateYes;
    @InjectView(R.id.tv_evaluate_no)
    TextView mEvaluateNo;
    @InjectView(R.id.et_evaluate_content)
    EditText mEvaluateContent;
    @InjectView(R.id.iv_evaluate_one)
    ImageView mEvaluateOne;
    @InjectView(R.id.iv_evaluate_two)
    ImageView mEvaluateTwo;
    @InjectView(R.id.iv_evaluate_three)
    ImageView mEvaluateThree;
    @InjectView(R.id.rl_img_come)
    RelativeLayout imgCome;
    @InjectView(R.id.v_hyg)
    View maskView;
    @InjectView(R.id.ll_photograph)
    LinearLayout mPhotograph;
    @InjectView(R.id.ll_photo)
    LinearLayout mPhoto;
    @InjectView(R.id.ll_cancel)
    LinearLayout mCancel;

    /**
     * Read from the "order" extra; supplies the product name shown and the id sent with the
     * evaluation.
     */
    Order order;
    OrderDao dao;
    ImgDao imgDao;
    // 评价等级(1:满意 0:不满意)
    String level = "1";
    // 三张图片 "原图url,压缩图url"
    String picUrlStr1 = "";
    /**
     * Slots that were never filled stay empty strings and are sent that way.
     */
    String picUrlStr2 = "";
    String picUrlStr3 = "";
    // 本次选图填入的位置(1-3)
    private int photoSlot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_evaluate_release);
        ButterKnife.inject(this);
        // This extra is required: initView reads the order's product name straight away.
        order = (Order) getIntent().getSerializableExtra("order");
        dao = new OrderDao(this);
        imgDao = new ImgDao(this);
        initView();
    }

    private void initView() {
        mEvaluateName.setText(order.getProductName());
        mEvaluateYes.setOnClickListener(this);
        mEvaluateNo.setOnClickListener(this);
        mEvaluateOne.setOnClickListener(this);
        mEvaluateTwo.setOnClickListener(this);
        mEvaluateThree.setOnClickListener(this);
        maskView.setOnClickListener(this);
        mPhotograph.setOnClickListener(this);
        mPhoto.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch tests a single view, so at most one applies per click. The chosen level
        // button gets btn_shap with white text, and the other gets edit_shap with text_hui6.
        if (v == mEvaluateYes) {
            mEvaluateYes.setBackgroundResource(R.drawable.btn_shap);
            mEvaluateYes.setTextColor(getResources().getColor(R.color.white));
            mEvaluateNo.setBackgroundResource(R.drawable.edit_shap);
            mEvaluateNo.setTextColor(getResources().getColor(R.color.text_hui6));
            level = "1";
        }
        if (v == mEvaluateNo) {
            mEvaluateNo.setBackgroundResource(R.drawable.btn_shap);
            mEvaluateNo.setTextColor(getResources().getColor(R.color.white));
            mEvaluateYes.setBackgroundResource(R.drawable.edit_shap);
            mEvaluateYes.setTextColor(getResources().getColor(R.color.text_hui6));
            level = "0";
        }
        // The slot is recorded before the chooser opens, because onRequestSuccess reads it later
        // to decide where the uploaded picture goes; tapping a filled slot replaces its picture.
        if (v == mEvaluateOne) {
            photoSlot = 1;
            imgCome.setVisibility(View.VISIBLE);
        }
        if (v == mEvaluateTwo) {
            photoSlot = 2;
            imgCome.setVisibility(View.VISIBLE);
        }
        if (v == mEvaluateThree) {
            photoSlot = 3;
            imgCome.setVisibility(View.VISIBLE);
        }
        // Closing the chooser leaves photoSlot unchanged.
        if (v == maskView || v == mCancel) {
            imgCome.setVisibility(View.GONE);
        }
        if (v == mPhotograph) {
            // The camera writes to a fixed yf.jpg in the external storage root, the same path
            // onActivityResult reads back, so each new photo overwrites the previous one.
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "yf.jpg")));
            startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
        }
        if (v == mPhoto) {
            Intent intentFromGallery = new Intent();
            intentFromGallery.setType("image/*");
            intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
        }
    }

    @Override
    public boolean setupToolBarRightText(TextView mRightText) {
        mRightText.setText("发布");
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text made only of whitespace counts as empty; pictures are optional.
                if (TextUtils.isEmpty(mEvaluateContent.getText().toString().trim())) {
                    MessageUtils.showShortToast(OrderEvaluateRelease.this, "请填写评价内容");
                } else {
                    showProgress(true);
                    dao.orderEvaluation(order.getId(), level, mEvaluateContent.getText().toString().trim(),
                            picUrlStr1, picUrlStr2, picUrlStr3);
                }
            }
        });
        return true;
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        // 0: 图片上传完成，填入选中的位置并显示下一个位置
        if (requestCode == 0) {
            // A successful upload closes the chooser.
            imgCome.setVisibility(View.GONE);
            // Joins the two returned URLs with a comma: original x and compressed y give "x,y".
            String picUrl = imgDao.getPicImg().getOriginalImg() + "," + imgDao.getPicImg().getZipImg();
            if (photoSlot == 1) {
                Arad.imageLoader.load(imgDao.getPicImg().getOriginalImg()).placeholder(R.drawable.img_add_bg).into(mEvaluateOne);
                picUrlStr1 = picUrl;
                // Slot two only appears after slot one is filled and slot three after slot two,
                // while filling slot three reveals nothing, which caps the pictures at three.
                mEvaluateTwo.setVisibility(View.VISIBLE);
            }
            if (photoSlot == 2) {
                Arad.imageLoader.load(imgDao.getPicImg().getOriginalImg()).placeholder(R.drawable.img_add_bg).into(mEvaluateTwo);
                picUrlStr2 = picUrl;
                mEvaluateThree.setVisibility(View.VISIBLE);
            }
            if (photoSlot == 3) {
                Arad.imageLoader.load(imgDao.getPicImg().getOriginalImg()).placeholder(R.drawable.img_add_bg).into(mEvaluateThree);
                picUrlStr3 = picUrl;
            }
        }
        // 4: 评价已提交
        if (requestCode == 4) {
            MessageUtils.showShortToast(this, "评价成功");
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code identifies the source. A gallery result with no data is skipped, while
        // the camera case always tries the fixed file and depends on getImageToView dropping it if
        // it cannot be decoded.
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                if (data != null) {
                    // getImageToView ignores a null path.
                    getImageToView(Utils.getInstance().getPath(this, data.getData()));
                }
                break;
            case CAMERA_REQUEST_CODE:
                getImageToView(Environment.getExternalStorageDirectory() + "/yf.jpg");
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getImageToView(String path) {
        if (path != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // 图片解码失败（如取消拍照）时不上传
            if (bitmap == null) {
                return;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Quality 30 out of 100 shrinks the upload; the JPEG bytes are written into out.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
            try {
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Base64.DEFAULT inserts line breaks into the encoded text.
            String photo = new String(Base64.encode(out.toByteArray(), Base64.DEFAULT));
            showProgress(true);
            // The slot is filled only when this upload answers with code 0.
            imgDao.requestData("", photo, "ORDER", "0");
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "评价";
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
