/*
 * Exercises the forum through Robolectric against the test server's database: the forum tab of the
 * main screen, writing a post with uploaded pictures, reading, praising, answering and deleting a
 * post, the picture viewer, and the member's own posts. The fields main, tab and list are set by
 * forumTab, so it must run before openFirstPost or any helper that reads them, and a second call
 * replaces them. posts counts only the wrapped rows, while row uses full list positions. In the
 * forum tab that puts the first post at 2, after the list header and the banner, and in a post's
 * reply list the post's head sits at 1 with replies after it. Most assertions read server.db
 * directly and treat a collection's row 0 as the newest entry.
 */
package com.yf.property.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.ui.LoginActivity;
import com.yf.property.owner.ui.MainActivity;
import com.yf.property.owner.ui.MyPostActivity;
import com.yf.property.owner.ui.PersonalActivity;
import com.yf.property.owner.ui.PostAddActivity;
import com.yf.property.owner.ui.PostDetailActivity;
import com.yf.property.owner.ui.SpaceImageDetailActivity;
import com.yf.property.owner.ui.adapter.CommunityAdapter;
import com.yf.property.owner.ui.model.Post;
import com.yf.property.owner.ui.fragment.CommunityFragment;
import com.yf.property.owner.view.NoScrollGridView;
import com.yf.property.owner.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

/** The community forum: the forum tab, writing, reading and answering a post, my posts. */
public class ForumTest extends AppTest {

    /**
     * Rebuilt on each forumTab call, so a test that signs in again must call forumTab again to see
     * the new member.
     */
    private ActivityController<MainActivity> main;
    private View tab;
    private XListView list;

