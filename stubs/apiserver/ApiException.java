/*
 * Part of the replacement for the app's API server: an error reply (respCode, respMsg).
 */
package apiserver;

public class ApiException extends Exception {

    final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(String message) {
        this("1", message);
    }
}
