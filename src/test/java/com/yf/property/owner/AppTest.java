package com.yf.property.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import apiserver.ApiServer;

import butterknife.internal.DebouncingOnClickListener;

import com.baidu.location.BDLocation;
import com.beanu.arad.http.INetResult;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.dao.InitDao;
import com.yf.property.owner.dao.LoginDao;
import com.yf.property.owner.ui.model.Community;
import com.yf.property.owner.ui.model.LocationModel;
import com.yf.property.owner.ui.model.Member;
import com.yf.property.owner.view.ScrollerNumberPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: a fresh API server replacement per test, the app pointed at it by the
 * JVM's proxy setting, an empty session, and ways to wait for replies and follow screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("http.nonProxyHosts", "");
        AppHolder holder = AppHolder.getInstance();
        holder.setMember(new Member());
        holder.setCommunity(new Community());
        holder.setHouse(null);
        holder.setBdLocation(null);
        holder.setLocationModel(new LocationModel());
        // ButterKnife turns its click debouncing back on from the clicked view's queue; a view a
        // test clicked without attaching it would leave it off for the tests after.
        Field debouncing = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debouncing.setAccessible(true);
        debouncing.setBoolean(null, true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper (where replies arrive) until the condition holds; fails after 15 s. */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Cuts the app off from the server (its requests fail as a lost network does), or joins it again. */
    protected void offline(boolean off) {
        System.setProperty("http.proxyPort", off ? "1" : String.valueOf(server.port()));
    }

    /** How many threads run the run() loop of the class (a carousel fragment). */
    protected static int loops(Class<?> type) {
        int n = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(type.getName()) && frame.getMethodName().equals("run")) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }

    /**
     * Binds row 0 (its picture still loading), reuses that row for row 1 (no picture) and binds row 2
     * (row 0's picture) afresh: once row 2 shows the picture, the reused row still shows the default.
     */
    protected void reusedRowKeepsTheDefaultPicture(BaseAdapter adapter, int image, int placeholder) {
        ListView parent = new ListView(RuntimeEnvironment.getApplication());
        View row = adapter.getView(0, null, parent);
        adapter.getView(1, row, parent);
        ImageView loaded = (ImageView) adapter.getView(2, null, parent).findViewById(image);
        waitUntil(() -> { // the loader batches its results after a delay on the paused clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(loaded.getDrawable()).getCreatedFromResId() != placeholder;
        });
        assertEquals(placeholder, shadowOf(((ImageView) row.findViewById(image)).getDrawable()).getCreatedFromResId());
    }

    /** Lets pending replies arrive for a while (for checking that nothing happens). */
    protected void settle() {
        long end = System.currentTimeMillis() + 700;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Logs the member in and takes the community as the app's login does (LoginDao, then
     * InitDao at the default place of the location stand-in, kept as the splash keeps it).
     */
    protected void signIn(String userName, String password) {
        AppHolder.getInstance().setBdLocation(new BDLocation("山东省", "济南市", "历下区", 36.6683, 117.0204));
        LocationModel place = AppHolder.getInstance().getLocationModel();
        place.setProvinceName("山东省");
        place.setCityName("济南市");
        place.setAreaName("历下区");
        place.setLatitude("36.6683");
        place.setLongitude("117.0204");
        final List<Integer> done = new ArrayList<>();
        INetResult result = new INetResult() {
            @Override
            public void onRequestSuccess(int requestCode) {
                done.add(requestCode);
            }

            @Override
            public void onRequestFaild(String errorNo, String errorMessage) {
                throw new AssertionError(errorMessage);
            }
        };
        new LoginDao(result, RuntimeEnvironment.getApplication()).login(userName, password);
        waitUntil(() -> done.contains(1));
        new InitDao(result).init();
        waitUntil(() -> done.contains(0));
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the screen that the activity starts next, checks its class and opens it. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    /** The text of the last toast, or null. */
    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Picks the community at the index in the tab's picker (below 0: as the picker opens) and waits
     * for the session to take it.
     */
    protected void pickCommunity(View tab, int index, String communityId) {
        PopupWindow last = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View before = last == null ? null : last.getContentView();
        tab.findViewById(R.id.tool_bar_title).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView() != before);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ScrollerNumberPicker) pop.findViewById(R.id.id_community_select)).setDefault(index);
        pop.findViewById(R.id.tv_community_submit).performClick();
        waitUntil(() -> communityId.equals(AppHolder.getInstance().getCommunity().getId()));
    }

    /** Drags the list (or grid) up from its end, as a user loads the next page, or down from its start (shown). */
    protected void pull(PullToRefreshBase<?> pull, boolean up) {
        AbsListView list = pull.getRefreshableView();
        if (up) {
            list.setSelection(list.getCount() - 2);
        }
        waitUntil(() -> up ? list.getLastVisiblePosition() == list.getCount() - 1 : list.getFirstVisiblePosition() == 0);
        long t = SystemClock.uptimeMillis();
        float x = pull.getWidth() / 2f, y = up ? pull.getHeight() - 10 : 10, dy = up ? -60 : 60;
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * dy, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + 5 * dy, 0));
    }

    /** The texts that a screen shows, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
