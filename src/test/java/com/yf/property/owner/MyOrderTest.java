/*
 * Exercises the shop screens a member uses after buying: receiving addresses, the order list by
 * state, order details with receipt and evaluation, and favourites. Every test acts through the UI
 * and then checks the test server's store: order states, address default flags, evaluation fields
 * and, for paging, the favourites grid's row count. Helpers open a screen from the personal centre
 * once its row can be clicked, and they find each pull-to-refresh grid in a view tree in layout
 * order. They also wait until the order pager holds four grids of one row each. Row views and
 * their texts come from ChoiceTest's rows and shown.
 */
package com.yf.property.owner;

import static com.yf.property.owner.ChoiceTest.rows;
import static com.yf.property.owner.ChoiceTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;

import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.yf.property.owner.ui.ChoiceDetailActivity;
import com.yf.property.owner.ui.MyCollectActivity;
import com.yf.property.owner.ui.MyOrderActivity;
import com.yf.property.owner.ui.MyOrderDetail;
import com.yf.property.owner.ui.OrderAddressAdd;
import com.yf.property.owner.ui.OrderEvaluateRelease;
import com.yf.property.owner.ui.OrderPayActivity;
import com.yf.property.owner.ui.OrderSubmitActivity;
import com.yf.property.owner.ui.PersonalActivity;
import com.yf.property.owner.ui.SpaceImageDetailActivity;
import com.yf.property.owner.ui.adapter.MyOrderAdapter;
import com.yf.property.owner.ui.model.Order;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Receiving addresses, my orders and favourites (issue 11, jobs 3 to 5). */
public class MyOrderTest extends AppTest {

    /**
     * The personal centre's row is clickable only after it has a listener, and a click before that
     * would start nothing. Waiting for hasOnClickListeners avoids that race before follow reads
     * the started screen.
     */
    private <T extends Activity> T fromPersonalCenter(int entry, Class<T> type) {
        PersonalActivity personal = start(PersonalActivity.class);
        View row = personal.findViewById(entry);
        waitUntil(row::hasOnClickListeners);
        row.performClick();
        return follow(personal, type);
    }

