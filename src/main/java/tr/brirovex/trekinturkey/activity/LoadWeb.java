/*
 * Colours the status bar, applies the font, sets the title from the "name" extra and loads the
 * "link" extra into the WebView with JavaScript on. A missing or empty link leaves the WebView
 * blank. The back control only finishes the screen; it does not step back through the page
 * history.
 */
package tr.brirovex.trekinturkey.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.extras.FontHelper;

/**
 * Shows the page of extra "link" in a WebView, under the title of extra "name".
 */
public class LoadWeb extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.layBack) LinearLayout ibBack;
    @BindView(R.id.txtTitle) TextView txtTitle;
    @BindView(R.id.myWeb) WebView myWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_load_web;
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

        txtTitle.setText(getIntent().getStringExtra("name"));
        ibBack.setOnClickListener(this);

        // Links open inside this WebView rather than in a browser.
        myWeb.getSettings().setJavaScriptEnabled(true);
        myWeb.setWebViewClient(new WebViewClient());

        String link = getIntent().getStringExtra("link");
        // Skipped for a null or empty link, so the view stays blank instead of loading an empty
        // URL.
        if (!TextUtils.isEmpty(link)) {
            myWeb.loadUrl(link);
        }
    }

    @Override
    public void onClick(View v) {
        // ibBack is the only view with this listener, and a tap closes the screen however far the
        // user has gone inside the page.
        if (ibBack == v) {
            finish();
        }
    }
}
