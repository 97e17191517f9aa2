/*
 * Shows one order's details in a bottom sheet, using the order_id passed in the fragment
 * arguments. onCreateView inflates and binds the layout once, wires the call, track, cancel and
 * close actions, and fires the first order-info request. Replies come back through onSuccess,
 * which uses the request code to choose between manageResponse (fill in header, fees, discounts,
 * totals, status-driven buttons and the item list) and manageCancelOrderResponse (report the
 * result and reload). The track sheet's refresh and a successful cancel both call
 * getOrderDetails(true) again, so the same view is refilled in place. The owner hears about
 * closing through the BottomSheetDismissCallBack it set.
 */
package sg.raldavan.users.orders;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.adapter.OrderDetailItemsAdapterNew;
import sg.raldavan.users.bottomsheet.BaseBottomSheetDialogFragment;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.BottomSheetDismissCallBack;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.model.OrderDetailModel;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * Acts as its own WebserviceInterface, so every request sent through webserviceExecutor reports
 * back to onSuccess here.
 */
public class OrderDetailBottomSheet extends BaseBottomSheetDialogFragment implements WebserviceInterface {

    /**
     * Passed with every request to the executor, which receives it as its first argument.
     */
    String TAG = "OrderDetailBottomSheet";
    Context mContext;
    Activity mActivity;
    View view;
    CardView cardViewPriceLayout;
    WebserviceExecutor webserviceExecutor;
    TextView txt_delivery_date,txt_simple_header,cashback_label,txt_discount_sub_total,txt_sub_total,txt_delivery_total,txt_take_away_total,txt_grand_total,label_gst,txt_address,takeaway_per_item,delivery_per_item,txt_discount_amt,discount_coupon_code,txt_dbs_discount_amt,dbs_dis_coupon_code,cash_handling_fee,txt_payment_method;
    TextView txt_small_order_fee,txt_service_charge_fee;
    TextView txt_unlocked_amount_self_pickup,textViewTrackOrder,txt_unlocked_amount,txt_unlocked,txt_unlocked_self_pickup,textViewCancelOrder,txt_delivery_time;
    TextView delivery_label;
    RecyclerView recyclerViewOrderDetailStalls;
    TableRow ll_small_order,ll_service_charge,ll_delivery_fee,ll_takeaway_collection_fee;
    TableRow unlocked_layout_self_pickup,unlocked_layout,ll_takeaway_layout,discount_layout,dbs_discount_layout;
    RelativeLayout cash_handling_layout;
    LinearLayout progress_bar_layout;
    NestedScrollView content_layout;
    ImageView img_arrow_down,img_call_centre;
    BottomSheetDismissCallBack bottomSheetDismissCallBack;
    /**
     * Starts empty and is replaced from the arguments in onCreateView; every request and the track
     * sheet use this value.
     */
    String order_id = "";
    /**
     * Guards against opening a second track sheet while one is showing; set true after show() and
     * reset by either callback from that sheet.
     */
    boolean isTrackOrderBottomSheetVisible = false;
    ConstraintLayout constraintLayoutAddressComponent;

    public OrderDetailBottomSheet() {

    }

    public static OrderDetailBottomSheet newInstance() {
        return new OrderDetailBottomSheet();
    }