    /** The grids of the screen's pages, in page order. */
    private static List<AbsListView> grids(View view) {
        // The search stops at a PullToRefreshGridView and takes its inner grid, so a grid's own
        // children are never searched. The rest of the tree is walked depth-first in child order,
        // which gives the pages in layout order.
        List<AbsListView> out = new ArrayList<>();
        if (view instanceof PullToRefreshGridView) {
            out.add(((PullToRefreshGridView) view).getRefreshableView());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(grids(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * The pager creates its pages and loads them after the screen starts. Both conditions are
     * therefore waited on: four grids, and one order in every grid, recomputed on each check.
     */
    private List<AbsListView> pages(Activity orders) {
        View root = orders.findViewById(R.id.viewpager);
        waitUntil(() -> grids(root).size() == 4 && grids(root).stream().allMatch(g -> g.getAdapter().getCount() == 1));
        return grids(root);
    }

    /**
     * This is the action button of the page's first order row. The tests below show its text and
     * visibility differ from page to page.
     */
    private static View button(AbsListView page) {
        return rows(page).get(0).findViewById(R.id.tv_order_btn);
    }

    /**
     * The address block gives four texts per address, so a size of 8 means two addresses and 4
     * means one. Index 2 is the default label of the first address.
     */
    private List<String> addresses(Activity submit) {
        return texts(submit.findViewById(R.id.ll_submit_address));
    }

    @Test
    public void anOrderNeedsAnAddressThatTheMemberAddsSetsDefaultAndDeletes() {
        signIn("13800000004", "123456");
        // The intent carries the product fields the submit screen reads. The controller is kept so
        // the screen can be resumed after the store is changed directly.
        ActivityController<OrderSubmitActivity> controller = Robolectric.buildActivity(OrderSubmitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderSubmitActivity.class).putExtra("id", "601")
                        .putExtra("productName", "东北长粒香大米 5kg").putExtra("sellType", "0")
                        .putExtra("sellingPrice", "59.90").putExtra("requiredPoint", "0")).setup();
        OrderSubmitActivity submit = controller.get();
        settle();
        click(submit, R.id.tv_submit_order);
        // Submitting without an address only shows a toast; the store keeps the fixture's four
        // orders.
        waitUntil(() -> "请选择收货地址".equals(toast()));
        assertEquals(4, server.db.rows("orders").size());

        click(submit, R.id.tv_submit_address_add);
        OrderAddressAdd add = follow(submit, OrderAddressAdd.class);
        // The empty form is checked for a region first, before any other field.
        click(add, R.id.tv_address_submit);
        assertEquals("请选择所在地区", toast());
        click(add, R.id.rl_address_city);
        // The region picker opens as a popup window. Confirming it keeps the picker's initial
        // choice, which fills the region text compared below with the stored province, city and
        // area names joined together.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.superman_ok_btn).performClick();
        ((EditText) add.findViewById(R.id.et_address_detail)).setText("阳光花园2号楼1单元201");
        ((EditText) add.findViewById(R.id.et_address_uname)).setText("赵敏");
        ((EditText) add.findViewById(R.id.et_address_link)).setText("13800000004");
        click(add, R.id.tv_address_submit);
        waitUntil(add::isFinishing);
        // The first address saved for member 202 is stored with its default flag set to "1".
        ObjectNode first = server.db.where("receiveAddresses", "memberId", "202").get(0);
        assertEquals(text(add, R.id.tv_address_city), first.path("provinceName").asText() + first.path("cityName").asText()
                + first.path("areaName").asText());
        assertEquals(Arrays.asList("赵敏", "13800000004", "1"), Arrays.asList(first.path("receiveName").asText(),
                first.path("mobile").asText(), first.path("isDefault").asText()));

        // The second address is a copy of the first with its id removed, a different detail line,
        // and its flag not set. It goes straight into the store, and the pause and resume make the
        // screen list it.
        ObjectNode second = first.deepCopy();
        second.remove("id");
        second.put("customize", "阳光花园3号楼2单元302");
        second.put("isDefault", "0");
        server.db.insert("receiveAddresses", "id", second);
        controller.pause().resume();
        waitUntil(() -> addresses(submit).size() == 8);
        assertEquals("设为默认", addresses(submit).get(2));
        ViewGroup list = (ViewGroup) submit.findViewById(R.id.ll_submit_address);
        // Child 0 is the inserted address. Setting it as default swaps the two flags, and the
        // assertion reads them from the same nodes that were inserted and found.
        list.getChildAt(0).findViewById(R.id.tv_address_default).performClick();
        waitUntil(() -> "默认地址".equals(addresses(submit).get(2)));
        assertEquals(Arrays.asList("1", "0"), Arrays.asList(second.path("isDefault").asText(), first.path("isDefault").asText()));

        // Deleting that address leaves one, and its flag is "1" again, so submitting the order now
        // gets past the address check.
        list.getChildAt(0).findViewById(R.id.tv_address_delete).performClick();
        waitUntil(() -> addresses(submit).size() == 4);
        assertEquals(1, server.db.where("receiveAddresses", "memberId", "202").size());
        assertEquals("1", first.path("isDefault").asText());
        click(submit, R.id.tv_submit_order);
        follow(submit, OrderPayActivity.class);
        // The new order is the first row of orders and refers to the address that remains.
        assertEquals(first.path("id").asText(), server.db.rows("orders").get(0).path("addressId").asText());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start runs: the picked picture is decoded for real
    public void myOrdersShowByStateAndAreReceivedEvaluatedAndDeleted() throws Exception {
        signIn("13800000001", "123456");
        // The group row of the personal centre leads to the order list.
        MyOrderActivity orders = fromPersonalCenter(R.id.rl_personal_group, MyOrderActivity.class);
        List<AbsListView> pages = pages(orders);
        // Text index 3 of a row is the product name; the four pages each hold one different order.
        assertEquals(Arrays.asList("新疆红富士苹果 10斤装", "东北长粒香大米 5kg", "不锈钢保温杯 500ml", "东北长粒香大米 5kg"),
                Arrays.asList(shown(rows(pages.get(0)).get(0)).get(3), shown(rows(pages.get(1)).get(0)).get(3),
                        shown(rows(pages.get(2)).get(0)).get(3), shown(rows(pages.get(3)).get(0)).get(3)));
        // The first page's order has no action, so its button is hidden.
        assertEquals(View.GONE, button(pages.get(0)).getVisibility());
        // The third page's order is priced in points, which text index 4 shows with its unit.
        assertEquals("100积分", shown(rows(pages.get(2)).get(0)).get(4));

        View receive = button(pages.get(1));
        assertEquals("收货", shown(receive).get(0));
        // Receiving moves order 702 to state 3, which drops it from the second page.
        receive.performClick();
        waitUntil(() -> pages.get(1).getAdapter().getCount() == 0);
        assertEquals("3", server.db.find("orders", "id", "702").path("orderState").asText());

        View delete = button(pages.get(3));
        assertEquals("删除", shown(delete).get(0));
        // Deleting removes order 704 from both the store and the fourth page.
        delete.performClick();
        waitUntil(() -> pages.get(3).getAdapter().getCount() == 0);
        assertEquals(null, server.db.find("orders", "id", "704"));

        // The third page's button opens the evaluation screen for order 703.
        button(pages.get(2)).performClick();
        OrderEvaluateRelease release = follow(orders, OrderEvaluateRelease.class);
        // The right toolbar item submits; with no content it is refused with a toast and nothing
        // is stored.
        click(release, R.id.tool_bar_right);
        assertEquals("请填写评价内容", toast());
        click(release, R.id.tv_evaluate_no);
        ((EditText) release.findViewById(R.id.et_evaluate_content)).setText("杯子保温效果一般");
        click(release, R.id.iv_evaluate_one);
        // The fixture picture is copied to a temporary file so that the screen gets a file Uri.
        // onActivityResult is then called directly with request code 0 and RESULT_OK.
        File picture = File.createTempFile("evaluate", ".png");
        try (InputStream in = getClass().getResourceAsStream("/apiserver/files/pic2.png")) {
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        release.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The second picture slot becomes visible once the first holds a picture, which shows the
        // picked file was read.
        waitUntil(() -> release.findViewById(R.id.iv_evaluate_two).getVisibility() == View.VISIBLE);
        click(release, R.id.tool_bar_right);
        waitUntil(() -> "评价成功".equals(toast()));
        assertTrue(release.isFinishing());
        ObjectNode order = server.db.find("orders", "id", "703");
        // The evaluation stores state 4, level "0" from the option tapped above, the typed
        // content, and one picture.
        assertEquals(Arrays.asList("4", "0", "杯子保温效果一般", "1"), Arrays.asList(order.path("orderState").asText(),
                order.path("level").asText(), order.path("content").asText(), String.valueOf(order.path("evaluationPicList").size())));

        // The product's detail lists the new evaluation, with index 1 showing level 0 as its label
        // and the first picture slot visible.
        ChoiceDetailActivity product = start(ChoiceTest.product("603", "1"));
        AbsListView comments = (AbsListView) product.findViewById(R.id.lv_detail_comment);
        waitUntil(() -> comments.getAdapter().getCount() == 1);
        List<String> evaluation = shown(rows(comments).get(0));
        assertEquals(Arrays.asList("张伟", "不满意", "杯子保温效果一般"), Arrays.asList(evaluation.get(0), evaluation.get(1), evaluation.get(3)));
        assertEquals(View.VISIBLE, rows(comments).get(0).findViewById(R.id.iv_comment_one).getVisibility());
    }

    @Test
    public void anOrdersDetailShowsItsEvaluationAndConfirmsReceipt() {
        signIn("13800000001", "123456");
        MyOrderActivity orders = start(MyOrderActivity.class);
        List<AbsListView> pages = pages(orders);
        // The fourth page holds a finished order whose detail shows its evaluation, hides the
        // action button, and opens its picture in the image viewer.
        rows(pages.get(3)).get(0).findViewById(R.id.ll_my_order).performClick();
        MyOrderDetail done = follow(orders, MyOrderDetail.class);
        assertEquals(Arrays.asList("满意", "米很香，送货也快。", "微信"), Arrays.asList(text(done, R.id.tv_order_evaluate),
                text(done, R.id.tv_order_evaluate_content), text(done, R.id.tv_order_pay_type)));
        assertEquals(View.GONE, done.findViewById(R.id.tv_order_detail_btn).getVisibility());
        click(done, R.id.iv_comment_one);
        assertEquals(SpaceImageDetailActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());

        // The delivered order's detail hides the evaluation block and offers receipt. Confirming
        // finishes the screen and stores state 3 for order 702.
        rows(pages.get(1)).get(0).findViewById(R.id.ll_my_order).performClick();
        MyOrderDetail delivered = follow(orders, MyOrderDetail.class);
        assertEquals(View.GONE, delivered.findViewById(R.id.ll_order_detail).getVisibility());
        assertEquals("收货", text(delivered, R.id.tv_order_detail_btn));
        click(delivered, R.id.tv_order_detail_btn);
        waitUntil(delivered::isFinishing);
        assertEquals("3", server.db.find("orders", "id", "702").path("orderState").asText());
    }

    @Test
    public void aReusedOrderRowWithoutPictureKeepsTheDefault() throws Exception {
        // One order gets a picture URL and another an empty URL, and they are listed as pictured,
        // plain, pictured. A row that last showed a picture can then be reused for the plain
        // order, which must show yf_mr_img.
        Order pictured = JsonUtil.node2pojo(server.db.find("orders", "id", "701"), Order.class);
        pictured.setListPicUrl("http://203.0.113.10:8088/yfpm/files/pic2.png");
        Order plain = JsonUtil.node2pojo(server.db.find("orders", "id", "702"), Order.class);
        plain.setListPicUrl("");
        // A bare Activity serves as the adapter's context, with null for the other two arguments
        // and "0" as the third.
        MyOrderAdapter adapter = new MyOrderAdapter(Robolectric.buildActivity(Activity.class).setup().get(), null, "0", null);
        adapter.setData(Arrays.asList(pictured, plain, pictured));
        reusedRowKeepsTheDefaultPicture(adapter, R.id.iv_my_order_img, R.drawable.yf_mr_img);
    }

    @Test
    public void aFavouritesPageThatFailedIsAskedForAgain() {
        // The copies get ids "610" to "629" beside fixture 641. A first page holds 20 rows, so the
        // 21st can only arrive with the second page.
        for (int i = 10; i < 30; i++) { // 21 favourites: two pages
            ObjectNode copy = server.db.find("collects", "id", "641").deepCopy();
            copy.put("id", "6" + i);
            server.db.insert("collects", "id", copy);
        }
        signIn("13800000001", "123456");
        AbsListView grid = grids(start(MyCollectActivity.class).findViewById(android.R.id.content)).get(0);
        waitUntil(() -> grid.getAdapter().getCount() == 20);
        // The grid's parent is the pull-to-refresh wrapper that pull drives.
        PullToRefreshBase<?> pull = (PullToRefreshBase<?>) grid.getParent();
        // With the network off, the request for page two fails with a toast and the grid keeps 20
        // rows. The next pull must ask for the same page again, bringing the count to exactly 21.
        offline(true);
        pull(pull, true);
        waitUntil(() -> "网络连接失败".equals(toast()));
        offline(false);
        pull(pull, true);
        waitUntil(() -> grid.getAdapter().getCount() == 21);
    }

    @Test
    public void favouritesOpenTheirProduct() {
        signIn("13800000001", "123456");
        MyCollectActivity collect = fromPersonalCenter(R.id.rl_personal_collect, MyCollectActivity.class);
        AbsListView grid = grids(collect.findViewById(android.R.id.content)).get(0);
        waitUntil(() -> grid.getAdapter().getCount() == 1);
        // The row shows the product name, the selling price and the original price with its
        // prefix.
        assertEquals(Arrays.asList("新疆红富士苹果 10斤装", "￥49.00", "原价￥68.00"), shown(rows(grid).get(0)));
        // Tapping position 0 starts the product detail with the id, sell state and end time it
        // reads.
        grid.performItemClick(null, 0, 0);
        Intent open = shadowOf(collect).getNextStartedActivity();
        assertEquals(ChoiceDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Arrays.asList("602", "1", "2027-03-31"), Arrays.asList(open.getStringExtra("id"),
                open.getStringExtra("sellState"), open.getStringExtra("overTime")));
    }
}
