/*
 * Drives the app's start-up end to end under Robolectric. Each test opens a screen, works its
 * views by id, and then checks three things: what the screen shows, what was stored in
 * Arad.preferences or the AppHolder singleton, and what the test server holds. The helpers launch
 * and login build the splash-to-login path that most tests share. Tests that need the main screen
 * sign in and start MainActivity directly. Replies arrive after the click, so assertions that
 * depend on them come after waitUntil or settle rather than straight after the action.
 */
package com.yf.property.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beanu.arad.Arad;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.ui.LoginActivity;
import com.yf.property.owner.ui.MainActivity;
import com.yf.property.owner.ui.NoticeActivity;
import com.yf.property.owner.ui.WelcomeActivity;
import com.yf.property.owner.ui.fragment.BusinessFragment;
import com.yf.property.owner.ui.fragment.ChoiceFragment;
import com.yf.property.owner.ui.fragment.CommunityFragment;
import com.yf.property.owner.ui.fragment.PropertyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's start: splash, login, guest entry and the main screen's property tab. */
public class StartTest extends AppTest {

    /**
     * The test resolves the launcher intent through the package manager instead of naming a class,
     * so it starts whatever activity the manifest marks as launcher, and the assertion pins that
     * to the WelcomeActivity splash.
     */
    private Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(intent);
        assertTrue(splash instanceof WelcomeActivity);
        return splash;
    }

    /**
     * Reaches the login form through the splash while no credentials are saved. It fills both
     * fields but does not submit, so each caller can set the remember-password box or clear a
     * field before clicking.
     */
    private LoginActivity login(String name, String password) {
        LoginActivity login = follow(launch(), LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_login_psw)).setText(password);
        return login;
    }

    @Test
    public void splashWithoutSavedCredentialsOpensLogin() {
        follow(launch(), LoginActivity.class);
        // This is the city expected when no location.* system properties are set; the guest test
        // below sets them to get another city.
        assertEquals("济南市", AppHolder.getInstance().getLocationModel().getCityName());
    }

    @Test
    public void splashWithSavedCredentialsLogsInToMain() {
        // The flush is needed before launching, because the splash reads these saved values to
        // decide whether to log in by itself.
        Arad.preferences.putString("userName", "13800000001");
        Arad.preferences.putString("password", "123456");
        Arad.preferences.flush();
        follow(launch(), MainActivity.class);
        // Both ids come back from the automatic login, which shows the splash signed in rather
        // than only switching screens.
        assertEquals("201", AppHolder.getInstance().getMember().getMemberId());
        assertEquals("101", AppHolder.getInstance().getCommunity().getProprietorId());
    }

    @Test
    public void loginReachesMainAndSavesNameAndTickedPassword() {
        LoginActivity login = login("13800000001", "123456");
        ((CheckBox) login.findViewById(R.id.cb_psw)).setChecked(true);
        click(login, R.id.tv_login_submit);
        follow(login, MainActivity.class);
        assertEquals("13800000001", Arad.preferences.getString("userName"));
        assertEquals("123456", Arad.preferences.getString("password"));
        assertEquals("阳光花园", AppHolder.getInstance().getCommunity().getCommunityName());
    }

    @Test
    public void loginWithThePasswordUntickedForgetsTheSavedOne() {
        // A password saved in advance gives the unticked login something to remove, so the null
        // check below proves it was deleted rather than never written.
        Arad.preferences.putString("password", "123456");
        Arad.preferences.flush();
        LoginActivity login = login("13800000001", "123456");
        ((CheckBox) login.findViewById(R.id.cb_psw)).setChecked(false);
        click(login, R.id.tv_login_submit);
        follow(login, MainActivity.class);
        assertNull(Arad.preferences.getString("password"));
    }

    @Test
    public void splashHiddenDuringItsWaitLocatesWhenShownAgain() {
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The splash is hidden before its wait ends. About 3.5 seconds of real time then pass, and
        // nothing may start while it is hidden; only restart and resume lead on to the login form.
        splash.pause().stop();
        long end = System.currentTimeMillis() + 3500;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        splash.restart().resume();
        follow(splash.get(), LoginActivity.class);
    }

    @Test
    public void loginChecksInputAndShowsTheServersRefusal() {
        LoginActivity login = login("", "123456");
        click(login, R.id.tv_login_submit);
        // The empty name is refused with a toast before any request is made, so toast() can be
        // read right after the click.
        assertEquals("请输入登录账号", toast());
        ((EditText) login.findViewById(R.id.et_login_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_psw)).setText("");
        click(login, R.id.tv_login_submit);
        assertEquals("请输入密码", toast());
        // Settling first lets any request the empty-password click might have sent complete, so
        // the null member id shows that no login happened.
        settle();
        assertNull(AppHolder.getInstance().getMember().getMemberId());

        ((EditText) login.findViewById(R.id.et_login_psw)).setText("wrong");
        click(login, R.id.tv_login_submit);
        // Unlike the two local checks, this refusal comes back from the server, so the test waits
        // for the toast instead of reading it at once.
        waitUntil(() -> "用户名或密码错误".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void guestEntersWithTheCommunityNearestToTheFix() {
        // These properties set the location fix to 青岛市. The finally block clears them even if the
        // test fails, so later tests see the default fix again.
        System.setProperty("location.city", "青岛市");
        System.setProperty("location.latitude", "36.07");
        System.setProperty("location.longitude", "120.38");
        try {
            LoginActivity login = follow(launch(), LoginActivity.class);
            click(login, R.id.tv_login_yk);
            follow(login, MainActivity.class);
        } finally {
            System.clearProperty("location.city");
            System.clearProperty("location.latitude");
            System.clearProperty("location.longitude");
        }
        assertEquals("海景苑", AppHolder.getInstance().getCommunity().getCommunityName());
        // A guest has no proprietor id, so this is the empty string, not null.
        assertEquals("", AppHolder.getInstance().getCommunity().getProprietorId());
    }

    @Test
    public void propertyTabShowsCommunityBannersAndSwitchesCommunity() {
        signIn("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        assertEquals("阳光花园", text(main, R.id.tool_bar_title));
        ViewPager banners = (ViewPager) main.findViewById(R.id.viewpager);
        // The banner adapter is set only once the banner data has arrived, so its count of 2 can
        // be read only after this wait.
        waitUntil(() -> banners.getAdapter() != null);
        assertEquals(2, banners.getAdapter().getCount());

        // Picking item 1 in the property tab's picker switches the whole app to 绿城小区, which shows
        // up both in the toolbar and in the proprietor id held by AppHolder.
        pickCommunity(main.findViewById(R.id.fl_main_content), 1, "2");
        assertEquals("绿城小区", text(main, R.id.tool_bar_title));
        assertEquals("103", AppHolder.getInstance().getCommunity().getProprietorId());
    }

    /** Switches to the tab and lets the switch take place. */
    private static void showTab(MainActivity main, int button) {
        main.findViewById(button).performClick();
        // Idling the main looper runs the work posted by the click, so the chosen tab's view
        // exists under fl_main_content before callers index into it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(View tab) {
        // The title is read inside one tab's view because each tab has its own tool_bar_title, and
        // findViewById on the activity would return only the first one it finds.
        return ((TextView) tab.findViewById(R.id.tool_bar_title)).getText().toString();
    }

    @Test
    public void aCommunityPickedOnOneTabIsShownByTheTabsShownNext() {
        signIn("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        // The children of fl_main_content stay in tab order once each tab has been shown: 0 for
        // property, 1 for the forum and 2 for the shops.
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.fl_main_content);
        showTab(main, R.id.rb_main_community);
        ListView posts = (ListView) tabs.getChildAt(1).findViewById(R.id.community_list);
        // 阳光花园 has three forum posts. The count drops to one after the switch, which proves the
        // forum reloaded for the community picked on another tab.
        waitUntil(() -> ((HeaderViewListAdapter) posts.getAdapter()).getWrappedAdapter().getCount() == 3);
        showTab(main, R.id.rb_main_business);
        showTab(main, R.id.rb_main_property);
        pickCommunity(tabs.getChildAt(0), 1, "2");

        // the forum shows 绿城小区's one post, the shops tab its name
        showTab(main, R.id.rb_main_community);
        assertEquals("绿城小区", title(tabs.getChildAt(1)));
        waitUntil(() -> ((HeaderViewListAdapter) posts.getAdapter()).getWrappedAdapter().getCount() == 1);
        showTab(main, R.id.rb_main_business);
        assertEquals("绿城小区", title(tabs.getChildAt(2)));
        showTab(main, R.id.rb_main_community);
        pickCommunity(tabs.getChildAt(1), 0, "1");
        showTab(main, R.id.rb_main_property);
        assertEquals("阳光花园", title(tabs.getChildAt(0)));
    }

    @Test
    public void eachTabsPickerConfirmsTheCommunityItShows() {
        signIn("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.fl_main_content);
        int[] buttons = {R.id.rb_main_property, R.id.rb_main_community, R.id.rb_main_business};
        // For each of the three tabs, the test first switches to 绿城小区. It then reopens the picker
        // and confirms without scrolling, and the title must go back to 阳光花园.
        for (int i = 0; i < 3; i++) {
            showTab(main, buttons[i]);
            pickCommunity(tabs.getChildAt(i), 1, "2");
            // reopened, the picker shows the first community: confirmed unscrolled, that one is taken
            pickCommunity(tabs.getChildAt(i), -1, "1");
            assertEquals("阳光花园", title(tabs.getChildAt(i)));
        }
    }

    @Test
    public void propertyEntriesFollowTheOwnerOfTheCommunityShown() {
        signIn("13800000001", "123456");
        // Deleting this bind row before MainActivity starts means the entries must be closed for
        // 绿城小区 and open for 阳光花园.
        server.db.delete("memberBinds", "id", "302"); // he owns in 阳光花园 only
        // The controller is kept so the activity can be paused and resumed later, which sends a
        // request again while the app is offline.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.fl_main_content);
        // 绿城小区 picked on the forum tab closes the entries
        showTab(main, R.id.rb_main_community);
        pickCommunity(tabs.getChildAt(1), 1, "2");
        showTab(main, R.id.rb_main_property);
        click(main, R.id.ll_property_notice);
        assertEquals(main.getString(R.string.proprietor_yn), toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // 阳光花园 picked here opens them; a later request that fails (the notice count, offline) leaves them open
        pickCommunity(tabs.getChildAt(0), 0, "1");
        offline(true);
        // Resuming while offline makes a request fail. The failure toast is awaited, and the
        // notice entry must still open afterwards.
        controller.pause().resume();
        waitUntil(() -> "网络连接失败".equals(toast()));
        offline(false);
        click(main, R.id.ll_property_notice);
        assertEquals(NoticeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTabsCarouselsRunOneLoopEachAndEndWithTheScreen() {
        signIn("13800000001", "123456");
        Class<?>[] types = {PropertyFragment.class, CommunityFragment.class, BusinessFragment.class, ChoiceFragment.class};
        int[] buttons = {R.id.rb_main_property, R.id.rb_main_community, R.id.rb_main_business, R.id.rb_main_choice};
        // Baseline counts are taken per fragment class, so loops left over from earlier screens do
        // not affect the expected values, which are relative.
        int[] before = new int[4];
        for (int i = 0; i < 4; i++) {
            before[i] = loops(types[i]);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.fl_main_content);
        for (int i = 0; i < 4; i++) {
            int tab = i;
            showTab(main, buttons[i]);
            // Showing each tab must add exactly one loop for its class. For example, a property
            // count of 0 before must be 1 after.
            waitUntil(() -> loops(types[tab]) == before[tab] + 1);
        }
        // the forum's banner built again on a failed request, the shops' for another community
        showTab(main, R.id.rb_main_community);
        PagerAdapter forum = ((ViewPager) tabs.getChildAt(1).findViewById(R.id.viewpager)).getAdapter();
        offline(true);
        // While offline, clicking the forum's title sends a request that fails, and the banner
        // adapter is replaced anyway; the wait below checks that it changed.
        tabs.getChildAt(1).findViewById(R.id.tool_bar_title).performClick();
        waitUntil(() -> ((ViewPager) tabs.getChildAt(1).findViewById(R.id.viewpager)).getAdapter() != forum);
        offline(false);
        showTab(main, R.id.rb_main_business);
        PagerAdapter shops = ((ViewPager) tabs.getChildAt(2).findViewById(R.id.viewpager)).getAdapter();
        pickCommunity(tabs.getChildAt(2), 1, "2");
        waitUntil(() -> ((ViewPager) tabs.getChildAt(2).findViewById(R.id.viewpager)).getAdapter() != shops);
        // Neither rebuilt banner may start a second loop, so every count is still its baseline
        // plus one.
        for (int i = 0; i < 4; i++) {
            assertEquals(before[i] + 1, loops(types[i]));
        }
        controller.pause().stop().destroy();
        // The loops end only after destroy, so the test waits until all four counts are back to
        // their baselines.
        waitUntil(() -> loops(types[0]) == before[0] && loops(types[1]) == before[1]
                && loops(types[2]) == before[2] && loops(types[3]) == before[3]);
    }

    @Test
    public void propertyEntriesNeedAVerifiedProprietor() {
        // This member is not a verified proprietor, so the notice entry must show the
        // proprietor_yn toast and open nothing.
        signIn("13800000004", "123456");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_property_notice);
        assertEquals(main.getString(R.string.proprietor_yn), toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
