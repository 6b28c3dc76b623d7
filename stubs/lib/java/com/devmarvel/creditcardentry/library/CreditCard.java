// Stand-in for CreditCardEntry's CreditCard (library not served here).
package com.devmarvel.creditcardentry.library;

/**
 * A complete card as entered in CreditCardForm.
 */
public class CreditCard {

    private final String mCardNumber;
    private final Integer mExpMonth;
    private final Integer mExpYear;
    private final String mSecurityCode;
    private final CardType mCardType;

    CreditCard(String cardNumber, Integer expMonth, Integer expYear, String securityCode, CardType cardType) {
        mCardNumber = cardNumber;
        mExpMonth = expMonth;
        mExpYear = expYear;
        mSecurityCode = securityCode;
        mCardType = cardType;
    }

    /** The number, digits only. */
    public String getCardNumber() {
        return mCardNumber;
    }

    /** Expiry month, 1 to 12. */
    public Integer getExpMonth() {
        return mExpMonth;
    }

    /** Expiry year with the century, e.g. 2029 for "MM/29". */
    public Integer getExpYear() {
        return mExpYear;
    }

    public String getSecurityCode() {
        return mSecurityCode;
    }

    public CardType getCardType() {
        return mCardType;
    }
}
