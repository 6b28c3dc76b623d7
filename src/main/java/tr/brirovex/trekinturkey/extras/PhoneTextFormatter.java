/*
 * Reformats an EditText's text after every edit: afterTextChanged pulls the digits out of whatever
 * is in the field, format lays them into the mask, and the field is rewritten only when the result
 * differs. The constructor collects the mask's own digits once, and format strips them from the
 * front of the typed digits, so a field that is already formatted reformats to itself. Replacing
 * the text fires afterTextChanged again on this same watcher, which is what mFormatting guards
 * against.
 */
package tr.brirovex.trekinturkey.extras;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a phone field in a mask while the user types: each '#' takes a digit and every other
 * character is written by the formatter. With "(0###) ###-####", typing 5321234567 gives
 * "(0532) 123-4567". Digits the mask already holds (the leading 0) may be typed or left out.
 * Digits beyond the mask are dropped.
 */
public class PhoneTextFormatter implements TextWatcher {

    private final EditText mEditText;
    private final String mMask;
    /**
     * Digits written in the mask itself, in order: "0" for "(0###) ###-####", and empty for a mask
     * made only of '#' and symbols.
     */
    private final String mMaskDigits;
    private boolean mFormatting;

    public PhoneTextFormatter(EditText editText, String mask) {
        mEditText = editText;
        mMask = mask;
        StringBuilder maskDigits = new StringBuilder();
        for (int i = 0; i < mask.length(); i++) {
            if (Character.isDigit(mask.charAt(i))) {
                maskDigits.append(mask.charAt(i));
            }
        }
        mMaskDigits = maskDigits.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The replace below calls back into this method; the flag makes that nested call return at
        // once instead of formatting again.
        if (mFormatting) {
            return;
        }
        String formatted = format(s.toString());
        // Comparing first stops a rewrite, and the cursor jump, when the text already has its mask
        // form.
        if (!formatted.contentEquals(s)) {
            mFormatting = true;
            s.replace(0, s.length(), formatted);
            mFormatting = false;
            // The cursor always goes to the end, so after an edit in the middle of the number it
            // sits after the last character.
            mEditText.setSelection(s.length());
        }
    }

    private String format(String text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                digits.append(text.charAt(i));
            }
        }
        // Example with mask digits "0": the text "(0532) 1" yields digits "05321", the leading "0"
        // is removed, and "5321" is laid out again as "(0532) 1". Without this step the mask's 0
        // would count as a typed digit and shift every digit one place on each pass.
        if (mMaskDigits.length() > 0 && digits.indexOf(mMaskDigits) == 0) {
            digits.delete(0, mMaskDigits.length());
        }

        StringBuilder result = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mMask.length() && next < digits.length(); i++) {
            char c = mMask.charAt(i);
            if (c == '#') {
                result.append(digits.charAt(next++));
            } else {
                // A mask character is written only when a digit follows it, so deleting works.
                result.append(c);
            }
        }
        return result.toString();
    }
}
