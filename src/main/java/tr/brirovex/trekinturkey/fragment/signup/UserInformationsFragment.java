/*
 * Collects the first signup step: name, surname, the Tc field and a birthday picked from a date
 * dialog, then passes them to a registered callback once validate succeeds. The birthday is kept
 * only as the text of btnBird: it shows a placeholder until the picker writes a date. The info
 * icon opens a modal help dialog, and the back area pops the activity's fragment back stack.
 */
package tr.brirovex.trekinturkey.fragment.signup;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.fragment.BaseFragment;
import tr.brirovex.trekinturkey.util.Validator;

public class UserInformationsFragment extends BaseFragment {

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etSurname)
    EditText etSurname;
    @BindView(R.id.etTc)
    EditText etTc;

    @BindView(R.id.btnBird)
    TextView btnBird;
    @BindView(R.id.imgInfo)
    ImageView imgInfo;
    @BindView(R.id.bContinue)
    Button bContinue;
    @BindView(R.id.layBack)
    LinearLayout layBack;
    /**
     * Passed on as entered after trimming; validate applies no check to it.
     */
    private String mTc;

    private String mName;
    private String mSurname;
    /**
     * Either the placeholder label or a date in dd-MM-yyyy form, copied from btnBird.
     */
    private String mBirtday;
    private UserInformationCallback mCallback;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_informations;
    }

    @Override
    public void initScreen() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "Comfortaa-Bold.ttf");
        etName.setTypeface(typeface);
        etSurname.setTypeface(typeface);
        etTc.setTypeface(typeface);
        bContinue.setTypeface(typeface);

    }

    @Optional
    @OnClick({R.id.bContinue, R.id.btnBird,R.id.imgInfo,R.id.layBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bContinue:
                // The callback runs only when the callback is set and every check in validate
                // passes.
                if (validate()) {
                    if (mCallback != null) {
                        mCallback.onContinueClick(mName, mSurname, mBirtday,mTc);
                    }
                }
                break;
            case R.id.btnBird:
                showCalender();
                break;
            case R.id.imgInfo:

                getDialog();

                break;
            case R.id.layBack:
                // Uses the activity's framework FragmentManager, not a support manager.
                getActivity().getFragmentManager().popBackStack();
                break;
        }
    }

    /**
     * Builds a dialog with no title and a transparent window background, so only the layout's own
     * drawing shows. Touching outside does not close it; btnExit dismisses it.
     */
    private void getDialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);



        Button btnExit = (Button) dialog.findViewById(R.id.btnExit);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Reads all four inputs before checking, so the fields are refreshed even when a check fails.
     * The checks run in the order name, surname, birthday, and the first failure returns.
     */
    private boolean validate() {
        mName = etName.getText().toString().trim();
        mSurname = etSurname.getText().toString().trim();

        mBirtday = btnBird.getText().toString().trim();
        mTc=etTc.getText().toString().trim();

        if (!Validator.name(mName)) {
            etName.setError(getString(R.string.account_information_activity_name_validate));
            return false;
        }

        if (!Validator.name(mSurname)) {
            etSurname.setError(getString(R.string.account_information_activity_surname_validate));
            return false;
        }

        // A birthday that was never picked is detected because the label still equals the
        // placeholder string; this case shows a refusal status dialog instead of a field error.
        if (mBirtday.contentEquals(getString(R.string.account_information_activity_birday))) {
            App.show_status(getActivity(), MyStatusDialog.STATUS_REFUSAL, getString(R.string.account_information_activity_birday_error_info));
            return false;
        }

        return true;
    }

    public void setCallback(UserInformationCallback callback) {
        mCallback = callback;
    }

    /**
     * Opens a picker that shows only day, month and year, with a latest date of today. The chosen
     * date is written to btnBird as dd-MM-yyyy in the default locale; for example, 5 March 1990
     * becomes "05-03-1990".
     */
    private void showCalender() {
        Calendar calendar = new GregorianCalendar();
        calendar.add(Calendar.YEAR, -2);
        calendar.getTime();

        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        new SingleDateAndTimePickerDialog.Builder(getContext())
                .backgroundColor(Color.WHITE)
                .mainColor(getResources().getColor(R.color.colorPurple))
                .curved()
                .maxDateRange(new Date())
                .setDayFormatter(dateFormat)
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
                        btnBird.setText(dateFormat.format(date));
                    }
                }).display();

    }

    /**
     * Implemented by the host to receive the first step's validated values.
     */
    public interface UserInformationCallback {
        void onContinueClick(String mName, String mSurname, String mBirtday,String mTc);
    }
}
