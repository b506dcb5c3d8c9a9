/*
 * Robolectric tests walk the choice tab's product list, a product's detail, and the order and
 * payment that follow, checking widget texts, started intents and server rows. The static helpers
 * turn a list into inflated rows and a row into its visible texts, so product rows can be compared
 * as plain string lists. The payment tests read the order row the submit screen creates and follow
 * it through a cancelled and then a successful payment, a failed payment, and a points exchange.
 * The helpers are static and package-visible.
 */
package com.yf.property.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.beanu.arad.utils.AndroidUtil;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yf.property.owner.ui.ChoiceActivity;
import com.yf.property.owner.ui.ChoiceDetailActivity;
import com.yf.property.owner.ui.MainActivity;
import com.yf.property.owner.ui.OrderPayActivity;
import com.yf.property.owner.ui.OrderSubmitActivity;
import com.yf.property.owner.ui.SpaceImageDetailActivity;
import com.yf.property.owner.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The choice tab, a product, its order and payment (issue 11, jobs 1 to 3). */
public class ChoiceTest extends AppTest {

    /** A list's own rows (a pull list's header and footer rows skipped). */
    static List<View> rows(AbsListView list) {
        // Unwraps a pull list's header adapter so only data rows are inflated, each fresh with no
        // convertView.
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<View> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(adapter.getView(i, null, list));
        }
        return out;
    }

    /** The texts of a row (made apart from any window), as it shows them. */
    static List<String> shown(View view) {
        // Walks the view tree depth-first in layout order. A view that is not VISIBLE hides its
        // whole subtree, and empty TextViews are skipped. For example, a priced row gives name,
        // price, original price, end date, sold count.
        List<String> out = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Takes each row's first visible text, which is the product name in these rows. A row with no
     * visible text would throw on get(0).
     */
    static List<String> names(AbsListView list) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            out.add(shown(row).get(0));
        }
        return out;
    }

    /**
     * Every product opened this way has the end date 2027-06-30, which the detail shows after
     * 截止时间.
     */
    static Intent product(String id, String sellState) {
        return new Intent(RuntimeEnvironment.getApplication(), ChoiceDetailActivity.class)
                .putExtra("id", id).putExtra("sellState", sellState).putExtra("overTime", "2027-06-30");
    }

    private AbsListView tabList(MainActivity main) {
        click(main, R.id.rb_main_choice);
        // The tab list may not be inflated yet, so the wait checks for the view and for the five
        // fixture products together.
        waitUntil(() -> main.findViewById(R.id.lv_tg_list) != null
                && names((AbsListView) main.findViewById(R.id.lv_tg_list)).size() == 5);
        return (AbsListView) main.findViewById(R.id.lv_tg_list);
    }

    private ChoiceDetailActivity detail(String id, String sellState) {
        ChoiceDetailActivity detail = start(product(id, sellState));
        // The name text is filled only when the product's reply arrives, so a non-empty name marks
        // the detail as loaded.
        waitUntil(() -> text(detail, R.id.tv_detail_name).length() > 0);
        return detail;
    }

    @Test
    public void choiceTabShowsProductsAndOpensThemAndTheFullList() {
        signIn("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        AbsListView list = tabList(main);
        assertEquals(Arrays.asList("东北长粒香大米 5kg", "新疆红富士苹果 10斤装", "不锈钢保温杯 500ml", "家庭深度保洁 3小时",
                "纯牛奶 250ml×24盒"), names(list));
        // A priced product shows price and original price. The points product in the next row
        // shows its points instead, and has no original price.
        assertEquals(Arrays.asList("新疆红富士苹果 10斤装", "￥49.00", "原价￥68.00", "2027-03-31", "已售86"), shown(rows(list).get(1)));
        assertEquals(Arrays.asList("不锈钢保温杯 500ml", "所需积分:100", "2027-05-31", "已售23"), shown(rows(list).get(2)));
        ViewPager banner = (ViewPager) ((View) list.getParent()).findViewById(R.id.viewpager);
        waitUntil(() -> banner.getAdapter() != null);
        assertEquals(1, banner.getAdapter().getCount());

        // The tab list has no header row, so item 1 is the second product (602). Its own end date
        // rides in overTime.
        list.performItemClick(null, 1, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ChoiceDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Arrays.asList("602", "1", "2027-03-31"), Arrays.asList(open.getStringExtra("id"),
                open.getStringExtra("sellState"), open.getStringExtra("overTime")));

        click(main, R.id.tv_tg_more);
        ChoiceActivity all = follow(main, ChoiceActivity.class);
        AbsListView full = ((PullToRefreshListView) all.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        waitUntil(() -> names(full).size() == 5);
        // The full list is a pull list whose item positions count one leading header, so position
        // 3 is its third product, 603.
        full.performItemClick(null, 3, 0);
        assertEquals("603", shadowOf(all).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void onlyAProprietorOpensAProduct() {
        signIn("13800000004", "123456");
        MainActivity main = start(MainActivity.class);
        AbsListView list = tabList(main);
        list.performItemClick(null, 0, 0);
        // A member who is not a proprietor gets the proprietor_yn toast, and no detail screen is
        // started.
        assertEquals(main.getString(R.string.proprietor_yn), toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void fullListLoadsTheNextPageOnPullUp() throws Exception {
        signIn("13800000001", "123456");
        // Eight copies of product 602 (ids 650 to 657) make 13 products: a first page of 10 plus
        // three more.
        for (int i = 0; i < 8; i++) {
            ObjectNode p = server.db.find("products", "id", "602").deepCopy();
            p.put("id", "65" + i);
            p.put("productName", "试吃装" + i);
            server.db.insert("products", "id", p);
        }
        ChoiceActivity all = start(ChoiceActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) all.findViewById(R.id.pullToRefreshListView);
        waitUntil(() -> names(pull.getRefreshableView()).size() == 10);
        // The refresh listener is read from PullToRefreshBase by reflection and its pull-up
        // callback is called directly. The null argument is not used by the page load this test
        // checks.
        Field listener = PullToRefreshBase.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<AbsListView>) listener.get(pull)).onPullUpToRefresh(null);
        waitUntil(() -> names(pull.getRefreshableView()).size() == 13);
        // The last fixture product ends up at index 12, after the copies.
        assertEquals("纯牛奶 250ml×24盒", names(pull.getRefreshableView()).get(12));
    }

    @Test
    public void productShowsPicturesAndEvaluationsAndGoesInAndOutOfFavourites() {
        signIn("13800000001", "123456");
        ChoiceDetailActivity detail = detail("601", "1");
        assertEquals(Arrays.asList("东北长粒香大米 5kg", "￥59.90", "原价￥79.00", "已售128", "截止时间：2027-06-30"),
                texts((View) detail.findViewById(R.id.tv_detail_name).getParent()));
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter().getCount());
        AbsListView comments = (AbsListView) detail.findViewById(R.id.lv_detail_comment);
        waitUntil(() -> rows(comments).size() == 2);
        View first = rows(comments).get(0);
        // The comment date is formatted through the app's own AndroidUtil, so the expected text
        // follows the test's locale and time zone.
        assertEquals(Arrays.asList("张伟", "满意", AndroidUtil.getDateToString(1766534400000L), "米很香，送货也快。"), shown(first));
        assertEquals("不满意", shown(rows(comments).get(1)).get(1));
        first.findViewById(R.id.iv_comment_one).performClick();
        Intent image = shadowOf(detail).getNextStartedActivity();
        assertEquals(SpaceImageDetailActivity.class.getName(), image.getComponent().getClassName());
        assertTrue(image.getStringExtra("imgUrl").endsWith("/yfpm/files/pic1.png"));

        // Collecting toggles. The first tap stores a collect row with collectingType "2", and the
        // second removes it.
        click(detail, R.id.ll_detail_collect);
        waitUntil(() -> "收藏成功".equals(toast()));
        assertEquals("2", server.db.where("collects", "productId", "601").get(0).path("collectingType").asText());
        click(detail, R.id.ll_detail_collect);
        waitUntil(() -> "已取消收藏".equals(toast()));
        assertTrue(server.db.where("collects", "productId", "601").isEmpty());
    }

    @Test
    public void onlyAProductOnSaleCanBeBought() {
        signIn("13800000001", "123456");
        // sellState "2" labels the buy button 已结束 and "0" labels it 即将开始. In both cases tapping it
        // starts nothing.
        for (String[] c : new String[][]{{"604", "2", "已结束"}, {"605", "0", "即将开始"}}) {
            ChoiceDetailActivity detail = detail(c[0], c[1]);
            assertEquals(c[2], text(detail, R.id.tv_detail_buy));
            click(detail, R.id.tv_detail_buy);
            assertNull(shadowOf(detail).getNextStartedActivity());
        }
    }

    /**
     * Waits until one address view is shown, since submitting needs an address. It then taps plus
     * count - 1 times, so count 1 keeps a quantity of one.
     */
    private OrderPayActivity order(ChoiceDetailActivity detail, int count) {
        click(detail, R.id.tv_detail_buy);
        OrderSubmitActivity submit = follow(detail, OrderSubmitActivity.class);
        waitUntil(() -> ((ViewGroup) submit.findViewById(R.id.ll_submit_address)).getChildCount() == 1);
        for (int i = 1; i < count; i++) {
            click(submit, R.id.tv_submit_plus);
        }
        click(submit, R.id.tv_submit_order);
        return follow(submit, OrderPayActivity.class);
    }

    /**
     * Tests start with no orders, so row 0 is the one this test created.
     */
    private ObjectNode newOrder() {
        return server.db.rows("orders").get(0);
    }

    @Test
    public void anOrderIsPaidByWechatOnlyWhenTheStandInSaysPaid() {
        signIn("13800000001", "123456");
        ChoiceDetailActivity detail = detail("601", "1");
        click(detail, R.id.tv_detail_buy);
        OrderSubmitActivity submit = follow(detail, OrderSubmitActivity.class);
        waitUntil(() -> texts(submit.findViewById(R.id.ll_submit_address)).size() == 4);
        assertEquals(Arrays.asList("张伟  13800000001", "山东省济南市历下区阳光花园1号楼1单元101", "默认地址", "删除"),
                texts(submit.findViewById(R.id.ll_submit_address)));
        click(submit, R.id.tv_submit_plus);
        // Two units at 59.90 make 119.80. The order row keeps state "0" (unpaid) and the default
        // address id 631.
        assertEquals("119.80元", text(submit, R.id.tv_submit_total));
        click(submit, R.id.tv_submit_order);
        OrderPayActivity pay = follow(submit, OrderPayActivity.class);
        assertEquals(Arrays.asList("59.90元", "2", "山东省济南市历下区阳光花园1号楼1单元101", "119.80元"), Arrays.asList(
                text(pay, R.id.tv_pay_price), text(pay, R.id.tv_pay_number), text(pay, R.id.tv_pay_address), text(pay, R.id.tv_pay_total)));
        ObjectNode order = newOrder();
        assertEquals(Arrays.asList("601", "2", "119.80", "0", "631"), Arrays.asList(order.path("productId").asText(),
                order.path("nums").asText(), order.path("totalCost").asText(), order.path("orderState").asText(),
                order.path("addressId").asText()));

        click(pay, R.id.tv_pay_submit);
        // The payment entry screen is started without an error code, which is taken as a cancel:
        // it toasts, the order stays "0" and the pay screen stays open.
        follow(pay, WXPayEntryActivity.class);
        assertEquals("支付被取消", toast());
        settle();
        assertEquals("0", order.path("orderState").asText());
        assertFalse(pay.isFinishing());

        click(pay, R.id.tv_pay_submit);
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // Error code 0 in the entry screen's result extra means success. Then pay, submit and
        // detail all finish, the order becomes paid with payType "2", and sales grow from 128 to
        // 130.
        start(shadowOf(pay).getNextStartedActivity().putExtra("_wxapi_baseresp_errcode", 0));
        assertEquals("微信支付成功", toast());
        assertTrue(pay.isFinishing() && submit.isFinishing() && detail.isFinishing());
        waitUntil(() -> "1".equals(order.path("orderState").asText()));
        assertEquals("2", order.path("payType").asText());
        assertEquals("130", server.db.find("products", "id", "601").path("salesVolume").asText());
    }

    @Test
    public void alipayThatIsNotPaidLeavesTheOrderUnpaid() {
        signIn("13800000001", "123456");
        OrderPayActivity pay = order(detail("602", "1"), 1);
        // Picks the second payment option. Its payment fails here, so the order stays unpaid and
        // the pay screen stays open.
        click(pay, R.id.rl_pay_zfb);
        click(pay, R.id.tv_pay_submit);
        waitUntil(() -> "支付失败".equals(toast()));
        settle();
        assertEquals("0", newOrder().path("orderState").asText());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aPointsProductIsPaidWithPointsAtOnce() {
        signIn("13800000001", "123456");
        ChoiceDetailActivity detail = detail("603", "1");
        assertEquals(Arrays.asList("所需积分:100", "立即兑换"), Arrays.asList(text(detail, R.id.tv_detail_price),
                text(detail, R.id.tv_detail_buy)));
        click(detail, R.id.tv_detail_buy);
        OrderSubmitActivity submit = follow(detail, OrderSubmitActivity.class);
        waitUntil(() -> ((ViewGroup) submit.findViewById(R.id.ll_submit_address)).getChildCount() == 1);
        assertEquals("100积分", text(submit, R.id.tv_submit_total));
        // A points product skips the pay screen. The order is stored at once as paid with payType
        // "4" and 100 points deducted, and the member's points fall to 20.
        click(submit, R.id.tv_submit_order);
        waitUntil(() -> "兑换成功".equals(toast()));
        assertTrue(submit.isFinishing());
        assertNull(shadowOf(submit).getNextStartedActivity());
        assertEquals(Arrays.asList("1", "4", "100"), Arrays.asList(newOrder().path("orderState").asText(),
                newOrder().path("payType").asText(), newOrder().path("pointsDeductions").asText()));
        assertEquals("20", server.db.find("members", "memberId", "201").path("point").asText());

        // The same order is rebuilt from the first submit's extras. With only 20 points left the
        // exchange is refused, and the balance does not change.
        OrderSubmitActivity again = start(new Intent(detail, OrderSubmitActivity.class).putExtras(submit.getIntent()));
        waitUntil(() -> ((ViewGroup) again.findViewById(R.id.ll_submit_address)).getChildCount() == 1);
        click(again, R.id.tv_submit_order);
        waitUntil(() -> "积分不足".equals(toast()));
        assertEquals("20", server.db.find("members", "memberId", "201").path("point").asText());
    }
}
