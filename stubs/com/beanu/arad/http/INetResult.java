/*
 * Replacement for the Arad framework's request callback (com.beanu.arad.http.INetResult).
 */
package com.beanu.arad.http;

public interface INetResult {

    void onRequestSuccess(int requestCode);

    void onRequestFaild(String errorNo, String errorMessage);
}
