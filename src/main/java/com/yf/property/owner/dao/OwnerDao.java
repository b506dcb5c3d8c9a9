/*
 * Handles an owner's link to homes. verify submits an ownership application, getVerify loads the
 * member's default home, and the ownerRoom methods list the member's homes, set one as default or
 * unbind one. Each call signs its parameters and posts with a flag that onRequestSuccess uses to
 * decide what to keep. The flag-1 default-home reply reaches furthest: besides storing house, it
 * puts the home into the shared AppHolder and copies its community, address and room details into
 * AppHolder's community object, where other code can read them.
 */
package com.yf.property.owner.dao;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.Constant;
import com.yf.property.owner.ui.model.House;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业主申请
 */
public class OwnerDao extends IDao {
    /**
     * Set by the flag-0 reply to verify and null before that.
     */
    private String proprietorId;
    /**
     * Holds the latest default home from a flag-1 reply; the same object is also put into
     * AppHolder.
     */
    private House house;
    /**
     * Each flag-2 reply adds to this list and nothing here clears it.
     */
    private List<House> houses = new ArrayList<>();

    public OwnerDao(INetResult result) {
        super(result);
    }


    public String getProprietorId() {
        return proprietorId;
    }

    public House getHouse() {
        return house;
    }

    public List<House> getHouses() {
        return houses;
    }

    /**
     * 业主申请
     *
     * @param communityId 小区Id
     * @param memberId    业主memberId
     * @param name        业主姓名
     * @param mobile      业主手机号
     * @param bindRole    关系
     * @param building    楼
     * @param unit        单元
     * @param room        室
     */
    public void verify(String communityId, String memberId, String name, String mobile, String bindRole, String building, String unit, String room) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.proprietor.verify");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");
        params.put("communityId", communityId);
        // Unlike the room-list calls, memberId comes from the argument rather than from AppHolder,
        // so the caller chooses whose application this is.
        params.put("memberId", memberId);
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("bindRole", bindRole);
        params.put("building", building);
        params.put("unit", unit);
        params.put("room", room);
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        // Flag 0 makes onRequestSuccess keep the returned proprietorId.
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 0);
    }

    /**
     * 查询业主默认房间信息
     */
    public void getVerify(String communityId, String memberId) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.proprietor.get");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");
        params.put("communityId", communityId);
        params.put("memberId", memberId);
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        // Flag 1 makes onRequestSuccess overwrite the app-wide default home and community details.
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 1);
    }

    /**
     * 业主房间列表
     */
    public void ownerRooms(String currentPage) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.memberBind.list");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");
        params.put("memberId", AppHolder.getInstance().getMember().getMemberId());
        // currentPage is already a string here and is sent as given; 1000 rows per page lets one
        // page carry all of a member's rooms up to that count.
        params.put("currentPage", currentPage);
        params.put("rowCountPerPage", "1000");
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 2);
    }

    /**
     * 业主房间设置默认
     */
    public void ownerRoomDefault(String housesBindId) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.memberBind.setDefault");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");
        params.put("memberId", AppHolder.getInstance().getMember().getMemberId());
        params.put("housesBindId", housesBindId);
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        // Setting a default and unbinding both use flag 3, which stores nothing, so houses and
        // house keep their old values until reloaded.
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 3);
    }

    /**
     * 业主房间解除绑定
     */
    public void ownerRoomRemove(String housesBindId) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.memberBind.removeBind");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");
        params.put("memberId", AppHolder.getInstance().getMember().getMemberId());
        params.put("housesBindId", housesBindId);
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 3);
    }

    @Override
    public void onRequestSuccess(JsonNode root, int requestFlag) throws IOException {
        if (requestFlag == 0) {
            // Read as text from the first "proprietorId" field found anywhere in the reply.
            proprietorId = root.findValue("proprietorId").asText();
        }
        if (requestFlag == 1) {
            // The reply's housesInfo object becomes the held house before it is shared.
            house = JsonUtil.node2pojo(root.findValue("housesInfo"), House.class);
            // AppHolder is shared app state, so this replaces the default home for every reader;
            // the copies below keep its community object in step with the same house.
            AppHolder.getInstance().setHouse(house);
            AppHolder.getInstance().getCommunity().setId(house.getCommunityId());
            AppHolder.getInstance().getCommunity().setCommunityName(house.getCommunityName());
            AppHolder.getInstance().getCommunity().setHousesBindId(house.getId());
            AppHolder.getInstance().getCommunity().setProprietorId(house.getProprietorId());
            AppHolder.getInstance().getCommunity().setProprietorName(house.getProprietorName());
            AppHolder.getInstance().getCommunity().setAddressId(house.getAddressId());
            AppHolder.getInstance().getCommunity().setBuilding(house.getBuilding());
            AppHolder.getInstance().getCommunity().setUnit(house.getUnit());
            AppHolder.getInstance().getCommunity().setRoom(house.getRoom());
        }
        if (requestFlag == 2) {
            List<House> list = JsonUtil.node2pojoList(root.findValue("housesList"), House.class);
            // Rooms go after those already held, so reloading without clearing repeats them.
            if (list != null)
                houses.addAll(list);
        }
    }


}
