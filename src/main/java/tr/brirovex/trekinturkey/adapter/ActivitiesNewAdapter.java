/*
 * Shows each activity as a row with its title and date, and reports taps through
 * Callback.onMenuSelect with the activity's id, type and type number. The adapter reads the list
 * it was given by position and installs its own vertical LinearLayoutManager when attached. Taps
 * do nothing until setCallback supplies a listener.
 */
package tr.brirovex.trekinturkey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.extras.MyTextView;
import tr.brirovex.trekinturkey.manager.api.model.ActivitiesData;

public class ActivitiesNewAdapter extends RecyclerView.Adapter<ActivitiesNewAdapter.SettingHolder>
        {

    private LayoutInflater mInflater;
    private LinearLayoutManager mLayoutManager;
    private List<ActivitiesData> mSettingsDataList;
    private RecyclerView mRecyclerView;
    private Callback mCallback;
    private static final int RESOURCE = R.layout.item_new_activity_title_row;

    String[] sImage;

    /**
     * The list is held by reference, so changes to it appear after a notify call.
     */
    public ActivitiesNewAdapter(final Context context, List<ActivitiesData> settingsDataList) {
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

        // The activity at this position, whose title and date fill the row.
        final ActivitiesData data = mSettingsDataList.get(position);
        holder.tvTitle.setText(data.getTitle());
        holder.tvDate.setText(data.getDate());


        // A new listener on each bind replaces the old one, so a recycled row reports its current
        // activity.
        holder.llRootButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mCallback != null) {
                    mCallback.onMenuSelect(data.getId(), data.getType(), data.getTypeNumber());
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
        // Sets the adapter's vertical layout manager on the RecyclerView it attaches to.
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    public class SettingHolder extends RecyclerView.ViewHolder {

        public MyTextView tvDate;
        public TextView tvTitle;
        public LinearLayout llRootButton;


        public SettingHolder( View itemView) {
            super(itemView);
            llRootButton = itemView.findViewById(R.id.llRootButton);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDate = itemView.findViewById(R.id.tvDate);

        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @SuppressWarnings("EmptyMethod")
    public interface Callback {




        void onMenuSelect(String id, String type, String typeNumber);
        void onMenuSelectView(String id, String type, String typeNumber);
        void onMenuSelect2(String id);
        void onMenuSelect1(String id, String date);

    }

}
