/*
 * Part of the replacement for the app's API server: the calls of shops and nearby services.
 * Shops (table companys) belong to one community and one shop kind (the "CMP" kinds), with
 * pictures in companyPics; nearby companies (aroundCompanys) belong to a community and a category
 * (aroundCompanyCategories). Favourites (collects) are shared with the products: collectingType
 * "1" a shop (companyId), "2" a product (productId).
 */
package apiserver;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ShopApi {

    static void register(Map<String, Handler> h) {
        // An empty kind or community means all of them.
        h.put("pm.ppt.companys.list", (r, reply) -> {
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode c : r.db.rows("companys")) {
                if ((r.param("companyKindId").isEmpty() || r.param("companyKindId").equals(c.path("companyKindId").asText()))
                        && (r.param("communityId").isEmpty() || r.param("communityId").equals(c.path("communityId").asText()))) {
                    rows.add(c);
                }
            }
            reply.set("companysList", copies(r.page(rows)));
        });
        h.put("pm.ppt.companys.cmptlist", (r, reply) ->
                reply.set("cmptCompanyList", copies(r.page(r.db.where("companys", "communityId", r.param("communityId"))))));
        h.put("pm.ppt.companys.get", (r, reply) -> {
            ObjectNode company = r.db.get("companys", "id", r.require("id", "商家不存在"), "商家不存在").deepCopy();
            company.put("isCollect", collect(r.db, r.param("memberId"), "1", company.path("id").asText()) == null ? "0" : "1");
            reply.set("companyInfo", company);
            reply.set("companyPicList", copies(CoreApi.list(r.db.where("companyPics", "companyId", company.path("id").asText()))));
        });
        h.put("pm.ppt.aroundCompany.list", (r, reply) -> {
            String communityId = r.require("communityId", "请选择社区");
            ArrayNode categories = r.db.array();
            for (ObjectNode category : r.db.rows("aroundCompanyCategories")) {
                ArrayNode companies = r.db.array();
                for (ObjectNode c : r.db.where("aroundCompanys", "categoryId", category.path("id").asText())) {
                    if (communityId.equals(c.path("communityId").asText())) {
                        companies.add(c.deepCopy());
                    }
                }
                if (companies.size() > 0) {
                    ObjectNode row = category.deepCopy();
                    row.set("aroundCompanyList", companies);
                    categories.add(row);
                }
            }
            reply.set("aroundCompanyCategoryList", categories);
        });
        h.put("pm.ppt.collect.addOrDelCollect", ShopApi::addOrDelCollect);
    }

    /** typeStatus "1" adds the member's favourite (once), "0" removes it. */
    private static void addOrDelCollect(Request r, ObjectNode reply) throws ApiException {
        String memberId = r.require("memberId", "请先登录");
        String type = r.param("collectingType");
        String target = r.require("1".equals(type) ? "companyId" : "productId", "收藏对象不存在");
        ObjectNode row = collect(r.db, memberId, type, target);
        if ("1".equals(r.param("typeStatus"))) {
            if (row == null) {
                row = r.db.object();
                row.put("memberId", memberId);
                row.put("collectingType", type);
                row.put("companyId", r.param("companyId"));
                row.put("productId", r.param("productId"));
                row.put("createTime", r.db.now());
                r.db.insert("collects", "id", row);
            }
        } else if (row != null) {
            r.db.delete("collects", "id", row.path("id").asText());
        }
    }

    /** The member's favourite of a shop ("1", by companyId) or a product ("2", by productId), or null. */
    static ObjectNode collect(Db db, String memberId, String collectingType, String id) {
        for (ObjectNode row : db.where("collects", "memberId", memberId)) {
            if (collectingType.equals(row.path("collectingType").asText())
                    && id.equals(row.path("1".equals(collectingType) ? "companyId" : "productId").asText())) {
                return row;
            }
        }
        return null;
    }

    /** Copies, so that the reply's picture URLs don't change the stored rows. */
    private static ArrayNode copies(ArrayNode rows) {
        return rows.deepCopy();
    }
}
