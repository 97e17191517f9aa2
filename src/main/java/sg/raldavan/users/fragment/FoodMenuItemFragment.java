/*
 * Shows one stall's menu items in a list and adds a chosen item to the cart through a server call.
 * onCreateView inflates the layout once, reads stall details and JSON arrays of items and tags
 * from the fragment arguments, and turns the items into InfoFoodMenu objects for the adapter, or
 * shows the no-record message when the item array is empty. An item tap opens an add-on dialog,
 * which receives this fragment as its callback and returns a request model through onItemAdded.
 * That request is sent with code 130, and the response either updates shared cart values in
 * MyApplication and saved app data, or asks the user to confirm and resends with "confirm_yes".
 * The isAddOnDialogVisible flag is set when the dialog opens and cleared in onDismiss, so only one
 * add-on dialog opens at a time.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.adapter.FoodMenuItemAdapter;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.AddItemInterface;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.model.InfoFoodMenu;
import sg.raldavan.users.model.ReqModel;
import sg.raldavan.users.model.SaveTimeApiRequest;
import sg.raldavan.users.parser.WhyQPicksParser;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class FoodMenuItemFragment extends BaseFragment implements WebserviceInterface, AddItemInterface {
    final String TAG = getClass().getName();
    Context mContext;
    Activity mActivity;
    AppCompatActivity appCompatActivity;
    View view;
    WebserviceExecutor webserviceExecutor;
    FoodMenuItemAdapter adapter;
    private ArrayList<InfoFoodMenu> arrayList = new ArrayList<>();
    RecyclerView recyclerView;
    ReqModel reqModel;
    TextView txt_no_record;

    /**
     * data holds the menu items; tags holds objects whose "title" values are joined into one
     * string for the add-to-cart analytics event.
     */
    JSONArray data, tags;
    String text_below_notes;
    String stall_addon_msg;
    String entertain_notes;
    String food_court_id = "";
    String stall_id = "";
    String item_not_available_action;
    /**
     * Taken from the "cart_count" field of a successful add-to-cart response and saved under
     * "CART_COUNT".
     */
    private int cartCount = 0;
    int position = 0;
    /**
     * A value of 1 selects the long request that carries delivery, address and phone details; any
     * other value uses the short addToCart request.
     */
    int hawker_less = 0;
    /**
     * Guards onItemClicked so a second tap cannot open another add-on dialog while one is shown.
     */
    boolean isAddOnDialogVisible = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be HomeActivity; the cast fails for any other activity.
        appCompatActivity = ((HomeActivity) context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so when the view is created again the same view is
        // returned and the arguments are not parsed a second time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_food_menu_item, container, false);
            mActivity = getActivity();
            mContext = getActivity();
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
            recyclerView = view.findViewById(R.id.recyclerView);
            txt_no_record = view.findViewById(R.id.txt_no_record);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            Bundle bundle = getArguments();

            // The arguments must be present; a missing string key yields null.
            text_below_notes = bundle.getString("text_below_notes");
            entertain_notes = bundle.getString("entertain_notes");
            stall_addon_msg = bundle.getString("stall_addon_msg");
            food_court_id = bundle.getString("food_court_id");
            stall_id = bundle.getString("stall_id");
            item_not_available_action = bundle.getString("item_not_available_action");
            position = bundle.getInt("position", 0);
            hawker_less = bundle.getInt("hawker_less", 0);
            // A malformed "data" or "tags" string is caught and only printed, so parseData is
            // skipped and no adapter is set.
            try {
                data = new JSONArray(bundle.getString("data"));
                tags = new JSONArray(bundle.getString("tags"));

                parseData(data);

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        return view;
    }

    /**
     * Redraws the list with the current items; this does nothing until parseData has created the
     * adapter.
     */
    public void refreshAdapter() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    // parse data
    private void parseData(JSONArray data) {
        // An empty item array hides the list and shows the "message" argument instead.
        if (data.length() > 0) {
            try {

                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds a list
                // of InfoFoodMenu rather than plain maps.
                Type type = new TypeToken<ArrayList<InfoFoodMenu>>() {
                }.getType();
                arrayList = gson.fromJson(data.toString(), type);
                boolean isTakeAway = getArguments().getBoolean("isTakeAway", false);
                // The first parse creates and attaches the adapter; later parses only swap its
                // data and redraw.
                if (adapter == null) {

                    adapter = new FoodMenuItemAdapter(getActivity(), arrayList, this, isTakeAway, position, stall_addon_msg);
                    adapter.canDisplayImage(getArguments().getString("getDisplayMenuImages"));
                    recyclerView.setAdapter(adapter);
                } else {

                    adapter.setData(arrayList);
                    adapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            txt_no_record.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            txt_no_record.setText(getArguments().getString("message"));
        }
    }

    // On Item Clicked
    public void onItemClicked(InfoFoodMenu model) {
        // Taps are ignored while the flag is set; a tap always opens the dialog with clear_cart 0.
        if (!isAddOnDialogVisible)
            openAddonDialog(model, 0);
    }

    // Open Add On dialog
    public void openAddonDialog(InfoFoodMenu model, int clear_cart) {
        AdonDialogFragment fragment = AdonDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        bundle.putString("entertain_notes", entertain_notes);
        bundle.putString("text_below_notes", text_below_notes);
        bundle.putInt("clear_cart", clear_cart);
        bundle.putString("item_not_available_action", item_not_available_action);

        fragment.setAddItemInterface(this);
        fragment.setArguments(bundle);
        fragment.show(getChildFragmentManager(), "popup_bottom_sheet");
        // The flag is set once the dialog has been asked to show, and it is cleared again only in
        // onDismiss.
        isAddOnDialogVisible = true;
    }

    // Open info Popup
    public void goToPopupFragment(String header_text, String description) {
        PopupBottomSheet popupBottomSheet = PopupBottomSheet.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("title", header_text);
        bundle.putString("content", description);
        popupBottomSheet.setArguments(bundle);
        popupBottomSheet.show(getChildFragmentManager(), "popup_bottom_sheet");
    }

    // Open the item's image full size
    public void onMenuItemImageClick(ImageView imageView, String imgURL) {
        Dialog dialog = new Dialog(mActivity);
        ImageView image = new ImageView(mActivity);
        // Glide loads the image in the background into a new ImageView, so the dialog may show
        // before the picture appears.
        Glide.with(this).load(imgURL).into(image);
        dialog.setContentView(image);
        dialog.show();
    }

    // On Item Added in cart
    @Override
    public void onItemAdded(ReqModel reqModel) {
        // The model is kept in a field so that a retry after the confirmation dialog sends the
        // same item again.
        this.reqModel = reqModel;
        addItemInCart("");
    }

    /**
     * isConfirmed is empty on the first attempt and "confirm_yes" once the user accepts the
     * server's confirmation prompt.
     */
    public void addItemInCart(String isConfirmed) {
        // The parent must be FoodMenuFragmentNew, whose saveTimeApiRequest supplies the delivery
        // time, date, cycle and cluster used in the hawker-less request.
        SaveTimeApiRequest saveTimeApiRequest = ((FoodMenuFragmentNew) getParentFragment()).saveTimeApiRequest;
        if (hawker_less == 1) {
            reqModel = reqModel;
            HashMap<String, String> serverRequest = new CmdFactory(mActivity).addToCartHawkerLess(MyApplication.SELECTED_BUILDING_ID, saveTimeApiRequest.deliveryTime + "", saveTimeApiRequest.foodCourtId, saveTimeApiRequest.deliveryCycleId, saveTimeApiRequest.deliveryWhen, isConfirmed, saveTimeApiRequest.dcr_id, "", stall_id, saveTimeApiRequest.deliveryDate, MyApplication.UNIT_NO, MyApplication.FLOOR_NO, MyApplication.BLOCK_NO, MyApplication.ADDITIONAL_REMARKS, MyApplication.PHONE_NO, reqModel.id, reqModel.qty + "", reqModel.adons, reqModel.note, reqModel.item_not_available_action, hawker_less + "", saveTimeApiRequest.cluster_id);
            // Request code 130 is the value onSuccess matches to route the reply to
            // addToCartResponse.
            sendDataOnServer(serverRequest, MyApplication.ADD_TO_CART, 1, 130, true);
        } else {
            reqModel = reqModel;
            HashMap<String, String> serverRequest = new CmdFactory(mActivity).addToCart(reqModel.id, reqModel.qty + "", reqModel.adons, reqModel.note, reqModel.item_not_available_action, isConfirmed);
            sendDataOnServer(serverRequest, MyApplication.ADD_TO_CART, 1, 130, true);
        }


    }

    // Send Data on server
    private void sendDataOnServer(HashMap<String, String> hashMap, String vel, int method, int code, boolean showProgressDialog) {
        webserviceExecutor.sendDataOnServer(TAG, hashMap, vel, method, code, showProgressDialog);
    }

    // On Webservice success
    @Override
    public void onSuccess(int responseCode, String response) {
        // Replies with any other code are ignored.
        if (responseCode == 130) {
            addToCartResponse(response);
        }
    }

    // Success response of add to cart
    private void addToCartResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.getString("message");
            // A missing "message" or "status" field throws here and ends in the catch block below.
            if (jsonObject.getInt("status") == 1) {
                MyApplication.CART_ID = jsonObject.optString("cart_id");
                MyApplication.CART_DATE = jsonObject.optString("cart_delivery_date");
                MyApplication.CART_TIME = jsonObject.optString("cart_delivery_time");
                AppData.save(mContext, "CART_ID", jsonObject.optString("cart_id"));
                // Records which food court, stall and building the current cart belongs to.
                MyApplication.CART_FOOD_COURT_ID = food_court_id;
                MyApplication.CART_STALL_ID = stall_id;
                MyApplication.CART_BUILDING_ID = MyApplication.SELECTED_BUILDING_ID;
                CommonFunctions.sendAddToCartEventToGoogle(mActivity, reqModel.item_name, reqModel.id);


                List<String> stringList = new ArrayList<>();
                // For example, tags [{"title":"A"},{"title":"B"}] give the string "A,B".
                for (int i = 0; i < tags.length(); i++) {
                    stringList.add(tags.getJSONObject(i).getString("title"));
                }
                String commaSepratedTagString = TextUtils.join(",", stringList);

                CommonFunctions.sendAddToCartToCleverTap(reqModel.item_name, reqModel.id, reqModel.item_price, reqModel.qty, commaSepratedTagString);


                // Clears the parent's static flag before the list redraws.
                FoodMenuFragmentNew.show_addon_overlay = false;
                adapter.notifyDataSetChanged();
                // getInt throws if "cart_count" is absent; the cart id and other values saved
                // above stay saved, but the fly animation is skipped.
                cartCount = jsonObject.getInt("cart_count");
                AppData.save(mContext, "CART_COUNT", cartCount);
                new WhyQPicksParser().makeFlyAnimation(FoodMenuFragmentNew.imageView, mActivity, cartCount);
            } else if (jsonObject.optInt("is_confirm_required") == 1) {
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message, getString(R.string.txt_ok), getString(R.string.txt_cancel), false, true, new DialogCallBackYesNo() {
                    @Override
                    public void onYesClicked() {
                        // Resends the stored reqModel with "confirm_yes" in place of the empty
                        // string.
                        addItemInCart("confirm_yes");
                    }

                    @Override
                    public void onNoClicked() {

                    }
                });
            } else
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message, getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                    @Override
                    public void onYesClicked() {

                    }

                    @Override
                    public void onNoClicked() {

                    }
                });


        } catch (Exception e) {
            // Parse failures are only printed, so the user sees no message.
            e.printStackTrace();
        }
    }


    @Override
    public void onDismiss() {
        // Called back by the add-on dialog when it closes, so item taps open it again.
        isAddOnDialogVisible = false;
    }

    /**
     * Deleting an item is not handled by this fragment.
     */
    @Override
    public void onItemDelete(String s) {
    }
}
