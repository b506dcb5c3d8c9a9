/*
 * Walks the visitor-pass and parking-hire screens that the property tab opens, checking both what
 * each screen shows and the rows written to server.db. The helpers open the next started screen
 * (open), read list rows that are not attached to a window (rows, row, shows), fill fields (type),
 * confirm the bottom time picker (pick) and decode the pass's QR image with ZXing (qrShown). The
 * fixtures hold three visits and three hires, so the validation tests count those rows afterwards
 * to prove that a refused form sent nothing. Expected dates are not written out as text; the test
 * produces them with the same AndroidUtil formatters the screens use.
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
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beanu.arad.utils.AndroidUtil;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.ui.MainActivity;
import com.yf.property.owner.ui.MyParkAdd;
import com.yf.property.owner.ui.MyParkCar;
import com.yf.property.owner.ui.MyVisitActivity;
import com.yf.property.owner.ui.MyVisitAdd;
import com.yf.property.owner.ui.ParkCarActivity;
import com.yf.property.owner.ui.RoomChangeActivity;
import com.yf.property.owner.ui.VisitDetailActivity;
import com.yf.property.owner.ui.VisitPassActivity;
import com.yf.property.owner.ui.model.ParkCar;
import com.yf.property.owner.view.HourPicker;
import com.yf.property.owner.view.ScrollerNumberPicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Visitor passes and parking (issue 7). */
public class VisitParkTest extends AppTest {

