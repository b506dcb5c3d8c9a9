/*
 * Part of the replacement for the app's API server: the calls of visitor passes and parking.
 */
package apiserver;

import java.util.Map;

class VisitApi {

    static void register(Map<String, Handler> h) {
    }
}
