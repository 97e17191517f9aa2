/*
 * Holds the eighteen string fields of one save-time request. A single constructor fills them, and
 * the object is passed to CmdFactory to build the request parameters.
 */
package sg.raldavan.users.save_time_new;

public class SaveTimeAPIParametersModel {

    /**
     * The empty-string defaults are always overwritten by the constructor, which stores whatever
     * it is given, null included.
     */
    public String buildingId = "";
    public String deliveryTime = "";
    public String foodCourtId = "";
    public String deliveryCycleId = "";
    public String deliveryWhen = "";
    public String isConfirm = "";

    public String dcr_id = "";
    public String cartId = "";
    public String orderId = "";
    public String stall_id = "";
    public String deliveryDate = "";

    public String unit_no = "";
    public String floor_no = "";
    public String block_no = "";
    public String additional_details = "";
    public String alternate_mobile_no = "";
    public String takeaway_pickup_id = "";
    public String no_of_pax = "";


    /**
     * All arguments are positional Strings, so swapping two of them still compiles. Keep every
     * call site in the same order as this parameter list.
     */
    public SaveTimeAPIParametersModel(String buildingId, String deliveryTime, String foodCourtId,
                                      String deliveryCycleId, String deliveryWhen, String isConfirm,
                                      String dcr_id, String cartId, String orderId, String stall_id,
                                      String deliveryDate, String unit_no, String floor_no, String block_no,
                                      String additional_details, String alternate_mobile_no,
                                      String takeaway_pickup_id, String no_of_pax) {
        this.buildingId = buildingId;
        this.deliveryTime = deliveryTime;
        this.foodCourtId = foodCourtId;
        this.deliveryCycleId = deliveryCycleId;
        this.deliveryWhen = deliveryWhen;
        this.isConfirm = isConfirm;
        this.dcr_id = dcr_id;
        this.cartId = cartId;
        this.orderId = orderId;
        this.stall_id = stall_id;
        this.deliveryDate = deliveryDate;
        this.unit_no = unit_no;
        this.floor_no = floor_no;
        this.block_no = block_no;
        this.additional_details = additional_details;
        this.alternate_mobile_no = alternate_mobile_no;
        this.takeaway_pickup_id = takeaway_pickup_id;
        this.no_of_pax = no_of_pax;
    }

}
