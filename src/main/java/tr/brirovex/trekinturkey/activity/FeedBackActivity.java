/*
 * Shows a feedback form fetched from the API, collects a star rating per question plus a comment
 * and an optional photo, and posts them back. On start, a progress dialog covers the Retrofit
 * request for the form. Its reply is split on "[#]" into parallel arrays, and getInfo builds one
 * row per question from them. Tapping send turns the row ratings into a comma-separated string.
 * SendFeedbackTask then uploads that string, the user's details and any picked image off the main
 * thread. It parses the XML reply and shows a status dialog. The image picker dialog starts
 * ImagePicker, whose result arrives in onActivityResult and sets the fields the task later reads.
 */
package tr.brirovex.trekinturkey.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.w3c.dom.Document;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.Constants;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.extras.MultipartRequest;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.extras.MyTextView;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.GetFeedBackResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    private Activity m_activity;
    private TransparentProgressDialog pd;

    /**
     * Question texts, one entry per row; formPart3 and formPart4 hold matching "-"-separated
     * scores and labels at the same index.
     */
    public String formPart1;
    public String[] formPart2, formPart3, formPart4;
    public String formPart5, fmessage, rating;
    /**
     * Status code and message decoded from the send reply; onPostExecute shows sendPart2 to the
     * user.
     */
    String sendPart1, sendPart2;

    /**
     * Indexed by whole star count minus one, so a five-star bar can only reach index 4.
     */
    int[] smiles = {R.drawable.smile1, R.drawable.smile2, R.drawable.smile3, R.drawable.smile4, R.drawable.smile5};

    private User mUser;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.yorum)
    EditText yorum;

    @BindView(R.id.lyFrom)
    LinearLayout lyFrom;

    @BindView(R.id.layImage)
    LinearLayout layImage;

    @BindView(R.id.layBack)
    LinearLayout layBack;

    @BindView(R.id.imgSendImage)
    ImageView imgSendImage;

    @BindView(R.id.send)
    TextView send;


    int mySize;
    public static MultipartBody.Part fileToUpload;
    public static RequestBody filename;

    @Override
    public void initScreen() {


        // setStatusBarColor exists only from API 21, and the bar colour only applies once the
        // window draws system bar backgrounds and is no longer translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }

        m_activity = this;
        pd = new TransparentProgressDialog(m_activity, "", true);


        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));
        mUser = getPreferences().getUser();

        // The dialog stays up until either callback of the form request dismisses it.
        pd.show();
        getFeedBackResponse();


        layImage.setOnClickListener(this);
        send.setOnClickListener(this);
        layBack.setOnClickListener(this);

    }

    private void getFeedBackResponse() {
        // Every query value is Base64-encoded before sending; the type is a fixed code.
        final String user_id = Base64.encode(getPreferences().getUser().getId() + "");
        final String language = Base64.encode(getPreferences().getLanguage());
        final String type = Base64.encode("A");


        // enqueue returns at once, and Retrofit on Android delivers both callbacks on the main
        // thread, so they can touch views.
        getApp().getApiEndpoint().createFeedBackRequest(user_id, language, type).enqueue(new Callback<GetFeedBackResponse>() {
            @Override
            public void onResponse(Call<GetFeedBackResponse> call, Response<GetFeedBackResponse> response) {
                // A reply without a body, for example an HTTP error, goes through onFailure so the
                // dialog is still dismissed.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                Logger.L("Response: " + response.body().getPart1());


                formPart1 = response.body().getPart1();
                // The regex escapes the brackets so the literal "[#]" is the separator: "Q1[#]Q2"
                // gives two questions, and parts 3 and 4 must split into at least as many entries.
                formPart2 = response.body().getPart2().split("\\[#\\]");
                mySize = formPart2.length;
                formPart3 = response.body().getPart3().split("\\[#\\]");
                formPart4 = response.body().getPart4().split("\\[#\\]");
                formPart5 = response.body().getPart5();

                getInfo();

                if (pd != null)
                    pd.dismiss();

            }

            @Override
            public void onFailure(Call<GetFeedBackResponse> call, Throwable t) {
                // Failure only hides the dialog; formPart2 stays null, so the send button does
                // nothing.
                if (pd != null)
                    pd.dismiss();
            }
        });


    }

    private void getInfo() {
        rating = "";
        fmessage = "";

        // Clears earlier rows so a repeated call does not append a second copy of the form.
        lyFrom.removeAllViews();
        for (int i = 0; i < formPart2.length; i++) {

            // Each score entry is two numbers joined by "-"; each label entry is a "-"-separated
            // list read by star count.
            final String[] scores = formPart3[i].split("-");
            final String[] labels = formPart4[i].split("-");

            View child = LayoutInflater.from(this).inflate(R.layout.feedback_row, null, false);
            TextView question = child.findViewById(R.id.tv1);
            final ImageView img_smile = child.findViewById(R.id.img_smile);

            question.setText(Html.fromHtml(formPart2[i]));
            final TextView answer = child.findViewById(R.id.tv2);


            final MaterialRatingBar rate = child.findViewById(R.id.rating_bar);

            rate.setNumStars(5);
            DrawableCompat.setTint(rate.getProgressDrawable(), Color.WHITE);

            // Ratings below one star snap back to one; otherwise the rating is truncated, so 3.5
            // stars gives position 3, labels[2] and smiles[2].
            rate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    if (rating < 1.0f) {
                        ratingBar.setRating(1.0f);
                    } else {
                        int position = (int) rating;
                        answer.setText(labels[position - 1]);
                        img_smile.setImageResource(smiles[position - 1]);

                    }
                }
            });

            // Reads the rating before the bar handles this touch, so the label shows the value
            // from before the event; the bar's own handling decides the return value.
            rate.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    float rating = rate.getRating();
                    if (rating < 1.0f) {
                        rate.setRating(1.0f);
                    } else {
                        int position = (int) rating;
                        answer.setText(labels[position - 1]);
                        img_smile.setImageResource(smiles[position - 1]);
                    }

                    return rate.onTouchEvent(motionEvent);
                }
            });


            // Setting one star first fires the listener at position 1 before the computed start
            // value is applied.
            rate.setRating(1.0f);
            // The two scores are summed and divided by 6 as a float: "4-5" gives 9 / 6 = 1.5
            // stars; a non-numeric part throws NumberFormatException.
            rate.setRating((Integer.valueOf(scores[0]) + Integer.valueOf(scores[1])) / (float) 6.0);

            lyFrom.addView(child);


        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onClick(View v) {

        // The three checks are separate ifs, each matching one clicked view.
        if (layImage == v) {
            showImagePicker();
        }
        // The questions are there only once their request has answered.
        if (send == v && formPart2 != null) {
            pd.show();
            SendData();
        }

        if (layBack == v) {
            finish();
        }


    }

    String text;

    private void SendData() {
        // The comment and ratings are read here on the UI thread, because the background task
        // reads only these fields and not the views.
        text = yorum.getText().toString();
        rating = "";


        // Row i of lyFrom belongs to question i, since getInfo added the rows in question order.
        for (int i = 0; i < formPart2.length; i++) {

            String[] puan = formPart2[i].split("\\[#]");

            String soru = puan[0];
            MaterialRatingBar rate1 = lyFrom.getChildAt(i).findViewById(R.id.rating_bar);
            float puan_degeri = rate1.getRating();

            // No leading comma: two rows at 3.0 and 4.5 stars give "3.0,4.5".
            if (i == 0) {
                rating = String.valueOf(puan_degeri);
            } else {
                rating += "," + String.valueOf(puan_degeri);
            }
        }
        pd.show();
        new SendFeedbackTask().execute("");

    }


    /**
     * Runs the upload off the main thread and returns "true", "error" or "false" to onPostExecute.
     */
    private class SendFeedbackTask extends AsyncTask<String, Void, String> {

        protected String doInBackground(String... urls) {
            // Returned when XML parsing throws, so any parse error counts as a network failure.
            String result = "false";


            String send_rating = Base64.encode(rating);
            String veri = Base64.encode(getPreferences().getLanguage());
            String smesage = Base64.encode(text);
            String name = Base64.encode(mUser.getName() + " " + mUser.getSurname());
            String email = Base64.encode(mUser.getEmail());
            String mobile = Base64.encode(mUser.getMobile());
            String value3 = Base64.encode("SETIMG");
            String value4 = Base64.encode(mUser.getId());
            String type = Base64.encode("A");


            MultipartRequest request = new MultipartRequest(m_activity);
            request.addString("param1", veri);
            request.addString("param2", send_rating);
            request.addString("param3", smesage);
            request.addString("param4", name);
            request.addString("param5", email);
            request.addString("param6", mobile);


            request.addString("param10", value3);
            request.addString("param11", value4);
            request.addString("param14", type);


            // The image is attached only when onActivityResult recorded a successful pick.
            if (is_have_image) {
                request.addFile("file", new_image_path, new_image_name);
            }


            String raw = request.execute(Constants.API_BASE_URL + "feedback/send_feedback.php");
            // A missing reply or the literal "fail" ends the task without parsing.
            if (raw == null || raw.contentEquals("fail")) {
                return "false";
            }

            try {
                DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                // Keep entity references unresolved in the server response
                dbFactory.setExpandEntityReferences(false);
                DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                Document doc = dBuilder.parse(new ByteArrayInputStream(raw.getBytes()));
                // Both parts are read again on every row element; with no rows, sendPart1 keeps
                // its earlier value, and a null there throws inside the try, which ends in
                // "false".
                for (int i = 0; i < doc.getElementsByTagName("row").getLength(); i++) {

                    sendPart1 = App.base64Decode(App.getElement(doc, "part1"));
                    sendPart2 = App.base64Decode(App.getElement(doc, "part2"));

                }

                // The server code maps as "OK" to "true", "FAIL" to "error", and anything else to
                // "false".
                if (sendPart1.contentEquals("OK"))
                    return "true";
                else if (sendPart1.contentEquals("FAIL"))
                    return "error";
                else
                    return "false";

            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }


        protected void onPostExecute(String result_con) {

            if (pd != null)
                pd.dismiss();
            // Success and refusal both show the server message and close the screen after 3000 ms;
            // a network error leaves it open so the user can send again.
            if (result_con.contentEquals("true")) {
                App.show_status(m_activity, MyStatusDialog.STATUS_SUCCESS, sendPart2);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 3000);
            } else if (result_con.contentEquals("error")) {
                App.show_status(m_activity, MyStatusDialog.STATUS_REFUSAL, sendPart2);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        finish();
                    }
                }, 3000);
            } else {
                App.show_status(m_activity, MyStatusDialog.STATUS_REFUSAL, getString(R.string.network_error));
            }
        }
    }


    private void showImagePicker() {
        // A full-screen dialog with a transparent background offers camera, gallery or cancel.
        final Dialog pickerDialog = new Dialog(m_activity, android.R.style.Theme_Black_NoTitleBar); // Create custom dialog object
        pickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pickerDialog.setContentView(R.layout.dialog_camera_or_galery);
        pickerDialog.setCancelable(true);
        pickerDialog.setCanceledOnTouchOutside(true);


        MyTextView tvCamera = pickerDialog.findViewById(R.id.tvCamera);
        MyTextView tvGallery = pickerDialog.findViewById(R.id.tvGallery);
        MyTextView tvCancel = pickerDialog.findViewById(R.id.tvCancel);


        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ImagePicker delivers its result to m_activity's onActivityResult, which stores
                // the path used by the upload.
                ImagePicker.Companion.with(m_activity)
                        .cameraOnly()
                        .crop()                    //Crop image
                        .compress(1024)            //Final image size will be less than 1 MB
                        .maxResultSize(1080, 1080)    //Final image resolution will be less than 1080 x 1080
                        .start();

                pickerDialog.dismiss();
            }
        });
        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImagePicker.Companion.with(m_activity)
                        .galleryOnly()
                        .crop()                    //Crop image
                        .compress(1024)            //Final image size will be less than 1 MB
                        .maxResultSize(1080, 1080)    //Final image resolution will be less than 1080 x 1080
                        .start();


                pickerDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerDialog.dismiss();
            }
        });
        pickerDialog.show();
    }


    /**
     * Set by onActivityResult and read by SendFeedbackTask when it builds the upload.
     */
    Uri new_image_uri;
    public boolean is_have_image = false;
    String new_image_name = "";
    String new_image_path = "";
    Bitmap selectedImage;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code counts; only the result code decides whether an image was picked.
        if (resultCode == Activity.RESULT_OK) {
            is_have_image = true;
            // The data string becomes the upload file name, while the file path comes from
            // ImagePicker.
            new_image_name = data.getDataString();
            new_image_path = ImagePicker.Companion.getFilePath(data);
            new_image_uri = Uri.fromFile(new File(new_image_path));

            Glide.with(m_activity)
                    .load(new_image_uri)
                    .centerInside()
                    .into(imgSendImage);

        } else {
            // A cancelled pick clears the flag, so no file is attached; the preview already shown
            // is left as it is.
            is_have_image = false;
        }
    }
}
