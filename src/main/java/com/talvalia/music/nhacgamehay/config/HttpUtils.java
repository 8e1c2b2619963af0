/*
 * Sends GET requests through one shared static AsyncHttpClient, logging each URL first, and
 * results reach callers only through their response handler.
 */
package com.talvalia.music.nhacgamehay.config;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

public final class HttpUtils {
    private static AsyncHttpClient client = new AsyncHttpClient();
    public static void get(String url, AsyncHttpResponseHandler responseHandler) {
        Log.e("APPLOG", url);
        client.get(url, responseHandler);
    }
}
