/*
 * Declares a yes/no callback whose yes answer carries a purpose, a message and an integer result.
 */
package sg.raldavan.users.controller;

public interface CustomCallbacksInterface {
    void onYesClicked(String purpose, String message, int result);
    void onNoClicked();
}
