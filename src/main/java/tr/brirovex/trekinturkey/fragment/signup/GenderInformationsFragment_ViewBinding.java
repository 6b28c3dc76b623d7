/*
 * Connects GenderInformationsFragment to its layout. The two gender layouts, their images and the
 * continue button are required, while the married, single and divorced views are optional. Each
 * clickable view gets its own debouncing listener that passes the clicked view to onViewClicked,
 * which switches on its id. Views with listeners are kept in fields so unbind can detach them.
 * unbind nulls the fragment's five view fields and may run only once.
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

public class GenderInformationsFragment_ViewBinding implements Unbinder {
    private GenderInformationsFragment target;

    private View mLayManView;
    private View mLayWomanView;
    private View mBContinueView;
    private View mImgMarriedView;
    private View mImgSingleView;
    /**
     * These three stay null when the layout lacks the matching id, which is why unbind tests them
     * before use.
     */
    private View mImgDivorcedView;

    public GenderInformationsFragment_ViewBinding(final GenderInformationsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the field when layMan is absent,
        // so a layout mismatch fails at bind time rather than at the first click.
        view = Utils.findRequiredView(source, R.id.layMan, "field 'layMan'");
        target.layMan = Utils.castView(view, R.id.layMan, "field 'layMan'", LinearLayout.class);
        mLayManView = view;
        // The clicked view is handed on as v, so a single handler can tell layMan, layWoman and
        // bContinue apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgMan = Utils.findRequiredViewAsType(source, R.id.imgMan, "field 'imgMan'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layWoman, "field 'layWoman'");
        target.layWoman = Utils.castView(view, R.id.layWoman, "field 'layWoman'", LinearLayout.class);
        mLayWomanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgWomen = Utils.findRequiredViewAsType(source, R.id.imgWomen, "field 'imgWomen'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.bContinue, "field 'bContinue'");
        target.bContinue = Utils.castView(view, R.id.bContinue, "field 'bContinue'", Button.class);
        mBContinueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is an optional lookup: findViewById yields null instead of throwing, so these ids
        // may be missing from the layout without breaking the binding.
        view = source.findViewById(R.id.imgMarried);
        if (view != null) {
            mImgMarriedView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
        view = source.findViewById(R.id.imgSingle);
        if (view != null) {
            mImgSingleView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
        view = source.findViewById(R.id.imgDivorced);
        if (view != null) {
            mImgDivorcedView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
        GenderInformationsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the five @BindView fields are cleared on the fragment, because the optional views
        // were never stored there.
        target.layMan = null;
        target.imgMan = null;
        target.layWoman = null;
        target.imgWomen = null;
        target.bContinue = null;

        // The required views are detached without a null check, which relies on the constructor
        // having set all three.
        mLayManView.setOnClickListener(null);
        mLayManView = null;
        mLayWomanView.setOnClickListener(null);
        mLayWomanView = null;
        mBContinueView.setOnClickListener(null);
        mBContinueView = null;

        if (mImgMarriedView != null) {
            mImgMarriedView.setOnClickListener(null);
            mImgMarriedView = null;
        }
        if (mImgSingleView != null) {
            mImgSingleView.setOnClickListener(null);
            mImgSingleView = null;
        }
        if (mImgDivorcedView != null) {
            mImgDivorcedView.setOnClickListener(null);
            mImgDivorcedView = null;
        }
    }
}
