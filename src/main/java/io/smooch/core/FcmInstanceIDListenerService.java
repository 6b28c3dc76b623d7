/*
 * Receives Firebase instance-ID token refreshes, logs the new token and, when Smooch settings
 * exist with cloud-messaging auto-registration on, posts the token to Smooch through a handler.
 */
package io.smooch.core;

import android.os.Handler;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import io.smooch.core.utils.f;

public class FcmInstanceIDListenerService extends FirebaseInstanceIdService {

    private final String logTag = "InstanceIDService";
    /**
     * Created with the service, so it is tied to the looper of the thread that builds the service,
     * and the posted registration runs there.
     */
    private final Handler handler = new Handler();

    public FcmInstanceIDListenerService() {
    }

    @Override
    public void onTokenRefresh() {
        final String token = FirebaseInstanceId.getInstance().getToken();
        final Settings settings = Smooch.getSettings();
        Log.d(logTag, "Refreshed token: " + token);

        // A null settings object skips registration; the token is forwarded only when
        // auto-registration is on and the check on the project id also returns false.
        if (settings != null && settings.isFirebaseCloudMessagingAutoRegistrationEnabled() && !f.a(Smooch.getFirebaseCloudMessagingProjectId())) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Smooch.setFirebaseCloudMessagingToken(token);
                }
            });
        }
    }
}
