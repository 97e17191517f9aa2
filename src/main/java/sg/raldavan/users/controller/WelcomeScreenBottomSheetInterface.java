/*
 * Declares a callback for a successful login or a dismissal from a welcome sheet.
 */
package sg.raldavan.users.controller;

public interface WelcomeScreenBottomSheetInterface {
    void onLoginSuccess();
    void onDismiss();
}
