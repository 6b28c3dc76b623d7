// Stand-in for Firebase Instance ID's FirebaseInstanceIdService (push service; not served here).
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base for services told that the device token was refreshed. Each start of the service (the
 * push service starts it with "com.google.firebase.INSTANCE_ID_EVENT") calls onTokenRefresh() on
 * the main thread and then stops that start.
 */
public class FirebaseInstanceIdService extends Service {

    /**
     * Called when the token has been made or changed. Read the token with
     * FirebaseInstanceId.getInstance().getToken().
     */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
