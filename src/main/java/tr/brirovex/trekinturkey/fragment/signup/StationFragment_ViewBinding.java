/*
 * Binds StationFragment to its layout. The spinner and the complete button are required, and the
 * button is stored in the fragment and also kept in mCompleteView. The button's debouncing
 * listener passes the clicked view to onViewClicked. unbind nulls both fragment fields, detaches
 * the listener and throws on a second call.
 */
package tr.brirovex.trekinturkey.fragment.signup;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class StationFragment_ViewBinding implements Unbinder {
    private StationFragment target;

    private View mCompleteView;

    public StationFragment_ViewBinding(final StationFragment target, View source) {
        this.target = target;

        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        // One lookup serves both the field and the click method, which is why the missing-view
        // message names both.
        mCompleteView = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onViewClicked'");
        target.complete = Utils.castView(mCompleteView, R.id.complete, "field 'complete'", Button.class);
        mCompleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        StationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spinner = null;
        target.complete = null;

        mCompleteView.setOnClickListener(null);
        mCompleteView = null;
    }
}
