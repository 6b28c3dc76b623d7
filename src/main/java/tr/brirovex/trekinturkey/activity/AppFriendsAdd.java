/*
 * Takes a friend's name, surname, phone and mail and sends them to the recommendation endpoint.
 * onClick calls validate, which trims the four fields into mName, mSurname, mPhone and mMail. Only
 * when validate passes is the progress dialog shown and sendFriendsRequest started; that method
 * reads those four fields. The callback dismisses the dialog and shows the server's part2 text. On
 * success it also empties the form for another entry.
 */
package tr.brirovex.trekinturkey.activity;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.AdviceFriends;
import tr.brirovex.trekinturkey.util.Base64;

/**
 * Recommends the app to a friend: name, surname, phone and mail go to the server with the user's
 * id, the language and the device type "A".
 */
public class AppFriendsAdd extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.layBack) LinearLayout ibBack;
    @BindView(R.id.editName) EditText etName;
    @BindView(R.id.editSurname) EditText etSurname;
    @BindView(R.id.editPhone) EditText etPhone;
    @BindView(R.id.editMail) EditText etMail;
    @BindView(R.id.bSend) Button bSend;

    /**
     * Set in initScreen and used as the context for the progress and status dialogs.
     */
    private Activity m_activity;
    /**
     * A single dialog for this screen, shown before each request and dismissed in both callback
     * paths.
     */
    private TransparentProgressDialog pd;
    /**
     * Trimmed values written by validate and read by sendFriendsRequest, so validate must always
     * run first.
     */
    private String mName, mSurname, mPhone, mMail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_friends_add;
    }

    @Override
    public void initScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }

        m_activity = this;
        pd = new TransparentProgressDialog(m_activity, "", true);
        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));

        ibBack.setOnClickListener(this);
        bSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (ibBack == view) {
            finish();
        } else if (bSend == view) {
            if (validate()) {
                // Shown before the request starts so it covers the whole network round trip.
                pd.show();
                sendFriendsRequest();
            }
        }
    }

    /**
     * Every field must be filled; the first empty one is refused and nothing is sent.
     */
    private boolean validate() {
        // Trimming first makes a field of only spaces count as empty: "  " becomes "" and is
        // refused.
        mName = etName.getText().toString().trim();
        mSurname = etSurname.getText().toString().trim();
        mPhone = etPhone.getText().toString().trim();
        mMail = etMail.getText().toString().trim();

        // One combined check; any empty field gives the same message, which does not say which
        // field it was.
        if (TextUtils.isEmpty(mName) || TextUtils.isEmpty(mSurname)
                || TextUtils.isEmpty(mPhone) || TextUtils.isEmpty(mMail)) {
            App.show_status(m_activity, MyStatusDialog.STATUS_REFUSAL, getString(R.string.app_friends_add_activity_empty_field));
            return false;
        }
        return true;
    }

    private void sendFriendsRequest() {
        // MainActivity opens this screen for visitors too; they are sent with an empty id.
        User user = getPreferences().getUser();
        String userId = Base64.encode(user != null ? user.getId() : "");
        // Every part, down to the fixed type "A", goes through Base64.encode before it is sent.
        String language = Base64.encode(getPreferences().getLanguage());
        String type = Base64.encode("A");

        getApp().getApiEndpoint().createfriendsRequest(Base64.encode(mName), Base64.encode(mSurname),
                Base64.encode(mPhone), Base64.encode(mMail), userId, language, type)
                .enqueue(new Callback<AdviceFriends>() {
                    @Override
                    public void onResponse(Call<AdviceFriends> call, Response<AdviceFriends> response) {
                        if (pd != null) pd.dismiss();
                        // Success and refusal both show getPart2 of the body; only success clears
                        // the form.
                        if (response.body().isSuccess()) {
                            App.show_status(AppFriendsAdd.this, MyStatusDialog.STATUS_SUCCESS, response.body().getPart2());
                            // Clearing the fields leaves the m* values stale, but validate reads
                            // the fields again before the next send.
                            etName.setText("");
                            etSurname.setText("");
                            etPhone.setText("");
                            etMail.setText("");
                        } else {
                            App.show_status(AppFriendsAdd.this, MyStatusDialog.STATUS_REFUSAL, response.body().getPart2());
                        }
                    }

                    @Override
                    public void onFailure(Call<AdviceFriends> call, Throwable t) {
                        // On network failure the typed fields stay, so the user can press Send
                        // again without retyping.
                        if (pd != null) pd.dismiss();
                        App.show_status(AppFriendsAdd.this, MyStatusDialog.STATUS_NETWORK_ERROR, getString(R.string.network_error));
                    }
                });
    }
}
