/*
 * Part of the replacement for the app's API server: the calls of booked services and project reviews.
 */
package apiserver;

import java.util.Map;

class ServiceApi {

    static void register(Map<String, Handler> h) {
    }
}
