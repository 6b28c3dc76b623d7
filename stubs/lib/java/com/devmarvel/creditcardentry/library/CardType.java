// Stand-in for CreditCardEntry's CardType (library not served here).
package com.devmarvel.creditcardentry.library;

/**
 * Card brands the form accepts, told apart by the number's first digits, with the number and
 * CVC lengths of each brand.
 */
public enum CardType {
    VISA("Visa", 16, 3),
    MASTERCARD("MasterCard", 16, 3),
    AMEX("American Express", 15, 4),
    TROY("Troy", 16, 3);

    /** Brand name as shown to people and sent with the card. */
    public final String name;
    final int numberLength;
    final int cvcLength;

    CardType(String name, int numberLength, int cvcLength) {
        this.name = name;
        this.numberLength = numberLength;
        this.cvcLength = cvcLength;
    }

    /**
     * The brand of a card number (digits only), or null when its first digits match no brand.
     */
    static CardType fromNumber(String number) {
        if (number.startsWith("34") || number.startsWith("37")) {
            return AMEX;
        }
        if (number.startsWith("9792")) {
            return TROY;
        }
        if (number.startsWith("4")) {
            return VISA;
        }
        if (number.length() >= 2) {
            int two = Integer.parseInt(number.substring(0, 2));
            if (two >= 51 && two <= 55) {
                return MASTERCARD;
            }
        }
        if (number.length() >= 4) {
            int four = Integer.parseInt(number.substring(0, 4));
            if (four >= 2221 && four <= 2720) {
                return MASTERCARD;
            }
        }
        return null;
    }
}
