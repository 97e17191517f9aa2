/*
 * Declares a callback that receives a resolved Location or a failure notice.
 */
package sg.raldavan.users.controller;

import android.location.Location;

public interface LocationCallback {
    void onLocationGet(Location l);
    void onFailure();
}
