/*
 * Fills WelcomeActivity's pager, indicator and start button from a root view and clears them in
 * unbind(). A second unbind() throws because target is already null.
 */
package tr.brirovex.trekinturkey.activity;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

import tr.brirovex.trekinturkey.R;

/**
 * Binds WelcomeActivity's views by id. Each is required, so a missing or wrongly typed view throws
 * during binding.
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        // With no root given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // The indicator is looked up as the CirclePageIndicator library type, so the layout must
        // declare that exact class or a subclass.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
        target.bStart = Utils.findRequiredViewAsType(source, R.id.bStart, "field 'bStart'", Button.class);
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.indicator = null;
        target.bStart = null;
    }
}
