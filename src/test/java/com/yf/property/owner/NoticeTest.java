/*
 * Checks community notices against the test server's store. It covers the list with a read state
 * per row, the unread badge on the main screen, signing from the list or the detail, and paging.
 * Helpers add notices and signs straight into the store, and screens are then paused and resumed
 * so they reload. Each next screen is built from the intent the previous one started, and its
 * controller is kept so the test can pause and resume it around the screen opened on top. A row is
 * read as its title and read label joined by a space.
 */
package com.yf.property.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yf.property.owner.ui.MainActivity;
import com.yf.property.owner.ui.NoticeActivity;
import com.yf.property.owner.ui.NoticeDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** Community notices (issue 5): the list with read states, the unread count, reading and signing. */
public class NoticeTest extends AppTest {

    /** Opens the screen the activity starts next, keeping its controller to pause and resume it. */
    private <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // peekNextStartedActivity leaves the intent queued while waiting; getNextStartedActivity
        // then takes it, so each started intent is read once.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static ListView list(Activity notices) {
        // The pull-to-refresh view wraps the ListView, and the inner list holds the adapter.
        return ((PullToRefreshListView) notices.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
    }

    private static BaseAdapter adapter(Activity notices) {
        // The list's adapter is a HeaderViewListAdapter, and unwrapping it gives the notice
        // adapter, whose count holds notices only.
        return (BaseAdapter) ((HeaderViewListAdapter) list(notices).getAdapter()).getWrappedAdapter();
    }

