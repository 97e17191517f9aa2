/*
 * Declares a callback with separate dismiss and refresh notifications for a bottom sheet.
 */
package sg.raldavan.users.controller;

public interface BottomSheetDismissCallBack {
    void onDismiss();
    void onRefresh();
}
