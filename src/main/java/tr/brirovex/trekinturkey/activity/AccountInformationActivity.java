/*
 * Lets the signed-in user view and edit their stored profile: contact details, birthday, gender, a
 * code field, a bio, four social handles, a station and the profile photo. initScreen fills the
 * form from the User held in preferences and starts loading the station list, which the station
 * picker dialog later reads as it stands. Saving runs validate first, which copies the form into
 * the m-prefixed fields; the request then sends those fields Base64-encoded and, on success,
 * writes the same values back to the stored User. A photo from the image picker is previewed,
 * confirmed in a dialog and then uploaded by an AsyncTask that stores the returned photo value in
 * the User. One progress dialog is shared by the three network calls and is dismissed in their
 * success and failure paths.
 */
package tr.brirovex.trekinturkey.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.Constants;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.dialog.MyAlertDialog;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.extras.GlideCircleBorderTransform;
import tr.brirovex.trekinturkey.extras.MultipartRequest;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.extras.MyTextView;
import tr.brirovex.trekinturkey.extras.PhoneTextFormatter;
import tr.brirovex.trekinturkey.extras.RecyclerItemClickListener;
import tr.brirovex.trekinturkey.manager.api.model.StationData;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.StationResponse;
import tr.brirovex.trekinturkey.manager.api.response.account.ChangeAccountSettingsResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;
import tr.brirovex.trekinturkey.util.Validator;

/**
 * Serves as the click listener for the save, back, password, avatar frame, gender, birthday and
 * info views; the station row gets its own listener in initScreen.
 */
