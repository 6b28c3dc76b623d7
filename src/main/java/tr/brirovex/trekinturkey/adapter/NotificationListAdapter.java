/*
 * Feeds a ListView from a caller-owned list of Notification items, inflating item_notification
 * rows and reusing them through a ViewHolder stored in each row's tag. getView fills the three
 * texts and shows or hides the remove button from the shared mEditMode flag. It also wires that
 * button to the callback, which does the actual removal. The host changes the list and the edit
 * mode, then refreshes the ListView.
 */
package tr.brirovex.trekinturkey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.manager.api.model.Notification;

/**
 * ListView adapter for the user's notifications: title, text and date per row. In edit mode each
 * row shows a remove button that reports its notification.
 */
public class NotificationListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<Notification> mNotificationList;
    private Callback mCallback;
    private boolean mEditMode = false;
    private static final int RESOURCE = R.layout.item_notification;

    public NotificationListAdapter(Context context, List<Notification> notificationList) {
        mInflater = LayoutInflater.from(context);
        // Kept by reference, so the host refills it and then notifies the adapter.
        mNotificationList = notificationList;
    }

    @Override
    public int getCount() {
        return mNotificationList.size();
    }

    @Override
    public Notification getItem(int position) {
        return mNotificationList.get(position);
    }

    /**
     * Ids are only positions, so they shift when an earlier notification is removed. The adapter
     * reports no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means the ListView has no row to reuse. Otherwise the tag holds the
        // ViewHolder created when that row was first inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(RESOURCE, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Notification data = getItem(position);
        holder.tvTitle.setText(data.getTitle());
        holder.tvText.setText(data.getText());
        holder.tvDate.setText(data.getDate());

        // The remove button shows only in edit mode; the host notifies after switching modes.
        holder.ivRemove.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        // The listener is set anew on every call because a reused row may have shown another
        // notification. It passes the Notification object itself, not its position.
        holder.ivRemove.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mCallback != null) {
                    mCallback.onRemoveClick(data);
                }

            }
        });

        return convertView;
    }

    /**
     * This only stores the flag. Visible rows keep their old button state until getView runs again
     * for them.
     */
    public void enableEditMode(boolean editMode) {
        mEditMode = editMode;
    }

    /**
     * The host reads this to decide whether the next toggle turns edit mode on or off, since the
     * adapter keeps no other record of it.
     */
    public boolean isEditMode() {
        return mEditMode;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    static class ViewHolder {

        TextView tvTitle, tvText, tvDate;
        ImageView ivRemove;

        ViewHolder(View itemView) {
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvText = itemView.findViewById(R.id.tvText);
            tvDate = itemView.findViewById(R.id.tvDate);
            ivRemove = itemView.findViewById(R.id.ivRemove);
        }
    }

    public interface Callback {

        void onRemoveClick(Notification notification);

    }
}
