/*
 * Home screen that, once a building is chosen, asks the server for the home page with request code
 * 106 and fills two banner sliders and a horizontal row of popular stalls from the reply. Card
 * taps and the marketplace area either move to another screen through displayFragment or, when
 * MyApplication.SELECTED_BUILDING_ID is empty, first open a location bottom sheet. The search type
 * passed to that sheet decides what happens after a building is picked. Stall taps from the
 * banners go through getFoodCourtTiming, which opens the menu directly for an open stall and
 * otherwise lets a TimeSlotController pick a time first. The shared flag
 * isSearchLocationBottomSheetVisible keeps a second sheet from being shown while one is already
 * up.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.WebViewActivity;
import sg.raldavan.users.adapter.FoodCourtSliderAdapter;
import sg.raldavan.users.adapter.PopularStallAdapter;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.SaveTimeCallback;
import sg.raldavan.users.controller.TimeSlotController;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.model.FoodCourtSlideModel;
import sg.raldavan.users.model.PopularStallModel;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class HomeFragmentNew extends BaseFragment implements View.OnClickListener,WebserviceInterface {
    /**
     * Passed as the tag of every request this fragment sends through webserviceExecutor.
     */
    final String TAG = getClass().getName();
    Context mContext;
    Activity mActivity;
    View view;
    /**
     * Each slider has its own list: homeBannerSlider shows slideList and homeBannerSlider1 shows
     * slideList1.
     */
    SliderView homeBannerSlider, homeBannerSlider1;
    ConstraintLayout constraintMarketplace, constraintLayoutBannerLayout, constraintLayoutBannerLayout1;
    LinearLayout popular_layout, progress_bar_layout;
    CardView cardViewShioakDelivery, cardViewMarketplace, cardViewBulkOrder, cardViewBakkwa;
    /**
     * Cleared and refilled on each successful reply before the slider adapter is rebuilt, so the
     * banner never shows stale slides mixed with new ones.
     */
    ArrayList<FoodCourtSlideModel> slideList = new ArrayList<>();
    ArrayList<FoodCourtSlideModel> slideList1 = new ArrayList<>();
    TextView txt_build_name;
    RecyclerView popular_view;
    /**
     * Search types handed to openSearchBottomSheet; each selects the action its callback runs once
     * a building has been picked.
     */
    final int SEARCH_BUILDING_SHIOK=5001,SEARCH_BUILDING_MARKETPLACE=5002,SEARCH_BUILDING_BAKKWA=5003,SEARCH_BUILDING_HOME=5004;
    /**
     * Set to true when a sheet is shown and back to false in the sheet's onDismiss callback; while
     * true, openSearchBottomSheet shows nothing.
     */
    boolean isSearchLocationBottomSheetVisible=false;

    NestedScrollView content_layout;
    WebserviceExecutor webserviceExecutor;
    public HomeFragmentNew() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a later onCreateView reuses the same layout and
        // executor instead of inflating and creating new ones.
        if (view == null) {
            view = inflater.inflate(R.layout.home_fragment, container, false);

            mContext = getActivity();
            mActivity = getActivity();
            webserviceExecutor = new WebserviceExecutor(mContext, (FragmentActivity) mActivity, this);
            // The building label lives in the host activity's layout, not in this fragment's view,
            // so it is found through mActivity.
            txt_build_name = mActivity.findViewById(R.id.txt_build_name);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        cardViewShioakDelivery = view.findViewById(R.id.cardViewShioakDelivery);
        constraintMarketplace = view.findViewById(R.id.constraintMarketplace);
        cardViewMarketplace = view.findViewById(R.id.cardViewMarketplace);
        cardViewBulkOrder = view.findViewById(R.id.cardViewBulkOrder);
        cardViewBakkwa = view.findViewById(R.id.cardViewBakkwa);
        homeBannerSlider = view.findViewById(R.id.homeBannerSlider);
        homeBannerSlider1 = view.findViewById(R.id.homeBannerSlider1);
        constraintLayoutBannerLayout = view.findViewById(R.id.constraintLayoutBannerLayout);
        constraintLayoutBannerLayout1 = view.findViewById(R.id.constraintLayoutBannerLayout1);
        popular_layout = view.findViewById(R.id.popular_layout);
        popular_view = view.findViewById(R.id.popular_view);
        progress_bar_layout = view.findViewById(R.id.progress_bar_layout);
        content_layout = view.findViewById(R.id.content_layout);
        // Popular stalls scroll sideways in a single row.
        popular_view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        cardViewShioakDelivery.setOnClickListener(this);
        cardViewBulkOrder.setOnClickListener(this);
        cardViewBakkwa.setOnClickListener(this);
        sendAnylaticToFacebook(mActivity, "WhyQ Android Service Screen");
        // Both flags come from AppData; a value of 1 turns the matching card on.
        int isMarket = AppData.getInt(mContext, "IS_MARKETPLACE");
        int isBakkwa = AppData.getInt(mContext, "IS_BAKKWA");
        if (isBakkwa == 1) {
            cardViewBakkwa.setVisibility(View.VISIBLE);
        } else {
            cardViewBakkwa.setVisibility(View.GONE);
        }
        if (isMarket == 1) {
            cardViewMarketplace.setVisibility(View.GONE);
        } else {
            cardViewMarketplace.setVisibility(View.GONE);
        }
        // With no building selected the home request is not sent here; the sheet opens with
        // SEARCH_BUILDING_HOME and its callback sends foodCourtReq once a building is picked.
        if(MyApplication.SELECTED_BUILDING_ID.isEmpty()){
            openSearchBottomSheet(SEARCH_BUILDING_HOME);
        }else{
            setBuildingName();
            foodCourtReq();

        }

        constraintMarketplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyApplication.SELECTED_BUILDING_ID.isEmpty()){
                    openSearchBottomSheet(SEARCH_BUILDING_MARKETPLACE);
                }else{
                    displayFragment("STORE_FRAGMENT", null);
                }
            }
        });
    }

    /**
     * Builds the parameters from CmdFactory and sends them with post flag 1, request code 106 and
     * no progress dialog; the reply comes back through onSuccess.
     */
    public void foodCourtReq() {
        CmdFactory cmdFactory = new CmdFactory(mActivity);
        HashMap<String, String> notificationNoPara = cmdFactory.createHomePageCmd();
        String url = MyApplication.HOME_PAGE_REQUEST;
        sendDataOnServer(notificationNoPara, url, 1, 106, false);
    }

    private void sendDataOnServer(HashMap<String, String> dataParams, String url, int post, int requestCode, boolean isProgress) {
        webserviceExecutor.sendDataOnServer(TAG, dataParams, url, post, requestCode, isProgress);
    }

    /**
     * Only request code 106 is handled; replies with any other code are ignored.
     */
    @Override
    public void onSuccess(int requestCode, String outputString) {
        if (requestCode == 106) {
            manageResponse(outputString);
        }
    }

    private void manageResponse(String respose) {
        try {
            JSONObject main = new JSONObject(respose);
            JSONObject data;
            JSONArray slideData,slideData1;
            // status arrives as a string. A non-numeric value throws before the next two lines
            // run, so the catch block swaps the loader for content instead.
            int code = Integer.parseInt(main.getString("status"));
            // Runs as soon as status parses, even when it is not 1; in that case the banners and
            // popular row keep whatever visibility they had.
            content_layout.setVisibility(View.VISIBLE);
            progress_bar_layout.setVisibility(View.GONE);
            if (code == 1) {
                data = main.getJSONObject("data");
                // The "slides" object must be present, or getJSONObject throws and the catch block
                // runs; each array inside it is optional, and a missing or empty one hides its
                // banner.
                slideData =  main.getJSONObject("slides").optJSONArray("slides_one");
                slideData1 =  main.getJSONObject("slides").optJSONArray("slides_two");

                if (slideData != null && slideData.length() > 0) {
                    constraintLayoutBannerLayout.setVisibility(View.VISIBLE);
                    slideList.clear();
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<FoodCourtSlideModel>>() {
                    }.getType();
                    ArrayList<FoodCourtSlideModel> arrayList = gson.fromJson(slideData.toString(), type);
                    slideList.addAll(arrayList);
                    setBanner();
                } else {
                    constraintLayoutBannerLayout.setVisibility(View.GONE);
                }

                if (slideData1 != null && slideData1.length() > 0) {
                    constraintLayoutBannerLayout1.setVisibility(View.VISIBLE);
                    slideList1.clear();
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<FoodCourtSlideModel>>() {
                    }.getType();
                    ArrayList<FoodCourtSlideModel> arrayList = gson.fromJson(slideData1.toString(), type);
                    slideList1.addAll(arrayList);
                    setBanner1();
                } else {
                    constraintLayoutBannerLayout1.setVisibility(View.GONE);
                }


                // A missing "popular" key or an empty array hides the row; otherwise a new adapter
                // is built on every reply and receives this fragment as its handler.
                if (data.has("popular")) {
                    JSONArray popularArray = data.getJSONArray("popular");
                    if (popularArray.length() > 0) {
                        ArrayList<PopularStallModel> popularList = new ArrayList<>();
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<PopularStallModel>>() {
                        }.getType();
                        ArrayList<PopularStallModel> arrayList = gson.fromJson(popularArray.toString(), type);
                        popularList.addAll(arrayList);
                        PopularStallAdapter popularCategoryAdapter = new PopularStallAdapter(getContext(), popularList, this);
                        popular_view.setAdapter(popularCategoryAdapter);
                        popularCategoryAdapter.notifyDataSetChanged();
                        popular_layout.setVisibility(View.VISIBLE);
                    } else {
                        popular_layout.setVisibility(View.GONE);
                    }
                }
                else
                    {
                        popular_layout.setVisibility(View.GONE);
                    }
            }
        } catch (Exception e) {
            // Failures are logged and the loader is swapped for content; other views keep their
            // visibility.
            e.printStackTrace();
            content_layout.setVisibility(View.VISIBLE);
            progress_bar_layout.setVisibility(View.GONE);
        }
    }
    /**
     * An isOpen of 1 opens FOOD_MENU_FRAGMENT at once with stall_id; any other value hands the
     * food court and stall ids to a TimeSlotController, whose callback opens the same menu. A
     * banner slide with hawker_less 1 therefore skips time selection.
     */
    public void getFoodCourtTiming(PopularStallModel stallModel, int isOpen) {
        if(isOpen==1){
            Bundle args = new Bundle();
            args.putString("stall_id", stallModel.id);
            displayFragment("FOOD_MENU_FRAGMENT", args);
        }
        else {
            TimeSlotController timeSlotController = new TimeSlotController(mContext, mActivity, stallModel.food_court_id, stallModel.id, getChildFragmentManager(), new SaveTimeCallback() {
                @Override
                public void gotoStallFragment() {
                    Bundle args = new Bundle();
                    args.putString("stall_id", stallModel.id);
                    displayFragment("FOOD_MENU_FRAGMENT", args);
                }
            });
            timeSlotController.getFoodCourtTiming();
        }
    }
    /**
     * Must run after slideList is filled. The adapter's callbacks open an external link with
     * ACTION_VIEW, open WebViewActivity with the link under "staticLink", switch to a named
     * fragment, or route a stall through getFoodCourtTiming.
     */
    private void setBanner() {
        homeBannerSlider.setSliderAdapter(new FoodCourtSliderAdapter(mActivity, slideList, new FoodCourtSliderAdapter.FoodCourtSliderInterface() {
            @Override
            public void redirectToExternalLink(String link) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(intent);
            }

            @Override
            public void redirectToWebView(String link) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("staticLink", link);
                startActivity(intent);
            }

            @Override
            public void redirectToDisplayFragment(String screen_name, Bundle args) {
                displayFragment(screen_name, args);
            }

            @Override
            public void redirectToGetFoodCourtTiming(PopularStallModel slideModel) {
                getFoodCourtTiming(slideModel, slideModel.hawker_less);
            }
        }));
        // Infinite looping is enabled only with two or more slides; a single slide would otherwise
        // wrap around onto itself.
        if (slideList.size() > 1) {
            homeBannerSlider.setInfiniteAdapterEnabled(true);
        } else {
            homeBannerSlider.setInfiniteAdapterEnabled(false);
        }
        homeBannerSlider.setIndicatorAnimation(IndicatorAnimationType.SLIDE);
        homeBannerSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);


    }

    /**
     * Same setup as setBanner, applied to homeBannerSlider1 and slideList1.
     */
    private void setBanner1() {
        homeBannerSlider1.setSliderAdapter(new FoodCourtSliderAdapter(mActivity, slideList1, new FoodCourtSliderAdapter.FoodCourtSliderInterface() {
            @Override
            public void redirectToExternalLink(String link) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(intent);
            }

            @Override
            public void redirectToWebView(String link) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("staticLink", link);
                startActivity(intent);
            }

            @Override
            public void redirectToDisplayFragment(String screen_name, Bundle args) {
                displayFragment(screen_name, args);
            }

            @Override
            public void redirectToGetFoodCourtTiming(PopularStallModel slideModel) {
                getFoodCourtTiming(slideModel, slideModel.hawker_less);
            }
        }));
        if (slideList1.size() > 1) {
            homeBannerSlider1.setInfiniteAdapterEnabled(true);
        } else {
            homeBannerSlider1.setInfiniteAdapterEnabled(false);
        }
        homeBannerSlider1.setIndicatorAnimation(IndicatorAnimationType.SLIDE);
        homeBannerSlider1.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);


    }

    @Override
    public void onClick(View v) {
        // Bulk order opens without a building check; the other two cards need a selected building
        // first.
        switch (v.getId()) {
            case R.id.cardViewShioakDelivery:
                if(MyApplication.SELECTED_BUILDING_ID.isEmpty()){
                    openSearchBottomSheet(SEARCH_BUILDING_SHIOK);
                }else{
                    displayFragment("FOOD_COURT_FRAGMENT", null);
                }
                break;
            case R.id.cardViewBulkOrder:
                displayFragment("BULK_ORDER_FRAGMENT", null);
                break;
            case R.id.cardViewBakkwa:
                if(MyApplication.SELECTED_BUILDING_ID.isEmpty()){
                    openSearchBottomSheet(SEARCH_BUILDING_BAKKWA);
                }else{
                    goToStallDetailPage();
                }
                break;
            default:
                break;
        }

    }
    /**
     * Builds a stall model from the BAKKWA ids stored in AppData and always passes isOpen 0, so
     * this path always goes through time slot selection.
     */
    public void goToStallDetailPage() {
        String food_court_id = AppData.getString(mContext, "BAKKWA_FOOD_COURT_ID");
        String stall_id = AppData.getString(mContext, "BAKKWA_STALL_ID");
        PopularStallModel stallModel=new PopularStallModel();
        stallModel.id=stall_id;
        stallModel.food_court_id=food_court_id;
        getFoodCourtTiming(stallModel, 0);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on the first display.
        setMenuIcononDrawer();
    }
    /**
     * A title "Tower A" with label "Level 3" yields "Tower A\nLevel 3"; an empty title yields the
     * label alone. The result is the second format argument of deliver_at, after an empty string.
     */
    private void setBuildingName() {
        String building_name = !MyApplication.SELECTED_BUILDING_TITLE.isEmpty() ? (MyApplication.SELECTED_BUILDING_TITLE + "\n" + MyApplication.SELECTED_BUILDING_LABEL) : MyApplication.SELECTED_BUILDING_LABEL;
        txt_build_name.setText(getString(R.string.deliver_at, "", building_name));
    }

    /**
     * A new sheet is created on every call. Its showFoodCourtFragmentMethod callback runs after a
     * building is picked, refreshes the header, then acts on search_type.
     */
    public void openSearchBottomSheet(final int search_type) {
        SearchLocationBottomSheet search_bottom_sheet = SearchLocationBottomSheet.newInstance();
        search_bottom_sheet.setSearchLocationInterface(new SearchLocationBottomSheet.SearchLocationBottomSheetInterface() {
            @Override
            public void showFoodCourtFragmentMethod(Bundle args) {
                setBuildingName();
                switch (search_type){
                    case SEARCH_BUILDING_SHIOK:
                        displayFragment("FOOD_COURT_FRAGMENT", null);
                        break;
                    case SEARCH_BUILDING_MARKETPLACE:
                        displayFragment("STORE_FRAGMENT", null);
                        break;
                    case SEARCH_BUILDING_BAKKWA:
                        goToStallDetailPage();
                        break;
                    case SEARCH_BUILDING_HOME:
                        foodCourtReq();
                        break;
                    default:

                }
            }

            @Override
            public void onDismiss() {
                isSearchLocationBottomSheetVisible=false;
            }

        });
        // While no building is selected the sheet cannot be cancelled, so the user has to pick
        // one.
        search_bottom_sheet.setCancelable(!MyApplication.SELECTED_BUILDING_ID.isEmpty());
        // When a sheet is already visible, the new instance is dropped without being shown.
        if(!isSearchLocationBottomSheetVisible) {
            search_bottom_sheet.show(getChildFragmentManager(), "search_location_bottom_sheet");
            isSearchLocationBottomSheetVisible=true;
        }
     }
}
