/*
 * Holds one search tag's labels and ids as strings that start empty, plus an int type that
 * defaults to 0.
 */
package sg.raldavan.users.model;

public class SearchTagModel {
    public String id="";
    public String title="";
    public String icon="";
    public String total_stall="";
    public String food_court_id="", food_court_name="", stall_id="", stall_name="";
    public int type;
}
