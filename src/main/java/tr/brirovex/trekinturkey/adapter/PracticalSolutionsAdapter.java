/*
 * Binds a caller-owned list of PracticalSolutionsData to item_practical_solution rows, showing
 * only each title, and gives the attached RecyclerView its own vertical LinearLayoutManager. The
 * detail text is not shown in the list. It travels to the host through the callback, together with
 * the title, when a row is tapped. Taps before setCallback are ignored.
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

import java.util.ArrayList;
import java.util.List;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.manager.api.model.PracticalSolutionsData;

/**
 * Help topics: each row shows a topic's title. A tap reports the topic's detail and title.
 */
public class PracticalSolutionsAdapter extends RecyclerView.Adapter<PracticalSolutionsAdapter.SettingHolder> {

    private LayoutInflater mInflater;
    private LinearLayoutManager mLayoutManager;
    private List<PracticalSolutionsData> mSettingsDataList;
    private RecyclerView mRecyclerView;
    private Callback mCallback;
    private static final int RESOURCE = R.layout.item_practical_solution;

    /**
     * The constructor takes an ArrayList but stores it as a List by reference. The host's later
     * changes appear after it notifies the adapter.
     */
    public PracticalSolutionsAdapter(final Context context, ArrayList<PracticalSolutionsData> settingsDataList) {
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

        final PracticalSolutionsData data = mSettingsDataList.get(position);
        holder.tvTitle.setText(data.getTitle());

        // The listener is set again on every bind, so the captured item matches the row's current
        // position after recycling.
        holder.llRootButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mCallback != null) {
                    // Both values are read at tap time from the captured item, not at bind time.
                    mCallback.onMenuSelect(data.getDetail(), data.getTitle());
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
        // Any layout manager set on the RecyclerView before setAdapter is replaced by this
        // vertical one, which can serve one RecyclerView at a time.
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    public class SettingHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public LinearLayout llRootButton;

        public SettingHolder(@NonNull View itemView) {
            super(itemView);
            llRootButton = itemView.findViewById(R.id.llRootButton);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {

        /**
         * detail and title come straight from the tapped item's getDetail and getTitle.
         */
        void onMenuSelect(String detail, String title);

    }
}
