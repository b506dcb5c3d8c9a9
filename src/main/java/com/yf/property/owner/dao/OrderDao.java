/*
 * Wraps the shop's order and delivery-address calls to the remote API. Each public method fills a
 * parameter map, signs it and posts it with a request flag, and onRequestSuccess reads the reply
 * back by that flag. Flag 0 (new order) stores orderId and totalPrice, flag 1 appends a page of
 * orders, and flag 2 appends delivery addresses. Flags 3 and 4 are used by the add, set-default,
 * delete, receive, pay and evaluate calls and store nothing here. The lists only grow, so a caller
 * reloading from page 1 must clear them first.
 */
package com.yf.property.owner.dao;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.Constant;
import com.yf.property.owner.ui.model.Order;
import com.yf.property.owner.ui.model.ReceiveAddress;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表、下单、收货地址
 */
public class OrderDao extends IDao {
    /**
     * Filled by the flag-0 reply to generateOrder. Both stay null until then and afterwards keep
     * the latest order's values.
     */
    String orderId, totalPrice;
    /**
     * Both lists are appended to page by page and handed out through the getters as the same
     * objects, so clearing a returned list clears the held one.
     */
    List<Order> orderList = new ArrayList<>();
    List<ReceiveAddress> receiveAddressList = new ArrayList<>();

