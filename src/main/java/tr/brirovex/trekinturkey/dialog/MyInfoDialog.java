/*
 * Splits a server text on the literal "[-]" marker and fills a one-button dialog from the pieces.
 * The button's behaviour comes later, from setButtonClick.
 */
package tr.brirovex.trekinturkey.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.extras.FontHelper;

/**
 * Shows a control message of the server (MainActivity's repair or update notice). The text is
 * "title[-]message[-]uri[-]action": the title and the message are shown, the uri and the action
 * are for the button listener the caller sets. A text without "[-]" is shown whole as the message.
 * A message that carries an action can only be closed through its button.
 */
public class MyInfoDialog extends Dialog {

    private Button btnOk;

    public MyInfoDialog(Context context, String info) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_my_info);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        FontHelper.applyFont(context, findViewById(R.id.layRoot), context.getString(R.string.font));

        // The brackets are escaped because split takes a regex. "Update[-]Text[-]uri[-]open" gives
        // 4 parts: title "Update", message "Text", and cancelable false. "Notice[-]Text" gives 2
        // parts and stays cancelable, and a text with no marker gives 1.
        String[] infos = info.split("\\[-\\]");
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvMessage = findViewById(R.id.tvMessage);
        if (infos.length > 1) {
            tvTitle.setText(infos[0]);
            tvMessage.setText(infos[1]);
        } else {
            tvTitle.setVisibility(View.GONE);
            tvMessage.setText(infos[0]);
        }
        setCancelable(infos.length <= 3);
        // Until a listener is set, the button does nothing, so a non-cancelable dialog then cannot
        // be closed at all.
        btnOk = findViewById(R.id.btnOk);
    }

    public void setButtonClick(View.OnClickListener listener) {
        btnOk.setOnClickListener(listener);
    }
}
