/*
 * Eight public Strings, all starting empty; unlike the bubble and slide models it isn't
 * Serializable.
 */
package sg.raldavan.users.model;

public class FoodCourtTileModel {
    public String id = "";
    public String title = "";
    public String img = "";
    public String type = "";
    public String tag_line = "";
    public String display_type = "";
    public String food_court_id = "";
    public String link = "";

}
