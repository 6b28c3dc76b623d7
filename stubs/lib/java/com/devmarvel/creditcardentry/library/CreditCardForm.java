// Stand-in for CreditCardEntry's CreditCardForm (library not served here).
package com.devmarvel.creditcardentry.library;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * One row with three fields: card number (hint "Card number"), expiry (hint "MM/YY") and CVC
 * (hint "CVC"). Spaces in the number and the slash in the expiry are ignored. Whenever an edit
 * makes all three complete and valid (known brand, full length, Luhn check passed, month 1-12
 * and not past, CVC of the brand's length), the CardValidCallback gets the card.
 */
public class CreditCardForm extends LinearLayout {

    private EditText mNumber;
    private EditText mExpiry;
    private EditText mCvc;
    private CardValidCallback mCardValidCallback;
    /** Number, expiry and CVC last reported valid, so an unchanged card is not reported twice. */
    private String mReported;

    public CreditCardForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        mNumber = addField(context, "Card number", 23, InputType.TYPE_CLASS_NUMBER, 2f);
        mExpiry = addField(context, "MM/YY", 5, InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE, 1f);
        mCvc = addField(context, "CVC", 4, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, 1f);
    }

    private EditText addField(Context context, String hint, int maxLength, int inputType, float weight) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setSingleLine(true);
        field.setInputType(inputType);
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCard();
            }
        });
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    public void setOnCardValidCallback(CardValidCallback callback) {
        mCardValidCallback = callback;
        mReported = null;
        checkCard();
    }

    private void checkCard() {
        CreditCard card = readCard();
        if (card == null) {
            mReported = null;
            return;
        }
        String key = card.getCardNumber() + "|" + card.getExpMonth() + "|" + card.getExpYear() + "|" + card.getSecurityCode();
        if (!key.equals(mReported) && mCardValidCallback != null) {
            mReported = key;
            mCardValidCallback.cardValid(card);
        }
    }

    /** The card in the fields, or null while any field is incomplete or invalid. */
    private CreditCard readCard() {
        String number = digits(mNumber);
        CardType type = CardType.fromNumber(number);
        if (type == null || number.length() != type.numberLength || !passesLuhn(number)) {
            return null;
        }

        String expiry = digits(mExpiry);
        if (expiry.length() != 4) {
            return null;
        }
        int month = Integer.parseInt(expiry.substring(0, 2));
        int year = 2000 + Integer.parseInt(expiry.substring(2));
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        if (month < 1 || month > 12 || year < thisYear || (year == thisYear && month < thisMonth)) {
            return null;
        }

        String cvc = digits(mCvc);
        if (cvc.length() != type.cvcLength) {
            return null;
        }
        return new CreditCard(number, month, year, cvc, type);
    }

    private static String digits(EditText field) {
        return field.getText().toString().replaceAll("[^0-9]", "");
    }

    /** Luhn check: from the right, every second digit is doubled (less 9 above 9); the sum must end in 0. */
    private static boolean passesLuhn(String number) {
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
