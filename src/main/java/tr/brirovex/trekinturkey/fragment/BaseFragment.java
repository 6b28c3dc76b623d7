/*
 * Base class for the app's fragments. A subclass returns its layout from getLayoutId, and
 * onCreateView then inflates it, binds ButterKnife fields, creates a PreferencesHelper and the
 * progress dialog, and finally calls the initScreen hook. With the default -1 none of this setup
 * runs, and the preferences, dialog and unbinder stay null. onDestroyView releases the bindings.
 */
package tr.brirovex.trekinturkey.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.activity.BaseActivity;
import tr.brirovex.trekinturkey.dialog.ProgressDialog;
import tr.brirovex.trekinturkey.helper.PreferencesHelper;

public class BaseFragment extends Fragment {

    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;
    private PreferencesHelper mPreferencesHelper;
    /**
     * The host activity is cast to BaseActivity, so hosting a subclass in any other activity
     * throws ClassCastException.
     */
    private BaseActivity mActivity;

    public Context mContext;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final int layoutId = getLayoutId();
        mContext = getContext();
        mActivity = (BaseActivity) getActivity();

        // -1 is the "no layout" sentinel returned by the default getLayoutId.
        if (layoutId != -1) {
            View rootView = inflater.inflate(layoutId, container, false);
            mUnbinder = ButterKnife.bind(this, rootView);
            mPreferencesHelper = new PreferencesHelper(mContext);
            initProgressDialog();
            // Called last so that subclasses can use bound views, preferences and the dialog in
            // it.
            initScreen();
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when no layout was inflated, so there is nothing to unbind.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public void initScreen() {
    }

    public void initProgressDialog() {
        mProgressDialog = ProgressDialog.instance();
        mProgressDialog.setCancelable(false);
    }

    public int getLayoutId() {
        return -1;
    }

    /**
     * Returns null while the fragment is not attached, so callers must check for it.
     */
    public App getApp() {
        if (isAdded()) {
            return (App) getActivity().getApplication();
        }
        return null;
    }

    public void replaceFragment(int containerResId, Fragment fragment) {
        if (isAdded()) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(containerResId, fragment)
                    .commit();
        }
    }

    public void showDialog(DialogFragment dialogFragment) {
        // Uses the host's fragment manager captured in onCreateView, so it needs onCreateView to
        // have run first.
        dialogFragment.show(mActivity.getSupportFragmentManager(), dialogFragment.getTag());
    }

    public PreferencesHelper getPreferences() {
        return mPreferencesHelper;
    }

    public Unbinder getUnbinder() {
        return mUnbinder;
    }

    public void showProgressDialog() {
        // The isAdded check keeps a second call from showing the same dialog instance twice.
        if (mProgressDialog != null && !mProgressDialog.isAdded()) {
            showDialog(mProgressDialog);
        }
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
