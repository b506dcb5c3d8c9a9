/*
 * Shows an image full screen: it loads the URL from the imgUrl extra into one image view and
 * closes on a tap.
 */
package com.yf.property.owner.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.Arad;
import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;

/**
 * 查看大图：全屏显示 imgUrl 的图片，点击关闭
 */
public class SpaceImageDetailActivity extends MyTooBarActivity {

    @InjectView(R.id.iv_space_image)
    ImageView mImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_image_detail);
        ButterKnife.inject(this);

        // The yf_mr_img drawable stays in the view while the image at the extra's URL loads.
        Arad.imageLoader.load(getIntent().getStringExtra("imgUrl"))
                .placeholder(R.drawable.yf_mr_img).into(mImage);
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called right after finish, the zero resources turn off the exit animation, so
                // the viewer disappears at once.
                overridePendingTransition(0, 0);
            }
        });
    }
}
