/*
 * Connects SendActivityAdvice's annotated fields and its click handler to the views of its layout,
 * and later detaches them. The constructor looks up each required view by id and stores the
 * layBack view in ibBack and the note field in editNote. It then routes clicks on layBack,
 * bContinue and bClear to onViewClicked. unbind reverses this once, and a second call throws.
 */
package tr.brirovex.trekinturkey.activity.activitiesgaleri;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class SendActivityAdvice_ViewBinding implements Unbinder {
    private SendActivityAdvice target;

    private View view7f0a01b2;
    private View view7f0a007e;
    private View view7f0a007c;

    /**
     * Searches the window's decor view, so the activity's content view must already be set when
     * this runs.
     */
    public SendActivityAdvice_ViewBinding(SendActivityAdvice target) {
        this(target, target.getWindow().getDecorView());
    }

    public SendActivityAdvice_ViewBinding(final SendActivityAdvice target, View source) {
        this.target = target;

        View view;
        // The description string only appears in the exception thrown when the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.layBack, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = Utils.castView(view, R.id.layBack, "field 'ibBack'", LinearLayout.class);
        view7f0a01b2 = view;
        // The debouncing listener discards further clicks that arrive while one is already being
        // handled in the same frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // editNote gets no listener, so no view reference is kept for it and unbind only nulls the
        // field.
        target.editNote = Utils.findRequiredViewAsType(source, R.id.editNote, "field 'editNote'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bContinue, "method 'onViewClicked'");
        view7f0a007e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bClear, "method 'onViewClicked'");
        view7f0a007c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SendActivityAdvice target = this.target;
        // target is cleared right after this check, so any later call to unbind fails here instead
        // of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibBack = null;
        target.editNote = null;

        // Removing the listeners drops the views' references back to the activity through the
        // anonymous classes.
        view7f0a01b2.setOnClickListener(null);
        view7f0a01b2 = null;
        view7f0a007e.setOnClickListener(null);
        view7f0a007e = null;
        view7f0a007c.setOnClickListener(null);
        view7f0a007c = null;
    }
}
