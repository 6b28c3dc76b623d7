// Stand-in for the Smooch SDK's Smooch (hosted chat service; not served here).
package io.smooch.core;

/**
 * Keeps the settings Smooch was started with and the push token registered with it.
 * Before init(Settings) there are no settings.
 */
public final class Smooch {

    private static volatile Settings sSettings;
    private static volatile String sFirebaseCloudMessagingToken;

    private Smooch() {
    }

    public static void init(Settings settings) {
        sSettings = settings;
    }

    public static Settings getSettings() {
        return sSettings;
    }

    /**
     * The Firebase project id from the settings, or null before init(Settings).
     */
    public static String getFirebaseCloudMessagingProjectId() {
        Settings settings = sSettings;
        return settings != null ? settings.getFirebaseCloudMessagingProjectId() : null;
    }

    public static void setFirebaseCloudMessagingToken(String token) {
        // Only kept in memory here; the SDK also registers the token with Smooch's service.
        sFirebaseCloudMessagingToken = token;
    }

    public static String getFirebaseCloudMessagingToken() {
        return sFirebaseCloudMessagingToken;
    }
}
