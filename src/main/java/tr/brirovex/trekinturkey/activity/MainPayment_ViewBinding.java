/*
 * Binds MainPayment's five views (back layout, pay button, title, amount text and amount entry)
 * into its fields by id and nulls them on unbind. The one-argument constructor searches the
 * window's decor view. unbind works once, and a second call throws because target is already null.
 */
package tr.brirovex.trekinturkey.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class MainPayment_ViewBinding implements Unbinder {
    private MainPayment target;

    public MainPayment_ViewBinding(MainPayment target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainPayment_ViewBinding(MainPayment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent from source or belongs to
        // another view class.
        target.layBack = Utils.findRequiredViewAsType(source, R.id.layBack, "field 'layBack'", LinearLayout.class);
        target.btnPay = Utils.findRequiredViewAsType(source, R.id.btnPay, "field 'btnPay'", Button.class);
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.editTotol = Utils.findRequiredViewAsType(source, R.id.editTotol, "field 'editTotol'", EditText.class);
    }

    @Override
    public void unbind() {
        MainPayment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layBack = null;
        target.btnPay = null;
        target.tvTitle1 = null;
        target.tvMoney = null;
        target.editTotol = null;
    }
}
