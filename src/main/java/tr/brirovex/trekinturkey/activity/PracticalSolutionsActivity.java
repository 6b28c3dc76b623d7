/*
 * Shows a list of help entries fetched from the server under a title passed in by the caller.
 * initScreen colours the status bar and builds the adapter over a list it owns. It then shows a
 * progress dialog and sends the request. The response replaces that list's contents in place and
 * refreshes the adapter. Tapping a row opens PracticalDetail with the row's detail and title, and
 * the back layout closes the screen.
 */
package tr.brirovex.trekinturkey.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.adapter.PracticalSolutionsAdapter;
import tr.brirovex.trekinturkey.adapter.decoration.SimpleDividerItemDecoration;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.extras.MyTextView;
import tr.brirovex.trekinturkey.manager.api.model.PracticalSolutionsData;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.GetHelpDataListResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

public class PracticalSolutionsActivity extends BaseActivity  implements View.OnClickListener {
    public static final String EXTRA_KEY = "extra.Key";
    /**
     * Title read from the EXTRA_KEY extra in initScreen. ProfileSettingsActivity puts its menu row
     * key there.
     */
    String title;


    @BindView(R.id.layBack)
    LinearLayout ibBack;







    @BindView(R.id.tvTitle)
    MyTextView tvTitle;


    private Activity m_activity;
    private TransparentProgressDialog pd;

    @BindView(R.id.rvSettings)
    RecyclerView rvSettings;

    private PracticalSolutionsAdapter mSettingListAdapter;
    private List<PracticalSolutionsData> mSettingsDataList;
    private User mUser;

    /**
     * Passes the tapped row's text under the literal keys "extra.Detail" and "extra.Title", so
     * PracticalDetail must read those same strings.
     */
    private PracticalSolutionsAdapter.Callback mCallback = new PracticalSolutionsAdapter.Callback() {
        @Override
        public void onMenuSelect(String detail, String title) {
            Intent intent = new Intent(PracticalSolutionsActivity.this, PracticalDetail.class);

            intent.putExtra("extra.Detail",detail);
            intent.putExtra("extra.Title",title);

            startActivity(intent);
        }



    };
    @Override
    public int getLayoutId() {
        return R.layout.activity_practical_solutions;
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
        // Shown just before the request in initScreen and dismissed by both network callbacks, so
        // a request that ends either way hides it.
        pd = new TransparentProgressDialog(m_activity, "", true);
        title = getIntent().getStringExtra(EXTRA_KEY);
        tvTitle.setText(title);


        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));
        mSettingsDataList = new ArrayList<>();
        mSettingListAdapter = new PracticalSolutionsAdapter(this, (ArrayList<PracticalSolutionsData>) mSettingsDataList);
        mSettingListAdapter.setCallback(mCallback);
        rvSettings.setAdapter(mSettingListAdapter);
        rvSettings.addItemDecoration(new SimpleDividerItemDecoration(this));

        ibBack.setOnClickListener(this);




        // Stored but not read here: the request below reads the user from preferences again.
        mUser = getPreferences().getUser();
        pd.show();
        sendGetHelpDataListRequest();
    }

    private void sendGetHelpDataListRequest() {
        // Each query value is Base64-encoded before sending. The numeric id is first turned into
        // text by appending "", so id 42 becomes "42", and the type is always the fixed letter
        // "A".
        String userId = Base64.encode(getPreferences().getUser().getId() + "");
        String type = Base64.encode("A");
        String language = Base64.encode(getPreferences().getLanguage());
        // enqueue is asynchronous, and on Android Retrofit runs these callbacks on the main
        // thread, so they may touch the adapter and views directly.
        getApp().getApiEndpoint().createGetHelpDataListRequest(userId, type, language).enqueue(new Callback<GetHelpDataListResponse>() {
            @Override
            public void onResponse(Call<GetHelpDataListResponse> call, Response<GetHelpDataListResponse> response) {
                // Retrofit leaves the body null for unsuccessful HTTP responses. Such a response
                // is routed into the failure path with a message like "HTTP 500", so it hides the
                // progress dialog and shows the network error.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                Logger.L("Response: " + response.body().getPart1());
                // Clearing before addAll makes each response replace the rows instead of appending
                // to earlier ones.
                mSettingsDataList.clear();
                mSettingsDataList.addAll(response.body().getPracticalDataList());
                mSettingListAdapter.notifyDataSetChanged();
                if (pd != null) {
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GetHelpDataListResponse> call, Throwable t) {
                if (pd != null) {
                    pd.dismiss();
                }
                // Any failure, transport or HTTP, shows the same network-error status dialog. The
                // list keeps whatever it held before.
                App.show_status(PracticalSolutionsActivity.this, MyStatusDialog.STATUS_NETWORK_ERROR, getString(R.string.network_error));
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public void onClick(View v) {
        // Compares references, so only the bound back layout closes the screen.
        if (ibBack == v) {
            finish();
        }

    }
}
