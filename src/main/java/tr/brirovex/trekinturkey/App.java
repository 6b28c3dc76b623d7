/*
 * Application object that installs MultiDex, builds one Retrofit-backed ApiEndpoint and a
 * PreferencesHelper at start-up, and offers static helpers for a blocking form POST, reading an
 * XML element's text and UTF-8 Base64 conversion. Activities reach the endpoint and preferences
 * through the getters, which return null until onCreate has run.
 */
package tr.brirovex.trekinturkey;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Base64;
import android.util.Pair;

import androidx.multidex.MultiDex;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.w3c.dom.Document;

import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.helper.PreferencesHelper;
import tr.brirovex.trekinturkey.manager.api.ApiEndpoint;
import tr.brirovex.trekinturkey.manager.api.model.UserParams;

public class App extends Application {
    private Retrofit mRetrofit;
    private ApiEndpoint mApiEndpoint;
    private PreferencesHelper mPreferencesHelper;
    /**
     * Static and shared by the whole process; nothing here assigns it.
     */
    public static UserParams userParams;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes held in secondary dex files can
        // load by the time initRetrofit runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initRetrofit();

        mPreferencesHelper = new PreferencesHelper(this);
    }

    private void initRetrofit() {
        // Retrofit tries converter factories in the order they are added, so the scalars converter
        // claims String and primitive bodies before the XML and JSON converters are asked.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(Constants.API_BASE_URL)
                .client(new OkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        mApiEndpoint = mRetrofit.create(ApiEndpoint.class);
    }

    public static void show_status(Activity activity, int status, String message) {
        MyStatusDialog fullScreenDialog = new MyStatusDialog(activity, activity, status, message);
        fullScreenDialog.show();
    }

    public ApiEndpoint getApiEndpoint() {
        return mApiEndpoint;
    }

    public PreferencesHelper getPreferencesHelper() {
        return mPreferencesHelper;
    }

    /**
     * Blocking form POST with 90 second connect, write and read timeouts on a fresh client; on
     * Android it must be called off the main thread. Any exception, including a null params list,
     * leaves the result as "fail".
     */
    public static String post1(Activity activity, List<Pair<String, String>> params, String url) {
        String stringResponse = "fail";

        try {
            FormBody.Builder builder = new FormBody.Builder();
            for (Pair<String, String> entry : params) {
                builder.add(entry.first, entry.second);
            }
            RequestBody formBody = builder.build();

            Request request = new Request.Builder()
                    .url(url)
                    .post(formBody)
                    .build();

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS)
                    .build();

            try {
                Response response = client.newCall(request).execute();
                // No status check is made, so an error response still returns whatever body the
                // server sent.
                stringResponse = response.body().string();

            } catch (IOException ex) {

            }
        } catch (Exception ex) {

        }

        return stringResponse;
    }

    public static String getElement(Document doc, String element) {
        String s = "";

        // Returns the text of the first matching element anywhere in the document, or "" when none
        // exists; for <r><a>x</a><a>y</a></r> and "a" the result is "x".
        if (doc.getElementsByTagName(element).getLength() > 0) { //check if the node exists.
            s = doc.getElementsByTagName(element).item(0).getTextContent();
        }

        return s;
    }

    /**
     * NO_WRAP keeps the output on one line; "hi" gives "aGk=".
     */
    public static String base64Encode (String input){
        byte[] data = null;
        try {
            data = input.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String base64Decode (String input){
        // DEFAULT accepts line-wrapped input; malformed Base64 throws from Base64.decode, which
        // this method does not catch.
        byte[] message = Base64.decode(input, Base64.DEFAULT);

        String text = "fail";
        try {
            text = new String(message, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return text;
    }
}
