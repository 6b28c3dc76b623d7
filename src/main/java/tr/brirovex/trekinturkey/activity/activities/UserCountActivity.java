/*
 * Lets the stored user send an activity request, either alone or with extra persons whose name,
 * editTc text, phone and stop are entered on forms. On start it fetches the count options and a
 * stop list. The chosen count decides the next step: the request is sent at once, one extra
 * person's form opens, or a form is filled once per person; after a form, an agreement dialog must
 * be accepted first. Form data builds up in fields shared by the click and spinner listeners
 * (otherUser, station, stationData, stopPicked, dongu), so the stop list must have loaded before a
 * form opens. Each of the three server calls passes Base64-encoded values, and each callback
 * dismisses pd.
 */
package tr.brirovex.trekinturkey.activity.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.Constants;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.activity.BaseActivity;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.extras.MyTextView;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.GetActivityContact;
import tr.brirovex.trekinturkey.manager.api.response.GetCountData;
import tr.brirovex.trekinturkey.manager.api.response.activities.SendActivitiesResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;
import tr.brirovex.trekinturkey.util.Validator;

public class UserCountActivity extends BaseActivity {
    /**
     * Intent extra read into typeNumber. The value "0" selects the flow with person forms; any
     * other value sends directly once a count is chosen.
     */
    public static final String EXTRA_TYPE_NUMBER = "extra.TypeNumber";
    /**
     * Intent extra read into id, which sendActivityRequest sends Base64-encoded.
     */
    public static final String EXTRA_ID = "extra.Id";
    String[] userCount = {"YANLIZ"};
    /**
     * Views bound from activity_user_count. layData holds the repeated person form (spinner2,
     * editName, editTc, editPhone, button). layData1 holds the single-person form (spinner3, the
     * fields ending in 1, button1). layData2 is the panel shown once a count is chosen and hidden
     * by layDevam.
     */
    @BindView(R.id.layBack)
    LinearLayout layBack;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.info)
    ImageView info;
    @BindView(R.id.info1)
    ImageView info1;
    @BindView(R.id.spinner2)
    Spinner spinner2;
    @BindView(R.id.spinner3)
    Spinner spinner3;
    @BindView(R.id.layData)
    LinearLayout layData;
    @BindView(R.id.layData1)
    LinearLayout layData1;
    @BindView(R.id.layData2)
    LinearLayout layData2;
    @BindView(R.id.layDevam)
    LinearLayout layDevam;
    @BindView(R.id.editNote)
    EditText editNote;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.editName1)
    EditText editName1;
    @BindView(R.id.editTc)
    EditText editTc;
    @BindView(R.id.editTc1)
    EditText editTc1;
    @BindView(R.id.etPhone)
    EditText editPhone;
    @BindView(R.id.etPhone1)
    EditText editPhone1;
    @BindView(R.id.button1)
    Button button1;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.tvCountInfo)
    MyTextView tvCountInfo;
    @BindView(R.id.tvCountInfo1)
    MyTextView tvCountInfo1;
    private Activity m_activity;
    private User mUser;
    private String mPhone;
    private TransparentProgressDialog pd;
    /**
     * Becomes "1" once a stop other than the first list entry is chosen in spinner2 or spinner3.
     * While it is "0", both submit buttons refuse with the R.string.durak message.
     */
    private String stopPicked = "0";
    /**
     * Both are read once from the intent in initScreen.
     */
    String typeNumber, id;
    /**
     * Text of the chosen stop. It is appended as the last field of each person record and is also
     * sent on its own.
     */
    String stationData = null;
    /**
     * Number of person records already added from the multi-person form; it drives nextPerson and
     * the last-record check in the button listener.
     */
    int dongu = 0;
    /**
     * Stop names split from part4 of the count response. Index 0 counts as no stop chosen, and
     * userDataInfo and userDataInfo1 build their adapters from this array.
     */
    String[] userStation;
    /**
     * otherUser holds comma-separated person records, each of name, editTc text, phone and stop
     * joined by the separator literal. station is the count spinner position minus one; the
     * multi-person form also uses it as the number of records to collect.
     */
    String otherUser, station;
    /**
     * HTML agreement text from part1 of the contact response, rendered by sozlesme1.
     */
    String sozlesme;
    /**
     * "1" once the open agreement dialog is accepted. Each new dialog starts again from "0", as
     * its unticked mark shows.
     */
    String mOnay = "0";
    /**
     * Last count spinner position; layDevam reads it to choose the flow.
     */
    int myPos;
    /**
     * Trimmed note captured when continue is tapped.
     */
    String myNote;
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_count;
    }

    /**
     * Reads the extras and attaches the phone formatter to both phone fields. Then it sets every
     * click listener, shows pd and starts getCountData, whose response fills userStation for the
     * forms.
     */
    @Override
    public void initScreen() {
        // Colouring the status bar needs API 21; older versions keep the theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }
        FontHelper.applyFont(this, this.getWindow().getDecorView().getRootView(), getString(R.string.font));
        Intent intent = getIntent();
        m_activity = this;
        pd = new TransparentProgressDialog(m_activity, "", true);
        typeNumber = intent.getStringExtra(EXTRA_TYPE_NUMBER);
        id = intent.getStringExtra(EXTRA_ID);
        // One watcher instance serves both fields; its lengthBefore is refreshed by
        // beforeTextChanged before each edit of either field.
        editPhone.addTextChangedListener(mPhoneWatcher);
        editPhone1.addTextChangedListener(mPhoneWatcher);
        mUser = getPreferences().getUser();


        layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // For typeNumber "0", position 1 sends with station "0", position 2 opens the
        // single-person form with station "1", and any other position opens the multi-person form.
        // For other types, position 1 sends with station "0" and any other position sends with
        // station set to position minus one, so position 3 gives "2". The form paths send only
        // after the agreement is accepted.
        layDevam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured here because sendActivityRequest reads myNote, whether it runs now or
                // after the agreement.
                myNote = editNote.getText().toString().trim();
                layData2.setVisibility(View.GONE);
                if (typeNumber.contentEquals("0")) {
                    if (myPos == 1) {
                        station = "0";
                        pd.show();
                        sendActivityRequest();
                        layData.setVisibility(View.GONE);
                        layData1.setVisibility(View.GONE);
                    } else if (myPos == 2) {
                        station = "1";
                        userDataInfo1();
                    } else {
                        userDataInfo();
                    }
                } else {
                    if (myPos == 1) {
                        station = "0";
                        pd.show();
                        sendActivityRequest();
                    } else {
                        layData.setVisibility(View.GONE);
                        station = String.valueOf(spinner.getSelectedItemPosition() - 1);
                        sendActivityRequest();
                    }

                }
            }
        });
        // Both info icons open the same dialog_info dialog; outside touches don't close it, so
        // btnExit is the way to close it by touch.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_info);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(false);
                TextView textView = (TextView) dialog.findViewById(R.id.tvMessage);
                final Button btnExit = (Button) dialog.findViewById(R.id.btnExit);
                btnExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();

            }
        });
        info1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_info);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(false);
                TextView textView = (TextView) dialog.findViewById(R.id.tvMessage);
                final Button btnExit = (Button) dialog.findViewById(R.id.btnExit);
                btnExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();

            }
        });
        // pd stays up until getCountData's callback dismisses it on either outcome.
        pd.show();
        getCountData();

        // Checks run in order: all three fields filled, a phone of exactly 15 characters,
        // Validator.phone on its digits, then a chosen stop. Only then is otherUser set and the
        // agreement fetched.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPhone = editPhone1.getText().toString().trim();
                if (!editName1.getText().toString().contentEquals("") && !editTc1.getText().toString().contentEquals("") &&
                        !editPhone1.getText().toString().contentEquals("")) {


                    // Fifteen characters is the full "(dddd) ddd-dddd" shape the watcher builds.
                    // The check comes before getClearPhone, which splits on those brackets and
                    // that dash.
                    if (mPhone.length() != 15) {
                        editPhone1.setError(getString(R.string.account_information_activity_phone_validate));
                    } else {

                        if (!Validator.phone(getClearPhone(mPhone))) {
                            editPhone1.setError(getString(R.string.account_information_activity_phone_validate));
                        } else {
                            if (stopPicked.contentEquals("0")) {
                                App.show_status(UserCountActivity.this, MyStatusDialog.STATUS_REFUSAL, getString(R.string.durak));
                            } else {
                                // Replaces otherUser rather than appending, so this path carries
                                // exactly one record.
                                otherUser = editName1.getText().toString() + "\\[#]" + editTc1.getText().toString() + "\\[#]" + editPhone1.getText().toString() + "\\[#]" + stationData;
                                layData1.setVisibility(View.GONE);
                                layData.setVisibility(View.GONE);
                                layData2.setVisibility(View.GONE);
                                pd.show();
                                dialogShowData();
                            }
                        }
                    }
                }else{
                    App.show_status(UserCountActivity.this, MyStatusDialog.STATUS_REFUSAL, "Eksik bilgileri tamamlayınız");
                }
            }
        });
        // Each valid click records one person and clears the fields. When dongu equals station
        // minus one, the record is the last and the agreement is fetched; otherwise the first
        // record starts otherUser and later ones are appended. Example with station "2": on the
        // first click 0 is not 1, so the dongu == 0 branch stores the record and dongu becomes 1.
        // On the second click 1 equals 1, so the record is appended, dongu becomes 2 and
        // dialogShowData runs.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Label number for the next person: after recording person dongu + 1 the form asks
                // for person dongu + 2, so 2 after the first click.
                int nextPerson = dongu + 2;
                if (dongu == Integer.valueOf(station) - 1) {
                    mPhone = editPhone.getText().toString().trim();
                    if (!editName.getText().toString().contentEquals("") && !editTc.getText().toString().contentEquals("") &&
                            !editPhone.getText().toString().contentEquals("")) {

                        if (mPhone.length() != 15) {
                            editPhone.setError(getString(R.string.account_information_activity_phone_validate));
                        } else {

                            if (!Validator.phone(getClearPhone(mPhone))) {
                                editPhone.setError(getString(R.string.account_information_activity_phone_validate));
                            } else {
                                if (stopPicked.contentEquals("0")) {
                                    App.show_status(UserCountActivity.this, MyStatusDialog.STATUS_REFUSAL, getString(R.string.durak));
                                } else {
                                    // The last record is appended after a comma, keeping records
                                    // in entry order.
                                    otherUser += "," + editName.getText().toString() + "\\[#]" + editTc.getText().toString() + "\\[#]" + editPhone.getText().toString() + "\\[#]" + stationData;
                                    editName.setText("");
                                    editTc.setText("");
                                    editPhone.setText("");
                                    dongu++;
                                    tvCountInfo.setText(getString(R.string.person1) + " " + nextPerson + getString(R.string.person2));
                                    // A fresh adapter puts spinner2 back to its first entry for
                                    // the next person.
                                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, userStation);
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spinner2.setAdapter(adapter);
                                    // All panels are hidden, and pd stays up until
                                    // dialogShowData's callback.
                                    layData.setVisibility(View.GONE);
                                    layData1.setVisibility(View.GONE);
                                    layData2.setVisibility(View.GONE);
                                    pd.show();
                                    dialogShowData();
                                }
                            }
                        }
                    }else{
                        App.show_status(UserCountActivity.this, MyStatusDialog.STATUS_REFUSAL, "Eksik bilgileri tamamlayınız");
                    }
                }
                else if (dongu == 0) {
                    mPhone = editPhone.getText().toString().trim();
                    if (!editName.getText().toString().contentEquals("") && !editTc.getText().toString().contentEquals("") &&
                            !editPhone.getText().toString().contentEquals("")) {

                        if (mPhone.length() != 15) {
                            editPhone.setError(getString(R.string.account_information_activity_phone_validate));
                        } else {

                            if (!Validator.phone(getClearPhone(mPhone))) {
                                editPhone.setError(getString(R.string.account_information_activity_phone_validate));
                            } else {

                                if (stopPicked.contentEquals("0")) {
                                    App.show_status(UserCountActivity.this, MyStatusDialog.STATUS_REFUSAL, getString(R.string.durak));
                                } else {
                                    // The first record starts otherUser. The text fields and stop
                                    // list are reset for the next person, while stopPicked keeps
                                    // its value until spinner2's listener next runs.
                                    otherUser = editName.getText().toString() + "\\[#]" + editTc.getText().toString() + "\\[#]" + editPhone.getText().toString() + "\\[#]" + stationData;
                                    dongu++;
                                    editName.setText("");
                                    editTc.setText("");
                                    editPhone.setText("");
                                    tvCountInfo.setText(getString(R.string.person1) + " " + nextPerson + getString(R.string.person2));
                                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, userStation);
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spinner2.setAdapter(adapter);
                                }
                            }
                        }
                    }else{
                        App.show_status(UserCountActivity.this, MyStatusDialog.STATUS_REFUSAL, "Eksik bilgileri tamamlayınız");
                    }
                    station.contentEquals("1");
                } else {
                    mPhone = editPhone.getText().toString().trim();
                    if (!editName.getText().toString().contentEquals("") && !editTc.getText().toString().contentEquals("") &&
                            !editPhone.getText().toString().contentEquals("")) {

                        if (mPhone.length() != 15) {
                            editPhone.setError(getString(R.string.account_information_activity_phone_validate));
                        } else {

                            if (!Validator.phone(getClearPhone(mPhone))) {
                                editPhone.setError(getString(R.string.account_information_activity_phone_validate));
                            } else {
                                if (stopPicked.contentEquals("0")) {
                                    App.show_status(UserCountActivity.this, MyStatusDialog.STATUS_REFUSAL, getString(R.string.durak));
                                } else {
                                    // Middle records are appended after a comma in entry order.
                                    otherUser += "," + editName.getText().toString() + "\\[#]" + editTc.getText().toString() + "\\[#]" + editPhone.getText().toString() + "\\[#]" + stationData;
                                    editName.setText("");
                                    editTc.setText("");
                                    editPhone.setText("");
                                    dongu++;
                                    tvCountInfo.setText(getString(R.string.person1) + " " + nextPerson + getString(R.string.person2));
                                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, userStation);
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spinner2.setAdapter(adapter);
                                }
                            }
                        }
                    }else{
                        App.show_status(UserCountActivity.this, MyStatusDialog.STATUS_REFUSAL, "Eksik bilgileri tamamlayınız");
                    }
                }
            }
        });
    }

    /**
     * Fetches the agreement text and shows it only after the response arrives. The progress dialog
     * shown by the caller is dismissed here on either outcome; a failure also shows the network
     * error.
     */
    private void dialogShowData() {

        // An empty user id is sent when no user is stored.
        String encodedUserId = "";
        if (mUser != null) {
            encodedUserId = mUser.getIdInBase64();
        }
        // Arguments go as user id, language, type, unlike createCountRequest, which takes the type
        // before the language.
        String encodedType = Base64.encode("A");
        String encodedLang = Base64.encode(getPreferences().getLanguage());
        if (getApp() != null) {
            getApp().getApiEndpoint().createContactRequest(encodedUserId, encodedLang, encodedType).enqueue(new Callback<GetActivityContact>() {
                @Override
                public void onResponse(Call<GetActivityContact> call, Response<GetActivityContact> response) {
                    // A response without a body, such as an error status, is routed to onFailure,
                    // so the network error is shown and pd is dismissed.
                    if (response.body() == null) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    sozlesme = response.body().getPart1();
                    sozlesme1();
                    if (pd != null) {
                        pd.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<GetActivityContact> call, Throwable t) {
                    App.show_status(UserCountActivity.this, MyStatusDialog.STATUS_REFUSAL, getString(R.string.network_error));
                    if (pd != null) {
                        pd.dismiss();
                    }
                }

            });
        }
    }

    /**
     * Shows the agreement in a dialog that ignores outside touches. Tapping the onay mark is what
     * calls sendActivityRequest, so both form paths send only from here.
     */
    private void sozlesme1() {

        mOnay = "0";
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sozlesme);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        final ImageView onay = (ImageView) dialog.findViewById(R.id.onay);
        WebView web = (WebView) dialog.findViewById(R.id.myWeb);

        onay.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                // The first tap accepts, closes the dialog and sends. A later dialog starts from
                // "0" again, so its first tap sends as well.
                if (mOnay.contentEquals("0")) {
                    mOnay = "1";
                    onay.setImageResource(R.drawable.oval1);
                    dialog.dismiss();
                    sendActivityRequest();
                } else {
                    mOnay = "0";
                    onay.setImageResource(R.drawable.oval);
                    dialog.dismiss();
                }
            }
        });
        // The HTML is rendered with JavaScript on, a transparent background, UTF-8 and an empty
        // base URL.
        web.getSettings().setJavaScriptEnabled(true);
        web.setBackgroundColor(Color.TRANSPARENT);
        web.loadDataWithBaseURL("", sozlesme, "text/html", "UTF-8", "");
        dialog.show();
    }

    /**
     * Turns the watcher's format into plain digits by splitting on "(", ")" and "-". For "(0123)
     * 456-7890", the split on "(" gives "" and "0123) 456-7890"; the split on ")" gives "0123" and
     * " 456-7890"; the trimmed rest splits into "456" and "7890". The result is "01234567890".
     * Text missing any of those marks makes an index pass its array end and throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getClearPhone(String phone) {
        String[] phoneDash = phone.split("\\(");
        String[] phoneCode = phoneDash[1].split("\\)");

        String clearPhone = "" + phoneCode[0];
        String[] extraClearPhone = phoneCode[1].trim().split("-");
        clearPhone += extraClearPhone[0];
        clearPhone += extraClearPhone[1];
        Logger.L("Clear Phone: " + clearPhone);
        return clearPhone;
    }

    /**
     * Loads the count options and the stop list from one response. Arguments go as user id, type
     * "A", language.
     */
    private void getCountData() {

        String encodedUserId = "";
        if (mUser != null) {
            encodedUserId = mUser.getIdInBase64();
        }
        String encodedType = Base64.encode("A");
        String encodedLang = Base64.encode(getPreferences().getLanguage());

        if (getApp() != null) {

            getApp().getApiEndpoint().createCountRequest(encodedUserId, encodedType, encodedLang).enqueue(new Callback<GetCountData>() {
                @Override
                public void onResponse(Call<GetCountData> call, Response<GetCountData> response) {
                    // A bodyless response goes to onFailure, which only dismisses pd and leaves
                    // the count spinner without items.
                    if (response.body() == null) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // part3 is a "[#]"-separated list. Entries 0 and 1 are shown as sent, and
                    // later ones get the " Kişi" suffix, so "a[#]b[#]2[#]3" gives a, b, "2 Kişi"
                    // and "3 Kişi".
                    String value = response.body().getPart3();
                    String[] userCount1 = value.split("\\[#]");
                    String[] total = new String[userCount1.length];

                    for (int i = 0; i < userCount1.length; i++) {
                        if (i == 0) {
                            total[i] = userCount1[i];

                        } else if (i == 1) {
                            total[i] = userCount1[i];
                        } else {
                            total[i] = userCount1[i] + " Kişi";
                        }

                    }
                    String data = response.body().getPart4();
                    // Kept for the stop spinners; nothing shows it until a form opens.
                    userStation = data.split("\\[#]");
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, total);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    //Setting the ArrayAdapter data on the Spinner

                    spinner.setAdapter(adapter);
                    // Tints the spinner background white.
                    spinner.getBackground().setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
                    int pos = spinner.getSelectedItemPosition();
                    spinner.setSelection(pos, false);
                    // Each selection stores myPos and reveals layData2. station becomes position
                    // minus one, so position 4 gives "3"; position 1 forces "0", which is the same
                    // value. The child at index 0 is the shown item, recoloured white.
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                            station = String.valueOf(spinner.getSelectedItemPosition() - 1);
                            String oSelectedX = spinner.getSelectedItem().toString();
                            ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);


                            if (typeNumber.contentEquals("0")) {
                                // In the "0" flow, position 1 also hides both forms, so a form
                                // opened for an earlier choice does not stay visible.
                                if (position == 1) {
                                    station = "0";
                                    layData2.setVisibility(View.VISIBLE);
                                    layData.setVisibility(View.GONE);
                                    layData1.setVisibility(View.GONE);
                                }
                                // Both branches do the same, so every position, including 0, sets
                                // myPos and shows layData2.
                                if(position==2){
                                    myPos=position;
                                    layData2.setVisibility(View.VISIBLE);
                                }else{
                                    myPos=position;
                                    layData2.setVisibility(View.VISIBLE);
                                }


                            } else {
                                if (position == 1) {
                                    myPos=position;
                                    station = "0";
                                    layData2.setVisibility(View.VISIBLE);
                                }else{
                                    myPos=position;
                                    layData2.setVisibility(View.VISIBLE);
                                    station = String.valueOf(spinner.getSelectedItemPosition() - 1);
                                }
                            }
                            ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });


                    if (pd != null) {
                        pd.dismiss();
                    }

                }

                @Override
                public void onFailure(Call<GetCountData> call, Throwable t) {
                    if (pd != null) {
                        pd.dismiss();
                    }
                }

            });
        }
    }

    /**
     * Opens the multi-person form at person 1 with userStation in spinner2. Index 0 marks no stop.
     * Any other index sets stopPicked to "1" and recomputes station from the count spinner, then
     * copies it to the global Constants.STATION.
     */
    private void userDataInfo() {
        layData.setVisibility(View.VISIBLE);
        layData1.setVisibility(View.GONE);
        tvCountInfo.setText(getString(R.string.person1) + " 1" + getString(R.string.person2));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, userStation);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner

        spinner2.setAdapter(adapter);
        spinner2.getBackground().setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
        int pos = spinner2.getSelectedItemPosition();
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // stationData is set even at index 0, but submission stays blocked then because
                // stopPicked is "0".
                stationData = spinner2.getSelectedItem().toString();

                ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                if (position == 0) {
                    stopPicked = "0";
                } else {
                    stopPicked = "1";
                    station = String.valueOf(spinner.getSelectedItemPosition() - 1);
                    Constants.STATION = station;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Works like userDataInfo, but for the single-person form: layData1 and spinner3 instead of
     * layData and spinner2.
     */
    private void userDataInfo1() {

        layData.setVisibility(View.GONE);
        layData1.setVisibility(View.VISIBLE);
        tvCountInfo1.setText(getString(R.string.person1) + " 1" + getString(R.string.person2));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, userStation);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner

        spinner3.setAdapter(adapter);
        spinner3.getBackground().setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
        int pos = spinner3.getSelectedItemPosition();
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stationData = spinner3.getSelectedItem().toString();

                ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                if (position == 0) {
                    stopPicked = "0";
                } else {
                    stopPicked = "1";
                    station = String.valueOf(spinner.getSelectedItemPosition() - 1);
                    Constants.STATION = station;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Formats input as "(dddd) ddd-dddd" while typing; it acts only when the text grows, so
     * deletions leave the marks alone. Each insert re-enters afterTextChanged with a longer text,
     * which chains the marks. The first digit becomes "(1", and at "(12345", length 6, ")" goes in
     * at index 5, giving "(1234)5". The nested call at length 7 then adds a space, giving "(1234)
     * 5". At length 11 a "-" goes before the last character, and the finished text has 15
     * characters.
     */
    private TextWatcher mPhoneWatcher = new TextWatcher() {
        // Set before each change so afterTextChanged can tell growth from deletion.
        int lengthBefore = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lengthBefore = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (lengthBefore < s.length()) {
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
    };

    /**
     * Sends the request with every value Base64-encoded: user id, the id extra, language, type
     * "A", otherUser, station, stationData and myNote. It is reached from continue when no form is
     * needed, or from the agreement dialog after a form.
     */
    private void sendActivityRequest() {
        // The id comes from getId on the stored user, where the other calls use getIdInBase64.
        String encodedUserId = Base64.encode("" + getPreferences().getUser().getId());
        String encodedId = Base64.encode(id);
        String encodedLang = Base64.encode(getPreferences().getLanguage());
        String encodedType = Base64.encode("A");
        String encodedOtherUser = Base64.encode(otherUser);
        String encodedStation = Base64.encode(station);
        String encodedStationData = Base64.encode(stationData);
        String encodedNote = Base64.encode(myNote);

        getApp().getApiEndpoint().createSendActivityRequest(encodedUserId, encodedId, encodedLang, encodedType, encodedOtherUser, encodedStation, encodedStationData,encodedNote).enqueue(new Callback<SendActivitiesResponse>() {
            @Override
            public void onResponse(Call<SendActivitiesResponse> call, Response<SendActivitiesResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Shows the server's part2 text with STATUS_REQUEST_SENT.
                App.show_status(UserCountActivity.this, MyStatusDialog.STATUS_REQUEST_SENT, response.body().getPart2());

                if (pd != null) {
                    pd.dismiss();
                }

            }

            @Override
            public void onFailure(Call<SendActivitiesResponse> call, Throwable t) {
                // Shown both for transport errors and for bodyless responses routed here from
                // onResponse.
                App.show_status(UserCountActivity.this, MyStatusDialog.STATUS_REFUSAL, getString(R.string.network_error));
                if (pd != null) {
                    pd.dismiss();
                }
            }

        });
    }

    }
