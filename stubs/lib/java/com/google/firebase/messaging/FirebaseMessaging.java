// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (push service; not served here).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Entry point for the device's push registration.
 */
public class FirebaseMessaging {

    private static FirebaseMessaging sInstance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseMessaging();
        }
        return sInstance;
    }

    /**
     * Returns a task completed with this device's push token, the same one as
     * FirebaseInstanceId.getInstance().getToken(). Listeners added without an executor run on the
     * main thread.
     */
    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        // Completes at once here; Firebase's task completes later, after a server round trip, and
        // can fail.
        source.setResult(FirebaseInstanceId.getInstance().getToken());
        return source.getTask();
    }
}
