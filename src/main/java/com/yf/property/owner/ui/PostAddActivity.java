/*
 * Screen for writing a forum post with a chosen category and up to three pictures. onCreate binds
 * views, starts the category request and wires listeners; server results come back through
 * onRequestSuccess and are told apart by request code. To add a picture, the user taps a slot,
 * which records photoSlot and shows the picker panel. The camera or gallery result then reaches
 * getImageToView, which compresses, Base64-encodes and uploads the image through imgDao, and the
 * upload result fills the recorded slot. Publishing sends the text, category, review state and the
 * three url strings, and a code 2 result closes the screen.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.base.Utils;
import com.yf.property.owner.dao.ImgDao;
import com.yf.property.owner.dao.PostDao;
import com.yf.property.owner.ui.adapter.PostTypeAdapter;
import com.yf.property.owner.ui.model.ForumCategory;
import com.yf.property.owner.ui.model.PicImg;
import com.yf.property.owner.view.NoScrollGridView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PostAddActivity extends MyTooBarActivity implements
        View.OnClickListener {

    // 拍照
    private static final int CAMERA_REQUEST_CODE = 1;
    // 相册
    private static final int IMAGE_REQUEST_CODE = 0;
    // 结果
    private static final int RESULT_REQUEST_CODE = 2;

    @InjectView(R.id.tool_bar_left)
    ImageView leftButton;
    @InjectView(R.id.tool_bar_left_text)
    TextView leftText;
    @InjectView(R.id.tool_bar_right)
    TextView rightText;
    @InjectView(R.id.et_talk_add_content)
    EditText mTalkAddContent;
    @InjectView(R.id.iv_talk_add_one)
    ImageView mTalkAddOne;
    @InjectView(R.id.iv_talk_add_two)
    ImageView mTalkAddTwo;
    @InjectView(R.id.iv_talk_add_three)
    ImageView mTalkAddThree;
    @InjectView(R.id.iv_one_delete)
    ImageView mOneDelete;
    @InjectView(R.id.iv_two_delete)
    ImageView mTwoDelete;
    @InjectView(R.id.iv_three_delete)
    ImageView mThreeDelete;
    @InjectView(R.id.gv_post_type)
    NoScrollGridView mGridView;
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

    private PostTypeAdapter mAdapter;

    // 选中类型
    String categoryId;
    // 类型数据
    private List<ForumCategory> typeList = new ArrayList<ForumCategory>();
    // 数据请求dao
    PostDao dao;

    /**
     * Uploads and deletes pictures; after a code 0 result, onRequestSuccess reads the
     * just-uploaded picture from its getPicImg().
     */
    ImgDao imgDao;

    // One entry per image slot, null while the slot is empty.
    List<PicImg> picImgList = new ArrayList<PicImg>(Arrays.asList(new PicImg[3]));
    // 帖子审核状态
    String postCheckState = "";

    // 一二三张图片原图url 压缩url
    String picUrlStr1 = "";
    /**
     * Like picUrlStr1, each string holds "original,zip" for its slot's uploaded picture, or ""
     * while the slot is empty. All three are sent with the post as they stand.
     */
    String picUrlStr2 = "";
    String picUrlStr3 = "";

    /**
     * Slot, from 1 to 3, that the next uploaded picture fills. It is set when a slot is tapped and
     * read when the upload result arrives; its initial 0 matches no slot.
     */
    private int photoSlot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_add);
        ButterKnife.inject(this);

        imgDao = new ImgDao(this);

        dao = new PostDao(this);
        // 开始请求数据，显示dialog
        showProgress(true);
        dao.queryForumCategory(AppHolder.getInstance().getCommunity().getId());

        initView();

    }

    /**
     * Swaps the toolbar's left icon for a text cancel button, wires the publish button, slot and
     * delete buttons, and attaches the category grid adapter to typeList.
     */
    private void initView() {
        // 设置导航栏左侧按钮状态

        leftButton.setVisibility(View.GONE);
        leftText.setVisibility(View.VISIBLE);
        leftText.setText("取消");
        // 导航栏左侧按钮点击事件
        leftText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PostAddActivity.this.finish();
            }
        });

        rightText.setText("发布");

        mTalkAddOne.setOnClickListener(this);
        mTalkAddTwo.setOnClickListener(this);
        mTalkAddThree.setOnClickListener(this);
        mOneDelete.setOnClickListener(this);
        mTwoDelete.setOnClickListener(this);
        mThreeDelete.setOnClickListener(this);
        rightText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only content that is empty after trimming is rejected; the untrimmed text is
                // what gets sent.
                if (TextUtils.isEmpty(mTalkAddContent.getText().toString()
                        .trim())) {
                    MessageUtils.showShortToast(PostAddActivity.this, "请填写帖子内容");
                } else {
                    showProgress(true);
                    dao.postAdd(categoryId, mTalkAddContent.getText()
                            .toString(), postCheckState, picUrlStr1, picUrlStr2,
                            picUrlStr3);
                }

            }
        });

        mAdapter = new PostTypeAdapter(this);
        mGridView.setFocusable(false);
        mGridView.setAdapter(mAdapter);
        mAdapter.setData(typeList);
        // Stores the tapped category's id and review state, replacing the first-category default
        // set when categories load, then marks the tapped item in the adapter.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                categoryId = typeList.get(position).getId();
                postCheckState = typeList.get(position).getPostCheckState();
                mAdapter.changeState(position);
                mAdapter.notifyDataSetChanged();
            }
        });

        // The mask, camera, gallery and cancel views belong to the picker panel imgCome and share
        // this activity's onClick.
        maskView.setOnClickListener(this);
        mPhotograph.setOnClickListener(this);
        mPhoto.setOnClickListener(this);
        mCancel.setOnClickListener(this);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sizes the three picture slots as equal squares, a third of the screen width minus 25 px;
        // for example, 1080 px gives 1080/3 - 25 = 335 px. One LayoutParams object is shared by
        // all three slots. This also runs when focus is lost.
        ViewGroup.LayoutParams para = mTalkAddOne.getLayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels / 3 - 25;
        para.width = width;
        para.height = width;
        mTalkAddOne.setLayoutParams(para);
        mTalkAddTwo.setLayoutParams(para);
        mTalkAddThree.setLayoutParams(para);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // The progress dialog is hidden for every request code, before the code is checked.
        showProgress(false);
        // Code 0 is handled as the image upload result. It lands in the slot recorded in photoSlot, and
        // the picker panel is hidden first.
        if (requestCode == 0) {
            imgCome.setVisibility(View.GONE);
            // Filling a slot shows the next slot's add image and this slot's delete button, and
            // disables the slot so it can't be picked again until deleted.
            if (photoSlot == 1) {
                Arad.imageLoader.load(imgDao.getPicImg().getOriginalImg())
                        .placeholder(R.drawable.img_add_bg)
                        .into(mTalkAddOne);
                picImgList.set(0, imgDao.getPicImg());
                picUrlStr1 = imgDao.getPicImg().getOriginalImg() + ","
                        + imgDao.getPicImg().getZipImg();
                mTalkAddTwo.setVisibility(View.VISIBLE);
                mOneDelete.setVisibility(View.VISIBLE);
                mTalkAddOne.setEnabled(false);
            }
            if (photoSlot == 2) {
                Arad.imageLoader
                        .load(imgDao.getPicImg().getOriginalImg())
                        .placeholder(R.drawable.img_add_bg)
                        .into(mTalkAddTwo);
                picImgList.set(1, imgDao.getPicImg());
                picUrlStr2 = imgDao.getPicImg().getOriginalImg() + ","
                        + imgDao.getPicImg().getZipImg();
                mTalkAddThree.setVisibility(View.VISIBLE);
                mTwoDelete.setVisibility(View.VISIBLE);
                mTalkAddTwo.setEnabled(false);
            }
            // The third slot has no next slot to reveal.
            if (photoSlot == 3) {
                Arad.imageLoader
                        .load(imgDao.getPicImg().getOriginalImg())
                        .placeholder(R.drawable.img_add_bg)
                        .into(mTalkAddThree);
                picImgList.set(2, imgDao.getPicImg());
                picUrlStr3 = imgDao.getPicImg().getOriginalImg() + ","
                        + imgDao.getPicImg().getZipImg();
                mThreeDelete.setVisibility(View.VISIBLE);
                mTalkAddThree.setEnabled(false);
            }
        }

        // Code 4 is treated as the category list result; its entries are appended to typeList, the
        // list the grid adapter was given.
        if (requestCode == 4) {
            typeList.addAll(dao.getForumCategoryList());
            if (dao.getForumCategoryList() != null
                    && 0 < dao.getForumCategoryList().size()) {
                // Default to the first category and its review state, so a post can be sent
                // without tapping the grid.
                categoryId = dao.getForumCategoryList().get(0).getId();
                postCheckState = dao.getForumCategoryList().get(0).getPostCheckState();
            }
        }
        // Code 2 is treated as the post having been accepted, so the screen closes.
        if (requestCode == 2) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The checks are independent ifs comparing view identity, so only the branch for the
        // clicked view runs. Tapping a slot only records it and opens the picker panel; the upload
        // happens after a picture is chosen.
        if (v == mTalkAddOne) {
            photoSlot = 1;
            imgCome.setVisibility(View.VISIBLE);

        }
        // Deleting clears the preview and the url string, deletes the uploaded picture on the
        // server, then re-enables the slot so it can be picked again.
        if (v == mOneDelete) {
            mTalkAddOne.setImageResource(R.drawable.img_add_bg);
            mOneDelete.setVisibility(View.INVISIBLE);
            imgDao.requestDeleteImg(picImgList.get(0).getId());
            picImgList.set(0, null);
            picUrlStr1 = "";
            mTalkAddOne.setEnabled(true);
        }
        if (v == mTalkAddTwo) {
            photoSlot = 2;
            imgCome.setVisibility(View.VISIBLE);
        }
        if (v == mTwoDelete) {
            mTalkAddTwo.setImageResource(R.drawable.img_add_bg);
            mTwoDelete.setVisibility(View.INVISIBLE);
            imgDao.requestDeleteImg(picImgList.get(1).getId());
            picImgList.set(1, null);
            picUrlStr2 = "";
            mTalkAddTwo.setEnabled(true);
        }
        if (v == mTalkAddThree) {
            photoSlot = 3;
            imgCome.setVisibility(View.VISIBLE);

        }
        if (v == mThreeDelete) {
            mTalkAddThree.setImageResource(R.drawable.img_add_bg);
            mThreeDelete.setVisibility(View.INVISIBLE);
            imgDao.requestDeleteImg(picImgList.get(2).getId());
            picImgList.set(2, null);
            picUrlStr3 = "";
            mTalkAddThree.setEnabled(true);
        }
        if (v == maskView) {
            imgCome.setVisibility(View.GONE);
        }

        // The camera writes to the fixed file yf.jpg at the external storage root.
        // onActivityResult reads the same path back, so each capture overwrites the last.
        if (v == mPhotograph) {
            // 调用系统的拍照功能
            Intent intentFromCapture = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // 指定调用相机拍照后照片的储存路径
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory(), "yf.jpg")));
            startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
        }
        // Opens any app that can return an image; the chosen content Uri comes back in
        // onActivityResult's data.
        if (v == mPhoto) {
            Intent intentFromGallery = new Intent();
            intentFromGallery.setType("image/*");
            intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
        }
        if (v == mCancel) {
            imgCome.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both picker codes end in getImageToView, which uploads the file; the slot it fills was
        // fixed earlier in photoSlot.
        switch (requestCode) {
        case IMAGE_REQUEST_CODE:

            // The gallery branch tests only whether data is present, not resultCode.
            if (data != null) {
                Uri uri = data.getData();
                // The content Uri is turned into a file path for decoding; a null path makes
                // getImageToView do nothing.
                String thePath = Utils.getInstance().getPath(this, uri);
                getImageToView(thePath);
            }
            break;
        case CAMERA_REQUEST_CODE:
            // 不判断sd卡，默认存在；取消拍照时不上传上次的照片
            if (resultCode == RESULT_OK) {
                getImageToView(Environment.getExternalStorageDirectory()
                        + "/yf.jpg");
            }
            break;
        default:
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Decodes the file, re-encodes it as JPEG and sends it Base64-encoded through imgDao. The
     * upload's result arrives in onRequestSuccess as code 0.
     */
    private void getImageToView(String path) {
        if (path != null) {

            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // 图片解码失败（如取消拍照）时不上传
            if (bitmap == null) {
                return;
            }

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A quality of 30 on JPEG's 0 to 100 scale trades image detail for a smaller upload.
            // The bitmap is recycled right after, since only the bytes in out are needed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);//质量压缩，压缩后的数据存放到out中
            bitmap.recycle();
            try {
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Base64.DEFAULT inserts line breaks into the output, which becomes part of the string
            // sent.
            byte[] bitmapByte = Base64.encode(out.toByteArray(), Base64.DEFAULT);

            String photo = new String(bitmapByte);

            if (photo != null) {
                // 上传图片
                showProgress(true);
                imgDao.requestData("", photo, "POST", "0");
            }
        }
    }
}
