/*
 * Robolectric tests cover booking a service and browsing project reviews from the main screen's
 * choice tab, checked against the test server's rows. Grids sit inside pull-to-refresh views, so
 * the helpers take the inner GridView and inflate rows from its adapter to read their texts or
 * click their buttons. Detail pages render HTML in a WebView, and the helpers read that HTML back
 * from the last loadDataWithBaseURL call. Booking checks the form's validation order and what ends
 * up in serviceOrders. Review browsing also covers retrying a page that failed and the dial intent
 * for a project's phone.
 */
package com.yf.property.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.yf.property.owner.ui.MainActivity;
import com.yf.property.owner.ui.ProjectTastingActivity;
import com.yf.property.owner.ui.ProjectTastingSon;
import com.yf.property.owner.ui.ReserveServiceActivity;
import com.yf.property.owner.ui.ReserveServiceDetail;
import com.yf.property.owner.ui.ServiceAdd;
import com.yf.property.owner.ui.TastingDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Booked services and project reviews (issue 12), from the choice tab. */
public class CareServiceTest extends AppTest {

    /**
     * Switches to the choice tab and waits for its service image, which only exists once the tab's
     * layout is in place.
     */
    private MainActivity choiceTab() {
        signIn("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_main_choice).performClick();
        waitUntil(() -> main.findViewById(R.id.iv_characteristic_service) != null);
        return main;
    }

    private static GridView grid(Activity activity) {
        return ((PullToRefreshGridView) activity.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
    }

    /**
     * Each call inflates a new row. Clicks on its views go to the listeners the adapter set on
     * that row, not to the list's item listener.
     */
    private static View row(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    private static String name(GridView grid, int position, int id) {
        return ((TextView) row(grid, position).findViewById(id)).getText().toString();
    }

    private static String page(Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * The time picker opens in a PopupWindow. Pressing its OK button without changing anything
     * confirms the picker's preset time, so the chosen value depends on the clock.
     */
    private void pickTime(ServiceAdd add) {
        click(add, R.id.tv_service_time);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.superman_ok_btn).performClick();
    }

    @Test
    public void bookAServiceFromTheChoiceTab() {
        MainActivity main = choiceTab();
        click(main, R.id.iv_characteristic_service);
        ReserveServiceActivity services = follow(main, ReserveServiceActivity.class);
        GridView grid = grid(services);
        // The fixtures hold three services, and the first is the housekeeping one with id 801.
        waitUntil(() -> grid.getAdapter().getCount() == 3);
        assertEquals("家政保洁", name(grid, 0, R.id.tv_service_name));

        row(grid, 0).performClick();
        ReserveServiceDetail detail = follow(services, ReserveServiceDetail.class);
        waitUntil(() -> shadowOf((WebView) detail.findViewById(R.id.wb_service_detail)).getLastLoadDataWithBaseURL() != null);
        assertTrue(page(detail, R.id.wb_service_detail).contains("每小时40元"));

        click(detail, R.id.tv_service_submit);
        ServiceAdd add = follow(detail, ServiceAdd.class);
        assertEquals("家政保洁", text(add, R.id.tv_service_project));
        pickTime(add);
        String time = text(add, R.id.tv_service_time);
        // The picked time is written with seconds fixed at 00, and the same string must arrive as
        // serviceTime.
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:00"));
        ((EditText) add.findViewById(R.id.tv_service_requirement)).setText(" 厨房深度保洁 ");
        ((EditText) add.findViewById(R.id.tv_service_remarks)).setText("下午在家");
        click(add, R.id.tool_bar_right);
        waitUntil(add::isFinishing);

        List<ObjectNode> orders = server.db.rows("serviceOrders");
        assertEquals(1, orders.size());
        assertEquals("801", orders.get(0).path("serviceId").asText());
        assertEquals("201", orders.get(0).path("memberId").asText());
        // The requirement is trimmed before it is sent (" 厨房深度保洁 " is stored as "厨房深度保洁"). The
        // remark is stored as typed.
        assertEquals("厨房深度保洁", orders.get(0).path("content").asText());
        assertEquals("下午在家", orders.get(0).path("remark").asText());
        assertEquals(time, orders.get(0).path("serviceTime").asText());
    }

    @Test
    public void aMissingTimeOrRequirementIsToldAndNothingIsSent() {
        signIn("13800000001", "123456");
        ServiceAdd add = start(new Intent(RuntimeEnvironment.getApplication(), ServiceAdd.class)
                .putExtra("serviceId", "801").putExtra("serviceName", "家政保洁"));
        ((EditText) add.findViewById(R.id.tv_service_requirement)).setText("保洁");
        // The time is checked before the requirement, so a filled requirement with no time still
        // gets the time message.
        click(add, R.id.tool_bar_right);
        assertEquals("请选择预约时间", toast());

        pickTime(add);
        ((EditText) add.findViewById(R.id.tv_service_requirement)).setText("   ");
        click(add, R.id.tool_bar_right);
        assertEquals("请填写预约内容", toast());
        // settle() lets pending work finish, so an empty order table and an open form show that
        // nothing was sent.
        settle();
        assertTrue(server.db.rows("serviceOrders").isEmpty());
        assertFalse(add.isFinishing());
    }

    @Test
    public void onlyAProprietorGetsToTheBookingForm() {
        // This phone signs in a member who is not a proprietor. Both the grid row's own book
        // button and the detail screen's submit refuse with the same toast and start nothing.
        signIn("13800000004", "123456");
        ReserveServiceActivity services = start(ReserveServiceActivity.class);
        GridView grid = grid(services);
        waitUntil(() -> grid.getAdapter().getCount() == 3);
        row(grid, 1).findViewById(R.id.tv_service_submit).performClick();
        assertEquals("您还不是认证业主，请先认证", toast());
        assertNull(shadowOf(services).getNextStartedActivity());

        ReserveServiceDetail detail = start(new Intent(RuntimeEnvironment.getApplication(), ReserveServiceDetail.class)
                .putExtra("serviceId", "802").putExtra("serviceName", "家电维修"));
        waitUntil(() -> shadowOf((WebView) detail.findViewById(R.id.wb_service_detail)).getLastLoadDataWithBaseURL() != null);
        click(detail, R.id.tv_service_submit);
        assertEquals("您还不是认证业主，请先认证", toast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void browseProjectReviewsFromTheChoiceTab() {
        MainActivity main = choiceTab();
        click(main, R.id.iv_project_appraisal);
        ProjectTastingActivity categories = follow(main, ProjectTastingActivity.class);
        GridView grid = grid(categories);
        // Two categories come from the fixtures, in the order shown.
        waitUntil(() -> grid.getAdapter().getCount() == 2);
        assertEquals("装修设计", name(grid, 0, R.id.tv_tasting_name));
        assertEquals("少儿培训", name(grid, 1, R.id.tv_tasting_name));

        grid.performItemClick(null, 0, 0);
        ProjectTastingSon projects = follow(categories, ProjectTastingSon.class);
        // The projects screen is titled with the chosen category's name.
        assertEquals("装修设计", text(projects, R.id.tool_bar_title));
        GridView projectGrid = grid(projects);
        waitUntil(() -> projectGrid.getAdapter().getCount() == 2);
        assertEquals("旧房翻新", name(projectGrid, 0, R.id.tv_tasting_name));

        projectGrid.performItemClick(null, 0, 0);
        TastingDetailActivity detail = follow(projects, TastingDetailActivity.class);
        waitUntil(() -> shadowOf((WebView) detail.findViewById(R.id.wb_tasting_detail)).getLastLoadDataWithBaseURL() != null);
        assertTrue(page(detail, R.id.wb_tasting_detail).contains("免费上门量房"));
        // Each tab on the detail screen loads a different HTML body into the same WebView, so
        // every check reads the latest load.
        click(detail, R.id.ll_project_characteristic);
        assertTrue(page(detail, R.id.wb_tasting_detail).contains("质保五年"));
        click(detail, R.id.ll_project_service);
        assertTrue(page(detail, R.id.wb_tasting_detail).contains("厨卫改造"));
        click(detail, R.id.ll_project_phone);
        // The phone button opens the dialer with a tel: URI (ACTION_DIAL), which only fills in the
        // number and does not place the call.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0531-88880001", dial.getData().toString());
    }

    @Test
    public void projectReviewsAskAgainForAPageThatFailedToLoad() {
        // Twenty seeded categories, together with the two from the fixtures, fill a first page of
        // 20 and leave two rows for page two.
        for (int i = 0; i < 20; i++) {
            ObjectNode category = server.db.object();
            category.put("communityId", "1");
            category.put("name", "项目" + i);
            server.db.insert("projectCategories", "id", category);
        }
        signIn("13800000001", "123456");
        PullToRefreshGridView pull = (PullToRefreshGridView) start(ProjectTastingActivity.class).findViewById(R.id.pull_refresh_grid);
        GridView grid = pull.getRefreshableView();
        waitUntil(() -> grid.getAdapter().getCount() == 20);
        // a next page that fails (no network) is asked for again by the next pull-up
        offline(true);
        pull(pull, true);
        waitUntil(() -> !pull.isRefreshing());
        offline(false);
        // The retry must land on the failed second page, which holds the two fixture categories,
        // so the grid grows to 22 with the last fixture at index 21.
        pull(pull, true);
        waitUntil(() -> grid.getAdapter().getCount() == 22);
        assertEquals("少儿培训", name(grid, 21, R.id.tv_tasting_name));
    }

    @Test
    public void aProjectWithoutPhoneSaysSo() {
        // Project 822 has no phone, so the phone button only toasts and starts no activity.
        TastingDetailActivity detail = start(new Intent(RuntimeEnvironment.getApplication(), TastingDetailActivity.class)
                .putExtra("projectId", "822").putExtra("projectName", "软装搭配"));
        waitUntil(() -> shadowOf((WebView) detail.findViewById(R.id.wb_tasting_detail)).getLastLoadDataWithBaseURL() != null);
        click(detail, R.id.ll_project_phone);
        assertEquals("该项目暂无联系电话", toast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
