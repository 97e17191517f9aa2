/*
 * Declares a single callback for moving on to the stall screen.
 */
package sg.raldavan.users.controller;

public interface SaveTimeCallback {
    void gotoStallFragment();
}
