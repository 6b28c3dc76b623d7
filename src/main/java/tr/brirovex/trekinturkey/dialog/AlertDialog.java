/*
 * Declares only the Callback interface for two-button answers; the class holds no state and builds
 * no dialog.
 */
package tr.brirovex.trekinturkey.dialog;

/**
 * Two-button alert contract. The screens use only its callback (ProfileSettingsActivity's language
 * change restarts the app on the positive answer).
 */
public class AlertDialog {

    public interface Callback {
        void onPositiveClick();

        void onNegativeClick();
    }
}
