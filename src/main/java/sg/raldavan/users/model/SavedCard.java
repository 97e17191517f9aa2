package sg.raldavan.users.model;

/**
 * A saved bank card offered for payment: its masked number and its id on the server.
 */
public class SavedCard {
    private final String cardNumber;
    private final String id;

    public SavedCard(String cardNumber, String id) {
        this.cardNumber = cardNumber;
        this.id = id;
    }
}
