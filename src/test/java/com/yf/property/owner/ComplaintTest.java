/*
 * Drives the complaint screens through Robolectric against the test server's in-memory database.
 * In the first test a signed-in member opens the complaint list from the main screen and taps the
 * second row into its detail. There the member rejects the handling with a written evaluation, and
 * the row's state is checked again after the list resumes. The second test opens the detail
 * straight from intent extras. It checks that a pending complaint offers no evaluation, and that
 * an empty evaluation is refused with a toast while the stored status stays as it was.
 */
package com.yf.property.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.yf.property.owner.ui.ComplaintDetailActivity;
import com.yf.property.owner.ui.MainActivity;
import com.yf.property.owner.ui.MyComplaintActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Complaints: the member's list, a complaint's detail and the evaluation of its handling. */
public class ComplaintTest extends AppTest {

    /**
     * Reads the complaint as the server stored it, so assertions check what the app sent rather
     * than what it displays.
     */
    private ObjectNode complaint(String id) {
        return server.db.find("complaints", "complaintId", id);
    }

    /** The list's own rows (the pull-to-refresh lines are its header and footer). */
    private ListAdapter rows(ListView list) {
        // The list holds a HeaderViewListAdapter around the app's adapter; unwrapping it makes
        // index 0 the first complaint, and getCount leaves out header and footer.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private String row(ListView list, int i, int id) {
        // Inflates a fresh view for wrapped index i, with no view to reuse, so the text is what
        // the adapter binds now rather than a possibly stale on-screen row.
        return ((android.widget.TextView) rows(list).getView(i, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void listOpenDetailAndEvaluate() {
        signIn("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_property_complaint);
        // The click on the main screen only records the intent; building the controller from it
        // and calling setup runs the list's lifecycle, and keeping the controller allows the pause
        // and resume at the end.
        ActivityController<MyComplaintActivity> controller = Robolectric.buildActivity(MyComplaintActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        MyComplaintActivity complaints = controller.get();
        ListView list = ((PullToRefreshListView) complaints.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        waitUntil(() -> rows(list).getCount() == 3);
        assertEquals("环境卫生", row(list, 1, R.id.tv_complaint_type));
        assertEquals("已处理", row(list, 1, R.id.tv_complaint_state));

        // performItemClick takes list positions, which count header views, so wrapped index 1 is
        // shifted by the header count; with one header it becomes position 2.
        list.performItemClick(null, 1 + list.getHeaderViewsCount(), 0);
        ComplaintDetailActivity detail = follow(complaints, ComplaintDetailActivity.class);
        // The detail loads asynchronously; waiting for the schedule text makes sure the fields
        // below are already bound.
        waitUntil(() -> text(detail, R.id.tv_complaint_schedule).equals("已处理"));
        assertEquals("小区东门的垃圾桶满了两天没人清理", text(detail, R.id.tv_complaint_content));
        assertEquals("已安排保洁每日早晚各清运一次", text(detail, R.id.tv_property_content));
        // The complaint's pictures fill the second slot but not the third, and the property's
        // reply pictures are shown.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_complaint_img_two).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_complaint_img_three).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_property_img).getVisibility());

        // The evaluation is the "no" choice plus written text, submitted from the toolbar's right
        // button; the activity finishes only after the submit completes.
        click(detail, R.id.tv_complaint_no);
        ((EditText) detail.findViewById(R.id.tv_complaint_evaluate_content)).setText("还是经常满");
        click(detail, R.id.tool_bar_right);
        waitUntil(detail::isFinishing);
        assertEquals("2", complaint("802").path("handleStatus").asText());
        assertEquals("1", complaint("802").path("evaluateLevel").asText());

        // Pausing and resuming the list makes it load again; the count stays 3 and row 1 now shows
        // the ended state.
        controller.pause().resume();
        waitUntil(() -> rows(list).getCount() == 3 && row(list, 1, R.id.tv_complaint_state).equals("已结束"));
    }

    @Test
    public void evaluationOnlyForAHandledComplaintAndNotEmpty() {
        signIn("13800000001", "123456");
        // Opened directly with the "type" and "complaintId" extras, without going through the
        // list.
        ComplaintDetailActivity pending = start(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                ComplaintDetailActivity.class).putExtra("type", "0").putExtra("complaintId", "801"));
        waitUntil(() -> text(pending, R.id.tv_complaint_schedule).equals("处理中"));
        assertEquals(View.GONE, pending.findViewById(R.id.ll_complaint_evaluate).getVisibility());
        // An empty toolbar text means no submit action is offered for a complaint still being
        // handled.
        assertEquals("", text(pending, R.id.tool_bar_right));

        ComplaintDetailActivity handled = start(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                ComplaintDetailActivity.class).putExtra("type", "1").putExtra("complaintId", "802"));
        waitUntil(() -> text(handled, R.id.tv_complaint_schedule).equals("已处理"));
        click(handled, R.id.tool_bar_right);
        // The toast comes at once on the click; settle then lets pending work run, so the checks
        // that it did not finish and that handleStatus is still 1 are meaningful.
        assertEquals("请填写投诉内容", toast());
        settle();
        assertFalse(handled.isFinishing());
        assertEquals("1", complaint("802").path("handleStatus").asText());
    }
}
