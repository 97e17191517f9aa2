/*
 * Declares a callback that receives an added item, the id of a deleted item, or a dismissal.
 */
package sg.raldavan.users.controller;

import sg.raldavan.users.model.ReqModel;

public interface AddItemInterface {
    void onItemAdded(ReqModel item);
    void onItemDelete(String id);
    void onDismiss();
}
