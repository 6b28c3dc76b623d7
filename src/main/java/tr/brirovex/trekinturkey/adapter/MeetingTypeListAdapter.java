/*
 * Binds a caller-owned list of MeetingType items into item_meeting_type rows and gives the
 * attached RecyclerView its own vertical LinearLayoutManager, so the host only sets the adapter.
 * Each bind fills the title, loads the icon through Glide with a placeholder and sets a new click
 * listener. The host learns of taps only after it calls setCallback.
 */
package tr.brirovex.trekinturkey.adapter;

import android.content.Context;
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

import java.util.List;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.manager.api.model.MeetingType;

/**
 * Agenda meeting types: each row shows a type's icon and title. A tap reports the type's id.
 */
public class MeetingTypeListAdapter extends RecyclerView.Adapter<MeetingTypeListAdapter.SettingHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private LinearLayoutManager mLayoutManager;
    /**
     * The adapter stores this reference and does not copy the list, so the host changes this list
     * and then notifies the adapter. Every position passed to onBindViewHolder must be below its
     * size.
     */
    private List<MeetingType> mSettingsDataList;
    private RecyclerView mRecyclerView;
    private Callback mCallback;
    private static final int RESOURCE = R.layout.item_meeting_type;

    public MeetingTypeListAdapter(final Context context, List<MeetingType> settingsDataList) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // There is one layout manager per adapter, and a LinearLayoutManager can be attached to
        // only one RecyclerView at a time, so this adapter serves one list.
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

        final MeetingType data = mSettingsDataList.get(position);
        holder.tvTitle.setText(data.getTitle());

        // The placeholder replaces a reused row's old icon while this row's icon loads.
        Glide.with(mContext)
                .load(data.getIcon())
                .centerInside()
                .placeholder(R.drawable.ic_row_icon)
                .into(holder.ivIcon);

        // The listener is replaced on every bind so that the captured data is this position's
        // item. A recycled row would otherwise report the id of the item it showed before.
        holder.llRootButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Taps before setCallback, or after setCallback(null), are ignored.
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
        // Because the adapter installs the manager here, the host never sets one. A layout manager
        // set on the RecyclerView before setAdapter is replaced.
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * Each view is looked up once when the row is inflated, so a bind only sets values.
     */
    public class SettingHolder extends RecyclerView.ViewHolder {

        public ImageView ivIcon;
        public TextView tvTitle;
        public LinearLayout llRootButton;

        public SettingHolder(@NonNull View itemView) {
            super(itemView);
            llRootButton = itemView.findViewById(R.id.llRootButton);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {

        /**
         * typeId is whatever MeetingType.getId returns for the tapped row.
         */
        void onMenuSelect(String typeId);

    }
}
