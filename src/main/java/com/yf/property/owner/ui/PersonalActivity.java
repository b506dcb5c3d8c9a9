/*
 * Shows the signed-in owner's profile and acts as a menu into the owner's other screens. Each time
 * the screen resumes, it shows progress and asks ModifyMemberDao for the member info.
 * onRequestSuccess hides the progress and, for request code 2, copies the loaded member and fills
 * the views through initView. onClick routes taps, and most routes work only when the community
 * held by AppHolder has a proprietor id. Picking a room in RoommanageActivity comes back through
 * onActivityResult, which updates the room text, passes the chosen house id to OwnerDao and
 * rewrites that held community.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.Arad;
import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.ModifyMemberDao;
import com.yf.property.owner.dao.OwnerDao;
import com.yf.property.owner.ui.model.House;
import com.yf.property.owner.ui.model.Member;
import com.yf.property.owner.view.CircleImageView;

public class PersonalActivity extends MyTooBarActivity implements
        View.OnClickListener {

    @InjectView(R.id.iv_personal_head)
    CircleImageView mPersonalHead;
    @InjectView(R.id.iv_personal_edit)
    ImageView mPersonalEdit;
    @InjectView(R.id.tv_my_integral)
    TextView myIntegral;
    @InjectView(R.id.tv_personal_name)
    TextView mPersonalName;
    @InjectView(R.id.tv_personal_rz)
    TextView mPersonalRz;
    @InjectView(R.id.rl_personal_address)
    RelativeLayout mPersonalAddress;
    @InjectView(R.id.tv_personal_cname)
    TextView mPersonalCname;
    @InjectView(R.id.tv_personal_room)
    TextView mPersonalRoom;
    @InjectView(R.id.rl_personal_pay)
    RelativeLayout mPersonalPay;
    @InjectView(R.id.rl_personal_complain)
    RelativeLayout mPersonalComplain;
    @InjectView(R.id.rl_personal_repair)
    RelativeLayout mPersonalRepair;
    @InjectView(R.id.rl_personal_medical)
    RelativeLayout mPersonalMedical;
    @InjectView(R.id.rl_personal_visit)
    RelativeLayout mPersonalVisit;
    @InjectView(R.id.rl_personal_group)
    RelativeLayout mPersonalGroup;
    @InjectView(R.id.rl_personal_community)
    RelativeLayout mPersonalCommunity;
    @InjectView(R.id.rl_personal_integral)
    RelativeLayout mPersonalIntegral;
    @InjectView(R.id.rl_personal_collect)
    RelativeLayout mPersonalCollect;

    /**
     * Both DAOs are created in onCreate with this activity passed in, which happens before
     * onResume first uses dao.
     */
    ModifyMemberDao dao;
    OwnerDao ownerDao;

    /**
     * Both start as empty objects rather than null. member is replaced by dao.getMember() after
     * each successful load with request code 2.
     */
    Member member = new Member();
    House house = new House();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        ButterKnife.inject(this);
        dao = new ModifyMemberDao(this);
        ownerDao = new OwnerDao(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs on every resume, not just on create. Returning from any screen opened
        // here therefore reloads the member and redraws the views.
        showProgress(true);
        dao.getMemberInfo();
    }

    /**
     * The click listeners are attached only here, so the rows and the edit icon ignore taps until
     * the first successful member load. Calling this method again just replaces each listener with
     * the same one.
     */
    private void initView() {
        // The head image is loaded only for a non-empty URL, and personal_headmr is shown while it
        // loads. Otherwise the view keeps what the layout gives it.
        if (member.getImgUrl() != null && !member.getImgUrl().equals("")) {
            Arad.imageLoader.load(member.getImgUrl())
                    .placeholder(R.drawable.personal_headmr)
                    .into(mPersonalHead);
        }
        myIntegral.setText(member.getPoint());
        mPersonalName.setText("欢迎您," + member.getNickName());
        // Only a bind state of exactly "1" counts as verified; any other value shows the
        // unverified text.
        if (member.getBindState().equals("1")) {
            mPersonalRz.setText("已认证");
        } else {
            mPersonalRz.setText("未认证");
        }
        mPersonalCname.setText(member.getCommunityName());
        // For building 3, unit 2 and room 501, the text reads 3号楼2单元501室.
        mPersonalRoom.setText(member.getBuilding() + "号楼" + member.getUnit()
                + "单元" + member.getRoom() + "室");
        mPersonalEdit.setOnClickListener(this);
        mPersonalAddress.setOnClickListener(this);
        mPersonalPay.setOnClickListener(this);
        mPersonalComplain.setOnClickListener(this);
        mPersonalRepair.setOnClickListener(this);
        mPersonalMedical.setOnClickListener(this);
        mPersonalVisit.setOnClickListener(this);
        mPersonalGroup.setOnClickListener(this);
        mPersonalCommunity.setOnClickListener(this);
        mPersonalIntegral.setOnClickListener(this);
        mPersonalCollect.setOnClickListener(this);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        // Progress is hidden for every request code, but only code 2 replaces member and redraws
        // the views.
        if (requestCode == 2) {
            member = dao.getMember();
            initView();
        }
    }

    @Override
    public void onClick(View v) {
        // The edit icon and the address row work without a proprietor id. The edit screen receives
        // the current member under the extra key member.
        if (v == mPersonalEdit) {
            Intent i = new Intent();
            i.setClass(this, MyPersonalActivity.class);
            i.putExtra("member", member);
            startActivity(i);
        }
        if (v == mPersonalAddress) {
            // onActivityResult matches this request code 4, and it also requires result code 4
            // before it reads the chosen house.
            startActivityForResult(new Intent(this, RoommanageActivity.class),
                    4);
        }
        if (v == mPersonalPay) {
            // Each guarded row tests the held community's proprietor id, first for null and then
            // for the empty string. When either test holds, the toast from R.string.proprietor_yn
            // is shown instead of the action.
            if (AppHolder.getInstance().getCommunity().getProprietorId() != null && !AppHolder.getInstance().getCommunity().getProprietorId().equals("")) {
                MessageUtils.showShortToast(this, "该功能暂未开通,敬请期待");
            } else {
                MessageUtils.showShortToast(this, R.string.proprietor_yn);
            }
        }
        if (v == mPersonalComplain) {
            if (AppHolder.getInstance().getCommunity().getProprietorId() != null && !AppHolder.getInstance().getCommunity().getProprietorId().equals("")) {
                startActivity(new Intent(this, MyComplaintActivity.class));
            } else {
                MessageUtils.showShortToast(this, R.string.proprietor_yn);
            }
        }
        if (v == mPersonalRepair) {
            if (AppHolder.getInstance().getCommunity().getProprietorId() != null && !AppHolder.getInstance().getCommunity().getProprietorId().equals("")) {
                startActivity(new Intent(this, MyRepairActivity.class));
            } else {
                MessageUtils.showShortToast(this, R.string.proprietor_yn);
            }
        }
        if (v == mPersonalMedical) {
            if (AppHolder.getInstance().getCommunity().getProprietorId() != null && !AppHolder.getInstance().getCommunity().getProprietorId().equals("")) {
                MessageUtils.showShortToast(this, "该功能暂未开通,敬请期待");
            } else {
                MessageUtils.showShortToast(this, R.string.proprietor_yn);
            }
        }
        if (v == mPersonalVisit) {
            if (AppHolder.getInstance().getCommunity().getProprietorId() != null && !AppHolder.getInstance().getCommunity().getProprietorId().equals("")) {
                // Visits need a second check: the community's access system flag must equal "1".
                // Otherwise a fixed toast is shown in place of MyVisitActivity.
                if (AppHolder.getInstance().getCommunity()
                        .getAccessSystemUsed().equals("1")) {
                    startActivity(new Intent(this, MyVisitActivity.class));
                } else {
                    MessageUtils.showShortToast(this, "社区设备升级中");
                }
            } else {
                MessageUtils.showShortToast(this, R.string.proprietor_yn);
            }
        }
        if (v == mPersonalGroup) {
            if (AppHolder.getInstance().getCommunity().getProprietorId() != null && !AppHolder.getInstance().getCommunity().getProprietorId().equals("")) {
                startActivity(new Intent(this, MyOrderActivity.class));
            } else {
                MessageUtils.showShortToast(this, R.string.proprietor_yn);
            }
        }
        if (v == mPersonalCommunity) {
            if (AppHolder.getInstance().getCommunity().getProprietorId() != null && !AppHolder.getInstance().getCommunity().getProprietorId().equals("")) {
                startActivity(new Intent(this, MyPostActivity.class));
            } else {
                MessageUtils.showShortToast(this, R.string.proprietor_yn);
            }
        }
        if (v == mPersonalIntegral) {
            if (AppHolder.getInstance().getCommunity().getProprietorId() != null && !AppHolder.getInstance().getCommunity().getProprietorId().equals("")) {
                startActivity(new Intent(this, MyIntegralActivity.class));
            } else {
                MessageUtils.showShortToast(this, R.string.proprietor_yn);
            }
        }
        if (v == mPersonalCollect) {
            if (AppHolder.getInstance().getCommunity().getProprietorId() != null && !AppHolder.getInstance().getCommunity().getProprietorId().equals("")) {
                startActivity(new Intent(this, MyCollectActivity.class));
            } else {
                MessageUtils.showShortToast(this, R.string.proprietor_yn);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4:
                if (resultCode == 4) {
                    // Result code 4 is expected to arrive with a Serializable House under the key
                    // house.
                    house = (House) data.getSerializableExtra("house");
                    // These texts may soon be replaced. onResume runs after this callback and
                    // reloads the member, and initView then writes the member's values into the
                    // same views.
                    mPersonalCname.setText(house.getCommunityName());
                    mPersonalRoom.setText(house.getBuilding() + "号楼"
                            + house.getUnit() + "单元" + house.getRoom() + "室");
                    // ownerRoomDefault receives the chosen house's id. The held community is then
                    // overwritten field by field from the same house, so later proprietor id
                    // checks in onClick follow the new room.
                    ownerDao.ownerRoomDefault(house.getId());
                    AppHolder.getInstance().getCommunity()
                            .setId(house.getCommunityId());
                    AppHolder.getInstance().getCommunity()
                            .setCommunityName(house.getCommunityName());
                    AppHolder.getInstance().getCommunity()
                            .setProprietorId(house.getProprietorId());
                    AppHolder.getInstance().getCommunity()
                            .setProprietorName(house.getProprietorName());
                    AppHolder.getInstance().getCommunity()
                            .setAddressId(house.getAddressId());
                    AppHolder.getInstance().getCommunity()
                            .setBuilding(house.getBuilding());
                    AppHolder.getInstance().getCommunity()
                            .setUnit(house.getUnit());
                    AppHolder.getInstance().getCommunity()
                            .setRoom(house.getRoom());
                }
                break;
            default:
                break;
        }
    }

}
