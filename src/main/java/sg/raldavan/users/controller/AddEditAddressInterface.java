/*
 * Declares a callback that receives entered address fields, including postal code, or a dismissal.
 */
package sg.raldavan.users.controller;

public interface AddEditAddressInterface {
    void onAddressAdded(String unitNo, String floorNo, String blockNo, String remarks, String phoneNo,String postal_code);
    void onDismiss();
}
