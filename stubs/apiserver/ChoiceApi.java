/*
 * Part of the replacement for the app's API server: the calls of selected products, orders, favourites.
 * Products (table products) are sold for money (sellType "0", sellingPrice) or for points ("1",
 * requiredPoint); sellState "0" not yet on sale, "1" on sale, "2" ended; pictures in
 * productPics. Orders (orders) go through orderState "0" unpaid, "1" paid (to be delivered),
 * "2" delivered, "3" received (to be evaluated), "4" evaluated; the app's obtainType n lists the
 * state n + 1. A points order is paid with the member's points when it is made. Evaluations
 * (evaluations) show under their product. Receiving addresses in receiveAddresses; the member's
 * product favourites are the collects rows of collectingType "2" (added by ShopApi).
 */
package apiserver;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class ChoiceApi {

    static void register(Map<String, Handler> h) {
        h.put("pm.ppt.product.list", (r, reply) -> reply.set("productsList", r.page(r.db.rows("products")).deepCopy()));
        h.put("pm.ppt.product.get", (r, reply) -> {
            ObjectNode product = product(r.db, r.require("id", "商品不存在")).deepCopy();
            product.put("isCollect", ShopApi.collect(r.db, r.param("memberId"), "2", product.path("id").asText()) == null ? "0" : "1");
            reply.set("productInfo", product);
            reply.set("productPicList", CoreApi.list(r.db.where("productPics", "productId", product.path("id").asText())).deepCopy());
        });
        h.put("pm.ppt.evaluation.list", (r, reply) ->
                reply.set("evaluationList", r.page(r.db.where("evaluations", "productId", r.param("productId"))).deepCopy()));
        h.put("pm.ppt.collect.queryCollectList", (r, reply) -> {
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode c : r.db.where("collects", "memberId", r.require("memberId", "请先登录"))) {
                ObjectNode product = r.db.find("products", "id", c.path("productId").asText());
                if ("2".equals(c.path("collectingType").asText()) && product != null) {
                    ObjectNode row = product.deepCopy();
                    row.remove("id");
                    row.put("productId", product.path("id").asText());
                    rows.add(row);
                }
            }
            reply.set("collectList", r.page(rows));
        });
        h.put("pm.ppt.order.generateOrder", ChoiceApi::generateOrder);
        h.put("pm.ppt.order.list", (r, reply) -> {
            String state;
            try {
                state = String.valueOf(Integer.parseInt(r.param("obtainType")) + 1);
            } catch (NumberFormatException e) {
                throw new ApiException("订单类型错误");
            }
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode o : r.db.where("orders", "memberId", r.require("memberId", "请先登录"))) {
                if (state.equals(o.path("orderState").asText())) {
                    rows.add(o);
                }
            }
            reply.set("orderList", r.page(rows).deepCopy());
        });
        h.put("pm.ppt.order.receive", (r, reply) -> order(r, "2").put("orderState", "3"));
        h.put("pm.ppt.order.delete", (r, reply) -> r.db.delete("orders", "id", order(r, "4").path("id").asText()));
        h.put("pm.ppt.order.afterOrderPay", (r, reply) -> {
            ObjectNode order = order(r, "0");
            if ("1".equals(r.param("payStatus"))) {
                order.put("orderState", "1");
                order.put("payType", r.param("payType"));
                sold(r.db, order);
            }
        });
        h.put("pm.ppt.orderEvaluation.evaluate", ChoiceApi::evaluate);
        h.put("pm.ppt.receiveAddress.list", (r, reply) ->
                reply.set("receiveAddressList", r.page(r.db.where("receiveAddresses", "memberId", r.require("memberId", "请先登录")))));
        h.put("pm.ppt.receiveAddress.add", (r, reply) -> {
            String memberId = r.require("memberId", "请先登录");
            ObjectNode address = r.db.object();
            address.put("memberId", memberId);
            for (String field : new String[]{"longitude", "latitude", "provinceName", "cityName", "areaName", "streetName", "zip"}) {
                address.put(field, r.param(field));
            }
            address.put("customize", r.require("customize", "请填写详细地址"));
            address.put("receiveName", r.require("receiveName", "请填写收货人姓名"));
            address.put("mobile", r.require("mobile", "请填写收货人联系电话"));
            // The member's first address is the default one.
            address.put("isDefault", r.db.where("receiveAddresses", "memberId", memberId).isEmpty() ? "1" : "0");
            r.db.insert("receiveAddresses", "id", address);
        });
        h.put("pm.ppt.receiveAddress.setdefault", (r, reply) -> {
            ObjectNode address = address(r);
            for (ObjectNode a : r.db.where("receiveAddresses", "memberId", address.path("memberId").asText())) {
                a.put("isDefault", a == address ? "1" : "0");
            }
        });
        h.put("pm.ppt.receiveAddress.delete", (r, reply) -> {
            ObjectNode address = address(r);
            r.db.delete("receiveAddresses", "id", address.path("id").asText());
            // Another address takes the place of a deleted default one.
            List<ObjectNode> rest = r.db.where("receiveAddresses", "memberId", address.path("memberId").asText());
            if ("1".equals(address.path("isDefault").asText()) && !rest.isEmpty()) {
                rest.get(0).put("isDefault", "1");
            }
        });
    }

    private static ObjectNode product(Db db, String id) throws ApiException {
        return db.get("products", "id", id, "商品不存在");
    }

    /** The order named by orderId, which must be in the given state. */
    private static ObjectNode order(Request r, String state) throws ApiException {
        ObjectNode order = r.db.get("orders", "id", r.require("orderId", "订单不存在"), "订单不存在");
        if (!state.equals(order.path("orderState").asText())) {
            throw new ApiException("订单状态已变更，请刷新");
        }
        return order;
    }

    private static ObjectNode address(Request r) throws ApiException {
        return r.db.get("receiveAddresses", "id", r.require("receiveAddressId", "地址不存在"), "地址不存在");
    }

    private static void sold(Db db, ObjectNode order) {
        ObjectNode product = db.find("products", "id", order.path("productId").asText());
        if (product != null) {
            product.put("salesVolume", String.valueOf(Integer.parseInt(product.path("salesVolume").asText("0"))
                    + Integer.parseInt(order.path("nums").asText())));
        }
    }

    /** Makes the order at the product's price; a points order is paid from the member's points at once. */
    private static void generateOrder(Request r, ObjectNode reply) throws ApiException {
        ObjectNode member = r.db.get("members", "memberId", r.require("memberId", "请先登录"), "用户不存在");
        ObjectNode product = product(r.db, r.require("productId", "商品不存在"));
        if (!"1".equals(product.path("sellState").asText())) {
            throw new ApiException("该商品当前不可购买");
        }
        int nums;
        try {
            nums = Integer.parseInt(r.param("productNum"));
        } catch (NumberFormatException e) {
            nums = 0;
        }
        if (nums < 1) {
            throw new ApiException("请选择购买数量");
        }
        ObjectNode address = r.db.find("receiveAddresses", "id", r.require("addressId", "请选择收货地址"));
        if (address == null || !address.path("memberId").asText().equals(member.path("memberId").asText())) {
            throw new ApiException("请选择收货地址");
        }
        ObjectNode order = r.db.object();
        String id = r.db.newId();
        String now = r.db.now();
        order.put("id", id);
        order.put("orderNum", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(Long.parseLong(now))) + id);
        order.put("memberId", member.path("memberId").asText());
        for (String field : new String[]{"productName", "listPicUrl", "sellType", "sellingPrice", "originalPrice"}) {
            order.put(field, product.path(field).asText());
        }
        order.put("productId", product.path("id").asText());
        order.put("nums", String.valueOf(nums));
        order.put("addressId", address.path("id").asText());
        order.put("address", address.path("provinceName").asText() + address.path("cityName").asText()
                + address.path("areaName").asText() + address.path("streetName").asText() + address.path("customize").asText());
        order.put("receiverName", address.path("receiveName").asText());
        order.put("receiverMobile", address.path("mobile").asText());
        order.put("createTime", now);
        String total;
        if ("0".equals(product.path("sellType").asText())) {
            total = new BigDecimal(product.path("sellingPrice").asText()).multiply(new BigDecimal(nums)).toString();
            order.put("totalCost", total);
            order.put("pointsDeductions", "0");
            order.put("orderState", "0");
            order.put("payType", "");
        } else {
            int points = Integer.parseInt(product.path("requiredPoint").asText()) * nums;
            int have = Integer.parseInt(member.path("point").asText("0"));
            if (have < points) {
                throw new ApiException("积分不足");
            }
            member.put("point", String.valueOf(have - points));
            ObjectNode detail = r.db.object();
            detail.put("memberId", member.path("memberId").asText());
            detail.put("pointType", "1");
            detail.put("point", String.valueOf(points));
            detail.put("createTime", now);
            r.db.insert("pointDetails", "id", detail);
            total = String.valueOf(points);
            order.put("totalCost", "0");
            order.put("pointsDeductions", total);
            order.put("orderState", "1");
            order.put("payType", "4");
            sold(r.db, order);
        }
        r.db.insert("orders", "id", order);
        reply.put("orderId", id);
        reply.put("totalPrice", total);
    }

    /** The member's evaluation of a received order; it then shows under the product. */
    private static void evaluate(Request r, ObjectNode reply) throws ApiException {
        ObjectNode order = order(r, "3");
        ObjectNode member = r.db.get("members", "memberId", r.require("memberId", "请先登录"), "用户不存在");
        String content = r.require("content", "请填写评价内容");
        String level = "0".equals(r.param("level")) ? "0" : "1";
        ArrayNode pictures = r.db.array();
        for (String name : new String[]{"evaluationPicStr1", "evaluationPicStr2", "evaluationPicStr3"}) {
            // "original URL,compressed URL", as the app's picture upload gave them
            String[] urls = r.param(name).split(",");
            if (urls.length == 2) {
                ObjectNode picture = pictures.addObject();
                picture.put("originalImg", path(urls[0]));
                picture.put("zipImg", path(urls[1]));
            }
        }
        order.put("orderState", "4");
        order.put("level", level);
        order.put("content", content);
        order.set("evaluationPicList", pictures);
        ObjectNode evaluation = r.db.object();
        evaluation.put("productId", order.path("productId").asText());
        evaluation.put("orderId", order.path("id").asText());
        evaluation.put("memberId", member.path("memberId").asText());
        evaluation.put("userName", member.path("nickName").asText());
        evaluation.put("level", level);
        evaluation.put("content", content);
        evaluation.put("createTime", r.db.now());
        evaluation.set("evaluationPicSubList", pictures.deepCopy());
        r.db.insert("evaluations", "id", evaluation);
    }

    /** A picture URL as the server keeps it ("/yfpm/files/..."). */
    private static String path(String url) {
        int at = url.indexOf("/yfpm/files/");
        return at < 0 ? url : url.substring(at);
    }
}
