/*
 * Signup step that gathers a name, a surname and free text. On continue it passes all three,
 * trimmed, to the callback registered through setCallback, and sends nothing while no callback is
 * set.
 */
package tr.brirovex.trekinturkey.fragment.signup;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.fragment.BaseFragment;

public class OfferInformationsDetailFragment extends BaseFragment {
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etSurname)
    EditText etSurname;
    @BindView(R.id.etOther)
    EditText etOther;
    /**
     * validate fills these just before each callback call.
     */
    String yName;
    String ySurname;
    String yInfo;
    private OfferInformationCallback mCallback;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_offer_informations;
    }

    @Override
    public void initScreen() {

    }

    @OnClick(R.id.bContinue)
    public void onViewClicked() {
        if (validate())
            if (mCallback != null)
                mCallback.onContinueClick(yName, ySurname, yInfo);
    }

    /**
     * This only copies the trimmed inputs into yName, ySurname and yInfo and reports success, so
     * empty strings reach the callback unchanged.
     */
    private boolean validate() {
        yName = etName.getText().toString().trim();
        ySurname = etSurname.getText().toString().trim();
        yInfo = etOther.getText().toString().trim();

        return true;
    }

    public void setCallback(OfferInformationCallback mCallback) {
        this.mCallback = mCallback;
    }

    public interface OfferInformationCallback {
        void onContinueClick(String Name, String Surname, String info);
    }
}
