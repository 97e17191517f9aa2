/*
 * Ten public Strings, all initialised to empty strings, so readers get "" rather than null unless
 * a caller assigns null.
 */
package sg.raldavan.users.model;

import java.io.Serializable;

public class FoodCourtBubbleModel implements Serializable{
    public String id = "";
    public String title = "";
    public String type = "";
    public String img = "";
    public String tag_line = "";
    public String display_type = "";
    public String static_link = "";
    public String type_id = "";
    public String food_court_id = "";
    public String cluster_id = "";
}
