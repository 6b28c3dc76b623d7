/*
 * Binds a caller-owned list of AttendActivityData to rows with name, city and a circle-cropped
 * avatar. A tap on a row's add image sends that row's id to Callback.onMenuSelect. On attach the
 * adapter installs its own vertical LinearLayoutManager and keeps the RecyclerView in
 * mRecyclerView.
 */
package tr.brirovex.trekinturkey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.manager.api.model.AttendActivityData;

/**
 * People attending an activity: photo, name and city per row. The add button reports the
 * person's id, for a friend request.
 */
public class AttendUserAdapte extends RecyclerView.Adapter<AttendUserAdapte.SettingHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private LinearLayoutManager mLayoutManager;
    /**
     * Stores the caller's ArrayList itself, not a copy, so changes made outside appear after
     * notifyDataSetChanged.
     */
    private List<AttendActivityData> mSettingsDataList;
    /**
     * Set on attach; in this class it is used only to install the layout manager.
     */
    private RecyclerView mRecyclerView;
    private Callback mCallback;
    /**
     * The one row layout; the adapter has a single view type and ignores viewType.
     */
    private static final int RESOURCE = R.layout.item_attend_user;

    public AttendUserAdapte(final Context context, ArrayList<AttendActivityData> settingsDataList) {
        mContext = context;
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

        final AttendActivityData data = mSettingsDataList.get(position);
        holder.tvName.setText(data.getName());
        holder.tvCity.setText(data.getCity());

        // The circle crop is applied through RequestOptions; the placeholder shows until the
        // avatar loads.
        Glide.with(mContext)
                .load(data.getPhoto())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_profile_place_holder)
                .into(holder.ivAvatar);

        // Replaced on each bind so the captured data always matches the row this recycled holder
        // shows.
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Without a callback set, a tap does nothing.
                if (mCallback != null) {
                    mCallback.onMenuSelect(data.getId());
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

    public class SettingHolder extends RecyclerView.ViewHolder {

        /**
         * Public fields, filled once per holder from the row layout.
         */
        public ImageView ivAvatar, ivAdd;
        public TextView tvName, tvCity;

        public SettingHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            ivAdd = itemView.findViewById(R.id.ivAdd);
            tvName = itemView.findViewById(R.id.tvName);
            tvCity = itemView.findViewById(R.id.tvCity);
        }
    }

    /**
     * Can be called at any time; later taps use the latest callback.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Receives the id of the person whose add button was tapped.
     */
    public interface Callback {

        void onMenuSelect(String id);

    }
}
