/*
 * Shows one food court's stalls: header details, a horizontal row of recommended stalls and a
 * two-column grid of all stalls. onCreateView inflates the layout once and checks the connection.
 * Only when online does it run initalize, which binds the views and posts a delayed stall-list
 * request through the WebserviceExecutor. The reply comes back to onSuccess, and
 * parseStallResponse fills the header, both lists and their adapters. The search field opens a
 * search sheet whose popular or cuisine pick opens a filter sheet; picking a stall there closes
 * both and opens that stall's menu. food_court_id, read from the arguments in initalize, is shared
 * by every request and sheet.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.adapter.FoodStallAdapterNewDesign;
import sg.raldavan.users.adapter.FoodStallRecommendedAdapter;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.StallSearchCallback;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.model.StallListModel;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class FoodStallFragment extends BaseFragment implements WebserviceInterface {


    /**
     * Passed as the first argument of every request sent through webserviceExecutor.
     */
    final String TAG = getClass().getName();
    View view;
    Activity mActivity;
    Context mContext;
    CoordinatorLayout htab_maincontent;
    AppCompatActivity appCompatActivity;
    RecyclerView recyclerView, recyclerViewRecommended;
    GridLayoutManager mLayoutManager;
    FoodStallAdapterNewDesign adapter;
    FoodStallRecommendedAdapter recommendedAdapter;
    WebserviceExecutor webserviceExecutor;
    LinearLayout progress_bar_layout, ll_no_data, content_layout;
    LinearLayout layout_recommended, layout_all_stall;
    ImageView imageViewFavourite;
    /**
     * Backs the all-stalls grid; it is cleared and refilled on each status-1 reply, and
     * onFilterSelected reads it without changing it.
     */
    ArrayList<StallListModel> stallList = new ArrayList<>();
    ArrayList<StallListModel> recommendedList = new ArrayList<>();
    TextView txt_title, txt_address, txt_distance, txt_delivery_fee, txt_new_label, txt_free_label;
    AspectRatioImageView img_cover;
    EditText ed_search;
    /**
     * is_favorite is 0 or 1: it is set from the reply, then flipped locally by the heart icon.
     * display_stall_images also comes from the reply and is handed to both adapters.
     */
    int is_favorite = 0, display_stall_images = 0;
    String food_court_id = "", food_court_name = "";
    /**
     * Each flag stops a second copy of its bottom sheet from opening and is reset by that sheet's
     * onDismiss callback.
     */
    boolean isStallSearchBottomSheetVisible = false;
    boolean isStallSearchFilterBottomSheetVisible = false;

    public FoodStallFragment() {


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host activity is a HomeActivity.
        appCompatActivity = (HomeActivity) context;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // The inflated view is kept in a field, so when the fragment's view is recreated the same
        // layout is returned and setup is not run again.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.fragment_food_stall_new_design, viewGroup, false);
            mActivity = getActivity();
            mContext = getActivity();
            webserviceExecutor = new WebserviceExecutor(mContext, mActivity, FoodStallFragment.this);
            setNoInternetLogic();

        }

        return view;
    }

    private void setNoInternetLogic() {
        FrameLayout no_internet_layout = view.findViewById(R.id.no_internet_layout);
        LinearLayout content_layout = view.findViewById(R.id.internet_content_layout);
        TextView txt_retry = view.findViewById(R.id.txt_retry);
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        checkInternet(no_internet_layout, content_layout);
        // Retry rechecks the connection. Each successful check calls initalize again, which
        // rebinds the listeners and posts another stall request.
        txt_retry.setOnClickListener(v -> checkInternet(no_internet_layout, content_layout));
    }

    private void checkInternet(FrameLayout no_internet_layout, LinearLayout content_layout) {
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            no_internet_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            initalize();
        } else {
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
    }

    private void initalize() {
        // getArguments must be non-null here; a missing key leaves the id empty.
        food_court_id = getArguments().getString("food_court_id", "");

        txt_delivery_fee = view.findViewById(R.id.txt_delivery_fee);
        txt_distance = view.findViewById(R.id.txt_distance);
        imageViewFavourite = view.findViewById(R.id.imageViewFavourite);
        progress_bar_layout = view.findViewById(R.id.progress_bar_layout);
        recyclerView = view.findViewById(R.id.recyclerView);
        htab_maincontent = view.findViewById(R.id.htab_maincontent);
        ll_no_data = view.findViewById(R.id.ll_no_data);
        content_layout = view.findViewById(R.id.content_layout);
        layout_recommended = view.findViewById(R.id.layout_recommended);
        layout_all_stall = view.findViewById(R.id.layout_all_stall);
        recyclerViewRecommended = view.findViewById(R.id.recyclerViewRecommended);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerViewRecommended.setLayoutManager(linearLayoutManager);

        // The heart icon is shown only to logged-in users.
        if (Constant.checkIsLogin(mContext)) {
            imageViewFavourite.setVisibility(View.VISIBLE);
        } else {
            imageViewFavourite.setVisibility(View.GONE);
        }

        sendAnylaticToFacebook(mActivity, "WhyQ Android Food Stall");

        mLayoutManager = new GridLayoutManager(mActivity, 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);

        ed_search = view.findViewById(R.id.ed_search);
        txt_title = view.findViewById(R.id.txt_title);
        txt_address = view.findViewById(R.id.txt_address);
        txt_new_label = view.findViewById(R.id.txt_new_label);
        txt_free_label = view.findViewById(R.id.txt_free_label);

        img_cover = view.findViewById(R.id.img_cover);

        keyboardDetector(view, mActivity);

        // Posted on the RecyclerView after MyApplication.Loading_time rather than sent at once,
        // with false as isOfflineResult.
        recyclerView.postDelayed(() -> foodStallReq(false), MyApplication.Loading_time);

        ed_search.setOnClickListener(view -> {
            // While the sheet is open, further taps do nothing until its onDismiss clears the
            // flag.
            if (!isStallSearchBottomSheetVisible) {
                StallSearchBottomSheet fragment = StallSearchBottomSheet.newInstance();
                fragment.setStallSearchCallBack(new StallSearchCallback() {
                    @Override
                    public void onStallOrItemClicked(String stall_id, String item_id) {
                    }

                    @Override
                    public void onPopularOrCuisineClicked(Bundle bundle) {
                        openSearchFilterBottomSheet(bundle, fragment);
                    }

                    @Override
                    public void onDismiss() {
                        isStallSearchBottomSheetVisible = false;
                    }
                });

                // The sheet receives the current food court id in its arguments.
                Bundle bundle = new Bundle();
                bundle.putString("food_court_id", food_court_id);
                fragment.setArguments(bundle);
                fragment.show(getChildFragmentManager(), "stall_search_fragment");
                isStallSearchBottomSheetVisible = true;
            }
        });

        imageViewFavourite.setOnClickListener(view -> {
            // The local state and icon change before the server answers; the toast appears only
            // when marking as favourite.
            if (is_favorite == 1) {
                is_favorite = 0;
                imageViewFavourite.setImageResource(R.drawable.stall_unlike);

            } else {
                is_favorite = 1;
                imageViewFavourite.setImageResource(R.drawable.stall_like);
                Toast.makeText(mContext, R.string.got_it_we_will_recommend_more_items_like_this_to_you, Toast.LENGTH_SHORT).show();
            }

            // onSuccess handles only code 147, so the reply to this request is not read.
            foodCourtLikeunlike();
        });

    }

    public void openSearchFilterBottomSheet(Bundle bundle, StallSearchBottomSheet stallSearchBottomSheet) {
        // This opens only while the filter sheet's own flag is false.
        if (!isStallSearchFilterBottomSheetVisible) {
            StallSearchFilterBottomSheet fragment = StallSearchFilterBottomSheet.newInstance();
            // Adds the food court id to the caller's bundle, which then becomes this sheet's
            // arguments.
            bundle.putString("food_court_id", food_court_id);
            fragment.setArguments(bundle);
            fragment.setStallSearchCallBack(new StallSearchCallback() {
                @Override
                public void onStallOrItemClicked(String stall_id, String item_id) {
                    // Both sheets are dismissed before navigating, so neither stays over the menu
                    // screen.
                    fragment.dismiss();
                    stallSearchBottomSheet.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("stall_id", stall_id);
                    bundle.putString("item_id", item_id);
                    displayFragment("FOOD_MENU_FRAGMENT", bundle);
                }

                @Override
                public void onPopularOrCuisineClicked(Bundle bundle) {

                }

                @Override
                public void onDismiss() {
                    isStallSearchFilterBottomSheetVisible = false;
                }
            });
            fragment.show(getChildFragmentManager(), "stall_search_filter_fragment");
            isStallSearchFilterBottomSheetVisible = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setBackIconOnDrwer(true);
    }

    public void foodStallReq(boolean isOfflineResult) {
        // The lhd argument defaults to 0 and is sent as text, so 0 becomes "0".
        int laundryHub = getArguments().getInt("lhd", 0);
        CmdFactory cmdFactory = new CmdFactory(mActivity);
        HashMap<String, String> request = cmdFactory.createFoodStallList(String.valueOf(laundryHub), food_court_id);
        // Request code 147 is the one onSuccess routes to parseStallResponse; method 1 is passed
        // to the executor unchanged.
        sendDataOnServer(request, MyApplication.STALL_LIST, 1, 147, isOfflineResult);
    }

    public void foodCourtLikeunlike() {
        CmdFactory cmdFactory = new CmdFactory(mActivity);
        HashMap<String, String> request = cmdFactory.createLikeUnlikeRequest(food_court_id, "foodcourt");
        sendDataOnServer(request, MyApplication.LIKE_UNLIKE, 1, 220, false);
    }


    private void sendDataOnServer(HashMap<String, String> sendReqList, String Url, int Method, int reqCode, boolean isOfflineData) {
        webserviceExecutor.sendDataOnServer(TAG, sendReqList, Url, Method, reqCode, isOfflineData);
    }


    @Override
    public void onSuccess(int reqCode, String response) {
        // Only 147 is handled; any other code, including 220, falls through without effect.
        switch (reqCode) {
            case 147:
                parseStallResponse(response);
                break;
        }
    }

    /**
     * Any JSON or number error jumps to the catch, leaving the views updated only up to the
     * failing step. For example, a missing fc_detail object throws before any adapter is set.
     */
    private void parseStallResponse(String response) {
        try {

            JSONObject jsonRespObj = new JSONObject(response);
            int status = jsonRespObj.getInt("status");

            if (status == 1) {
                progress_bar_layout.setVisibility(View.GONE);
                htab_maincontent.setVisibility(View.VISIBLE);
                // Both lists are cleared even when data is absent, so in that case the grid below
                // is rebuilt empty.
                stallList.clear();
                recommendedList.clear();

                if (jsonRespObj.has("data")) {
                    Gson gson = new Gson();
                    JSONObject jsonObject = jsonRespObj.getJSONObject("fc_detail");
                    // optString returns an empty string for absent keys, and the isEmpty checks
                    // below treat that as hide.
                    String distance = jsonObject.optString("distance");
                    String deliveryFee = jsonObject.optString("delivery_fee");

                    if (!distance.isEmpty()) {
                        txt_distance.setVisibility(View.VISIBLE);
                        txt_distance.setText(distance + " KM");
                    } else {
                        txt_distance.setVisibility(View.GONE);
                    }
                    // Example: "0.00" parses to 0 and hides the fee, while "1.50" shows the
                    // currency symbol followed by 1.50. A non-numeric fee throws and ends parsing.
                    if (!deliveryFee.isEmpty() && Float.parseFloat(deliveryFee) > 0) {
                        txt_delivery_fee.setVisibility(View.VISIBLE);
                        txt_delivery_fee.setText(mContext.getString(R.string.currency_symbol) + deliveryFee);
                    } else {
                        txt_delivery_fee.setVisibility(View.GONE);
                    }

                    display_stall_images = jsonObject.optInt("display_stall_images");
                    // name and address use getString, so an absent key throws and stops parsing
                    // here.
                    food_court_name = jsonObject.getString("name");
                    txt_title.setText(jsonObject.getString("name"));
                    txt_address.setText(jsonObject.getString("address"));

                    CommonFunctions.sendHawkerCentreViewToCleverTap(food_court_name, food_court_id);

                    CommonFunctions.sendStallEventToGoogle(mActivity, food_court_id);

                    is_favorite = jsonObject.optInt("is_favorite");
                    if (is_favorite == 0) {
                        imageViewFavourite.setImageResource(R.drawable.stall_unlike);
                    } else {
                        imageViewFavourite.setImageResource(R.drawable.stall_like);
                    }

                    // The label keys are required too; an empty string hides the label.
                    if (jsonObject.getString("free_label_text").isEmpty()) {
                        txt_free_label.setVisibility(View.GONE);
                    } else {
                        txt_free_label.setText(jsonObject.getString("free_label_text"));
                        txt_free_label.setVisibility(View.VISIBLE);
                    }

                    if (jsonObject.getString("new_label_text").isEmpty()) {
                        txt_new_label.setVisibility(View.GONE);
                    } else {
                        txt_new_label.setText(jsonObject.getString("new_label_text"));
                        txt_new_label.setVisibility(View.VISIBLE);
                    }

                    Glide.with(mContext).load(jsonObject.getString("foodcourt_img"))
                            .placeholder(R.drawable.menu_item_place_holder)
                            .error(R.drawable.menu_item_place_holder)
                            .into(img_cover);

                    JSONArray jsonArray = jsonRespObj.getJSONArray("data");
                    // recommended is optional; optJSONArray gives null when it is absent.
                    JSONArray recommendedArray = jsonRespObj.optJSONArray("recommended");

                    Type listType = new TypeToken<ArrayList<StallListModel>>() {
                    }.getType();

                    ArrayList<StallListModel> updateList = gson.fromJson(jsonArray.toString(), listType);
                    stallList.addAll(updateList);

                    // The row is shown only for a non-empty array, and its adapter is created anew
                    // on each reply.
                    if (recommendedArray != null && recommendedArray.length() > 0) {
                        layout_recommended.setVisibility(View.VISIBLE);
                        ArrayList<StallListModel> recommendedListList = gson.fromJson(recommendedArray.toString(), listType);
                        recommendedList.addAll(recommendedListList);
                        recommendedAdapter = new FoodStallRecommendedAdapter(mActivity, recommendedList, false, this, food_court_name);
                        recommendedAdapter.canDisplayImage(display_stall_images);
                        recyclerViewRecommended.setAdapter(recommendedAdapter);
                        recommendedAdapter.notifyDataSetChanged();
                    } else {
                        layout_recommended.setVisibility(View.GONE);
                    }
                } else {
                    String message = jsonRespObj.optString("message");
                    Constant.showSnackBar(mActivity, message);
                }

                // This runs for every status-1 reply, so the grid adapter is replaced even when
                // data was absent.
                adapter = new FoodStallAdapterNewDesign(mActivity, stallList, false, this, food_court_name);
                adapter.canDisplayImage(display_stall_images);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                String msg = jsonRespObj.optString("message");
                progress_bar_layout.setVisibility(View.GONE);
                // Any status other than 1 hides both the spinner and the main content.
                htab_maincontent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only the stalls serving the chosen cuisine; empty ids show all of them. The stall list
     * carries no categories, so the category id cannot narrow it.
     */
    public void onFilterSelected(String cuisineId, String categoryId) {
        // Example: with cuisineId "5", a stall whose cuisine ids are "3" and "5" matches on the
        // second pass, and the loop stops once match is true. A stall with null cuisines matches
        // only an empty id.
        ArrayList<StallListModel> filtered = new ArrayList<>();
        for (StallListModel model : stallList) {
            boolean match = cuisineId.isEmpty();
            for (int i = 0; !match && model.cuisines != null && i < model.cuisines.length; i++)
                match = cuisineId.equals(model.cuisines[i].id);
            if (match)
                filtered.add(model);
        }
        // A new adapter over the filtered copy leaves stallList intact, so a later call with an
        // empty id restores every stall.
        adapter = new FoodStallAdapterNewDesign(mActivity, filtered, false, this, food_court_name);
        adapter.canDisplayImage(display_stall_images);
        recyclerView.setAdapter(adapter);
    }

    public void onItemClicked(StallListModel model) {
        // can_order is compared as the string "1". Any other value, such as "0", shows label_txt
        // in a dialog whose buttons take no further action.
        if (model.can_order.equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putString("stall_id", model.id);
            displayFragment("FOOD_MENU_FRAGMENT", bundle);
        } else {
            CommonFunctions.showAlertDialogWithButton(mContext, mActivity, getString(R.string.app_name), model.label_txt, getString(R.string.txt_ok), getString(R.string.txt_cancel), false, false, new DialogCallBackYesNo() {
                @Override
                public void onYesClicked() {

                }

                @Override
                public void onNoClicked() {

                }
            });
        }
    }

    /**
     * Each toggle re-runs checkNoResult, so the empty-state view follows both sections.
     */
    public void showHideRecommendView(boolean isVisible) {
        if (isVisible)
            layout_recommended.setVisibility(View.VISIBLE);
        else
            layout_recommended.setVisibility(View.GONE);

        checkNoResult();
    }

    public void showHideAllView(boolean isVisible) {
        if (isVisible)
            layout_all_stall.setVisibility(View.VISIBLE);
        else
            layout_all_stall.setVisibility(View.GONE);

        checkNoResult();
    }

    public void checkNoResult() {
        // Example: with both sections GONE, ll_no_data is shown and content_layout hidden; if
        // either section is visible, the reverse applies.
        if (layout_all_stall.getVisibility() == View.GONE && layout_recommended.getVisibility() == View.GONE) {
            ll_no_data.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
        }
    }


}
