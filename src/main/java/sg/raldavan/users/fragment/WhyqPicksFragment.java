/*
 * Loads a picked menu for the selected building, using the delivery details passed in the
 * arguments. It shows the menu's banner and item list and lets the user add items to the cart. The
 * list request is sent after a delay, and onSuccess sends each reply by code: 185 to the list
 * parser, 130 to the first add-to-cart reply and 152 to the confirmed one. Tapping an item opens
 * an add-on bottom sheet, which calls onItemAdded. That stores the item in reqModel and sends the
 * add. If the server asks for confirmation, the same reqModel is sent again. A successful add
 * updates the cart fields held in MyApplication and in AppData, then runs the fly animation.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.adapter.WhyQPickAdapter;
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
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class WhyqPicksFragment extends BaseFragment implements WebserviceInterface, AddItemInterface {
    final String TAG = getClass().getName();
    final int ADONS_FRAGMENT = 10001;
    /**
     * Static, and read as the starting view of the fly animation after each successful add.
     */
    public static ImageView imageView;
    View view;
    Activity mActivity;
    Context mContext;
    WebserviceExecutor webserviceExecutor;
    LinearLayout progress_bar_layout, ll_no_data, content_layout;
    RecyclerView recyclerView;
    TextView txt_no_record, txt_tagline;
    /**
     * The last item sent from the bottom sheet. addToCart and both reply handlers read it, so a
     * confirmed resend uses the same item.
     */
    ReqModel reqModel;
    String buildingLabel, buildingId;
    JSONArray item_not_available_action;
    AspectRatioImageView img_cover;
    CoordinatorLayout htab_maincontent;
    AppBarLayout htab_appbar;
    AppCompatActivity appCompatActivity;
    /**
     * Filled from the arguments in the delayed request. addToCart reads the delivery date and time
     * from it.
     */
    SaveTimeApiRequest saveTimeApiRequest;
    private int cartCount = 0;
    private ArrayList<InfoFoodMenu> arrayList;
    //this is for add to cart
    String food_court_id = "",temp_food_court_id = "", stall_id = "", temp_stall_id = "",text_below_notes="";
    boolean[]status;
    /**
     * Stops a second add-on sheet from opening over the first. onDismiss resets it.
     */
    boolean isAddOnDialogVisible =false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be a HomeActivity, or this cast throws.
        appCompatActivity = ((HomeActivity) context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached, so the list request runs only when the view is first created.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_whyq_picks, container, false);
            mActivity = getActivity();
            mContext = getActivity();
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);

            img_cover = view.findViewById(R.id.img_cover);
            htab_maincontent = view.findViewById(R.id.htab_maincontent);
            ll_no_data = view.findViewById(R.id.ll_no_data);
            txt_tagline = view.findViewById(R.id.txt_tagline);
            progress_bar_layout = view.findViewById(R.id.progress_bar_layout);
            recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            txt_no_record = view.findViewById(R.id.txt_no_record);
            content_layout = view.findViewById(R.id.content_layout);
            htab_appbar = view.findViewById(R.id.htab_appbar);
            buildingId = MyApplication.SELECTED_BUILDING_ID;
            buildingLabel = MyApplication.SELECTED_BUILDING_LABEL;
            sendAnylaticToFacebook(mActivity, "WhyQ Picks");

            //Object for haide keyboard
            keyboardDetector(view, mActivity);

            // Stays visible until a list reply is parsed. Without arguments no request is sent, so
            // it stays visible.
            progress_bar_layout.setVisibility(View.VISIBLE);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(getArguments()!=null) {
                        saveTimeApiRequest = (SaveTimeApiRequest) getArguments().getSerializable("model");
                        String cluster_ids = saveTimeApiRequest.cluster_ids;
                        String food_court_ids = saveTimeApiRequest.food_court_ids;
                        // The boolean is sent as an int, so true becomes "1" in the request.
                        int isCbdPicks = saveTimeApiRequest.isCbdPicks?1:0;
                        createRequest(cluster_ids,food_court_ids,isCbdPicks);
                    }
                }
            }, MyApplication.Loading_time);
        }


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setBackIconOnDrwer(true);
    }

    /*====================================== WHYQ_PICKS ===============================================*/

    private void createRequest(String clusterIds, String foodCourtIds, int isCbdPicks) {
        // isCbdPicks and deliveryTime are turned into strings by concatenating them with "".
        HashMap<String, String> headers = new CmdFactory(mActivity).createWhyqPicksCmd(MyApplication.SELECTED_BUILDING_ID, clusterIds, foodCourtIds, "" + isCbdPicks, saveTimeApiRequest.deliveryDate,""+saveTimeApiRequest.deliveryTime);
        sendDataOnServer(headers, MyApplication.WHYQ_PICKS, 1, 185, false);
    }

    /*======================================= SEND_DATA_ON_SERVER =======================================================*/
    private void sendDataOnServer(HashMap<String, String> headers, String url, int method_type, int type, boolean showProgress) {
        webserviceExecutor.sendDataOnServer(TAG, headers, url, method_type, type, showProgress);
    }

    @Override
    public void onSuccess(int type, String response) {
        // Any other code is ignored.
        switch (type) {
            case 185:
                parseWhyqPicksRespose(response);
                break;
            case 130:
                addToCartResponse(response);
                break;
            case 152:
                addToCartConfirmResponse(response);
                break;
        }
    }

    /*======================================================== #PARSER =============================================================*/
    private void parseWhyqPicksRespose(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.getInt("status");
            // The progress layout is hidden and the content shown whatever the status, before the
            // status is checked.
            progress_bar_layout.setVisibility(View.GONE);
            htab_maincontent.setVisibility(View.VISIBLE);
            if (status == 1) {
                ll_no_data.setVisibility(View.GONE);
                // A fresh list is made for each reply, so a reload replaces the items instead of
                // adding to them.
                arrayList = new ArrayList<>();
                // optJSONArray leaves this null when the key is missing. onItemClicked then sends
                // an empty array instead.
                item_not_available_action = jsonObject.optJSONArray("item_not_available_action");
                text_below_notes = jsonObject.optString("text_below_notes");
                // The banner is optional. Without it, both the cover image and the tagline are
                // hidden.
                JSONObject jsonObject_banner_detail = jsonObject.optJSONObject("banner_detail");
                if (jsonObject_banner_detail != null) {
                    // The inner try means a banner missing "image" or "title" does not stop the
                    // item list from loading. Visibility then stays as it was.
                    try {
                        String image = jsonObject_banner_detail.getString("image");
                        String title = jsonObject_banner_detail.getString("title");
                        // An empty image URL hides the cover. Otherwise Glide loads the image and
                        // shows the stall placeholder while loading and on error.
                        if (image.isEmpty()) {
                            img_cover.setVisibility(View.GONE);
                        } else {
                            img_cover.setVisibility(View.VISIBLE);
                            Glide.with(mContext)
                                    .load(image)
                                    .placeholder(R.drawable.placeholder_stall)
                                    .error(R.drawable.placeholder_stall)
                                    .into(img_cover);
                        }
                        if (title.isEmpty()) {
                            txt_tagline.setVisibility(View.GONE);
                        } else {
                            txt_tagline.setVisibility(View.VISIBLE);
                            txt_tagline.setText(title);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    txt_tagline.setVisibility(View.GONE);
                    img_cover.setVisibility(View.GONE);
                }
                // Without "whyq_picks", the RecyclerView keeps whatever adapter it had before.
                if (jsonObject.has("whyq_picks")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("whyq_picks");
                    // The parser fills arrayList, and this fragment is passed to the adapter as
                    // well.
                    arrayList = new WhyQPicksParser().parseWhyqPicksResponse(jsonArray, arrayList);
                    WhyQPickAdapter adapter = new WhyQPickAdapter(getActivity(), arrayList, this);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            } else {
                setNoData(jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //this is for no data
    public void setNoData(String message) {
        // Hides the app bar and content together, so only the no-data message is left on screen.
        htab_appbar.setVisibility(View.GONE);
        content_layout.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.VISIBLE);
        txt_no_record.setText(message);
    }

    @Override
    public void onItemDelete(String ids) {

    }


    //this is from bottom sheet item added to cart
    @Override
    public void onItemAdded(ReqModel reqModel) {
        // The ids are held as temp_ until the server accepts the add, so a rejected add leaves the
        // current cart's food court and stall unchanged.
        this.reqModel = reqModel;
        temp_food_court_id = reqModel.food_court_id;
        temp_stall_id = reqModel.stall_id;
        // "0" means the add is not yet confirmed. Code 130 sends the reply to addToCartResponse.
        addToCart("0", 130);
    }

    @Override
    public void onDismiss() {
        isAddOnDialogVisible = false;
    }

    public void addToCart(String is_confirm, int code) {
          // The building and the unit, floor and block come from MyApplication, and the delivery
          // slot from saveTimeApiRequest. Every item field comes from reqModel. A progress dialog
          // is shown while the request runs.
          HashMap<String, String> headers = new CmdFactory(mActivity).createWhyqPickAddToCart(MyApplication.SELECTED_BUILDING_ID, ""+saveTimeApiRequest.deliveryTime, reqModel.food_court_id, reqModel.cluster_cycle_id, is_confirm, reqModel.cluster_id, "", reqModel.stall_id, saveTimeApiRequest.deliveryDate, MyApplication.UNIT_NO, MyApplication.FLOOR_NO, MyApplication.BLOCK_NO, "", "", reqModel.id, String.valueOf(reqModel.qty), reqModel.adons, reqModel.note,reqModel.item_not_available_action);
        sendDataOnServer(headers, MyApplication.ADD_TO_CART_WHYQ_PICKS, 1, code, true);
    }

    public void onItemClicked(InfoFoodMenu model) {
        // Ignores taps while a sheet is already open, so one tap cannot stack two sheets.
        if(!isAddOnDialogVisible) {
            AdonDialogFragment fragment = AdonDialogFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", model);
            bundle.putString("entertain_notes",model.entertain_notes);
            bundle.putString("text_below_notes",text_below_notes);
            // The array is passed as a JSON string, and "[]" is sent when the list reply had none.
            bundle.putString("item_not_available_action",item_not_available_action != null ? item_not_available_action.toString() : new JSONArray().toString());
            fragment.setAddItemInterface(this);
            fragment.setArguments(bundle);
            // Shown with the child fragment manager, so the sheet belongs to this fragment.
            fragment.show(getChildFragmentManager(), "popup_bottom_sheet");
            isAddOnDialogVisible =true;
        }
    }

    public void goToPopupFragment(String title, String content) {
        // Shows a given title and content in a bottom sheet. It uses the same tag as the add-on
        // sheet.
        PopupBottomSheet popupBottomSheet = PopupBottomSheet.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        popupBottomSheet.setArguments(bundle);
        popupBottomSheet.show(getChildFragmentManager(), "popup_bottom_sheet");

    }


    private void addToCartResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.getString("message");
            int status = jsonObject.getInt("status");
            // optInt gives 0 when the key is missing, so only an explicit 1 opens the confirm
            // dialog.
            int isConfirmRequired = jsonObject.optInt("is_confirm_required");
            if (status == 1) {
                CommonFunctions.sendAddToCartEventToGoogle(mActivity, reqModel.item_name, reqModel.id);
                // On success, the pending ids become the cart's food court and stall.
                food_court_id = temp_food_court_id;
                stall_id = temp_stall_id;
                temp_stall_id = "";
                temp_food_court_id = "";
                // cart_count is required. If it is missing, getInt throws and the catch skips the
                // cart updates and the animation.
                cartCount = jsonObject.getInt("cart_count");
                AppData.save(getActivity(), "CART_COUNT", cartCount);
                // Cart id, date and time are set only when no cart is recorded yet. The cart's
                // food court and building below are overwritten on every success.
                if (MyApplication.CART_ID.isEmpty()) {
                    MyApplication.CART_ID = jsonObject.optString("cart_id");
                    MyApplication.CART_DATE = jsonObject.optString("cart_delivery_date");
                    MyApplication.CART_TIME = jsonObject.optString("cart_delivery_time");
                }
                MyApplication.CART_FOOD_COURT_ID = food_court_id;
                MyApplication.CART_BUILDING_ID = MyApplication.SELECTED_BUILDING_ID;


                String cartId = jsonObject.optString("cart_id");
                // The cart id is saved to AppData on every success, even when MyApplication
                // already has one.
                AppData.save(mActivity, "CART_ID", cartId);

                    try {
                        // The tags are a JSON array of objects with "title". For example,
                        // [{"title":"A"},{"title":"B"}] becomes "A,B". The inner try keeps a tag
                        // error from stopping the animation.
                        JSONArray array = new JSONArray(reqModel.tags);
                        List<String> list = new ArrayList<>();
                        for (int x = 0; x < array.length(); x++) {
                            list.add(array.getJSONObject(x).getString("title"));
                        }
                        String tags = TextUtils.join(",", list);

                        CommonFunctions.sendAddToCartToCleverTap(reqModel.item_name, reqModel.id, reqModel.item_price, reqModel.qty,tags );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                WhyQPicksParser parser = new WhyQPicksParser();
                parser.makeFlyAnimation(imageView, mActivity, cartCount);
            } else if (isConfirmRequired == 1) {
                // Yes sends the same reqModel again with "confirm_yes" and code 152. No does
                // nothing and leaves the temp_ ids as they are.
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message, getString(R.string.txt_yes), getString(R.string.txt_no), false, true, new DialogCallBackYesNo() {
                    @Override
                    public void onYesClicked() {
                        addToCart("confirm_yes", 152);
                    }
                    @Override
                    public void onNoClicked() {
                    }
                });
            } else {
                // Any other failure shows the message in a dialog whose buttons do nothing.
                CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), message, getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                    @Override
                    public void onNoClicked() {
                    }
                    @Override
                    public void onYesClicked() {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addToCartConfirmResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.getString("message");
            int status = jsonObject.getInt("status");
            jsonObject.optInt("is_confirm_required");
            if (status == 1) {
                CommonFunctions.sendAddToCartEventToGoogle(mActivity, reqModel.item_name, reqModel.id);
                // The stored count and the home counter are set to 0 here. The stored count is
                // replaced by cart_count further down.
                AppData.save(mActivity, "CART_COUNT", 0);
                ((HomeActivity) mActivity).updateCartCounter(0);
                // The same id promotion as in addToCartResponse, so both success paths leave the
                // cart fields in the same state.
                food_court_id = temp_food_court_id;
                stall_id = temp_stall_id;
                temp_stall_id = "";
                temp_food_court_id = "";
                if (MyApplication.CART_ID.isEmpty()) {
                    MyApplication.CART_ID = jsonObject.optString("cart_id");
                    MyApplication.CART_DATE = jsonObject.optString("cart_delivery_date");
                    MyApplication.CART_TIME = jsonObject.optString("cart_delivery_time");
                }
                MyApplication.CART_FOOD_COURT_ID = food_court_id;
                MyApplication.CART_BUILDING_ID = MyApplication.SELECTED_BUILDING_ID;
                String cartId = jsonObject.optString("cart_id");
                AppData.save(mActivity, "CART_ID", cartId);

                    try {
                        JSONArray array = new JSONArray(reqModel.tags);
                        List<String> list = new ArrayList<>();
                        for (int x = 0; x < array.length(); x++) {
                            list.add(array.getJSONObject(x).getString("title"));
                        }
                        String tags = TextUtils.join(",", list);

                        CommonFunctions.sendAddToCartToCleverTap(reqModel.item_name, reqModel.id, reqModel.item_price, reqModel.qty,tags );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                // cart_count is required here too. If it is missing, the saved count stays at the
                // 0 written above and no animation runs.
                int cart_count = jsonObject.getInt("cart_count");
                cartCount = cart_count;
                AppData.save(getActivity(), "CART_COUNT", cart_count);
                WhyQPicksParser parser = new WhyQPicksParser();
                parser.makeFlyAnimation(imageView, mActivity, cartCount);
            } else {
                // A failed confirmed add shows only a snack bar, and does not ask for confirmation
                // again.
                Constant.showSnackBar(getActivity(), message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
