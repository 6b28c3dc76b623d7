package tr.brirovex.trekinturkey.stub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/**
 * The amount a user owes (table payment_debts: user_id, amount, currency) and paying it by card.
 * The card payment is a billing service that can't be had here: it answers UNPAID, a refusal with
 * a message, unless a test has called acceptPayments(true); StubBackend.reset() turns that off again.
 * An accepted payment over the 3-D Secure limit (table payment_settings) waits in payment_orders until
 * the payer confirms it on the bank's page, whose links lead to payment_done.php / payment_failed.php.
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
        // part2 the message SuccessPayActivity shows and part5 empty (paid at once) or, over the 3-D Secure
        // limit, the bank's page Base64-encoded five times (OnlinePayActivity shows it), or part1
        // "ERROR" / "UNPAID" with part2 the refusal PaymentInfo shows.
        b.on("send_apayment_amount.php", r -> {
            boolean english = StubBackend.english(r.decoded("param8"));
            Store.Row debt = b.store().table("payment_debts").find("user_id", r.decoded("param1"));
            BigDecimal owed = debt == null ? BigDecimal.ZERO : amount(debt);
            BigDecimal paid;
            try {
                paid = new BigDecimal(r.decoded("param3").trim());
            } catch (NumberFormatException | NullPointerException e) {
                paid = BigDecimal.ZERO;
            }
            if (paid.signum() <= 0 || paid.compareTo(owed) > 0) {
                return StubBackend.error(english ? "The amount must be more than 0 and at most " + owed + "."
                        : "Tutar 0'dan büyük ve en fazla " + owed + " olmalıdır.");
            }
            String[] card = card(r.decoded("param4"));
            if (card.length != 6 || card[0].length() < 12 || !card[0].endsWith(card[5])) {
                return StubBackend.error(english ? "The card details are incomplete." : "Kart bilgileri eksik.");
            }
            if (!acceptPayments) {
                return Arrays.asList("UNPAID", english ? "The payment was not accepted; your card was not charged."
                        : "Ödeme kabul edilmedi; kartınızdan çekim yapılmadı.");
            }
            BigDecimal left = owed.subtract(paid).setScale(2, RoundingMode.HALF_UP);
            String currency = debt.get("currency");
            String message = english
                    ? "Your payment of " + paid + " " + currency + " was received. Still owed: " + left + " " + currency + "."
                    : paid + " " + currency + " ödemeniz alındı. Kalan borç: " + left + " " + currency + ".";
            String limit = b.store().table("payment_settings").rows().get(0).get("secure_limit");
            if (paid.compareTo(new BigDecimal(limit)) > 0) {
                Store.Table orders = b.store().table("payment_orders");
                String order = orders.nextId();
                orders.add(order, debt.get("user_id"), paid.toPlainString(), "pending");
                String page = securePage(b.baseUrl(), order, paid + " " + currency, english);
                for (int i = 0; i < 5; i++) {
                    page = Base64.getEncoder().encodeToString(page.getBytes(StandardCharsets.UTF_8));
                }
                return Arrays.asList("OK", message, "", "", page);
            }
            debt.set("amount", left.toPlainString());
            return Arrays.asList("OK", message, "", "", "");
        });

        // GET payment_done.php?order=<id>, the bank page's confirm link (OnlinePayActivity then opens
        // SuccessPayActivity): takes a pending order's amount off the debt, once however often it is loaded.
        b.page("payment_done.php", r -> {
            Store.Row order = b.store().table("payment_orders").find("id", r.raw("order"));
            if (order == null || !order.get("status").equals("pending")) {
                return "<p>No pending payment " + r.raw("order") + ".</p>";
            }
            order.set("status", "paid");
            Store.Row debt = b.store().table("payment_debts").find("user_id", order.get("user_id"));
            BigDecimal left = amount(debt).subtract(new BigDecimal(order.get("amount")));
            debt.set("amount", left.setScale(2, RoundingMode.HALF_UP).toPlainString());
            return "<p>3-D Secure: OK</p>";
        });

        // GET payment_failed.php?order=<id>&msg=<text>, the cancel link (OnlinePayActivity shows msg): the
        // order is dropped and nothing is paid.
        b.page("payment_failed.php", r -> {
            Store.Row order = b.store().table("payment_orders").find("id", r.raw("order"));
            if (order != null && order.get("status").equals("pending")) {
                order.set("status", "cancelled");
            }
            return "<p>" + r.raw("msg") + "</p>";
        });
    }

    /** The bank's 3-D Secure page for an order: the sum, a confirm link and a cancel link with its message. */
    private static String securePage(String baseUrl, String order, String sum, boolean english) {
        String cancelled = english ? "The payment was cancelled; your card was not charged."
                : "Ödeme iptal edildi; kartınızdan çekim yapılmadı.";
        return "<h3>3-D Secure</h3><p>" + (english ? "Confirm the payment of " + sum + "." : sum + " ödemesini onaylayın.")
                + "</p><p><a href=\"" + baseUrl + "payment_done.php?order=" + order + "\">"
                + (english ? "Confirm" : "Onayla") + "</a> <a href=\"" + baseUrl + "payment_failed.php?order=" + order
                + "&amp;msg=" + URLEncoder.encode(cancelled, StandardCharsets.UTF_8) + "\">"
                + (english ? "Cancel" : "İptal") + "</a></p>";
    }

    private static BigDecimal amount(Store.Row debt) {
        return new BigDecimal(debt.get("amount")).setScale(2, RoundingMode.HALF_UP);
    }

    /** The card's columns from param4 as decoded once: five more Base64 layers around "a,b,...". */
    private static String[] card(String field) {
        String text = StubBackend.orEmpty(field);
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
