/*
 * Part of the replacement for the app's API server: the calls of repairs and complaints.
 */
package apiserver;

import java.util.Map;

class RepairApi {

    static void register(Map<String, Handler> h) {
    }
}
