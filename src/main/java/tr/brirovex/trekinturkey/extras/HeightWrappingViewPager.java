/*
 * Overrides onMeasure only. When the height is not fixed, it measures each child page at the
 * pager's inner width with an unbounded height, then turns the tallest result into an exact
 * height.
 */
package tr.brirovex.trekinturkey.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose height, when not fixed by its parent, is that of its tallest page (a plain
 * ViewPager cannot wrap its content).
 */
public class HeightWrappingViewPager extends ViewPager {

    public HeightWrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            // Example: width 360 px EXACTLY with 16 px left and right padding measures children at
            // 328 px EXACTLY. Pages 120 and 200 px tall with 8 px top and bottom padding make the
            // pager 216 px. Only the pages currently added as children are measured.
            int childWidthSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()),
                    MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                            ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // With no children, or only zero-height ones, the parent's spec passes through
            // unchanged.
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
