// Stand-in for Firebase Instance ID's FirebaseInstanceId (push service; not served here).
package com.google.firebase.iid;

import java.util.UUID;

/**
 * Holds this device's push token. The token is made on the device the first time it is asked for
 * and kept for the life of the process; FirebaseMessaging hands out the same one.
 */
public class FirebaseInstanceId {

    private static FirebaseInstanceId sInstance;

    private final String mToken;

    private FirebaseInstanceId() {
        // A random UUID per process, unlike Firebase, whose server-issued token lasts across
        // restarts.
        mToken = UUID.randomUUID().toString();
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseInstanceId();
        }
        return sInstance;
    }

    public String getToken() {
        return mToken;
    }
}
