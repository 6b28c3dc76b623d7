/*
 * Turns pages with a main-thread Handler and one self-repeating Runnable: startAutoScroll posts
 * it, and each run turns one page and posts the next run an interval later. scheduleNext always
 * removes a pending run first, so at most one run is queued whatever mix of start, touch and
 * attach calls occurs. A touch or detaching from the window removes the pending run; lifting the
 * finger or re-attaching posts it again. The turn speed comes from a DurationScroller put in by
 * reflection in the constructor.
 */
package tr.brirovex.trekinturkey.extras;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager that turns its pages by itself: after startAutoScroll's delay it moves to the next
 * page every interval, and from the last page back to the first. A touch pauses the turning until
 * the finger lifts; it also pauses while the pager is off the window.
 */
public class AutoScrollViewPager extends ViewPager {
    /**
     * Milliseconds between turns until setInterval changes it.
     */
    private static final long DEFAULT_INTERVAL = 1500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mInterval = DEFAULT_INTERVAL;
    /**
     * Set by startAutoScroll and never cleared here; it gates the touch and detach pauses.
     */
    private boolean mAutoScroll;
    /**
     * Set only when detaching stopped a running scroll, so attaching resumes only a scroll that
     * was running before.
     */
    private boolean mPausedOffWindow;
    private DurationScroller mScroller;

    /**
     * Reschedules even when scrollOnce did nothing, so a pager with 0 or 1 page keeps checking
     * each interval and starts turning once pages are added.
     */
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            scheduleNext(mInterval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    /**
     * Starts turning the pages; the first turn comes after delayTimeInMills.
     */
    public void startAutoScroll(int delayTimeInMills) {
        mAutoScroll = true;
        scheduleNext(delayTimeInMills);
    }

    /**
     * Time between two turns, in milliseconds.
     */
    public void setInterval(long interval) {
        // Takes effect from the next scheduling. A run already pending keeps its old delay.
        mInterval = interval;
    }

    /**
     * Stretches the duration of each page turn (2.0 makes it twice as slow).
     */
    public void setScrollDurationFactor(double scrollFactor) {
        // mScroller is null when the reflection failed, and the factor is then ignored.
        if (mScroller != null) {
            mScroller.mFactor = scrollFactor;
        }
    }

    private void scheduleNext(long delay) {
        mHandler.removeCallbacks(mScrollTask);
        mHandler.postDelayed(mScrollTask, delay);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        // With 3 pages at page 2, next is 3, which is not below 3, so the pager jumps to page 0.
        int next = getCurrentItem() + 1;
        if (next >= count) {
            // Back to the first page at once rather than scrolling across all pages.
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    /**
     * ViewPager offers no setter for its scroll speed, so its private scroller is replaced by one
     * that stretches every scroll. Without access to it, pages turn at the normal speed.
     */
    private void initScroller() {
        try {
            // These are names of ViewPager's private fields. If either is missing or inaccessible,
            // the catch leaves the default scroller in place.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            // Reuses ViewPager's own interpolator, so only the duration changes and not the easing
            // curve. sInterpolator is static, hence get(null).
            mScroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, mScroller);
        } catch (Exception e) {
            mScroller = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mAutoScroll) {
            int action = ev.getActionMasked();
            // Pressing cancels the pending turn, so a page does not move under the finger. Release
            // restarts a full interval, for example 1500 ms after lifting.
            if (action == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mScrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                scheduleNext(mInterval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPausedOffWindow) {
            mPausedOffWindow = false;
            scheduleNext(mInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops turning pages while the pager is off the window; the flag lets onAttachedToWindow
        // resume.
        if (mAutoScroll) {
            mHandler.removeCallbacks(mScrollTask);
            mPausedOffWindow = true;
        }
        super.onDetachedFromWindow();
    }

    private static class DurationScroller extends Scroller {
        private double mFactor = 1;

        DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The duration ViewPager asks for is scaled and then truncated to int, for example 600
            // ms with factor 1.5 becomes 900 ms.
            super.startScroll(startX, startY, dx, dy, (int) (duration * mFactor));
        }
    }
}
