/*
 * Nine public Strings for an active order, all empty by default; totals, dates and times stay
 * text, so callers parse before comparing.
 */
package sg.raldavan.users.model;

import java.io.Serializable;

public class HomeActiveOrderModel implements Serializable {
     public String id = "";
     public String order_unique_id = "";
     public String order_status = "";
     public String order_total = "";
     public String delivery_date = "";
     public String delivery_time = "";
     public String status_name = "";
     public String order_status_text = "";
     public String description = "";
}
