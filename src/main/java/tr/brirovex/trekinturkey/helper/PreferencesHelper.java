/*
 * Maps app state onto SharedPreferences keys. The user is spread over one string key per field,
 * all under one prefix: getUser rebuilds a User from those keys, saveUser writes them in one
 * batch, and removeUser deletes them by prefix. The first-run flag and badge count sit under keys
 * outside that prefix. Writes use apply, which changes what this SharedPreferences returns at once
 * and writes to disk in the background, so a read right after a save already sees the new values.
 */
package tr.brirovex.trekinturkey.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

import tr.brirovex.trekinturkey.manager.api.model.User;

/**
 * What the app keeps between runs, in one private SharedPreferences file: the signed-in user
 * (field by field), the language, the first-run flag and the notification badge count.
 */
public class PreferencesHelper {
    /**
     * Changing this name would start from an empty file, losing the stored user, flag and count.
     */
    private static final String PREFERENCES_NAME = "trekinturkey_preferences";

    private static final String KEY_FIRST_TIME = "first_time";
    private static final String KEY_BADGE_COUNT = "badge_count";

    /**
     * "1" asks the server for Turkish text, "2" for English.
     */
    private static final String LANGUAGE_TURKISH = "1";
    private static final String LANGUAGE_ENGLISH = "2";

    /**
     * Every user key starts with this prefix; the id key also marks that a user is stored.
     */
    private static final String KEY_USER = "user.";
    private static final String KEY_USER_ID = KEY_USER + "id";

    private final SharedPreferences mPreferences;

    public PreferencesHelper(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored user, or null when nobody is signed in. Each call builds a new User, so a change
     * to it is kept only through saveUser.
     */
    public User getUser() {
        // Only the id key is checked; any other field that is missing reads as null.
        if (!mPreferences.contains(KEY_USER_ID)) {
            return null;
        }
        User user = new User();
        user.setId(readUser("id"));
        user.setName(readUser("name"));
        user.setSurname(readUser("surname"));
        user.setEmail(readUser("email"));
        user.setPhoto(readUser("photo"));
        user.setMobile(readUser("mobile"));
        user.setCity(readUser("city"));
        user.setCountry(readUser("country"));
        user.setGender(readUser("gender"));
        user.setDateofbirth(readUser("dateofbirth"));
        user.setMarried(readUser("married"));
        user.setEducation(readUser("education"));
        user.setSchool(readUser("school"));
        user.setInfo(readUser("info"));
        user.setUserStation(readUser("user_station"));
        user.setFacebook(readUser("facebook"));
        user.setTwitter(readUser("twitter"));
        user.setLinked(readUser("linked"));
        user.setInstagram(readUser("instagram"));
        user.setUser_social(readUser("user_social"));
        return user;
    }

    /**
     * Replaces the stored user. A null value reads back as null, except a null id, which is kept
     * as "" because the id key is what marks a stored user.
     */
    public void saveUser(User user) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(KEY_USER_ID, user.getId() == null ? "" : user.getId());
        // putString with a null value removes the key, which is why such a field reads back as
        // null through readUser's default.
        editor.putString(KEY_USER + "name", user.getName());
        editor.putString(KEY_USER + "surname", user.getSurname());
        editor.putString(KEY_USER + "email", user.getEmail());
        editor.putString(KEY_USER + "photo", user.getPhoto());
        editor.putString(KEY_USER + "mobile", user.getMobile());
        editor.putString(KEY_USER + "city", user.getCity());
        editor.putString(KEY_USER + "country", user.getCountry());
        editor.putString(KEY_USER + "gender", user.getGender());
        editor.putString(KEY_USER + "dateofbirth", user.getDateofbirth());
        editor.putString(KEY_USER + "married", user.getMarried());
        editor.putString(KEY_USER + "education", user.getEducation());
        editor.putString(KEY_USER + "school", user.getSchool());
        editor.putString(KEY_USER + "info", user.getInfo());
        editor.putString(KEY_USER + "user_station", user.getUserStation());
        editor.putString(KEY_USER + "facebook", user.getFacebook());
        editor.putString(KEY_USER + "twitter", user.getTwitter());
        editor.putString(KEY_USER + "linked", user.getLinked());
        editor.putString(KEY_USER + "instagram", user.getInstagram());
        editor.putString(KEY_USER + "user_social", user.getUser_social());
        // A single apply for all fields, so every field changes together.
        editor.apply();
    }

    /**
     * Signs out: every user key goes, the language, first-run flag and badge count stay.
     */
    public void removeUser() {
        SharedPreferences.Editor editor = mPreferences.edit();
        // Keys are read from getAll and removed only through the editor; any key added later with
        // the "user." prefix would also be removed here.
        for (String key : mPreferences.getAll().keySet()) {
            if (key.startsWith(KEY_USER)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /**
     * The device's language: "1" on a Turkish device and "2" on any other (the choice
     * SplashActivity makes from the device language).
     */
    public String getLanguage() {
        // Nothing is stored: the device locale is read on every call, so a change of device
        // language shows on the next call.
        return "tr".equals(Locale.getDefault().getLanguage()) ? LANGUAGE_TURKISH : LANGUAGE_ENGLISH;
    }

    /**
     * True on the app's first run only: the first call records that the run has happened, so
     * every later call, in this run or another, gives false.
     */
    public boolean isFirstTime() {
        // Defaults to true when the key has never been written.
        boolean firstTime = mPreferences.getBoolean(KEY_FIRST_TIME, true);
        if (firstTime) {
            mPreferences.edit().putBoolean(KEY_FIRST_TIME, false).apply();
        }
        return firstTime;
    }

    /**
     * Unread notifications counted for the launcher badge; 0 when never saved.
     */
    public int getBadgeCount() {
        return mPreferences.getInt(KEY_BADGE_COUNT, 0);
    }

    public void saveBadgeCount(int badgeCount) {
        // Stored as given; the helper neither bounds nor checks the count.
        mPreferences.edit().putInt(KEY_BADGE_COUNT, badgeCount).apply();
    }

    private String readUser(String field) {
        // null is the default, so a field that was never saved, or was saved as null, reads as
        // null.
        return mPreferences.getString(KEY_USER + field, null);
    }
}
