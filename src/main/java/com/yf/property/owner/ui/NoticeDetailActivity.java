/*
 * Loads one notice by the id passed as the "noticeId" extra, shows it, and offers a button to mark
 * it read. onCreate fires the detail request. Its reply, code 1, fills the views from the dao, and
 * the mark-read reply, code 2, hides the button. initView must wait for code 1, since until then
 * the dao holds no notice.
 */
package com.yf.property.owner.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.Arad;
import com.beanu.arad.utils.AndroidUtil;
import com.yf.property.owner.R;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.NoticeDao;

public class NoticeDetailActivity extends MyTooBarActivity {
    
    NoticeDao dao;
    String noticeId;
    
    @InjectView(R.id.tv_notice_detail_title)
    TextView noticeDetailTitle;
    @InjectView(R.id.tv_notice_detail_time)
    TextView noticeDetailTime;
    @InjectView(R.id.tv_notice_detail_content)
    TextView noticeDetailContent;
    @InjectView(R.id.iv_notice_img)
    ImageView noticeImg;
    @InjectView(R.id.tv_notice_detail_known)
    TextView noticeDetailKnown;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.inject(this);
        noticeId = getIntent().getStringExtra("noticeId");
        dao = new NoticeDao(this);
        showProgress(true);
        dao.noticeDetail(noticeId, AppHolder.getInstance().getCommunity().getProprietorId());
    }
    
    private void initView(){
        noticeDetailTitle.setText(dao.getNoticeInfo().getNoticeTitle());
        // createTime must be a numeric string, read as a long for the date formatter; any other
        // text makes parseLong throw.
        noticeDetailTime.setText(AndroidUtil.getDateToString(Long.parseLong(dao.getNoticeInfo().getCreateTime())));
        noticeDetailContent.setText(dao.getNoticeInfo().getContent());
        // Only the first picture's original image is shown; with no pictures, the image view is
        // removed from the layout.
        if(dao.getNoticePicList() != null && dao.getNoticePicList().size() > 0){
            Arad.imageLoader.load(dao.getNoticePicList().get(0).getOriginalImg()).placeholder(R.drawable.yf_mr_img).into(noticeImg);
        } else {
            noticeImg.setVisibility(View.GONE);
        }
        // Status "0" leaves the button active for marking the notice read; any other status hides
        // it.
        if(dao.getNoticeInfo().getStatus().equals("0")){
            noticeDetailKnown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dao.changeNoticeRelation(noticeId, AppHolder.getInstance().getCommunity().getProprietorId());
                }
            });
        } else {
            noticeDetailKnown.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        // Code 1 is the detail reply and code 2 the mark-read reply; both arrive after progress
        // has already been hidden.
        if(requestCode == 1){
            initView();
        }
        if(requestCode == 2){
            noticeDetailKnown.setVisibility(View.GONE);
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "公告详情";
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
