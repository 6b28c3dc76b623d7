// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (push service; not served here).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Base for services that receive push messages. The push service starts the service with
 * "com.google.firebase.MESSAGING_EVENT" and the message's data as the intent's extras; each start
 * turns those extras into a RemoteMessage, calls onMessageReceived on the main thread and then
 * stops that start.
 */
public class FirebaseMessagingService extends Service {

    /**
     * Called for each message delivered to this device.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /**
     * Called when the device's push token has been made or changed. This stand-in makes the
     * token once per process (FirebaseInstanceId) and never changes it, so it does not call this.
     */
    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            // Runs on the main thread here, whereas Firebase calls onMessageReceived on a
            // background thread.
            onMessageReceived(new RemoteMessage(extras));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
