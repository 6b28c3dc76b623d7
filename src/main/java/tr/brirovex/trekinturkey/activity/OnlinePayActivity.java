/*
 * Shows a payment page in a WebView, taking the page's HTML from intent extras, and decides the
 * outcome from the URLs the page navigates to. initScreen reads the HTML and success text, decodes
 * the HTML, wraps it in a page and loads it, then installs a client that checks each navigation. A
 * URL containing "payment_done.php" opens SuccessPayActivity with the first item of the split
 * success text. A URL with a "msg" query parameter shows an alert that leads back to MainActivity.
 */
package tr.brirovex.trekinturkey.activity;

import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.SuccessPayActivity;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;
import tr.brirovex.trekinturkey.util.Splitter;

public class OnlinePayActivity extends BaseActivity {


    /**
     * Intent extra keys. PaymentInfo fills both from its order response before starting this
     * screen.
     */
    public static final String EXTRA_HTML = "extra.Html";
    public static final String EXTRA_SUCCESS_MESSAGE = "extra.SuccessMessage";

    @BindView(R.id.webView)
    WebView webView;

    private String mHtml;
    private String mSuccessMessage;


    @Override
    public int getLayoutId() {
        return R.layout.activity_online_pay;
    }

    @Override
    public void initScreen() {
        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));

        // Either extra is null when the starter left it out.
        mHtml = getIntent().getStringExtra(EXTRA_HTML);
        mSuccessMessage = getIntent().getStringExtra(EXTRA_SUCCESS_MESSAGE);

        webView.getSettings().setJavaScriptEnabled(true);
        // The URL-watching client set below replaces this one, so only that client is in effect
        // once initScreen returns.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        // TextUtils.isEmpty treats null and "" alike, so a missing HTML extra skips decoding and
        // leaves the WebView blank.
        if(!TextUtils.isEmpty(mHtml))
            showHtmlContent();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);

                Logger.L(url);

                if(url.contains("payment_done.php")) {
                    // Only the first element that Splitter.splitLineObject returns from the
                    // success text is shown to the user.
                    SuccessPayActivity.start(getContext(), Splitter.splitLineObject(mSuccessMessage).get(0));
                }
                else {
                    // Only a page that brings an error message ends the payment; any other link or
                    // redirect (e.g. the bank's verification steps) is part of it.
                    String errMsg = Uri.parse(url).getQueryParameter("msg");
                    if (errMsg != null) {
                        showErrorAlert(errMsg);
                    }
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    private void showHtmlContent() {
        // Undoes five Base64 layers in a row, with the innermost call running first, so the extra
        // must arrive encoded exactly five times.
        mHtml = Base64.decode(
                Base64.decode(Base64.decode(Base64.decode(Base64.decode(mHtml)))));

        Logger.L("HTML " + mHtml);

        String text;
        // Wraps the decoded fragment in a minimal page whose inline style sets grey body text on a
        // white background.
        text = "<html><head>"
                + "<style type=\"text/css\">body{color: #8e8b89; background-color: #fff;}"
                + "</style></head>"
                + "<body>"
                + mHtml
                + "</body></html>";
        // loadData gives the page no server base URL, so relative links or resources in the
        // fragment have nothing to resolve against.
        webView.loadData(text, "text/html", "utf-8");
    }

    private void showErrorAlert(String errMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        // Not cancelable, so the button is the only way out, and it restarts MainActivity through
        // startAndClear.
        builder.setCancelable(false);
        builder.setTitle("Hata!");
        builder.setMessage(errMsg);
        builder.setPositiveButton("TAMAM", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.startAndClear(getContext());
            }
        });
        builder.show();
    }
}
