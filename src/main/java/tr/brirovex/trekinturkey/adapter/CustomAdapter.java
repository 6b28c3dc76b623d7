/*
 * Feeds a ViewPager with one page per Galeri, each page an inflated image that Glide fills. The
 * pager calls instantiateItem to build a page and add it to the container, isViewFromObject to
 * match the returned key to its view, and destroyItem to remove it; the page view itself serves as
 * the key. Nothing is saved across state restores, so pages are always rebuilt from the list.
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

import java.util.List;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.manager.api.model.Galeri;

/**
 * Pager adapter for the full-screen gallery viewer, one whole image per page.
 */
public class CustomAdapter extends PagerAdapter {

    private Context mContext;
    private List<Galeri> mItems;
    private LayoutInflater mLayoutInflater;

    public CustomAdapter(Context context, List<Galeri> pItems) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mItems = pItems;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so matching a view to a key means
        // checking that both are the same view.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view, so removing it takes away exactly the view that
        // instantiateItem added.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        View view = mLayoutInflater.inflate(R.layout.item_galeri_page, container, false);
        final Galeri data = mItems.get(position);

        ImageView imageView = view.findViewById(R.id.imageView);

        // fitCenter shows the whole picture, whatever its shape.
        Glide.with(mContext)
                .load(data.getImage())
                .fitCenter()
                .placeholder(R.drawable.app_logo)
                .into(imageView);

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
        // Returning null saves nothing, and restoreState above ignores whatever it is given.
        return null;
    }
}
