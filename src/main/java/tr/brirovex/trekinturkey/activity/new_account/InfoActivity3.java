/*
 * Third step of sign-up: shows the name and surname already stored, lets the user pick a profile
 * photo, and collects an info text and four social-account handles. The photo goes from a small
 * chooser dialog through the ImagePicker library and comes back in onActivityResult, which keeps
 * its URI string and file path and shows it in mImage. On Continue, validate re-reads the fields
 * and packs the handles into one delimited string; the values are then copied into App.userParams
 * and PhoneMailActivity4 opens. The view fields are filled by InfoActivity3_ViewBinding, and setup
 * runs in initScreen.
 */
package tr.brirovex.trekinturkey.activity.new_account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.dhaval2404.imagepicker.ImagePicker;

import java.io.File;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.activity.BaseActivity;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.GlideCircleBorderTransform;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.extras.MyTextView;
import tr.brirovex.trekinturkey.util.Validator;

public class InfoActivity3 extends BaseActivity {

    @BindView(R.id.mImage)
    ImageView mImage;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etSurname)
    EditText etSurname;
    @BindView(R.id.mInfo)
    EditText editInfo;
    @BindView(R.id.etFacebook)
    EditText etFacebook;
    @BindView(R.id.etTwitter)
    EditText etTwitter;
    @BindView(R.id.etLinked)
    EditText etLinked;
    @BindView(R.id.etins)
    EditText etins;
    @BindView(R.id.bContinue)
    Button bContinue;

    private Activity m_activity;
    private TransparentProgressDialog pd;

    /**
     * mName and mSurname are set only inside validate. The other fields start empty and are also
     * overwritten there.
     */
    String mName, mSurname, mInfo = "", mFacebook = "", mTwitter = "", mLinkenIn = "", mInstagram = "";
    String mSocialAccount = "";

    /**
     * These stay empty unless a picture comes back, so Continue without a photo stores empty name
     * and path values.
     */
    String new_image_name = "", new_image_path = "";
    Uri new_image_uri;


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

        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImagePicker();
            }
        });

        // Pre-fills the values saved by NameActivity1. Any edits replace them in App.userParams
        // when Continue succeeds.
        etName.setText(App.userParams.getName());
        etSurname.setText(App.userParams.getSurname());

        bContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate fills mName, mSurname, mInfo and mSocialAccount, so it must succeed
                // before the setters below read those fields.
                if (validate()) {
                    App.userParams.setNew_image_name(new_image_name);
                    App.userParams.setNew_image_path(new_image_path);

                    App.userParams.setName(mName);
                    App.userParams.setSurname(mSurname);

                    App.userParams.setSocialAccont(mSocialAccount);
                    App.userParams.setMyInfoText(mInfo);

                    startActivity(new Intent(m_activity, PhoneMailActivity4.class));
                }
            }
        });
    }


    private void showImagePicker() {

        final Dialog pickerDialog = new Dialog(m_activity, android.R.style.Theme_Black_NoTitleBar);
        // A transparent window, so only the layout's own background shows.
        pickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pickerDialog.setContentView(R.layout.dialog_camera_or_galery);
        // Pressing back or touching outside closes the chooser without starting the picker.
        pickerDialog.setCancelable(true);
        pickerDialog.setCanceledOnTouchOutside(true);
        MyTextView tvCamera = (MyTextView) pickerDialog.findViewById(R.id.tvCamera);
        MyTextView tvGallery = (MyTextView) pickerDialog.findViewById(R.id.tvGallery);
        MyTextView tvCancel = (MyTextView) pickerDialog.findViewById(R.id.tvCancel);

        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes a camera shot and crops it, with the result compressed to about 1024 KB
                // and at most 1080×1080 pixels. The picked file returns through onActivityResult.
                ImagePicker.Companion.with(m_activity)
                        .cameraOnly()
                        .crop()
                        .compress(1024)
                        .maxResultSize(1080, 1080)
                        .start();
                // The chooser closes as soon as the picker starts, so it is already gone when the
                // result returns.
                pickerDialog.dismiss();
            }
        });
        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same crop and size limits as the camera path, but the picture comes from the
                // gallery.
                ImagePicker.Companion.with(m_activity)
                        .galleryOnly()
                        .crop()
                        .compress(1024)
                        .maxResultSize(1080, 1080)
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. A cancelled pick leaves the
        // earlier image fields and preview as they were.
        if (resultCode == RESULT_OK) {
            // Keeps the returned data URI as text; the preview itself is loaded from the file path
            // below.
            new_image_name = data.getDataString();
            new_image_path = ImagePicker.Companion.getFilePath(data);

            new_image_uri = Uri.fromFile(new File(new_image_path));

            // Draws the picture as a circle with a black border of width 5. centerInside keeps the
            // whole image visible, and the placeholder shows until loading ends.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(
                    new GlideCircleBorderTransform(5, getApplicationContext().getResources().getColor(R.color.colorBlack)));

            Glide.with(m_activity).load(new_image_uri).centerInside().apply(requestOptions).placeholder(R.drawable.ic_profile_place_holder).into(mImage);
        }
    }


    /**
     * Reads name and surname and stops at the first one that fails, so at most one refusal message
     * appears. The optional fields can never fail. On success it leaves the trimmed values and the
     * packed social string in the fields.
     */
    private boolean validate() {

        mName = etName.getText().toString().trim();
        mSurname = etSurname.getText().toString().trim();


        if (!Validator.name(mName)) {
            App.show_status(m_activity, MyStatusDialog.STATUS_REFUSAL, getString(R.string.account_information_activity_name_validate));
            return false;
        }

        if (!Validator.name(mSurname)) {
            App.show_status(m_activity, MyStatusDialog.STATUS_REFUSAL, getString(R.string.account_information_activity_surname_validate));
            return false;
        }

        // The info text and the handles are read only after both names pass.
        mInfo = editInfo.getText().toString().trim();

        mFacebook = etFacebook.getText().toString().trim();
        mTwitter = etTwitter.getText().toString().trim();
        mLinkenIn = etLinked.getText().toString().trim();
        mInstagram = etins.getText().toString().trim();

        mSocialAccount = mFacebook + "[##]" + mTwitter + "[##]" + mLinkenIn + "[##]" + mInstagram;

        // Each entry is "<platform id>[-]1000[-]1000[-]<account>", entries joined by "[--]"
        if (!mFacebook.contentEquals("")) mFacebook = "1000" + "[-]" + "1000" + "[-]" + "1000" + "[-]" + mFacebook;
        else mFacebook = "1000" + "[-]" + "1000" + "[-]" + "1000" + "[-]" + "Bilgi Bulunamadı";

        if (!mTwitter.contentEquals("")) mTwitter = "1001" + "[-]" + "1000" + "[-]" + "1000" + "[-]" + mTwitter;
        else mTwitter = "1001" + "[-]" + "1000" + "[-]" + "1000" + "[-]" + "Bilgi Bulunamadı";

        if (!mLinkenIn.contentEquals("")) mLinkenIn = "1002" + "[-]" + "1000" + "[-]" + "1000" + "[-]" + mLinkenIn;
        else mLinkenIn = "1002" + "[-]" + "1000" + "[-]" + "1000" + "[-]" + "Bilgi Bulunamadı";

        if (!mInstagram.contentEquals("")) mInstagram = "1003" + "[-]" + "1000" + "[-]" + "1000" + "[-]" + mInstagram;
        else mInstagram = "1003" + "[-]" + "1000" + "[-]" + "1000" + "[-]" + "Bilgi Bulunamadı";

        // Example: Facebook "abc" with the other three empty gives
        // "1000[-]1000[-]1000[-]abc[--]1001[-]1000[-]1000[-]" followed by the fixed placeholder
        // text, and so on for 1002 and 1003. Empty inputs always get that placeholder instead of
        // an account, so the result always has four entries.
        mSocialAccount = mFacebook + "[--]" + mTwitter + "[--]" + mLinkenIn + "[--]" + mInstagram;

        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_info3;
    }
}
