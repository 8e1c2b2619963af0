package com.talvalia.music.nhacgamehay.config;

import android.util.Log;

import com.loopj.android.http.a_2;
import com.loopj.android.http.c;

/**
 * All GETs go through one shared client, and each URL is logged before the request.
 */
public final class HttpUtils {
    private static a_2 client = new a_2();
    public static void get(String url, c responseHandler) {
        Log.e("APPLOG", url);
        client.a(url, responseHandler);
    }
}
