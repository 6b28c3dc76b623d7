// Stand-in for Firebase Cloud Messaging's RemoteMessage (push service; not served here).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A data message as the push service delivers it: a set of string key/value pairs. The push
 * service hands them over as the extras of the intent that starts a FirebaseMessagingService;
 * new RemoteMessage(bundle) builds the message from such extras (only String values are kept).
 */
public class RemoteMessage {

    private final Map<String, String> mData;

    public RemoteMessage(Bundle bundle) {
        Map<String, String> data = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                String value = bundle.getString(key);
                // Every string extra is kept here; Firebase's getData() leaves out its own keys,
                // such as those starting with google.
                if (value != null) {
                    data.put(key, value);
                }
            }
        }
        mData = Collections.unmodifiableMap(data);
    }

    public Map<String, String> getData() {
        return mData;
    }
}
