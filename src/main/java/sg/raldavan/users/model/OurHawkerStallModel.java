/*
 * Holds one stall's display data as public strings that start empty.
 */
package sg.raldavan.users.model;

public class OurHawkerStallModel {
    public String id="";
    public String name="";
    public String image_path="";
    public String popular_label_text="";
    public String new_label_text="";
}
