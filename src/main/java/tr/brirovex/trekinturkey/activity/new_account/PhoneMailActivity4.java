/*
 * Fourth step of sign-up: collects mail, phone and password, checks them, stores them in
 * App.userParams and opens StationsActivity. PhoneTextFormatter formats the phone field as the
 * user types, using the mask "0(###) ###-####". validate relies on that shape: it checks the
 * length, then strips the separators with getClearPhone before Validator.phone sees the digits.
 */
package tr.brirovex.trekinturkey.activity.new_account;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.activity.BaseActivity;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.extras.PhoneTextFormatter;
import tr.brirovex.trekinturkey.util.Validator;

public class PhoneMailActivity4 extends BaseActivity {

    @BindView(R.id.etMail)
    EditText etMail;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.bContinue)
    Button bContinue;

    private Activity m_activity;
    private TransparentProgressDialog pd;

    private String mMail, mPhone, mPassword;

    /**
     * Inserts "(", ")", a space and "-" at fixed lengths, but only while the text grows.
     * lengthBefore, saved in beforeTextChanged, tells typing apart from deleting. For example, a
     * first digit makes the length 1, and "(" is then placed before it.
     */
    private TextWatcher mPhoneWatcher = new TextWatcher() {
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
                if (s.length() == 1)
                    s.insert(0, "(");

                if (s.length() == 6)
                    s.insert(5, ")");

                if (s.length() == 7)
                    s.insert(6, " ");

                if (s.length() == 11)
                    s.insert(10, "-");
            }
        }
    };


    @Override
    public void initScreen() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }

        // The formatter inserts the separators as the user types, so the text matches the mask.
        etPhone.addTextChangedListener(new PhoneTextFormatter(etPhone, "0(###) ###-####"));
        m_activity = this;
        pd = new TransparentProgressDialog(m_activity, "", true);

        bContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    App.userParams.setMail(mMail);
                    App.userParams.setPhone(mPhone);
                    App.userParams.setPass(mPassword);

                    startActivity(new Intent(m_activity, StationsActivity.class));
                }
            }
        });
    }

    private boolean validate() {

        mMail = etMail.getText().toString().trim();
        mPhone = etPhone.getText().toString().trim();
        mPassword = etPassword.getText().toString().trim();

        if (!Validator.mail(mMail)) {
            App.show_status(m_activity, MyStatusDialog.STATUS_REFUSAL, getString(R.string.account_information_activity_mail_validate));
            return false;
        }

        // The mask "0(###) ###-####" is 15 characters long (1+1+3+1+1+3+1+4), so any other length
        // means the number is incomplete or altered.
        if (mPhone.length() != 15) {
            App.show_status(m_activity, MyStatusDialog.STATUS_REFUSAL, getString(R.string.account_information_activity_phone_validate));
            return false;
        }

        // Example: "0(555) 123-4567" becomes "5551234567" before it reaches Validator.phone.
        if (!Validator.phone(getClearPhone(mPhone))) {
            App.show_status(m_activity, MyStatusDialog.STATUS_REFUSAL, getString(R.string.account_information_activity_phone_validate));
            return false;
        }

        // Only emptiness is checked; the password is stored trimmed.
        if (TextUtils.isEmpty(mPassword)) {
            App.show_status(m_activity, MyStatusDialog.STATUS_REFUSAL, getString(R.string.login_activity_password_validate));
            return false;
        }

        return true;
    }

    // Extracts the digits after the leading 0 from a number in the 0(###) ###-#### format
    private String getClearPhone(String mPhone) {
        String cp = "";
        // Splits on "(", then ")", then "-" and joins the middle parts. The leading 0 is the part
        // before "(" and is dropped. Without all three separators, an index-1 access throws, so
        // this runs only after the 15-character check.
        String[] temp = mPhone.split("\\(");
        temp = temp[1].split("\\)");
        cp += temp[0];
        temp = temp[1].trim().split("-");
        cp += temp[0];
        return cp += temp[1];
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_mail4;
    }
}
