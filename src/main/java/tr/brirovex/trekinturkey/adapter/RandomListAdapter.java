/*
 * Binds a caller-owned list of NewChatFriend to item_random_friend rows and installs its own
 * vertical LinearLayoutManager on the attached RecyclerView. Each bind sets the name and city and
 * loads the photo cropped to a circle. It also replaces the row's click listener so that a tap
 * hands over that row's whole NewChatFriend object. What a tap does is left to the host through
 * setCallback.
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
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.manager.api.model.NewChatFriend;

/**
 * People found for the user: photo, name and city per row. A tap reports the person.
 */
public class RandomListAdapter extends RecyclerView.Adapter<RandomListAdapter.SettingHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private LinearLayoutManager mLayoutManager;
    /**
     * The list is held by reference, and onBindViewHolder indexes it directly, so every bound
     * position must be below its current size.
     */
    private List<NewChatFriend> mFriendList;
    private RecyclerView mRecyclerView;
    private Callback mCallback;
    private static final int RESOURCE = R.layout.item_random_friend;

    public RandomListAdapter(final Context context, List<NewChatFriend> friendList) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mFriendList = friendList;
    }

    @NonNull
    @Override
    public SettingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(RESOURCE, parent, false);
        return new SettingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SettingHolder holder, int position) {

        final NewChatFriend data = mFriendList.get(position);
        holder.tvName.setText(data.getName());
        holder.tvCity.setText(data.getCity());

        // circleCropTransform makes the loaded photo round. The placeholder shows while it loads,
        // so a recycled row does not keep the previous person's photo.
        Glide.with(mContext)
                .load(data.getPhoto())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_profile_place_holder)
                .into(holder.ivAvatar);

        // The listener is rebound each time so that the captured NewChatFriend belongs to this
        // position, not to the row's previous item.
        holder.llRootButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mCallback != null) {
                    // The object handed over is the one from the list itself, not a copy made
                    // here.
                    mCallback.onFriendClicked(data);
                }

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
        mRecyclerView = recyclerView;
        // A layout manager set on the RecyclerView before setAdapter is replaced, and this one
        // manager serves one RecyclerView at a time.
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    public class SettingHolder extends RecyclerView.ViewHolder {

        public ImageView ivAvatar;
        public TextView tvName, tvCity;
        public LinearLayout llRootButton;

        /**
         * Each view is looked up once per inflated row, and every later bind of the row reuses
         * them.
         */
        public SettingHolder(@NonNull View itemView) {
            super(itemView);
            llRootButton = itemView.findViewById(R.id.llRootButton);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            tvName = itemView.findViewById(R.id.tvName);
            tvCity = itemView.findViewById(R.id.tvCity);
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {

        void onFriendClicked(NewChatFriend friend);

    }
}
