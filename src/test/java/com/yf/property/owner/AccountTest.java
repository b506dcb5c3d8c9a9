/*
 * Robolectric tests that drive the account screens against the per-test ApiServer set up in
 * AppTest, checking both what each screen shows and what the server stored. They cover
 * registration with address choice and SMS code, the ways registration is refused, password reset,
 * the personal centre and how its entries depend on verification, editing name, password and head
 * picture, and the points list. Codes are read back from the server's authCodes table instead of
 * from a message. pick() plays out the round trip through the community and room list, because
 * Robolectric does not run the started screen or deliver its result.
 */
package com.yf.property.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.ui.AgreementActivity;
import com.yf.property.owner.ui.AutRegisterActivity;
import com.yf.property.owner.ui.CommunityRoomActivity;
import com.yf.property.owner.ui.ForgetPswActivity;
import com.yf.property.owner.ui.LoginActivity;
import com.yf.property.owner.ui.MainActivity;
import com.yf.property.owner.ui.ModifyNameActivity;
import com.yf.property.owner.ui.ModifyPswActivity;
import com.yf.property.owner.ui.MyCollectActivity;
import com.yf.property.owner.ui.MyComplaintActivity;
import com.yf.property.owner.ui.MyIntegralActivity;
import com.yf.property.owner.ui.MyOrderActivity;
import com.yf.property.owner.ui.MyPersonalActivity;
import com.yf.property.owner.ui.MyPostActivity;
import com.yf.property.owner.ui.MyRepairActivity;
import com.yf.property.owner.ui.MyVisitActivity;
import com.yf.property.owner.ui.PersonalActivity;
import com.yf.property.owner.ui.RegisterActivity;
import com.yf.property.owner.ui.RegisterFinishActivity;
import com.yf.property.owner.ui.ResetPswActivity;
import com.yf.property.owner.ui.RoommanageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Issue 3: register and verify, forgotten password, personal centre, points. */
public class AccountTest extends AppTest {

    /**
     * Sets the text directly without key events; the id must belong to an EditText, otherwise the
     * cast throws.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The code the server made for the mobile, once the screen has had the reply. */
    private String authCode(String mobile) {
        // Waits until the server has stored a code for this number. The settle that follows lets
        // the screen process the send reply before the caller types the code.
        waitUntil(() -> server.db.find("authCodes", "mobile", mobile) != null);
        settle();
        return server.db.find("authCodes", "mobile", mobile).path("authCode").asText();
    }

    /** Taps a row of AutRegisterActivity, picks the entry in CommunityRoomActivity, hands the result back. */
    private void pick(AutRegisterActivity aut, int row, String choice) {
        click(aut, row);
        // Peeks first so the start is not consumed while waiting. Robolectric records a
        // start-for-result in both queues, so both are drained here.
        waitUntil(() -> shadowOf(aut).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(aut).getNextStartedActivityForResult().intent;
        shadowOf(aut).getNextStartedActivity(); // the same start, kept apart: a later follow would take it
        CommunityRoomActivity list = start(intent);
        ListView lv = (ListView) list.findViewById(R.id.lv_list);
        // The rows come from the server, so the list is empty until the reply arrives.
        waitUntil(() -> lv.getAdapter().getCount() > 0);
        int position = -1;
        // Each row view is built through getView and read as a bare TextView; if several rows
        // match, the last one wins.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (choice.equals(((TextView) lv.getAdapter().getView(i, null, lv)).getText().toString())) {
                position = i;
            }
        }
        lv.performItemClick(null, position, 0);
        // Choosing a row must finish the list screen.
        assertTrue(list.isFinishing());
        // Delivers the list's result code and data to the registration screen as the system would.
        shadowOf(aut).receiveResult(intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    @Test
    public void registerAndVerifyAsProprietor() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_login_register);
        AgreementActivity agreement = follow(login, AgreementActivity.class);
        waitUntil(() -> text(agreement, R.id.tv_dictionary).contains("本协议"));
        click(agreement, R.id.tv_agree);

