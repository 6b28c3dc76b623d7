/*
 * Binds ChatActivity's rvFriends field and sends clicks on the ibList view to onViewClicked
 * through Butterknife's DebouncingOnClickListener. unbind clears both the field and the listener.
 */
package tr.brirovex.trekinturkey.activity.friends;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * ibList has no field in the activity, so this reference is the only handle unbind has to detach
   * its listener.
   */
  private View view7f0a0166;

  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rvFriends, "field 'rvFriends'", RecyclerView.class);
    // The message names only the method, because ibList is bound for its click alone.
    view = Utils.findRequiredView(source, R.id.ibList, "method 'onViewClicked'");
    view7f0a0166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFriends = null;

    view7f0a0166.setOnClickListener(null);
    view7f0a0166 = null;
  }
}
