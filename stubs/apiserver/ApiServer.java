/*
 * Replacement for the app's API server (the product's back end, which can't be had): a plain JDK
 * HTTP server that answers the app's form POSTs to /yfpm/api by their "method" field from data
 * held in memory (seeded from seed.json), and serves pictures under /yfpm/files/.
 * Replies are JSON: {"respCode":"0","respMsg":"成功", ...data} or {"respCode":"1","respMsg":error}.
 * Picture paths in replies ("/yfpm/files/...") are given as full URLs on the host the app called.
 * Run alone: java apiserver.ApiServer [port]
 */
package apiserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.Constant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ApiServer {

    public final Db db;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final HttpServer server;

    private ApiServer(int port) throws IOException {
        db = new Db();
        CoreApi.register(handlers);
        AccountApi.register(handlers);
        HouseApi.register(handlers);
        NoticeApi.register(handlers);
        RepairApi.register(handlers);
        VisitApi.register(handlers);
        ForumApi.register(handlers);
        ShopApi.register(handlers);
        ChoiceApi.register(handlers);
        ServiceApi.register(handlers);
        CareApi.register(handlers);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/yfpm/api", this::api);
        server.createContext("/yfpm/files/", this::file);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("API server on 127.0.0.1:" + server.port());
    }

    private synchronized void api(HttpExchange exchange) throws IOException {
        ObjectNode reply = db.object();
        reply.put("respCode", "0");
        reply.put("respMsg", "成功");
        try {
            Map<String, String> params = form(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8));
            Map<String, String> signed = new HashMap<>(params);
            String sign = signed.remove("sign");
            if (!AopUtils.sign(signed, Constant.SECRET).equals(sign)) {
                throw new ApiException("2", "签名错误");
            }
            Handler handler = handlers.get(params.get("method"));
            if (handler == null) {
                throw new ApiException("3", "未知的接口：" + params.get("method"));
            }
            handler.handle(new Request(db, params), reply);
        } catch (ApiException e) {
            reply.removeAll();
            reply.put("respCode", e.code);
            reply.put("respMsg", e.getMessage());
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        send(exchange, "application/json; charset=UTF-8",
                Db.MAPPER.writeValueAsBytes(withUrls(reply.deepCopy(), "http://" + host)));
    }

    private synchronized void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/yfpm/files/".length());
        byte[] bytes = db.files.get(name);
        if (bytes == null) {
            try (InputStream in = ApiServer.class.getResourceAsStream("files/" + name)) {
                bytes = in == null || name.contains("/") ? null : read(in);
            }
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        send(exchange, name.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
    }

    private static JsonNode withUrls(JsonNode node, String base) {
        if (node.isTextual() && node.asText().startsWith("/yfpm/files/")) {
            return new TextNode(base + node.asText());
        }
        if (node.isObject()) {
            for (Iterator<Map.Entry<String, JsonNode>> it = node.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> field = it.next();
                field.setValue(withUrls(field.getValue(), base));
            }
        }
        if (node.isArray()) {
            for (int i = 0; i < node.size(); i++) {
                ((ArrayNode) node).set(i, withUrls(node.get(i), base));
            }
        }
        return node;
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
