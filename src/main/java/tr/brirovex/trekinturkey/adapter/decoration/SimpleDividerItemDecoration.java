/*
 * Reserves mHeight pixels below each child through getItemOffsets and, in onDraw, paints that
 * strip for every visible child across the list's inner width. The color and height are read from
 * resources once in the constructor, and the same Paint serves every draw.
 */
package tr.brirovex.trekinturkey.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import tr.brirovex.trekinturkey.R;

/**
 * Draws a thin line under every row of a vertical list, from the list's left padding to its right
 * padding, in a gap it leaves below each row. Add it once per RecyclerView: each added instance
 * adds its own gap and line.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private int mHeight;

    public SimpleDividerItemDecoration(Context context) {
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(context, R.color.adapter_divider));
        mPaint.setStyle(Paint.Style.FILL);
        mHeight = context.getResources().getDimensionPixelSize(R.dimen.adapter_divider_height);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every row, including the last, gets the gap below it. The left, top and right offsets
        // stay zero.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Item margins are ignored horizontally, so the line spans the full padded width even for
        // rows with side margins.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The line fills the gap just below the row, so it moves with the row while scrolling.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            // Example: a child with bottom 300, bottomMargin 0 and translationY -40.4 gives top
            // 260. With mHeight 2, the line covers 260 to 262.
            int bottom = top + mHeight;

            c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
