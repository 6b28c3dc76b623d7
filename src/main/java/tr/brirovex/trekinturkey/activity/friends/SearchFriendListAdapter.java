/*
 * Binds a caller-owned list of Friend search results to rows with name, city and a circle-cropped
 * photo. A tap on a row's add button sends that row's Friend to the Callback. The list is read
 * live on every bind and count, and the adapter installs its own vertical LinearLayoutManager when
 * attached.
 */
package tr.brirovex.trekinturkey.activity.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.manager.api.model.Friend;

/**
 * Rows of people found by name, each with a button that asks for their friendship.
 */
public class SearchFriendListAdapter extends RecyclerView.Adapter<SearchFriendListAdapter.FriendHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private LinearLayoutManager mLayoutManager;
    /**
     * Not copied: whoever fills it must call notifyDataSetChanged afterwards.
     */
    private List<Friend> mFriendList;
    /**
     * Null until setCallback is called; add taps are ignored until then.
     */
    private Callback mCallback;

    public SearchFriendListAdapter(Context context, List<Friend> friendList) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mFriendList = friendList;
    }

    @NonNull
    @Override
    public FriendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FriendHolder(mInflater.inflate(R.layout.item_search_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FriendHolder holder, int position) {
        final Friend friend = mFriendList.get(position);
        holder.tvName.setText(friend.getUsername());
        holder.tvCity.setText(friend.getCity());
        // The placeholder shows until Glide has loaded the photo.
        Glide.with(mContext).load(friend.getPhoto()).placeholder(R.drawable.ic_profile_place_holder).circleCrop().into(holder.ivPhoto);
        // Replaced on each bind so the captured friend always matches the row this recycled holder
        // shows.
        holder.bAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) mCallback.onAddFriendClicked(friend);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFriendList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Installs the vertical manager made in the constructor; one manager can serve only one
        // RecyclerView at a time.
        recyclerView.setLayoutManager(mLayoutManager);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void onAddFriendClicked(Friend friend);
    }

    /**
     * Looks up the row's views once per holder, so binding only sets values.
     */
    public class FriendHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvName, tvCity;
        Button bAdd;

        public FriendHolder(@NonNull View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.ivPhoto);
            tvName = itemView.findViewById(R.id.tvName);
            tvCity = itemView.findViewById(R.id.tvCity);
            bAdd = itemView.findViewById(R.id.bAdd);
        }
    }
}
