package sg.raldavan.users.utils.stripe;

/**
 * The card details a payment screen has collected from its form.
 */
public interface PaymentForm {
    String getCardNumber();

    String getCvc();

    Integer getExpMonth();

    Integer getExpYear();

    String getName();
}
