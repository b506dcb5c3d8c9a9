/*
 * Part of the replacement for the app's API server: the account calls: register, proprietor verification, passwords, personal centre, points.
 */
package apiserver;

import java.util.Map;

class AccountApi {

    static void register(Map<String, Handler> h) {
    }
}