    /** Opens the main screen on its forum tab and waits for the first page of posts. */
    private void forumTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioButton) main.get().findViewById(R.id.rb_main_community)).setChecked(true);
        // Checking the radio button switches fragments through posted transactions; idling the
        // main looper runs them, so findFragmentById finds a fragment with a view.
        shadowOf(Looper.getMainLooper()).idle();
        tab = main.get().getSupportFragmentManager().findFragmentById(R.id.fl_main_content).getView();
        list = (XListView) tab.findViewById(R.id.community_list);
        waitUntil(() -> posts(list) > 0);
    }

    private static int posts(ListView list) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // Wrapped count only, so a full first page reads as 20 and not 20 plus header and footer.
        return adapter.getWrappedAdapter().getCount();
    }

    /** The row (or header) the list shows at the position. */
    private static View row(ListView list, int position) {
        // Positions count header views, and a null convert view makes the adapter inflate and bind
        // a fresh row.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private PostDetailActivity openFirstPost() {
        // Position 2 is the first post; the bound row is passed as the clicked view.
        list.performItemClick(row(list, 2), 2, 0);
        PostDetailActivity detail = follow(main.get(), PostDetailActivity.class);
        // The detail counts as loaded once its toolbar exists and the head's praise count has
        // text.
        waitUntil(() -> detail.findViewById(R.id.tool_bar_title) != null && !headText(detail, R.id.tv_post_zan).isEmpty());
        return detail;
    }

    private static ListView replies(PostDetailActivity detail) {
        return ((PullToRefreshListView) detail.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
    }

    private static String headText(PostDetailActivity detail, int id) {
        // Position 1 of the reply list is the post's head; position 0 is the pull-to-refresh
        // header.
        return text(row(replies(detail), 1), id);
    }

    @Test
    public void forumTabShowsBannerAndPostsPageByPageAndOpensAPost() {
        signIn("13800000001", "123456");
        // Adds 20 posts to community 1, each with an empty pictures array; the first page then
        // holds exactly these 20 and the three seeded posts move to page 2.
        for (int i = 0; i < 20; i++) {
            ObjectNode post = server.db.object();
            post.put("communityId", "1");
            post.put("categoryId", "601");
            post.put("memberId", "202");
            post.put("content", "旧帖" + i);
            post.put("createTime", "1765000000000");
            post.putArray("pictures");
            server.db.insert("forumPosts", "id", post);
        }
        forumTab();
        assertEquals("阳光花园", ((TextView) tab.findViewById(R.id.tool_bar_title)).getText().toString());
        assertEquals(20, posts(list));
        ViewPager banners = (ViewPager) tab.findViewById(R.id.viewpager);
        waitUntil(() -> banners.getAdapter() != null);
        assertEquals(1, banners.getAdapter().getCount());

        // the footer's "查看更多" loads page 2: the three seeded posts of community 1, oldest last
        View footer = row(list, list.getAdapter().getCount() - 1);
        ((android.view.ViewGroup) footer).getChildAt(0).performClick();
        // Twenty on the first page plus the three of page 2 gives 23.
        waitUntil(() -> posts(list) == 23);
        // The last wrapped index 22 sits at list position 2 + 22 = 24, after the two leading
        // header positions.
        View last = row(list, 2 + 22);
        assertEquals("周末小区广场有跳蚤市场，欢迎大家来逛逛。", text(last, R.id.tv_community_title));
        assertEquals("邻里闲聊", text(last, R.id.tv_community_type));
        assertEquals("1", text(last, R.id.tv_talk_num));
        assertEquals("2", text(last, R.id.tv_love_num));

        // the first post sits at position 2, after the list's own header and the banner
        list.performItemClick(row(list, 2), 2, 0);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries the id of the stored newest post, which is the list's top row, and
        // the member's proprietor id 101 in community 1.
        assertEquals(server.db.rows("forumPosts").get(0).path("id").asText(), intent.getStringExtra("forumPostId"));
        assertEquals("101", intent.getStringExtra("proprietorId"));
    }

    /** Picks a gallery picture into the slot and waits for its upload; gives its stored path. */
    private String pick(PostAddActivity add, int slot, int delete) throws Exception {
        // Counted first so the check after the pick proves exactly one upload.
        int before = server.db.rows("pictures").size();
        click(add, slot);
        assertEquals(View.VISIBLE, add.findViewById(R.id.rl_img_come).getVisibility());
        click(add, R.id.ll_photo);
        // The gallery is asked for a result; the answer is a temp copy of a bundled png, passed
        // back as a file Uri.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = File.createTempFile("forum", ".png");
        try (InputStream in = getClass().getResourceAsStream("/apiserver/files/pic1.png")) {
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The slot's delete badge turns visible once the upload is done.
        waitUntil(() -> add.findViewById(delete).getVisibility() == View.VISIBLE);
        assertEquals(before + 1, server.db.rows("pictures").size());
        // The newest picture row is the one just uploaded.
        return server.db.rows("pictures").get(0).path("imgUrl").asText();
    }

    @Test
    public void aReusedPostRowWithoutPictureKeepsTheDefault() throws Exception {
        // Both Post objects come from stored post 613, and only the first is given a compressed
        // image. Ordering pictured, plain, pictured lets a row view that showed a picture be
        // reused for the plain post, which must still show img_post_mr.
        Post pictured = JsonUtil.node2pojo(server.db.find("forumPosts", "id", "613"), Post.class);
        pictured.setZipImg("http://203.0.113.10:8088/yfpm/files/pic3.png");
        Post plain = JsonUtil.node2pojo(server.db.find("forumPosts", "id", "613"), Post.class);
        // The adapter gets a bare activity and null as its second argument; only its row binding
        // is used.
        CommunityAdapter adapter = new CommunityAdapter(Robolectric.buildActivity(Activity.class).setup().get(), null);
        adapter.setData(Arrays.asList(pictured, plain, pictured));
        reusedRowKeepsTheDefaultPicture(adapter, R.id.iv_community_img, R.drawable.img_post_mr);
    }

    @Test
    public void forumTabSwitchesCommunityAndItsPosting() {
        signIn("13800000001", "123456");
        forumTab();
        // Picks the community at index 1, id "2"; that community has a single post.
        pickCommunity(tab, 1, "2");
        waitUntil(() -> posts(list) == 1);
        assertEquals("绿城小区", ((TextView) tab.findViewById(R.id.tool_bar_title)).getText().toString());
        assertEquals("请问小区附近哪家早餐店比较好？", text(row(list, 2), R.id.tv_community_title));
        // the member is checked as proprietor of the picked community (103 there) and may write
        waitUntil(() -> "103".equals(AppHolder.getInstance().getCommunity().getProprietorId()));
        tab.findViewById(R.id.tool_bar_right).performClick();
        follow(main.get(), PostAddActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start runs: the picked picture is decoded for real
    public void writtenPostWithPictureIsFirstInTheTabOnReturn() throws Exception {
        signIn("13800000001", "123456");
        forumTab();
        tab.findViewById(R.id.tool_bar_right).performClick();
        PostAddActivity add = follow(main.get(), PostAddActivity.class);
        NoScrollGridView types = (NoScrollGridView) add.findViewById(R.id.gv_post_type);
        // Three categories load; item 1 is the second one, stored later as 602.
        waitUntil(() -> types.getAdapter().getCount() == 3);
        types.performItemClick(null, 1, 0);

        // pictures from the gallery are uploaded into the slots; a deleted one is gone on the server
        String a = pick(add, R.id.iv_talk_add_one, R.id.iv_one_delete);
        // After a pick the source chooser panel is hidden again.
        assertEquals(View.GONE, add.findViewById(R.id.rl_img_come).getVisibility());
        String b = pick(add, R.id.iv_talk_add_two, R.id.iv_two_delete);
        // Deleting slot one removes picture a from the server, while b stays.
        click(add, R.id.iv_one_delete);
        waitUntil(() -> server.db.find("pictures", "imgUrl", a) == null);
        assertTrue(server.db.find("pictures", "imgUrl", b) != null);
        // With slot one emptied, the post ends up with pictures b and then c, in slot order.
        String c = pick(add, R.id.iv_talk_add_three, R.id.iv_three_delete);

        ((EditText) add.findViewById(R.id.et_talk_add_content)).setText("谁家的猫跑丢了？在3号楼楼下。");
        click(add, R.id.tool_bar_right);
        waitUntil(add::isFinishing);
        ObjectNode stored = server.db.rows("forumPosts").get(0);
        assertEquals("602", stored.path("categoryId").asText());
        // The post records the member id 201, not the proprietor id 101 the tab passes to the
        // detail.
        assertEquals("201", stored.path("memberId").asText());
        assertEquals(2, stored.path("pictures").size());
        assertEquals(b, stored.path("pictures").path(0).path("originalImg").asText());
        assertEquals(c, stored.path("pictures").path(1).path("zipImg").asText());

        // Resuming reloads the tab: the three seeded posts plus the new one, which comes first.
        main.pause().resume();
        waitUntil(() -> posts(list) == 4);
        View first = row(list, 2);
        assertEquals("谁家的猫跑丢了？在3号楼楼下。", text(first, R.id.tv_community_title));
        assertEquals("二手闲置", text(first, R.id.tv_community_type));
    }

    @Test
    public void postSentWithoutTappingACategoryTakesTheFirstWithItsReviewState() {
        signIn("13800000001", "123456");
        PostAddActivity add = start(PostAddActivity.class);
        // No category is tapped; settle lets the categories load, so the post takes the first one,
        // 601, and its review state is stored as "0".
        settle();
        ((EditText) add.findViewById(R.id.et_talk_add_content)).setText("有人一起晨跑吗？");
        click(add, R.id.tool_bar_right);
        waitUntil(add::isFinishing);
        assertEquals("601", server.db.rows("forumPosts").get(0).path("categoryId").asText());
        assertEquals("0", server.db.rows("forumPosts").get(0).path("postCheckState").asText());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // an earlier photo in the camera's file decodes for real
    public void aCancelledPhotoUploadsNothing() throws Exception {
        signIn("13800000001", "123456");
        PostAddActivity add = start(PostAddActivity.class);
        // A decodable file already sits where the camera's picture is expected, so a cancelled
        // capture is tested with a real image present; the picture count stays the same and no
        // delete badge appears.
        File earlier = new File(Environment.getExternalStorageDirectory(), "yf.jpg");
        earlier.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/apiserver/files/pic1.png")) {
            Files.copy(in, earlier.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        int pictures = server.db.rows("pictures").size();
        click(add, R.id.iv_talk_add_one);
        click(add, R.id.ll_photograph);
        Intent capture = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(add).receiveResult(capture, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(pictures, server.db.rows("pictures").size());
        assertTrue(add.findViewById(R.id.iv_one_delete).getVisibility() != View.VISIBLE);
    }

    @Test
    public void emptyPostSendsNothingAndGuestIsSentToLogIn() {
        signIn("13800000001", "123456");
        PostAddActivity add = start(PostAddActivity.class);
        settle();
        ((EditText) add.findViewById(R.id.et_talk_add_content)).setText("   ");
        click(add, R.id.tool_bar_right);
        assertEquals("请填写帖子内容", toast());
        settle();
        assertFalse(add.isFinishing());
        assertEquals(4, server.db.rows("forumPosts").size());

        // a guest sees the posts but may not write; the head button sends to login
        AppHolder.getInstance().setMember(new com.yf.property.owner.ui.model.Member());
        AppHolder.getInstance().getCommunity().setProprietorId("");
        forumTab();
        tab.findViewById(R.id.tool_bar_right).performClick();
        assertEquals(main.get().getString(R.string.proprietor_yn), toast());
        // The write button only toasts and starts nothing; the left button starts LoginActivity
        // and finishes the main screen.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        tab.findViewById(R.id.tool_bar_left).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void postIsReadPraisedAndAnswered() {
        signIn("13800000001", "123456");
        forumTab();
        PostDetailActivity detail = openFirstPost();
        assertEquals("帖子详情", text(detail, R.id.tool_bar_title));
        assertEquals("张伟", headText(detail, R.id.tv_post_name));
        assertEquals("2评论", headText(detail, R.id.tv_post_talk_num));
        assertEquals("1赞", headText(detail, R.id.tv_post_zan));
        // The head view is kept for its clicks; reads after each change go through headText, which
        // binds a fresh row.
        View head = row(replies(detail), 1);
        assertEquals(View.VISIBLE, head.findViewById(R.id.iv_post_detail_two).getVisibility());
        assertEquals(View.GONE, head.findViewById(R.id.iv_post_detail_three).getVisibility());
        assertEquals(2, posts(replies(detail)));

        // praise and unpraise: the count follows, the replies stay as they are
        head.findViewById(R.id.ll_post_zan).performClick();
        waitUntil(() -> headText(detail, R.id.tv_post_zan).equals("2赞"));
        assertEquals(2, posts(replies(detail)));
        head.findViewById(R.id.ll_post_zan).performClick();
        waitUntil(() -> headText(detail, R.id.tv_post_zan).equals("1赞"));
        // Praise then unpraise leaves one praise for post 613, the seeded one.
        assertEquals(1, server.db.where("postPraises", "postId", "613").size());

        // answering another member's reply names whom it answers; one's own reply can't be answered
        View own = row(replies(detail), 2);
        assertEquals("张伟", text(own, R.id.tv_talk_name));
        own.findViewById(R.id.iv_talk_add).performClick();
        // Idling the main looper lets the posted toast show.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不可回复自己", toast());
        // Position 3 is another member's reply; its answer button sets the receiver for the next
        // send.
        row(replies(detail), 3).findViewById(R.id.iv_talk_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) detail.findViewById(R.id.et_post_talk)).setText("周六上午可以来看");
        click(detail, R.id.tv_post_send_button);
        waitUntil(() -> headText(detail, R.id.tv_post_talk_num).equals("3评论"));
        // The new reply is listed first, at position 2, with the answered member's name, and the
        // input is cleared.
        View answer = row(replies(detail), 2);
        assertEquals("周六上午可以来看", text(answer, R.id.tv_talk_content));
        assertEquals("小赵", text(answer, R.id.tv_talk_old_name));
        assertEquals("", text(detail, R.id.et_post_talk));

        // a plain reply to the post names nobody
        ((EditText) detail.findViewById(R.id.et_post_talk)).setText("已出");
        click(detail, R.id.tv_post_send_button);
        waitUntil(() -> headText(detail, R.id.tv_post_talk_num).equals("4评论"));
        // A reply sent without a receiver hides the name view, and the stored receiverId is empty.
        assertEquals(View.GONE, row(replies(detail), 2).findViewById(R.id.tv_talk_old_name).getVisibility());
        assertEquals("", server.db.rows("postReplies").get(0).path("receiverId").asText());
    }

    @Test
    public void emptyReplyAndNonProprietorSendNothing() {
        // This member is not a proprietor: praising and sending only toast proprietor_yn, the
        // praise count stays 1, and the delete button is hidden on a post the member did not
        // write.
        signIn("13800000004", "123456");
        forumTab();
        PostDetailActivity detail = openFirstPost();
        row(replies(detail), 1).findViewById(R.id.ll_post_zan).performClick();
        assertEquals(detail.getString(R.string.proprietor_yn), toast());
        click(detail, R.id.tv_post_send_button);
        assertEquals(detail.getString(R.string.proprietor_yn), toast());
        settle();
        assertEquals(1, server.db.where("postPraises", "postId", "613").size());
        assertEquals(View.GONE, row(replies(detail), 1).findViewById(R.id.iv_post_delete).getVisibility());

        // Signing in again requires forumTab again so the tab and detail are built for the new
        // member.
        signIn("13800000001", "123456");
        forumTab();
        PostDetailActivity mine = openFirstPost();
        ((EditText) mine.findViewById(R.id.et_post_talk)).setText(" ");
        click(mine, R.id.tv_post_send_button);
        assertEquals("请填写评论", toast());
        settle();
        // A blank reply is refused with a toast; the store keeps its three replies.
        assertEquals(3, server.db.rows("postReplies").size());
    }

    @Test
    public void pictureOpensTheViewerAndOwnPostIsDeleted() {
        signIn("13800000001", "123456");
        forumTab();
        PostDetailActivity detail = openFirstPost();
        View head = row(replies(detail), 1);
        head.findViewById(R.id.iv_post_detail_one).performClick();
        SpaceImageDetailActivity viewer = follow(detail, SpaceImageDetailActivity.class);
        // The viewer gets the first picture's URL, and tapping the image closes it.
        assertTrue(viewer.getIntent().getStringExtra("imgUrl").endsWith("/yfpm/files/pic1.png"));
        click(viewer, R.id.iv_space_image);
        assertTrue(viewer.isFinishing());

        // The author sees the delete button; confirming the dialog deletes post 613 with all its
        // replies and closes the detail.
        assertEquals(View.VISIBLE, head.findViewById(R.id.iv_post_delete).getVisibility());
        head.findViewById(R.id.iv_post_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok_btn).performClick();
        waitUntil(detail::isFinishing);
        assertNull(server.db.find("forumPosts", "id", "613"));
        assertEquals(0, server.db.where("postReplies", "postId", "613").size());
    }

    @Test
    public void myPostsListsTheMembersOwnPosts() {
        signIn("13800000001", "123456");
        PersonalActivity personal = start(PersonalActivity.class);
        click(personal, R.id.rl_personal_community);
        MyPostActivity mine = follow(personal, MyPostActivity.class);
        ListView posts = ((PullToRefreshListView) mine.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // The member's three posts load; row 1 is the first, after the pull-to-refresh header.
        waitUntil(() -> posts(posts) == 3);
        assertEquals("我的帖子", text(mine, R.id.tool_bar_title));
        View first = row(posts, 1);
        assertEquals("出一辆九成新儿童自行车，适合4到6岁，小区内自提。", text(first, R.id.tv_post_content));
        // The post's date is shown split into a month text and a day text.
        assertEquals("12月", text(first, R.id.tv_post_month));
        assertEquals("16", text(first, R.id.tv_post_day));

        posts.performItemClick(first, 1, 0);
        PostDetailActivity detail = follow(mine, PostDetailActivity.class);
        // Tapping a post opens its detail with the post's id in the forumPostId extra.
        assertEquals("613", detail.getIntent().getStringExtra("forumPostId"));
    }
}
