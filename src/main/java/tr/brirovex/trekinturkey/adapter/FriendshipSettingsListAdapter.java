/*
 * Lists friendship settings using one layout for two kinds of row: switch rows and menu rows.
 * onBindViewHolder first clears both listeners, then shows only the views for the row's kind and
 * attaches a listener for that kind, so a holder reused from the other kind carries nothing over.
 * Switch changes go to Callback.onToggleChanged with the row's current position, and menu taps go
 * to onMenuClicked with the bound item. The adapter installs its own vertical LinearLayoutManager
 * on attach.
 */
package tr.brirovex.trekinturkey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.manager.api.model.FriendshipSettings;

/**
 * Friendship settings: every row shows its icon and name. A row of type TYPE_TOGGLE carries a
 * switch (on when its toggle value is 1) that reports the row's position and new state; any other
 * row is a menu entry with an arrow and, when above 0, a badge, and a tap reports the row.
 */
public class FriendshipSettingsListAdapter extends RecyclerView.Adapter<FriendshipSettingsListAdapter.SettingHolder> {

    /**
     * Checked against getType(); any other value, for example 0 or 2, makes the row a menu row.
     */
    public static final int TYPE_TOGGLE = 1;

    private Context mContext;
    private LayoutInflater mInflater;
    private LinearLayoutManager mLayoutManager;
    private List<FriendshipSettings> mSettingsList;
    private RecyclerView mRecyclerView;
    private Callback mCallback;
    /**
     * This single layout holds the switch, the arrow and the badge, and binding shows only the
     * views that the row's kind needs.
     */
    private static final int RESOURCE = R.layout.item_friendship_setting;

    public FriendshipSettingsListAdapter(final Context context, List<FriendshipSettings> settingsList) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mSettingsList = settingsList;
    }

    @NonNull
    @Override
    public SettingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(RESOURCE, parent, false);
        return new SettingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SettingHolder holder, int position) {

        final FriendshipSettings data = mSettingsList.get(position);
        holder.tvName.setText(data.getName());

        // centerInside scales a large icon down to fit without cropping it, and the row icon
        // placeholder shows while it loads.
        Glide.with(mContext)
                .load(data.getImage())
                .centerInside()
                .placeholder(R.drawable.ic_row_icon)
                .into(holder.ivIcon);

        // Every view is set both ways because holders are reused across row types.
        holder.swToggle.setOnCheckedChangeListener(null);
        // Clearing the switch listener before the setChecked call below keeps the stored value
        // from being reported as a change made by the user.
        holder.llRootButton.setOnClickListener(null);

        if (data.getType() == TYPE_TOGGLE) {
            holder.swToggle.setVisibility(View.VISIBLE);
            holder.ivArrow.setVisibility(View.GONE);
            holder.tvBadge.setVisibility(View.GONE);
            // setOnClickListener(null) above still leaves the row clickable, so clicks are turned
            // off here; in a switch row, only the switch takes input.
            holder.llRootButton.setClickable(false);

            // Only a toggle value of exactly 1 turns the switch on; 0, 2 or any other value leaves
            // it off.
            holder.swToggle.setChecked(data.getToggleValue() == 1);
            holder.swToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // The position is passed on as it is, and it can be RecyclerView.NO_POSITION
                    // (-1) if the row is being removed when the switch fires.
                    if (mCallback != null) {
                        // The row's current position, so a recycled holder reports its own row.
                        mCallback.onToggleChanged(holder.getBindingAdapterPosition(), isChecked);
                    }

                }
            });
        } else {
            // The switch is hidden rather than just unchecked, so a menu row built from a recycled
            // switch holder shows no switch.
            holder.swToggle.setVisibility(View.GONE);
            holder.ivArrow.setVisibility(View.VISIBLE);

            // The badge shows only for values above 0: 5 shows "5", while 0 hides it.
            if (data.getBadgeValue() > 0) {
                holder.tvBadge.setVisibility(View.VISIBLE);
                holder.tvBadge.setText(String.valueOf(data.getBadgeValue()));
            } else {
                holder.tvBadge.setVisibility(View.GONE);
            }

            // Setting a listener makes the row clickable again after a switch row turned clicks
            // off.
            holder.llRootButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (mCallback != null) {
                        mCallback.onMenuClicked(data);
                    }

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mSettingsList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    public class SettingHolder extends RecyclerView.ViewHolder {

        public ImageView ivIcon, ivArrow;
        public TextView tvName, tvBadge;
        public SwitchCompat swToggle;
        public LinearLayout llRootButton;

        public SettingHolder(@NonNull View itemView) {
            super(itemView);
            llRootButton = itemView.findViewById(R.id.llRootButton);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            ivArrow = itemView.findViewById(R.id.ivArrow);
            tvName = itemView.findViewById(R.id.tvName);
            tvBadge = itemView.findViewById(R.id.tvBadge);
            swToggle = itemView.findViewById(R.id.swToggle);
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * onToggleChanged receives a position instead of the item, so the item has to be found by
     * indexing the same list the adapter reads; onMenuClicked receives the bound item itself.
     */
    public interface Callback {

        void onToggleChanged(int position, boolean isChecked);

        void onMenuClicked(FriendshipSettings item);

    }
}
