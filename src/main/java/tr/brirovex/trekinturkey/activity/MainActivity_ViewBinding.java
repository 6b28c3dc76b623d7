/*
 * Binds fifteen views of MainActivity's layout into its fields by resource id and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and the other
 * searches any root it is given. unbind may run once per binding, because it drops the target
 * before nulling every field it set.
 */
package tr.brirovex.trekinturkey.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.extras.AutoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated call is detected.
     */
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // Every id below must already be present in the activity's content view when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent from source or the view is not
        // of the given class. A layout change that drops or retypes one of these views therefore
        // fails here, at bind time.
        target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rvProducts, "field 'rvProducts'", RecyclerView.class);
        target.layTrue = Utils.findRequiredViewAsType(source, R.id.layTrue, "field 'layTrue'", LinearLayout.class);
        target.layFalse = Utils.findRequiredViewAsType(source, R.id.layFalse, "field 'layFalse'", LinearLayout.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txtDetail, "field 'txtDetail'", TextView.class);
        target.mJazzy = Utils.findRequiredViewAsType(source, R.id.jazzy_pager, "field 'mJazzy'", AutoScrollViewPager.class);
        target.mJazzy1 = Utils.findRequiredViewAsType(source, R.id.jazzy_pager1, "field 'mJazzy1'", AutoScrollViewPager.class);
        target.indicator1 = Utils.findRequiredViewAsType(source, R.id.indicator1, "field 'indicator1'", CirclePageIndicator.class);
        target.layMenu = Utils.findRequiredViewAsType(source, R.id.layMenu, "field 'layMenu'", LinearLayout.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
        target.layFace = Utils.findRequiredViewAsType(source, R.id.layFace, "field 'layFace'", LinearLayout.class);
        target.layTwit = Utils.findRequiredViewAsType(source, R.id.layTwit, "field 'layTwit'", LinearLayout.class);
        target.layIns = Utils.findRequiredViewAsType(source, R.id.layIns, "field 'layIns'", LinearLayout.class);
        target.layArkadas = Utils.findRequiredViewAsType(source, R.id.layArkadas, "field 'layArkadas'", LinearLayout.class);
        target.layQr = Utils.findRequiredViewAsType(source, R.id.layQr, "field 'layQr'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind finds target null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity holds no references to the bound views, and any later use of
        // these fields sees null.
        target.rvProducts = null;
        target.layTrue = null;
        target.layFalse = null;
        target.txtTitle = null;
        target.txtDetail = null;
        target.mJazzy = null;
        target.mJazzy1 = null;
        target.indicator1 = null;
        target.layMenu = null;
        target.indicator = null;
        target.layFace = null;
        target.layTwit = null;
        target.layIns = null;
        target.layArkadas = null;
        target.layQr = null;
    }
}
