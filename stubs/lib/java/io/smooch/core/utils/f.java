// Stand-in for the Smooch SDK's string helper io.smooch.core.utils.f (hosted chat service; not served here).
package io.smooch.core.utils;

/**
 * Keeps the SDK's short class and method names, because FcmInstanceIDListenerService calls it so.
 */
public final class f {

    private f() {
    }

    /**
     * True when the text is null or empty.
     */
    public static boolean a(String text) {
        return text == null || text.isEmpty();
    }
}
