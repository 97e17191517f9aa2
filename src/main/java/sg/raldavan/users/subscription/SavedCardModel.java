/*
 * One saved payment card; isSelected marks the card SavedCardsAdapter has checked.
 */
package sg.raldavan.users.subscription;

import java.io.Serializable;

public class SavedCardModel implements Serializable {
    public String id;
    public String payment_gateway;
    public String card_number;
    public String card_type;

    public Boolean isSelected = false;

}
