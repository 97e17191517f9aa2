/*
 * Runs the breakfast take-away flow against the server. onBreakfastClicked posts request 187; its
 * response stores the building id and pickup points and opens a time-slot dialog tied to the host
 * screen that was set. showNearByPickupPointsAlert stores the chosen request and lets the user
 * pick a point, and callSaveTimeAPI posts request 141. Its response either opens the food menu,
 * opens the cart, asks for confirmation and resends, or shows the server message. Responses arrive
 * through onSuccess from WebserviceExecutor, and fields carry state between these steps, so the
 * calls must happen in this order.
 */
package sg.raldavan.users.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.fragment.HomeFragmentNew;
import sg.raldavan.users.fragment.OrderDetailFragment;
import sg.raldavan.users.fragment.PastOrdersFragment;
import sg.raldavan.users.fragment.TimeSlotDialogFragmentNewDesign;
import sg.raldavan.users.model.FoodCourtModel;
import sg.raldavan.users.model.SaveTimeApiRequest;
import sg.raldavan.users.model.StallListModel;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class BreakfastController implements WebserviceInterface {

    /**
     * Tag passed with every request sent through the executor.
     */
    final String TAG = this.getClass().getName();
    Context mContext;
    Activity mActivity;
    WebserviceExecutor webserviceExecutor;
    Fragment fragment;
    HomeActivity homeActivity;
    /**
     * Filled by parseBreakFastResponse and read by showNearByPickupPointsAlert. Before a
     * successful breakfast response it is null, and the alert's catch block only logs the failure.
     */
    JSONArray pickup_points;
    /**
     * Index of the selected pickup point; it is kept between dialog openings and reset to 0 when
     * it exceeds the current list.
     */
    int pickup_points_position = 0;
    /**
     * Taken from the breakfast response and sent in both save-time requests and in the food-menu
     * bundle.
     */
    String buildingId = "";
    String buildingLabel = "";
    StallListModel stallListModel;
    BreakfastCallbackInterface breakfastCallbackInterface;
    /**
     * Set only by showNearByPickupPointsAlert. The confirm-and-resend path and gotoFoodMenu read
     * this field, not the request passed to callSaveTimeAPI.
     */
    SaveTimeApiRequest saveTimeRequest;
    String reorder_id = "";
    String pickupPointId = "";

    /**
     * The executor reports responses back to onSuccess with the request code used when sending.
     */
    public BreakfastController(Context mContext, Activity mActivity) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * When set, this activity takes precedence over the fragment as the time-slot dialog's host.
     */
    public void setActivity(HomeActivity activity) {
        this.homeActivity = activity;
    }

    /**
     * Sent with every save-time request.
     */
    public void setReorderId(String reorder_id) {
        this.reorder_id = reorder_id;
    }

    public void onBreakfastClicked() {
        CmdFactory cmdFactory = new CmdFactory(mContext);
        RequestParams params = new RequestParams(cmdFactory.defaultParam());
        // Code 187 is routed in onSuccess to parseBreakFastResponse, and true shows a loader.
        sendDataOnServer(params, MyApplication.BREAKFAST_REQUEST, WhyQWebService.POST, 187, true);
    }


    private void sendDataOnServer(RequestParams params, String url, int type, int requestCode, boolean showLoader) {
        webserviceExecutor.sendDataOnServer(TAG, params, url, type, requestCode, showLoader);
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        // Only codes 187 and 141 are handled; any other code is ignored.
        switch (requestCode) {

            case 187:
                parseBreakFastResponse(response);

                break;
            case 141:
                parseSaveTimeResponse(response);

                break;

        }

    }

    private void parseBreakFastResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.getInt("status");
            if (status == 1) {

                // jsonObject now points to the foodcourt object, which is parsed into the model
                // and checked for timings.
                jsonObject = jsonObject.getJSONObject("data").getJSONObject("foodcourt");

                stallListModel = new StallListModel();
                // The raw response is parsed again here because jsonObject no longer holds the
                // top-level object.
                pickup_points = new JSONObject(response).getJSONObject("data").getJSONArray("pickup_points");
                buildingId = new JSONObject(response).getJSONObject("data").getString("buildingId");

                // parse the food court data into the model
                Gson gson = new Gson();
                Type type = new TypeToken<FoodCourtModel>() {
                }.getType();
                FoodCourtModel model = gson.fromJson(jsonObject.toString(), type);

                // An empty "timing" array, compared as the text "[]", means no slots, so an alert
                // is shown instead of the dialog.
                if (!jsonObject.getJSONArray("timing").toString().equals("[]")) {
                    TimeSlotDialogFragmentNewDesign dialogFragmentNewDesign = new TimeSlotDialogFragmentNewDesign();
                    dialogFragmentNewDesign.setIsTakeAway(true);

                    // The dialog's back-reference is chosen in order: the activity if set,
                    // otherwise the fragment by its type. Both reorder screens also mark the order
                    // as breakfast.
                    if (homeActivity != null) {
                        dialogFragmentNewDesign.setHomeActivityRef(homeActivity);
                    } else {
                        if (fragment instanceof HomeFragmentNew) {
                            dialogFragmentNewDesign.setHomeFragmentRef((HomeFragmentNew) fragment);
                        } else if (fragment instanceof PastOrdersFragment) {
                            dialogFragmentNewDesign.setReorderFragmentRef((PastOrdersFragment) fragment);
                            dialogFragmentNewDesign.setBreakfastOrder();

                        } else if (fragment instanceof OrderDetailFragment) {
                            dialogFragmentNewDesign.setOrderDetailReorderFragmentRef((OrderDetailFragment) fragment);
                            dialogFragmentNewDesign.setBreakfastOrder();

                        }
                    }

                    dialogFragmentNewDesign.setIsWhyqPicks(false);
                    Bundle bundle = new Bundle();
                    try {
                        // The dialog receives a copy of the model. If cloning throws, the bundle
                        // has no "model" entry and the dialog still opens.
                        bundle.putSerializable("model", (Serializable) model.clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    dialogFragmentNewDesign.setArguments(bundle);
                    // mContext must be a HomeActivity; otherwise the cast fails, the catch below
                    // logs it, and nothing is shown.
                    dialogFragmentNewDesign.show(((HomeActivity) mContext).getSupportFragmentManager(), "");

                } else {
                    Constant.showDefaultAlert(mContext, mContext.getString(R.string.no_time_slot_available), false);

                }


            } else {
                // Reached only when status is not 1, so jsonObject is still the top-level response
                // here.
                String msg = jsonObject.getString("message");
                Constant.showDefaultAlert(mContext, msg, false);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The request passed in is used only to build this call, with "0" in the slot where the
     * confirmed resend puts "confirm_yes". The callback is kept for when the 141 response arrives.
     */
    public void callSaveTimeAPI(SaveTimeApiRequest saveTimeRequest, String pickupPointId, BreakfastCallbackInterface breakfastCallbackInterface) {
        this.pickupPointId = pickupPointId;
        this.breakfastCallbackInterface = breakfastCallbackInterface;
        CmdFactory cmdFactory = new CmdFactory(mActivity);
        RequestParams params = cmdFactory.createBreakfastSaveTime(buildingId, String.valueOf(saveTimeRequest.deliveryTime),
                saveTimeRequest.foodCourtId, saveTimeRequest.deliveryCycleId,
                saveTimeRequest.deliveryWhen, "0", saveTimeRequest.dcr_id, "", reorder_id, "", saveTimeRequest.deliveryDate, "",
                "", "", "", "", pickupPointId);
        sendDataOnServer(params, MyApplication.SAVE_TIME, WhyQWebService.POST, 141, true);

    }

    public void parseSaveTimeResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            Logs.i("response", "" + jsonObject);

            // Status is read as a string and then parsed, so both numeric and quoted values are
            // accepted.
            int status = Integer.parseInt(jsonObject.getString("status"));
            // optInt gives 0 when the key is absent, which leads to the plain message branch.
            int is_confirm_required = jsonObject.optInt("is_confirm_required");
            if (status == 1) {
                // These keys are required on success; if one is missing, an exception is thrown
                // and logged, and no navigation happens.
                int is_delaying = jsonObject.getInt("is_delaying");
                String delaying_message = jsonObject.getString("delaying_message");
                String delaying_img = jsonObject.getString("delaying_img");

                // A weekday popup flag of 1, and the final fallback, both lead to the food menu. A
                // "redirect_checkout" key with any value leads to the cart.
                if (jsonObject.has("show_weekday_popup") && jsonObject.getInt("show_weekday_popup") == 1) {
                    gotoFoodMenu();
                } else if (jsonObject.has("redirect_checkout")) {
                    // Stores the returned cart count (0 if absent) and updates the badge;
                    // mActivity must be a HomeActivity.
                    AppData.save(mActivity, "CART_COUNT", jsonObject.optInt("cart_count"));
                    ((HomeActivity) mActivity).updateCartCounter(jsonObject.optInt("cart_count"));
                    breakfastCallbackInterface.goTOCart();
                } else {
                    gotoFoodMenu();
                }

            } else if (is_confirm_required == 1) {

                String msg = jsonObject.getString("message");

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
                alertDialogBuilder.setTitle(R.string.app_name);
                alertDialogBuilder.setMessage(msg);
                alertDialogBuilder.setPositiveButton(R.string.txt_logout_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // On yes, the cart count is reset to 0 and the request is resent with
                        // "confirm_yes" plus the address fields held in MyApplication.
                        AppData.save(mContext, "CART_COUNT", 0);
                        ((HomeActivity) mActivity).updateCartCounter(0);

                        CmdFactory cmdFactory = new CmdFactory(mActivity);
                        RequestParams params = cmdFactory.createBreakfastSaveTime(buildingId, String.valueOf(saveTimeRequest.deliveryTime),
                                saveTimeRequest.foodCourtId, saveTimeRequest.deliveryCycleId,
                                saveTimeRequest.deliveryWhen, "confirm_yes", saveTimeRequest.dcr_id, "", reorder_id, "", saveTimeRequest.deliveryDate, MyApplication.UNIT_NO,
                                MyApplication.FLOOR_NO, MyApplication.BLOCK_NO, MyApplication.ADDITIONAL_REMARKS, MyApplication.PHONE_NO, pickupPointId);
                        // Uses the same code 141, so the reply is handled again by
                        // parseSaveTimeResponse.
                        sendDataOnServer(params, MyApplication.SAVE_TIME, WhyQWebService.POST, 141, true);
                    }
                });

                alertDialogBuilder.setNegativeButton(R.string.txt_logout_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                alertDialogBuilder.show();
            } else {
                String msg = jsonObject.getString("message");
                Constant.showDefaultAlert(mContext, msg, false, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requires saveTimeRequest and breakfastCallbackInterface to be set already. The stall model
     * is the empty one created in parseBreakFastResponse, and the label is the pickup point picked
     * in the alert.
     */
    public void gotoFoodMenu() {

        Bundle bundle = new Bundle();
        bundle.putString("day", saveTimeRequest.deliveryWhen);
        bundle.putString("data", saveTimeRequest.selectedTimeSlotJson);
        bundle.putSerializable("model", saveTimeRequest.model);
        bundle.putString("builingId", buildingId);
        bundle.putString("label", buildingLabel);
        bundle.putBoolean("isTakeAway", true);
        bundle.putSerializable("food_stall_model", stallListModel);
        breakfastCallbackInterface.gotoFoodMenu(bundle);

    }

    /**
     * Lists the titles of the stored pickup points. For example, with 3 points and a stored index
     * of 5, the index resets to 0 before it is preselected.
     */
    public void showNearByPickupPointsAlert(final Context activity, final SaveTimeApiRequest saveTimeRequest, final CustomCallbacksInterface callBack) {
        try {
            this.saveTimeRequest = saveTimeRequest;
            String[] items = new String[pickup_points.length()];
            for (int i = 0; i < pickup_points.length(); i++) {
                items[i] = pickup_points.getJSONObject(i).getString("title");
            }
            if (pickup_points_position >= items.length) {
                pickup_points_position = 0;
            }
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
            alertDialogBuilder.setTitle("Choose your nearest pickup point:");
            alertDialogBuilder.setSingleChoiceItems(items, pickup_points_position, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int position) {
                    // The choice is only recorded here; it is read when OK is pressed.
                    pickup_points_position = position;


                }
            });
            alertDialogBuilder.setPositiveButton(R.string.txt_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {

                    try {
                        // OK reads the selected point's id and title, keeps the title as
                        // buildingLabel for the food menu, and passes both with the index to the
                        // callback.
                        String pointId = pickup_points.getJSONObject(pickup_points_position).getString("id");
                        buildingLabel = pickup_points.getJSONObject(pickup_points_position).getString("title");
                        if (callBack != null) {
                            callBack.onYesClicked(pointId, buildingLabel, pickup_points_position);
                            dialogInterface.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            alertDialogBuilder.setNegativeButton(R.string.txt_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Cancel closes the dialog and tells the callback, if one was given.
                    dialogInterface.dismiss();
                    if (callBack != null) {
                        callBack.onNoClicked();
                    }

                }
            });


            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
