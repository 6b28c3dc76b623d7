/*
 * Binds a caller-owned list of SettingsData to item_profile_setting rows and installs its own
 * vertical LinearLayoutManager on the attached RecyclerView. Each bind sets the name, loads the
 * image with Glide and decides whether the badge is visible. It also replaces the row's click
 * listener so that it reports the item the row now shows. The host reacts to the reported seque
 * and name once setCallback is called; until then taps do nothing.
 */
package tr.brirovex.trekinturkey.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.manager.api.model.SettingsData;

/**
 * Profile settings menu: each row shows its icon, name and, when it is not "0", a badge. A tap
 * reports the row's destination (its seque) and its name.
 */
public class ProfileSettingListAdapter extends RecyclerView.Adapter<ProfileSettingListAdapter.SettingHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private LinearLayoutManager mLayoutManager;
    private List<SettingsData> mSettingsDataList;
    private RecyclerView mRecyclerView;
    private Callback mCallback;
    private static final int RESOURCE = R.layout.item_profile_setting;

    /**
     * The adapter stores the ArrayList reference, so items added later appear once the host
     * notifies the adapter.
     */
    public ProfileSettingListAdapter(final Context context, ArrayList<SettingsData> settingsDataList) {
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

        final SettingsData data = mSettingsDataList.get(position);
        holder.tvName.setText(data.getName());

        // A reused row shows the placeholder until this row's image loads, rather than the
        // previous row's image.
        Glide.with(mContext)
                .load(data.getImage())
                .centerInside()
                .placeholder(R.drawable.ic_row_icon)
                .into(holder.ivIcon);

        // Set both ways because holders are reused.
        if (TextUtils.isEmpty(data.getBadge()) || data.getBadge().contentEquals("0")) {
            // The badge is hidden for null, empty or "0". TextUtils.isEmpty is checked first, so
            // contentEquals never runs on null. Only the exact text "0" hides it: "00" or " 0" is
            // shown as a badge.
            holder.tvBadge.setVisibility(View.GONE);
        } else {
            holder.tvBadge.setVisibility(View.VISIBLE);
            // The raw string is shown as it is, so "12" appears as 12 with no cap or formatting.
            holder.tvBadge.setText(data.getBadge());
        }

        // The listener is replaced on every bind, so the captured item is the one at this position
        // when bound.
        holder.llRootButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mCallback != null) {
                    mCallback.onMenuSelect(data.getSeque(), data.getName());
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
        // Any manager set before setAdapter is replaced, and this one instance can serve one
        // RecyclerView at a time.
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    public class SettingHolder extends RecyclerView.ViewHolder {

        public ImageView ivIcon;
        public TextView tvName, tvBadge;
        public LinearLayout llRootButton;

        /**
         * Each view is looked up once when the row is inflated, and binds reuse these references.
         */
        public SettingHolder(@NonNull View itemView) {
            super(itemView);
            llRootButton = itemView.findViewById(R.id.llRootButton);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvBadge = itemView.findViewById(R.id.tvBadge);
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * destination is the row's seque; key is its name, shown as the title of the opened screen.
     */
    public interface Callback {

        void onMenuSelect(String destination, String key);

    }
}
