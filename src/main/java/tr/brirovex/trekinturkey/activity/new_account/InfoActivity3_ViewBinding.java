/*
 * Connects InfoActivity3's annotated view fields to views in its layout, then clears them again.
 * The one-argument constructor searches the activity's window decor view, while the second
 * constructor takes any root view. unbind may run only once.
 */
package tr.brirovex.trekinturkey.activity.new_account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class InfoActivity3_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a second call detects that.
   */
  private InfoActivity3 target;

  public InfoActivity3_ViewBinding(InfoActivity3 target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfoActivity3_ViewBinding(InfoActivity3 target, View source) {
    this.target = target;

    // Each lookup finds a view by id and casts it to the field's type. If the id is missing or the
    // type is wrong, ButterKnife throws, and the error message names the quoted field.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etSurname = Utils.findRequiredViewAsType(source, R.id.etSurname, "field 'etSurname'", EditText.class);
    // The layout id mInfo fills the field editInfo, not a field of the same name.
    target.editInfo = Utils.findRequiredViewAsType(source, R.id.mInfo, "field 'editInfo'", EditText.class);
    target.etFacebook = Utils.findRequiredViewAsType(source, R.id.etFacebook, "field 'etFacebook'", EditText.class);
    target.etTwitter = Utils.findRequiredViewAsType(source, R.id.etTwitter, "field 'etTwitter'", EditText.class);
    target.etLinked = Utils.findRequiredViewAsType(source, R.id.etLinked, "field 'etLinked'", EditText.class);
    target.etins = Utils.findRequiredViewAsType(source, R.id.etins, "field 'etins'", EditText.class);
    target.bContinue = Utils.findRequiredViewAsType(source, R.id.bContinue, "field 'bContinue'", Button.class);
  }

  @Override
  public void unbind() {
    InfoActivity3 target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the bindings are
    // released.
    target.mImage = null;
    target.etName = null;
    target.etSurname = null;
    target.editInfo = null;
    target.etFacebook = null;
    target.etTwitter = null;
    target.etLinked = null;
    target.etins = null;
    target.bContinue = null;
  }
}
