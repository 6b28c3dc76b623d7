/*
 * Supplies ViewPager pages, one per ActivityImageData, each an inflated slide with an image Glide
 * loads and rounds at the corners. instantiateItem inflates a page, adds it to the container and
 * returns the view as its key. isViewFromObject matches the key, and destroyItem removes the page.
 * Nothing is kept across state saves. The callback set here is typed as
 * WelcomeSliderAdapter.Callback.
 */
package tr.brirovex.trekinturkey.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.manager.api.model.ActivityImageData;

public class ActivitySliderAdapter extends PagerAdapter {

    private Context mContext;
    private List<ActivityImageData> mItems;
    private LayoutInflater mLayoutInflater;
    private WelcomeSliderAdapter.Callback mCallback;

    public ActivitySliderAdapter(Context context, List<ActivityImageData> pItems) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mItems = pItems;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key from instantiateItem is the page view, so equality identifies it.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // One page per image in the given list.
        return mItems.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // Inflated without attaching, so the page is added to the container just once, below.
        View view = mLayoutInflater.inflate(R.layout.slide_welcome_screen_item, container, false);
        final ActivityImageData data = mItems.get(position);

        ImageView imageView = view.findViewById(R.id.imageView);

        // Corners rounded with a 10-pixel radius.
        RequestOptions rOptions = new RequestOptions()
                .transforms(new RoundedCorners(10));

         // The logo drawable fills the view until the image arrives.
         Glide.with(mContext)
                .load(data.getImage())
                .centerInside()
                 .apply(rOptions)
                .placeholder(R.drawable.app_logo)
                .into(imageView);


        // Adds the page to the container before it is returned as the pager expects.
        container.addView(view, 0);

        return view;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // No state is saved, and restoreState ignores what it receives.
        return null;
    }

    public void setCallback(WelcomeSliderAdapter.Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void onStartClick();
    }
}