    public OrderDao(INetResult result) {
        super(result);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public List<Order> getOrderList() {
        return orderList;
    }

    public List<ReceiveAddress> getReceiveAddressList() {
        return receiveAddressList;
    }

    /**
     * 生成订单
     *
     * @param productId    商品ID
     * @param productNum   商品数量
     * @param addressId    地址
     * @param sellType     商品类型
     * @param appTotalPoint 总积分
     * @param appTotalCost 总金额
     */
    public void generateOrder(String productId, String productNum, String addressId, String sellType, String appTotalPoint, String appTotalCost) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.order.generateOrder");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");
        // The order is placed for whichever member the shared AppHolder holds at call time.
        params.put("memberId", AppHolder.getInstance().getMember().getMemberId());
        params.put("productId", productId);
        params.put("productNum", productNum);
        params.put("addressId", addressId);
        params.put("sellType", sellType);
        params.put("appTotalPoint", appTotalPoint);
        params.put("appTotalCost", appTotalCost);
        // Signing happens after every order field is put; a field added after this line would be
        // sent without being covered by the signature.
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        // Flag 0 tells onRequestSuccess to read orderId and totalPrice from the reply.
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 0);

    }

    /**
     * 订单列表
     *
     * @param obtainType  订单类型
     */
    public void requestOrderList(String obtainType, int currentPage) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.order.list");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");
        params.put("memberId", AppHolder.getInstance().getMember().getMemberId());
        params.put("obtainType", obtainType);
        // obtainType is passed through unchanged, and currentPage is turned into text, so page 2
        // is sent as "2".
        params.put("currentPage", currentPage + "");
        // Order pages hold 20 rows, unlike the 1000-row address pages below.
        params.put("rowCountPerPage", "20");
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        // Flag 1 routes the reply into orderList.
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 1);
    }

    /**
     * 地址列表
     */
    public void requestOrderAddress(int currentPage) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.receiveAddress.list");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");
        params.put("memberId", AppHolder.getInstance().getMember().getMemberId());
        params.put("currentPage", currentPage + "");
        // Asks for up to 1000 rows per page, so a member with no more than 1000 addresses gets
        // them all on the first page.
        params.put("rowCountPerPage", "1000");
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        // Flag 2 routes the reply into receiveAddressList.
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 2);
    }


    /**
     * 新增地址
     */
    public void addOrderAddress(String longitude, String latitude, String provinceName, String cityName,
                                String areaName, String streetName, String customize, String zip,
                                String mobile, String receiveName) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.receiveAddress.add");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");
        // All address fields are passed through as strings without checks, including the
        // coordinates.
        params.put("memberId", AppHolder.getInstance().getMember().getMemberId());
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("provinceName", provinceName);
        params.put("cityName", cityName);
        params.put("areaName", areaName);
        params.put("streetName", streetName);
        params.put("customize", customize);
        params.put("zip", zip);
        params.put("mobile", mobile);
        params.put("receiveName", receiveName);
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        // Flag 3 has no branch in onRequestSuccess, so the new address does not appear in
        // receiveAddressList until the list is requested again.
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 3);
    }

    /**
     * 设置默认地址
     */
    public void setDefaultAddress(String receiveAddressId) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.receiveAddress.setdefault");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");
        params.put("memberId", AppHolder.getInstance().getMember().getMemberId());
        params.put("receiveAddressId", receiveAddressId);
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        // Shares flag 3 with the other calls whose replies are not stored.
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 3);
    }

    /**
     * 删除地址
     */
    public void deleteOrderAddress(String receiveAddressId) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.receiveAddress.delete");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");
        // Unlike the other address calls, no member id is sent; the address is named by
        // receiveAddressId alone.
        params.put("receiveAddressId", receiveAddressId);
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        // Flag 4 also has no branch in onRequestSuccess, so a deleted address stays in
        // receiveAddressList until the caller removes or reloads it.
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 4);
    }

    /**
     * 确认收货
     */
    public void orderReceive(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.order.receive");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");
        // Only the order id is sent, with no member id attached.
        params.put("orderId", orderId);
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        // Receiving, deleting and paying all post with flag 3, so onRequestSuccess handles their
        // replies the same way and stores nothing.
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 3);
    }

    /**
     * 删除订单
     */
    public void orderDelete(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.order.delete");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");
        params.put("orderId", orderId);
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 3);
    }

    /**
     * Reports a payment result for an order by passing each payment field through unchanged as a
     * string, under the keys shown, including "dealSigunre". It posts with flag 3, so the reply
     * updates nothing here.
     */
    public void afterOrderPay(String orderId, String totalCost, String payStatus, String payType,
                              String dealId, String dealType, String dealFee, String dealState,
                              String dealSigunre, String bankcardNo, String bankcardName) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.order.afterOrderPay");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");
        params.put("orderId", orderId);
        params.put("totalCost", totalCost);
        params.put("payStatus", payStatus);
        params.put("payType", payType);
        params.put("dealId", dealId);
        params.put("dealType", dealType);
        params.put("dealFee", dealFee);
        params.put("dealState", dealState);
        params.put("dealSigunre", dealSigunre);
        params.put("bankcardNo", bankcardNo);
        params.put("bankcardName", bankcardName);
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 3);
    }

    /**
     * Sends a rating, text and three picture strings for an order, together with the current
     * member's id from AppHolder. It posts with flag 4, the same flag as deleteOrderAddress, so
     * onRequestSuccess cannot tell the two replies apart and stores nothing for either.
     */
    public void orderEvaluation(String orderId, String level, String content,
                                String evaluationPicStr1, String evaluationPicStr2, String evaluationPicStr3) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.orderEvaluation.evaluate");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");
        params.put("orderId", orderId);
        params.put("memberId", AppHolder.getInstance().getMember().getMemberId());
        params.put("level", level);
        params.put("content", content);
        params.put("evaluationPicStr1", evaluationPicStr1);
        params.put("evaluationPicStr2", evaluationPicStr2);
        params.put("evaluationPicStr3", evaluationPicStr3);
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 4);
    }

    @Override
    public void onRequestSuccess(JsonNode root, int requestFlag) throws IOException {
        // Flag 0 answers generateOrder; both values are read as text from the first place each
        // field name appears in the reply tree.
        if (requestFlag == 0) {
            orderId = root.findValue("orderId").asText();
            totalPrice = root.findValue("totalPrice").asText();

        }

        if (requestFlag == 1) {
            // A page of orders goes after those already held, so loading the next page extends the
            // list.
            List<Order> list = JsonUtil.node2pojoList(root.findValue("orderList"), Order.class);
            if (list != null)
                orderList.addAll(list);
        }
        if (requestFlag == 2) {
            // Addresses are appended too, so calling requestOrderAddress twice without clearing
            // lists each address twice.
            List<ReceiveAddress> list = JsonUtil.node2pojoList(root.findValue("receiveAddressList"), ReceiveAddress.class);
            if (list != null)
                receiveAddressList.addAll(list);
        }
    }

}
