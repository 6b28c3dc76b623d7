/*
 * Shared base for the app's screens. Subclasses supply a layout id and their set-up code. In
 * return they get typed access to App and its preferences helper, helpers for dialogs and
 * fragments, and an action-bar up button that acts as Back. getApp casts getApplication, so the
 * application class must be App.
 */
package tr.brirovex.trekinturkey.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.helper.PreferencesHelper;

/**
 * Base of the app's screens. onCreate sets the layout from getLayoutId, binds the @BindView fields,
 * then calls initScreen and bindEvents in that order, so both can use the bound views.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind; binding against an empty window would
        // fail for every required view.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initScreen();
        bindEvents();
    }

    /**
     * Resource id of the layout that onCreate passes to setContentView.
     */
    public abstract int getLayoutId();

    /**
     * Runs on every onCreate, so it runs again when the activity is recreated, for example after a
     * rotation.
     */
    public abstract void initScreen();

    /**
     * Listener set-up that does not belong in initScreen. Empty by default.
     */
    public void bindEvents() {
    }

    public App getApp() {
        // Throws ClassCastException if the application object is not an App.
        return (App) getApplication();
    }

    /**
     * The application's single preferences helper.
     */
    public PreferencesHelper getPreferences() {
        return getApp().getPreferencesHelper();
    }

    /**
     * Returns the activity itself; inside anonymous callbacks, where this means the callback, it
     * still gives the activity as a Context.
     */
    public Context getContext() {
        return this;
    }

    /**
     * A dialog that is already added is not shown a second time.
     */
    public void showDialog(DialogFragment dialogFragment) {
        if (!dialogFragment.isAdded()) {
            // show uses the fragment's current tag as the transaction tag.
            dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
        }
    }

    /**
     * Puts the fragment into the container; with addToBackStack, Back returns to the one before.
     */
    public void replaceFragment(int containerResId, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction()
                .replace(containerResId, fragment);
        if (addToBackStack) {
            // The back-stack entry has no name, so it can only be popped in order, not found by
            // name.
            transaction.addToBackStack(null);
        }
        // commit applies the change later on the main thread; committing after the activity has
        // saved its state throws.
        transaction.commit();
    }

    /**
     * Shows or hides the action bar's up button, which then acts as Back.
     */
    public void setVisibilityHomeButton(boolean visible) {
        // getSupportActionBar returns null when the theme has no action bar, so call this only on
        // screens that have one.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(visible);
        actionBar.setHomeButtonEnabled(visible);
    }

    /**
     * Dark status bar icons, for a light status bar background (API 23 and later).
     */
    public void setStatusBarToLight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button goes through onBackPressed, so it closes the screen or pops the fragment
        // back stack just as Back does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
