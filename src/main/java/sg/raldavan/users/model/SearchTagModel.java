package sg.raldavan.users.model;

public class SearchTagModel {
    public String id="";
    public String title="";
    public String icon="";
    /**
     * A count held as text. Parse it before doing arithmetic or sorting numerically.
     */
    public String total_stall="";
}
