/*
 * Declares a callback that opens a food menu with a Bundle of arguments, or opens the cart.
 */
package sg.raldavan.users.controller;

import android.os.Bundle;

public interface BreakfastCallbackInterface {
    void gotoFoodMenu(Bundle bundle);
    void goTOCart();
}