    public void setBottomSheetDismissCallBack(BottomSheetDismissCallBack bottomSheetDismissCallBack) {
        this.bottomSheetDismissCallBack = bottomSheetDismissCallBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept in a field, so a repeated onCreateView on the same instance
        // returns it as is, without binding again, re-adding listeners or sending another request.
        if (view == null)
        {
            view = inflater.inflate(R.layout.order_detail_bottomsheet,container,false);
            mContext = getActivity();
            mActivity = getActivity();

            webserviceExecutor = new WebserviceExecutor(mContext, mActivity,this);
            sendAnylaticToFacebook(mActivity,"WhyQ Android Order Detail");
            // getArguments() must carry an "order_id" string before the sheet is shown, since the
            // constructor and newInstance take no arguments.
            order_id = getArguments().getString("order_id");
            constraintLayoutAddressComponent = view.findViewById(R.id.constraintLayoutAddressComponent);
            content_layout = view.findViewById(R.id.content_layout);
            progress_bar_layout = view.findViewById(R.id.progress_bar_layout);
            txt_simple_header = view.findViewById(R.id.txt_simple_header);
            cashback_label = view.findViewById(R.id.cashback_label);
            txt_delivery_date = view.findViewById(R.id.txt_delivery_date);
            ll_small_order = view.findViewById(R.id.ll_small_order);
            ll_service_charge = view.findViewById(R.id.ll_service_charge);
            ll_delivery_fee = view.findViewById(R.id.ll_delivery_fee);
            ll_takeaway_collection_fee = view.findViewById(R.id.ll_takeaway_collection_fee);
            txt_small_order_fee = view.findViewById(R.id.txt_small_order_fee);
            txt_service_charge_fee = view.findViewById(R.id.txt_service_charge_fee);
            delivery_label = view.findViewById(R.id.delivery_label);
            txt_unlocked_amount_self_pickup = view.findViewById(R.id.txt_unlocked_amount_self_pickup);
            txt_unlocked_amount = view.findViewById(R.id.txt_unlocked_amount);
            txt_unlocked = view.findViewById(R.id.txt_unlocked);
            txt_unlocked_self_pickup = view.findViewById(R.id.txt_unlocked_self_pickup);
            unlocked_layout_self_pickup = view.findViewById(R.id.unlocked_layout_self_pickup);
            unlocked_layout = view.findViewById(R.id.unlocked_layout);
            txt_delivery_time = view.findViewById(R.id.txt_delivery_time);
            txt_discount_sub_total = view.findViewById(R.id.txt_discount_sub_total);
            txt_sub_total = view.findViewById(R.id.txt_sub_total);
            txt_delivery_total = view.findViewById(R.id.txt_delivery_total);
            txt_take_away_total = view.findViewById(R.id.txt_take_away_total);
            txt_grand_total = view.findViewById(R.id.txt_grand_total);
            label_gst = view.findViewById(R.id.label_gst);
            ll_takeaway_layout = view.findViewById(R.id.ll_takeaway_layout);
            txt_address = view.findViewById(R.id.txt_address);
            takeaway_per_item = view.findViewById(R.id.takeaway_per_item);
            delivery_per_item = view.findViewById(R.id.delivery_per_item);
            discount_layout = view.findViewById(R.id.discount_layout);
            txt_discount_amt = view.findViewById(R.id.txt_discount_amt);
            discount_coupon_code = view.findViewById(R.id.discount_coupon_code);
            dbs_discount_layout = view.findViewById(R.id.dbs_discount_layout);
            txt_dbs_discount_amt = view.findViewById(R.id.txt_dbs_discount_amt);
            dbs_dis_coupon_code = view.findViewById(R.id.dbs_dis_coupon_code);
            cash_handling_layout = view.findViewById(R.id.cash_handling_layout);
            cash_handling_fee = view.findViewById(R.id.cash_handling_fee);
            txt_payment_method = view.findViewById(R.id.txt_payment_method);
            cardViewPriceLayout = view.findViewById(R.id.cardViewPriceLayout);
            textViewTrackOrder = view.findViewById(R.id.textViewTrackOrder);
            img_arrow_down = view.findViewById(R.id.img_arrow_down);
            recyclerViewOrderDetailStalls = view.findViewById(R.id.recyclerViewOrderDetailStalls);
            // A vertical LinearLayoutManager is set here, once; manageResponse only swaps the
            // adapter on each reply.
            recyclerViewOrderDetailStalls.setLayoutManager(new LinearLayoutManager(mActivity));
            img_call_centre = view.findViewById(R.id.img_call_centre);
            textViewCancelOrder = view.findViewById(R.id.textViewCancelOrder);
            textViewCancelOrder.setPaintFlags(textViewCancelOrder.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);//underline the cancel order text
            // set call functionality
            String phoneNumber = AppData.getString(mContext,"CONTACT_ORDER_QUERY");
            // The number is read once when the view is built, so a later change in AppData is not
            // seen until a new view is made; ACTION_DIAL opens the dialer with the number filled
            // in and does not place the call itself.
            img_call_centre.setOnClickListener(view->{
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
            });
            // set track order functionality
            textViewTrackOrder.setOnClickListener(view->{
                // With repeated taps, only the first opens a sheet until that sheet reports back
                // through onDismiss or onRefresh.
                if (isTrackOrderBottomSheetVisible == false){
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id",order_id);
                    TrackOrderBottomSheet trackOrderBottomSheet = TrackOrderBottomSheet.newInstance();
                    trackOrderBottomSheet.setBottomSheetDismissCallBack(new BottomSheetDismissCallBack() {
                        @Override
                        public void onDismiss() {
                            // Clearing the flag here lets the next tap open a fresh track sheet.
                            isTrackOrderBottomSheetVisible = false;
                        }

                        @Override
                        public void onRefresh() {
                            // After clearing the flag, the order is fetched again with the
                            // progress indicator so changes made from the track sheet show up
                            // here.
                            isTrackOrderBottomSheetVisible = false;
                            getOrderDetails(true);
                        }
                    });
                    trackOrderBottomSheet.setArguments(bundle);
                    // Shown through the child fragment manager, so the track sheet is nested under
                    // this sheet rather than the activity.
                    trackOrderBottomSheet.show(getChildFragmentManager(),"track_order_bottomsheet");
                    isTrackOrderBottomSheetVisible = true;
                }
            });
            // set cancel order functionality
            textViewCancelOrder.setOnClickListener(view->{
                // Passes the current order_id field, which holds the value read from the
                // arguments.
                onCancelOrderClicked(order_id);
            });
            // set arrow close functionality
            img_arrow_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The owner is told before dismiss(); a plain dismiss() does not run onCancel,
                    // so this path and onCancel each notify once.
                    if (bottomSheetDismissCallBack != null){
                        bottomSheetDismissCallBack.onDismiss();
                    }
                    dismiss();
                }
            });
            // The first load passes false, so no progress dialog is requested; the layout's
            // progress_bar_layout stays until manageResponse hides it.
            getOrderDetails(false);
            // Special users never see the address block; everyone else gets it made visible,
            // whatever the layout default is.
            if (Constant.checkIsSpecialUser(mContext) == true){
                constraintLayoutAddressComponent.setVisibility(View.GONE);
            }else {
                constraintLayoutAddressComponent.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }
    // show alert for cancel order
    public void onCancelOrderClicked(String order_id) {

        // Nothing is sent until the user confirms; choosing the negative button does nothing and
        // the sheet stays as it was.
        CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name),getString(R.string.are_you_sure_you_want_to_cancel_order),getString(R.string.txt_yes),getString(R.string.txt_cancel),true,true, new DialogCallBackYesNo() {
            @Override
            public void onYesClicked() {
                cancelOrder(order_id);
            }

            @Override
            public void onNoClicked() {

            }
        });

    }

    private void cancelOrder(String order_id) {
        // CmdFactory builds the request parameters for this order; the request code given next
        // makes onSuccess route the reply to manageCancelOrderResponse.
        HashMap<String, String> hashMap = new CmdFactory(mContext).getCancelOrder(order_id);
        // True asks the executor for a progress indicator while the cancel is in flight.
        sendDataOnServer(hashMap, MyApplication.CANCEL_ORDER, 1, 177, true);

    }
    /// order detail list api
    public void getOrderDetails(boolean showHud){
        // Reply comes back to onSuccess under the request code below and is handled by
        // manageResponse; showHud is passed through as the executor's progress flag.
        HashMap<String, String> hashMap = new CmdFactory(mActivity).getOrderInfo(order_id);
        sendDataOnServer(hashMap, MyApplication.ORDER_DETAIL,
                1, 161, showHud);

    }

    private void sendDataOnServer(HashMap<String, String> hashMap, String url, int method, int requestCode, boolean isProgress) {
        // Every request in this class goes through this one executor with the same TAG and this
        // fragment as the listener.
        webserviceExecutor.sendDataOnServer(TAG, hashMap, url, method, requestCode, isProgress);
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        // Only the two request codes sent by this class are handled; any other code is ignored.
        switch (requestCode) {
            case 161:
                manageResponse(response);
                break;
            case 177:
                manageCancelOrderResponse(response);
                break;
        }
    }
    /// handle response for order detail api
    private void manageResponse(String strResponse) {
        // The loading state ends on any reply, even one whose status is not 1 or that fails to
        // parse, so the user is never left on the spinner.
        progress_bar_layout.setVisibility(View.GONE);
        content_layout.setVisibility(View.VISIBLE);
        try {
            JSONObject jsonObject = new JSONObject(strResponse);
            int status = jsonObject.getInt("status");


            // Any other status leaves the content shown but unfilled; no message is shown.
            if (status == 1) {
                content_layout.setVisibility(View.VISIBLE);
                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                int is_whyq_premium = jsonObject.optInt("is_whyq_premium");

                String id = jsonObjectData.getString("id");
                String order_unique_id = jsonObjectData.getString("order_unique_id");
                String delivery_type = jsonObjectData.optString("delivery_type");
                String order_status = jsonObjectData.optString("order_status");
                // A missing canCancel object keeps canCancel at 0 and the deadline empty, which
                // later hides the cancel link.
                JSONObject canCancelJsonObject = jsonObjectData.optJSONObject("canCancel");
                int canCancel = 0;
                String maxCancelDateTime = "";
                if (canCancelJsonObject != null){
                    canCancel = canCancelJsonObject.optInt("canCancel",0);
                    maxCancelDateTime = canCancelJsonObject.optString("max_cancel_date_time","");
                }
                txt_simple_header.setText(getString(R.string.track_my_order, order_unique_id));
                // An empty or missing cashback_text hides the label; the same test later decides
                // whether the coupon amount is shown.
                if (jsonObjectData.optString("cashback_text").isEmpty()){
                    cashback_label.setVisibility(View.GONE);
                }else {
                    cashback_label.setVisibility(View.VISIBLE);
                    cashback_label.setText(jsonObjectData.optString("cashback_text"));
                }

                int hide_price = jsonObjectData.optInt("hide_price");

                int can_reorder = jsonObjectData.optInt("can_reorder");

                String building_id = jsonObjectData.getString("building_id");
                String food_court_id = jsonObjectData.getString("food_court_id");
                String total_qty = jsonObjectData.getString("total_qty");


                String date_label_text = jsonObjectData.getString("date_label_text");
                txt_delivery_date.setText(date_label_text);

                //Small order fee
                if (jsonObjectData.has("small_order_fee")) {
                    // The row is shown only when the fee text contains the currency sign, so a
                    // value such as "0" hides it; if the key is absent the row's visibility is
                    // left as it already was.
                    String small_order_fee = jsonObjectData.getString("small_order_fee");
                    if (small_order_fee.contains("$")) {
                        ll_small_order.setVisibility(View.VISIBLE);
                        txt_small_order_fee.setText(jsonObjectData.getString("small_order_fee"));
                        txt_small_order_fee.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // small_order_fee_msg is read from the captured data object
                                    // only at tap time; if that key is missing, getString throws,
                                    // the catch prints it, and no dialog appears.
                                    CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), jsonObjectData.getString("small_order_fee_msg"),getString(R.string.txt_ok),getString(R.string.txt_cancel),false,false,new DialogCallBackYesNo() {
                                        @Override
                                        public void onYesClicked() {

                                        }

                                        @Override
                                        public void onNoClicked() {

                                        }
                                    });
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else {
                        ll_small_order.setVisibility(View.GONE);
                    }
                }




                //Service Fee
                if (jsonObjectData.has("service_charge")) {
                    // Same rule as the small order fee: shown when the text contains the currency
                    // sign, hidden otherwise, untouched when the key is absent; the explanation is
                    // read from service_charge_msg on tap.
                    String service_charge = jsonObjectData.getString("service_charge");
                    if (service_charge.contains("$")) {
                        ll_service_charge.setVisibility(View.VISIBLE);
                        txt_service_charge_fee.setText(jsonObjectData.getString("service_charge"));
                        txt_service_charge_fee.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), jsonObjectData.getString("service_charge_msg"),getString(R.string.txt_ok),getString(R.string.txt_cancel),false,false,new DialogCallBackYesNo() {
                                        @Override
                                        public void onYesClicked() {

                                        }

                                        @Override
                                        public void onNoClicked() {

                                        }
                                    });
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        ll_service_charge.setVisibility(View.GONE);
                    }
                }


               // Runs on every successful reply, so a change to the user's special status or
               // PAYMENT flag is picked up on reload.
               handlePriceVisiblelity();


                String order_type = jsonObjectData.getString("order_type");
                // For "simple" orders the delivery row is shown and the takeaway collection row
                // hidden; the delivery row may still be hidden further down when the delivery
                // total is "$0.00".
                if (order_type.equalsIgnoreCase("simple")) {
                    ll_delivery_fee.setVisibility(View.VISIBLE);
                    ll_takeaway_collection_fee.setVisibility(View.GONE);
                }

                String delivery_lable_text = jsonObjectData.optString("delivery_lable_text");
                // The label is only replaced when text arrives; otherwise the layout's own text
                // stays, and Constant.fromHtml turns it into styled text.
                if (!delivery_lable_text.isEmpty()){
                    delivery_label.setText(Constant.fromHtml(jsonObjectData.optString("delivery_lable_text")));
                }


                // extra_discount must be present and numeric; a missing key or non-number throws,
                // which jumps to the catch and leaves every row below this point unfilled.
                double extra_discount = Double.parseDouble(jsonObjectData.getString("extra_discount"));
                if (extra_discount > 0){
                    txt_unlocked_amount.setText(getString(R.string.currency_symbol)+jsonObjectData.getString("extra_discount"));
                    txt_unlocked_amount_self_pickup.setText(getString(R.string.currency_symbol)+jsonObjectData.getString("extra_discount"));

                    txt_unlocked.setText(jsonObjectData.getString("extra_discount_text"));
                    txt_unlocked_self_pickup.setText(jsonObjectData.getString("extra_discount_text"));

                    // With a positive extra discount, both amount views get the currency symbol
                    // plus the raw string, and only the non-self-pickup row is made visible.
                    unlocked_layout_self_pickup.setVisibility(View.GONE);
                    unlocked_layout.setVisibility(View.VISIBLE);
                }else {
                    unlocked_layout.setVisibility(View.GONE);
                }
                String delivery_time = jsonObjectData.getString("delivery_time");
                String delivery_date = jsonObjectData.getString("delivery_date");
                String time_diff_label = jsonObjectData.getString("time_diff_label");
                // Shown as the delivery time and time_diff_label joined by a hyphen; delivery_date
                // is read only so that a missing key fails here.
                txt_delivery_time.setText(delivery_time+"-"+time_diff_label);

                // Any value other than exactly "0", including the empty string from a missing key,
                // counts as a discounted subtotal and shows the original amount struck through
                // above the current one.
                if (!jsonObjectData.optString("original_order_sub_total").equals("0")){
                    txt_discount_sub_total.setVisibility(View.VISIBLE);

                    txt_discount_sub_total.setText(jsonObjectData.optString("original_order_sub_total"));
                    txt_discount_sub_total.setPaintFlags(txt_discount_sub_total.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//strike the text using it's function

                    txt_sub_total.setText(jsonObjectData.getString("order_sub_total"));
                }else {
                    txt_sub_total.setText(jsonObjectData.getString("order_sub_total"));
                    txt_discount_sub_total.setVisibility(View.GONE);
                }

                txt_delivery_total.setText(jsonObjectData.getString("total_delivery_fee"));
                txt_take_away_total.setText(jsonObjectData.getString("total_takeaway_charge"));
                txt_grand_total.setText(jsonObjectData.getString("order_total"));

                String gst_total = jsonObjectData.optString("gst_total");
                // GST text is shown only when gst_total is non-empty and not "$0.00"; otherwise
                // label_gst keeps whatever visibility it already had.
                if (!gst_total.isEmpty() && !gst_total.equals("$0.00")){
                    label_gst.setVisibility(View.VISIBLE);
                    label_gst.setText(jsonObjectData.optString("gst_text"));
                }

                // The delivery total set a few lines above is overwritten here: a "$0.00" total
                // hides the row, any other value is re-rendered and the row shown.
                if (jsonObjectData.getString("total_delivery_fee").equalsIgnoreCase("$0.00")) {
                    ll_delivery_fee.setVisibility(View.GONE);
                } else {

                    String deliveryFee = jsonObjectData.getString("total_delivery_fee").replace("$","");


                    // The extra discount is taken off the delivery fee only when it is positive
                    // and delivery_type matches the literal checked here; otherwise the server's
                    // text is shown unchanged.
                    if (extra_discount > 0 && delivery_type.equalsIgnoreCase("whyq_delivery")){
                        // The currency sign is stripped before parsing. Example: fee "$3.50",
                        // extra_discount 5 gives 3.50 - 5 = -1.5, so the text becomes "-", the
                        // currency symbol and "1.50"; with extra_discount 2 it gives 1.5, shown as
                        // the symbol and "1.50".
                        float deliveryFeeInFloat = (float) (Double.parseDouble(deliveryFee) - extra_discount);
                        if (deliveryFeeInFloat<0){
                            final float res = Math.abs(deliveryFeeInFloat);
                            txt_delivery_total.setText("-"+getString(R.string.currency_symbol)+String.format("%.2f",res));
                        }else {
                            txt_delivery_total.setText(getString(R.string.currency_symbol) + String.format("%.2f", deliveryFeeInFloat));
                        }
                    }else {
                        txt_delivery_total.setText(jsonObjectData.getString("total_delivery_fee"));
                    }

                    ll_delivery_fee.setVisibility(View.VISIBLE);
                }

                // The takeaway row is hidden only for the exact string "$0.00"; any other text,
                // such as "$0", keeps it visible.
                if (jsonObjectData.getString("total_takeaway_charge").equalsIgnoreCase("$0.00")) {
                    ll_takeaway_layout.setVisibility(View.GONE);
                } else {
                    ll_takeaway_layout.setVisibility(View.VISIBLE);
                }

                txt_address.setText(jsonObjectData.getString("address_text"));

                // Shows the per-item charge times the order quantity, e.g. "$0.50" and total_qty
                // "3" give "$0.50 x 3"; no multiplication is done here.
                if (!jsonObjectData.getString("takeaway_charge_per_item").equals("$0.00")) {
                    takeaway_per_item.setText(jsonObjectData.getString("takeaway_charge_per_item") + " x " + total_qty);
                    takeaway_per_item.setVisibility(View.VISIBLE);
                } else {
                    takeaway_per_item.setVisibility(View.GONE);
                }

               // is_whyq_premium is read from the top-level response, not from data; 1 hides the
               // per-item delivery text, and any other value, including a missing key read as 0,
               // shows delivery_fee_text_value.
               if (is_whyq_premium == 1) {
                    delivery_per_item.setVisibility(View.GONE);
                } else {
                    delivery_per_item.setVisibility(View.VISIBLE);
                    delivery_per_item.setText(jsonObjectData.getString("delivery_fee_text_value"));
                }


                // Presence of the key alone shows the discount row, even if its amount is zero.
                if (jsonObjectData.has("coupon_discount_amount")) {
                    discount_layout.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the amount's space in the row while hiding
                    // it when a cashback text is present.
                    if (jsonObjectData.optString("cashback_text").isEmpty()){
                        txt_discount_amt.setVisibility(View.VISIBLE);
                    }else {
                        txt_discount_amt.setVisibility(View.INVISIBLE);
                    }
                    txt_discount_amt.setText(jsonObjectData.getString("coupon_discount_amount"));
                    discount_coupon_code.setText(jsonObjectData.getString("coupon_code"));
                }
                else{
                    discount_layout.setVisibility(View.GONE);
                }

                // The second discount row is shown when its key exists and is not "$0.00"; its
                // code text is fixed here rather than taken from the reply.
                if (jsonObjectData.has("dbs_paylah_discount") && !jsonObjectData.getString("dbs_paylah_discount").equals("$0.00")){
                    dbs_discount_layout.setVisibility(View.VISIBLE);
                    txt_dbs_discount_amt.setText(jsonObjectData.getString("dbs_paylah_discount"));
                    dbs_dis_coupon_code.setText("DBS Promo");
                }else {
                    dbs_discount_layout.setVisibility(View.GONE);
                }

                // The cash handling row follows the same rule: present and not "$0.00" shows it,
                // anything else hides it.
                if (jsonObjectData.has("cash_handling_fee") && !jsonObjectData.getString("cash_handling_fee").equals("$0.00")){
                    cash_handling_layout.setVisibility(View.VISIBLE);
                    cash_handling_fee.setText(jsonObjectData.getString("cash_handling_fee"));

                }else {
                    cash_handling_layout.setVisibility(View.GONE);
                }
                txt_payment_method.setText(jsonObjectData.getString("payment_method_text"));
                // Tracking is hidden for the four final statuses, compared case-insensitively;
                // every other status, including an empty one, shows the track link.
                if (order_status.equalsIgnoreCase("cancelled") || order_status.equalsIgnoreCase("failed") || order_status.equalsIgnoreCase("refunded") || order_status.equalsIgnoreCase("completed")){
                    textViewTrackOrder.setVisibility(View.GONE);

                }else{
                    textViewTrackOrder.setVisibility(View.VISIBLE);
                }
                // Cancelling is offered only for pending orders that the server marks as
                // cancellable; all others hide the link.
                if (order_status.equalsIgnoreCase("pending")){
                    if (canCancel == 0){
                        textViewCancelOrder.setVisibility(View.GONE);
                    }else{
                        // The helper receives the deadline string and the link view; the link is
                        // then made visible in any case, after the helper returns.
                        CommonFunctions.setTimerAndEnableCancelImageView(mContext,maxCancelDateTime,textViewCancelOrder);
                        textViewCancelOrder.setVisibility(View.VISIBLE);
                    }
                }else{
                    textViewCancelOrder.setVisibility(View.GONE);
                }


                // The items array is required; if it is missing the catch is reached after all the
                // rows above are already filled.
                JSONArray jsonArray = jsonObjectData.getJSONArray("items");
                ArrayList<OrderDetailModel.OrderDetailItems> list = new ArrayList<>();
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<OrderDetailModel.OrderDetailItems>>() {}.getType();
                // Gson maps each array element onto OrderDetailItems; the fresh list is never
                // shared with an earlier adapter.
                list.addAll(gson.fromJson(jsonArray.toString(), type));
                // A new adapter replaces the old one on each reply, so a reload after cancel or
                // refresh redraws the whole item list.
                OrderDetailItemsAdapterNew adapterOrderDetailStalls = new OrderDetailItemsAdapterNew(mContext,list);
                recyclerViewOrderDetailStalls.setAdapter(adapterOrderDetailStalls);
            }
        } catch (Exception e) {
            // Any parse or key error stops filling at that point and is only printed; the content
            // area has already been made visible.
            e.printStackTrace();
        }
    }

    /// handle response for cancel order api
    private void manageCancelOrderResponse(String strResponse) {
        try {
            JSONObject jsonObject = new JSONObject(strResponse);
            int status = jsonObject.getInt("status");
            String message = jsonObject.getString("message");
            // Both branches need "message"; a reply without it throws and nothing is shown to the
            // user.
            if (status == 1) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                // Reloads the order with the progress indicator so the new status hides the cancel
                // link and, for final statuses, the track link.
                getOrderDetails(true);
            }
            else {
                // A failed cancel shows the server's message in an alert with no action on either
                // button; the order is not reloaded.
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, mContext.getString(R.string.app_name), message,mContext.getString(R.string.txt_ok),mContext.getString(R.string.txt_cancel),true,false, new DialogCallBackYesNo() {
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
    // visiblity for order price
    private void handlePriceVisiblelity() {
        // Special users see prices only when the stored PAYMENT value is not 0; non-special users
        // always see the price card.
        if (Constant.checkIsSpecialUser(mContext) == true){
            // AppData.getInt reads the stored PAYMENT value; a value of 0 is what hides the price
            // card for special users.
            if (AppData.getInt(mContext,"PAYMENT") == 0){
                cardViewPriceLayout.setVisibility(View.GONE);
            }else{
                cardViewPriceLayout.setVisibility(View.VISIBLE);
            }
        }else{
            cardViewPriceLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Covers closing by back press or outside tap, so the owner hears of those closes just as
        // it does for the arrow.
        if (bottomSheetDismissCallBack != null){
            bottomSheetDismissCallBack.onDismiss();
        }
    }
}
