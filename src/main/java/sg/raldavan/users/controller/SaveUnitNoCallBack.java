/*
 * Declares a callback that receives saved unit, floor, block, remarks and phone, or a dismissal.
 */
package sg.raldavan.users.controller;

public interface SaveUnitNoCallBack {
    void onSaveUnitNo(String unitNo, String floorNo, String blockNo, String remarks, String phoneNo);
    void onDismiss();
}
