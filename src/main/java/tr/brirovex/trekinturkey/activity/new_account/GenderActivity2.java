/*
 * Second step of the sign-up flow. The user taps one of two layouts to pick a gender, and Continue
 * writes that choice into the shared App.userParams before opening InfoActivity3. Until Continue
 * is pressed the choice exists only in mGender, so leaving the screen any other way stores
 * nothing.
 */
package tr.brirovex.trekinturkey.activity.new_account;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.R;

public class GenderActivity2 extends AppCompatActivity {

    LinearLayout layMan, layWoman;
    ImageView imgWomen, imgMan;
    Button bContinue;
    /**
     * Stays empty until one of the layouts is tapped. Continue does not check it, so pressing
     * Continue without a choice stores an empty string.
     */
    String mGender = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender2);

        // setStatusBarColor exists only from API 21, and the colour shows only when the
        // bar-background flag is set and translucent status is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }

        layMan = (LinearLayout) findViewById(R.id.layMan);
        layWoman = (LinearLayout) findViewById(R.id.layWoman);
        imgWomen = (ImageView) findViewById(R.id.imgWomen);
        imgMan = (ImageView) findViewById(R.id.imgMan);
        bContinue = (Button) findViewById(R.id.bContinue);

        // Each tap overwrites mGender and sets both pictures again, so the latest tap wins and
        // repeated taps change nothing further.
        layMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGender = "Erkek";
                imgMan.setImageResource(R.drawable.selector_man);
                imgWomen.setImageResource(R.drawable.selector_women);
                imgMan.setImageResource(R.drawable.erkek2);
                imgWomen.setImageResource(R.drawable.kadin1);
            }
        });
        layWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGender = "Kadın";
                imgMan.setImageResource(R.drawable.selector_man);
                imgWomen.setImageResource(R.drawable.selector_women);
                imgMan.setImageResource(R.drawable.erkek1);
                imgWomen.setImageResource(R.drawable.kadin2);
            }
        });

        bContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes into the object that NameActivity1 created; the later screens add their
                // own fields to the same object.
                App.userParams.setGender(mGender);
                startActivity(new Intent(GenderActivity2.this, InfoActivity3.class));
            }
        });
    }
}
