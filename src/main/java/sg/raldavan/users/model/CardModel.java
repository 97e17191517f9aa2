/*
 * Four public card Strings, each starting empty rather than null.
 */
package sg.raldavan.users.model;

import java.io.Serializable;

public class CardModel implements Serializable {
    public String id = "";
    public String card_number = "";
    public String card_type = "";

    public String payment_gateway = "";
}
