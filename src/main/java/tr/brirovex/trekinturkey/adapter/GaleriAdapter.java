/*
 * Shows a gallery's images in a three-column grid, each image center-cropped with the app logo
 * showing while it loads. A tap on an image sends the image's value and its current position to
 * the host's Callback, with the position turned into a decimal string. The GridLayoutManager is
 * built in the constructor and installed when a RecyclerView attaches the adapter.
 */
package tr.brirovex.trekinturkey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.manager.api.model.Galeri;

/**
 * Grid of one gallery's images. A tap reports the image and its position, as a decimal string, so
 * the host can open its full-screen pager at that page.
 */
public class GaleriAdapter extends RecyclerView.Adapter<GaleriAdapter.SettingHolder> {

    /**
     * No span size lookup is set, so each image takes exactly one of the three columns.
     */
    private static final int SPAN_COUNT = 3;

    private Context mContext;
    private LayoutInflater mInflater;
    private GridLayoutManager mLayoutManager;
    private List<Galeri> mSettingsDataList;
    private RecyclerView mRecyclerView;
    private Callback mCallback;
    private static final int RESOURCE = R.layout.item_galeri;

    public GaleriAdapter(final Context context, List<Galeri> settingsDataList) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // The grid scrolls vertically in rows of SPAN_COUNT cells; for example, 7 images fill rows
        // of 3, 3 and 1.
        mLayoutManager = new GridLayoutManager(context, SPAN_COUNT, RecyclerView.VERTICAL, false);
        // Kept by reference: the full-screen pager reads the same list, so positions match.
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

        final Galeri data = mSettingsDataList.get(position);

        // centerCrop fills the whole cell and cuts off whatever does not fit, unlike the
        // full-screen pager, which uses fitCenter.
        Glide.with(mContext)
                .load(data.getImage())
                .centerCrop()
                .placeholder(R.drawable.app_logo)
                .into(holder.ivImage);

        // The listener sits on the image itself and is replaced on every bind, so it captures the
        // data of the current row.
        holder.ivImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A holder that is no longer bound reports RecyclerView.NO_POSITION, which reaches
                // the callback as "-1".
                if (mCallback != null) {
                    // The holder's current position, so a recycled holder reports its own row.
                    mCallback.onMenuSelect(data.getImage(), String.valueOf(holder.getBindingAdapterPosition()));
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Read on every layout pass, so it follows the size of the shared list.
        return mSettingsDataList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    public class SettingHolder extends RecyclerView.ViewHolder {

        public ImageView ivImage;

        public SettingHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * id is the tapped image, index its position in the list ("0" for the first).
     */
    public interface Callback {

        void onMenuSelect(String id, String index);

    }
}
