/*
 * Shows a searchable list of activity galleries and opens a gallery's detail screen when one is
 * picked. initScreen colours the status bar, applies the font, and creates an adapter that shares
 * mSettingsDataList. It then shows a progress dialog and sends an asynchronous request. The
 * response callback replaces the shared list's contents and refreshes the adapter, while typing in
 * the search box runs the adapter's filter on every change. Both the success and the failure
 * callback dismiss the progress dialog.
 */
package tr.brirovex.trekinturkey.activity.activitiesgaleri;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.activity.BaseActivity;
import tr.brirovex.trekinturkey.adapter.ActivitiesGaleriAdapter;
import tr.brirovex.trekinturkey.adapter.decoration.SimpleDividerItemDecoration;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.manager.api.model.ActivitiesGaleriData;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.activities.ActivitiesGaleriResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

public class ActivitiesGaleri extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys; initScreen reads the same literal strings rather than these constants, so
     * the two must stay equal.
     */
    public static final String EXTRA_TITLE		= "extra.Title";
    public static final String EXTRA_ID			= "extra.Id";


    @BindView(R.id.rvSettings)
    RecyclerView 	rvSettings;

    @BindView(R.id.layBack)
    LinearLayout ibBack;

    @BindView(R.id.txtTitle)
    TextView	txtTitle;

    @BindView(R.id.etSearch)
    EditText etSearch;

    String mId,mTitle;
    private Activity 		m_activity;
    private TransparentProgressDialog pd;
    private User 			mUser;
    private List<ActivitiesGaleriData> mSettingsDataList;
    private ActivitiesGaleriAdapter mSettingListAdapter;

    /**
     * Starts the detail screen with the chosen gallery id under ActivitiesGaleriDetail.EXTRA_ID,
     * which that screen reads back as its gallery id.
     */
    private ActivitiesGaleriAdapter.Callback mCallback = new ActivitiesGaleriAdapter.Callback() {

        @Override
        public void onMenuSelect(String mId) {
            Intent intent = new Intent(ActivitiesGaleri.this, ActivitiesGaleriDetail.class);
            intent.putExtra(ActivitiesGaleriDetail.EXTRA_ID, mId);
            startActivity(intent);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_activities_galeri;
    }

    @Override
    public void initScreen() {
        // setStatusBarColor exists only from API 21, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The translucent flag must be cleared, or the status bar colour set next would not be
            // drawn.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }
        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));
        Intent i = getIntent();
        mId = i.getStringExtra("extra.Id");
        mTitle = i.getStringExtra("extra.Title");
        // The adapter keeps this same list object, so the later clear and addAll in the response
        // change what it displays without creating a new adapter.
        mSettingsDataList = new ArrayList<>();
        mSettingListAdapter = new ActivitiesGaleriAdapter(this, mSettingsDataList);
        mSettingListAdapter.setCallback(mCallback);
        rvSettings.setAdapter(mSettingListAdapter);
        rvSettings.addItemDecoration(new SimpleDividerItemDecoration(this));
        ibBack.setOnClickListener(this);
        mUser = getPreferences().getUser();
        m_activity = this;
        // The dialog is shown before the request and dismissed in both callbacks, so it always
        // closes once the call completes or fails.
        pd = new TransparentProgressDialog(m_activity, "", true);
        pd.show();
        sendGetActivitiesGaleriListRequest();
    }

    @Override
    public void bindEvents() {
        etSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Filtering runs on each keystroke with the full current text; for example, typing
            // "ab" filters first on "a" and then on "ab".
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String query= etSearch.getText().toString();
                mSettingListAdapter.getFilter().filter(query);
                mSettingListAdapter.notifyDataSetChanged();
            }
        });
    }
    /*
     * Loads the gallery list
     */
    private void sendGetActivitiesGaleriListRequest() {

        // Each request parameter, including the user id converted to a string, is passed through
        // Base64.encode before it is sent.
        String userId = Base64.encode("" + getPreferences().getUser().getId());
        String lang = Base64.encode(getPreferences().getLanguage());
        String transactionType = Base64.encode("A");
        Call<ActivitiesGaleriResponse> call = getApp().getApiEndpoint().createGetActivitiesGaleriListRequest(userId, lang, transactionType);
        // The request runs asynchronously; Retrofit on Android delivers these callbacks on the
        // main thread, so the UI can be changed here directly.
        call.enqueue(new Callback<ActivitiesGaleriResponse>() {

            @Override
            public void onResponse(Call<ActivitiesGaleriResponse> call, Response<ActivitiesGaleriResponse> response) {
                // Retrofit gives a null body for non-success HTTP codes, so the code is routed to
                // onFailure and the dialog is still dismissed.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                Logger.L("Response: " + response.body().getPart1());
                // Clearing before adding replaces the list rather than appending, so reloading
                // never duplicates entries.
                mSettingsDataList.clear();
                mSettingsDataList.addAll(response.body().getActivitiesGaleriDataList());
                mSettingListAdapter.notifyDataSetChanged();
                if(pd!=null){
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ActivitiesGaleriResponse> call, Throwable t) {
                if(pd!=null){
                    pd.dismiss();
                }
            }
        });
    }
    @Override
    protected void onResume(){
        super.onResume();
    }
    @Override
    public void onClick(View v) {
        // The back layout is the only view registered with this listener, so any other view passed
        // in is ignored.
        if(ibBack == v) {
            finish();
        }
    }
}
