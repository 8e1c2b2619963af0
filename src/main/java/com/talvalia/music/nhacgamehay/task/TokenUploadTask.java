/*
 * Runs in the background to wait for the Firebase registration token. It then posts the token, the
 * device's ANDROID_ID and fixed app fields as a URL-encoded form to the URL given as the first
 * execute argument. doInBackground does the waiting and posting off the main thread. onPostExecute
 * hands its null result to handleResult, which does nothing here and can be overridden.
 */
package com.talvalia.music.nhacgamehay.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TokenUploadTask extends AsyncTask<String, Void, Void> {
    /**
     * Used only for its content resolver when reading ANDROID_ID.
     */
    Activity activity;

    public TokenUploadTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(String... params) {
        return fetchToken(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        handleResult(aVoid);
    }

    protected Void fetchToken(String... params) {
        // Poll until Firebase has issued a token
        String token = FirebaseInstanceId.getInstance().getToken();
        // Retries immediately with no pause, keeping this worker thread busy until a token exists.
        while (token == null) {
            token = FirebaseInstanceId.getInstance().getToken();
        }
        Log.d("TOKEN", "==>" + token);
        // params[0] must exist, so calling execute with no arguments throws
        // ArrayIndexOutOfBoundsException here.
        sendToken(token, params[0]);
        return null;
    }

    protected void handleResult(Void result) {
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    private void sendToken(String token, String pushUrl) {
        String device = this.getDeviceId(activity);
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(pushUrl);

        try {
            // The capacity of 2 is only an initial size, and the list grows to hold all five
            // pairs.
            List parameters = new ArrayList<>(2);
            parameters.add(new BasicNameValuePair("device", device));
            parameters.add(new BasicNameValuePair("Token", token));
            parameters.add(new BasicNameValuePair("AppID", "20"));
            parameters.add(new BasicNameValuePair("Topic", "video_nhac_edm"));
            parameters.add(new BasicNameValuePair("app_name", "VIDEO NHAC EDM"));

            // The five pairs become an application/x-www-form-urlencoded request body.
            httpPost.setEntity(new UrlEncodedFormEntity(parameters));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            Log.d("APPLOG", "post token: " + httpResponse.toString());
        } catch (IOException e) {
        } finally {
            // Shutting down the connection manager in finally closes its connections whether the
            // post succeeds or throws.
            httpClient.getConnectionManager().shutdown();
        }
    }

    public String getDeviceId(Activity activity) {
        // ANDROID_ID comes from Settings.Secure and identifies the device for this post.
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