    /** Each row's title and read state, once the list has the count of rows. */
    private List<String> rows(Activity notices, int count) {
        waitUntil(() -> adapter(notices).getCount() == count);
        // Rows are built fresh from the adapter on each call, so a call inside waitUntil sees the
        // data as reloaded at that moment.
        String[] out = new String[count];
        for (int i = 0; i < count; i++) {
            View row = adapter(notices).getView(i, null, list(notices));
            out[i] = ((TextView) row.findViewById(R.id.tv_notice_title)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_notice_known)).getText();
        }
        return Arrays.asList(out);
    }

    private View badge(Activity main) {
        return main.findViewById(R.id.tv_notice_num);
    }

    private void addNotice(int i) {
        // New notices belong to community 1 with createTime 1766100000000 plus i. A larger i is
        // newer and listed first, so notice 19 heads a list of 20.
        ObjectNode notice = server.db.object();
        notice.put("communityId", "1");
        notice.put("noticeTitle", "物业通知" + i);
        notice.put("content", "通知内容");
        notice.put("createTime", String.valueOf(1766100000000L + i));
        server.db.insert("propertyNotices", "noticeId", notice);
    }

    private boolean signed(String noticeId, String proprietorId) {
        // A notice counts as signed only when one of its sign rows carries that proprietor id;
        // signs by other proprietors do not count.
        return server.db.where("noticeSigns", "noticeId", noticeId).stream()
                .anyMatch(sign -> proprietorId.equals(sign.path("proprietorId").asText()));
    }

    private void sign(String noticeId, String proprietorId) {
        ObjectNode sign = server.db.object();
        sign.put("noticeId", noticeId);
        sign.put("proprietorId", proprietorId);
        server.db.insert("noticeSigns", "noticeId", sign);
    }

    @Test
    public void propertyTabCountsUnreadAndOpensTheCommunitysNotices() {
        signIn("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        // The badge becomes visible once the count loads: notices 501 and 504 are unsigned for
        // this member.
        waitUntil(() -> badge(main).getVisibility() == View.VISIBLE);
        assertEquals("2", text(main, R.id.tv_notice_num));

        click(main, R.id.ll_property_notice);
        NoticeActivity notices = open(main, NoticeActivity.class).get();
        // newest first; community 2's notice is not listed; 502 was signed by proprietor 101
        assertEquals(Arrays.asList("消防安全演练 确认已阅", "停水通知 确认已阅", "电梯年检 已阅"), rows(notices, 3));
    }

    @Test
    public void signingInTheDetailShowsInTheListAndTheCountOnReturn() {
        signIn("13800000001", "123456");
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        waitUntil(() -> "2".equals(text(main, R.id.tv_notice_num)));
        click(main, R.id.ll_property_notice);
        // The main screen is paused as it would be under the list, so resuming it later makes it
        // load the count again.
        mainScreen.pause();
        ActivityController<NoticeActivity> listScreen = open(main, NoticeActivity.class);
        NoticeActivity notices = listScreen.get();
        rows(notices, 3);

        // Row 0 is notice 504. Its detail shows the text and the picture, and signing hides the
        // sign button and stores a sign for proprietor 101.
        adapter(notices).getView(0, null, list(notices)).performClick();
        listScreen.pause();
        NoticeDetailActivity detail = open(notices, NoticeDetailActivity.class).get();
        waitUntil(() -> text(detail, R.id.tv_notice_detail_title).equals("消防安全演练"));
        assertTrue(text(detail, R.id.tv_notice_detail_content).startsWith("本周五下午3点"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_notice_img).getVisibility());
        click(detail, R.id.tv_notice_detail_known);
        waitUntil(() -> detail.findViewById(R.id.tv_notice_detail_known).getVisibility() == View.GONE);
        assertTrue(signed("504", "101"));

        // Resuming the list reloads it, so 504 now reads as signed; resuming main lowers the count
        // from 2 to 1.
        listScreen.resume();
        waitUntil(() -> rows(notices, 3).get(0).equals("消防安全演练 已阅"));
        mainScreen.resume();
        waitUntil(() -> "1".equals(text(main, R.id.tv_notice_num)));
    }

    @Test
    public void signingInTheListMarksOnlyThatRowReadForThisProprietor() {
        // another proprietor's sign leaves the notice unread for 101
        sign("501", "102");
        signIn("13800000001", "123456");
        NoticeActivity notices = start(NoticeActivity.class);
        assertEquals("停水通知 确认已阅", rows(notices, 3).get(1));

        // The sign button sits inside row 1; tapping it signs 501 for 101 alone and leaves row 0
        // unsigned.
        adapter(notices).getView(1, null, list(notices)).findViewById(R.id.tv_notice_known).performClick();
        waitUntil(() -> rows(notices, 3).get(1).equals("停水通知 已阅"));
        assertEquals("消防安全演练 确认已阅", rows(notices, 3).get(0));
        assertTrue(signed("501", "101"));
    }

    @Test
    public void aReadNoticeWithoutPicturesShowsNeitherPictureNorSignButton() {
        signIn("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeDetailActivity.class);
        NoticeDetailActivity detail = start(intent.putExtra("noticeId", "502"));
        waitUntil(() -> text(detail, R.id.tv_notice_detail_title).equals("电梯年检"));
        // Notice 502 has no pictures and was signed by 101, so the detail hides both the picture
        // and the sign button.
        assertEquals(View.GONE, detail.findViewById(R.id.iv_notice_img).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_notice_detail_known).getVisibility());
    }

    @Test
    public void aNoticeThatIsGoneShowsTheServersMessage() {
        signIn("13800000001", "123456");
        // With the notice deleted, the detail shows the server's error message as a toast.
        server.db.delete("propertyNotices", "noticeId", "501");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeDetailActivity.class);
        start(intent.putExtra("noticeId", "501"));
        waitUntil(() -> "公告不存在".equals(toast()));
    }

    @Test
    public void theBadgeHidesWithNothingUnreadAndAbbreviatesOver99() {
        signIn("13800000001", "123456");
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        waitUntil(() -> "2".equals(text(main, R.id.tv_notice_num)));
        // Signing the last two unread notices leaves none, and the reload on resume hides the
        // badge.
        sign("501", "101");
        sign("504", "101");
        mainScreen.pause().resume();
        waitUntil(() -> badge(main).getVisibility() == View.GONE);

        // A hundred new unsigned notices push the count over 99, which the badge shows as an
        // ellipsis instead of a number.
        for (int i = 0; i < 100; i++) {
            addNotice(i);
        }
        mainScreen.pause().resume();
        waitUntil(() -> badge(main).getVisibility() == View.VISIBLE);
        assertEquals("…", text(main, R.id.tv_notice_num));
    }

    @Test
    public void pullingDownStartsOverAndPullingUpLoadsTheNextPage() {
        for (int i = 0; i < 20; i++) {
            addNotice(i);
        }
        signIn("13800000001", "123456");
        NoticeActivity notices = start(NoticeActivity.class);
        // Page one holds 20 rows, all of them added notices, because those are newer than the
        // fixture notices.
        assertEquals("物业通知19 确认已阅", rows(notices, 20).get(0));
        addNotice(20);
        // Pulling down loads page one again: still 20 rows, now headed by notice 20.
        pull((PullToRefreshListView) notices.findViewById(R.id.pullToRefreshListView), false);
        waitUntil(() -> rows(notices, 20).get(0).equals("物业通知20 确认已阅"));

        // a next page that fails (no network) is asked for again by the next pull-up
        offline(true);
        // The failed request for page two leaves 20 rows. The retry brings 24 in all, which is 21
        // added notices plus three fixture notices of this community, with the oldest fixture
        // notice last.
        pull((PullToRefreshListView) notices.findViewById(R.id.pullToRefreshListView), true);
        waitUntil(() -> "网络连接失败".equals(toast()));
        offline(false);
        pull((PullToRefreshListView) notices.findViewById(R.id.pullToRefreshListView), true);
        assertEquals("电梯年检 已阅", rows(notices, 24).get(23));
    }
}
