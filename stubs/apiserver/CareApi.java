/*
 * Part of the replacement for the app's API server: the calls of elderly care and emergency call.
 * Care articles (endowmentArticles, articleType "0" home care, "1" health); elders' health files
 * (oldPeople, signed in by name and password, registered on first sign-in) with their records
 * (healthArchives); a member's emergency contacts (emgcContacts) and the calls made (emergencyCalls).
 */
package apiserver;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

class CareApi {

    static void register(Map<String, Handler> h) {
        h.put("pm.ppt.endowmentArticle.queryArticleList", (r, reply) -> {
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode article : r.db.where("endowmentArticles", "articleType", r.param("articleType"))) {
                ObjectNode copy = article.deepCopy();
                copy.remove("content");
                rows.add(copy);
            }
            reply.set("endowmentArticleList", r.page(rows));
        });
        h.put("pm.ppt.endowmentArticle.queryArticleInfo", (r, reply) -> reply.set("articleInfo",
                r.db.get("endowmentArticles", "id", r.param("articleId"), "文章不存在")));
        h.put("pm.ppt.oldPeople.registe", CareApi::signIn);
        h.put("pm.ppt.oldPeople.modifyInfor", CareApi::modifyInfor);
        h.put("pm.ppt.oldPeople.modifyPassword", (r, reply) -> {
            ObjectNode old = oldPeople(r, "oldpeopleId");
            if (!old.path("password").asText().equals(r.param("oldPassword"))) {
                throw new ApiException("原密码错误");
            }
            old.put("password", r.require("password", "新密码不能为空"));
        });
        h.put("pm.ppt.healthArchives.queryHealthArchives", CareApi::queryHealth);
        h.put("pm.ppt.healthArchives.addHealthArchives", CareApi::addHealth);
        h.put("pm.ppt.emergencyCallHistory.queryContacts", (r, reply) -> {
            List<ObjectNode> contacts = contacts(r);
            reply.put("status", contacts.isEmpty() ? "0" : "1");
            reply.set("emergencyCallList", CoreApi.list(contacts));
        });
        h.put("pm.ppt.emergencyCallHistory.addEmergencyCallHistory", CareApi::call);
        h.put("pm.ppt.emgcContacts.addContacts", CareApi::addContacts);
    }

    /** Signs the elder in by name; a name not known yet is registered with the password given. */
    private static void signIn(Request r, ObjectNode reply) throws ApiException {
        String name = r.require("name", "请输入老人姓名");
        String password = r.require("password", "请输入密码");
        ObjectNode old = r.db.find("oldPeople", "name", name);
        if (old == null) {
            old = r.db.object();
            old.put("name", name);
            old.put("password", password);
            for (String field : new String[]{"age", "bodyWeight", "height", "mobile", "address",
                    "medicalHistory", "surgicalHistory", "taboos"}) {
                old.put(field, "");
            }
            old.put("hasAllergies", "0");
            old.put("isSelfcare", "1");
            r.db.insert("oldPeople", "id", old);
        } else if (!old.path("password").asText().equals(password)) {
            throw new ApiException("密码错误");
        }
        ObjectNode info = old.deepCopy();
        info.remove("password");
        reply.set("oldPeopleInfo", info);
    }

    private static void modifyInfor(Request r, ObjectNode reply) throws ApiException {
        ObjectNode old = oldPeople(r, "oldpeopleId");
        for (String field : new String[]{"address", "mobile", "age", "bodyWeight", "height", "hasAllergies",
                "medicalHistory", "surgicalHistory", "isSelfcare", "taboos"}) {
            old.put(field, r.param(field));
        }
    }

    /**
     * The elder's records, newest first: time "0", "1", "2" for today, yesterday, the day before;
     * otherwise those from startTime to endTime (milliseconds, either may be empty). None is an error.
     */
    private static void queryHealth(Request r, ObjectNode reply) throws ApiException {
        String id = oldPeople(r, "oldPeopleId").path("id").asText();
        long from = number(r.param("startTime"), Long.MIN_VALUE);
        long to = number(r.param("endTime"), Long.MAX_VALUE);
        if (r.param("time").matches("[012]")) {
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            day.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(r.param("time")));
            from = day.getTimeInMillis();
            day.add(Calendar.DAY_OF_MONTH, 1);
            to = day.getTimeInMillis() - 1;
        }
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode health : r.db.where("healthArchives", "oldPeopleId", id)) {
            long time = number(health.path("createTime").asText(), 0);
            if (time >= from && time <= to) {
                rows.add(health);
            }
        }
        if (rows.isEmpty()) {
            throw new ApiException("暂无体征数据");
        }
        rows.sort((a, b) -> Long.compare(number(b.path("createTime").asText(), 0), number(a.path("createTime").asText(), 0)));
        reply.set("healthArchives", CoreApi.list(rows));
    }

    private static void addHealth(Request r, ObjectNode reply) throws ApiException {
        String id = oldPeople(r, "oldPeopleId").path("id").asText();
        ObjectNode health = r.db.object();
        health.put("oldPeopleId", id);
        boolean any = false;
        for (String field : new String[]{"heightPressure", "lowPressure", "heartRate", "bloodSugar"}) {
            health.put(field, r.param(field).trim());
            any |= !r.param(field).trim().isEmpty();
        }
        if (!any) {
            throw new ApiException("请填写体征数据");
        }
        health.put("createTime", r.db.now());
        r.db.insert("healthArchives", "id", health);
    }

    /** Records a call for help from the member's room to the member's contacts. */
    private static void call(Request r, ObjectNode reply) throws ApiException {
        List<ObjectNode> contacts = contacts(r);
        if (contacts.isEmpty()) {
            throw new ApiException("请设置紧急联系人");
        }
        ObjectNode call = r.db.object();
        call.put("memberId", r.param("memberId"));
        for (String field : new String[]{"communityId", "proprietorId", "addressId", "building", "unit", "room"}) {
            call.put(field, r.param(field));
        }
        call.set("contacts", CoreApi.list(contacts));
        call.put("createTime", r.db.now());
        r.db.insert("emergencyCalls", "id", call);
    }

    /** Replaces the member's contacts by those of the two given that have a mobile. */
    private static void addContacts(Request r, ObjectNode reply) throws ApiException {
        String memberId = member(r);
        List<ObjectNode> contacts = new ArrayList<>();
        for (String n : new String[]{"1", "2"}) {
            if (!r.param("contactsMobile" + n).trim().isEmpty()) {
                ObjectNode contact = r.db.object();
                contact.put("memberId", memberId);
                contact.put("sort", n);
                contact.put("contactsName", r.param("contactsName" + n).trim());
                contact.put("contactsMobile", r.param("contactsMobile" + n).trim());
                contacts.add(contact);
            }
        }
        if (contacts.isEmpty()) {
            throw new ApiException("请填写紧急联系人手机号");
        }
        r.db.delete("emgcContacts", "memberId", memberId);
        for (ObjectNode contact : contacts) {
            r.db.insert("emgcContacts", "id", contact);
        }
    }

    /** The member's contacts in their order (contact 1 first). */
    private static List<ObjectNode> contacts(Request r) throws ApiException {
        List<ObjectNode> contacts = r.db.where("emgcContacts", "memberId", member(r));
        contacts.sort((a, b) -> a.path("sort").asText().compareTo(b.path("sort").asText()));
        return contacts;
    }

    private static String member(Request r) throws ApiException {
        return r.db.get("members", "memberId", r.require("memberId", "请先登录"), "用户不存在").path("memberId").asText();
    }

    private static ObjectNode oldPeople(Request r, String idField) throws ApiException {
        return r.db.get("oldPeople", "id", r.param(idField), "请先登录健康档案");
    }

    private static long number(String text, long otherwise) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
