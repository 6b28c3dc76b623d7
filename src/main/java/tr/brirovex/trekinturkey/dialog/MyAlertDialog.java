/*
 * Builds a two-button question dialog entirely in its constructor: layout, font, coloured icon
 * dot, title, message and button labels. Callers then attach behaviour with setPositiveClicl and
 * setNegativeClicl, which only replace the buttons' click listeners. A button with no listener
 * does nothing, so the dialog stays open unless a listener dismisses it or it is cancelable.
 */
package tr.brirovex.trekinturkey.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.extras.FontHelper;

/**
 * Question dialog with a title, a message and two buttons. The buttons only call the listeners
 * set by the caller, which decide when to dismiss.
 */
public class MyAlertDialog extends Dialog {

    private Button bPositive;
    private Button bNegative;

    /**
     * type colours the icon dot: 0 a question or success, 1 an information, 2 an error.
     * cancelable: whether Back and a touch outside close the dialog.
     */
    public MyAlertDialog(Context context, int type, String title, String message, String positive,
                         String negative, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_my_alert);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        FontHelper.applyFont(context, findViewById(R.id.layRoot), context.getString(R.string.font));

        // The dot is built in code so one layout serves every type. For example, type 2 picks
        // dialog_status_error, and an unknown type such as 5 falls to dialog_status_ok.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(context.getResources().getColor(typeColor(type)));
        findViewById(R.id.vIcon).setBackground(dot);

        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        ((TextView) findViewById(R.id.tvMessage)).setText(message);
        // Kept as fields so the setters can attach listeners after construction.
        bPositive = findViewById(R.id.bPositive);
        bNegative = findViewById(R.id.bNegative);
        bPositive.setText(positive);
        bNegative.setText(negative);
    }

    private static int typeColor(int type) {
        switch (type) {
            case 1:
                return R.color.dialog_status_info;
            case 2:
                return R.color.dialog_status_error;
            default:
                return R.color.dialog_status_ok;
        }
    }

    public void setPositiveClicl(View.OnClickListener listener) {
        bPositive.setOnClickListener(listener);
    }

    public void setNegativeClicl(View.OnClickListener listener) {
        bNegative.setOnClickListener(listener);
    }
}
