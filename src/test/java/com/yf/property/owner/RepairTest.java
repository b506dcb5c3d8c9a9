/*
 * Drives the owner app's repair screens under Robolectric against the test server's database,
 * checking both what the screens show and the rows the server ends up holding. The helpers find
 * each tab's grid through its pager fragment, read a row's description from the adapter, and look
 * up a stored repair by id. repairs() signs in and waits until all four tabs hold their seeded
 * counts, so tests that use it start from a known state. Tests open screens, follow the intents
 * they start, hand results back with receiveResult, and poll with waitUntil because loads finish
 * asynchronously. The payment tests share payScreen, which opens the pay screen from the first
 * in-progress row.
 */
package com.yf.property.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.yf.property.owner.ui.MainActivity;
import com.yf.property.owner.ui.MyRepairActivity;
import com.yf.property.owner.ui.MyRepairDetail;
import com.yf.property.owner.ui.RepairAddActivity;
import com.yf.property.owner.ui.RepairPayActivity;
import com.yf.property.owner.ui.RepairTypeActivity;
import com.yf.property.owner.ui.SpaceImageDetailActivity;
import com.yf.property.owner.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Repairs: reporting, following by state, cancelling, evaluating and paying the fee. */
public class RepairTest extends AppTest {

    /** The repair tab page's list (page 0 待处理 … 3 已结束). */
    private GridView page(FragmentActivity repairs, int index) {
        // Uses the tag FragmentPagerAdapter gives its pages ("android:switcher:", pager id,
        // position). If that page's fragment has not been created yet, the lookup yields null and
        // getView throws.
        View view = repairs.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index).getView();
        // The pull view wraps the real grid, and getRefreshableView returns that inner GridView,
        // whose adapter holds the rows.
        return ((PullToRefreshGridView) view.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
    }

