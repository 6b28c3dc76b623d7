/*
 * Shows activities as rows with a title, four info lines, user totals, capacity, a date label and
 * an auto-scrolling image pager. onBindViewHolder reads the row's ActivitiesData by position and
 * splits its image string into an ActivityListSliderAdapter for the row's pager. It routes every
 * tap to Callback. The row's layouts and pager report the activity's id, type and type number,
 * while the play icon reports the video HTML. The adapter installs its own vertical layout manager
 * on attach, so callers need not set one.
 */
package tr.brirovex.trekinturkey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.extras.AutoScrollViewPager;
import tr.brirovex.trekinturkey.extras.MyTextView;
import tr.brirovex.trekinturkey.manager.api.model.ActivitiesData;
import tr.brirovex.trekinturkey.manager.api.model.ActivityImageData;

public class ActivitiesAdapter extends RecyclerView.Adapter<ActivitiesAdapter.SettingHolder>
        {

    private LayoutInflater mInflater;
    /**
     * Created once per adapter and installed on the RecyclerView this adapter attaches to.
     */
    private LinearLayoutManager mLayoutManager;
    private List<ActivitiesData> mSettingsDataList;
    private RecyclerView mRecyclerView;
    /**
     * Null until setCallback is called; every click handler checks it at tap time, so taps before
     * then do nothing.
     */
    private Callback mCallback;
    private static final int RESOURCE = R.layout.item_activities_row;

    /**
     * Replaced on every bind, so after several binds this field holds only the last bound row's
     * slider, while each row's pager keeps the adapter it was given.
     */
    private ActivityListSliderAdapter mImageListAdapter;
    private List<ActivityImageData> mImageDataList;

    String[] sImage;

    /**
     * The list is kept by reference, so later changes to it show only after a notify call.
     */
    public ActivitiesAdapter(final Context context, List<ActivitiesData> settingsDataList) {
        mInflater = LayoutInflater.from(context);
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mSettingsDataList = settingsDataList;
    }

    @NonNull
    @Override
    public SettingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(RESOURCE, parent, false);
        return new SettingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SettingHolder holder, int position) {

        // Position indexes the given list directly, matching the count from getItemCount.
        final ActivitiesData data = mSettingsDataList.get(position);
        holder.tvTitle.setText(data.getTitle());
        holder.tvInfo1.setText(data.getInfo1());
        holder.tvInfo2.setText(data.getInfo2());
        holder.tvInfo3.setText(data.getInfo3());
        holder.tvInfo4.setText(data.getInfo4());
        holder.tvTotal.setText(data.getTotalUser());
        holder.tvCapacity.setText(data.getCapacity());

        // A date of "-" becomes an empty label; any other value is shown unchanged.
        if (data.getDate().contentEquals("-")) {
            holder.tvType.setText("");
        } else {
            holder.tvType.setText(data.getDate());
        }


        mImageDataList = new ArrayList<>();

        // Image URLs are joined with "[-]"
       sImage=data.getContent2().split("\\[-\\]");
        // Each piece becomes one pager page, in order; for example "a.jpg[-]b.jpg" gives two
        // pages, a.jpg then b.jpg. The brackets are escaped because split takes a regular
        // expression.
        for (int i = 0; i < sImage.length; i++) {
            ActivityImageData imageData = new ActivityImageData(sImage[i]);
            mImageDataList.add(imageData);
        }


        // A new slider adapter is built on each bind, so a recycled row shows the images of its
        // current activity.
        mImageListAdapter = new ActivityListSliderAdapter(mInflater.getContext(), mImageDataList);
        holder.viewPager.setAdapter(mImageListAdapter);
        // Keeps one page on each side of the current one alive in the pager.
        holder.viewPager.setOffscreenPageLimit(1);

        // Tapping the pager sends the same id, type and type number as the row's other click
        // targets.
        holder.viewPager.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mCallback != null) {
                    mCallback.onMenuSelect(data.getId(), data.getType(), data.getTypeNumber());
                }


            }
        });

        // Attached after setAdapter, since the indicator draws one dot per page of the pager's
        // adapter.
        holder.indicator.setViewPager(holder.viewPager);


        if (holder.viewPager != null) {
            // 2*1000 and 2*2000 evaluate to 2000 and 4000; the start value, scroll duration factor
            // and interval are passed to AutoScrollViewPager as they stand.
            holder.viewPager.startAutoScroll(2*1000);
            holder.viewPager.setScrollDurationFactor(2d);
            holder.viewPager.setInterval(2*2000);
        }


        // lay1, lay2, lay3 and llRootButton all send the same onMenuSelect, so a tap on any of
        // them opens the same activity.
        holder.lay1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mCallback != null) {
                    mCallback.onMenuSelect(data.getId(), data.getType(), data.getTypeNumber());
                }


            }
        });

        holder.lay2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mCallback != null) {
                    mCallback.onMenuSelect(data.getId(), data.getType(), data.getTypeNumber());
                }


            }
        });

        holder.lay3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mCallback != null) {
                    mCallback.onMenuSelect(data.getId(), data.getType(), data.getTypeNumber());
                }


            }
        });

        holder.llRootButton.setOnClickListener(new View.OnClickListener()  {

            @Override
            public void onClick(View v) {

                if (mCallback != null) {
                    mCallback.onMenuSelect(data.getId(), data.getType(), data.getTypeNumber());
                }


            }
        });


        // The play icon shows only for a non-empty video URL, but its tap sends the video HTML,
        // not the URL.
        if(data.getVideoUrl().contentEquals("")) {
            holder.openVideo.setVisibility(View.GONE);
        }else {
            holder.openVideo.setVisibility(View.VISIBLE);
        }

        holder.openVideo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mCallback != null) {
                    mCallback.onVideoSelect(data.getVideoHtml());
                }


            }
        });



    }

    @Override
    public int getItemCount() {
        return mSettingsDataList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * Looks up each child view once per inflated row, so binds do not repeat findViewById.
     */
    public class SettingHolder extends RecyclerView.ViewHolder {

        public MyTextView tvType, tvInfo1, tvInfo2, tvCapacity, tvInfo3, tvInfo4, tvTotal;
        public MyTextView tvTitle;
        public AutoScrollViewPager viewPager;
        public CirclePageIndicator indicator;
        public ImageView openVideo;
        public LinearLayout llRootButton, lay1, lay2, lay3;


        public SettingHolder( View itemView) {
            super(itemView);
            llRootButton = itemView.findViewById(R.id.llRootButton);
            tvTitle = itemView.findViewById(R.id.txtTitle);
            tvInfo1 = itemView.findViewById(R.id.txtInfo1);
            tvInfo2 = itemView.findViewById(R.id.txtInfo2);
            tvInfo3 = itemView.findViewById(R.id.txtInfo3);
            tvInfo4 = itemView.findViewById(R.id.txtInfo4);
            tvTotal = itemView.findViewById(R.id.txtTotolUser);
            tvCapacity = itemView.findViewById(R.id.txtCapacity);
            viewPager = itemView.findViewById(R.id.jazzy_pager);
            openVideo = itemView.findViewById(R.id.openVideo);
            indicator = itemView.findViewById(R.id.indicator);

            tvType = itemView.findViewById(R.id.tvType);
            lay1 = itemView.findViewById(R.id.lay1);
            lay2 = itemView.findViewById(R.id.lay2);
            lay3 = itemView.findViewById(R.id.lay3);

        }
    }

    /**
     * Can be set before or after binding, since listeners read mCallback only when tapped.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * onMenuSelect receives the tapped row's id, type and type number. onVideoSelect receives its
     * video HTML.
     */
    @SuppressWarnings("EmptyMethod")
    public interface Callback {

        void onMenuSelect(String id, String type, String typeID);

        void onVideoSelect(String videoHtml);

    }

}
