/*
 * Builds and sends a repair request. It shows the current community's room, takes repair kinds
 * from RepairTypeActivity, free text, up to three photos and an optional staff member. Photos come
 * from the camera or the gallery; each is compressed to JPEG, Base64-encoded and uploaded one at a
 * time through ImgDao, and the upload's URLs land in picUrlStr at the slot being filled.
 * repairKindIdStr, staffId and picUrlStr collect the choices, and the toolbar's submit sends them
 * all through RepairDao; request code 2 closes the screen. The upload and StaffDao's staff list
 * both report request code 0, so the uploading flag tells the two responses apart.
 */
package com.yf.property.owner.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.Arad;
import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.base.Utils;
import com.yf.property.owner.dao.ImgDao;
import com.yf.property.owner.dao.RepairDao;
import com.yf.property.owner.dao.StaffDao;
import com.yf.property.owner.ui.adapter.RepairPersonalAdapter;
import com.yf.property.owner.ui.model.Community;
import com.yf.property.owner.ui.model.Kind;
import com.yf.property.owner.ui.model.Staff;
import com.yf.property.owner.view.NoScrollListview;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 我要报修：报修类型（RepairTypeActivity选择）、报修内容、最多三张图片，可指定维修人员
 */
public class RepairAddActivity extends MyTooBarActivity implements View.OnClickListener {

    // 相册
    private static final int IMAGE_REQUEST_CODE = 0;
    // 拍照
    private static final int CAMERA_REQUEST_CODE = 1;
    // 报修类型
    private static final int TYPE_REQUEST_CODE = 3;

    @InjectView(R.id.tv_repair_room)
    TextView mRepairRoom;
    @InjectView(R.id.rl_repair_type)
    RelativeLayout mRepairTypeLayout;
    @InjectView(R.id.tv_repair_type)
    TextView mRepairType;
    @InjectView(R.id.et_repair_content)
    EditText mRepairContent;
    @InjectView(R.id.iv_repair_img_one)
    ImageView mImgOne;
    @InjectView(R.id.iv_repair_img_two)
    ImageView mImgTwo;
    @InjectView(R.id.iv_repair_img_three)
    ImageView mImgThree;
    @InjectView(R.id.tv_repair_staff)
    TextView mRepairStaff;
    @InjectView(R.id.lv_repair_personal)
    NoScrollListview mPersonalList;

    RepairDao dao;
    StaffDao staffDao;
    ImgDao imgDao;
    private RepairPersonalAdapter mPersonalAdapter;

    // 报修类型Id，逗号分隔
    String repairKindIdStr = "";
    // 指定的维修人员，空为不指定
    String staffId = "";
    // 三张图片的url：原图url:ppt;压缩图url
    String[] picUrlStr = {"", "", ""};
    // 正在选图的位置（0-2）
    private int photoSlot;
    // 图片上传中：ImgDao与StaffDao的请求码都是0，以此区分
    private boolean uploading;

