/*
 * Part of the replacement for the app's API server: the calls of shops and nearby services.
 */
package apiserver;

import java.util.Map;

class ShopApi {

    static void register(Map<String, Handler> h) {
    }
}
