/*
 * Replacement for the Arad framework's JSON helper: turns Jackson nodes into the app's models.
 */
package com.beanu.arad.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class JsonUtil {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /** A missing node gives null. */
    public static <T> T node2pojo(JsonNode node, Class<T> type) throws IOException {
        if (node == null || node.isNull()) {
            return null;
        }
        return MAPPER.treeToValue(node, type);
    }

    /** A missing node gives null; an array gives one model per element. */
    public static <T> List<T> node2pojoList(JsonNode node, Class<T> type) throws IOException {
        if (node == null || !node.isArray()) {
            return null;
        }
        List<T> list = new ArrayList<>();
        for (JsonNode item : node) {
            list.add(MAPPER.treeToValue(item, type));
        }
        return list;
    }
}
