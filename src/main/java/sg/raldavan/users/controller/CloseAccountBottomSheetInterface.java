/*
 * Declares a callback for a button click tagged with an origin string, or a dismissal.
 */
package sg.raldavan.users.controller;

public interface CloseAccountBottomSheetInterface {
    void onButtonClick(String fromWhere);
    void onDismiss();
}
