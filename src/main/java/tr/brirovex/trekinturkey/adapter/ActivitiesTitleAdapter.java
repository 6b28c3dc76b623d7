/*
 * Renders TitleData entries as rows showing the name, and passes the tapped entry's id to
 * Callback.onMenuSelect. The list is read by position without copying. A vertical
 * LinearLayoutManager is installed on attach, and taps before setCallback are ignored.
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
import tr.brirovex.trekinturkey.manager.api.model.TitleData;

public class ActivitiesTitleAdapter extends RecyclerView.Adapter<ActivitiesTitleAdapter.SettingHolder> {

    private LayoutInflater mInflater;
    private LinearLayoutManager mLayoutManager;
    private List<TitleData> mSettingsDataList;
    private RecyclerView mRecyclerView;
    private Callback mCallback;
    private static final int RESOURCE = R.layout.item_title;

    public ActivitiesTitleAdapter(final Context context, List<TitleData> settingsDataList) {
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

        final TitleData data = mSettingsDataList.get(position);
        holder.tvName.setText(data.getName());

        // The listener captures this position's data on each bind, so recycled holders report the
        // right id.
        holder.llRootButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mCallback != null) {
                    mCallback.onMenuSelect(data.getId());
                }


            }
        });


    }

    @Override
    public int getItemCount() {
        // Row count follows the list given at construction.
        return mSettingsDataList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        // Callers need not set a layout manager; the adapter sets its own vertical one.
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    public class SettingHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public LinearLayout llRootButton;


        /**
         * Child views are looked up once per inflated row.
         */
        public SettingHolder(@NonNull View itemView) {
            super(itemView);
            llRootButton = itemView.findViewById(R.id.llRootButton);
            tvName = itemView.findViewById(R.id.tvName);


        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {

        void onMenuSelect(String id);

    }
}
