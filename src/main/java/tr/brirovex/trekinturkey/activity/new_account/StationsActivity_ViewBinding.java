/*
 * Fills StationsActivity's lvStations from the window's decor view or from a given root, and nulls
 * it on unbind. unbind works only once, because it clears target and a second call then throws.
 */
package tr.brirovex.trekinturkey.activity.new_account;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

/**
 * Binds StationsActivity's views by id. Each is required, so a missing or wrongly typed view throws
 * during binding.
 */
public class StationsActivity_ViewBinding implements Unbinder {
    private StationsActivity target;

    public StationsActivity_ViewBinding(StationsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StationsActivity_ViewBinding(StationsActivity target, View source) {
        this.target = target;

        // The quoted name is used in the exception message when lvStations is missing or not a
        // ListView.
        target.lvStations = Utils.findRequiredViewAsType(source, R.id.lvStations, "field 'lvStations'", ListView.class);
    }

    @Override
    public void unbind() {
        StationsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvStations = null;
    }
}
