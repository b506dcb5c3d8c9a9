/*
 * Part of the replacement for the app's API server: the data, held in memory as tables of JSON
 * rows, seeded from seed.json, and the files (pictures) that the server serves.
 */
package apiserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Db {

    static final ObjectMapper MAPPER = new ObjectMapper();

    private final ObjectNode tables;
    final Map<String, byte[]> files = new HashMap<>();
    private long lastId;

    Db() throws IOException {
        try (InputStream in = Db.class.getResourceAsStream("seed.json")) {
            tables = (ObjectNode) MAPPER.readTree(in);
        }
        lastId = 1000;
    }

    public ObjectNode object() {
        return MAPPER.createObjectNode();
    }

    public ArrayNode array() {
        return MAPPER.createArrayNode();
    }

    /** All rows of a table, in order; an unknown table is empty. */
    public List<ObjectNode> rows(String table) {
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode row : table(table)) {
            rows.add((ObjectNode) row);
        }
        return rows;
    }

    /** Rows whose field holds the value. */
    public List<ObjectNode> where(String table, String field, String value) {
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode row : rows(table)) {
            if (value.equals(row.path(field).asText())) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first row whose field holds the value, or null. */
    public ObjectNode find(String table, String field, String value) {
        List<ObjectNode> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The first row whose field holds the value; none gives an error reply with the message. */
    public ObjectNode get(String table, String field, String value, String message) throws ApiException {
        ObjectNode row = find(table, field, value);
        if (row == null) {
            throw new ApiException(message);
        }
        return row;
    }

    /** Adds the row at the front of its table, giving it a new id under the id field if it has none. */
    public ObjectNode insert(String table, String idField, ObjectNode row) {
        if (!row.hasNonNull(idField)) {
            row.put(idField, newId());
        }
        table(table).insert(0, row);
        return row;
    }

    public boolean delete(String table, String field, String value) {
        boolean deleted = false;
        for (Iterator<JsonNode> it = table(table).iterator(); it.hasNext(); ) {
            if (value.equals(it.next().path(field).asText())) {
                it.remove();
                deleted = true;
            }
        }
        return deleted;
    }

    public synchronized String newId() {
        return String.valueOf(++lastId);
    }

    /** Milliseconds now, as the app's time fields hold them. */
    public String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** Keeps a file; the app fetches it at the path that this gives. */
    public String putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return "/yfpm/files/" + name;
    }

    private ArrayNode table(String name) {
        if (!tables.has(name)) {
            tables.putArray(name);
        }
        return (ArrayNode) tables.get(name);
    }
}
