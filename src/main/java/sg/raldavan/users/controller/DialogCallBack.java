/*
 * Callback contract with one method, onDismiss, for dialog dismissal.
 */
package sg.raldavan.users.controller;

public interface DialogCallBack {
    void onDismiss();

}
