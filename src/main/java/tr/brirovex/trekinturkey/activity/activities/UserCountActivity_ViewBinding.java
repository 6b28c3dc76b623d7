/*
 * Fills twenty-one view fields of a UserCountActivity from its layout and clears them again. The
 * constructor resolves each id under the source view and casts the view to the field's declared
 * type. Any missing id or wrong view class throws immediately, so the activity never runs with a
 * partly bound screen. unbind nulls every field and then refuses any further call. No click
 * handlers are attached here, so the activity must wire its own listeners after binding.
 */
package tr.brirovex.trekinturkey.activity.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.extras.MyTextView;

public class UserCountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it doubles as the flag that detects a repeated
   * unbind.
   */
  private UserCountActivity target;

  @UiThread
  public UserCountActivity_ViewBinding(UserCountActivity target) {
    // Uses the decor view so that views anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCountActivity_ViewBinding(UserCountActivity target, View source) {
    this.target = target;

    // Fields are assigned in this order, and the first id that cannot be found stops binding with
    // an exception.
    target.layBack = Utils.findRequiredViewAsType(source, R.id.layBack, "field 'layBack'", LinearLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", Spinner.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editTc = Utils.findRequiredViewAsType(source, R.id.editTc, "field 'editTc'", EditText.class);
    // The layout id etPhone differs from the field name editPhone, so a layout change must keep
    // this id and not the field name.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'editPhone'", EditText.class);
    target.spinner3 = Utils.findRequiredViewAsType(source, R.id.spinner3, "field 'spinner3'", Spinner.class);
    target.editName1 = Utils.findRequiredViewAsType(source, R.id.editName1, "field 'editName1'", EditText.class);
    target.layData2 = Utils.findRequiredViewAsType(source, R.id.layData2, "field 'layData2'", LinearLayout.class);
    target.editNote = Utils.findRequiredViewAsType(source, R.id.editNote, "field 'editNote'", EditText.class);
    target.layDevam = Utils.findRequiredViewAsType(source, R.id.layDevam, "field 'layDevam'", LinearLayout.class);
    target.editTc1 = Utils.findRequiredViewAsType(source, R.id.editTc1, "field 'editTc1'", EditText.class);
    // As above, the field editPhone1 is bound from the id etPhone1.
    target.editPhone1 = Utils.findRequiredViewAsType(source, R.id.etPhone1, "field 'editPhone1'", EditText.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", Button.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", ImageView.class);
    target.info1 = Utils.findRequiredViewAsType(source, R.id.info1, "field 'info1'", ImageView.class);
    target.layData = Utils.findRequiredViewAsType(source, R.id.layData, "field 'layData'", LinearLayout.class);
    target.layData1 = Utils.findRequiredViewAsType(source, R.id.layData1, "field 'layData1'", LinearLayout.class);
    // The cast requires the layout to declare this view as MyTextView; a plain TextView there
    // fails with a class mismatch message.
    target.tvCountInfo = Utils.findRequiredViewAsType(source, R.id.tvCountInfo, "field 'tvCountInfo'", MyTextView.class);
    target.tvCountInfo1 = Utils.findRequiredViewAsType(source, R.id.tvCountInfo1, "field 'tvCountInfo1'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCountActivity target = this.target;
    // Throws on a second call because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after its layout is gone.
    target.layBack = null;
    target.spinner = null;
    target.spinner2 = null;
    target.editName = null;
    target.editTc = null;
    target.editPhone = null;
    target.spinner3 = null;
    target.editName1 = null;
    target.layData2 = null;
    target.editNote = null;
    target.layDevam = null;
    target.editTc1 = null;
    target.editPhone1 = null;
    target.button = null;
    target.button1 = null;
    target.info = null;
    target.info1 = null;
    target.layData = null;
    target.layData1 = null;
    target.tvCountInfo = null;
    target.tvCountInfo1 = null;
  }
}
