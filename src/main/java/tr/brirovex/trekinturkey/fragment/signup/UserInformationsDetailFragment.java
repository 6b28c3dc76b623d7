/*
 * Collects the second signup step: name, surname, an about text and four social-account handles,
 * and passes them with the static upload parts to a registered callback when Continue is tapped.
 * initScreen fills the name fields from static values on SignupActivity and applies the Comfortaa
 * font to the inputs and the button. validate must run before the callback, because it is what
 * fills the m-prefixed string fields that the callback receives. The class also defines a Retrofit
 * request that uploads a profile image and logs the returned image when the server reports
 * success.
 */
package tr.brirovex.trekinturkey.fragment.signup;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.activity.SignupActivity;
import tr.brirovex.trekinturkey.fragment.BaseFragment;
import tr.brirovex.trekinturkey.manager.api.model.Social;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.account.AddProfileImageResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;
import tr.brirovex.trekinturkey.util.Validator;

public class UserInformationsDetailFragment extends BaseFragment {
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



    /**
     * Read from preferences in initScreen.
     */
    private User mUser;

    /**
     * Set through setCallback; while it is null, a valid Continue tap has no effect.
     */
    private UserDetailInformationCallback mCallback;

    /**
     * These fields hold trimmed input and are only filled by validate, so they keep the previous
     * values until validate runs again.
     */
    String mName;
    String mSurname;
    String mInfo;
    String mFacebook;
    String mTwitter;
    String mLinkenIn;
    String mInstagram;
    String mSocialAccount;
    String mProfileImage;

    private List<Social> mSettingsDataList;
    /**
     * These are static, so every instance shares them; nothing in this class assigns them, so
     * onContinueClick passes whatever was last stored there.
     */
    public static RequestBody filename;
    public static MultipartBody.Part fileToUpload;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_detail_informations;
    }

    @Override
    public void initScreen() {
        mUser = getPreferences().getUser();

        // Shows the values from the earlier step again, taken from static fields on
        // SignupActivity.
        etName.setText(SignupActivity.mName);
        etSurname.setText(SignupActivity.mSurname);


        Typeface face = Typeface.createFromAsset(getContext().getAssets(),
                "Comfortaa-Bold.ttf");

        bContinue.setTypeface(face);
        etName.setTypeface(face);
        etSurname.setTypeface(face);
        editInfo.setTypeface(face);
        etFacebook.setTypeface(face);
        etins.setTypeface(face);
        etTwitter.setTypeface(face);
        etLinked.setTypeface(face);


    }

    @Optional
    @OnClick({R.id.bContinue, R.id.mImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bContinue:
                // When validate fails it has already set an error on the field, and the callback
                // is skipped.
                if (validate()) {
                    if (mCallback != null) {
                        mCallback.onContinueClick(fileToUpload, filename, mName, mSurname, mInfo, mSocialAccount);
                    }
                }
                break;
            case R.id.mImage:
                showImagePicker();
                break;
        }
    }

    private void showImagePicker() {
    }

    /**
     * Returns false at the first failing check, name before surname, so only one field error shows
     * at a time; on failure the about and social fields keep their earlier values.
     */
    private boolean validate() {
        mName = etName.getText().toString().trim();
        mSurname = etSurname.getText().toString().trim();

        if (!Validator.name(mName)) {
            etName.setError(getString(R.string.account_information_activity_name_validate));
            return false;
        }

        if (!Validator.name(mSurname)) {
            etSurname.setError(getString(R.string.account_information_activity_surname_validate));
            return false;
        }

        mInfo = editInfo.getText().toString().trim();

        mFacebook = etFacebook.getText().toString().trim();
        mTwitter = etTwitter.getText().toString().trim();
        mLinkenIn = etLinked.getText().toString().trim();
        mInstagram = etins.getText().toString().trim();

        mSocialAccount = mFacebook + "[##]" + mTwitter + "[##]" + mLinkenIn + "[##]" + mInstagram;

        // Each handle gets its own leading code, with parts joined by "[-]", and an empty handle
        // becomes the placeholder text, so none of the four segments is empty.
        if (!mFacebook.contentEquals("")) {
            mFacebook = "1000[-]1000[-]1000[-]" + mFacebook;
        } else {
            mFacebook = "1000[-]1000[-]1000[-]" + "Bilgi Bulunamadı";
        }

        if (!mTwitter.contentEquals("")) {
            mTwitter = "1001[-]1000[-]1000[-]" + mTwitter;
        } else {
            mTwitter = "1001[-]1000[-]1000[-]" + "Bilgi Bulunamadı";
        }

        if (!mLinkenIn.contentEquals("")) {
            mLinkenIn = "1002[-]1000[-]1000[-]" + mLinkenIn;
        } else {
            mLinkenIn = "1002[-]1000[-]1000[-]" + "Bilgi Bulunamadı";
        }

        if (!mInstagram.contentEquals("")) {
            mInstagram = "1003[-]1000[-]1000[-]" + mInstagram;
        } else {
            mInstagram = "1003[-]1000[-]1000[-]" + "Bilgi Bulunamadı";
        }

        // The segments are joined by "[--]". For example, Facebook "abc" with the other three
        // empty gives "1000[-]1000[-]1000[-]abc[--]1001[-]1000[-]1000[-]Bilgi
        // Bulunamadı[--]1002[-]…[--]1003[-]…".
        mSocialAccount = mFacebook + "[--]" + mTwitter + "[--]" + mLinkenIn + "[--]" + mInstagram;

        return true;
    }

    /**
     * Must be called before the user taps Continue, or the collected data goes nowhere.
     */
    public void setCallback(UserDetailInformationCallback callback) {
        mCallback = callback;
    }

    /**
     * Encodes the stored language with Base64 and sends it with the fixed value "1", the image
     * part and the name part. The call runs asynchronously through enqueue, and onFailure does
     * nothing.
     */
    private void sendAddProfileImageRequest(final MultipartBody.Part image, RequestBody name) {

        String language = Base64.encode(getPreferences().getLanguage());
        Call<AddProfileImageResponse> call = getApp()
                .getApiEndpoint()
                .createAddProfileImageRequest("1", language, image, name);

        call.enqueue(new Callback<AddProfileImageResponse>() {
            @Override
            public void onResponse(Call<AddProfileImageResponse> call, Response<AddProfileImageResponse> response) {
                if (response.body().isSuccess()) {
                    Logger.L("Photo: " +response.body().getImage());
                }
            }

            @Override
            public void onFailure(Call<AddProfileImageResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Implemented by the host, which receives the validated values and the combined social string.
     */
    public interface UserDetailInformationCallback {
        void onContinueClick(MultipartBody.Part image, RequestBody name, String mName, String mSurname, String mInfo, String mSocials);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


}