        RegisterActivity register = follow(agreement, RegisterActivity.class);
        type(register, R.id.et_register_phone, "13900000009");
        type(register, R.id.et_register_psw, "abc123");
        click(register, R.id.tv_register_next);
        AutRegisterActivity aut = follow(register, AutRegisterActivity.class);
        // The member is created at the first step, before any address is chosen, and the session
        // already holds its id.
        String memberId = server.db.find("members", "userName", "13900000009").path("memberId").asText();
        assertEquals(memberId, AppHolder.getInstance().getMember().getMemberId());

        click(aut, R.id.rl_register_city);
        // Confirms the city popup without scrolling, so the picker's default selection is taken.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.superman_ok_btn).performClick();
        assertEquals("山东省济南市历下区", text(aut, R.id.tv_register_city));
        pick(aut, R.id.rl_register_community, "绿城小区");
        pick(aut, R.id.rl_register_building, "5");
        pick(aut, R.id.rl_register_community, "阳光花园");
        // Changing the community clears the building chosen for the previous one.
        assertEquals("请选择", text(aut, R.id.tv_register_building)); // 5 is not of the new community
        pick(aut, R.id.rl_register_building, "1");
        pick(aut, R.id.rl_register_unit, "1");
        pick(aut, R.id.rl_register_room, "102");
        assertEquals("阳光花园", text(aut, R.id.tv_register_community));
        assertEquals("102", text(aut, R.id.tv_register_room));
        click(aut, R.id.tv_aut_next);

        RegisterFinishActivity finish = follow(aut, RegisterFinishActivity.class);
        type(finish, R.id.tv_register_name, "李娜");
        type(finish, R.id.et_register_mobile, "13800000002");
        click(finish, R.id.tv_identify_send);
        type(finish, R.id.et_register_identify, authCode("13800000002"));
        click(finish, R.id.radio_my_family);
        click(finish, R.id.tv_register_finish);
        // A completed registration returns to the login screen.
        follow(finish, LoginActivity.class);

