/*
 * Lists blocked users, each row with a circle-cropped photo, the name, the block date and a
 * switch, and forwards switch changes to the host through a Callback. Binding first sets the
 * switch from the stored value without reporting it, and then attaches a listener that reports the
 * row's BlockedUser and the new checked state. The host installs the callback with setCallback,
 * and switch changes made before that are dropped. As in the other list adapters, a vertical
 * LinearLayoutManager is installed on attach and the list is read by reference.
 */
package tr.brirovex.trekinturkey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.manager.api.model.BlockedUser;

/**
 * Blocked users: photo, name, the date of the block and a switch that is on while the user is
 * blocked (value "1"). Turning a switch reports the user and the new state.
 */
public class BlockedUserListAdapter extends RecyclerView.Adapter<BlockedUserListAdapter.SettingHolder> {

    /**
     * Glide ties its image requests to this context's lifecycle.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private LinearLayoutManager mLayoutManager;
    private List<BlockedUser> mBlockedUserList;
    private RecyclerView mRecyclerView;
    /**
     * Null until setCallback is called, which is why every call site checks it.
     */
    private Callback mCallback;
    private static final int RESOURCE = R.layout.item_blocked_user;

    public BlockedUserListAdapter(final Context context, List<BlockedUser> blockedUserList) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mBlockedUserList = blockedUserList;
    }

    @NonNull
    @Override
    public SettingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(RESOURCE, parent, false);
        return new SettingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SettingHolder holder, int position) {

        final BlockedUser data = mBlockedUserList.get(position);
        holder.tvName.setText(data.getUsername());
        holder.tvDate.setText(data.getBlockedDate());

        // circleCropTransform cuts the photo to a circle, and the profile placeholder shows while
        // it loads.
        Glide.with(mContext)
                .load(data.getPhoto())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_profile_place_holder)
                .into(holder.ivAvatar);

        // The old listener is removed first, so showing the stored state reports no change.
        holder.swBlocked.setOnCheckedChangeListener(null);
        // Only the exact string "1" counts as blocked; "0", any other value or null leaves the
        // switch off.
        holder.swBlocked.setChecked("1".equals(data.getValue()));
        // A new listener is attached on each bind and captures this row's data, so a recycled
        // holder never reports the user it showed before.
        holder.swBlocked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The switch is not turned back here, so it shows the new state until the row is
                // bound again.
                if (mCallback != null) {
                    mCallback.onSwitchChanged(data, isChecked);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mBlockedUserList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    public class SettingHolder extends RecyclerView.ViewHolder {

        public ImageView ivAvatar;
        public TextView tvName, tvDate;
        public SwitchCompat swBlocked;

        public SettingHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            tvName = itemView.findViewById(R.id.tvName);
            tvDate = itemView.findViewById(R.id.tvDate);
            swBlocked = itemView.findViewById(R.id.swBlocked);
        }
    }

    /**
     * The field is read when a switch fires, so a callback set after the rows are bound still
     * receives their changes.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * isChecked is true when the switch was turned on and false when it was turned off.
     */
    public interface Callback {

        void onSwitchChanged(BlockedUser user, boolean isChecked);

    }
}
