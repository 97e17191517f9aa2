/*
 * Holds one wallet transaction row as public strings that start empty, so reads see null only if
 * something assigns it. The class is not Serializable.
 */
package sg.raldavan.users.model;

public class WalletHistoryModel {
    public String id="";
    public String title="";
    public String trans_type="";
    public String order_id="";
    public String order_unique_id="";
    public String trans_time="";
    public String withdrawal="";
    public String deposit="";
    public String trans_action="";
    public String trans_status="";
    public String status_text="";
}
