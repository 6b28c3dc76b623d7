/*
 * First step of sign-up: replaces App.userParams with a new UserParams, then collects name,
 * surname, the etTc value and a birthday. Only when validate passes are these stored in the shared
 * object and GenderActivity2 opened. The birthday is chosen in a date dialog that writes the
 * formatted date into btnBird's text, and validate reads it back from there. The info image opens
 * a simple dialog that its own button closes.
 */
package tr.brirovex.trekinturkey.activity.new_account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.extras.MyTextView;
import tr.brirovex.trekinturkey.manager.api.model.UserParams;
import tr.brirovex.trekinturkey.util.Validator;

public class NameActivity1 extends AppCompatActivity {

    Button bContinue;
    ImageView imgInfo;
    EditText etName, etSurname,etTc;
    MyTextView btnBird;
    /**
     * Trimmed copies of the input, refreshed on every validate call. s_birthday comes from
     * btnBird's text, not from an edit field.
     */
    String s_name = "", s_surname = "",s_tc="", s_birthday = "";
    private Activity m_activity;
    private TransparentProgressDialog pd;

    /**
     * Lets other screens open this one. Because onCreate resets the shared params, opening it
     * begins a fresh sign-up.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, NameActivity1.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name1);
        // Each time onCreate runs, anything gathered so far in the shared params is replaced;
        // every later step writes into this new object.
        App.userParams = new UserParams();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }

        m_activity = this;
        pd = new TransparentProgressDialog(m_activity, "", true);

        etName = (EditText) findViewById(R.id.etName);
        etSurname = (EditText) findViewById(R.id.etSurname);
        etTc = (EditText) findViewById(R.id.etTc);
        btnBird = (MyTextView) findViewById(R.id.btnBird);
        bContinue = (Button) findViewById(R.id.bContinue);
        imgInfo = (ImageView) findViewById(R.id.imgInfo);

        btnBird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalender();

            }
        });
        imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first so it does not sit over the dialog.
                hideKeybord();
                getDialog();

            }
        });
        bContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeybord();
                if (validate()) {
                    startActivity(new Intent(m_activity, GenderActivity2.class));
                }
            }
        });
    }

    private void getDialog() {
        // Default theme with the title removed and a transparent window. Touching outside does not
        // close it; btnExit does.
        final Dialog dialog = new Dialog(m_activity);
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
     * Checks name, then surname, then birthday. The first failure shows a refusal and returns
     * false with nothing stored. The etTc value is stored trimmed with no check and may be empty.
     */
    private boolean validate() {

        s_name = etName.getText().toString().trim();
        s_surname = etSurname.getText().toString().trim();
        s_birthday = btnBird.getText().toString().trim();
        s_tc= etTc.getText().toString().trim();


        if (!Validator.name(s_name)) {
            App.show_status(m_activity, MyStatusDialog.STATUS_REFUSAL, getString(R.string.account_information_activity_name_validate));
            return false;
        }

        if (!Validator.name(s_surname)) {
            App.show_status(m_activity, MyStatusDialog.STATUS_REFUSAL, getString(R.string.account_information_activity_surname_validate));
            return false;
        }



        // Only empty text is rejected; any non-empty button text counts as a birthday.
        if (s_birthday.length() <= 0) {
            App.show_status(m_activity, MyStatusDialog.STATUS_REFUSAL, getString(R.string.account_information_activity_birday_error_info));
            return false;
        }

        App.userParams.setName(s_name);
        App.userParams.setSurname(s_surname);
        App.userParams.setUser_tc_code(s_tc);
        App.userParams.setBirthday(s_birthday);

        return true;
    }

    private void showCalender() {

        GregorianCalendar gcalendar = new GregorianCalendar();

        // Sets the latest selectable date to two years before now, so the picker offers no date
        // within the last two years.
        gcalendar.add(Calendar.YEAR, -2);

        Date maxDate = gcalendar.getTime();

        // The same format is used in the picker and in the text written to btnBird: two-digit day
        // and month and a four-digit year, joined by slashes.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        new SingleDateAndTimePickerDialog.Builder(m_activity)
                .backgroundColor(Color.WHITE)
                .mainColor(getResources().getColor(R.color.colorPurple))
                .curved().maxDateRange(maxDate).setDayFormatter(dateFormat)
                .displayMinutes(false).displayHours(false)
                .displayDays(false)
                .displayMonth(true).displayYears(true)
                .displayDaysOfMonth(true).title(getString(R.string.s_date_selection))
                .listener(new SingleDateAndTimePickerDialog.Listener() {
                    @Override
                    public void onDateSelected(Date date) {
                        btnBird.setText(dateFormat.format(date));
                    }
                })
                .display();
    }

    private void hideKeybord() {
        // getCurrentFocus is null when no view has focus; there is then no window token to pass,
        // and nothing to hide.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

}
