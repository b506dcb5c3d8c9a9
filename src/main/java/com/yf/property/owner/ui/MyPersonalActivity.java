/*
 * Shows and edits the member passed in the "member" extra. Clicking a row starts another screen:
 * the head row opens an image picker, the name row opens ModifyNameActivity for a result, and the
 * password row opens ModifyPswActivity with the member. onActivityResult either puts a returned
 * nickname straight into member and the view, or turns a picked image into a Base64 JPEG and
 * uploads it through ModifyMemberDao. onRequestSuccess then stores the new head URL in member and
 * reloads the image.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.Arad;
import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.base.Utils;
import com.yf.property.owner.dao.ModifyMemberDao;
import com.yf.property.owner.ui.model.Member;
import com.yf.property.owner.view.CircleImageView;

import java.io.ByteArrayOutputStream;

/**
 * 个人资料：头像、昵称、手机号，修改昵称和密码
 */
public class MyPersonalActivity extends MyTooBarActivity implements View.OnClickListener {

    @InjectView(R.id.rl_my_personal_head)
    RelativeLayout mPersonalHeadRow;
    @InjectView(R.id.iv_my_personal_head)
    CircleImageView mPersonalHead;
    @InjectView(R.id.rl_my_personal_name)
    RelativeLayout mPersonalNameRow;
    @InjectView(R.id.tv_my_personal_name)
    TextView mPersonalName;
    @InjectView(R.id.tv_my_personal_phone)
    TextView mPersonalPhone;
    @InjectView(R.id.rl_my_personal_psw)
    RelativeLayout mPersonalPsw;

    /**
     * Activity request codes for startActivityForResult; they are matched in onActivityResult, not
     * in onRequestSuccess.
     */
    public static final int IMAGE_REQUEST_CODE = 1;
    public static final int NAME_REQUEST_CODE = 3;

    ModifyMemberDao dao;
    Member member = new Member();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_personal);
        ButterKnife.inject(this);
        // The caller must send the member as a Serializable extra under "member"; initView reads
        // it straight away.
        member = (Member) getIntent().getSerializableExtra("member");
        dao = new ModifyMemberDao(this);
        initView();
    }

    private void initView() {
        // The head image is loaded only for a non-empty URL; otherwise the view keeps the image
        // the layout gives it.
        if (member.getImgUrl() != null && !member.getImgUrl().equals("")) {
            Arad.imageLoader.load(member.getImgUrl())
                    .placeholder(R.drawable.personal_headmr)
                    .into(mPersonalHead);
        }
        mPersonalName.setText(member.getNickName());
        mPersonalPhone.setText(member.getUserName());
        mPersonalHeadRow.setOnClickListener(this);
        mPersonalNameRow.setOnClickListener(this);
        mPersonalPsw.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mPersonalHeadRow) {
            Intent intentFromGallery = new Intent();
            intentFromGallery.setType("image/*");
            intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
        }
        if (v == mPersonalNameRow) {
            startActivityForResult(new Intent(this, ModifyNameActivity.class), NAME_REQUEST_CODE);
        }
        if (v == mPersonalPsw) {
            Intent i = new Intent(this, ModifyPswActivity.class);
            // The same member object goes to the password screen, including a nickname already
            // changed on this screen.
            i.putExtra("member", member);
            startActivity(i);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ModifyNameActivity answers result code 3 with the new nickName
        if (requestCode == NAME_REQUEST_CODE && resultCode == 3) {
            member.setNickName(data.getStringExtra("nickName"));
            mPersonalName.setText(member.getNickName());
        }
        // A pick that returns no data is skipped.
        if (requestCode == IMAGE_REQUEST_CODE && data != null) {
            Uri uri = data.getData();
            // The content Uri is turned into a file path so that BitmapFactory can decode it. If
            // no path or no bitmap results, nothing is uploaded and no progress is shown.
            String path = Utils.getInstance().getPath(this, uri);
            Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Quality 30 of 100 shrinks the upload, and Base64.DEFAULT wraps the encoded text
                // in lines of 76 characters.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
                showProgress(true);
                dao.modifyHeadImg(new String(Base64.encode(out.toByteArray(), Base64.DEFAULT)));
            }
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        // This code comes from the dao's callback and is numbered separately from
        // IMAGE_REQUEST_CODE. Here 1 is handled as the head-image upload, after which getImgUrl
        // holds the new URL.
        if (requestCode == 1) {
            member.setImgUrl(dao.getImgUrl());
            Arad.imageLoader.load(dao.getImgUrl())
                    .placeholder(R.drawable.personal_headmr)
                    .into(mPersonalHead);
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "个人资料";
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
