/*
 * Binds the views of the MainActivitieDetail layout into that activity's fields. Clicks from five
 * views (look, layBack, katil, imgVideo and yol) all go to the single onViewClicked method, which
 * must tell them apart by view id. Every lookup is required, so the constructor throws if the
 * layout lacks a listed id or holds a view of another type there. unbind nulls each field the
 * constructor set, removes the five click listeners and drops the stored views; it can run only
 * once, because a second call finds target null and throws.
 */
package tr.brirovex.trekinturkey.activity.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.extras.AutoScrollViewPager;
import tr.brirovex.trekinturkey.extras.MyTextView;

public class MainActivitieDetail_ViewBinding implements Unbinder {
  private MainActivitieDetail target;

  /**
   * Each view that carries a click listener is kept in one of these fields, so unbind can detach
   * the listeners after the activity's own fields are cleared.
   */
  private View lookView;

  private View layBackView;

  private View katilView;

  private View imgVideoView;

  private View yolView;

  public MainActivitieDetail_ViewBinding(MainActivitieDetail target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivitieDetail_ViewBinding(final MainActivitieDetail target, View source) {
    this.target = target;

    View view;
    // If the id is missing, the description string goes into the exception message, naming both
    // the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.look, "field 'btnLook' and method 'onViewClicked'");
    // castView checks that the found view is a Button and fails with the field name otherwise.
    target.btnLook = Utils.castView(view, R.id.look, "field 'btnLook'", Button.class);
    lookView = view;
    // A quick second tap is dropped by the debouncing listener, so a double tap triggers
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layBack, "field 'layBack' and method 'onViewClicked'");
    target.layBack = Utils.castView(view, R.id.layBack, "field 'layBack'", LinearLayout.class);
    layBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.imgKatil = Utils.findRequiredViewAsType(source, R.id.imgKatil, "field 'imgKatil'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // The pager field is filled from the view with id jazzy_pager; here the field name and the id
    // differ.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.jazzy_pager, "field 'viewPager'", AutoScrollViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    view = Utils.findRequiredView(source, R.id.katil, "field 'katil' and method 'onViewClicked'");
    target.katil = Utils.castView(view, R.id.katil, "field 'katil'", Button.class);
    katilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitleAc = Utils.findRequiredViewAsType(source, R.id.txtTitleAc, "field 'txtTitleAc'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtTotolUser = Utils.findRequiredViewAsType(source, R.id.txtTotolUser, "field 'txtTotolUser'", TextView.class);
    target.txtCapacity = Utils.findRequiredViewAsType(source, R.id.txtCapacity, "field 'txtCapacity'", TextView.class);
    target.txtInfo3 = Utils.findRequiredViewAsType(source, R.id.txtInfo3, "field 'txtInfo3'", TextView.class);
    target.txtInfo4 = Utils.findRequiredViewAsType(source, R.id.txtInfo4, "field 'txtInfo4'", TextView.class);
    target.txtInfo1 = Utils.findRequiredViewAsType(source, R.id.txtInfo1, "field 'txtInfo1'", TextView.class);
    // imgVideo is both stored in a field and clickable, so the activity can reach it directly and
    // also receives its taps through onViewClicked.
    view = Utils.findRequiredView(source, R.id.imgVideo, "field 'imgVideo' and method 'onViewClicked'");
    target.imgVideo = Utils.castView(view, R.id.imgVideo, "field 'imgVideo'", ImageView.class);
    imgVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfo2 = Utils.findRequiredViewAsType(source, R.id.txtInfo2, "field 'txtInfo2'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", MyTextView.class);
    target.layAjanda = Utils.findRequiredViewAsType(source, R.id.layAjanda, "field 'layAjanda'", LinearLayout.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.imgShare, "field 'imgShare'", ImageView.class);
    target.layShare = Utils.findRequiredViewAsType(source, R.id.layShare, "field 'layShare'", LinearLayout.class);
    target.layAccept = Utils.findRequiredViewAsType(source, R.id.layAccept, "field 'layAccept'", LinearLayout.class);
    // yol has no field in the activity. Only its clicks are bound, so its view is stored here
    // solely so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.yol, "method 'onViewClicked'");
    yolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivitieDetail target = this.target;
    // Setting target to null before clearing the fields marks the binding as used, so any later
    // unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLook = null;
    target.layBack = null;
    target.imgKatil = null;
    target.txtTitle = null;
    target.viewPager = null;
    target.indicator = null;
    target.katil = null;
    target.txtTitleAc = null;
    target.txtDate = null;
    target.txtTotolUser = null;
    target.txtCapacity = null;
    target.txtInfo3 = null;
    target.txtInfo4 = null;
    target.txtInfo1 = null;
    target.imgVideo = null;
    target.txtInfo2 = null;
    target.cost = null;
    target.web = null;
    target.type = null;
    target.layAjanda = null;
    target.imgShare = null;
    target.layShare = null;
    target.layAccept = null;

    // Listeners are removed after the fields are cleared, using the views stored by the
    // constructor, and then those references are dropped as well.
    lookView.setOnClickListener(null);
    lookView = null;
    layBackView.setOnClickListener(null);
    layBackView = null;
    katilView.setOnClickListener(null);
    katilView = null;
    imgVideoView.setOnClickListener(null);
    imgVideoView = null;
    yolView.setOnClickListener(null);
    yolView = null;
  }
}
