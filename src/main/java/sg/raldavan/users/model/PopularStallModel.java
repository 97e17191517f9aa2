/*
 * Describes one stall for display as public fields, mostly strings that start empty, and can be
 * passed on through Java serialization.
 */
package sg.raldavan.users.model;

import java.io.Serializable;

public class PopularStallModel implements Serializable {

    public String id="";
    public String name="";
    public String image_path="";
    public String description="";
    public String food_court_name="";
    public String display_stall_images="";
    public String food_court_id="";
    public String new_label_text="";
    public String cluster_cycle_id="";
    public String cuisines="";
    public String distance="";
    /**
     * The only int field; it starts at 0.
     */
    public int hawker_less=0;
    public String shift_text="";
    public String deliveryFeeText="";



}
