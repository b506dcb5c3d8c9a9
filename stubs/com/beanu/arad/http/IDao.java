/*
 * Replacement for the Arad framework's data access base (com.beanu.arad.http.IDao): posts a form
 * off the main thread with HttpURLConnection, reads the JSON reply with Jackson and, on the main
 * thread, hands it to the DAO and then reports to the screen. A reply whose respCode is not "0",
 * or a failed connection, reaches the screen's onRequestFaild.
 */
package com.beanu.arad.http;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class IDao {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final INetResult result;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public IDao(INetResult result) {
        this.result = result;
    }

    public abstract void onRequestSuccess(JsonNode result, int requestCode) throws IOException;

    public Map<String, String> mapToRP(Map<String, String> params) {
        return new HashMap<>(params);
    }

    public void postRequest(final String url, final Map<String, String> params, final int requestCode) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final JsonNode reply;
                try {
                    reply = MAPPER.readTree(post(url, params));
                } catch (IOException e) {
                    fail("-1", "网络连接失败");
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!"0".equals(reply.path("respCode").asText())) {
                            result.onRequestFaild(reply.path("respCode").asText(), reply.path("respMsg").asText());
                            return;
                        }
                        try {
                            onRequestSuccess(reply, requestCode);
                        } catch (IOException e) {
                            result.onRequestFaild("-2", "数据解析失败");
                            return;
                        }
                        result.onRequestSuccess(requestCode);
                    }
                });
            }
        });
    }

    private void fail(final String errorNo, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                result.onRequestFaild(errorNo, message);
            }
        });
    }

    private static String post(String url, Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
