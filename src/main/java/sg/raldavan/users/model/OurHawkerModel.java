/*
 * Holds one food court's display data as public strings that start empty rather than null.
 */
package sg.raldavan.users.model;

public class OurHawkerModel {
    public String food_court_id="";
    public String name="";
    public String address="";
    public String foodcourt_img="";
    public String foodcourt_img_url="";
    public String new_label_text="";
    public String free_label_text="";
}
