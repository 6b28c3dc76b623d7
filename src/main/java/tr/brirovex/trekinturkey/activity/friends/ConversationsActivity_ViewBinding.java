/*
 * Sets the six view fields of ConversationsActivity from its layout and nulls them in unbind. No
 * click listeners are set here, because the activity sets its own on bSend and layBack in
 * bindEvents, which initScreen calls.
 */
package tr.brirovex.trekinturkey.activity.friends;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class ConversationsActivity_ViewBinding implements Unbinder {
  private ConversationsActivity target;

  public ConversationsActivity_ViewBinding(ConversationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConversationsActivity_ViewBinding(ConversationsActivity target, View source) {
    this.target = target;

    // Each lookup fails fast, naming the field, when the id is missing from the layout or the view
    // found is of another type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.rvConversations = Utils.findRequiredViewAsType(source, R.id.rvConversations, "field 'rvConversations'", RecyclerView.class);
    target.bSend = Utils.findRequiredViewAsType(source, R.id.bSend, "field 'bSend'", ImageView.class);
    target.layBack = Utils.findRequiredViewAsType(source, R.id.layBack, "field 'layBack'", LinearLayout.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
  }

  @Override
  public void unbind() {
    ConversationsActivity target = this.target;
    // target is cleared by the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are nulled here. The listeners the activity set on bSend and
    // layBack stay on those views.
    target.ivAvatar = null;
    target.tvName = null;
    target.rvConversations = null;
    target.bSend = null;
    target.layBack = null;
    target.etMessage = null;
  }
}
