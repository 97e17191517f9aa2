/*
 * Declares a single submit callback that a popup fires after its OK action.
 */
package sg.raldavan.users.controller;

public interface FoodCourtControllerInterface {
    void onSubmit();
}
