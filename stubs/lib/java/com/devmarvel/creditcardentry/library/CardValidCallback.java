// Stand-in for CreditCardEntry's CardValidCallback (library not served here).
package com.devmarvel.creditcardentry.library;

/**
 * Told by CreditCardForm when its number, expiry and CVC are all complete and valid.
 */
public interface CardValidCallback {
    void cardValid(CreditCard card);
}
