/*
 * Signup screen that inflates the city layout and binds its ListView. initScreen sets nothing up,
 * and this class attaches no adapter to the list.
 */
package tr.brirovex.trekinturkey.fragment.signup;

import android.widget.ListView;

import butterknife.BindView;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.fragment.BaseFragment;

public class SelectCityFragment extends BaseFragment {

    @BindView(R.id.listView)
    ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_city;
    }

    @Override
    public void initScreen() {

    }
}
