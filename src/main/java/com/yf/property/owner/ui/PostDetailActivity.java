/*
 * Shows one forum post with its pictures and replies, and lets a user praise, reply to, or delete
 * it. onCreate asks PostDao for the post detail, and the DAO reports back through onRequestSuccess
 * with a request code. Code 1 fills the list header and the reply adapter. Code 2 clears the input
 * and the DAO lists, then reloads. Code 3 closes the screen. The fields pid and receiverId are
 * shared between the reply adapter's handler messages and the send button, which passes them to
 * addPostReply. Editing, praising and replying are refused with a toast whenever proprietorId is
 * empty.
 */
package com.yf.property.owner.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.Arad;
import com.beanu.arad.utils.AndroidUtil;
import com.beanu.arad.utils.MessageUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yf.property.owner.R;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.PostDao;
import com.yf.property.owner.ui.adapter.PostTalkAdapter;
import com.yf.property.owner.ui.model.Post;
import com.yf.property.owner.view.CircleImageView;
import com.yf.property.owner.view.EnsureDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PostDetailActivity extends MyTooBarActivity implements
        View.OnClickListener {
    @InjectView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    @InjectView(R.id.et_post_talk)
    EditText mPostTalk;
    @InjectView(R.id.tv_post_send_button)
    TextView mPostSendButton;
    /**
     * Message code that PostTalkAdapter sends through handler when a reply is tapped, with
     * msg.arg1 holding that reply's index in dao.getReplyList().
     */
    public static final int TALK = 0x09;

    private PostTalkAdapter mAdapter;
    private ListView mListView;
    private int mPage = 1;
    private TextView postTalkNum;
    private TextView postName;
    private TextView postTime;
    private TextView postZan;
    private TextView postContent;
    private CircleImageView postLogo;
    private ImageView postDelete;
    private LinearLayout postLayout;
    private ImageView postOneImg;
    private ImageView postTwoImg;
    private ImageView postThreeImg;
    private LinearLayout llPostZan;
    private ImageView imgPostZan;
    Post post = new Post();
    /**
     * pid and receiverId stay empty for a plain comment on the post. handler sets them when the
     * user answers someone else's reply, and request code 2 resets them after a send.
     */
    String pid = "";
    String receiverId = "";
    String proprietorId = "";
    /**
     * Guards the TextWatcher against re-entering itself: onTextChanged clears it before calling
     * setText, and afterTextChanged sets it again.
     */
    private boolean textFlag = true;
    /**
     * Id of the post being shown, taken from the launching intent and passed to every PostDao
     * request.
     */
    String forumPostId;
    PostDao dao;
    private View headview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detaile);
        ButterKnife.inject(this);
        // proprietorId may be missing from the intent. In that case TextUtils.isEmpty treats it as
        // empty, and the screen stays read-only.
        forumPostId = getIntent().getStringExtra("forumPostId");
        proprietorId = getIntent().getStringExtra("proprietorId");

        dao = new PostDao(this);
        // The detail request is sent before initView builds the header. This works because results
        // only arrive later through onRequestSuccess, which needs both the DAO data and the header
        // views.
        showProgress(true);
        dao.postDetail(forumPostId);
        initView();
    }

    /**
     * Copies the loaded post into the header views; it runs only after request code 1, so post and
     * the DAO picture list are populated. createTime must be a numeric millisecond string, or
     * Long.parseLong throws. The delete icon becomes visible only when the post's member id equals
     * the logged-in member's.
     */
    private void initHeadView() {
        if (post.getImgUrl() != null && !post.getImgUrl().equals("")) {
            Arad.imageLoader.load(post.getImgUrl())
                    .placeholder(R.drawable.head_logo).into(postLogo);
        }
        postName.setText(post.getMemberName());
        postTime.setText(AndroidUtil.getDateToString(Long.parseLong(post
                .getCreateTime())));
        if (post.getMemberId().equals(
                AppHolder.getInstance().getMember().getMemberId())) {
            postDelete.setVisibility(View.VISIBLE);
        }
        postDelete.setOnClickListener(this);
        postContent.setText(post.getContent());
        // Up to three thumbnails are shown from the first three pictures. The second and third
        // image views are revealed only when the list holds more than one and more than two
        // pictures.
        if (dao.getPostPictureList() == null
                || dao.getPostPictureList().size() == 0) {
            postLayout.setVisibility(View.GONE);
        }
        if (dao.getPostPictureList().size() > 0) {
            Arad.imageLoader
                    .load(dao.getPostPictureList().get(0).getZipImg())
                    .placeholder(R.drawable.yf_mr_img).into(postOneImg);
            postOneImg.setOnClickListener(this);

        }
        if (dao.getPostPictureList().size() > 1) {
            postTwoImg.setVisibility(View.VISIBLE);
            Arad.imageLoader
                    .load(dao.getPostPictureList().get(1).getZipImg())
                    .placeholder(R.drawable.yf_mr_img).into(postTwoImg);
            postTwoImg.setOnClickListener(this);
        }
        if (dao.getPostPictureList().size() > 2) {
            postThreeImg.setVisibility(View.VISIBLE);
            Arad.imageLoader
                    .load(dao.getPostPictureList().get(2).getZipImg())
                    .placeholder(R.drawable.yf_mr_img).into(postThreeImg);
            postThreeImg.setOnClickListener(this);
        }
        // getIsPraise() equal to "1" means the current user has already praised the post. That
        // value chooses the filled or empty heart here and decides in onClick whether a tap
        // removes or adds the praise.
        postTalkNum.setText(post.getReplyNum() + "评论");
        llPostZan.setOnClickListener(this);
        if (post.getIsPraise().equals("1")) {
            imgPostZan.setImageResource(R.drawable.post_love_img);
        } else {
            imgPostZan.setImageResource(R.drawable.img_love_kong);
        }
        postZan.setText(post.getPraiseNum() + "赞");

        // Three thumbnails share one screen row, each a square a third of the width minus 25 px.
        // On a 1080 px wide screen each becomes 335 × 335. One LayoutParams object is applied to
        // all three.
        int width = getResources().getDisplayMetrics().widthPixels / 3 - 25;
        ViewGroup.LayoutParams para = postOneImg.getLayoutParams();
        para.width = width;
        para.height = width;
        postOneImg.setLayoutParams(para);
        postTwoImg.setLayoutParams(para);
        postThreeImg.setLayoutParams(para);

    }

    private void initView() {
        // Pull-to-refresh is disabled; the wrapper is only used to get its inner ListView.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView = mPullToRefreshListView.getRefreshableView();
        headview = LayoutInflater.from(this).inflate(
                R.layout.post_detail_headview, null);
        postLogo = (CircleImageView) headview.findViewById(R.id.iv_post_logo);
        postName = (TextView) headview.findViewById(R.id.tv_post_name);
        postTime = (TextView) headview.findViewById(R.id.tv_post_time);
        postDelete = (ImageView) headview.findViewById(R.id.iv_post_delete);
        postContent = (TextView) headview.findViewById(R.id.tv_post_content);
        postLayout = (LinearLayout) headview.findViewById(R.id.ll_post);
        postOneImg = (ImageView) headview
                .findViewById(R.id.iv_post_detail_one);
        postTwoImg = (ImageView) headview
                .findViewById(R.id.iv_post_detail_two);
        postThreeImg = (ImageView) headview
                .findViewById(R.id.iv_post_detail_three);
        postTalkNum = (TextView) headview.findViewById(R.id.tv_post_talk_num);
        llPostZan = (LinearLayout) headview.findViewById(R.id.ll_post_zan);
        imgPostZan = (ImageView) headview.findViewById(R.id.iv_post_zan);
        postZan = (TextView) headview.findViewById(R.id.tv_post_zan);

        // The post itself is a list header, so it scrolls above the replies. The header is added
        // before setAdapter.
        mListView.addHeaderView(headview);

        // The adapter gets handler so a tap on a reply can come back here as a TALK message.
        mAdapter = new PostTalkAdapter(this, handler);
        mListView.setAdapter(mAdapter);
        mPostSendButton.setOnClickListener(this);

        // Focusing the input with no proprietorId disables the field and explains why in a toast.
        // Otherwise it re-enables the field.
        mPostTalk.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (TextUtils.isEmpty(proprietorId)) {
                        mPostTalk.setEnabled(false);
                        MessageUtils.showShortToast(PostDetailActivity.this,
                                R.string.proprietor_yn);
                    } else {
                        mPostTalk.setEnabled(true);
                    }
                }
            }
        });
        mPostTalk.addTextChangedListener(new TextWatcher() {

            // Replaces the typed text with its filtered form from getTextValue. The setText call
            // fires this watcher again, but textFlag is false by then, so the inner pass skips
            // filtering instead of recursing.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (textFlag) {
                    textFlag = false;
                    String text = mPostTalk.getText().toString();
                    String remText = getTextValue(text);
                    mPostTalk.setText(remText);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                if (TextUtils.isEmpty(proprietorId)) {
                    mPostTalk.setEnabled(false);
                    MessageUtils.showShortToast(PostDetailActivity.this,
                            R.string.proprietor_yn);
                } else {
                    mPostTalk.setEnabled(true);
                }
            }

            // setText moves the cursor to the start, so the selection is set to the end of the
            // text to keep typing natural.
            @Override
            public void afterTextChanged(Editable s) {
                textFlag = true;
                if (s instanceof Spannable) {
                    Spannable spanText = (Spannable) s;
                    Selection.setSelection(spanText, s.length());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The intent is prepared for the image viewer up front and is used only by the three
        // thumbnail branches.
        Intent intent = new Intent();
        intent.setClass(this, SpaceImageDetailActivity.class);
        if (v == postDelete) {
            EnsureDialog dialog = new EnsureDialog(this, "确定要删除吗？",
                    new EnsureDialog.EnsureDialogButtonListener() {
                        @Override
                        public void onOkClick() {
                            showProgress(true);
                            dao.delForumPost(forumPostId);
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
            dialog.show();
        }
        // The viewer receives the thumbnail's on-screen position, its size and the full-size image
        // URL. overridePendingTransition(0, 0) turns off the default activity animation. The list
        // index matches the thumbnail's position (0, 1, 2), which is why each view is clickable
        // only when that picture exists.
        if (v == postOneImg) {
            int[] location = new int[2];
            postOneImg.getLocationOnScreen(location);
            intent.putExtra("locationX", location[0]);
            intent.putExtra("locationY", location[1]);
            intent.putExtra("width", postOneImg.getWidth());
            intent.putExtra("height", postOneImg.getHeight());
            intent.putExtra("imgUrl", dao.getPostPictureList().get(0)
                    .getOriginalImg());
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
        if (v == postTwoImg) {
            int[] location = new int[2];
            postTwoImg.getLocationOnScreen(location);
            intent.putExtra("locationX", location[0]);
            intent.putExtra("locationY", location[1]);
            intent.putExtra("width", postTwoImg.getWidth());
            intent.putExtra("height", postTwoImg.getHeight());
            intent.putExtra("imgUrl", dao.getPostPictureList().get(1)
                    .getOriginalImg());
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
        if (v == postThreeImg) {
            int[] location = new int[2];
            postThreeImg.getLocationOnScreen(location);
            intent.putExtra("locationX", location[0]);
            intent.putExtra("locationY", location[1]);
            intent.putExtra("width", postThreeImg.getWidth());
            intent.putExtra("height", postThreeImg.getHeight());
            intent.putExtra("imgUrl", dao.getPostPictureList().get(2)
                    .getOriginalImg());
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
        if (v == llPostZan) {
            if (!TextUtils.isEmpty(proprietorId)) {
                showProgress(true);
                if (post.getIsPraise().equals("1")) {// 是否点赞 1是
                    dao.delPostPraise(forumPostId);
                } else {
                    dao.addPostPraise(forumPostId);
                }
            } else {
                MessageUtils.showShortToast(this, R.string.proprietor_yn);
            }
        }
        // A reply is sent only with a proprietorId and non-blank trimmed text. The reply list is
        // cleared before the request, and pid and receiverId decide whether it answers the post or
        // a specific reply.
        if (v == mPostSendButton) {
            if (TextUtils.isEmpty(proprietorId)) {
                MessageUtils.showShortToast(PostDetailActivity.this,
                        R.string.proprietor_yn);
            } else {
                if (TextUtils.isEmpty(mPostTalk.getText().toString().trim())) {
                    Toast.makeText(this, "请填写评论", Toast.LENGTH_SHORT).show();
                } else {
                    dao.getReplyList().clear();
                    showProgress(true);
                    dao.addPostReply(forumPostId, pid, mPostTalk.getText()
                            .toString().trim(), receiverId);
                }
            }
        }
    }

    /**
     * Handles taps forwarded by PostTalkAdapter. For TALK, msg.arg1 indexes the reply. Replying to
     * one's own reply is refused. Otherwise pid is set to the post author, receiverId to the
     * reply's author, and the input gets focus with the soft keyboard toggled open.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TALK:
                    if (TextUtils.isEmpty(proprietorId)) {
                        MessageUtils.showShortToast(PostDetailActivity.this,
                                R.string.proprietor_yn);
                    } else {
                        if (dao.getReplyList().get(msg.arg1).getMemberId()
                                .equals(AppHolder.getInstance().getMember().getMemberId())) {
                            MessageUtils.showShortToast(PostDetailActivity.this,
                                    "不可回复自己");
                        } else {
                            pid = post.getMemberId();
                            receiverId = dao.getReplyList().get(msg.arg1).getMemberId();
                            mPostTalk.requestFocus();
                            ((InputMethodManager) mPostTalk.getContext()
                                    .getSystemService(
                                            Context.INPUT_METHOD_SERVICE))
                                    .toggleSoftInput(0,
                                            InputMethodManager.HIDE_NOT_ALWAYS);
                            break;
                        }
                    }
                default:
                    break;
            }
        }
    };

    /**
     * Dispatches DAO completions by request code after hiding the progress indicator. Codes other
     * than 1, 2 and 3 only hide it.
     */
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        if (requestCode == 1) {
            post = dao.getPost();
            initHeadView();
            mAdapter.setData(dao.getReplyList());
        }
        if (requestCode == 2) {
            pid = "";
            receiverId = "";
            mPostTalk.setText("");
            // The picture and reply lists start empty before the reload (a praise reloads too), so
            // only the fresh pictures and replies are shown.
            dao.getPostPictureList().clear();
            dao.getReplyList().clear();
            showProgress(true);
            dao.postDetail(forumPostId);
        }
        if (requestCode == 3) {
            finish();
        }
    }

    /**
     * Keeps only single characters that are ASCII digits, ASCII letters, CJK ideographs in
     * U+4E00–U+9FA5, or one of , . ; ? !. Everything else is dropped, including spaces and line
     * breaks, and the result is trimmed. For example, "Hi, 你好 :)" becomes "Hi,你好". An empty input
     * returns an empty string. The patterns are compiled again for every character.
     */
    private String getTextValue(String text) {
        String result = new String();
        for (int i = 0; i < text.length(); i++) {
            String textValue = text.substring(i, i + 1);
            // With a one-character input, "[0-9]*" matches only a single digit. The empty-match
            // case never arises inside the loop.
            Pattern p = Pattern.compile("[0-9]*"); // 数字
            Matcher m = p.matcher(textValue);
            if (m.matches()) {
                result += textValue;
                continue;
            }
            p = Pattern.compile("[a-zA-Z]"); // 字母
            m = p.matcher(textValue);
            if (m.matches()) {
                result += textValue;
                continue;
            }
            p = Pattern.compile("[\u4e00-\u9fa5]"); // 中文
            m = p.matcher(textValue);
            if (m.matches()) {
                result += textValue;
                continue;
            }
            p = Pattern.compile("[,]");// 逗号
            m = p.matcher(textValue);
            if (m.matches()) {
                result += textValue;
                continue;
            }
            p = Pattern.compile("[.]" );
            m = p.matcher(textValue);
            if (m.matches()) {
                result += textValue;
                continue;
            }
            p = Pattern.compile("[;]");
            m = p.matcher(textValue);
            if (m.matches()) {
                result += textValue;
                continue;
            }
            p = Pattern.compile("[?]");
            m = p.matcher(textValue);
            if (m.matches()) {
                result += textValue;
                continue;
            }
            p = Pattern.compile("[!]");
            m = p.matcher(textValue);
            if (m.matches()) {
                result += textValue;
                continue;
            }
        }
        return result.trim();
    }


    @Override
    public String setupToolBarTitle() {
        return "帖子详情";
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
