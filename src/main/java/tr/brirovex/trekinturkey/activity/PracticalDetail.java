/*
 * Shows a title and an HTML body passed in as intent extras. The title goes in a TextView and the
 * body in a transparent WebView with JavaScript on, and the bSend button closes the screen.
 */
package tr.brirovex.trekinturkey.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.extras.FontHelper;

public class PracticalDetail extends BaseActivity {

    /**
     * Both extras are plain strings; EXTRA_DETAIL is loaded as HTML.
     */
    public static final String EXTRA_TITLE = "extra.Title";
    public static final String EXTRA_DETAIL = "extra.Detail";


    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.myWeb)
    WebView myWeb;

    @BindView(R.id.bSend)
    Button ibBack;

    private String mTitle;
    private String mDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_practical_detail;
    }

    @Override
    public void initScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }
        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));

        Intent i = getIntent();
        mTitle = i.getStringExtra(EXTRA_TITLE);
        mDetail = i.getStringExtra(EXTRA_DETAIL);

        txtTitle.setText(mTitle);

        myWeb.getSettings().setJavaScriptEnabled(true);
        // Transparent, so whatever the layout draws behind the WebView shows through the page.
        myWeb.setBackgroundColor(Color.TRANSPARENT);
        // Loads the detail string with an empty base URL and history URL, UTF-8 and text/html.
        myWeb.loadDataWithBaseURL("", mDetail, "text/html", "UTF-8", "");
    }

    /**
     * Despite its field name ibBack, the bSend button only finishes the activity.
     */
    @OnClick(R.id.bSend)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bSend:
                finish();
                break;
        }
    }
}
