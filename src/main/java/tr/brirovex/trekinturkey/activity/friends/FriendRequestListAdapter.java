/*
 * Binds a caller-owned list of FriendRequest objects to rows that show name, status text and a
 * circle-cropped photo. The received flag, fixed at construction, decides whether the accept and
 * reject buttons show. Taps on them go to the Callback with true for accept and false for reject.
 * The adapter sets its own vertical LinearLayoutManager when attached, so the hosting RecyclerView
 * needs none from its layout.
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
import tr.brirovex.trekinturkey.manager.api.model.FriendRequest;

/**
 * Rows of friend requests. Received requests get accept and reject buttons; sent ones show only
 * their status text.
 */
public class FriendRequestListAdapter extends RecyclerView.Adapter<FriendRequestListAdapter.RequestHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * A LinearLayoutManager can serve only one RecyclerView at a time, so each adapter instance
     * should be attached to only one list.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Not copied: the owner changes this list and then calls notifyDataSetChanged.
     */
    private List<FriendRequest> mRequestList;
    private boolean mReceived;
    private Callback mCallback;

    public FriendRequestListAdapter(Context context, List<FriendRequest> requestList, boolean received) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRequestList = requestList;
        mReceived = received;
    }

    @NonNull
    @Override
    public RequestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RequestHolder(mInflater.inflate(R.layout.item_friend_request, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RequestHolder holder, int position) {
        final FriendRequest request = mRequestList.get(position);
        holder.tvName.setText(request.getUsername());
        holder.tvStatus.setText(request.getStatusText());
        Glide.with(mContext).load(request.getPhoto()).placeholder(R.drawable.ic_profile_place_holder).circleCrop().into(holder.ivPhoto);

        // GONE rather than INVISIBLE, so rows of sent requests keep no blank space where the
        // buttons would be.
        holder.bAccept.setVisibility(mReceived ? View.VISIBLE : View.GONE);
        holder.bReject.setVisibility(mReceived ? View.VISIBLE : View.GONE);
        // New listeners on every bind, so the captured request always matches the row that this
        // recycled holder currently shows.
        holder.bAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback a tap does nothing; the sent-list adapter never gets one, and
                // its buttons are hidden anyway.
                if (mCallback != null) mCallback.onAnswerClicked(request, true);
            }
        });
        holder.bReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) mCallback.onAnswerClicked(request, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRequestList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Runs each time the adapter is attached and installs the vertical manager built in the
        // constructor.
        recyclerView.setLayoutManager(mLayoutManager);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void onAnswerClicked(FriendRequest request, boolean accepted);
    }

    /**
     * Looks up the row's views once per holder, so binding only sets values.
     */
    public class RequestHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvName, tvStatus;
        Button bAccept, bReject;

        public RequestHolder(@NonNull View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.ivPhoto);
            tvName = itemView.findViewById(R.id.tvName);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            bAccept = itemView.findViewById(R.id.bAccept);
            bReject = itemView.findViewById(R.id.bReject);
        }
    }
}
