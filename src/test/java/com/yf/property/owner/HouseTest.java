/*
 * Drives the room-binding screens for one signed-in member under Robolectric. Each test checks
 * what the screens show and which rows the server's store holds afterwards. Small helpers find a
 * list, wait until its adapter reports the expected row count, build a row view straight from the
 * adapter, and collect that row's non-empty texts depth-first. Where a screen was started for a
 * result, the test hands that result back to the caller through its shadow, then checks the
 * caller.
 */
package com.yf.property.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.ui.AutRegisterActivity;
import com.yf.property.owner.ui.BusinessActivity;
import com.yf.property.owner.ui.MyVisitAdd;
import com.yf.property.owner.ui.PersonalActivity;
import com.yf.property.owner.ui.RoomActivity;
import com.yf.property.owner.ui.RoomChangeActivity;
import com.yf.property.owner.ui.RoommanageActivity;
import com.yf.property.owner.ui.model.House;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Issue 4: the member's bound rooms, the default room, room choice, bound communities. */
public class HouseTest extends AppTest {

    /**
     * Returns the list only once its adapter holds exactly rows entries. The condition is a lambda
     * that is checked again while waiting, so data that loads later is awaited rather than read
     * early.
     */
    private ListView list(Activity activity, int id, int rows) {
        ListView lv = (ListView) activity.findViewById(id);
        waitUntil(() -> lv.getAdapter().getCount() == rows);
        return lv;
    }

    /**
     * Builds the row from the adapter with no recycled view, so a row can be read and clicked even
     * when the list has not laid it out.
     */
    private static View row(ListView lv, int position) {
        return lv.getAdapter().getView(position, null, lv);
    }

