/*
 * Address record: unit_no, address_type, floor_no and block_no start empty, while the rest,
 * including latitude and longitude kept as Strings, start null.
 */
package sg.raldavan.users.model;

import java.io.Serializable;

public class MyAddressModel implements Serializable{
    public String title;
    public String address_text;
    public String unit_no = "";
    public String latitude;
    public String area_id;
    public String building_name;
    public String longitude;
    public String id;
    public String postal_code;
    public String address_type = "";
    public String floor_no = "";
    public String block_no = "";
}
