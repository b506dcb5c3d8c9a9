/*
 * Robolectric tests drive the elderly-care screens and the one-touch emergency-call screen against
 * a test server, then check widget texts, toasts, started intents and the server's db rows. Most
 * tests sign in, start a screen, click views, wait for the reply, and then assert. The helpers
 * keep the started screen's ActivityController so that a later pause().resume() can make the
 * screen load again. record() seeds dated health rows for the elder with id 841. The expected
 * names, ids and counts come from fixture rows the server already holds, so those fixtures and
 * these assertions have to change together.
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
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beanu.arad.Arad;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yf.property.owner.ui.MainActivity;
import com.yf.property.owner.ui.NurseCareActivity;
import com.yf.property.owner.ui.NurseDataQuery;
import com.yf.property.owner.ui.NurseHealthAdd;
import com.yf.property.owner.ui.NurseHealthFile;
import com.yf.property.owner.ui.NurseLoginActivity;
import com.yf.property.owner.ui.NurseModifyPsw;
import com.yf.property.owner.ui.NursingArticleActivity;
import com.yf.property.owner.ui.NursingCareActivity;
import com.yf.property.owner.ui.OneCallActivity;
import com.yf.property.owner.ui.OneCallSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

/** Elderly care and the one-touch emergency call (issue 13). */
public class CareElderTest extends AppTest {

    /** Opens the screen that the activity starts next, keeping its controller (to resume it). */
    private <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // The start can happen after an asynchronous reply, so the helper polls with peek, which
        // leaves the intent queued, and only then takes it. The class-name check fails the test
        // early if a different screen was opened. setup() runs the new screen through create,
        // start and resume with the same intent, so its extras reach it.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Signs in with a member's phone and password and opens the main screen. It waits for the
     * nursing entry because the tab's views may not be in the layout right after start.
     */
    private MainActivity propertyTab() {
        signIn("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        waitUntil(() -> main.findViewById(R.id.ll_property_nurs) != null);
        return main;
    }

    /** Waits until the screen's progress dialog is gone (its reply has arrived). */
    private void replied() {
        // A null latest dialog also counts as replied. Call this only after the request that shows
        // the progress dialog has begun, or it can return before any dialog appears.
        waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog == null || !dialog.isShowing();
        });
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A row's text; a pull list's rows come after its header row. */
    private static String rowText(ListView list, int position, int id) {
        // Pull lists wrap their adapter in a HeaderViewListAdapter, so positions here are data
        // positions and 0 is the first real row. getView with a null convertView inflates a fresh
        // row that is not attached to the window.
        ListAdapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        return ((TextView) adapter.getView(position, null, list).findViewById(id)).getText().toString();
    }

    /**
     * The login screen only has to start the health-file screen; open() asserts that it does and
     * returns its controller, so callers can resume that screen later.
     */
    private ActivityController<NurseHealthFile> signInElder(String name, String password) {
        NurseLoginActivity login = start(NurseLoginActivity.class);
        type(login, R.id.et_nurse_name, name);
        type(login, R.id.et_nuser_psw, password);
        click(login, R.id.tv_nurse_submit);
        return open(login, NurseHealthFile.class);
    }

