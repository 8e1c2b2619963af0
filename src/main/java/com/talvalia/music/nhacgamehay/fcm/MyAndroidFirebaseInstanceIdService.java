/*
 * When Firebase reports a refreshed registration token, reads it, logs it and posts it as a single
 * form field named Token to a fixed registration endpoint.
 */
package com.talvalia.music.nhacgamehay.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MyAndroidFirebaseInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        //Get hold of the registration token
        String token = FirebaseInstanceId.getInstance().getToken();

        //Log the token
        Log.d("MyAndroidFCMIIDService", "Refreshed token: " + token);

        //Send the token to server
        sendTokenToServer(token);
    }

    private void sendTokenToServer(String token) {
        //Post the token to server
        OkHttpClient client = new OkHttpClient();
        // The form holds only the token; no device or app fields go with it.
        FormBody requestBody = new FormBody.Builder()
                .add("Token", token)
                .build();
        Request request = new Request.Builder()
                .url("http://fcm.push-host.example/fcm/register.php")
                .post(requestBody)
                .build();
        try {
            // execute runs synchronously on the calling thread, and the reply is closed at once
            // without its status or body being read. Only an IOException is caught, and it is
            // printed.
            client.newCall(request).execute().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
