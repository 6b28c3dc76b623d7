/*
 * Connects AgendaActivity's calendar, month title and meeting type list fields to their layout
 * views, and sends clicks on the left, right and back areas to onViewClicked. The rvRequest1 view
 * is bound to the rvMeetingTypes field. Only the three clickable views are kept in fields, because
 * unbind needs them to remove their listeners. unbind also nulls the three bound fields and can
 * run only once.
 */
package tr.brirovex.trekinturkey.activity.calender;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import tr.brirovex.trekinturkey.R;

public class AgendaActivity_ViewBinding implements Unbinder {
    private AgendaActivity target;

    private View view7f0a01bd;
    private View view7f0a01c5;
    private View view7f0a01b2;

    public AgendaActivity_ViewBinding(AgendaActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AgendaActivity_ViewBinding(final AgendaActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the given class, and the
        // message names the field.
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CompactCalendarView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
        target.rvMeetingTypes = Utils.findRequiredViewAsType(source, R.id.rvRequest1, "field 'rvMeetingTypes'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.layLeft, "method 'onViewClicked'");
        view7f0a01bd = view;
        // The debouncing listener drops further clicks that arrive while one is already being
        // handled in the same frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layRight, "method 'onViewClicked'");
        view7f0a01c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layBack, "method 'onViewClicked'");
        view7f0a01b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AgendaActivity target = this.target;
        // target is nulled right after this check, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.calendarView = null;
        target.tvMonth = null;
        target.rvMeetingTypes = null;

        // Removing the listeners drops the views' references back to the activity through the
        // anonymous classes.
        view7f0a01bd.setOnClickListener(null);
        view7f0a01bd = null;
        view7f0a01c5.setOnClickListener(null);
        view7f0a01c5 = null;
        view7f0a01b2.setOnClickListener(null);
        view7f0a01b2 = null;
    }
}