    /**
     * For a past day the hour is moved to 12, so the row stays inside that calendar day whatever
     * time the test runs. For example, 09:30 with daysAgo 1 becomes yesterday at 12:30. Today's
     * row is not moved.
     */
    private void record(String pressure, int daysAgo) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, -daysAgo);
        if (daysAgo > 0) {
            at.set(Calendar.HOUR_OF_DAY, 12);
        }
        ObjectNode row = server.db.object();
        row.put("oldPeopleId", "841");
        row.put("heightPressure", pressure);
        row.put("lowPressure", "80");
        row.put("heartRate", "70");
        row.put("bloodSugar", "5.6");
        // A today row is dated one minute (60000 ms) before now, which keeps it in the past yet
        // still on today's date, except in the first minute after midnight.
        row.put("createTime", String.valueOf(at.getTimeInMillis() - (daysAgo > 0 ? 0 : 60000)));
        server.db.insert("healthArchives", "id", row);
    }

    @Test
    public void careHomeShowsBannersAndArticlesAndOpensItsEntries() {
        // The banner pager and the row of indicator views under viewGroup must each hold one entry
        // per advertisement placed at PPT_AGED_CARE_TOP, which the fixtures decide.
        MainActivity main = propertyTab();
        click(main, R.id.ll_property_nurs);
        NursingCareActivity care = follow(main, NursingCareActivity.class);
        ListView articles = (ListView) care.findViewById(R.id.lv_nurse_list);
        ViewPager banners = (ViewPager) care.findViewById(R.id.viewpager);
        // Articles and banners are checked in one wait because both must be loaded before the
        // counts below can be compared.
        waitUntil(() -> articles.getAdapter().getCount() == 2 && banners.getAdapter() != null);
        int ads = server.db.where("advertisements", "location", "PPT_AGED_CARE_TOP").size();
        assertEquals(ads, banners.getAdapter().getCount());
        assertEquals(ads, ((ViewGroup) care.findViewById(R.id.viewGroup)).getChildCount());
        assertEquals("老人居家防跌倒的五个要点", rowText(articles, 0, R.id.tv_nursing_title));

        articles.performItemClick(null, 0, 0);
        NursingArticleActivity article = follow(care, NursingArticleActivity.class);
        waitUntil(() -> text(article, R.id.tv_article_title).length() > 0);
        assertEquals("老人居家防跌倒的五个要点", text(article, R.id.tv_article_title));
        // The article body reaches the WebView through loadDataWithBaseURL, so its HTML is read
        // from the shadow's last call.
        assertTrue(shadowOf((WebView) article.findViewById(R.id.wb_article_content)).getLastLoadDataWithBaseURL().data.contains("小夜灯"));

        click(care, R.id.ll_nurse_health);
        NurseCareActivity health = follow(care, NurseCareActivity.class);
        assertEquals("健康知识", text(health, R.id.tool_bar_title));
        ListView healthList = ((PullToRefreshListView) health.findViewById(R.id.lv_nurse_care)).getRefreshableView();
        // Besides the two articles, the pull list's adapter count includes two extra rows.
        // Item-click positions count the one leading extra row, so position 1 + 1 is the second
        // article.
        waitUntil(() -> healthList.getAdapter().getCount() == 2 + 2);
        assertEquals("冬季老人如何预防心脑血管疾病", rowText(healthList, 0, R.id.tv_nursing_title));
        healthList.performItemClick(null, 1 + 1, 0);
        NursingArticleActivity second = follow(health, NursingArticleActivity.class);
        waitUntil(() -> "高血压老人的饮食建议".equals(text(second, R.id.tv_article_title)));

        // The "more" entry passes type "0" as a string extra. The alarm entry opens the call
        // screen, and the file entry opens the login screen when no elder is saved.
        click(care, R.id.tv_nurse_more);
        assertEquals("0", follow(care, NurseCareActivity.class).getIntent().getStringExtra("type"));
        click(care, R.id.ll_nurse_alarm);
        follow(care, OneCallActivity.class);
        click(care, R.id.ll_nurse_file);
        follow(care, NurseLoginActivity.class);
    }

    @Test
    public void theHealthFileEntrySignsInWithTheSavedElder() {
        // With a saved name and password, the file entry signs in by itself and skips the login
        // screen. After the saved password is changed to a wrong one, the same entry falls back to
        // the login screen.
        Arad.preferences.putString("nurseName", "王秀英");
        Arad.preferences.putString("nursePsw", "123456");
        Arad.preferences.flush();
        NursingCareActivity care = start(NursingCareActivity.class);
        click(care, R.id.ll_nurse_file);
        NurseHealthFile file = follow(care, NurseHealthFile.class);
        assertEquals("王秀英", text(file, R.id.tv_nurse_name));

        Arad.preferences.putString("nursePsw", "000000");
        Arad.preferences.flush();
        click(care, R.id.ll_nurse_file);
        follow(care, NurseLoginActivity.class);
    }

    @Test
    public void elderSignsInAndANewRecordShowsOnReturn() {
        // Today's row (120) is seeded alongside yesterday's (131), so the file must show today's
        // by default.
        record("120", 0);
        record("131", 1);
        ActivityController<NurseHealthFile> controller = signInElder("王秀英", "123456");
        NurseHealthFile file = controller.get();
        assertEquals("王秀英", Arad.preferences.getString("nurseName"));
        assertEquals("王秀英", text(file, R.id.tv_nurse_name));
        assertEquals("72", text(file, R.id.et_nurse_age));
        assertEquals("有", text(file, R.id.et_nurse_allergic));
        // The blood-pressure text joins high and low with two spaces, for example "高压:120  低压80".
        // The wait exits only on that exact string.
        waitUntil(() -> text(file, R.id.tv_nurse_blood).equals("高压:120  低压80"));

        click(file, R.id.tv_nurse_file_add);
        NurseHealthAdd add = follow(file, NurseHealthAdd.class);
        assertEquals("王秀英", text(add, R.id.tv_health_name));
        type(add, R.id.et_nurse_blood, "135");
        type(add, R.id.et_nurse_blood_low, "85");
        type(add, R.id.et_nurse_heart, "78");
        type(add, R.id.et_nurse_sugar, "6.0");
        click(add, R.id.tool_bar_right);
        // Saving closes the add screen, so isFinishing marks that the server has answered.
        waitUntil(add::isFinishing);
        assertEquals("135", server.db.where("healthArchives", "oldPeopleId", "841").get(0).path("heightPressure").asText());

        // Pausing and resuming the file screen makes it load again, so the new 135/85 record
        // appears without reopening the screen.
        controller.pause().resume();
        waitUntil(() -> text(file, R.id.tv_nurse_blood).equals("高压:135  低压85"));
        assertEquals("78", text(file, R.id.tv_nurse_heart));
        assertEquals("6.0", text(file, R.id.tv_nurse_sugar));

        // on return with yesterday chosen, yesterday's record is shown again
        click(file, R.id.radio_yesterday);
        // Wait for yesterday's record first, so the resume below starts from yesterday being the
        // chosen day.
        waitUntil(() -> text(file, R.id.tv_nurse_blood).startsWith("高压:131"));
        controller.pause().resume();
        // replied() makes sure the reload started by resume has finished before the exact
        // comparison. Otherwise the text could still be the one from before the resume.
        replied();
        assertEquals("高压:131  低压80", text(file, R.id.tv_nurse_blood));
    }

    /** The threads running in the care screen's code (its banner rotation). */
    @Test
    public void theBannersStopTurningWhenTheCareScreenCloses() {
        // loops() counts threads running in the care screen's code. setup must add exactly one,
        // and destroy must bring the count back to the baseline, which shows the banner rotation
        // does not outlive the screen.
        int running = loops(NursingCareActivity.class);
        ActivityController<NursingCareActivity> care = Robolectric.buildActivity(NursingCareActivity.class).setup();
        waitUntil(() -> loops(NursingCareActivity.class) > running);
        assertEquals(running + 1, loops(NursingCareActivity.class));
        care.pause().stop().destroy();
        waitUntil(() -> loops(NursingCareActivity.class) == running);
    }

    @Test
    public void daysAndTheRecordListShowTheirRecords() {
        // Only past days are seeded, so today has no record and the screen toasts that it has no
        // data. Each day button then shows that day's row.
        record("131", 1);
        record("132", 2);
        NurseHealthFile file = signInElder("王秀英", "123456").get();
        waitUntil(() -> "暂无体征数据".equals(toast()));
        click(file, R.id.radio_yesterday);
        waitUntil(() -> text(file, R.id.tv_nurse_blood).startsWith("高压:131"));
        click(file, R.id.radio_before);
        waitUntil(() -> text(file, R.id.tv_nurse_blood).startsWith("高压:132"));

        // radio_wait opens the record list. It holds four rows: the seeded 131 row first, and last
        // a 142/90 row that the fixtures supply.
        click(file, R.id.radio_wait);
        NurseDataQuery query = follow(file, NurseDataQuery.class);
        ListView list = (ListView) query.findViewById(R.id.lv_health_list);
        waitUntil(() -> list.getAdapter().getCount() == 4);
        assertEquals("高压:131  低压80", rowText(list, 0, R.id.tv_health_blood));
        assertEquals("高压:142  低压90", rowText(list, 3, R.id.tv_health_blood));
    }

    @Test
    public void theElderChangesDataAndPassword() {
        NurseHealthFile file = signInElder("王秀英", "123456").get();
        // The first tap on modify turns on edit mode: the label becomes 完成 and the fields are
        // enabled. The second tap saves, then the label returns to 修改 and the fields lock again.
        click(file, R.id.tv_nurse_file_modify);
        assertEquals("完成", text(file, R.id.tv_nurse_file_modify));
        assertTrue(file.findViewById(R.id.et_nurse_age).isEnabled());
        type(file, R.id.et_nurse_age, "73");
        type(file, R.id.et_nurse_allergic, "无");
        click(file, R.id.tv_nurse_file_modify);
        waitUntil(() -> text(file, R.id.tv_nurse_file_modify).equals("修改"));
        assertFalse(file.findViewById(R.id.et_nurse_age).isEnabled());
        ObjectNode elder = server.db.find("oldPeople", "id", "841");
        assertEquals("73", elder.path("age").asText());
        // Typing 无 for allergies is stored as "0". isSelfcare, which was not edited, keeps its
        // stored "1".
        assertEquals("0", elder.path("hasAllergies").asText());
        assertEquals("1", elder.path("isSelfcare").asText());

        click(file, R.id.tv_old_psw);
        NurseModifyPsw psw = follow(file, NurseModifyPsw.class);
        // A wrong old password only toasts and the screen stays open. The correct one leads back
        // to the login screen and stores the new password.
        type(psw, R.id.et_modify_old_psw, "111111");
        type(psw, R.id.et_modify_new_psw, "654321");
        type(psw, R.id.et_modify_sub_psw, "654321");
        click(psw, R.id.tv_psw_submit);
        waitUntil(() -> "原密码错误".equals(toast()));
        type(psw, R.id.et_modify_old_psw, "123456");
        click(psw, R.id.tv_psw_submit);
        follow(psw, NurseLoginActivity.class);
        assertEquals("654321", server.db.find("oldPeople", "id", "841").path("password").asText());
    }

    @Test
    public void signInRegistersANewElderAndRefusesAWrongPassword() {
        NurseLoginActivity login = start(NurseLoginActivity.class);
        // An empty name is refused before any request, so the toast is checked without waiting.
        click(login, R.id.tv_nurse_submit);
        assertEquals("请输入老人姓名", toast());
        type(login, R.id.et_nurse_name, "王秀英");
        type(login, R.id.et_nuser_psw, "000000");
        click(login, R.id.tv_nurse_submit);
        // A known name with the wrong password is refused and no screen is started.
        waitUntil(() -> "密码错误".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());

        // A name the server does not know is registered with the typed password, and that elder is
        // then signed in.
        NurseHealthFile file = signInElder("刘桂兰", "111111").get();
        assertEquals("刘桂兰", text(file, R.id.tv_nurse_name));
        assertEquals("111111", server.db.find("oldPeople", "name", "刘桂兰").path("password").asText());
    }

    @Test
    public void memberSetsContactsAndCallsFromThePropertyTab() {
        MainActivity main = propertyTab();
        click(main, R.id.ll_property_call);
        // The call screen is opened through its controller, so its contacts can be reloaded by
        // pause().resume() after they are edited.
        ActivityController<OneCallActivity> controller = open(main, OneCallActivity.class);
        OneCallActivity call = controller.get();
        replied();
        click(call, R.id.tool_bar_right);
        OneCallSet set = follow(call, OneCallSet.class);
        // The first contact comes prefilled from the member's stored contacts; the second is added
        // here.
        assertEquals("张磊", text(set, R.id.et_link_man_one));
        assertEquals("13900000001", text(set, R.id.et_link_phone_one));
        type(set, R.id.et_link_man_two, "王芳");
        type(set, R.id.et_link_phone_two, "13900000002");
        click(set, R.id.tool_bar_right);
        waitUntil(set::isFinishing);
        // Saving writes both contacts, so member 201 ends up with two contact rows.
        assertEquals(2, server.db.where("emgcContacts", "memberId", "201").size());

        controller.pause().resume();
        replied();
        // With contacts present, the alarm shows a confirm window. Submitting hides the window and
        // stores one call with the member, proprietor and address ids of the signed-in user.
        click(call, R.id.iv_one_alarm);
        assertEquals(View.VISIBLE, call.findViewById(R.id.rl_one_call_window).getVisibility());
        click(call, R.id.tv_window_submit);
        waitUntil(() -> "呼叫成功".equals(toast()));
        assertEquals(View.GONE, call.findViewById(R.id.rl_one_call_window).getVisibility());
        List<ObjectNode> calls = server.db.rows("emergencyCalls");
        assertEquals(1, calls.size());
        assertEquals("201", calls.get(0).path("memberId").asText());
        assertEquals("101", calls.get(0).path("proprietorId").asText());
        assertEquals("11", calls.get(0).path("addressId").asText());
    }

    @Test
    public void withoutContactsTheAlarmAsksForThemAndBadMobilesAreRefused() {
        signIn("13800000001", "123456");
        // Removing the member's contacts before the screen starts makes the alarm ask for contacts
        // instead of opening the confirm window.
        server.db.delete("emgcContacts", "memberId", "201");
        OneCallActivity call = start(OneCallActivity.class);
        replied();
        click(call, R.id.iv_one_alarm);
        assertEquals("请设置紧急联系人", toast());
        assertEquals(View.GONE, call.findViewById(R.id.rl_one_call_window).getVisibility());

        click(call, R.id.tool_bar_right);
        OneCallSet set = follow(call, OneCallSet.class);
        assertEquals("", text(set, R.id.et_link_phone_one));
        // A 7-digit number for contact 1 is refused. After that is fixed, a 4-digit number for
        // contact 2 is refused with its own message.
        type(set, R.id.et_link_phone_one, "1390000");
        click(set, R.id.tool_bar_right);
        assertEquals("请填写正确手机号(联系人1)", toast());
        type(set, R.id.et_link_phone_one, "13900000001");
        type(set, R.id.et_link_phone_two, "2345");
        click(set, R.id.tool_bar_right);
        assertEquals("请填写正确手机号(联系人2)", toast());
        // settle() lets pending work run, so the empty contact table shows that neither refused
        // save reached the server.
        settle();
        assertTrue(server.db.where("emgcContacts", "memberId", "201").isEmpty());
    }

    @Test
    public void aGuestIsToldToLogIn() {
        // Without a signed-in user, both starting the screen and the settings button toast the
        // log-in message, and no screen is started.
        OneCallActivity call = start(OneCallActivity.class);
        assertEquals("请先登录示例平台,才能使用此功能", toast());
        click(call, R.id.tool_bar_right);
        assertEquals("请先登录示例平台,才能使用此功能", toast());
        assertNull(shadowOf(call).getNextStartedActivity());
    }
}
