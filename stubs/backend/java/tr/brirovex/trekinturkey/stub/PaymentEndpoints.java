package tr.brirovex.trekinturkey.stub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/**
 * The amount a user owes (table payment_debts: user_id, amount, currency) and paying it by card.
 * The card payment is a billing service that can't be had here: it answers UNPAID, a refusal with
 * a message, unless a test has called acceptPayments(true); StubBackend.reset() turns that off again.
 */
public class PaymentEndpoints {
    private static volatile boolean acceptPayments;

    /** Whether the billing service takes card payments (lowering the debt) instead of refusing them. */
    public static void acceptPayments(boolean accept) {
        acceptPayments = accept;
    }

    public static void register(StubBackend b) {
        // get_dept_list.php: param1 user id, param2 language, param3 "A". Reply: part1 "amount currency",
        // e.g. "150.90 TL" (MainPayment shows it and reads the amount before the space); no row owes 0.
        b.on("get_dept_list.php", r -> {
            Store.Row debt = b.store().table("payment_debts").find("user_id", r.decoded("param1"));
            return Arrays.asList(debt == null ? "0.00 TL" : amount(debt) + " " + debt.get("currency"));
        });

        // send_apayment_amount.php, as PaymentInfo sends it: param1 user id, param3 the whole amount,
        // param4 "number,expMonth,expYear,cvc,type,last4" Base64-encoded six times, param8 language
        // ("1" Turkish, "2" English); param2, 5, 6 (token), 7 and 9 are not checked. Reply: part1 "OK" with
        // part2 the message SuccessPayActivity shows and part5 empty (no 3-D Secure page), or part1
        // "ERROR" / "UNPAID" with part2 the refusal PaymentInfo shows.
        b.on("send_apayment_amount.php", r -> {
            boolean english = "2".equals(r.decoded("param8"));
            Store.Row debt = b.store().table("payment_debts").find("user_id", r.decoded("param1"));
            BigDecimal owed = debt == null ? BigDecimal.ZERO : amount(debt);
            BigDecimal paid;
            try {
                paid = new BigDecimal(r.decoded("param3").trim());
            } catch (NumberFormatException | NullPointerException e) {
                paid = BigDecimal.ZERO;
            }
            if (paid.signum() <= 0 || paid.compareTo(owed) > 0) {
                return Arrays.asList("ERROR", english ? "The amount must be more than 0 and at most " + owed + "."
                        : "Tutar 0'dan büyük ve en fazla " + owed + " olmalıdır.");
            }
            String[] card = card(r.decoded("param4"));
            if (card.length != 6 || card[0].length() < 12 || !card[0].endsWith(card[5])) {
                return Arrays.asList("ERROR", english ? "The card details are incomplete." : "Kart bilgileri eksik.");
            }
            if (!acceptPayments) {
                return Arrays.asList("UNPAID", english ? "The payment was not accepted; your card was not charged."
                        : "Ödeme kabul edilmedi; kartınızdan çekim yapılmadı.");
            }
            BigDecimal left = owed.subtract(paid).setScale(2, RoundingMode.HALF_UP);
            debt.set("amount", left.toPlainString());
            String currency = debt.get("currency");
            return Arrays.asList("OK", english
                    ? "Your payment of " + paid + " " + currency + " was received. Still owed: " + left + " " + currency + "."
                    : paid + " " + currency + " ödemeniz alındı. Kalan borç: " + left + " " + currency + ".", "", "", "");
        });
    }

    private static BigDecimal amount(Store.Row debt) {
        return new BigDecimal(debt.get("amount")).setScale(2, RoundingMode.HALF_UP);
    }

    /** The card's columns from param4 as decoded once: five more Base64 layers around "a,b,...". */
    private static String[] card(String field) {
        String text = field == null ? "" : field;
        try {
            for (int i = 0; i < 5; i++) {
                text = new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
            }
        } catch (IllegalArgumentException e) {
            return new String[0];
        }
        return text.split(",", -1);
    }
}
