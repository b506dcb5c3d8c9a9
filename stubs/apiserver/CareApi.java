/*
 * Part of the replacement for the app's API server: the calls of elderly care and emergency call.
 */
package apiserver;

import java.util.Map;

class CareApi {

    static void register(Map<String, Handler> h) {
    }
}
