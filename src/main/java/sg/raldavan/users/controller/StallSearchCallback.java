/*
 * Declares callbacks for a clicked stall or item, a chosen popular item or cuisine, or a
 * dismissal.
 */
package sg.raldavan.users.controller;

import android.os.Bundle;

public interface StallSearchCallback {
    void onStallOrItemClicked(String foodCourtId, String itemId);
    void onPopularOrCuisineClicked(Bundle bundle);
    void onDismiss();
}
