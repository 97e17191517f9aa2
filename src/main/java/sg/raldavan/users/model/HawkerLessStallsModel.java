/*
 * name, stall_id and food_court_id start null; the other four Strings start empty.
 */
package sg.raldavan.users.model;

public class HawkerLessStallsModel {
    public String name;
    public String stall_id;
    public String image_path = "";
    public String food_court_id;
    public String food_court_name = "";
    public String popular_label_text = "";
    public String new_label_text = "";
}
