/*
 * Part of the replacement for the app's API server: one call's form fields and the server's data.
 */
package apiserver;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.Map;

public class Request {

    public final Db db;
    private final Map<String, String> params;

    Request(Db db, Map<String, String> params) {
        this.db = db;
        this.params = params;
    }

    /** The field's value, "" when it was not sent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** The field's value; an empty one gives an error reply with the message. */
    public String require(String name, String message) throws ApiException {
        String value = param(name).trim();
        if (value.isEmpty()) {
            throw new ApiException(message);
        }
        return value;
    }

    /** The page of rows that currentPage (from 1) and rowCountPerPage ask for. */
    public ArrayNode page(List<ObjectNode> rows) {
        int page = Math.max(1, number("currentPage", 1));
        int size = Math.max(1, number("rowCountPerPage", 20));
        ArrayNode out = db.array();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private int number(String name, int otherwise) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
