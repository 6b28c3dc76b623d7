/*
 * Reads the app's versionName from the PackageManager, and returns "" when it is missing or cannot
 * be read.
 */
package tr.brirovex.trekinturkey.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version, as the server's update check receives it.
 */
public class Version {

    /**
     * The manifest's versionName, or "" if the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks for the basic package info only, which includes versionName.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // The manifest can leave versionName unset, which gives null here, and null is turned
            // into "".
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.L("Version name not found: " + e.getMessage());
            return "";
        }
    }
}
