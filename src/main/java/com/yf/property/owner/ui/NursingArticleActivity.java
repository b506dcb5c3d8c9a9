/*
 * Shows one care article whose id comes from the "articleId" extra. onCreate asks a NurseDao for
 * that article, and a success with code 1 fills in the title, the formatted creation time and the
 * HTML body.
 */
package com.yf.property.owner.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.utils.AndroidUtil;
import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.NurseDao;
import com.yf.property.owner.ui.model.Article;

/**
 * 养老文章详情
 */
public class NursingArticleActivity extends MyTooBarActivity {
    @InjectView(R.id.tv_article_title)
    TextView mArticleTitle;
    @InjectView(R.id.tv_article_time)
    TextView mArticleTime;
    @InjectView(R.id.wb_article_content)
    WebView wv;
    NurseDao dao;
    String articleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nursing_article);
        ButterKnife.inject(this);
        articleId = getIntent().getStringExtra("articleId");
        dao = new NurseDao(this);
        showProgress(true);
        // Progress stays visible until the dao answers through onRequestSuccess.
        dao.queryArticleInfo(articleId);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        if (requestCode == 1) {
            Article article = dao.getArticle();
            mArticleTitle.setText(article.getTitle());
            // createTime has to be a numeric string, since Long.parseLong throws
            // NumberFormatException otherwise; AndroidUtil.getYearToString then formats the
            // number.
            mArticleTime.setText(AndroidUtil.getYearToString(Long.parseLong(article.getCreateTime())));
            // The body is rendered as an HTML string in UTF-8. With a null base URL, relative
            // links in it resolve against about:blank.
            wv.loadDataWithBaseURL(null, article.getContent(), "text/html", "utf-8", null);
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "文章详情";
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