public class AccountInformationActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    @BindView(R.id.bChangePassword) Button bChangePassword;

    @BindView(R.id.laySave) LinearLayout bSave;
    @BindView(R.id.checkboxMan) ImageView checkboxMan;
    @BindView(R.id.checkboxWoman) ImageView checkboxWoman;
    /**
     * Holds the user's school value: initScreen fills it from getSchool, and a successful save
     * stores it back through setSchool after sending it as schol_code.
     */
    @BindView(R.id.editUserCode) EditText editUserCode;


    @BindView(R.id.layBack) LinearLayout ibBack;
    @BindView(R.id.editMail) EditText etMail;
    @BindView(R.id.editName) EditText etName;

    @BindView(R.id.editSurname) EditText etSurname;

    @BindView(R.id.editPhone) EditText etPhoneNumber;
    @BindView(R.id.flAvatarButton) FrameLayout flAvatarButton;

    @BindView(R.id.ivAvatar) ImageView ivAvatar;
    @BindView(R.id.editInfo) EditText editInfo;
    @BindView(R.id.editFacebook) EditText editFacebook;
    @BindView(R.id.editTwitter) EditText editTwitter;
    @BindView(R.id.editLinked) EditText editLinked;
    @BindView(R.id.editInstagram) EditText editInstagram;
    @BindView(R.id.tvStatus) TextView tvStatus;


    /**
     * Snapshot of the stored user, taken once in initScreen. The success paths reload a fresh copy
     * from preferences and leave this one unchanged, so cancelling a new photo restores the photo
     * from when the screen opened.
     */
    private User mUser;
    /**
     * These fields are filled by validate from the trimmed view text and read by the save request
     * and its success callback, so they only hold the current form after validate has run.
     */
    private String mMail;
    private String mName;
    private String mSurname;
    private String mPhoneNumber;
    /**
     * Holds the birthday text, either as stored for the user or in the dd-MM-yyyy form written by
     * the date picker.
     */
    private String mBirthDay;
    /**
     * Starts as the stored gender; the gender taps replace it with one of the two string resources
     * that initScreen compares against when choosing which box to mark.
     */
    private String mGender;
    private String mEducation;
    /**
     * Built in validate from the four request-form social entries joined with "[--]".
     */
    private String mSocial;
    private String mInfo;
    private String mUserCode;
    @BindView(R.id.txtBirday) TextView txtBirday;
    @BindView(R.id.imgInfo) ImageView imgInfo;


    /**
     * The picker result is kept here by onActivityResult: the path and name go into the multipart
     * upload, and the uri is used to show the local file.
     */
    String new_image_name="";
    String new_image_path="";
    Uri new_image_uri;
    /**
     * Set by onActivityResult: true after a RESULT_OK result, false after any other result.
     */
    public boolean is_have_image= false;
    /**
     * Set to this in initScreen and used as the context for the progress dialog and the station
     * dialog.
     */
    private Activity m_activity;
    /**
     * Created once in initScreen and afterwards only cleared and refilled, so every StationAdapter
     * instance and the station click handler see the same list.
     */
    private List<StationData> mStations;
    /**
     * For each network the plain field first holds the trimmed input and is then overwritten in
     * validate with the request form; the field ending in 1 holds the "code[--]handle" form that
     * is stored locally and split again by initScreen.
     */
    String mFacebook, mTwitter, mLinkenIn, mInstagram, mFacebook1, mTwitter1, mLinkenIn1, mInstagram1  ;
    /**
     * Copies of the stored social values, kept only so initScreen can split them for display.
     */
    private String newFacebook,newTwitter,newLinked,newInstagram;
    /**
     * Name of the chosen station; it is sent and saved as user_station.
     */
    String station;
    @BindView(R.id.tvSelectStation) MyTextView tvSelectStation;
    /**
     * Decoded part1 to part3 of the upload reply: written on the background thread and read in
     * onPostExecute, where part2 serves as the error message.
     */
    String sendPart1, sendPart2 , sendPart3;
    Dialog stationDialog;
    /**
     * Shared by the station load, the save request and the photo upload.
     */
    private TransparentProgressDialog pd;
    /**
     * Replaced by a new adapter each time showCity opens the dialog.
     */
    StationAdapter mStationAdapter;

    // Inserts the "(", ")", " " and "-" separators of the phone number while typing
    private TextWatcher mPhoneWatcher = new TextWatcher() {
        // Length before each edit, so afterTextChanged can tell an insertion from a deletion.
        int lengthBefore = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lengthBefore = s.length();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only growth is handled, so deleting characters never reinserts a separator.
            if (lengthBefore < s.length()) {
                // The insert positions follow the shape "(0###) ###-####": a first typed "0"
                // becomes "(0", then ")" goes at index 5, a space at 6 and "-" at 10.
                if (s.length() == 1) {
                    s.insert(0, "(");
                }
                if (s.length() == 6) {
                    s.insert(5, ")");
                }
                if (s.length() == 7) {
                    s.insert(6, " ");
                }
                if (s.length() == 11) {
                    s.insert(10, "-");
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Launches the screen with a plain intent and no extras; everything the form shows comes from
     * preferences.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AccountInformationActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_information;
    }

    /**
     * The order matters here: mUser must be loaded before sendStationRequest, which reads its id,
     * and the progress dialog must exist before it is shown.
     */
    @Override
    public void initScreen() {
        // Setting the status bar colour needs API 21, so older devices keep the theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }
        m_activity = this;
        pd = new TransparentProgressDialog(m_activity, "", true);
        mStations = new ArrayList<>();
        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));
        mUser = getPreferences().getUser();
        // Shown while the station list loads; the station callbacks dismiss it.
        pd.show();
        sendStationRequest();
        // This watcher and the PhoneTextFormatter added further down both run on every edit of the
        // phone field.
        etPhoneNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        bSave.setOnClickListener(this);
        flAvatarButton.setOnClickListener(this);
        bChangePassword.setOnClickListener(this);
        ibBack.setOnClickListener(this);
        checkboxMan.setOnClickListener(this);
        checkboxWoman.setOnClickListener(this);
        txtBirday.setOnClickListener(this);
        imgInfo.setOnClickListener(this);

        tvSelectStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCity();

            }
        });
        // The photo is only loaded when a URL is stored; otherwise the layout's own image stays.
        // The transform draws a white circular border of width 5.
        if (!TextUtils.isEmpty(mUser.getPhoto())) {
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new GlideCircleBorderTransform(5, getResources().getColor(R.color.colorWhite)));
            Glide.with(this)
                    .load(mUser.getPhoto()).centerInside()
                    .apply(requestOptions)
                    .placeholder(R.drawable.ic_profile_place_holder)
                    .into(ivAvatar);
        }
        // Each field is filled only when the stored value is non-empty, so empty values leave the
        // layout's text in place.
        if (!TextUtils.isEmpty(mUser.getEmail())) {
            etMail.setText(mUser.getEmail());
        }
        if (!TextUtils.isEmpty(mUser.getName())) {
            etName.setText(mUser.getName());
        }
        if (!TextUtils.isEmpty(mUser.getSchool())) {
            editUserCode.setText(mUser.getSchool());
        } if (!TextUtils.isEmpty(mUser.getSurname())) {
            etSurname.setText(mUser.getSurname());
        }if (!TextUtils.isEmpty(mUser.getDateofbirth())) {
            txtBirday.setText(mUser.getDateofbirth());
        }if (!TextUtils.isEmpty(mUser.getMobile())) {
            etPhoneNumber.setText(mUser.getMobile());
        }if (!TextUtils.isEmpty(mUser.getUserStation())) {
            tvSelectStation.setText(mUser.getUserStation());
            station = mUser.getUserStation();
        }
        // Not on this screen, but sent with every save: keep the stored education.
        mEducation = mUser.getEducation();


        if (!TextUtils.isEmpty(mUser.getFacebook())) {
            newFacebook=mUser.getFacebook();

            // Stored values take the form "code[--]handle", and the regex matches the literal
            // "[--]": "1000[--]trekker" splits into two parts and shows "trekker", while any other
            // number of parts, such as a value without the separator, shows "-".
            String[] simple= newFacebook.split("\\[--]");
            if(simple.length==2){
                editFacebook.setText(simple[1]);
            }else {
                editFacebook.setText("-");
            }
        }
        if (!TextUtils.isEmpty(mUser.getLinked())) {
            newLinked=mUser.getLinked();
            String[] simple= newLinked.split("\\[--]");
            if(simple.length==2){
                editLinked.setText(simple[1]);
            }else {
                editLinked.setText("-");
            }
        }if (!TextUtils.isEmpty(mUser.getTwitter())) {
            newTwitter=mUser.getTwitter();
            String[] simple= newTwitter.split("\\[--]");
            if(simple.length==2){
                editTwitter.setText(simple[1]);
            }else {
                editTwitter.setText("-");
            }
        }  if (!TextUtils.isEmpty(mUser.getInstagram())) {
            newInstagram=mUser.getInstagram();
            String[] simple= newInstagram.split("\\[--]");
            if(simple.length==2){
                editInstagram.setText(simple[1]);
            }else {
                editInstagram.setText("-");
            }
        }if (!TextUtils.isEmpty(mUser.getInfo())) {
            editInfo.setText(mUser.getInfo());

        }
        // The status text is read from the static MainActivity.mStatus at the moment the screen
        // opens.
        tvStatus.setText(MainActivity.mStatus);
        mGender = mUser.getGender();

        // This mask yields exactly 15 characters, the length validate requires.
        etPhoneNumber.addTextChangedListener(new PhoneTextFormatter(etPhoneNumber, "(0###) ###-####"));

        // check4 marks the matching box and check3 the other; a stored gender that matches neither
        // resource string leaves both images as laid out.
        if (mUser.getGender().contentEquals(getString(R.string.gender_women_info))) {
            checkboxWoman.setImageResource(R.drawable.check4);
            checkboxMan.setImageResource(R.drawable.check3);
        } else if (mUser.getGender().contentEquals(getString(R.string.gender_man_info))) {
            checkboxWoman.setImageResource(R.drawable.check3);
            checkboxMan.setImageResource(R.drawable.check4);
        }
    }




    /**
     * Every RESULT_OK result is handled as a picker result. The image is previewed before the user
     * confirms; cancelling reloads mUser's photo with a circle crop, while confirming shows the
     * progress dialog and starts the upload, whose onPostExecute dismisses it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            is_have_image= true;
            // The data string becomes the file name in the multipart request.
            new_image_name = data.getDataString();
            new_image_path = ImagePicker.Companion.getFilePath(data);
            // The Uri built from the file path is used both for this preview and for the display
            // after a successful upload.
            new_image_uri = Uri.fromFile(new File(new_image_path));
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new GlideCircleBorderTransform(5, getApplicationContext().getResources().getColor(R.color.colorBlack)));
            Glide.with(this).load(new_image_uri)
                    .centerInside()
                    .apply(requestOptions)
                    .placeholder(R.drawable.ic_profile_placeholder)
                    .into(ivAvatar);
            final MyAlertDialog alert = new MyAlertDialog(this,0,getString(R.string.s_profile_photo),getString(R.string.s_profile_photo_desc),
                    getString(R.string.s_add),getString(R.string.s_cancel),true);
            alert.setNegativeClicl(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                    Glide.with(AccountInformationActivity.this).load(mUser.getPhoto())
                            .centerInside()
                            .placeholder(R.drawable.ic_profile_placeholder)
                            .circleCrop()
                            .into(ivAvatar);
                }
            });

            alert.setPositiveClicl(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alert.dismiss();
                    pd.show();
                    new UploadProfileImageTask().execute("");
                }
            });
            alert.show();
        }else {
            is_have_image= false;
        }}

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the bound fields.
        if (bSave == v) {
            // validate must run first because it fills the fields the request reads; when it
            // fails, an error is already set on the field and no request is made.
            if (!validate()) {
                return;
            }
            pd.show();
            sendChangeAccountSettingsRequest();
        } else if (ivAvatar ==v|| flAvatarButton ==v){
            showImagePicker();
        } else if (ibBack ==v) {
            onBackPressed();
        } else if (bChangePassword ==v) {
            ChangePasswordActivity.start(this);
        } else if (checkboxMan ==v) {
            // Records the choice as the resource string and swaps the images, giving check4 to the
            // chosen box and check3 to the other.
            mGender = getString(R.string.gender_man_info);
            checkboxMan.setImageResource(R.drawable.selector_check1);
            checkboxWoman.setImageResource(R.drawable.selector_check1);
            checkboxMan.setImageResource(R.drawable.check4);
            checkboxWoman.setImageResource(R.drawable.check3);
        } else if (checkboxWoman ==v) {
            mGender = getString(R.string.gender_women_info);
            checkboxMan.setImageResource(R.drawable.selector_check1);
            checkboxWoman.setImageResource(R.drawable.selector_check1);
            checkboxMan.setImageResource(R.drawable.check3);
            checkboxWoman.setImageResource(R.drawable.check4);
        } else if (txtBirday ==v) {
            showCalender();
        } else if (imgInfo ==v) {
            getDialog();
        }
    }
    /**
     * Shows the info layout with no title and a transparent background; because outside touches
     * are turned off, the exit button is the on-screen way to close it.
     */
    private void getDialog() {

        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        Button btnExit=(Button)dialog.findViewById(R.id.btnExit);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();


    }


    /**
     * Reads every field, builds the social strings, then checks mail, name, surname and phone in
     * that order and stops at the first failure. The social fields are rebuilt from the views on
     * each call, so running it again after a failure starts fresh.
     */
    private boolean validate() {
        mMail = etMail.getText().toString().trim();
        mName = etName.getText().toString().trim();
        mSurname = etSurname.getText().toString().trim();
        mPhoneNumber = etPhoneNumber.getText().toString().trim();
        mBirthDay = txtBirday.getText().toString().trim();
        mUserCode = editUserCode.getText().toString().trim();
        mInfo = editInfo.getText().toString().trim();
        mFacebook = editFacebook.getText().toString().trim();
        mTwitter = editTwitter.getText().toString().trim();
        mLinkenIn = editLinked.getText().toString().trim();
        mInstagram = editInstagram.getText().toString().trim();

        // With the handle "trekker" this gives the local form "1000[--]trekker" and the request
        // form "1000[-]1000[-]1000[-]trekker"; an empty field uses a fixed placeholder text in
        // place of the handle in both forms, so after saving, that placeholder is what the field
        // shows next time.
        if (!mFacebook.contentEquals("")) {
            mFacebook1="1000[--]"+mFacebook;
            mFacebook="1000[-]"+"1000[-]"+"1000[-]"+mFacebook;
        }else {
            mFacebook1="1000[--]"+"Bilgi Bulunamadı";
            mFacebook="1000[-]1000[-]1000[-]"+"Bilgi Bulunamadı";
        }
        if (!mTwitter.contentEquals("")) {
            mTwitter1="1001[--]"+mTwitter;
            mTwitter="1001[-]"+"1000[-]"+"1000[-]"+mTwitter;
        }else {
            mTwitter1="1001[--]"+"Bilgi Bulunamadı";
            mTwitter="1001[-]1000[-]1000[-]"+"Bilgi Bulunamadı";
        }
        if (!mLinkenIn.contentEquals("")) {
            mLinkenIn1="1002[--]"+mLinkenIn;
            mLinkenIn="1002[-]"+"1000[-]"+"1000[-]"+mLinkenIn;
        }else {
            mLinkenIn1="1002[--]"+"Bilgi Bulunamadı";
            mLinkenIn="1002[-]1000[-]1000[-]"+"Bilgi Bulunamadı";
        }

        if (!mInstagram.contentEquals("")) {
            mInstagram1="1003[--]"+mInstagram;
            mInstagram="1003[-]"+"1000[-]"+"1000[-]"+mInstagram;
        }else {
            mInstagram1="1003[--]"+"Bilgi Bulunamadı";
            mInstagram="1003[-]1000[-]1000[-]"+"Bilgi Bulunamadı";
        }

        // Facebook, Twitter, LinkedIn and Instagram are joined in that order.
        mSocial=mFacebook+"[--]"+mTwitter+"[--]"+mLinkenIn+"[--]"+mInstagram;
        // Errors are cleared first so that only the field failing this time shows one.
        etMail.setError(null);
        etName.setError(null);
        etSurname.setError(null);
        etPhoneNumber.setError(null);
        if (!Validator.mail(mMail)) {
            etMail.setError(getString(R.string.account_information_activity_mail_validate));
            return false;
        }
        if (!Validator.name(mName)) {
            etName.setError(getString(R.string.account_information_activity_name_validate));
            return false;
        }
        if (!Validator.name(mSurname)) {
            etSurname.setError(getString(R.string.account_information_activity_surname_validate));
            return false;
        }
        // 15 is the length of the masked form "(0###) ###-####", the shape getClearPhone expects
        // to split.
        if (mPhoneNumber.length() != 15) {
            etPhoneNumber.setError(getString(R.string.account_information_activity_phone_validate));
            return false;
        }
        // Validator.phone receives only the digits, with the brackets, space and dash removed.
        if (!Validator.phone(getClearPhone(mPhoneNumber))) {
            etPhoneNumber.setError(getString(R.string.account_information_activity_phone_validate));
            return false;
        }
        return true;
    }

    /**
     * Splits on "(", then on ")", then on "-". For example, "(0555) 111-2233" gives "0555", then "
     * 111-2233", which is trimmed and split into "111" and "2233", so the result is "05551112233".
     */
    private String getClearPhone(String phoneWithBracket) {
        String[] bracketParts = phoneWithBracket.split("\\(");
        String[] areaAndRest = bracketParts[1].split("\\)");

        String digits = "";
        digits += areaAndRest[0];

        String[] numberParts = areaAndRest[1].trim().split("-");
        String clearPhone = digits + numberParts[0] + numberParts[1];
        Logger.L("Clear Phone: " + clearPhone);
        return clearPhone;
    }

    /**
     * Every argument is Base64-encoded, including the device marker "A" and the language from
     * preferences, which the station request and the upload also send.
     */
    private void sendChangeAccountSettingsRequest() {
        String mName1= Base64.encode(mName);
        String mSurname1= Base64.encode(mSurname);
        String mMail1= Base64.encode(mMail);
        String mPhoneNumber1= Base64.encode(mPhoneNumber);
        String id= Base64.encode(mUser.getId());
        String mBirthDay1= Base64.encode(mBirthDay);
        String mEducation1= Base64.encode("");
        String married= Base64.encode(mEducation);
        String info= Base64.encode(mInfo);
        String gender= Base64.encode(mGender);
        String schol_code= Base64.encode(mUserCode);
        String usersocial= Base64.encode(mSocial);
        String userdevice= Base64.encode("A");
        String language= Base64.encode(getPreferences().getLanguage());
        String user_station= Base64.encode(station);

        getApp().getApiEndpoint().createChangeAccountSettingsRequest(mName1,mSurname1,mMail1, mPhoneNumber1,id,mBirthDay1, mEducation1, married, info, gender, schol_code, usersocial, userdevice,language,user_station)
                .enqueue(new Callback<ChangeAccountSettingsResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ChangeAccountSettingsResponse> call, @NonNull Response<ChangeAccountSettingsResponse> response) {
                        // A missing body, as with an error status, is routed into onFailure with
                        // the HTTP code, so the dialog is still dismissed and a network error is
                        // shown.
                        if (response.body() == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        if (response.body().isSuccess()) {
                            // A fresh copy is read from preferences, updated with the values that
                            // were just sent and saved; mUser stays as it was.
                            User user = getPreferences().getUser();
                            user.setName(mName);
                            user.setSurname(mSurname);
                            user.setEmail(mMail);
                            user.setMobile(mPhoneNumber);
                            user.setDateofbirth(mBirthDay);
                            user.setMarried("");
                            user.setEducation(mEducation);
                            user.setInfo(mInfo);
                            user.setGender(mGender);
                            user.setSchool(mUserCode);
                            user.setUser_social(mSocial);
                            // The local "code[--]handle" forms are stored so that initScreen can
                            // split them on the next visit.
                            user.setFacebook(mFacebook1);
                            user.setLinked(mLinkenIn1);
                            user.setTwitter(mTwitter1);
                            user.setInstagram(mInstagram1);
                            user.setUserStation(station);


                            getPreferences().saveUser(user);
                            App.show_status(AccountInformationActivity.this, MyStatusDialog.STATUS_SUCCESS,
                                    getString(R.string.account_information_activity_update_successful_toast));
                        } else {
                            // A refusal shows the server's own message, and the stored user is
                            // left unchanged.
                            App.show_status(AccountInformationActivity.this, MyStatusDialog.STATUS_REFUSAL,
                                    response.body().getMessage());
                        }

                        if (pd != null) {
                            pd.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ChangeAccountSettingsResponse> call, @NonNull Throwable t) {
                        App.show_status(AccountInformationActivity.this, MyStatusDialog.STATUS_NETWORK_ERROR, getString(R.string.network_error));
                        if (pd != null) {
                            pd.dismiss();
                        }
                    }
                });
    }


    /**
     * Opens a full-screen chooser with three options. Camera and gallery start ImagePicker with
     * the same square crop, 1024 compression and 1080 by 1080 limit, then close the chooser; the
     * result arrives in onActivityResult.
     */
    private void showImagePicker() {
        final Dialog pickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        pickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pickerDialog.setContentView(R.layout.dialog_camera_or_galery);
        pickerDialog.setCancelable(true);
        pickerDialog.setCanceledOnTouchOutside(true);
        MyTextView tvCamera = (MyTextView) pickerDialog.findViewById(R.id.tvCamera);
        MyTextView tvGallery = (MyTextView) pickerDialog.findViewById(R.id.tvGallery);
        MyTextView tvCancel = (MyTextView) pickerDialog.findViewById(R.id.tvCancel);
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImagePicker.Companion.with(AccountInformationActivity.this)
                        .cameraOnly()
                        .crop()	    			//Crop Square image(Optional)
                        .compress(1024)			//Final image size will be less than 1 MB(Optional)
                        .maxResultSize(1080, 1080)	//Final image resolution will be less than 1080 x 1080(Optional)
                        .start();
                pickerDialog.dismiss();
            }
        });
        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePicker.Companion.with(AccountInformationActivity.this)
                        .galleryOnly()
                        .crop()	    			//Crop Square image(Optional)
                        .compress(1024)			//Final image size will be less than 1 MB(Optional)
                        .maxResultSize(1080, 1080)	//Final image resolution will be less than 1080 x 1080(Optional)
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
     * Shows day-of-month, month and year wheels with no date after now, and writes the chosen date
     * to txtBirday as dd-MM-yyyy, so 5 March 1990 becomes "05-03-1990"; validate later reads that
     * text.
     */
    private void showCalender() {

        GregorianCalendar gc = new GregorianCalendar();
        gc.add(Calendar.YEAR, -2);
        gc.getTime();
        // Declared final because the listener below formats with it.
        final SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        SingleDateAndTimePickerDialog.Builder dateSlider = new SingleDateAndTimePickerDialog.Builder(getContext())
                .backgroundColor(Color.WHITE)
                .mainColor(getResources().getColor(R.color.colorPurple))
                .curved()
                .maxDateRange(new Date())
                .setDayFormatter(df)
                .displayMinutes(false)
                .displayHours(false)
                .displayDays(false)
                .displayMonth(true)
                .displayYears(true)
                .displayDaysOfMonth(true)
                .title(getString(R.string.s_date_selection))
                .listener(new SingleDateAndTimePickerDialog.Listener() {
                    @Override
                    public void onDateSelected(Date date) {
                        txtBirday.setText(df.format(date));
                    }
                });

        dateSlider.display();

    }



    /**
     * Turns the text of the adapter view's first child white, which requires that child to be a
     * TextView.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.WHITE);

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    private void sendStationRequest() {

        // Without a user, an empty id is sent. The service id "1" and the other values are
        // Base64-encoded, like the other requests.
        String userId = mUser != null ? mUser.getIdInBase64() : "";
        String service_id= Base64.encode("1");
        String language= Base64.encode(getPreferences().getLanguage());
        String user_device= Base64.encode("A");
        if(getApp()!= null){
            getApp().getApiEndpoint().createStationRequest(userId, service_id, language, user_device)
                    .enqueue(new Callback<StationResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<StationResponse> call, @NonNull Response<StationResponse> response) {
                            if (response.body() == null) {
                                onFailure(call, new IOException("HTTP " + response.code()));
                                return;
                            }


                            // part2 carries the station entries joined by "[#]": "X[#]Y" yields
                            // two StationData objects, and an empty part2 yields one entry with
                            // empty text, because split returns a single empty string.
                            String messageRaw = response.body().getPart2();
                            String raw[] = messageRaw.split("\\[#]");

                            List<StationData> stations = new ArrayList<>();
                            for(int i=0; i < raw.length;i++){
                                stations.add(new StationData(raw[i]));
                            }
                            // The existing list is refilled in place rather than replaced, because
                            // StationAdapter reads mStations directly.
                            mStations.clear();
                            mStations.addAll(stations);
                            if (pd != null) {
                                pd.dismiss();
                            }
                        }
                        @Override
                        public void onFailure(@NonNull Call<StationResponse> call, @NonNull Throwable t) {
                            // On failure only the message is logged, so mStations keeps whatever
                            // it held before.
                            Logger.L("Fail: " + t.getMessage());
                            if (pd != null) {
                                pd.dismiss();
                            }
                        }
                    });
        }



    }


    /**
     * Builds a new dialog and adapter each time it opens. Because the adapter reads mStations
     * directly, opening it before the station reply has arrived shows an empty list.
     */
    private void showCity() {

        stationDialog = new Dialog(m_activity, android.R.style.Theme_Black_NoTitleBar);
        stationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        stationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        stationDialog.setContentView(R.layout.dialog_city);
        stationDialog.setCancelable(true);
        stationDialog.setCanceledOnTouchOutside(true);
        LinearLayout main = (LinearLayout) stationDialog.findViewById(R.id.main);
        RecyclerView	rvData =(RecyclerView)stationDialog.findViewById(R.id.rvData);
        mStationAdapter =new StationAdapter();
        rvData.setAdapter(mStationAdapter);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setNestedScrollingEnabled(false);
        mStationAdapter.notifyDataSetChanged();
        rvData.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rvData.addOnItemTouchListener( new RecyclerItemClickListener( m_activity, rvData, new RecyclerItemClickListener.OnItemClickListener() { @Override public void onItemClick( View view, int position ) {
            stationDialog.dismiss();
            // The row position indexes mStations directly. station starts as the stored user's
            // and a choice here replaces it; it is what gets sent and saved on the next save.
            station = mStations.get(position).getName();
            tvSelectStation.setText(station);
        }
            @Override public void onLongItemClick( View view, int position ) {
            } } ) );

        // main is the dialog's root view, so tapping anywhere on it closes the dialog without
        // changing the station.
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stationDialog.dismiss();
            }
        });

        stationDialog.show();
    }

    /**
     * doInBackground returns "true", "error" or "false", and onPostExecute chooses the feedback
     * from that string.
     */
    private class UploadProfileImageTask extends AsyncTask<String, Void, String> {

        protected String doInBackground(String... args) {


            String response = "";
            MultipartRequest httpClient = new MultipartRequest(AccountInformationActivity.this);
            // Sends the user id, the language and the device marker "A", Base64-encoded, along
            // with the picked file.
            httpClient.addString("param1", mUser.getIdInBase64());
            httpClient.addString("param2", App.base64Encode(getPreferences().getLanguage()));
            httpClient.addString("param3", App.base64Encode("A"));
            httpClient.addFile("file", new_image_path,new_image_name);

            // The call blocks on this background thread; a null reply or the literal "fail" skips
            // parsing and ends in "false".
            response = httpClient.execute(Constants.API_BASE_URL + "account_panel/add_profile_image.php");

            if (response != null && !response.contentEquals("fail")) {
                try {
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    // Entity references are left unexpanded in the parsed tree.
                    dbf.setExpandEntityReferences(false);
                    DocumentBuilder db = dbf.newDocumentBuilder();

                    Document doc = db.parse(new ByteArrayInputStream(response.getBytes()));
                    NodeList nodeArray = doc.getElementsByTagName("row");
                    for (int m = 0; m < nodeArray.getLength(); m++) {


                        // App.getElement is given the whole document rather than the row, so each
                        // pass of the loop reads the same part values.
                        sendPart1 = App.base64Decode(App.getElement(doc, "part1"));
                        sendPart2 = App.base64Decode(App.getElement(doc, "part2"));
                        sendPart3 = App.base64Decode(App.getElement(doc, "part3"));
                    }

                    // A part1 of "OK" means success, and part3 becomes the stored photo value; any
                    // other value returns "error", and part2 is then shown as the message.
                    if (sendPart1.contentEquals("OK")) {

                        User user = getPreferences().getUser();
                        user.setPhoto(sendPart3);
                        getPreferences().saveUser(user);
                        return "true";


                    } else {

                        return "error";
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    return "false";
                }

            }
            return  "false";

        }
        /**
         * Runs on the UI thread. On success it shows the local file with a black border rather
         * than loading the photo value from the server.
         */
        protected void onPostExecute(String result) {


            if (pd != null) {
                pd.dismiss();
            }
            if (result.contentEquals("true")) {
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new GlideCircleBorderTransform(5, getApplicationContext().getResources().getColor(R.color.colorBlack)));
                Glide.with(AccountInformationActivity.this).load(new_image_uri)
                        .centerInside()
                        .apply(requestOptions)
                        .placeholder(R.drawable.ic_profile_placeholder)
                        .into(ivAvatar);
            } else if (result.contentEquals("error")) {
                App.show_status(AccountInformationActivity.this, MyStatusDialog.STATUS_NETWORK_ERROR, sendPart2);
            } else {
                App.show_status(AccountInformationActivity.this, MyStatusDialog.STATUS_NETWORK_ERROR, getString(R.string.network_error));
            }


        }
    }

    /**
     * The rows show station names from mStations. The item count always follows that list's
     * current size.
     */
    class StationAdapter extends RecyclerView.Adapter<StationAdapter.StationViewHolder> {

        @Override
        public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates one item_city_list row, without attaching it, for each view holder the
            // RecyclerView requests.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_list, parent, false);
            return new StationViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(StationViewHolder holder, int position) {
            // The position indexes mStations directly, just as the click handler in showCity does.
            holder.textView.setText(mStations.get(position).getName());

        }

        @Override
        public int getItemCount() {
            return mStations.size();
        }

        public class StationViewHolder extends RecyclerView.ViewHolder {
            TextView textView;


            public StationViewHolder(View itemView) {
                super(itemView);
                // Holds the row's textView so binding avoids a lookup per row.
                textView = (TextView) itemView.findViewById(R.id.textView);

            }
        }

    }


}
