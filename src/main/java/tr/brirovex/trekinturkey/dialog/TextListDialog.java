/*
 * Shows a list of strings through an ArrayAdapter that wraps the fragment's own list. setTextList
 * changes what is shown by refilling that list and, when a view exists, notifying the adapter. The
 * list outlives the view: a later onCreateView builds a new adapter on the same contents. A tap
 * reports through Callback, which may be absent.
 */
package tr.brirovex.trekinturkey.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import tr.brirovex.trekinturkey.R;

/**
 * A list of texts to pick one from (the city filter). The list may be set before or while the
 * dialog shows; a tap closes the dialog and reports the position and the text.
 */
public class TextListDialog extends DialogFragment {

    /**
     * Final and shared with the adapter. setTextList copies into it, so later changes to the
     * caller's list are not seen.
     */
    private final List<String> mTextList = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private Callback mCallback;

    public interface Callback {
        /**
         * selectedId is the list position, for example 2 for the third text.
         */
        void onTextSelected(int selectedId, String selectedText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.dialog_text_list, container, false);
        ListView lvTexts = root.findViewById(R.id.lvTexts);
        mAdapter = new ArrayAdapter<>(inflater.getContext(), R.layout.item_text_list, R.id.tvText, mTextList);
        lvTexts.setAdapter(mAdapter);
        lvTexts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The text comes from mTextList, the very list the adapter shows, so the tapped
                // position indexes it directly.
                String text = mTextList.get(position);
                dismiss();
                if (mCallback != null) {
                    mCallback.onTextSelected(position, text);
                }
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so that a setTextList after the view is gone only fills the list and does not
        // notify an adapter of a destroyed ListView.
        mAdapter = null;
    }

    public void setTextList(List<String> textList) {
        mTextList.clear();
        mTextList.addAll(textList);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
