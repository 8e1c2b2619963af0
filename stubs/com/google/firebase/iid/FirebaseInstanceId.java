// Stand-in for Firebase's FirebaseInstanceId, which no registry here serves: it gives this
// install's token, made once at random and kept for the life of the process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /**
     * Never null, unlike Firebase's getToken.
     */
    public String getToken() {
        return token;
    }
}