    private List<String> rows(GridView grid) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        // Passing null as convertView builds every row afresh, so rows outside the laid-out area
        // are read as well.
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(text(adapter.getView(i, null, grid), R.id.tv_repair_content));
        }
        return out;
    }

    private static String text(View row, int id) {
        // Throws if the row has no view with this id, so a wrong id fails loudly instead of
        // yielding an empty string.
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    private ObjectNode repair(String id) {
        // Reads the server's stored row, so assertions check what the app actually sent rather
        // than what a screen displays.
        return server.db.find("repairDemands", "repairDemandId", id);
    }

    private MyRepairActivity repairs() {
        signIn("13800000001", "123456");
        MyRepairActivity repairs = start(MyRepairActivity.class);
        // 待处理 701; 处理中 702, 703; 待评价 704; 已结束 705, 706 (cancelled)
        int[] seeded = {1, 2, 1, 2};
        // index copies i because the lambda may capture only an effectively final variable. Each
        // wait compares one tab's count with its entry in seeded.
        for (int i = 0; i < 4; i++) {
            int index = i;
            waitUntil(() -> page(repairs, index).getAdapter().getCount() == seeded[index]);
        }
        return repairs;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start runs: the picked picture is decoded for real
    public void reportARepairWithTypesStaffAndPhoto() throws Exception {
        signIn("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        // Tapping the repair tile on the main screen must start the repair list.
        click(main, R.id.ll_property_repair);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyRepairActivity.class.getName(), intent.getComponent().getClassName());
        // The list is built from the started intent through a kept controller, so the end of the
        // test can pause and resume it to force a reload.
        ActivityController<MyRepairActivity> controller = Robolectric.buildActivity(MyRepairActivity.class, intent).setup();
        MyRepairActivity repairs = controller.get();
        waitUntil(() -> page(repairs, 0).getAdapter().getCount() == 1);

        // The single seeded waiting repair must load before the add screen is opened from the
        // toolbar.
        click(repairs, R.id.tool_bar_right);
        RepairAddActivity add = follow(repairs, RepairAddActivity.class);
        ListView staff = (ListView) add.findViewById(R.id.lv_repair_personal);
        waitUntil(() -> staff.getAdapter().getCount() == 3);
        ((EditText) add.findViewById(R.id.et_repair_content)).setText("卧室插座没电");

        click(add, R.id.rl_repair_type);
        // peek leaves the intent queued so follow can still start it, while typeIntent is kept so
        // the result can later be matched to this request.
        Intent typeIntent = shadowOf(add).peekNextStartedActivity();
        RepairTypeActivity types = follow(add, RepairTypeActivity.class);
        GridView grid = (GridView) types.findViewById(R.id.gv_repair_type);
        waitUntil(() -> grid.getAdapter().getCount() == 5);
        // Items 0 and 3 are both selected. The label below lists them in tap order, each followed
        // by a space, and the report sends their ids as "41,44".
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 3, 0);
        click(types, R.id.tool_bar_right);
        assertEquals(5, shadowOf(types).getResultCode());
        // The type screen's result code, 5, is passed on unchanged as if the framework had
        // delivered it.
        shadowOf(add).receiveResult(typeIntent, 5, shadowOf(types).getResultIntent());
        assertEquals("水电维修 家电维修 ", text(add, R.id.tv_repair_type));

        // 孙志刚 (third) is idle: picked at once
        staff.getAdapter().getView(2, null, staff).findViewById(R.id.tv_personal_specify).performClick();
        // An idle staff member is assigned at once, with no confirmation dialog, in contrast to
        // the busy-staff test below.
        waitUntil(() -> text(add, R.id.tv_repair_staff).equals("已指定：孙志刚"));

        // The picture is copied into the cache dir so that a file Uri can be returned as if the
        // gallery had picked it.
        File photo = new File(add.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(java.nio.file.Files.readAllBytes(new File("stubs/apiserver/files/pic1.png").toPath()));
        }
        click(add, R.id.iv_repair_img_one);
        // Choosing item 1 of the picture-source dialog leads to an ACTION_GET_CONTENT request.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // -1 is Activity.RESULT_OK.
        shadowOf(add).receiveResult(gallery, -1, new Intent().setData(Uri.fromFile(photo)));
        // The second image slot becomes visible only after the first holds the decoded picture, so
        // this wait marks the end of decoding.
        waitUntil(() -> add.findViewById(R.id.iv_repair_img_two).getVisibility() == View.VISIBLE);

        click(add, R.id.tool_bar_right);
        waitUntil(add::isFinishing);
        // Relies on the new report being the first row the database returns.
        ObjectNode sent = server.db.rows("repairDemands").get(0);
        assertEquals("卧室插座没电", sent.path("content").asText());
        assertEquals("41,44", sent.path("repairKindIds").asText());
        assertEquals("623", sent.path("staffId").asText());
        assertEquals("11", sent.path("addressId").asText());
        assertEquals(1, server.db.where("repairDemandPics", "repairDemandId", sent.path("repairDemandId").asText()).size());

        // Pausing and resuming makes the list reload, and the new report appears at the top of the
        // waiting tab, raising its count from 1 to 2.
        controller.pause().resume();
        waitUntil(() -> page(repairs, 0).getAdapter().getCount() == 2);
        assertEquals("卧室插座没电", rows(page(repairs, 0)).get(0));
    }

    @Test
    public void reportNeedsDescriptionAndType() {
        signIn("13800000001", "123456");
        RepairAddActivity add = start(RepairAddActivity.class);
        click(add, R.id.tool_bar_right);
        // Content is checked before type, so an empty form reports the missing content first.
        assertEquals("请填写报修内容", toast());
        ((EditText) add.findViewById(R.id.et_repair_content)).setText("卧室插座没电");
        click(add, R.id.tool_bar_right);
        assertEquals("请选择报修类型", toast());
        // settle lets any request still in flight finish. The row count stays at the seeded seven,
        // which shows that neither refused tap reached the server.
        settle();
        assertEquals(7, server.db.rows("repairDemands").size());
        assertFalse(add.isFinishing());
    }

    @Test
    public void busyStaffIsPickedOnlyAfterConfirming() {
        signIn("13800000001", "123456");
        RepairAddActivity add = start(RepairAddActivity.class);
        ListView staff = (ListView) add.findViewById(R.id.lv_repair_personal);
        waitUntil(() -> staff.getAdapter().getCount() == 3);
        // 王建国 has two repairs on hand
        staff.getAdapter().getView(0, null, staff).findViewById(R.id.tv_personal_specify).performClick();
        // The dialog appears because this staff member already has repairs on hand.
        Dialog ask = ShadowDialog.getLatestDialog();
        settle();
        // Cancelling closes the dialog and leaves the label at its unassigned text.
        ask.findViewById(R.id.cancel_btn).performClick();
        settle();
        assertFalse(ask.isShowing());
        assertEquals("不指定（由物业派单）", text(add, R.id.tv_repair_staff));
        staff.getAdapter().getView(0, null, staff).findViewById(R.id.tv_personal_specify).performClick();
        settle();
        // The same tap followed by OK assigns the busy staff member after all.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        waitUntil(() -> text(add, R.id.tv_repair_staff).equals("已指定：王建国"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aListPulledOnIsShownFromItsFirstPageOnReturn() throws Exception {
        // Ids 710 to 729 add 20 copies of repair 701. Together with 701 that makes 21 waiting
        // rows, which fill a first page of 20 and leave one for the second page.
        for (int i = 10; i < 30; i++) { // 21 waiting repairs: two pages
            ObjectNode copy = repair("701").deepCopy();
            copy.put("repairDemandId", "7" + i);
            server.db.insert("repairDemands", "repairDemandId", copy);
        }
        signIn("13800000001", "123456");
        ActivityController<MyRepairActivity> controller = Robolectric.buildActivity(MyRepairActivity.class).setup();
        GridView waiting = page(controller.get(), 0);
        waitUntil(() -> waiting.getAdapter().getCount() == 20);
        // No pull gesture is simulated. Instead, the private listener field on the grid's parent
        // pull view is read and its pull-up callback is called directly to load page two.
        Field listener = PullToRefreshBase.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<GridView>) listener.get(waiting.getParent())).onPullUpToRefresh(null);
        waitUntil(() -> waiting.getAdapter().getCount() == 21);
        // After pause and resume the list holds 20 again, so the reload starts from page one
        // instead of keeping all 21 rows.
        controller.pause().resume();
        waitUntil(() -> waiting.getAdapter().getCount() == 20);
    }

    @Test
    public void listByStateCancelAndEvaluate() {
        MyRepairActivity repairs = repairs();
        assertEquals("入户门锁芯损坏，钥匙插进去拧不动", rows(page(repairs, 1)).get(0));
        assertEquals("客厅空调开机后不制冷", rows(page(repairs, 2)).get(0));

        GridView waiting = page(repairs, 0);
        View row = waiting.getAdapter().getView(0, null, waiting);
        // A waiting repair's row button is the cancel action.
        assertEquals("取消", text(row, R.id.tv_repair_btn));
        row.findViewById(R.id.tv_repair_btn).performClick();
        waitUntil(() -> waiting.getAdapter().getCount() == 0);
        // Cancelling stores handleStatus "5" and removes the row from the waiting tab.
        assertEquals("5", repair("701").path("handleStatus").asText());

        click(repairs, R.id.radio_evaluate);
        GridView toEvaluate = page(repairs, 2);
        // The row button on the to-evaluate tab opens the repair's detail screen.
        toEvaluate.getAdapter().getView(0, null, toEvaluate).findViewById(R.id.tv_repair_btn).performClick();
        MyRepairDetail detail = follow(repairs, MyRepairDetail.class);
        waitUntil(() -> text(detail, R.id.tv_repair_schedule).equals("待评价"));
        assertEquals("王建国", text(detail, R.id.tv_property_name));
        assertEquals("家电维修 ", text(detail, R.id.tv_repair_type));

        click(detail, R.id.iv_repair_img_one);
        Intent image = shadowOf(detail).getNextStartedActivity();
        assertEquals(SpaceImageDetailActivity.class.getName(), image.getComponent().getClassName());
        // The image viewer receives the picture's full URL, checked here only by its server path.
        assertTrue(image.getStringExtra("imgUrl").endsWith("/yfpm/files/pic1.png"));

        // Submitting with no evaluation text is refused with a toast.
        click(detail, R.id.tool_bar_right);
        assertEquals("请添加评价内容", toast());
        // This tap sets the rating stored below as evaluateLevel "1". Submitting then moves the
        // repair to handleStatus "7".
        click(detail, R.id.tv_repair_no);
        ((EditText) detail.findViewById(R.id.tv_repair_evaluate_content)).setText("修得慢");
        click(detail, R.id.tool_bar_right);
        waitUntil(detail::isFinishing);
        assertEquals("7", repair("704").path("handleStatus").asText());
        assertEquals("1", repair("704").path("evaluateLevel").asText());
        assertEquals("修得慢", repair("704").path("evaluateContent").asText());
    }

    @Test
    public void endedRepairShowsResultAndEvaluationOnlyWhenNotCancelled() {
        MyRepairActivity repairs = repairs();
        GridView ended = page(repairs, 3);
        // Row 0 of the ended tab is finished but not cancelled, so its evaluation is shown, the
        // rating option is hidden and the toolbar offers no action.
        ended.getAdapter().getView(0, null, ended).findViewById(R.id.rl_repair).performClick();
        MyRepairDetail done = follow(repairs, MyRepairDetail.class);
        waitUntil(() -> text(done, R.id.tv_repair_schedule).equals("已结束"));
        assertEquals(View.VISIBLE, done.findViewById(R.id.ll_repair_evaluate).getVisibility());
        assertEquals("师傅很专业，修得很平整", text(done, R.id.tv_repair_evaluate_content));
        assertEquals(View.GONE, done.findViewById(R.id.tv_repair_no).getVisibility());
        assertEquals("", text(done, R.id.tool_bar_right));

        // Row 1 is the cancelled repair, whose detail hides both the staff section and the
        // evaluation section.
        ended.getAdapter().getView(1, null, ended).findViewById(R.id.rl_repair).performClick();
        MyRepairDetail cancelled = follow(repairs, MyRepairDetail.class);
        waitUntil(() -> text(cancelled, R.id.tv_repair_schedule).equals("已结束"));
        assertEquals(View.GONE, cancelled.findViewById(R.id.ll_repair_property).getVisibility());
        assertEquals(View.GONE, cancelled.findViewById(R.id.ll_repair_evaluate).getVisibility());
    }

    private RepairPayActivity payScreen() {
        MyRepairActivity repairs = repairs();
        GridView working = page(repairs, 1);
        View row = working.getAdapter().getView(0, null, working);
        // The first in-progress row, repair 702, offers payment.
        assertEquals("去付款", text(row, R.id.tv_repair_btn));
        row.findViewById(R.id.tv_repair_btn).performClick();
        RepairPayActivity pay = follow(repairs, RepairPayActivity.class);
        assertEquals("阳光花园 1-1-101", text(pay, R.id.tv_repair_room));
        return pay;
    }

    @Test
    public void payingIsRefusedByTheStandInsAndNotReported() {
        RepairPayActivity pay = payScreen();
        click(pay, R.id.tv_repair_submit);
        // An empty amount is refused before any payment channel is used.
        assertEquals("请输入报修金额", toast());
        ((EditText) pay.findViewById(R.id.et_repair_money)).setText("80");

        // With the unmodified Alipay SDK, the payment reports failure.
        click(pay, R.id.rl_pay_zfb);
        click(pay, R.id.tv_repair_submit);
        waitUntil(() -> "支付失败".equals(toast()));

        click(pay, R.id.rl_pay_wx);
        click(pay, R.id.tv_repair_submit);
        // The WeChat path starts the entry activity, which finishes at once with a
        // cancelled-payment toast.
        WXPayEntryActivity entry = follow(pay, WXPayEntryActivity.class);
        assertTrue(entry.isFinishing());
        assertEquals("支付被取消", toast());
        settle();
        assertFalse(pay.isFinishing());
        // Neither attempt is reported, so 702 keeps payState "0" and handleStatus "3".
        assertEquals("0", repair("702").path("payState").asText());
        assertEquals("3", repair("702").path("handleStatus").asText());
    }

    /**
     * A Robolectric shadow for the Alipay SDK's PayTask. Its pay returns a result with
     * resultStatus 9000 wrapping the order info, which the next test shows the app treats as a
     * completed payment.
     */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected String pay(String orderInfo) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void paidAlipayIsReportedToTheServer() {
        RepairPayActivity pay = payScreen();
        ((EditText) pay.findViewById(R.id.et_repair_money)).setText("80");
        click(pay, R.id.rl_pay_zfb);
        click(pay, R.id.tv_repair_submit);
        // Once paid, the server holds payState "1", handleStatus "4", deal type 1 and the fee of
        // 80 that was entered.
        waitUntil(() -> "1".equals(repair("702").path("payState").asText()));
        assertEquals("4", repair("702").path("handleStatus").asText());
        assertEquals("1|80", repair("702").path("dealType").asText() + "|" + repair("702").path("dealFee").asText());
        assertTrue(pay.isFinishing());
        assertEquals("支付成功", toast());
    }

    @Test
    public void paidWeixinIsReportedAndAPaidRepairIsRefused() {
        RepairPayActivity pay = payScreen();
        ((EditText) pay.findViewById(R.id.et_repair_money)).setText("80");
        // No channel is tapped, so the screen's default channel is used. The test waits for the
        // activity that this channel starts.
        click(pay, R.id.tv_repair_submit);
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // WeChat's answer for a payment made
        Intent answer = shadowOf(pay).getNextStartedActivity().putExtra("_wxapi_baseresp_errcode", 0);
        start(answer);
        waitUntil(() -> "1".equals(repair("702").path("payState").asText()));
        assertTrue(pay.isFinishing());

        // a paid repair is refused before any payment starts
        RepairPayActivity again = start(new Intent(RuntimeEnvironment.getApplication(), RepairPayActivity.class)
                .putExtra("repairId", "702"));
        ((EditText) again.findViewById(R.id.et_repair_money)).setText("80");
        // Opened again for repair 702, which is now paid, the screen refuses before starting any
        // payment activity.
        click(again, R.id.tv_repair_submit);
        waitUntil(() -> "该报修当前不能支付".equals(toast()));
        settle();
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
