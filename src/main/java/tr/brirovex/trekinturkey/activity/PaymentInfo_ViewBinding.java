/*
 * Binds PaymentInfo's card form, checkbox and total text fields to their views. Clicks on
 * tvContractButton and bBuy both go to the single onViewClicked handler, which switches on the
 * view id. The clickable views are kept in fields, so unbind can remove their listeners as well as
 * null the bound fields.
 */
package tr.brirovex.trekinturkey.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.devmarvel.creditcardentry.library.CreditCardForm;

import tr.brirovex.trekinturkey.R;

public class PaymentInfo_ViewBinding implements Unbinder {
  private PaymentInfo target;

  private View view7f0a0343;

  private View view7f0a007a;

  @UiThread
  public PaymentInfo_ViewBinding(PaymentInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentInfo_ViewBinding(final PaymentInfo target, View source) {
    this.target = target;

    View view;
    target.creditCardForm = Utils.findRequiredViewAsType(source, R.id.creditCardForm, "field 'creditCardForm'", CreditCardForm.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvContractButton, "method 'onViewClicked'");
    view7f0a0343 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bBuy, "method 'onViewClicked'");
    view7f0a007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creditCardForm = null;
    target.checkbox = null;
    target.tvTotal = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity after unbind.
    view7f0a0343.setOnClickListener(null);
    view7f0a0343 = null;
    view7f0a007a.setOnClickListener(null);
    view7f0a007a = null;
  }
}
