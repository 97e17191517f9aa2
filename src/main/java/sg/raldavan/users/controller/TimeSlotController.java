/*
 * Drives the choice of a delivery time slot: getFoodCourtTiming asks the server for timings, and
 * parseTimingResponse stores the timing JSON, lunch label and clusters before opening
 * TimeSlotBottomSheet. When the user confirms a slot, the sheet hands back a SaveTimeApiRequest,
 * which is kept in the request field and sent by callSaveTimeApi. Both calls share one
 * WebserviceExecutor with this object as its listener, and onSuccess routes each reply by request
 * code: 224 for timing and 141 for save. A save reply can store the cart id, show a disclaimer
 * popup, update the cart counter, ask whether to clear the cart and resend, or hand control to
 * SaveTimeCallback.
 */
package sg.raldavan.users.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.fragment.HomePopupFragment;
import sg.raldavan.users.fragment.TimeSlotBottomSheet;
import sg.raldavan.users.model.FoodCourtModel;
import sg.raldavan.users.model.SaveTimeApiRequest;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class TimeSlotController implements WebserviceInterface {

    Context mContext;
    Activity mActivity;
    String food_court_id;
    String stall_id;
    /**
     * Stays empty unless the seven-argument constructor is used, and is sent with every timing
     * request.
     */
    String type = "";
    WebserviceExecutor webserviceExecutor;
    /**
     * Raw JSON array text from the last timing reply. It is parsed into Timing objects only when
     * the sheet opens, so parseTimingResponse must set it before openTimeSlotDialog runs.
     */
    String food_court_timing;
    String lunchLabel;
    JSONArray lunchLabelClusters;
    FragmentManager fragmentManager;
    SaveTimeCallback saveTimeCallback;
    /**
     * Holds the last request returned by the sheet, so the confirm path can resend the same
     * request.
     */
    SaveTimeApiRequest request;
    int showDeliveryFeeLabel;

    /**
     * Blocks a second sheet from opening. It becomes true right after show and goes back to false
     * only through the sheet listener's onDismiss.
     */
    boolean isTimeSlotBottomSheetVisible = false;

    /**
     * Each constructor registers this object as the executor's listener, so server replies come
     * back through onSuccess.
     */
    public TimeSlotController(Context context, Activity activity,String food_court_id, String stall_id, FragmentManager fragmentManager, SaveTimeCallback saveTimeCallback) {
        this.mContext = context;
        this.mActivity = activity;
        this.fragmentManager = fragmentManager;
        this.saveTimeCallback = saveTimeCallback;
        this.food_court_id = food_court_id;
        this.stall_id = stall_id;
        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
    }

    public TimeSlotController(Context context, Activity activity, String food_court_id, String stall_id,String type , FragmentManager fragmentManager, SaveTimeCallback saveTimeCallback) {
        this.mContext = context;
        this.mActivity = activity;
        this.fragmentManager = fragmentManager;
        this.saveTimeCallback = saveTimeCallback;
        this.food_court_id = food_court_id;
        this.stall_id = stall_id;
        this.type = type;
        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
    }

    /**
     * Does nothing while a sheet is marked visible. It shows the sheet through HomeActivity's
     * support fragment manager, not the fragmentManager field, so mContext must be a HomeActivity
     * or the cast throws.
     */
    public void openTimeSlotDialog() {
        if (!isTimeSlotBottomSheetVisible) {
            TimeSlotBottomSheet timeSlotBottomSheetDialog = TimeSlotBottomSheet.newInstance();
            timeSlotBottomSheetDialog.setLunchLabel(lunchLabel, lunchLabelClusters);
            timeSlotBottomSheetDialog.setSelectedListner(new TimeSlotDialogSelectedListner() {
                @Override
                public void onSaveTimeApiCalled(SaveTimeApiRequest r) {
                    request = r;
                    // The first attempt sends "0" as the confirmity type; only the confirmation
                    // dialog resends with "confirm_yes".
                    callSaveTimeApi(request, "0");
                }

                @Override
                public void onDismiss() {
                    isTimeSlotBottomSheetVisible = false;
                }
            });
            Bundle args = new Bundle();

            FoodCourtModel foodCourtModel = new FoodCourtModel();
            foodCourtModel.id = food_court_id;

            Gson gson = new Gson();
            // This local variable hides the type field for the rest of the method.
            Type type = new TypeToken<FoodCourtModel.Timing[]>() {
            }.getType();
            // If no timing reply has stored food_court_timing yet, Gson returns null for null
            // input, and the model then carries no timings.
            FoodCourtModel.Timing[] timingArray = gson.fromJson(food_court_timing, type);
            foodCourtModel.timing = timingArray;
            foodCourtModel.showDeliveryFeeLabel = showDeliveryFeeLabel;

            // The sheet reads the model from its arguments under the key "model".
            args.putSerializable("model", foodCourtModel);
            timeSlotBottomSheetDialog.setArguments(args);
            timeSlotBottomSheetDialog.show(((HomeActivity) mContext).getSupportFragmentManager(), "time_slot_bottom_sheet");
            isTimeSlotBottomSheetVisible = true;
        }
    }

    /**
     * Sends the food court id, the selected building id, the stall id and the type as request code
     * 224, with a progress bar shown.
     */
    public void getFoodCourtTiming() {
        CmdFactory cmdFactory = new CmdFactory(mActivity);
        HashMap<String, String> input = cmdFactory.getFoodCourtTimingCMD(food_court_id,
                MyApplication.SELECTED_BUILDING_ID, stall_id, type);
        sendDataOnServer(input, MyApplication.FOOD_COURT_TIMING,
                1, 224, true);
    }

    public void callSaveTimeApi(SaveTimeApiRequest request, String confirmityType) {
        CmdFactory cmdFactory = new CmdFactory(mActivity);
        // The unit, floor, block, remarks and phone values are read from MyApplication when the
        // call is made, not from the request object.
        HashMap<String, String> input = cmdFactory.createFoodStallSaveTime(MyApplication.SELECTED_BUILDING_ID,
                String.valueOf(request.deliveryTime), request.foodCourtId, request.deliveryCycleId, request.deliveryWhen,
                confirmityType, request.dcr_id, "", stall_id, request.deliveryDate, MyApplication.UNIT_NO, MyApplication.FLOOR_NO,
                MyApplication.BLOCK_NO, MyApplication.ADDITIONAL_REMARKS, MyApplication.PHONE_NO);
        sendDataOnServer(input, MyApplication.SAVE_TIME,
                1, 141, true);
    }

    /**
     * The requestCode passed here is the value onSuccess later switches on to choose a parser.
     */
    private void sendDataOnServer(HashMap<String, String> input, String TAG, int method, int requestCode,
                                  boolean isProgressbarVisible) {
        webserviceExecutor.sendDataOnServer("TAG", input, TAG, method, requestCode, isProgressbarVisible);
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        // Reply codes other than 224 and 141 are ignored.
        switch (requestCode) {
            case 224:
                parseTimingResponse(response);
                break;
            case 141:
                parseSaveTimeResponse(response);
                break;
        }
    }

    /**
     * The status field is read as a string and parsed, so a missing or non-numeric status throws,
     * lands in the catch block, and shows nothing to the user. Flags read with optInt count as 0
     * when they are absent.
     */
    public void parseSaveTimeResponse(String response) {
        try {
            JSONObject jResponse = new JSONObject(response);
            Logs.i("response", "" + jResponse);
            int status = Integer.parseInt(jResponse.getString("status"));
            int is_confirm_required = jResponse.optInt("is_confirm_required");
            String message = jResponse.optString("message");
            if (status == 1) {
                String imageUrl = jResponse.optString("disclaimer_image");
                int showDisclaimerPopup = jResponse.optInt("show_disclaimer_popup");
                int showDisclaimerButton = jResponse.optInt("show_disclaimer_btn");

                // The cart id is saved before any branch is taken, so every successful reply
                // rewrites CART_ID.
                String cartId = jResponse.optString("cartId");
                AppData.save(mActivity, "CART_ID", cartId);

                // The disclaimer flag wins over the other branches. For example, a reply with
                // show_disclaimer_popup set to 1 that also contains redirect_checkout shows the
                // popup and leaves the cart count alone.
                if(showDisclaimerPopup == 1) {
                    HomePopupFragment homePopupFragment = new HomePopupFragment();
                    homePopupFragment.setBody("");
                    homePopupFragment.setImage(imageUrl);
                    homePopupFragment.setShowDisclaimerButton(showDisclaimerButton);
                    homePopupFragment.setTitle("");
                    homePopupFragment.show(fragmentManager, "");
                    // The listener is attached after show, and navigation waits until the popup
                    // calls onSubmit.
                    homePopupFragment.setFoodCourtListner(new FoodCourtControllerInterface() {
                        @Override
                        public void onSubmit() {
                            saveTimeCallback.gotoStallFragment();
                        }
                    });
                } else if (jResponse.has("show_weekday_popup") && jResponse.getInt("show_weekday_popup") == 1) {
                    // The has check keeps getInt from throwing when the key is absent; a value of
                    // 1 moves on at once, the same as the default branch.
                    saveTimeCallback.gotoStallFragment();
                } else if (jResponse.has("redirect_checkout")) {
                    // This path does not navigate. It stores cart_count, counted as 0 when absent,
                    // and updates the badge on HomeActivity, so mActivity must be a HomeActivity.
                    AppData.save(mActivity, "CART_COUNT", jResponse.optInt("cart_count"));
                    ((HomeActivity) mActivity).updateCartCounter(jResponse.optInt("cart_count"));
                } else {
                    saveTimeCallback.gotoStallFragment();
                }
            } else {
                if (is_confirm_required == 1) {
                    // On confirmation the cart is cleared and the same request is sent again
                    CommonFunctions.showAlertDialogWithButton(mContext, mActivity, mContext.getString(R.string.app_name), message,
                            mContext.getString(R.string.txt_logout_yes), mContext.getString(R.string.txt_logout_no),
                            false, true, new DialogCallBackYesNo() {
                                @Override
                                public void onYesClicked() {
                                    // The cart is reset and the stored count and badge are set to
                                    // zero before the resend, so the badge already shows an empty
                                    // cart while the repeated request is in flight.
                                    CommonFunctions.resetCartDefaults(mContext);

                                    AppData.save(mActivity, "CART_COUNT", 0);
                                    ((HomeActivity) mActivity).updateCartCounter(0);

                                    callSaveTimeApi(request, "confirm_yes");
                                }

                                @Override
                                public void onNoClicked() {

                                }
                            });
                } else {
                    // Any other failure only shows the server message, and both of its buttons do
                    // nothing.
                    CommonFunctions.showAlertDialogWithButton(mContext, mActivity, mContext.getString(R.string.app_name), message,
                            mContext.getString(R.string.txt_ok), mContext.getString(R.string.txt_cancel),
                            false, false, new DialogCallBackYesNo() {
                                @Override
                                public void onYesClicked() {

                                }

                                @Override
                                public void onNoClicked() {

                                }
                            });

                }
            }
        } catch (Exception e) {
            // Any JSON or parse error is only printed, and the user gets no feedback.
            e.printStackTrace();
        }
    }

    /**
     * The message is read with getString before the status is checked, so a reply without a
     * message throws and shows nothing, even on success.
     */
    public void parseTimingResponse(String response) {
        try {
            JSONObject jResponse = new JSONObject(response);
            Logs.i("response", "" + jResponse);
            int status = Integer.parseInt(jResponse.getString("status"));
            String message = jResponse.getString("message");
            if (status == 1) {
                // When stall_close is 1, the message is shown as a toast and no sheet opens.
                int stallClose = Integer.parseInt(jResponse.getString("stall_close"));
                if (stallClose == 1) {
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                } else {
                    JSONObject jData = jResponse.getJSONObject("data");
                    String timing = jData.getString("timing");

                    // lunchLabel is required, and getString throws without it, while clusters are
                    // optional and may be null. Both are stored before the timing check, so they
                    // update even when there are no slots.
                    lunchLabel = jData.getString("lunchLabel");
                    lunchLabelClusters = jData.optJSONArray("lunchLabelClusters");
                    // An empty list is detected only by the exact text "[]". For example, "[ ]"
                    // passes this check, and the sheet opens with an empty Timing array.
                    if (!timing.equals("[]")) {
                        // The server's food court id replaces the one passed to the constructor,
                        // so the sheet and later save requests use the server's value.
                        food_court_id = jData.getString("food_court_id");
                        showDeliveryFeeLabel = jData.optInt("showDeliveryFeeLabel");
                        food_court_timing = timing;
                        openTimeSlotDialog();
                    } else {
                        // Tells the user that no time slot is available; both buttons only close
                        // the dialog.
                        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, mContext.getString(R.string.app_name), mContext.getString(R.string.no_time_slot_available),
                                mContext.getString(R.string.txt_ok), mContext.getString(R.string.txt_cancel),
                                false, false, new DialogCallBackYesNo() {
                                    @Override
                                    public void onYesClicked() {

                                    }

                                    @Override
                                    public void onNoClicked() {

                                    }
                                });
                    }
                }
            } else {
                // A status other than 1 shows the server message with buttons that take no action.
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, mContext.getString(R.string.app_name), message,
                        mContext.getString(R.string.txt_ok), mContext.getString(R.string.txt_cancel),
                        false, false, new DialogCallBackYesNo() {
                            @Override
                            public void onYesClicked() {

                            }

                            @Override
                            public void onNoClicked() {

                            }
                        });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
