/*
 * Before the dialog is shown, the caller supplies the person through setFriend and the listener
 * through setCallback, and both live only in fields. onCreateView strips the window title and
 * background, applies the app font to the inflated views and fills in the person's details. It
 * then wires the two buttons. The add path closes the dialog first and then calls back, so the
 * callback runs after dismissal has been requested.
 */
package tr.brirovex.trekinturkey.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.extras.GlideCircleBorderTransform;
import tr.brirovex.trekinturkey.manager.api.model.NewChatFriend;

/**
 * Shows a person found by the random search (photo, name, city) with an add button. The add
 * button closes the dialog and hands the person to the callback, which sends the friend request.
 */
public class AddRequest2 extends DialogFragment {

    private NewChatFriend mFriend;
    private Callback mCallback;

    public interface Callback {
        void onAddFriendClicked(NewChatFriend friend);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, which happens
        // after onCreateView returns. getDialog is non-null only when the fragment is shown as a
        // dialog.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View root = inflater.inflate(R.layout.dialog_add_request2, container, false);
        FontHelper.applyFont(getContext(), root, getString(R.string.font));
        ImageView ivAvatar = root.findViewById(R.id.ivAvatar);
        TextView tvName = root.findViewById(R.id.tvName);
        TextView tvCity = root.findViewById(R.id.tvCity);
        Button bAdd = root.findViewById(R.id.bAdd);
        Button bCancel = root.findViewById(R.id.bCancel);

        // With no friend set, the views keep their layout contents and the add button only closes
        // the dialog.
        if (mFriend != null) {
            tvName.setText(mFriend.getName());
            tvCity.setText(mFriend.getCity());
            Glide.with(this)
                    .load(mFriend.getPhoto())
                    .centerInside()
                    .apply(RequestOptions.bitmapTransform(new GlideCircleBorderTransform(3,
                            getResources().getColor(R.color.dialog_accent))))
                    .placeholder(R.drawable.dialog_avatar_placeholder)
                    .into(ivAvatar);
        }

        bAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mCallback != null && mFriend != null) {
                    mCallback.onAddFriendClicked(mFriend);
                }
            }
        });
        bCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return root;
    }

    /**
     * The friend is not stored in the fragment's arguments, so after the system re-creates the
     * dialog mFriend is null. Call this before show.
     */
    public void setFriend(NewChatFriend friend) {
        mFriend = friend;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
