/*
 * Shows one friend's name with a remove button and a block switch, and hands either choice to a
 * Callback set by the caller. setFriend and setCallback are meant to come before the sheet is
 * shown. onCreateView reads mFriend once to fill in the name and the switch, while the listeners
 * read both fields only when tapped. With no friend set, the name stays empty, the switch starts
 * off, and taps just close the sheet.
 */
package tr.brirovex.trekinturkey.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.manager.api.model.Friend;

/**
 * Bottom sheet with the actions on one friend: remove the friend, or block/unblock with a switch
 * that starts in the friend's current blocked state. Each action closes the sheet and goes to the
 * callback, which sends the request.
 */
public class FriendSettingsBottomDialog extends BottomSheetDialogFragment {

    /**
     * Set by setFriend. getBlocked() of 1 means blocked; any other value starts the switch
     * unblocked.
     */
    private Friend mFriend;
    private Callback mCallback;

    /**
     * Both methods run right after dismiss(), so the receiver acts while the sheet is already
     * closing.
     */
    public interface Callback {
        void onRemoveFriendClicked(Friend friend);

        void onBlockFriend(Friend friend, boolean isChecked);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_friend_settings_bottom, container, false);
        FontHelper.applyFont(getContext(), root, getString(R.string.font));
        TextView tvName = root.findViewById(R.id.tvName);
        Button bRemoveFriend = root.findViewById(R.id.bRemoveFriend);
        SwitchCompat swBlock = root.findViewById(R.id.swBlock);

        if (mFriend != null) {
            tvName.setText(mFriend.getUsername());
            // Set before the listener, so the starting state is not reported as a choice.
            swBlock.setChecked(mFriend.getBlocked() == 1);
        }

        bRemoveFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing first means one tap gives one action. The callback receives the same
                // Friend object that was set through setFriend.
                dismiss();
                if (mCallback != null && mFriend != null) {
                    mCallback.onRemoveFriendClicked(mFriend);
                }
            }
        });
        swBlock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Every later change of the switch, in either direction, is reported once with the
                // new state: true asks to block, false to unblock.
                dismiss();
                if (mCallback != null && mFriend != null) {
                    mCallback.onBlockFriend(mFriend, isChecked);
                }
            }
        });
        return root;
    }

    public void setFriend(Friend friend) {
        mFriend = friend;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
