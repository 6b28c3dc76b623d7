/*
 * Shows one conversation's messages as two kinds of row. getItemViewType marks each position as
 * sent or received from the message type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the text and date views that both layouts must provide under the same
 * ids. The message text is decoded from Base64 and the date is shown as stored.
 */
package tr.brirovex.trekinturkey.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.manager.api.model.ChatMessage;
import tr.brirovex.trekinturkey.util.Base64;

/**
 * Messages of one conversation, oldest first. A message of type TYPE_SENT was written by the user
 * and sits on the right; any other type came from the friend and sits on the left. The host sets
 * the layout manager.
 */
public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.MessageHolder> {

    /**
     * Compared with equals, so only the exact string "1" marks a sent message; null or any other
     * type is treated as received.
     */
    public static final String TYPE_SENT = "1";

    /**
     * These values are handed back by RecyclerView to onCreateViewHolder, and they only need to
     * differ from each other.
     */
    private static final int VIEW_TYPE_SENT = 0;
    private static final int VIEW_TYPE_RECEIVED = 1;

    private ArrayList<ChatMessage> mChatMessages;

    public ConversationListAdapter(ArrayList<ChatMessage> chatMessages) {
        // Kept by reference, so the host refills it and then notifies the adapter.
        mChatMessages = chatMessages;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a type of "1" gives VIEW_TYPE_SENT (0), while "2" or null gives
        // VIEW_TYPE_RECEIVED (1). Only holders of the same view type are reused for a row.
        return TYPE_SENT.equals(mChatMessages.get(position).getType()) ? VIEW_TYPE_SENT : VIEW_TYPE_RECEIVED;
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int resource = viewType == VIEW_TYPE_SENT ? R.layout.item_conversation_sent : R.layout.item_conversation_received;
        // The inflater comes from the parent's context, so the adapter holds no context of its
        // own.
        View view = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MessageHolder holder, int position) {

        final ChatMessage data = mChatMessages.get(position);
        // The sender encodes the text once more than the other fields, and the text column keeps
        // that layer, so separators in a message cannot split the row.
        holder.tvText.setText(Base64.decode(data.getText()));
        // The date is set exactly as stored, with no decoding or formatting.
        holder.tvDate.setText(data.getDate());

    }

    @Override
    public int getItemCount() {
        return mChatMessages.size();
    }

    public class MessageHolder extends RecyclerView.ViewHolder {

        /**
         * Both layouts use these ids, which lets one holder class serve both view types.
         */
        public TextView tvText, tvDate;

        public MessageHolder(@NonNull View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tvText);
            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }
}
