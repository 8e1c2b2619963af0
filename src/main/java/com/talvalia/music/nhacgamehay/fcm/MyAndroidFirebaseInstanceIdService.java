package com.talvalia.music.nhacgamehay.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.io.IOException;

import okhttp3.o;
import okhttp3.u;
import okhttp3.x;

/**
 * Each refreshed Firebase token is posted to the registration endpoint.
 */
public class MyAndroidFirebaseInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        //Get hold of the registration token
        String token = FirebaseInstanceId.getInstance().c();

        //Log the token
        Log.d("MyAndroidFCMIIDService", "Refreshed token: " + token);

        //Send the token to server
        sendTokenToServer(token);
    }

    /**
     * The single form field is "Token"; a null token is passed on as is.
     */
    private void sendTokenToServer(String token) {
        //Post the token to server
        u client = new u();
        o requestBody = new o.a_2()
                .a("Token", token)
                .a();
        x request = new x.a_2()
                .a("http://fcm.push-host.example/fcm/register.php")
                .a(requestBody)
                .a();
        try {
            // This runs synchronously on the calling thread, and a failure is only printed.
            client.a(request).a();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
