/*
 * Signup step collecting email, phone and password. The phone field is masked as "(0###) ###-####"
 * while the user types. On Continue, validate checks the fields in this order: email, a phone
 * length of 15, the phone digits with the separators removed, then a non-empty password. The first
 * failure sets an error on its field and stops, and success passes the trimmed values to the
 * callback.
 */
package tr.brirovex.trekinturkey.fragment.signup;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.extras.PhoneTextFormatter;
import tr.brirovex.trekinturkey.fragment.BaseFragment;
import tr.brirovex.trekinturkey.util.Logger;
import tr.brirovex.trekinturkey.util.Validator;

public class ContactInformationsFragment extends BaseFragment{

    private ContactInformationCallback mCallback;
    @BindView(R.id.etMail)
    EditText etMail;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.bContinue)
    Button bContinue;

    /**
     * Filled by validate on each Continue tap; they are only meaningful after it returns true.
     */
    private String mMail, mPhone, mPassword;

    // Inserts "(", ")", " " and "-" into the phone number while the user types
    private TextWatcher mPhoneWatcher = new TextWatcher() {
        int lengthBefore = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lengthBefore = s.length();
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

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    @Override
    public void initScreen() {

        // The mask "(0###) ###-####" is exactly 15 characters, the length that validate requires.
        PhoneTextFormatter textFormatterPhone= new PhoneTextFormatter(etPhone, "(0###) ###-####");
        etPhone.addTextChangedListener(textFormatterPhone);

        Typeface custom_font = Typeface.createFromAsset(getContext().getAssets(),  "Comfortaa-Bold.ttf");
        etMail.setTypeface(custom_font);
        etPhone.setTypeface(custom_font);
        etPassword.setTypeface(custom_font);
        bContinue.setTypeface(custom_font);
    }

    @OnClick(R.id.bContinue)
    public void onViewClicked() {
        if (validate()){
            if (mCallback != null) {
                // The phone is passed as typed, with its formatting; only validation uses the
                // stripped form.
                mCallback.onContinueClick(mMail, mPhone, mPassword);
            }
        }
    }

    private boolean validate() {
        // Values are trimmed before checking, so a password of only spaces counts as empty.
        mMail = etMail.getText().toString().trim();
        mPhone = etPhone.getText().toString().trim();
        mPassword = etPassword.getText().toString().trim();

        if (!Validator.mail(mMail)) {
            etMail.setError(getString(R.string.account_information_activity_mail_validate));
            return false;
        } else {
            // A fully filled mask is 15 characters, so any shorter input is rejected before
            // getClearPhone runs.
            if (mPhone.length() != 15) {
                etPhone.setError(getString(R.string.account_information_activity_phone_validate));
                return false;
            } else {
                if (!Validator.phone(getClearPhone(mPhone))){

                    etPhone.setError(getString(R.string.account_information_activity_phone_validate));
                    return false;
                }

                if (TextUtils.isEmpty(mPassword)){
                    etPassword.setError(getString(R.string.login_activity_password_validate));
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Strips the mask by splitting on "(", ")" and "-": "(0532) 123-4567" gives "0532", then "123"
     * and "4567", so the result is "05321234567". Needs all three separators to be present.
     */
    private String getClearPhone(String mPhone) {
        String[] mPhoneOne = mPhone.split("\\(");
        String[] mPhoneSecond = mPhoneOne[1].split("\\)");

        String mPhoneResult = mPhoneSecond[0];

        String[] mPhoneThird = mPhoneSecond[1].trim().split("-");
        mPhoneResult = mPhoneResult + mPhoneThird[0];
        mPhoneResult = mPhoneResult + mPhoneThird[1];

        Logger.L("Clear Phone: " + mPhoneResult);

        return  mPhoneResult;
    }

    public void setCallback(ContactInformationCallback callback) {
        mCallback = callback;
    }

    public interface ContactInformationCallback {
        void onContinueClick(String mail, String phone, String password);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact_informations;
    }
}
