/*
 * Fills AccountInformationActivity's view fields by resource id and clears them again in unbind.
 * The constructor writes each field once. unbind nulls the same fields and drops the target, so a
 * second call throws. Several fields use ids with other names: bSave uses laySave, ibBack uses
 * layBack, and the et* fields use edit* ids. A layout change must keep these ids and view classes
 * in step with the fields.
 */
package tr.brirovex.trekinturkey.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.extras.MyTextView;

/**
 * Binds AccountInformationActivity's views by id. Each is required, so a missing or wrongly typed
 * view throws during binding.
 */
public class AccountInformationActivity_ViewBinding implements Unbinder {
    private AccountInformationActivity target;

    public AccountInformationActivity_ViewBinding(AccountInformationActivity target) {
        // The decor view is the top of the activity's window, so every id in its content layout
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public AccountInformationActivity_ViewBinding(AccountInformationActivity target, View source) {
        // Kept only so unbind knows whose fields to clear; null marks a binding that has already
        // been released.
        this.target = target;

        target.bChangePassword = Utils.findRequiredViewAsType(source, R.id.bChangePassword, "field 'bChangePassword'", Button.class);
        // The save control is the LinearLayout with id laySave, not a Button, so the click target
        // is the whole layout.
        target.bSave = Utils.findRequiredViewAsType(source, R.id.laySave, "field 'bSave'", LinearLayout.class);
        // Both gender controls are plain ImageViews, so they carry no checked state of their own.
        target.checkboxMan = Utils.findRequiredViewAsType(source, R.id.checkboxMan, "field 'checkboxMan'", ImageView.class);
        target.checkboxWoman = Utils.findRequiredViewAsType(source, R.id.checkboxWoman, "field 'checkboxWoman'", ImageView.class);
        target.editUserCode = Utils.findRequiredViewAsType(source, R.id.editUserCode, "field 'editUserCode'", EditText.class);
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.layBack, "field 'ibBack'", LinearLayout.class);
        target.etMail = Utils.findRequiredViewAsType(source, R.id.editMail, "field 'etMail'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'etName'", EditText.class);
        target.etSurname = Utils.findRequiredViewAsType(source, R.id.editSurname, "field 'etSurname'", EditText.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'etPhoneNumber'", EditText.class);
        target.flAvatarButton = Utils.findRequiredViewAsType(source, R.id.flAvatarButton, "field 'flAvatarButton'", FrameLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.editInfo = Utils.findRequiredViewAsType(source, R.id.editInfo, "field 'editInfo'", EditText.class);
        target.editFacebook = Utils.findRequiredViewAsType(source, R.id.editFacebook, "field 'editFacebook'", EditText.class);
        target.editTwitter = Utils.findRequiredViewAsType(source, R.id.editTwitter, "field 'editTwitter'", EditText.class);
        target.editLinked = Utils.findRequiredViewAsType(source, R.id.editLinked, "field 'editLinked'", EditText.class);
        target.editInstagram = Utils.findRequiredViewAsType(source, R.id.editInstagram, "field 'editInstagram'", EditText.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.txtBirday = Utils.findRequiredViewAsType(source, R.id.txtBirday, "field 'txtBirday'", TextView.class);
        target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
        // The layout must declare this view with the custom MyTextView class; a plain TextView
        // with the same id fails the type check.
        target.tvSelectStation = Utils.findRequiredViewAsType(source, R.id.tvSelectStation, "field 'tvSelectStation'", MyTextView.class);
    }

    @Override
    public void unbind() {
        AccountInformationActivity target = this.target;
        // Copying target into a local lets the guard run and the fields be cleared after
        // this.target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Same fields as the constructor, in the same order. A field added there needs a line
        // here, or it keeps its view after unbind.
        target.bChangePassword = null;
        target.bSave = null;
        target.checkboxMan = null;
        target.checkboxWoman = null;
        target.editUserCode = null;
        target.ibBack = null;
        target.etMail = null;
        target.etName = null;
        target.etSurname = null;
        target.etPhoneNumber = null;
        target.flAvatarButton = null;
        target.ivAvatar = null;
        target.editInfo = null;
        target.editFacebook = null;
        target.editTwitter = null;
        target.editLinked = null;
        target.editInstagram = null;
        target.tvStatus = null;
        target.txtBirday = null;
        target.imgInfo = null;
        target.tvSelectStation = null;
    }
}
