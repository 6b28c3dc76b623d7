/*
 * Signup step that collects an education and a school entry. On continue it trims both inputs and
 * checks each with Validator.name, showing an error under the first field that fails. Only when
 * both pass does it hand the two strings to the callback set with setCallback. If setCallback was
 * never called, valid input is dropped without notice.
 */
package tr.brirovex.trekinturkey.fragment.signup;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.material.textfield.TextInputLayout;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.fragment.BaseFragment;
import tr.brirovex.trekinturkey.util.Validator;

public class EducationInformationsFragment extends BaseFragment {
    @BindView(R.id.tilEducation)
    TextInputLayout tilEducation;
    @BindView(R.id.tilSchool)
    TextInputLayout tilSchool;
    @BindView(R.id.etEducation)
    EditText etEducation;
    @BindView(R.id.etSchool)
    EditText etSchool;
    /**
     * These hold the last trimmed values read by validate, and onViewClicked sends them rather
     * than rereading the inputs.
     */
    String education;
    String school;
    private EducationInformationCallback mCallback;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_education_informations;
    }

    @Override
    public void initScreen() {

    }

    @OnClick({R.id.bContinue})
    @Optional
    public void onViewClicked() {
        if (validate())
            if (mCallback != null)
                mCallback.onContinueClick(education, school);
    }

    private boolean validate() {
        education = etEducation.getText().toString().trim();
        school = etSchool.getText().toString().trim();
        // Errors from an earlier attempt are cleared first, so only the field failing now shows a
        // message. Education is checked before school, so when both fail only the education error
        // appears.
        tilEducation.setError("");
        tilSchool.setError("");
        if (!Validator.name(education)) {
            tilEducation.setError(getString(R.string.account_information_activity_name_validate1));
            return false;
        }
        if (!Validator.name(school)) {
            tilSchool.setError(getString(R.string.account_information_activity_name_validate2));
            return false;
        }
        return true;
    }

    public void setCallback(EducationInformationCallback mCallback) {
        this.mCallback = mCallback;
    }

    public interface EducationInformationCallback {
        void onContinueClick(String education, String school);
    }
}
