/*
 * Part of the replacement for the app's API server: one API method.
 */
package apiserver;

import com.fasterxml.jackson.databind.node.ObjectNode;

public interface Handler {
    /** Fills the reply's data fields; throws ApiException for an error reply. */
    void handle(Request request, ObjectNode reply) throws ApiException;
}
