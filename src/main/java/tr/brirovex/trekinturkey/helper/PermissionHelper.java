/*
 * Wraps the runtime-permission calls for location: isLocationPermissionsGranted asks ContextCompat
 * about each location permission, and requestLocationPermissions asks for both at once under the
 * request code the activity must match.
 */
package tr.brirovex.trekinturkey.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks and requests. The answer to requestLocationPermissions arrives in the
 * activity's onRequestPermissionsResult with REQUEST_LOCATION_PERMISSIONS.
 */
public class PermissionHelper {
    public static final int REQUEST_LOCATION_PERMISSIONS = 132;

    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * True when precise or approximate location may be read.
     */
    public static boolean isLocationPermissionsGranted(Activity activity) {
        // Stops at the first granted permission, so access to approximate location alone counts as
        // granted.
        for (String permission : LOCATION_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public static void requestLocationPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, REQUEST_LOCATION_PERMISSIONS);
    }
}
