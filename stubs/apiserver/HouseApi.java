/*
 * Part of the replacement for the app's API server: the calls for the member's bound rooms.
 */
package apiserver;

import java.util.Map;

class HouseApi {

    static void register(Map<String, Handler> h) {
    }
}
