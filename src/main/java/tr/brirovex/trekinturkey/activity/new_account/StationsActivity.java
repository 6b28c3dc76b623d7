/*
 * Last sign-up screen: it fetches station names into a plain ListView and, on a tap, stores the
 * choice in the shared static App.userParams and sends the whole sign-up as one multipart request.
 * sendNewAccountRequest reads every field from that object, so the choice must be stored before
 * the request is sent. A successful reply saves the returned user in preferences and starts
 * MainActivity through startAndClear; a refusal shows the server's message. One progress dialog
 * covers both the station load and the account request.
 */
package tr.brirovex.trekinturkey.activity.new_account;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.activity.BaseActivity;
import tr.brirovex.trekinturkey.activity.MainActivity;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.manager.api.model.UserParams;
import tr.brirovex.trekinturkey.manager.api.response.StationResponse;
import tr.brirovex.trekinturkey.manager.api.response.account.NewAccountResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

/**
 * Last sign-up step: lists the stations; choosing one creates the account from App.userParams and
 * the picked photo, then logs the new user in.
 */
public class StationsActivity extends BaseActivity {

    @BindView(R.id.lvStations)
    ListView lvStations;

    private Activity m_activity;
    private TransparentProgressDialog pd;
    /**
     * Backs mStationsAdapter; the station callback refills it in place.
     */
    private List<String> mStations;
    private ArrayAdapter<String> mStationsAdapter;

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

        mStations = new ArrayList<>();
        mStationsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mStations);
        lvStations.setAdapter(mStationsAdapter);
        lvStations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is stored as the station id, e.g. the third row gives "2".
                // Positions count only the non-empty names kept when the list loaded.
                App.userParams.setBus_station_id(String.valueOf(position));
                App.userParams.setBus_station_name(mStations.get(position));
                pd.show();
                // The station fields are set just above, so the request carries the choice.
                sendNewAccountRequest();
            }
        });

        pd.show();
        sendStationRequest();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stations;
    }

    /**
     * Same request as the station list of AccountInformationActivity: part2 holds the names
     * separated by "[#]". No user exists yet, so the id is empty.
     */
    private void sendStationRequest() {
        getApp().getApiEndpoint().createStationRequest(Base64.encode(""), Base64.encode("1"),
                Base64.encode(getPreferences().getLanguage()), Base64.encode("A"))
                .enqueue(new Callback<StationResponse>() {
                    @Override
                    public void onResponse(Call<StationResponse> call, Response<StationResponse> response) {
                        mStations.clear();
                        // The pattern matches the literal text "[#]". For example "[#]A[#][#]B"
                        // splits into "", "A", "", "B", and the empty check keeps only A and B.
                        for (String station : response.body().getPart2().split("\\[#]")) {
                            if (!TextUtils.isEmpty(station)) mStations.add(station);
                        }
                        // Called after the loop so the ListView redraws once with all names.
                        mStationsAdapter.notifyDataSetChanged();
                        if (pd != null) pd.dismiss();
                    }

                    @Override
                    public void onFailure(Call<StationResponse> call, Throwable t) {
                        if (pd != null) pd.dismiss();
                        // The list stays empty on failure; nothing retries the request.
                        App.show_status(m_activity, MyStatusDialog.STATUS_NETWORK_ERROR, getString(R.string.network_error));
                    }
                });
    }

    /**
     * The text parts follow DoneSignupActivity's layout; the values the numbered flow does not ask
     * for (education, school, about, location) go empty. The photo, when one was picked, is the
     * file part "file" with its file name as the "name" part.
     */
    private void sendNewAccountRequest() {
        UserParams p = App.userParams;
        // One encoded empty string, reused for every field left blank.
        String empty = Base64.encode("");

        // Both stay null when no photo path is set; Retrofit leaves null @Part arguments out of
        // the request.
        MultipartBody.Part filePart = null;
        RequestBody namePart = null;
        if (!TextUtils.isEmpty(p.getNew_image_path())) {
            File file = new File(p.getNew_image_path());
            filePart = MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));
            namePart = RequestBody.create(MediaType.parse("text/plain"), file.getName());
        }

        // Arguments are matched to the endpoint's parameters only by their position, so changing
        // the order would send values under the wrong parts without any error.
        getApp().getApiEndpoint().createNewAccountRequest(Base64.encode(p.getName()), Base64.encode(p.getSurname()),
                Base64.encode(p.getMail()), Base64.encode(p.getPass()), Base64.encode(p.getPhone()),
                Base64.encode(p.getGender()), Base64.encode(p.getBirthday()), empty, empty, empty,
                Base64.encode(p.getMyInfoText()), Base64.encode(p.getSocialAccont()), empty, empty, empty,
                empty, empty, Base64.encode(p.getBus_station_name()), Base64.encode(getPreferences().getLanguage()),
                Base64.encode("A"), Base64.encode(p.getUser_tc_code()), filePart, namePart)
                .enqueue(new Callback<NewAccountResponse>() {
                    @Override
                    public void onResponse(Call<NewAccountResponse> call, Response<NewAccountResponse> response) {
                        // Dismissed before the branch so the dialog closes on both outcomes.
                        if (pd != null) pd.dismiss();
                        if (response.body().isSuccess()) {
                            // The user is saved before MainActivity starts, so the new screen can
                            // read it from preferences.
                            getPreferences().saveUser(response.body().getUser());
                            MainActivity.startAndClear(getContext());
                        } else {
                            // Such as a phone that is already registered.
                            App.show_status(m_activity, MyStatusDialog.STATUS_REFUSAL, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<NewAccountResponse> call, Throwable t) {
                        Logger.L("Fail: " + t.getMessage());
                        if (pd != null) pd.dismiss();
                        App.show_status(m_activity, MyStatusDialog.STATUS_NETWORK_ERROR, getString(R.string.network_error));
                    }
                });
    }
}
