/*
 * Builds one page per IntroScreen on demand. instantiateItem inflates slide_welcome_screen_item,
 * fills it, adds it to the container and returns the view itself as the page key. That is why
 * isViewFromObject compares the view with the key and why destroyItem removes it. Only pages the
 * pager asks for exist at any time, no page state is saved or restored, and only a tap on the last
 * page reaches the callback.
 */
package tr.brirovex.trekinturkey.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.manager.api.model.IntroScreen;

/**
 * Pager adapter for the first-run intro, one page per IntroScreen with its image, title and
 * explanation. A tap on the last page calls Callback.onStartClick.
 */
public class WelcomeSliderAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * The list is held by reference and getCount reads its size each time, so a changed list needs
     * the pager to be notified.
     */
    private List<IntroScreen> mItems;
    private LayoutInflater mLayoutInflater;
    private Callback mCallback;

    public WelcomeSliderAdapter(Context context, List<IntroScreen> pItems) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mItems = pItems;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the inflated view as the page's key object.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view = mLayoutInflater.inflate(R.layout.slide_welcome_screen_item, container, false);
        final IntroScreen data = mItems.get(position);

        ImageView imageView = view.findViewById(R.id.imageView);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvExp = view.findViewById(R.id.tvExp);

        // The layout is shared with the image-only sliders, which leave these two hidden.
        tvTitle.setVisibility(View.VISIBLE);
        tvExp.setVisibility(View.VISIBLE);
        tvTitle.setText(data.getTitle());
        tvExp.setText(data.getExp());

        // RoundedCorners(10) rounds the loaded image's corners with a 10-pixel radius.
        RequestOptions rOptions = new RequestOptions()
                .transform(new RoundedCorners(10));

        Glide.with(mContext)
                .load(data.getImage())
                .centerInside()
                .apply(rOptions)
                .placeholder(R.drawable.app_logo)
                .into(imageView);

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // position is this page's own position, fixed when the page was built. With four
                // intro screens, only the page at position 3 calls back. An empty list builds no
                // page, so nothing calls back.
                if (mCallback != null && position == mItems.size() - 1) {
                    mCallback.onStartClick();
                }

            }
        });

        // The page must be in the container before it is returned, or the pager has nothing to
        // show for it.
        container.addView(view, 0);

        return view;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, and restoreState above ignores its input, so after a restore the pages
        // are rebuilt from mItems.
        return null;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void onStartClick();
    }
}
