/*
 * Signup step where the user picks a gender by tapping one of two layouts. The choice is kept in
 * mGender as a fixed label, and both images are swapped to show which side is active. Tapping
 * continue passes mGender to the callback without any check, so it is null if neither side was
 * tapped. initScreen applies a bundled font to the continue button.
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

public class GenderInformationsFragment extends BaseFragment {
    @BindView(R.id.layMan)
    LinearLayout layMan;
    @BindView(R.id.imgMan)
    ImageView imgMan;
    @BindView(R.id.layWoman)
    LinearLayout layWoman;
    @BindView(R.id.imgWomen)
    ImageView imgWomen;
    @BindView(R.id.bContinue)
    Button bContinue;
    String mMarried1;
    String mGender;
    private GenderInformationCallback mCallback;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gender_informations;
    }

    @Override
    public void initScreen() {
        // The font is loaded from the app's assets on every initScreen call, and createFromAsset
        // throws if the asset file is missing.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Comfortaa-Bold.ttf");
        bContinue.setTypeface(font);
    }

    @OnClick({R.id.bContinue, R.id.layMan, R.id.layWoman, R.id.imgMarried, R.id.imgSingle, R.id.imgDivorced})
    @Optional
    public void onViewClicked(View view) {
        // Only bContinue, layMan and layWoman have cases here, so clicks from the other ids listed
        // in @OnClick reach the switch and do nothing.
        switch (view.getId()) {
            case R.id.bContinue:
                if (mCallback != null)
                    mCallback.onContinueClick(mGender);
                break;

            case R.id.layMan:
                mGender = null;
                mGender = "Erkek";
                imgMan.setImageResource(R.drawable.selector_man);
                imgWomen.setImageResource(R.drawable.selector_women);
                imgMan.setImageResource(R.drawable.erkek2);
                imgWomen.setImageResource(R.drawable.kadin1);
                break;
            case R.id.layWoman:
                mGender = null;
                mGender = "Kadın";
                imgMan.setImageResource(R.drawable.selector_man);
                imgWomen.setImageResource(R.drawable.selector_women);
                imgMan.setImageResource(R.drawable.erkek1);
                imgWomen.setImageResource(R.drawable.kadin2);
                break;

        }
    }

    /**
     * The callback is stored as given, and passing null turns continue into a no-op.
     */
    public void setCallback(GenderInformationCallback mCallback) {
        this.mCallback = mCallback;
    }

    public interface GenderInformationCallback {
        void onContinueClick(String gender);
    }
}
