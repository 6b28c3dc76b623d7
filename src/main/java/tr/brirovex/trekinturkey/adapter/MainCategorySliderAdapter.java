/*
 * Drives the home screen's announcement ViewPager: instantiateItem inflates a page, fills its
 * title and a rounded image, and adds it to the container, while destroyItem removes it again.
 * Each page view is its own key, and isViewFromObject checks for it by identity. A tap on a page
 * sends four strings from the bound MainScreen to the host's Callback, and getItemPosition forces
 * every page to be rebuilt after a data change.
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
import tr.brirovex.trekinturkey.manager.api.model.MainScreen;

/**
 * Pager adapter for the home screen's announcement slider, one page per MainScreen with its image
 * and title. A tap on a page reports the item's id, title, type and type number.
 */
public class MainCategorySliderAdapter extends PagerAdapter {

    private Context mContext;
    private List<MainScreen> mItems;
    private LayoutInflater mLayoutInflater;
    /**
     * Read when a page is tapped, so a callback set after the pages exist still receives their
     * taps; while it is null, taps are ignored.
     */
    private Callback mCallback;

    public MainCategorySliderAdapter(Context context, List<MainScreen> pItems) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mItems = pItems;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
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

    /**
     * The host refills the list on every resume, so every page is rebuilt after a notify call.
     */
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_UNCHANGED instead would keep the old page views, which could show
        // items that are no longer at those positions, for example after the list shrinks from 4
        // items to 2.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        View view = mLayoutInflater.inflate(R.layout.item_main_slider, container, false);
        final MainScreen data = mItems.get(position);

        ImageView imageView = view.findViewById(R.id.imageView);
        TextView tvTitle = view.findViewById(R.id.tvTitle);

        tvTitle.setText(data.getTitle());

        // RoundedCorners(10) rounds each corner of the loaded image with a radius of 10 pixels.
        RequestOptions rOptions = new RequestOptions()
                .transform(new RoundedCorners(10));

        // An item without an image carries "Yok", which loads nothing, so the logo stays.
        Glide.with(mContext)
                .load(data.getProfileImage())
                .centerInside()
                .apply(rOptions)
                .placeholder(R.drawable.app_logo)
                .error(R.drawable.app_logo)
                .into(imageView);

        // The whole page is the tap target, and the listener captures this page's MainScreen.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mCallback != null) {
                    mCallback.onStartDuyuru(data.getId(), data.getTitle(), data.getType(), data.getTypeNumber());
                }

            }
        });

        // Index 0 is enough here, because the ViewPager positions its pages from its own records
        // and not from the order of its children.
        container.addView(view, 0);

        return view;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, and restoreState above ignores what it is given, so the pages always
        // come from the current list.
        return null;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Receives the tapped announcement's id, title, type and type number.
     */
    public interface Callback {
        void onStartDuyuru(String id, String title, String type, String typeNumber);
    }
}
