// Stand-in for the Smooch SDK's Settings (hosted chat service; not served here).
package io.smooch.core;

/**
 * The options Smooch is started with: whether the device's push token is registered with Smooch
 * on its own (on unless turned off), and the Firebase project that Smooch sends pushes through.
 */
public class Settings {

    /**
     * The SDK's Settings is built with an app id; this stub has none.
     */
    private boolean mFirebaseCloudMessagingAutoRegistrationEnabled = true;
    private String mFirebaseCloudMessagingProjectId;

    public boolean isFirebaseCloudMessagingAutoRegistrationEnabled() {
        return mFirebaseCloudMessagingAutoRegistrationEnabled;
    }

    public void setFirebaseCloudMessagingAutoRegistrationEnabled(boolean enabled) {
        mFirebaseCloudMessagingAutoRegistrationEnabled = enabled;
    }

    public String getFirebaseCloudMessagingProjectId() {
        return mFirebaseCloudMessagingProjectId;
    }

    public void setFirebaseCloudMessagingProjectId(String projectId) {
        mFirebaseCloudMessagingProjectId = projectId;
    }
}