    /**
     * RepairPersonalAdapter选定人员时发来what 9，arg1为人员在列表中的位置
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 is a position in staffDao's list. onRequestSuccess gives that same list to
            // mPersonalAdapter, so list rows and staff entries line up. A later selection
            // overwrites staffId.
            if (msg.what == 9) {
                Staff staff = staffDao.getStaffList().get(msg.arg1);
                staffId = staff.getStaffId();
                mRepairStaff.setText("已指定：" + staff.getName());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_add);
        ButterKnife.inject(this);
        dao = new RepairDao(this);
        staffDao = new StaffDao(this);
        imgDao = new ImgDao(this);
        // initView runs before the staff request, so mPersonalAdapter already exists when the list
        // arrives.
        initView();
        // 维修工列表
        staffDao.requestStaffList(AppHolder.getInstance().getCommunity().getId(), "2", 1);
    }

    private void initView() {
        Community community = AppHolder.getInstance().getCommunity();
        // Builds the room line as the community name, a space, then building-unit-room. For
        // example, name Garden with building 3, unit 2 and room 301 gives "Garden 3-2-301".
        mRepairRoom.setText(community.getCommunityName() + " " + community.getBuilding() + "-" + community.getUnit() + "-" + community.getRoom());
        mRepairTypeLayout.setOnClickListener(this);
        mImgOne.setOnClickListener(this);
        mImgTwo.setOnClickListener(this);
        mImgThree.setOnClickListener(this);
        mPersonalAdapter = new RepairPersonalAdapter(this, handler);
        mPersonalList.setFocusable(false);
        mPersonalList.setAdapter(mPersonalAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v == mRepairTypeLayout) {
            startActivityForResult(new Intent(this, RepairTypeActivity.class), TYPE_REQUEST_CODE);
        }
        if (v == mImgOne) {
            choosePicture(0);
        }
        if (v == mImgTwo) {
            choosePicture(1);
        }
        if (v == mImgThree) {
            choosePicture(2);
        }
    }

    /**
     * 拍照或从相册选图，放在第index张的位置（已有图片则替换）
     */
    private void choosePicture(int index) {
        // The slot is stored before the dialog opens and read back only when the upload succeeds,
        // so each pick fills one slot.
        photoSlot = index;
        new AlertDialog.Builder(this).setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the full-size photo to the fixed file yf.jpg in external
                    // storage, which is the same path the CAMERA_REQUEST_CODE branch decodes. Each
                    // capture overwrites this file.
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "yf.jpg")));
                    startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
                } else {
                    Intent intentFromGallery = new Intent();
                    intentFromGallery.setType("image/*");
                    intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                }
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the gallery and the camera, cancellation is handled in getImageToView, which returns
        // on a null path or a file it cannot decode.
        switch (requestCode) {
            case TYPE_REQUEST_CODE:
                // RepairTypeActivity以结果码5返回选中的类型
                if (resultCode == 5 && data != null) {
                    List<Kind> kinds = (List<Kind>) data.getSerializableExtra("typeList");
                    String names = "";
                    // Resets the id string before the loop so a new selection replaces the
                    // previous one. For example, kinds with ids 4 and 7 named Water and Power give
                    // the label "Water Power " and the id string "4,7".
                    repairKindIdStr = "";
                    for (int i = 0; i < kinds.size(); i++) {
                        names = names + kinds.get(i).getKindName() + " ";
                        repairKindIdStr = repairKindIdStr + (i == 0 ? "" : ",") + kinds.get(i).getId();
                    }
                    mRepairType.setText(names);
                }
                break;
            case IMAGE_REQUEST_CODE:
                if (data != null) {
                    getImageToView(Utils.getInstance().getPath(this, data.getData()));
                }
                break;
            case CAMERA_REQUEST_CODE:
                getImageToView(Environment.getExternalStorageDirectory() + "/yf.jpg");
                break;
            default:
                break;
        }
    }

    private void getImageToView(String path) {
        if (path == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // 图片解码失败（如取消拍照）时不上传
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 30 shrinks the upload. The bitmap is decoded at full size and is not scaled
        // first.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
        try {
            // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
            // compressed bytes afterwards.
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Base64.DEFAULT wraps the encoded text with line breaks, and the photo is sent as this
        // string.
        String photo = new String(Base64.encode(out.toByteArray(), Base64.DEFAULT));
        showProgress(true);
        // Set just before the upload, so the next code-0 success is taken as the image result
        // rather than the staff list.
        uploading = true;
        imgDao.requestData("", photo, "REPAIR", "0");
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        if (requestCode == 0 && uploading) {
            uploading = false;
            // Maps photoSlot 0, 1 and 2 to the first, second and third image view.
            ImageView[] slots = {mImgOne, mImgTwo, mImgThree};
            Arad.imageLoader.load(imgDao.getPicImg().getOriginalImg())
                    .placeholder(R.drawable.img_add_bg).into(slots[photoSlot]);
            // Stores the original URL, then ":ppt;", then the compressed URL. For example,
            // original o.jpg and compressed z.jpg give "o.jpg:ppt;z.jpg". Slots never filled stay
            // empty strings when the form is submitted.
            picUrlStr[photoSlot] = imgDao.getPicImg().getOriginalImg() + ":ppt;" + imgDao.getPicImg().getZipImg();
            // 填了一张，显示下一个位置
            if (photoSlot < 2) {
                slots[photoSlot + 1].setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 0) {
            // A code-0 success while no upload is pending is the staff list, which the adapter
            // then shows.
            mPersonalAdapter.setData(staffDao.getStaffList());
        }
        // 报修提交成功
        if (requestCode == 2) {
            finish();
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        // Clearing the flag on failure stops a later staff-list success from being read as an
        // upload.
        uploading = false;
    }

    @Override
    public boolean setupToolBarRightText(TextView mRightText) {
        mRightText.setText("提交");
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks content before repair kind; each missing value shows its toast and stops
                // the submit. Staff and photos are optional and go out as empty strings when not
                // set.
                if (TextUtils.isEmpty(mRepairContent.getText().toString().trim())) {
                    MessageUtils.showShortToast(RepairAddActivity.this, "请填写报修内容");
                    return;
                }
                if (TextUtils.isEmpty(repairKindIdStr)) {
                    MessageUtils.showShortToast(RepairAddActivity.this, "请选择报修类型");
                    return;
                }
                Community community = AppHolder.getInstance().getCommunity();
                showProgress(true);
                // The identity fields come from the current community. onRequestSuccess handles
                // the response, and code 2 there finishes the activity.
                dao.requestRepair(community.getProprietorId(), community.getId(), community.getAddressId(),
                        repairKindIdStr, mRepairContent.getText().toString().trim(), staffId,
                        picUrlStr[0], picUrlStr[1], picUrlStr[2]);
            }
        });
        return true;
    }

    @Override
    public String setupToolBarTitle() {
        return "我要报修";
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
