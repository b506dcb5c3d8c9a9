/*
 * Part of the replacement for the app's API server: the calls of selected products, orders, favourites.
 */
package apiserver;

import java.util.Map;

class ChoiceApi {

    static void register(Map<String, Handler> h) {
    }
}
