/*
 * Signup step where the user picks a station from a spinner filled by a network call. initScreen
 * reads the stored user, registers the fragment as the spinner's selection listener, styles the
 * complete button and sends the request. The reply's third part is split into the spinner's
 * entries. Picking any entry but the first stores it in station and Constants.STATION and sets
 * values to "1". The complete button passes station to the callback only while values is "1";
 * otherwise it shows a refusal dialog.
 */
package tr.brirovex.trekinturkey.fragment.signup;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.Constants;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.fragment.BaseFragment;
import tr.brirovex.trekinturkey.manager.api.model.StationData;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.StationResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

public class StationFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.complete)
    Button complete;

    String station;

    String[] country = {"Ankara", "İstanbul", "Tunceli", "İzmir", "Tokat"};
    private StationFragmentnCallback mCallback;
    private List<StationData> mStations;

    private User mUser;
    /**
     * values acts as a flag. It stays "0" until an entry other than the first is selected, and
     * goes back to "0" when the first entry is chosen again.
     */
    private String values="0";

    @Override
    public void initScreen() {

        // mStations is created here, so this must run before sendStationRequest, whose response
        // handler clears and refills it.
        mStations = new ArrayList<>();

        mUser = getPreferences().getUser();
        spinner.setOnItemSelectedListener(this);

        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Comfortaa-Bold.ttf");
        complete.setTypeface(font);
        sendStationRequest();
    }

    private void sendStationRequest() {
        // Without a stored user, the id is sent as an empty string. Each other parameter goes
        // through Base64.encode, with the language taken from the preferences.
        String yId = "";
        if (mUser != null)
            yId = mUser.getIdInBase64();
        String yType = Base64.encode("1");
        String yLanguage = Base64.encode(getPreferences().getLanguage());

        String yDevice = Base64.encode("A");

        // When no App is available, the request is not sent and the spinner stays empty.
        if (getApp() != null) {
            Call<StationResponse> stationCall = getApp().getApiEndpoint().createStationRequest(yId, yType,yLanguage, yDevice);
            stationCall.enqueue(new Callback<StationResponse>() {
                @Override
                public void onResponse(Call<StationResponse> call, Response<StationResponse> response) {
                    // Retrofit gives no body for an unsuccessful reply such as a 404. Such a reply
                    // is routed through onFailure with a message like "HTTP 404", so it gets the
                    // same log line and dialog as a network error.
                    if (response.body() == null) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // The user may have left this step meanwhile: then there is no context nor view.
                    if (!isAdded()) {
                        return;
                    }
                    // Part3 is one string of entries joined by the literal separator [#], with the
                    // opening bracket escaped in the regex. For example, "A[#]B" splits into A and
                    // B, and each becomes one spinner row.
                    String[] lArray = response.body().getPart3().split("\\[#]");
                    List<StationData>list = new ArrayList<StationData>();

                    for (int I=0; I<lArray.length; I++) {
                    }

                    String[] stations = new String[lArray.length + 1];


                    mStations.clear();
                    mStations.addAll(list);
                    ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, lArray);

                    //Setting the ArrayAdapter data on the Spinner
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(adapter);

                }

                @Override
                public void onFailure(Call<StationResponse> call, Throwable t) {
                    Logger.L("Fail: " + t.getMessage());
                    // The dialog needs an attached activity and getString needs a context, so both
                    // are skipped once the fragment has been removed.
                    if (isAdded()) {
                        App.show_status(getActivity(), MyStatusDialog.STATUS_NETWORK_ERROR, getString(R.string.network_error));
                    }
                }
            });
        }

    }


    @OnClick(R.id.complete)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.complete:
                if (validate())
                    if (mCallback != null)
                        mCallback.onContinueClick(station);
                break;
        }
    }

    private boolean validate() {
        if (values.contentEquals("1"))
            return true;
        else
            App.show_status(getActivity(),MyStatusDialog.STATUS_REFUSAL,getString(R.string.durak));


        return false;

    }

    public void setCallback(StationFragmentnCallback mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.WHITE);
        // Position 0 counts as no choice, so it shows the refusal dialog and clears the flag. Any
        // other position stores the selected row's text both in station and in the shared
        // Constants.STATION.
        if (position == 0) {
            App.show_status(getActivity(),MyStatusDialog.STATUS_REFUSAL,getString(R.string.durak));
            values = "0";
        }else
{
    values = "1";
    Constants.STATION= station = spinner.getSelectedItem().toString();

}
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_station_fragment;
    }

    public interface StationFragmentnCallback {
        void onContinueClick(String station);
    }
}
