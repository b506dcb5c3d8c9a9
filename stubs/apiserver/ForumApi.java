/*
 * Part of the replacement for the app's API server: the calls of community forum.
 */
package apiserver;

import java.util.Map;

class ForumApi {

    static void register(Map<String, Handler> h) {
    }
}
