/*
 * Declares the listener a time slot sheet uses to return a save request or to report that it was
 * dismissed.
 */
package sg.raldavan.users.controller;

import sg.raldavan.users.model.SaveTimeApiRequest;

public interface TimeSlotDialogSelectedListner {
    void onSaveTimeApiCalled(SaveTimeApiRequest request);
    void onDismiss();
}