    /** Opens the screen that the activity starts next, keeping its controller (to resume it). */
    private <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // Waits because the next activity may be started only after a reply arrives. Building from
        // the same intent keeps its extras. The controller is returned so that pause().resume()
        // can make the screen reload its list.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * The wait covers the property tab's view appearing after MainActivity starts, since tests
     * click ll_property_visit right away.
     */
    private MainActivity propertyTab() {
        signIn("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        waitUntil(() -> main.findViewById(R.id.ll_property_visit) != null);
        return main;
    }

    private static ListAdapter rows(Activity activity) {
        // The PullToRefreshListView holds a ListView whose adapter wraps the real one in a
        // HeaderViewListAdapter. Unwrapping it counts only the data rows, so two visits give
        // getCount() == 2 regardless of header or footer views.
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static View row(Activity activity, int position) {
        // A null convertView and null parent make the adapter inflate a fresh row that is not
        // attached to any window.
        return rows(activity).getView(position, null, null);
    }

    /** The texts a list row shows (it is not attached, so texts() would see none). */
    private static List<String> shows(View view) {
        List<String> out = new ArrayList<>();
        // Any view that is not VISIBLE, whether INVISIBLE or GONE, is skipped together with its
        // whole subtree, so hidden labels never reach the expected list.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are left out. The recursion below is depth-first in child order, so the list
        // follows the row's layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(shows(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens the screen's bottom picker, turns the hour picker's wheel to the item (none for -1), confirms. */
    private static void pick(Activity activity, int id, int wheel, int item) {
        activity.findViewById(id).performClick();
        // The picker is reached as the latest popup window of the application, so it must be the
        // last popup opened before this call.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // With wheel -1 the defaults are confirmed unchanged. The tests show this gives today's
        // date, or the current hour for the hire form's start time. Turning wheel 0 to item 1
        // moves the end time more than 300 days past the start, as the hire test asserts.
        if (wheel >= 0) {
            ((ScrollerNumberPicker) ((HourPicker) pop.findViewById(R.id.hourPicker)).getChildAt(wheel)).setDefault(item);
        }
        pop.findViewById(R.id.superman_ok_btn).performClick();
    }

    private static String today() {
        // Formats the current time with the same helper as the fixture dates, so it matches the
        // date the confirmed picker default puts on screen.
        return AndroidUtil.getYearToString(System.currentTimeMillis());
    }

    /** The text of the QR code that the image view shows, once its picture has arrived. */
    private String qrShown(ImageView view) throws Exception {
        // the image loader batches its results on a delay, which runs as the clock moves on
        waitUntil(() -> {
            // Each poll moves the shadow clock on by 250 ms. The loop ends once the drawable is no
            // longer the yf_mr_img placeholder.
            ShadowSystemClock.advanceBy(Duration.ofMillis(250));
            return view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() != R.drawable.yf_mr_img;
        });
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The pixels are copied out as ARGB ints for RGBLuminanceSource. QRCodeReader.decode
        // throws if it finds no code, which fails the test.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void bookAVisitorAndShowItsPass() throws Exception {
        MainActivity main = propertyTab();
        click(main, R.id.ll_property_visit);
        ActivityController<MyVisitActivity> visits = open(main, MyVisitActivity.class);
        // The fixtures hold two visits for this member. Row 0 shows the visitor, the formatted
        // date and the community.
        waitUntil(() -> rows(visits.get()).getCount() == 2);
        assertEquals(Arrays.asList("刘洋 先生", AndroidUtil.getYearToString(1766160000000L), "阳光花园"), shows(row(visits.get(), 0)));

        click(visits.get(), R.id.tool_bar_right);
        MyVisitAdd add = follow(visits.get(), MyVisitAdd.class);
        // The form opens with the member's current room already filled in, so the test does not
        // pick one.
        assertEquals("阳光花园 1-1-101", text(add, R.id.tv_visit_room));
        type(add, R.id.tv_visit_name, "王磊");
        // Tapping tv_lady stores gender 1, shown later as 女士. Tapping iv_car turns on the car,
        // which makes the plate field required.
        click(add, R.id.tv_lady);
        type(add, R.id.tv_visit_num, "2");
        click(add, R.id.iv_car);
        type(add, R.id.tv_visit_car_num, "鲁A88888");
        pick(add, R.id.rl_visit_time, -1, 0);
        assertEquals(today(), text(add, R.id.tv_visit_time));
        type(add, R.id.tv_visit_stop_time, "2小时");
        click(add, R.id.tv_visit_submit);
        waitUntil(add::isFinishing);

        ObjectNode stored = server.db.rows("communityVisits").get(0);
        // The stored fields are joined in a fixed order so one assertion checks all of them: name,
        // gender, people count, drove flag, plate, stay, proprietor 101, address 11 and community
        // 1.
        assertEquals("王磊|1|2|1|鲁A88888|2小时|101|11|1", String.join("|", stored.path("visitorName").asText(),
                stored.path("gender").asText(), stored.path("peopleNum").asText(), stored.path("droveVisit").asText(),
                stored.path("numberPlates").asText(), stored.path("residenceTime").asText(),
                stored.path("proprietorId").asText(), stored.path("addressId").asText(), stored.path("communityId").asText()));

        // Pausing and resuming reloads the list, and the new visit appears as row 0 of three.
        visits.pause().resume();
        waitUntil(() -> rows(visits.get()).getCount() == 3);
        row(visits.get(), 0).performClick();
        VisitDetailActivity detail = follow(visits.get(), VisitDetailActivity.class);
        assertEquals(Arrays.asList("阳光花园", "王磊", "女士", "2", "是", "鲁A88888", today(), "2小时"),
                Arrays.asList(text(detail, R.id.tv_visit_room), text(detail, R.id.tv_visit_name),
                        text(detail, R.id.tv_visit_sex), text(detail, R.id.tv_visit_num), text(detail, R.id.tv_visit_car),
                        text(detail, R.id.tv_visit_car_num), text(detail, R.id.tv_visit_time),
                        text(detail, R.id.tv_visit_stop_time)));

        click(detail, R.id.tv_visit_pass);
        VisitPassActivity pass = follow(detail, VisitPassActivity.class);
        assertEquals("阳光花园", text(pass, R.id.tv_visit_community));
        // The pass shows the visit number the server stored. Its QR image must decode to that
        // row's qrImgUrl.
        assertEquals("预约编号：" + stored.path("visitNum").asText(), text(pass, R.id.tv_visit_num));
        assertEquals(stored.path("qrImgUrl").asText(), qrShown((ImageView) pass.findViewById(R.id.iv_visit_qr)));
    }

    @Test
    public void aMissingFieldShowsItsMessageAndSendsNothing() {
        signIn("13800000001", "123456");
        MyVisitAdd add = start(MyVisitAdd.class);
        String[] messages = {"请填写访客姓名", "请填写访客人数", "请填写车牌号", "请选择到访时间", "请填写停留时间"};
        for (int step = 0; step < messages.length; step++) {
            // Each round submits, expects the next message and then fills only the field that was
            // reported. After the last round the stay time is still empty, so nothing can have
            // been sent.
            click(add, R.id.tv_visit_submit);
            assertEquals(messages[step], toast());
            switch (step) {
                case 0: type(add, R.id.tv_visit_name, "王磊"); break;
                // Turning the car on here makes the next refusal ask for the plate.
                case 1: type(add, R.id.tv_visit_num, "1"); click(add, R.id.iv_car); break;
                // the plate is asked for only while the car is on
                case 2: click(add, R.id.iv_car); break;
                case 3: pick(add, R.id.rl_visit_time, -1, 0); break;
                default: break;
            }
        }
        settle();
        assertFalse(add.isFinishing());
        // The fixture count of three is unchanged, so none of the five refused submits stored a
        // visit.
        assertEquals(3, server.db.rows("communityVisits").size());
    }

    @Test
    public void aRoomOfAnotherCommunityIsRefusedWithoutTheAccessSystem() {
        signIn("13800000001", "123456");
        MyVisitAdd add = start(MyVisitAdd.class);
        click(add, R.id.tv_visit_room_change);
        RoomChangeActivity rooms = follow(add, RoomChangeActivity.class);
        ListView list = (ListView) rooms.findViewById(R.id.lv_room_change);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // The picked row is the one for 绿城小区 wherever it sits in the list: row 0 if that row's
        // texts contain the name, otherwise row 1.
        list.performItemClick(null, shows(list.getAdapter().getView(0, null, list)).contains("绿城小区") ? 0 : 1, 0);
        // The picker's result is handed to the form by hand, which is how the room text gets
        // updated.
        shadowOf(add).receiveResult(rooms.getIntent(), shadowOf(rooms).getResultCode(), shadowOf(rooms).getResultIntent());
        assertEquals("绿城小区 5-1-101", text(add, R.id.tv_visit_room));

        type(add, R.id.tv_visit_name, "王磊");
        type(add, R.id.tv_visit_num, "1");
        pick(add, R.id.rl_visit_time, -1, 0);
        type(add, R.id.tv_visit_stop_time, "1小时");
        click(add, R.id.tv_visit_submit);
        // The form is complete, so this refusal can come only from the chosen community; the form
        // stays open and no row is stored.
        waitUntil(() -> "社区设备升级中".equals(toast()));
        assertFalse(add.isFinishing());
        assertEquals(3, server.db.rows("communityVisits").size());
    }

    @Test
    public void visitsNeedTheCommunitysAccessSystem() {
        MainActivity main = propertyTab();
        // Changing the flag on the community held by AppHolder is enough for the entry to refuse
        // with the upgrade toast.
        AppHolder.getInstance().getCommunity().setAccessSystemUsed("0");
        click(main, R.id.ll_property_visit);
        assertEquals("社区设备升级中", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void putAParkingSpaceUpForHire() {
        MainActivity main = propertyTab();
        click(main, R.id.ll_property_car);
        ParkCarActivity hires = follow(main, ParkCarActivity.class);
        waitUntil(() -> rows(hires).getCount() == 3);
        // Each hire row shows its time range as two formatted hours joined by 时至 and ending in 时,
        // built here from the fixture timestamps.
        assertEquals(Arrays.asList("阳光花园", "车位编号：", "A区-015",
                AndroidUtil.getHourToString(1766188800000L) + "时至" + AndroidUtil.getHourToString(1767182400000L) + "时", "联系人：", "张伟", "13800000001"),
                shows(row(hires, 0)));

        click(hires, R.id.tool_bar_right);
        ActivityController<MyParkCar> mine = open(hires, MyParkCar.class);
        waitUntil(() -> rows(mine.get()).getCount() == 3);
        View free = row(mine.get(), 0);
        // A free space shows the 出租 button, and that button opens the hire form filled in from the
        // space.
        assertEquals(Arrays.asList("阳光花园", "车位编号：", "A区-012", "联系人：", "张伟", "13800000001", "出租"), shows(free));
        free.findViewById(R.id.tv_my_car_submit).performClick();
        MyParkAdd add = follow(mine.get(), MyParkAdd.class);
        assertEquals("A区-012", text(add, R.id.tv_my_car_no));
        assertEquals("张伟", text(add, R.id.et_park_linkman));
        pick(add, R.id.tv_park_start_time, -1, 0);
        pick(add, R.id.tv_park_end_time, 0, 1);
        type(add, R.id.et_park_link_phone, "13900000009");
        click(add, R.id.tool_bar_right);
        waitUntil(add::isFinishing);

        // The start time confirmed from the picker's default is the current hour with minutes,
        // seconds and milliseconds at zero, so the expected value is rebuilt the same way.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        ObjectNode hire = server.db.rows("parkingHireHistory").get(0);
        assertEquals("601|" + start.getTimeInMillis() + "|张伟|13900000009|1", String.join("|", hire.path("spacesId").asText(),
                hire.path("startTime").asText(), hire.path("name").asText(), hire.path("mobile").asText(), hire.path("hireState").asText()));
        assertTrue(Long.parseLong(hire.path("endTime").asText()) > start.getTimeInMillis() + 300L * 24 * 3600 * 1000);
        // Submitting sets the space itself to state 1 (for hire) as well as adding a history row.
        assertEquals("1", server.db.find("parkingSpaces", "id", "601").path("hireState").asText());

        mine.pause().resume();
        // After the reload, the same space's button reads 撤回 instead of 出租.
        waitUntil(() -> rows(mine.get()).getCount() == 3 && "撤回".equals(
                ((TextView) row(mine.get(), 0).findViewById(R.id.tv_my_car_submit)).getText().toString()));
    }

    private void answer(MyParkCar mine, int position, String question, int button) {
        // The test waits until the dialog is showing and has its content view, because it may
        // appear only after a reply. It then checks the question and presses the given button.
        row(mine, position).findViewById(R.id.tv_my_car_submit).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(button).performClick();
    }

    @Test
    public void theOwnerAnswersWhetherASpaceIsHiredOrRenewed() {
        signIn("13800000001", "123456");
        MyParkCar mine = start(MyParkCar.class);
        waitUntil(() -> rows(mine).getCount() == 3);

        // for hire (1) -> "has it been hired out?" yes -> hired out (2)
        answer(mine, 1, "该车位是否已被出租?", R.id.ok_btn);
        // Answering yes sets both the space and its open hire record to 2.
        waitUntil(() -> "2".equals(server.db.find("parkingSpaces", "id", "602").path("hireState").asText()));
        assertEquals("2", server.db.find("parkingHireHistory", "id", "651").path("hireState").asText());
        // The row's icon switching to img_let confirms that the list reloaded with the new state.
        waitUntil(() -> rows(mine).getCount() == 3 && shadowOf(((ImageView) row(mine, 1).findViewById(R.id.iv_my_park_type))
                .getDrawable()).getCreatedFromResId() == R.drawable.img_let);

        // hired out (2) -> "renew?" no -> free (0)
        answer(mine, 1, "该车位是否续租?", R.id.cancel_btn);
        waitUntil(() -> "0".equals(server.db.find("parkingSpaces", "id", "602").path("hireState").asText()));
        waitUntil(() -> rows(mine).getCount() == 3 && "出租".equals(
                ((TextView) row(mine, 1).findViewById(R.id.tv_my_car_submit)).getText().toString()));

        // hired out (2) -> "renew?" yes -> the hire form for that space
        answer(mine, 2, "该车位是否续租?", R.id.ok_btn);
        MyParkAdd add = follow(mine, MyParkAdd.class);
        assertEquals("B区-106", text(add, R.id.tv_my_car_no));
    }

    @Test
    public void theHireFormChecksItsFieldsAndSendsNothing() {
        signIn("13800000001", "123456");
        // The space is built by hand and passed as the parkCar extra, so the form opens without
        // going through the list screens.
        ParkCar space = new ParkCar();
        space.setId("601");
        space.setCommunityName("阳光花园");
        space.setSpacesNum("A区-012");
        space.setName("张伟");
        space.setMobile("13800000001");
        MyParkAdd add = start(new Intent(RuntimeEnvironment.getApplication(), MyParkAdd.class).putExtra("parkCar", space));
        click(add, R.id.tool_bar_right);
        assertEquals("请选择开始时间", toast());
        pick(add, R.id.tv_park_start_time, -1, 0);
        click(add, R.id.tool_bar_right);
        assertEquals("请选择结束时间", toast());
        // Both pickers confirmed at their defaults give equal start and end times, and that case
        // is refused as well, so equal times do not count as valid.
        pick(add, R.id.tv_park_end_time, -1, 0);
        click(add, R.id.tool_bar_right);
        assertEquals("结束时间不能提前于开始时间", toast());
        pick(add, R.id.tv_park_end_time, 0, 1);
        type(add, R.id.et_park_linkman, "");
        click(add, R.id.tool_bar_right);
        assertEquals("请填写联系人", toast());
        type(add, R.id.et_park_linkman, "张伟");
        type(add, R.id.et_park_link_phone, "");
        click(add, R.id.tool_bar_right);
        assertEquals("请填写联系电话", toast());
        settle();
        assertFalse(add.isFinishing());
        // All five refusals left the three fixture hires as they were and the form open.
        assertEquals(3, server.db.rows("parkingHireHistory").size());
    }
}