    /** The texts of a row that is not on screen. */
    private static List<String> rowTexts(View view) {
        // Texts are gathered parent before children and in child order, so the row's leading
        // labels come first. Empty TextViews add nothing, which keeps blank labels from shifting
        // the indexes the tests take with subList.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(rowTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void roomManagementSetsTheDefaultRemovesAndAdds() {
        signIn("13800000001", "123456");
        // The controller is kept so the personal screen can be paused, stopped and restarted
        // around the room manager's result, in the order a returning activity goes through.
        ActivityController<PersonalActivity> controller = Robolectric.buildActivity(PersonalActivity.class).setup();
        PersonalActivity personal = controller.get();
        waitUntil(() -> text(personal, R.id.tv_personal_cname).equals("阳光花园"));
        click(personal, R.id.rl_personal_address);
        // The personal screen starts the manager for a result. The same intent is passed to
        // receiveResult below so that the result matches this request.
        Intent intent = shadowOf(personal).getNextStartedActivityForResult().intent;
        RoommanageActivity manage = start(intent);
        ListView lv = list(manage, R.id.lv_room_list, 2);
        // Only the first two texts are compared, community then room; a row may hold more texts
        // after them.
        assertEquals(List.of("阳光花园", "1号楼1单元101室"), rowTexts(row(lv, 0)).subList(0, 2));
        // Tapping the second row's detail area picks binding 302 as the new default and finishes
        // the manager with a result.
        row(lv, 1).findViewById(R.id.ll_room_detail).performClick();
        waitUntil(manage::isFinishing);

        controller.pause().stop();
        // The result reaches the personal screen while it is stopped, which is the state an
        // activity is in when a real result arrives.
        shadowOf(personal).receiveResult(intent, shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
        // the new default is stored before the screen is back and reloads the member
        waitUntil(() -> "1".equals(server.db.find("memberBinds", "id", "302").path("isDefault").asText()));
        // Restarting and resuming reloads the member. The community, room and held community ids
        // checked next therefore come from binding 302.
        controller.restart().resume();
        settle();
        assertEquals("绿城小区", text(personal, R.id.tv_personal_cname));
        assertEquals("5号楼1单元101室", text(personal, R.id.tv_personal_room));
        // Making 302 the default clears the flag on 301, so only one binding stays default.
        assertEquals("0", server.db.find("memberBinds", "id", "301").path("isDefault").asText());
        assertEquals("2", AppHolder.getInstance().getCommunity().getId());
        assertEquals("103", AppHolder.getInstance().getCommunity().getProprietorId());

        RoommanageActivity again = start(RoommanageActivity.class);
        ListView rooms = list(again, R.id.lv_room_list, 2);
        // Deleting the first row removes binding 301 from the store and leaves one row, the
        // remaining binding.
        row(rooms, 0).findViewById(R.id.tv_room_delete).performClick();
        waitUntil(() -> rooms.getAdapter().getCount() == 1);
        assertNull(server.db.find("memberBinds", "id", "301"));
        assertEquals(List.of("绿城小区", "5号楼1单元101室"), rowTexts(row(rooms, 0)).subList(0, 2));

        // The add button leads to the registration screen, where another room can be bound.
        click(again, R.id.iv_room_add);
        follow(again, AutRegisterActivity.class);
    }

    @Test
    public void roomChangeMarksTheCallersRoomAndHandsTheChosenOneBack() {
        signIn("13800000001", "123456");
        MyVisitAdd add = start(MyVisitAdd.class);
        click(add, R.id.tv_visit_room_change);
        Intent intent = shadowOf(add).getNextStartedActivityForResult().intent;
        // The caller passes the address id of its current room, which the change screen uses to
        // mark that row as selected.
        assertEquals("11", intent.getStringExtra("addressId"));
        RoomChangeActivity change = start(intent);
        ListView lv = list(change, R.id.lv_room_change, 2);
        // getCreatedFromResId tells which drawable each image was loaded from. The row whose
        // address matches "11" shows the selected icon and the other row shows the unselected one.
        assertEquals(R.drawable.img_pay_select, shadowOf(((ImageView) row(lv, 0).findViewById(R.id.iv_room_change_select))
                .getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.img_pay_no, shadowOf(((ImageView) row(lv, 1).findViewById(R.id.iv_room_change_select))
                .getDrawable()).getCreatedFromResId());
        // Choosing position 1 finishes the screen at once, so isFinishing is asserted without
        // waiting.
        lv.performItemClick(null, 1, 0);
        assertTrue(change.isFinishing());
        shadowOf(add).receiveResult(intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        // The caller shows the chosen room as the community name and then the building, unit and
        // room joined by dashes; for example, the room text "5号楼1单元101室" becomes "5-1-101".
        assertEquals("绿城小区 5-1-101", text(add, R.id.tv_visit_room));
    }

    @Test
    public void roomListHandsTheChosenHouseBack() {
        signIn("13800000001", "123456");
        ActivityController<RoomActivity> controller = Robolectric.buildActivity(RoomActivity.class).setup();
        RoomActivity rooms = controller.get();
        ListView lv = list(rooms, R.id.lv_room, 2);
        // Pausing and resuming after the first load checks that a resume does not append the rooms
        // again: the count stays 2.
        controller.pause().resume();
        settle();
        assertEquals(2, lv.getAdapter().getCount());
        row(lv, 1).performClick();
        assertTrue(rooms.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(rooms).getResultCode());
        // The chosen House comes back as a Serializable extra under "house". Row 1 is binding 302
        // at address 21.
        House house = (House) shadowOf(rooms).getResultIntent().getSerializableExtra("house");
        assertEquals("302", house.getId());
        assertEquals("21", house.getAddressId());
    }

    @Test
    public void areaFilterListsTheMembersBoundCommunities() {
        signIn("13800000001", "123456");
        BusinessActivity shops = start(BusinessActivity.class);
        click(shops, R.id.ll_all_area);
        ListView lv = list(shops, R.id.lv_choice, 2);
        // The texts of both rows, taken together, are exactly the two bound community names, in
        // the same order as the room list.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            names.addAll(rowTexts(row(lv, i)));
        }
        assertEquals(List.of("阳光花园", "绿城小区"), names);
    }
}
