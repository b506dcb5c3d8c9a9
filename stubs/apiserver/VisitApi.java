/*
 * Part of the replacement for the app's API server: the calls of visitor passes and parking.
 * A visit (table communityVisits) carries its pass code in qrImgUrl; queryQrImgInfo draws that
 * code as a QR image and serves it. A parking space (parkingSpaces) is put up for hire by a
 * record in parkingHireHistory; hireState 0 not for hire, 1 for hire, 2 hired out.
 */
package apiserver;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

class VisitApi {

    static void register(Map<String, Handler> h) {
        h.put("pm.ppt.communityVisit.queryCommunityVisitList", (r, reply) -> {
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode visit : r.db.where("communityVisits", "proprietorId", r.param("proprietorId"))) {
                rows.add(visitOut(r.db, visit));
            }
            reply.set("communityVisitList", r.page(rows));
        });
        h.put("pm.ppt.communityVisit.addCommunityVisit", VisitApi::addVisit);
        h.put("pm.ppt.communityVisit.queryQrImgInfo", VisitApi::qrImgInfo);
        h.put("pm.ppt.parkingSpaces.list", VisitApi::spaces);
        h.put("pm.ppt.parkingHireHistory.list", (r, reply) -> {
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode hire : r.db.where("parkingHireHistory", "communityId", r.param("communityId"))) {
                ObjectNode row = hire.deepCopy();
                row.put("communityName", communityName(r.db, hire.path("communityId").asText()));
                row.put("spacesNum", r.db.find("parkingSpaces", "id", hire.path("spacesId").asText()).path("spacesNum").asText());
                rows.add(row);
            }
            reply.set("parkingHireHistoryList", r.page(rows));
        });
        h.put("pm.ppt.parkingHireHistory.create", VisitApi::hire);
        h.put("pm.ppt.parkingHireHistory.updateState", VisitApi::updateState);
    }

    private static void addVisit(Request r, ObjectNode reply) throws ApiException {
        ObjectNode proprietor = r.db.get("proprietors", "id", r.require("proprietorId", "您还不是认证业主"), "您还不是认证业主");
        ObjectNode community = r.db.get("communities", "id", r.require("communityId", "请选择社区"), "社区不存在");
        if (!"1".equals(community.path("accessSystemUsed").asText())) {
            throw new ApiException("社区设备升级中");
        }
        ObjectNode visit = r.db.object();
        visit.put("communityId", community.path("id").asText());
        visit.put("proprietorId", proprietor.path("id").asText());
        visit.put("addressId", r.require("addressId", "请选择房屋"));
        visit.put("visitorName", r.require("visitorName", "请填写访客姓名"));
        visit.put("gender", "1".equals(r.param("gender")) ? "1" : "0");
        String peopleNum = r.require("peopleNum", "请填写访客人数");
        if (!peopleNum.matches("[1-9][0-9]*")) {
            throw new ApiException("访客人数有误");
        }
        visit.put("peopleNum", peopleNum);
        visit.put("droveVisit", "1".equals(r.param("droveVisit")) ? "1" : "0");
        visit.put("numberPlates", "1".equals(r.param("droveVisit")) ? r.require("numberPlates", "请填写车牌号") : r.param("numberPlates").trim());
        visit.put("arriveTime", millis(r.require("arriveTime", "请选择到访时间"), "到访时间有误"));
        visit.put("residenceTime", r.require("residenceTime", "请填写停留时间"));
        String id = r.db.newId();
        visit.put("id", id);
        visit.put("visitNum", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + id);
        visit.put("qrImgUrl", UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase(Locale.ROOT));
        r.db.insert("communityVisits", "id", visit);
    }

    /** Draws the pass code of a visit as a QR image and answers where it is served. */
    private static void qrImgInfo(Request r, ObjectNode reply) throws ApiException {
        ObjectNode visit = r.db.get("communityVisits", "qrImgUrl", r.require("qrImgUrl", "通行证不存在"), "通行证不存在");
        byte[] png;
        try {
            BitMatrix matrix = new QRCodeWriter().encode(visit.path("qrImgUrl").asText(), BarcodeFormat.QR_CODE,
                    300, 300, Collections.singletonMap(EncodeHintType.MARGIN, 2));
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            png = out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new ApiException("通行证生成失败");
        }
        ObjectNode info = r.db.object();
        info.put("imgUrl", r.db.putFile("visit_qr_" + visit.path("id").asText() + ".png", png));
        reply.set("QrImgInfo", info);
    }

    /** The proprietor's spaces, each with its latest hire (else the proprietor as contact). */
    private static void spaces(Request r, ObjectNode reply) {
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode space : r.db.where("parkingSpaces", "proprietorId", r.param("proprietorId"))) {
            ObjectNode row = space.deepCopy();
            row.put("communityName", communityName(r.db, space.path("communityId").asText()));
            ObjectNode hire = r.db.find("parkingHireHistory", "spacesId", space.path("id").asText());
            if (hire != null) {
                row.put("startTime", hire.path("startTime").asText());
                row.put("endTime", hire.path("endTime").asText());
                row.put("name", hire.path("name").asText());
                row.put("mobile", hire.path("mobile").asText());
            } else {
                ObjectNode proprietor = r.db.find("proprietors", "id", space.path("proprietorId").asText());
                row.put("name", proprietor.path("name").asText());
                row.put("mobile", proprietor.path("mobile").asText());
            }
            rows.add(row);
        }
        reply.set("parkingSpacesList", CoreApi.list(rows));
    }

    /** Puts the proprietor's space up for hire for the hours given. */
    private static void hire(Request r, ObjectNode reply) throws ApiException {
        ObjectNode space = r.db.get("parkingSpaces", "id", r.require("id", "车位不存在"), "车位不存在");
        if (!space.path("proprietorId").asText().equals(r.param("proprietorId"))) {
            throw new ApiException("车位不存在");
        }
        String start = millis(r.require("startTime", "请选择开始时间"), "开始时间有误");
        String end = millis(r.require("endTime", "请选择结束时间"), "结束时间有误");
        if (Long.parseLong(end) <= Long.parseLong(start)) {
            throw new ApiException("结束时间不能提前于开始时间");
        }
        ObjectNode hire = r.db.object();
        hire.put("spacesId", space.path("id").asText());
        hire.put("communityId", space.path("communityId").asText());
        hire.put("proprietorId", space.path("proprietorId").asText());
        hire.put("startTime", start);
        hire.put("endTime", end);
        hire.put("name", r.require("name", "请填写联系人"));
        hire.put("mobile", r.require("mobile", "请填写联系电话"));
        hire.put("hireState", "1");
        r.db.insert("parkingHireHistory", "id", hire);
        space.put("hireState", "1");
    }

    /**
     * The owner's answer about a space for hire or hired out: choice "0" (it is hired out) makes
     * it 2, choice "1" (withdrawn, not renewed) makes it 0; its latest hire follows.
     */
    private static void updateState(Request r, ObjectNode reply) throws ApiException {
        ObjectNode space = r.db.get("parkingSpaces", "id", r.require("id", "车位不存在"), "车位不存在");
        String state = "1".equals(r.param("choice")) ? "0" : "2";
        space.put("hireState", state);
        ObjectNode hire = r.db.find("parkingHireHistory", "spacesId", space.path("id").asText());
        if (hire != null) {
            hire.put("hireState", state);
        }
    }

    private static ObjectNode visitOut(Db db, ObjectNode visit) {
        ObjectNode row = visit.deepCopy();
        row.put("communityName", communityName(db, visit.path("communityId").asText()));
        return row;
    }

    private static String communityName(Db db, String communityId) {
        return db.find("communities", "id", communityId).path("communityName").asText();
    }

    /** "yyyy-MM-dd HH:mm:ss" as milliseconds. */
    private static String millis(String time, String message) throws ApiException {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime());
        } catch (ParseException e) {
            throw new ApiException(message);
        }
    }
}
