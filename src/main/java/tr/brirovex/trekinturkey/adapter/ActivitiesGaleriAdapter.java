/*
 * Lists gallery entries with name, info and date, and narrows them by a name search.
 * mSettingsDataList keeps the full list and preferencesListFiltered holds the rows shown; both are
 * the same list until a search runs. getFilter filters off the main thread and swaps the shown
 * list in publishResults, while filter does it at once. Both match the typed text anywhere in the
 * name, ignoring case. Taps report the entry's id through Callback.
 */
package tr.brirovex.trekinturkey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.manager.api.model.ActivitiesGaleriData;

public class ActivitiesGaleriAdapter extends RecyclerView.Adapter<ActivitiesGaleriAdapter.SettingHolder>
        implements Filterable {

    private LayoutInflater mInflater;
    private LinearLayoutManager mLayoutManager;
    private List<ActivitiesGaleriData> mSettingsDataList;
    /**
     * The rows bound and counted; getItemCount and onBindViewHolder read this list, not the full
     * one.
     */
    private List<ActivitiesGaleriData> preferencesListFiltered;
    private RecyclerView mRecyclerView;
    private Callback mCallback;
    private static final int RESOURCE = R.layout.item_activities_galeri_row;

    public ActivitiesGaleriAdapter(final Context context, List<ActivitiesGaleriData> settingsDataList) {
        mInflater = LayoutInflater.from(context);
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mSettingsDataList = settingsDataList;
        // Starts as the very same list object, so every entry is shown before any search.
        this.preferencesListFiltered=mSettingsDataList;
    }



    @NonNull
    @Override
    public SettingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(RESOURCE, parent, false);
        return new SettingHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final SettingHolder holder, int position) {

        // Position indexes the shown list, so after a search it refers to the filtered row.
        final ActivitiesGaleriData data = preferencesListFiltered.get(position);
        holder.tvName.setText(data.getName());
        holder.tvInfo.setText(data.getInfo());
        holder.tvDate.setText(data.getDate());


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
        // Changes after each search, so the RecyclerView sees only matching rows.
        return preferencesListFiltered.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    public class SettingHolder extends RecyclerView.ViewHolder {

        public TextView tvName, tvDate, tvInfo;
        public LinearLayout llRootButton;


        public SettingHolder(@NonNull View itemView) {
            super(itemView);

            llRootButton = itemView.findViewById(R.id.llRootButton);
            tvName = itemView.findViewById(R.id.tvName);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvInfo = itemView.findViewById(R.id.tvInfo);


        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {

        void onMenuSelect(String id);

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The constraint must not be null, because toString is called on it directly.
                String charString = constraint.toString();
                // Runs on a background thread: the rows the list binds change only in publishResults.
                List<ActivitiesGaleriData> results;
                // Empty text restores the full list object itself, not a copy.
                if (charString.isEmpty()) {
                    results = mSettingsDataList;
                } else {
                    List<ActivitiesGaleriData> filteredList = new ArrayList<>();
                    // Pattern.quote makes characters such as "." or "(" match literally. The
                    // pattern is compiled once per search.
                    Pattern name = Pattern.compile(Pattern.quote(charString), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                    for (ActivitiesGaleriData gallery : mSettingsDataList) {

                        // For example, "ist" matches both "Istanbul" and "Bistro", in any locale.
                        if (name.matcher(gallery.getName()).find()) {
                            filteredList.add(gallery);
                        }
                    }

                    results = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps the shown list and redraws every row, since the set of rows may change
                // entirely.
                preferencesListFiltered = (ArrayList<ActivitiesGaleriData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Synchronous search, ignoring case in any locale. The text must not be null.
     */
    public void filter(String text) {
        text = text.toLowerCase(Locale.getDefault());
        // A fresh list, so the source list it may share is not emptied
        preferencesListFiltered = new ArrayList<>();
        // Empty text shows a copy of every entry.
        if (text.length() == 0) {
            preferencesListFiltered.addAll(mSettingsDataList);
        } else {
            for (ActivitiesGaleriData gallery :mSettingsDataList) {
                String name = gallery.getName();

                // A new pattern is compiled from the same text for each entry; for example "lake"
                // matches "Salt Lake".
                if (Pattern.compile(Pattern.quote(text), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
                        .matcher(name).find()) {
                    preferencesListFiltered.add(gallery);
                }

            }
        }
        // Redraws all rows from the new shown list.
        notifyDataSetChanged();
    }


}
