/*
 * Lists chat partners, each row with a circle-cropped photo, the name, the last message decoded
 * from Base64 and a badge holding the unread count. A tap anywhere on the row's root layout
 * reports the bound ChatFriend to the host's Callback, which the host installs with setCallback;
 * taps before that are ignored. A vertical LinearLayoutManager is built in the constructor and
 * installed when a RecyclerView attaches the adapter, and the list is read by reference at bind
 * time.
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
import tr.brirovex.trekinturkey.manager.api.model.ChatFriend;
import tr.brirovex.trekinturkey.util.Base64;

/**
 * Chat partners: photo, name, last message and, when there are unread messages, their count. A
 * tap reports the partner.
 */
public class ChatFriendListAdapter extends RecyclerView.Adapter<ChatFriendListAdapter.SettingHolder> {

    /**
     * Used by Glide, which ties the photo loads to this context's lifecycle.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private LinearLayoutManager mLayoutManager;
    private List<ChatFriend> mChatFriendList;
    private RecyclerView mRecyclerView;
    private Callback mCallback;
    private static final int RESOURCE = R.layout.item_chat_friend;

    public ChatFriendListAdapter(final Context context, List<ChatFriend> chatFriendList) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mChatFriendList = chatFriendList;
    }

    @NonNull
    @Override
    public SettingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(RESOURCE, parent, false);
        return new SettingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SettingHolder holder, int position) {

        // The index comes from RecyclerView and is always below getItemCount(), so it is in range
        // for the current list.
        final ChatFriend data = mChatFriendList.get(position);
        holder.tvName.setText(data.getName());
        // Messages are stored as their sender sent them: Base64 of the text (see
        // ConversationListAdapter).
        holder.tvLastMessage.setText(Base64.decode(data.getLastMessage()));

        Glide.with(mContext)
                .load(data.getPhoto())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_profile_place_holder)
                .into(holder.ivAvatar);

        // The badge shows only for counts above zero: 3 shows "3", while 0 or a negative count
        // hides it. Both branches set the visibility because a recycled holder may still show the
        // previous row's badge.
        if (data.getBadgeCount() > 0) {
            holder.tvBadge.setVisibility(View.VISIBLE);
            holder.tvBadge.setText(String.valueOf(data.getBadgeCount()));
        } else {
            holder.tvBadge.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind and captures this row's data, so a reused holder
        // reports its current partner.
        holder.llRootButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Null until setCallback is called, and then the tap is dropped.
                if (mCallback != null) {
                    mCallback.onFriendClicked(data);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mChatFriendList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    public class SettingHolder extends RecyclerView.ViewHolder {

        public ImageView ivAvatar;
        public TextView tvName, tvLastMessage, tvBadge;
        public LinearLayout llRootButton;

        public SettingHolder(@NonNull View itemView) {
            super(itemView);
            llRootButton = itemView.findViewById(R.id.llRootButton);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            tvName = itemView.findViewById(R.id.tvName);
            tvLastMessage = itemView.findViewById(R.id.tvLastMessage);
            tvBadge = itemView.findViewById(R.id.tvBadge);
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * The callback receives the exact ChatFriend bound to the tapped row.
     */
    public interface Callback {

        void onFriendClicked(ChatFriend friend);

    }
}
