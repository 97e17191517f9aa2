/*
 * Groups a chosen delivery time, the court and cluster ids, and three pick flags into one object
 * for passing on through Java serialization.
 */
package sg.raldavan.users.model;

import java.io.Serializable;

public class SaveTimeApiRequest implements Serializable {
    public long deliveryTime;
    public String deliveryWhen;
    public String deliveryWhenLabel;
    public String foodCourtId;
    public String deliveryDate="";
    /**
     * Serialized along with this request, so when this field isn't null, writing the request fails
     * unless FoodCourtModel is Serializable.
     */
    public FoodCourtModel model;
    public int selectedPosition;
    public String dcr_id;
    public String cluster_ids="";
    public String cluster_id="";
    public String time_label="";
    public String time_diff_label="";
    public String food_court_ids="";
    public String no_of_pax="";
    public boolean isWhyqPicks=false;
    public boolean isCbdPicks=false;
    public boolean isFoodFolks=false;
    public String deliveryCycleId;
    public String selectedTimeSlotJson;
}
