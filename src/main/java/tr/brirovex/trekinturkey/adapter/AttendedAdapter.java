/*
 * Shows the attended activities as a vertical list, one row per AttendedList with its name, date
 * and info. The adapter builds its own vertical LinearLayoutManager in the constructor and
 * installs it when a RecyclerView attaches the adapter, so the host only has to set the adapter.
 * The list is kept by reference and read at bind time.
 */
package tr.brirovex.trekinturkey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.manager.api.model.AttendedList;

/**
 * The activities the user attended: name, date and info per row. Rows are not tappable.
 */
public class AttendedAdapter extends RecyclerView.Adapter<AttendedAdapter.SettingHolder> {

    /**
     * Taken from the given context once and reused for every row.
     */
    private LayoutInflater mInflater;
    private LinearLayoutManager mLayoutManager;
    private List<AttendedList> mSettingsDataList;
    private RecyclerView mRecyclerView;
    private static final int RESOURCE = R.layout.item_attended;

    public AttendedAdapter(final Context context, List<AttendedList> settingsDataList) {
        mInflater = LayoutInflater.from(context);
        // Built once per adapter but installed only in onAttachedToRecyclerView.
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mSettingsDataList = settingsDataList;
    }

    @NonNull
    @Override
    public SettingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's params resolve against it.
        View view = mInflater.inflate(RESOURCE, parent, false);
        return new SettingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SettingHolder holder, int position) {

        // RecyclerView binds only positions from 0 to getItemCount() - 1, so the index is always
        // in range for the list as it is now.
        final AttendedList data = mSettingsDataList.get(position);
        holder.tvName.setText(data.getName());
        holder.tvDate.setText(data.getDate());
        holder.tvInfo.setText(data.getInfo());

    }

    @Override
    public int getItemCount() {
        // Read on every layout pass, so it follows the current size of the shared list.
        return mSettingsDataList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Setting the adapter on a RecyclerView triggers this callback, which is why the host does
        // not set a layout manager itself.
        mRecyclerView = recyclerView;
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    public class SettingHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder, so binding a reused holder does no findViewById calls.
         */
        public TextView tvName, tvDate, tvInfo;

        public SettingHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvInfo = itemView.findViewById(R.id.tvInfo);
        }
    }
}
