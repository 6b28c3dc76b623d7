/*
 * Binds SendHelpRequest's back row and note field, and routes clicks on the back row and the
 * continue button to onViewClicked(). The two clicked views are kept in fields so that unbind()
 * can remove their listeners after clearing the target's fields.
 */
package tr.brirovex.trekinturkey.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class SendHelpRequest_ViewBinding implements Unbinder {
  private SendHelpRequest target;

  private View layBackView;

  private View bContinueView;

  public SendHelpRequest_ViewBinding(SendHelpRequest target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendHelpRequest_ViewBinding(final SendHelpRequest target, View source) {
    this.target = target;

    View view;
    // layBack serves both as the ibBack field and as a click source, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.layBack, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.layBack, "field 'ibBack'", LinearLayout.class);
    layBackView = view;
    // The listener passes a click on to onViewClicked() unless it follows another click too
    // closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editNote = Utils.findRequiredViewAsType(source, R.id.editNote, "field 'editNote'", EditText.class);
    // The continue button gets no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.bContinue, "method 'onViewClicked'");
    bContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendHelpRequest target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.editNote = null;

    layBackView.setOnClickListener(null);
    layBackView = null;
    bContinueView.setOnClickListener(null);
    bContinueView = null;
  }
}
