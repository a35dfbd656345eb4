package com.game.Util;

/**
 * Answer of an HTTP request of HttpUtil: the response body, or onError for an I/O error or a status
 * other than 200.
 */
public interface SdkHttpListener {
    void onResponse(String response);

    void onError();
}
