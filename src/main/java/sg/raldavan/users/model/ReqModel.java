/*
 * Carries one item request, with its quantity, add-ons, note and stall and court ids, as public
 * fields that can be serialized.
 */
package sg.raldavan.users.model;

import java.io.Serializable;

public class ReqModel implements Serializable {
    public String id;
    public int qty;
    public String adons;
    public String note;
    public String stall_id;
    public String food_court_id;
    public String cluster_cycle_id="";
    public String cluster_id="";
    /**
     * Like id, adons, note, stall_id and food_court_id, this starts as null rather than empty.
     */
    public String item_not_available_action;
    public String item_name="";
    public String item_price="";
    public String tags="";
    public int clear_cart=0;
}
