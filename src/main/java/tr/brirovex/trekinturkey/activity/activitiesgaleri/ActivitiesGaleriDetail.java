/*
 * Loads the images of one gallery, whose id arrives as an intent extra, and shows them in a list
 * with a full-screen pager on tap. initScreen sets up the status bar, the font and an adapter over
 * the shared mSettingsDataList, then shows a progress dialog and sends the asynchronous request.
 * The response replaces the list and shows the empty label when nothing came back. Tapping an item
 * opens a dialog whose pager reads from the same list. Its page label is kept in step by the arrow
 * handlers and by a page-change listener.
 */
package tr.brirovex.trekinturkey.activity.activitiesgaleri;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.activity.BaseActivity;
import tr.brirovex.trekinturkey.adapter.CustomAdapter;
import tr.brirovex.trekinturkey.adapter.GaleriAdapter;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.extras.HeightWrappingViewPager;
import tr.brirovex.trekinturkey.extras.MyTextView;
import tr.brirovex.trekinturkey.manager.api.model.Galeri;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.activities.GaleriResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

public class ActivitiesGaleriDetail extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys; initScreen reads the same literal strings, so any change must be made in
     * both places.
     */
    public static final String EXTRA_TITLE		= "extra.Title";
    public static final String EXTRA_ID			= "extra.Id";

    @BindView(R.id.rvSettings)
    RecyclerView 	rvSettings;

    @BindView(R.id.layBack)
    LinearLayout ibBack;

    @BindView(R.id.txtTitle)
    TextView	txtTitle;

    @BindView(R.id.empty)
    TextView	empty;

    String mId,mTitle;
    private Activity 		m_activity;
    private TransparentProgressDialog pd;
    private User 			mUser;
    private List<Galeri> mSettingsDataList;
    private GaleriAdapter mSettingListAdapter;

    /**
     * The adapter reports the tapped item's index as a String; showDialogViewPager parses it and
     * opens the pager at that page.
     */
    private GaleriAdapter.Callback mCallback = new GaleriAdapter.Callback() {

        @Override
        public void onMenuSelect(String mId,String index) {
            showDialogViewPager(mId,index);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_activities_galeri_detail;
    }

    @Override
    public void initScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }
        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));
        Intent i = getIntent();
        // mId is the gallery id that the request below sends as galleryId.
        mId = i.getStringExtra("extra.Id");
        mTitle = i.getStringExtra("extra.Title");
        mSettingsDataList = new ArrayList<>();
        mSettingListAdapter = new GaleriAdapter(this, mSettingsDataList);
        mSettingListAdapter.setCallback(mCallback);
        rvSettings.setAdapter(mSettingListAdapter);
        // Hidden at start; a response shows it when the gallery has no images.
        empty.setVisibility(View.GONE);
        ibBack.setOnClickListener(this);
        mUser = getPreferences().getUser();
        m_activity = this;
        pd = new TransparentProgressDialog(m_activity, "", true);
        pd.show();
        sendGetGaleriListRequest();
    }
    private void sendGetGaleriListRequest() {

        String userId = Base64.encode("" + getPreferences().getUser().getId());
        // The gallery id received from the calling screen is Base64 encoded like the other
        // parameters.
        String galleryId = Base64.encode(mId);
        String lang = Base64.encode(getPreferences().getLanguage());
        String transactionType = Base64.encode("A");
        Call<GaleriResponse> call = getApp().getApiEndpoint().createGetGaleriListRequest(userId, galleryId,lang, transactionType);
        call.enqueue(new Callback<GaleriResponse>() {

            @Override
            public void onResponse(Call<GaleriResponse> call, Response<GaleriResponse> response) {
                // A null body means a non-success HTTP response, so it is handled as a failure to
                // make sure the dialog is dismissed.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                Logger.L("Response: " + response.body().getPart1());
                mSettingsDataList.clear();
                mSettingsDataList.addAll(response.body().getGaleriList());
                mSettingListAdapter.notifyDataSetChanged();
                mSettingListAdapter.notifyDataSetChanged();
                // An empty result shows the empty label, and a non-empty one hides it again, so a
                // reload always ends with the label matching the list.
                empty.setVisibility(mSettingsDataList.isEmpty() ? View.VISIBLE : View.GONE);
                if(pd!=null){
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GaleriResponse> call, Throwable t) {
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
        if(ibBack == v) {
            finish();
        }
    }

    /**
     * Opens a full-screen black dialog that pages through mSettingsDataList, starting at position,
     * which must be a numeric string.
     */
    private void showDialogViewPager(String m_mId,String position) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.viewpager_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // Touches outside cannot close the dialog; the finish button is the way out.
        dialog.setCanceledOnTouchOutside(false);
        final HeightWrappingViewPager mViewPager = (HeightWrappingViewPager) dialog.findViewById(R.id.pager);
        LinearLayout layleft = (LinearLayout) dialog.findViewById(R.id.layLeft);
        LinearLayout layright = (LinearLayout) dialog.findViewById(R.id.layRight);
        Button finish = (Button) dialog.findViewById(R.id.btnFinish);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final MyTextView  page_size = (MyTextView) dialog.findViewById(R.id.pageSize);
        // The pager reads the same list as the grid, so it shows exactly the images currently
        // loaded.
        CustomAdapter mCustomAdapter = new CustomAdapter(this,mSettingsDataList);
        mViewPager.setAdapter(mCustomAdapter);
        mViewPager.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Integer.valueOf throws NumberFormatException if position is not numeric.
        Integer index = Integer.valueOf(position);
        mViewPager.setCurrentItem(index);
        // The label is one-based; for example, position "2" with five images reads "3 / 5".
        int id=Integer.valueOf(position)+1;
        String data = String.valueOf(id);
        layleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = mViewPager.getCurrentItem();
                // The current item moves back only above zero, so on the first page the label just
                // stays at "1 / n".
                if (pos > 0) {
                    mViewPager.setCurrentItem(pos - 1);
                } else if (pos == 0) {
                    mViewPager.setCurrentItem(pos);
                }
                int id=mViewPager.getCurrentItem()+1;
                String data = String.valueOf(id);
                page_size.setText(data + " / " + mSettingsDataList.size());
            }
        });
        layright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViewPager clamps indexes past the last page, so on the last page the item stays
                // put and the label stays "n/n".
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                int id=mViewPager.getCurrentItem()+1;
                String data = String.valueOf(id);
                page_size.setText(data + "/" + mSettingsDataList.size());

            }
        });
        // Keeps the label correct when the user swipes rather than taps the arrows.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                int id=i+1;
                String data = String.valueOf(id);
                page_size.setText(data + "/" + mSettingsDataList.size());
            }
        });
        // Sets the starting label before showing, because setCurrentItem ran before the page
        // listener was added.
        page_size.setText(data+" / "+mSettingsDataList.size());
        dialog.show();
    }
}
