/*
 * Three outcomes of a save-time reply; the controller calls at most one per response.
 */
package sg.raldavan.users.save_time_new;

import org.json.JSONObject;

public interface SaveTimeCallbackInterface {
    void onSuccessSaveTimeAPICall(JSONObject jsonObject);

    void showConfirmDialogSaveTimeAPICall(String strMessage);

    void onFailureSaveTimeAPICall(String strMessage);
}
