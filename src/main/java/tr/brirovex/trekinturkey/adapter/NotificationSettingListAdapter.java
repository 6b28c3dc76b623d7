/*
 * Binds a caller-owned list of NotificationSettingData to item_notification_setting rows and gives
 * the attached RecyclerView its own vertical LinearLayoutManager. Each bind sets the title and
 * sets the switch from the stored value while no listener is attached. It then attaches a listener
 * that forwards later user changes through the callback. The adapter never writes the new value
 * back into the list, so the host keeps the items current; a rebind shows whatever getValue
 * returns.
 */
package tr.brirovex.trekinturkey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.manager.api.model.NotificationSettingData;

/**
 * Notification settings: each row shows a setting's title and a switch that is on when its value
 * is "1". Turning a switch reports the setting's id and its new value, "1" or "0".
 */
public class NotificationSettingListAdapter extends RecyclerView.Adapter<NotificationSettingListAdapter.SettingHolder> {

    private LayoutInflater mInflater;
    private LinearLayoutManager mLayoutManager;
    /**
     * The list is held by reference, not copied. Positions passed to onBindViewHolder must be
     * below its size.
     */
    private List<NotificationSettingData> mSettingsDataList;
    private RecyclerView mRecyclerView;
    private Callback mCallback;
    private static final int RESOURCE = R.layout.item_notification_setting;

    public NotificationSettingListAdapter(final Context context, List<NotificationSettingData> settingsDataList) {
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

        final NotificationSettingData data = mSettingsDataList.get(position);
        holder.tvTitle.setText(data.getTitle());

        // The old listener is removed first, so showing the stored value reports no change.
        holder.swValue.setOnCheckedChangeListener(null);
        // Only the exact string "1" turns the switch on: "0", "true" and null all give off.
        // Comparing from the literal avoids calling equals on a null value.
        holder.swValue.setChecked("1".equals(data.getValue()));
        // The listener captures this bind's data, so a recycled row reports the id of the item it
        // now shows. For example, turning the switch off on a row whose id is "7" calls
        // onMenuSelect("7", "0").
        holder.swValue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (mCallback != null) {
                    mCallback.onMenuSelect(data.getId(), isChecked ? "1" : "0");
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
        // Any layout manager the host set before setAdapter is replaced. The single manager allows
        // one attached RecyclerView at a time.
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    public class SettingHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public SwitchCompat swValue;

        /**
         * Each view is looked up once per inflated row, and binds reuse these references.
         */
        public SettingHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            swValue = itemView.findViewById(R.id.swValue);
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * settingId is the row's id; value is "1" when the switch was turned on, "0" when off.
     */
    public interface Callback {

        void onMenuSelect(String settingId, String value);

    }
}
