/*
 * Shows a friend list in a RecyclerView, with a name filter laid over it. The adapter never copies
 * the host's list: mFriendListFiltered is either that same list or a new list of matches, rebuilt
 * by an observer on every full notifyDataSetChanged. getFilter() only records the lower-cased text
 * and then calls notifyDataSetChanged, so filtering and refills share the one path through
 * filter(). Positions in binding and getItemCount() always refer to the filtered list. The adapter
 * also installs its own vertical layout manager when attached.
 */
package tr.brirovex.trekinturkey.activity.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.manager.api.model.Friend;

/**
 * The user's friends: photo, name, city and, when there are unread messages, their count. A tap
 * on the row or its chat button reports the friend through ChatCallback (to chat); the action button
 * reports it through Callback (remove or block). Searchable by name through getFilter().
 */
public class FriendListAdapter extends RecyclerView.Adapter<FriendListAdapter.SettingHolder>
        implements Filterable {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Created here but set on the RecyclerView only in onAttachedToRecyclerView, so the host need
     * not supply one.
     */
    private LinearLayoutManager mLayoutManager;
    private List<Friend> mFriendList;
    private List<Friend> mFriendListFiltered;
    /**
     * Always lower case, set by publishResults; the empty string means no filter.
     */
    private String mFilterText = "";
    private RecyclerView mRecyclerView;
    private Callback mCallback;
    private ChatCallback mChatCallback;
    private static final int RESOURCE = R.layout.item_friend;

    public FriendListAdapter(final Context context, List<Friend> friendList) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mFriendList = friendList;
        // Shares the list while no filter is set, so a refill of the host's list shows at once;
        // with a filter set, a refill (notifyDataSetChanged) is filtered again.
        mFriendListFiltered = mFriendList;
        // Only a full notifyDataSetChanged reaches onChanged; item-range notifications leave the
        // filtered list as it was.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mFriendListFiltered = filter(mFilterText);
            }
        });
    }

    @NonNull
    @Override
    public SettingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(RESOURCE, parent, false);
        return new SettingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SettingHolder holder, int position) {

        // position indexes the filtered list, which may be shorter than the host's list while a
        // filter is set.
        final Friend data = mFriendListFiltered.get(position);
        holder.tvName.setText(data.getUsername());
        holder.tvCity.setText(data.getCity());

        Glide.with(mContext)
                .load(data.getPhoto())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_profile_place_holder)
                .into(holder.ivAvatar);

        // A count of zero or less hides the badge. The view is set both ways because holders are
        // recycled.
        if (data.getBadgeCount() > 0) {
            holder.tvBadge.setVisibility(View.VISIBLE);
            holder.tvBadge.setText(String.valueOf(data.getBadgeCount()));
        } else {
            holder.tvBadge.setVisibility(View.GONE);
        }

        // One listener serves the whole row and the chat icon, so both report the same friend,
        // captured at bind time.
        View.OnClickListener chatListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mChatCallback != null) {
                    mChatCallback.onChatClicked(data);
                }

            }
        };
        holder.llRootButton.setOnClickListener(chatListener);
        holder.ivChat.setOnClickListener(chatListener);

        holder.ivAction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The null checks let a host register only one of the two callbacks.
                if (mCallback != null) {
                    mCallback.onActionClicked(data);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mFriendListFiltered.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * Looks up the row's views once per holder, so binding only sets their contents.
     */
    public class SettingHolder extends RecyclerView.ViewHolder {

        public ImageView ivAvatar, ivChat, ivAction;
        public TextView tvName, tvCity, tvBadge;
        public LinearLayout llRootButton;

        public SettingHolder(@NonNull View itemView) {
            super(itemView);
            llRootButton = itemView.findViewById(R.id.llRootButton);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            ivChat = itemView.findViewById(R.id.ivChat);
            ivAction = itemView.findViewById(R.id.ivAction);
            tvName = itemView.findViewById(R.id.tvName);
            tvCity = itemView.findViewById(R.id.tvCity);
            tvBadge = itemView.findViewById(R.id.tvBadge);
        }
    }

    /**
     * Keeps the friends whose name contains the text, ignoring case; an empty text shows them all
     * again.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // performFiltering runs off the main thread, so it does no list work; it only
                // passes the lower-cased text to publishResults.
                FilterResults filterResults = new FilterResults();
                filterResults.values = constraint.toString().toLowerCase();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                mFilterText = (String) filterResults.values;
                // Triggers the observer, which recomputes the filtered list before the views are
                // next laid out.
                notifyDataSetChanged();
            }
        };
    }

    private List<Friend> filter(String text) {
        // An empty text returns the host's list itself, not a copy, so later refills show without
        // filtering.
        if (text.isEmpty()) {
            return mFriendList;
        }
        List<Friend> filteredList = new ArrayList<>();
        for (Friend friend : mFriendList) {
            // Matches anywhere in the name, ignoring case: the text "fan" keeps a user named
            // TrekFan, since "trekfan" contains it.
            if (friend.getUsername().toLowerCase().contains(text)) {
                filteredList.add(friend);
            }
        }
        return filteredList;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setChatCallback(ChatCallback chatCallback) {
        mChatCallback = chatCallback;
    }

    public interface Callback {

        void onActionClicked(Friend friend);

    }

    public interface ChatCallback {

        void onChatClicked(Friend friend);

    }
}