        // Choosing the family radio stores bindRole "2", and this first bind is made the default.
        ObjectNode bind = server.db.find("memberBinds", "memberId", memberId);
        assertEquals("102", bind.path("proprietorId").asText());
        assertEquals("2", bind.path("bindRole").asText());
        assertEquals("1", bind.path("isDefault").asText());
        // Signing in as the new account selects the bound room as the session's community.
        signIn("13900000009", "abc123");
        assertEquals("102", AppHolder.getInstance().getCommunity().getProprietorId());
    }

    @Test
    public void registerStopsAtAKnownPhoneAWrongCodeAndAnUnknownProprietor() {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_register_phone, "13800000001");
        type(register, R.id.et_register_psw, "abc123");
        click(register, R.id.tv_register_next);
        // A number that is already registered stops at a toast, and no screen opens.
        waitUntil(() -> "该手机号已注册".equals(toast()));
        assertNull(shadowOf(register).getNextStartedActivity());

        // The finish screen needs a signed-in member; the intent extras take the place of the
        // address step.
        signIn("13800000004", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterFinishActivity.class)
                .putExtra("communityId", "1").putExtra("building", "1").putExtra("unit", "1").putExtra("room", "102");
        RegisterFinishActivity finish = start(intent);
        type(finish, R.id.tv_register_name, "李娜");
        type(finish, R.id.et_register_mobile, "13800000002");
        click(finish, R.id.tv_identify_send);
        String code = authCode("13800000002");
        // Types a code that cannot match: "222222" if the real code is "111111", otherwise
        // "111111".
        type(finish, R.id.et_register_identify, code.equals("111111") ? "222222" : "111111");
        click(finish, R.id.tv_register_finish);
        // Read without waiting, so the code is compared on the device before any request.
        assertEquals("验证码不正确", toast());

        type(finish, R.id.et_register_identify, code);
        // With the right code but a name that does not match room 102's proprietor, the server
        // refuses the bind.
        type(finish, R.id.tv_register_name, "王五");
        click(finish, R.id.tv_register_finish);
        waitUntil(() -> "业主信息不符，认证失败".equals(toast()));
        assertNull(shadowOf(finish).getNextStartedActivity());
        // No bind row is stored for memberId 202.
        assertTrue(server.db.where("memberBinds", "memberId", "202").isEmpty());
    }

    @Test
    public void forgottenPasswordIsResetByCode() {
        // the fix that the splash screen takes before it opens the login
        AppHolder.getInstance().setBdLocation(new BDLocation("山东省", "济南市", "历下区", 36.6683, 117.0204));
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget_psw);
        ForgetPswActivity forget = follow(login, ForgetPswActivity.class);
        type(forget, R.id.et_forget_mobile, "13800000001");
        click(forget, R.id.tv_send_code);
        String code = authCode("13800000001");
        type(forget, R.id.et_forget_code, code.equals("111111") ? "222222" : "111111");
        // The toolbar's right button submits this screen.
        click(forget, R.id.tool_bar_right);
        assertEquals("验证码不正确", toast());
        // A wrong code opens no reset screen.
        assertNull(shadowOf(forget).getNextStartedActivity());
        type(forget, R.id.et_forget_code, code);
        click(forget, R.id.tool_bar_right);

        ResetPswActivity reset = follow(forget, ResetPswActivity.class);
        type(reset, R.id.et_reset_psw, "654321");
        type(reset, R.id.et_reset_psw_new, "654320");
        click(reset, R.id.tool_bar_right);
        // Mismatched passwords are caught before any request.
        assertEquals("两次密码不一致", toast());
        type(reset, R.id.et_reset_psw_new, "654321");
        click(reset, R.id.tool_bar_right);
        LoginActivity again = follow(reset, LoginActivity.class);

        type(again, R.id.et_login_name, "13800000001");
        type(again, R.id.et_login_psw, "123456");
        click(again, R.id.tv_login_submit);
        // The old password no longer works after the reset.
        waitUntil(() -> "用户名或密码错误".equals(toast()));
        type(again, R.id.et_login_psw, "654321");
        click(again, R.id.tv_login_submit);
        follow(again, MainActivity.class);
        assertEquals("201", AppHolder.getInstance().getMember().getMemberId());
    }

    @Test
    public void personalCentreShowsTheMemberAndOpensItsEntries() {
        signIn("13800000001", "123456");
        PersonalActivity personal = start(PersonalActivity.class);
        // The header is filled from a server reply, so the test waits for it before checking the
        // other fields.
        waitUntil(() -> text(personal, R.id.tv_personal_name).equals("欢迎您,张伟"));
        assertEquals("已认证", text(personal, R.id.tv_personal_rz));
        assertEquals("120", text(personal, R.id.tv_my_integral));
        assertEquals("阳光花园", text(personal, R.id.tv_personal_cname));
        assertEquals("1号楼1单元101室", text(personal, R.id.tv_personal_room));

        // Each row pairs a view id with the screen its click must start.
        Object[][] entries = {
                {R.id.rl_personal_address, RoommanageActivity.class},
                {R.id.rl_personal_complain, MyComplaintActivity.class},
                {R.id.rl_personal_repair, MyRepairActivity.class},
                {R.id.rl_personal_visit, MyVisitActivity.class},
                {R.id.rl_personal_group, MyOrderActivity.class},
                {R.id.rl_personal_community, MyPostActivity.class},
                {R.id.rl_personal_integral, MyIntegralActivity.class},
                {R.id.rl_personal_collect, MyCollectActivity.class},
                {R.id.iv_personal_edit, MyPersonalActivity.class}};
        for (Object[] entry : entries) {
            click(personal, (Integer) entry[0]);
            // Each click must queue exactly one start, taken here, so the next row's check sees
            // only its own.
            assertEquals(((Class<?>) entry[1]).getName(),
                    shadowOf(personal).getNextStartedActivity().getComponent().getClassName());
        }
        // The pay entry only shows a toast.
        click(personal, R.id.rl_personal_pay);
        assertEquals("该功能暂未开通,敬请期待", toast());
        assertNull(shadowOf(personal).getNextStartedActivity());
    }

    @Test
    public void personalEntriesNeedAVerifiedProprietor() {
        signIn("13800000004", "123456");
        PersonalActivity personal = start(PersonalActivity.class);
        waitUntil(() -> text(personal, R.id.tv_personal_name).equals("欢迎您,小赵"));
        assertEquals("未认证", text(personal, R.id.tv_personal_rz));
        // For an unverified member, the points entry shows the proprietor_yn message instead of
        // opening.
        click(personal, R.id.rl_personal_integral);
        assertEquals(personal.getString(R.string.proprietor_yn), toast());
        assertNull(shadowOf(personal).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start runs: the picked picture is decoded for real
    public void memberDataChangesNamePasswordAndHead() throws Exception {
        signIn("13800000001", "123456");
        // Kept as a controller so the screen's lifecycle can be replayed at the end.
        ActivityController<PersonalActivity> controller = Robolectric.buildActivity(PersonalActivity.class).setup();
        PersonalActivity personal = controller.get();
        waitUntil(() -> text(personal, R.id.tv_personal_name).equals("欢迎您,张伟"));
        click(personal, R.id.iv_personal_edit);
        MyPersonalActivity mine = follow(personal, MyPersonalActivity.class);
        assertEquals("张伟", text(mine, R.id.tv_my_personal_name));
        assertEquals("13800000001", text(mine, R.id.tv_my_personal_phone));

        click(mine, R.id.rl_my_personal_name);
        Intent nameIntent = shadowOf(mine).getNextStartedActivityForResult().intent;
        ModifyNameActivity name = start(nameIntent);
        type(name, R.id.et_modify_name, "老张");
        click(name, R.id.tv_name_submit);
        waitUntil(name::isFinishing);
        // Hands the name screen's result back, which updates the shown name.
        shadowOf(mine).receiveResult(nameIntent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("老张", text(mine, R.id.tv_my_personal_name));
        assertEquals("老张", server.db.find("members", "memberId", "201").path("nickName").asText());

        click(mine, R.id.rl_my_personal_psw);
        ModifyPswActivity psw = follow(mine, ModifyPswActivity.class);
        type(psw, R.id.et_modify_old_psw, "000000");
        type(psw, R.id.et_modify_new_psw, "888888");
        type(psw, R.id.et_modify_sub_psw, "888888");
        click(psw, R.id.tv_psw_submit);
        waitUntil(() -> "原密码错误".equals(toast()));
        // A wrong old password leaves the screen open and the stored password unchanged.
        assertFalse(psw.isFinishing());
        type(psw, R.id.et_modify_old_psw, "123456");
        click(psw, R.id.tv_psw_submit);
        waitUntil(psw::isFinishing);
        assertEquals("888888", server.db.find("members", "memberId", "201").path("password").asText());

        // Writes a real 8x8 JPEG to the cache, because the picked image is decoded under native
        // graphics.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(mine, R.id.rl_my_personal_head);
        Intent pickIntent = shadowOf(mine).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pickIntent.getAction());
        // Acts as the gallery returning the file's URI.
        shadowOf(mine).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload is done once the server stores a .jpg image URL for member 201.
        waitUntil(() -> server.db.find("members", "memberId", "201").path("imgUrl").asText().endsWith(".jpg"));

        // Stopping and restarting the screen makes it reload the member, which now shows the new
        // name.
        controller.pause().stop().restart().resume();
        waitUntil(() -> text(personal, R.id.tv_personal_name).equals("欢迎您,老张"));
    }

    @Test
    public void pointsListTheMembersRecords() {
        signIn("13800000001", "123456");
        PersonalActivity personal = start(PersonalActivity.class);
        waitUntil(() -> text(personal, R.id.tv_personal_name).length() > 0);
        click(personal, R.id.rl_personal_integral);
        MyIntegralActivity points = follow(personal, MyIntegralActivity.class);
        ListView lv = ((PullToRefreshListView) points.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // The member has five point records; row 0 is a -20 spend, row 1 a +60 gain and row 4 the
        // registration bonus.
        waitUntil(() -> rows(lv).getCount() == 5);
        TextView type = (TextView) rows(lv).getView(0, null, lv).findViewById(R.id.tv_point_type);
        TextView point = (TextView) rows(lv).getView(0, null, lv).findViewById(R.id.tv_point);
        assertEquals("您在团购活动中消费积分", type.getText().toString());
        assertEquals("-20", point.getText().toString());
        assertEquals("+60", ((TextView) rows(lv).getView(1, null, lv).findViewById(R.id.tv_point)).getText().toString());
        assertEquals("您在会员注册中获取积分", ((TextView) rows(lv).getView(4, null, lv)
                .findViewById(R.id.tv_point_type)).getText().toString());
    }

    /**
     * A list with header or footer views wraps its adapter, so the real adapter is taken out to
     * keep counts and positions to the records.
     */
    private static ListAdapter rows(ListView lv) {
        ListAdapter adapter = lv.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }
}
