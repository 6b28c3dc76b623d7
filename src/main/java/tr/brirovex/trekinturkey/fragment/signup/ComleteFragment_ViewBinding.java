/*
 * Binds ComleteFragment's views in ButterKnife style. The constructor finds each view by id in the
 * inflated root, casts it to the field's type and assigns it to the fragment's package-visible
 * fields. It routes clicks on six views to onViewClicked through debouncing listeners.
 * ButterKnife.bind in BaseFragment creates it, and unbind clears both the fields and the
 * listeners, so a second unbind throws.
 */
package tr.brirovex.trekinturkey.fragment.signup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.brirovex.trekinturkey.R;

public class ComleteFragment_ViewBinding implements Unbinder {
  private ComleteFragment target;

  /**
   * These views are kept only so that unbind can detach their click listeners.
   */
  private View layManView;
  private View layWomanView;
  private View imgMarriedView;
  private View imgSingleView;
  private View imgDivorcedView;
  private View bContinueView;

  public ComleteFragment_ViewBinding(final ComleteFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.layMan, "field 'layMan'");
    target.layMan = Utils.castView(view, R.id.layMan, "field 'layMan'", LinearLayout.class);
    layManView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables on the next main-thread
    // pass, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgMan and imgWomen are bound without a listener; taps reach the fragment through layMan and
    // layWoman.
    target.imgMan = Utils.findRequiredViewAsType(source, R.id.imgMan, "field 'imgMan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layWoman, "field 'layWoman'");
    target.layWoman = Utils.castView(view, R.id.layWoman, "field 'layWoman'", LinearLayout.class);
    layWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgWomen = Utils.findRequiredViewAsType(source, R.id.imgWomen, "field 'imgWomen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgMarried, "field 'imgMarried'");
    target.imgMarried = Utils.castView(view, R.id.imgMarried, "field 'imgMarried'", ImageView.class);
    imgMarriedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSingle, "field 'imgSingle'");
    target.imgSingle = Utils.castView(view, R.id.imgSingle, "field 'imgSingle'", ImageView.class);
    imgSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDivorced, "field 'imgDivorced'");
    target.imgDivorced = Utils.castView(view, R.id.imgDivorced, "field 'imgDivorced'", ImageView.class);
    imgDivorcedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bContinue, "field 'bContinue'");
    target.bContinue = Utils.castView(view, R.id.bContinue, "field 'bContinue'", Button.class);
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
    ComleteFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layMan = null;
    target.imgMan = null;
    target.layWoman = null;
    target.imgWomen = null;
    target.imgMarried = null;
    target.imgSingle = null;
    target.imgDivorced = null;
    target.bContinue = null;

    // Removing the listeners stops the views from holding the fragment through their anonymous
    // listeners after the view is destroyed.
    layManView.setOnClickListener(null);
    layManView = null;
    layWomanView.setOnClickListener(null);
    layWomanView = null;
    imgMarriedView.setOnClickListener(null);
    imgMarriedView = null;
    imgSingleView.setOnClickListener(null);
    imgSingleView = null;
    imgDivorcedView.setOnClickListener(null);
    imgDivorcedView = null;
    bContinueView.setOnClickListener(null);
    bContinueView = null;
  }
}
