/*
 * Declares a two-way dialog callback with one method for each answer, yes or no.
 */
package sg.raldavan.users.controller;

public interface DialogCallBackYesNo {
    void onYesClicked();

    void onNoClicked();
}
