/*
 * Signup step where the user taps to choose a gender and a marital status. Each tap stores a
 * Turkish value string and swaps the images so that only the chosen option looks selected.
 * Continue hands the gender to the registered callback. Views and click routing come from the
 * ComleteFragment_ViewBinding, created in BaseFragment.onCreateView.
 */
package tr.brirovex.trekinturkey.fragment.signup;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.fragment.BaseFragment;

public class ComleteFragment extends BaseFragment {

    private CompleteCallback mCallback;
    /**
     * Both stay null until the matching option is tapped, so Continue can pass a null gender.
     */
    String mGender, mMarried;

    @BindView(R.id.layMan)
    LinearLayout layMan;
    @BindView(R.id.imgMan)
    ImageView imgMan;
    @BindView(R.id.layWoman)
    LinearLayout layWoman;
    @BindView(R.id.imgWomen)
    ImageView imgWomen;
    @BindView(R.id.imgMarried)
    ImageView imgMarried;
    @BindView(R.id.imgSingle)
    ImageView imgSingle;
    @BindView(R.id.imgDivorced)
    ImageView imgDivorced;
    @BindView(R.id.bContinue)
    Button bContinue;

    @Override
    public void initScreen() {
        // createFromAsset throws if this font file is not in assets; the same font is loaded again
        // in the contact step.
        Typeface custom_font = Typeface.createFromAsset(getContext().getAssets(),  "Comfortaa-Bold.ttf");
        bContinue.setTypeface(custom_font);
    }

    @Optional
    @OnClick({R.id.bContinue, R.id.imgDivorced, R.id.imgSingle, R.id.imgMarried, R.id.layMan, R.id.layWoman})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layMan:
                mGender = null;
                mGender = "Erkek";
                // The selector drawables are replaced at once by the two lines after them, so only
                // the last image set on each view is shown.
                this.imgMan.setImageResource(R.drawable.selector_man);
                this.imgWomen.setImageResource(R.drawable.selector_women);
                this.imgMan.setImageResource(R.drawable.erkek2);
                this.imgWomen.setImageResource(R.drawable.kadin1);
                break;
            case R.id.layWoman:
                mGender = null;
                mGender = "Kadın";
                this.imgMan.setImageResource(R.drawable.selector_man);
                this.imgWomen.setImageResource(R.drawable.selector_women);
                this.imgMan.setImageResource(R.drawable.erkek1);
                this.imgWomen.setImageResource(R.drawable.kadin2);
                break;

            // The three status images act as one radio group: each case puts check2 on the tapped
            // view and check1 on the other two.
            case R.id.imgMarried:
                mMarried = null;
                mMarried = "Evli";
                this.imgMarried.setImageResource(R.drawable.selector_check);
                this.imgSingle.setImageResource(R.drawable.selector_check);
                this.imgDivorced.setImageResource(R.drawable.selector_check);
                this.imgMarried.setImageResource(R.drawable.check2);
                this.imgSingle.setImageResource(R.drawable.check1);
                this.imgDivorced.setImageResource(R.drawable.check1);
                break;

            case R.id.imgSingle:
                mMarried = null;
                mMarried = "Bekar";
                this.imgMarried.setImageResource(R.drawable.selector_check);
                this.imgSingle.setImageResource(R.drawable.selector_check);
                this.imgDivorced.setImageResource(R.drawable.selector_check);
                this.imgMarried.setImageResource(R.drawable.check1);
                this.imgSingle.setImageResource(R.drawable.check2);
                this.imgDivorced.setImageResource(R.drawable.check1);
                break;
            case R.id.imgDivorced:
                mMarried = null;
                mMarried = "Boşanmış";
                this.imgMarried.setImageResource(R.drawable.selector_check);
                this.imgSingle.setImageResource(R.drawable.selector_check);
                this.imgDivorced.setImageResource(R.drawable.selector_check);
                this.imgMarried.setImageResource(R.drawable.check1);
                this.imgSingle.setImageResource(R.drawable.check1);
                this.imgDivorced.setImageResource(R.drawable.check2);
                break;

            case R.id.bContinue:
                if (mCallback != null) {
                    // Only the gender is passed; the chosen marital status stays in mMarried and
                    // does not leave this fragment.
                    mCallback.onContinueClick(mGender);
                }
                break;
        }
    }

    public void setCallback(CompleteCallback callback) {
        mCallback = callback;
    }

    /**
     * Implemented by the signup host to receive the gender and move to the next step.
     */
    public interface CompleteCallback {
        void onContinueClick(String gender);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_complete;
    }
}
