/*
 * Shows a food-court home screen for the building currently selected in MyApplication. On the
 * first onCreateView it binds the lists and banners, then checks connectivity; when online,
 * initalize copies the selected building and foodCourtReq posts a request with message code 145
 * through WebserviceExecutor, which calls back onSuccess. manageResponse parses the JSON reply and
 * shows one of four outcomes: an offer to switch building, an email-notification prompt, a server
 * message, or the banner slider, tile strip, popular stalls, standalone stalls and hawker-centre
 * list. Tile and banner taps, and the public methods below, lead to displayFragment, a browser or
 * web-view intent, or a TimeSlotController whose callback opens the stall or menu screen.
 */
package sg.raldavan.users.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.santalu.aspectratioimageview.AspectRatioImageView;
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
import sg.raldavan.users.activity.HomeActivity;
import sg.raldavan.users.activity.WebViewActivity;
import sg.raldavan.users.adapter.FoodCourtSliderAdapter;
import sg.raldavan.users.adapter.HawkerCenterAdapter;
import sg.raldavan.users.adapter.PopularStallAdapter;
import sg.raldavan.users.adapter.SearchFilterAdapter;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.SaveTimeCallback;
import sg.raldavan.users.controller.TimeSlotController;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.model.FoodCourtModel;
import sg.raldavan.users.model.FoodCourtSlideModel;
import sg.raldavan.users.model.FoodCourtTileModel;
import sg.raldavan.users.model.PopularStallModel;
import sg.raldavan.users.model.SaveTimeApiRequest;
import sg.raldavan.users.model.SearchFilterModel;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.ConnectionDetector;
import sg.raldavan.users.utils.DividerItemDecoration;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * Implements WebserviceInterface so the executor created in onCreateView can deliver server
 * replies to onSuccess; the fields below hold the bound views and the lists parsed from the latest
 * response.
 */
public class FoodCourtFragment extends BaseFragment implements WebserviceInterface {
  /**
   * Passed as the request tag to the executor; getClass().getName() yields the fully qualified
   * class name.
   */
  final String TAG = getClass().getName();
  AppCompatActivity appCompatActivity;
  RecyclerView popular_view, stall_view,hawkers_view;
  Context mContext;
  Activity mActivity;
  /**
   * Holds "0" until initalize copies the global selection, and it is the only value sent in the
   * request built by foodCourtReq.
   */
  String buildingId = "0";
  String buildingLabel;
  WebserviceExecutor webserviceExecutor;
  ConstraintLayout constraintLayoutBannerLayout;
  SliderView homeBannerSlider;
  TextView txt_invite_title, txt_invite_desc, txt_invite_now, txt_no_record;
  LinearLayout stalls_layout, popular_layout, tiles_layout, hawkers_layout, progress_bar_layout, ll_no_data, content_layout;
  SearchFilterAdapter adapter;
  /**
   * Shared by setWhyQPremiumTiles and the tile click listeners, which look up entries by index
   * only at click time, so the list must still match the tiles on screen when a tile is tapped.
   */
  ArrayList<FoodCourtTileModel> tilesList = new ArrayList<>();
  HorizontalScrollView tiles_view;
  String lunchLabel = "";
  /**
   * Food courts from the response, with optional pick entries inserted at the front;
   * openTimeSlotDialogue indexes into this same list, so positions line up with the adapter's
   * rows.
   */
  ArrayList<FoodCourtModel> hawkersList = new ArrayList<>();
  /**
   * Backs the SearchFilterAdapter for stalls that belong to no hawker centre; the adapter is given
   * this list on creation and again through setData.
   */
  ArrayList<SearchFilterModel> hawkersLessStallList = new ArrayList<>();
  ArrayList<FoodCourtSlideModel> slideList = new ArrayList<>();
  JSONArray lunchLabelClusters;
  /**
   * Cached root view, so a later onCreateView call on the same instance returns the existing tree
   * with its lists and listeners instead of inflating again.
   */
  View view;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast requires the host to be a HomeActivity; any other host throws ClassCastException on
    // attach.
    appCompatActivity = (HomeActivity)context;

  }

  @Override
  public View onCreateView(
          LayoutInflater inflater, ViewGroup container,
          Bundle savedInstanceState) {

      // Setup runs only when no view is cached, so bindings, listeners and the first request
      // happen once per fragment instance.
      if(view==null) {
          view = inflater.inflate(R.layout.fragment_food_court_new_design, container, false);
          mContext = getActivity();
          mActivity = getActivity();
          // This fragment is passed as the WebserviceInterface, so replies come back to onSuccess.
          webserviceExecutor = new WebserviceExecutor(mContext,(FragmentActivity) mActivity,this);
          sendAnylaticToFacebook(mActivity,"WhyQ Android Food court");
          popular_view = view.findViewById(R.id.popular_view);
          popular_view.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
          // Each list gets its own decoration instance, all drawn from the same divider drawable.
          DividerItemDecoration horizontalDecoration = new DividerItemDecoration(_getDrawable(R.drawable.divider));
          popular_view.addItemDecoration(horizontalDecoration);

          hawkers_view = view.findViewById(R.id.hawkers_view);
          hawkers_view.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
          DividerItemDecoration hawkers_view_decoration = new DividerItemDecoration(_getDrawable(R.drawable.divider));
          hawkers_view.addItemDecoration(hawkers_view_decoration);

          stall_view = view.findViewById(R.id.stall_view);
          stall_view.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
          DividerItemDecoration stall_view_decoration = new DividerItemDecoration(_getDrawable(R.drawable.divider));
          stall_view.addItemDecoration(stall_view_decoration);

          homeBannerSlider = view.findViewById(R.id.homeBannerSlider);
          constraintLayoutBannerLayout = view.findViewById(R.id.constraintLayoutBannerLayout);
          popular_layout = view.findViewById(R.id.popular_layout);
          stalls_layout = view.findViewById(R.id.stalls_layout);
          tiles_view = view.findViewById(R.id.tiles_view);
          tiles_layout = view.findViewById(R.id.tiles_layout);

          txt_invite_title = view.findViewById(R.id.txt_invite_title);
          txt_invite_now = view.findViewById(R.id.txt_invite_now);
          txt_invite_desc = view.findViewById(R.id.txt_invite_desc);
          // Referral copy comes from values stored by AppData, not from the layout.
          txt_invite_desc.setText(AppData.getString(mActivity,"REFERRAL_TEXT"));

          progress_bar_layout = view.findViewById(R.id.progress_bar_layout);
          txt_no_record = view.findViewById(R.id.txt_no_record);
          ll_no_data = view.findViewById(R.id.ll_no_data);
          content_layout = view.findViewById(R.id.content_layout);
          // Content stays hidden and the spinner shows until manageResponse decides what to
          // display.
          content_layout.setVisibility(View.GONE);
          progress_bar_layout.setVisibility(View.VISIBLE);

          hawkers_layout = view.findViewById(R.id.hawkers_layout);

          txt_invite_now.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Intent sendIntent = new Intent();
                  sendIntent.setAction(Intent.ACTION_SEND);
                  sendIntent.putExtra(Intent.EXTRA_TEXT, AppData.getString(mActivity,"REFERRAL_SHARE_TEXT"));
                  sendIntent.setType("text/plain");
                  // A null chooser title lets the platform show its default share picker for the
                  // referral text.
                  Intent shareIntent = Intent.createChooser(sendIntent, null);
                  startActivity(shareIntent);
              }
          });
          keyboardDetector(view, mActivity);
          // Called last because, when online, it sends the request at once, and the response
          // handling needs every view above to be bound already.
          setNoInternetLogic();
      }
    return view;
  }

    @Override
    public void onResume() {
        super.onResume();
        setMenuIcononDrawer();
    }

    /**
     * Reads the global building selection on each call, so a retry after reconnecting uses
     * whatever building is selected at that moment.
     */
    private void initalize() {
        buildingId = MyApplication.SELECTED_BUILDING_ID;
        buildingLabel = MyApplication.SELECTED_BUILDING_LABEL;
        foodCourtReq();
    }

    private void setNoInternetLogic() {
        final FrameLayout no_internet_layout = view.findViewById(R.id.no_internet_layout);
        // This local content_layout is the internet_content_layout frame, not the content_layout
        // field used by the rest of the class.
        final FrameLayout content_layout = view.findViewById(R.id.internet_content_layout);

        TextView txt_retry = view.findViewById(R.id.txt_retry);
        // OR-ing in the underline flag keeps the paint flags the TextView already has.
        txt_retry.setPaintFlags(txt_retry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Connectivity is checked once at setup and again only when Retry is tapped; nothing else
        // rechecks it.
        checkInternet(no_internet_layout,content_layout);
        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInternet(no_internet_layout,content_layout);
            }
        });
    }

    /**
     * Each connected call goes through initalize and sends a fresh request, so every successful
     * Retry tap triggers a new load.
     */
    private void checkInternet(FrameLayout no_internet_layout, FrameLayout content_layout) {
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            no_internet_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            initalize();
        }else
        {
            no_internet_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
    }

  public void foodCourtReq() {
    // Resets the screen to the loading state so a re-request, such as after accepting a building
    // switch, does not leave stale content showing.
    progress_bar_layout.setVisibility(View.VISIBLE);
    content_layout.setVisibility(View.GONE);
    ll_no_data.setVisibility(View.GONE);
    // CmdFactory builds the request parameters from the building id.
    HashMap<String, String> tempdata = new CmdFactory(mActivity).createFeedMeCmd(buildingId);
    // Message code 145 is the value onSuccess checks; false is passed for isShowProgress because
    // the fragment shows its own progress layout.
    sendDataOnServer(tempdata, MyApplication.COURT_QUICKSTALL, 1, 145, false);
  }

  private void sendDataOnServer(HashMap<String, String> data,
                                String url, int method, int msgCode, boolean isShowProgress) {
      webserviceExecutor.sendDataOnServer(TAG, data, url, method, msgCode, isShowProgress);
  }

  @Override
  public void onSuccess(int msgcode, String result) {
    // Only the 145 reply is handled; any other code is ignored here.
    if (msgcode == 145) {
        manageResponse(result);
    }
  }



     private void showEmailPopup(){

         // The same text is shown in the no-data area behind the dialog, so the screen still
         // explains itself after the dialog is cancelled.
         String text = getString(R.string.please_drop_your_email_address_to_get_notifications);
         progress_bar_layout.setVisibility(View.GONE);
         content_layout.setVisibility(View.GONE);
         ll_no_data.setVisibility(View.VISIBLE);
         txt_no_record.setText(text);

         Bundle bundle = new Bundle();
         bundle.putString("data",null);
         bundle.putString("LOCATION", MyApplication.SELECTED_BUILDING_LABEL);
         EmailNotifyDialogFragment editNameDialogFragment = EmailNotifyDialogFragment.newInstance(MyApplication.SELECTED_BUILDING_LABEL, null);
         editNameDialogFragment.setMessage(text);
         editNameDialogFragment.setCancelable(true);
         // Shown through the activity's platform fragment manager rather than this fragment's
         // child manager.
         editNameDialogFragment.show(mActivity.getFragmentManager(), "email_notify_dialog_fragment");
     }

  private void manageResponse(String result) {
    try {
      JSONObject json = new JSONObject(result);
      // The status arrives as a string and is parsed to int; a non-numeric value throws and ends
      // up in the catch below.
      int status = Integer.parseInt(json.getString("status"));
      if (status == 1) {
          // Required whenever status is 1; a missing key throws JSONException before anything is
          // drawn.
          int show_notify_popup = Integer.parseInt(json.getString("show_notify_popup"));
          // Three outcomes: popup flag 1 with a data object offers another building, flag 1
          // without one asks for an email, and any other flag value renders the content.
          if (show_notify_popup == 1 && json.optJSONObject("data") != null) {
              // The data object here describes the suggested building, not the food-court content.
              final String label = json.getJSONObject("data").getString("label");
              final String id = json.getJSONObject("data").getString("id");
              String message = getString(R.string.food_court_popup,label);
                      CommonFunctions.showAlertDialogWithButton(mContext,mActivity,getString(R.string.app_name),
                              message,getString(R.string.txt_ok),getString(R.string.txt_cancel),false,true, new DialogCallBackYesNo() {
                                  @Override
                                  public void onYesClicked() {
                                      // Accepting updates the global selection, so later screens
                                      // and any retry use the new building, and then re-requests;
                                      // the reply comes back through manageResponse again.
                                      MyApplication.SELECTED_BUILDING_LABEL = label;
                                      MyApplication.SELECTED_BUILDING_ID = id;
                                      buildingId = MyApplication.SELECTED_BUILDING_ID;
                                      buildingLabel = MyApplication.SELECTED_BUILDING_LABEL;
                                      foodCourtReq();
                                  }

                                  @Override
                                  public void onNoClicked() {
                                    // Declining the switch falls back to the email-notification
                                    // prompt.
                                    showEmailPopup();
                                  }
                              });
          } else if(show_notify_popup == 1 && json.optJSONObject("data") == null){
              showEmailPopup();
          } else {
              // Normal rendering path: the content shows at once, and each section below decides
              // its own visibility.
              progress_bar_layout.setVisibility(View.GONE);
              content_layout.setVisibility(View.VISIBLE);
              ll_no_data.setVisibility(View.GONE);
              JSONArray bannerArray = json.optJSONArray("slides");
              if(bannerArray!=null && bannerArray.length() > 0){
                  constraintLayoutBannerLayout.setVisibility(View.VISIBLE);
                  slideList.clear();
                  Gson gson = new Gson();
                  // The anonymous TypeToken subclass keeps the generic list type at runtime so
                  // Gson can build a typed list.
                  Type founderListType = new TypeToken<ArrayList<FoodCourtSlideModel>>() {
                  }.getType();
                  ArrayList<FoodCourtSlideModel> list = gson.fromJson(bannerArray.toString(), founderListType);
                  slideList.addAll(list);
                  setBanner();
              }else {
                  constraintLayoutBannerLayout.setVisibility(View.GONE);
              }

              // The data object is required on this path; if it is missing, getJSONObject throws
              // and every section below is skipped.
              JSONObject dataJsonObj = json.getJSONObject("data");
              // If whyq_tiles is absent, tiles_view keeps whatever visibility it had before.
              if (dataJsonObj.has("whyq_tiles")) {
                  final JSONArray jsonArray = dataJsonObj.getJSONArray("whyq_tiles");
                  if (jsonArray.length() > 0) {
                      tilesList.clear();
                      Gson gson = new Gson();
                      Type founderListType = new TypeToken<ArrayList<FoodCourtTileModel>>() {
                      }.getType();
                      ArrayList<FoodCourtTileModel> list = gson.fromJson(jsonArray.toString(), founderListType);
                      tilesList.addAll(list);
                      tiles_view.setVisibility(View.VISIBLE);
                      setWhyQPremiumTiles();
                  }else{
                      tiles_view.setVisibility(View.GONE);
                  }
              }

              if(dataJsonObj.has("popular")) {
                  JSONArray jsonArray = dataJsonObj.getJSONArray("popular");
                  if (jsonArray.length() > 0) {
                      ArrayList<PopularStallModel> list = new ArrayList<>();
                      Gson gson = new Gson();
                      Type founderListType = new TypeToken<ArrayList<PopularStallModel>>() {
                      }.getType();
                      list.addAll((ArrayList<PopularStallModel>) gson.fromJson(jsonArray.toString(), founderListType));
                      // A new adapter is built on each response, and this fragment is passed so
                      // the adapter can call back into it.
                      PopularStallAdapter popularStallAdapter = new PopularStallAdapter(getContext(), list, this);
                      popular_view.setAdapter(popularStallAdapter);
                      popularStallAdapter.notifyDataSetChanged();
                      popular_layout.setVisibility(View.VISIBLE);
                  }else{
                      popular_layout.setVisibility(View.GONE);
                  }
              }else {
                  popular_layout.setVisibility(View.GONE);
              }

              // hawker_less_stalls is read from the top level of the reply, not from data.
              if(json.has("hawker_less_stalls")) {
                  JSONArray jsonArray = json.getJSONArray("hawker_less_stalls");
                  Gson gson = new Gson();
                  Type listType = new TypeToken<ArrayList<SearchFilterModel>>() {
                  }.getType();
                  ArrayList<SearchFilterModel> list = gson.fromJson(jsonArray.toString(), listType);
                  hawkersLessStallList.addAll(list);

                  if (hawkersLessStallList.size() > 0) {
                      stalls_layout.setVisibility(View.VISIBLE);

                      // The adapter is created once and reused; later responses only swap its
                      // data.
                      if (adapter == null) {
                          adapter = new SearchFilterAdapter(mContext, hawkersLessStallList, this);
                          stall_view.setAdapter(adapter);
                      } else {
                          adapter.setData(hawkersLessStallList);
                      }
                      adapter.notifyDataSetChanged();
                  } else {
                      stalls_layout.setVisibility(View.GONE);
                  }
              }

              // The server marks "no food courts" by sending false, which getString turns into the
              // text "false", so "foodcourt":false takes the else branch; any other value must be
              // an array, or getJSONArray throws.
              if (!json.getJSONObject("data").getString("foodcourt").equals("false")){
                  content_layout.setVisibility(View.VISIBLE);
                  ll_no_data.setVisibility(View.GONE);
                  hawkers_layout.setVisibility(View.VISIBLE);
                  hawkersList.clear();
                  JSONArray jsonArray1 = json.getJSONObject("data").getJSONArray("foodcourt");
                  Gson gson = new Gson();
                  Type listType = new TypeToken<ArrayList<FoodCourtModel>>() {
                  }.getType();
                  ArrayList<FoodCourtModel> foodcourtlist = gson.fromJson(jsonArray1.toString(), listType);
                  hawkersList.addAll(foodcourtlist);

                // The pick entry is added only when the flag is the string "1"; its timing field
                // is itself a JSON string that Gson parses into a Timing array.
                if(json.has("whyqPicks") && json.getString("whyqPicks").equals("1")){
                    FoodCourtModel whyqPicks = new FoodCourtModel();
                    whyqPicks.timing = new Gson().fromJson(json.getJSONObject("whyqPicks_timing").getString("timing"), FoodCourtModel.Timing[].class);
                    whyqPicks.name = json.getString("whyqPicks_name");
                    whyqPicks.address = json.getString("whyqPicks_decription");
                    whyqPicks.promotext = json.getString("whyqPicks_promotext");
                    whyqPicks.isWhyqPicks = true;
                    whyqPicks.image_path = json.getString("whyqPicks_image");
                    hawkersList.add(0, whyqPicks);
                }

                if(json.has("cbdPicks") && json.getString("cbdPicks").equals("1")){
                    FoodCourtModel cbdPicks = new FoodCourtModel();
                    cbdPicks.timing = new Gson().fromJson(json.getJSONObject("cbdPicks_timing").getString("timing"), FoodCourtModel.Timing[].class);
                    cbdPicks.name = json.getString("cbdPicks_name");
                    cbdPicks.address = json.getString("cbdPicks_decription");
                    cbdPicks.promotext = json.getString("cbdPicks_promotext");
                    cbdPicks.isCbdPicks = true;
                    cbdPicks.image_path = json.getString("cbdPicks_image");
                    // Inserted at index 0 after the whyqPicks entry, so with both flags set,
                    // courts [A, B] become [W, A, B] and then [C, W, A, B].
                    hawkersList.add(0, cbdPicks);
                }

                  // hawkersList is passed as both constructor lists.
                  HawkerCenterAdapter hawkerCenterAdapter = new HawkerCenterAdapter(appCompatActivity, hawkersList, hawkersList, this);
                  // optString gives "" when lunchLabel is absent, and optJSONArray gives null for
                  // the clusters.
                  lunchLabel = json.getJSONObject("data").optString("lunchLabel");
                  lunchLabelClusters = json.getJSONObject("data").optJSONArray("lunchLabelClusters");
                  hawkerCenterAdapter.setLunchLabel(lunchLabel,lunchLabelClusters);
                  hawkers_view.setAdapter(hawkerCenterAdapter);
                  hawkerCenterAdapter.notifyDataSetChanged();
              }else{
                  // The no-data message replaces the content only when the popular section and the
                  // stall list are also hidden.
                  if(popular_layout.getVisibility()==View.GONE && stalls_layout.getVisibility()==View.GONE){
                      content_layout.setVisibility(View.GONE);
                      ll_no_data.setVisibility(View.VISIBLE);
                      txt_no_record.setText(R.string.no_lunch_time_yet_not);
                  }
                  // With no food courts, the hawker section is always hidden, whatever happens to
                  // the no-data message.
                  hawkers_layout.setVisibility(View.GONE);
              }
          }
      }else {
          // Any status other than 1 shows the server's message, or "" if it has none, in place of
          // the content.
          String message = json.optString("message");
          progress_bar_layout.setVisibility(View.GONE);
          content_layout.setVisibility(View.GONE);
          ll_no_data.setVisibility(View.VISIBLE);
          txt_no_record.setText(message);
      }
    } catch (Exception e) {
      // Failures are only logged, so the layouts stay as last set; an error before the rendering
      // branch leaves the spinner showing.
      e.printStackTrace();
    }
  }

    /**
     * Builds a new slider adapter over slideList on every call; its callback sends banner taps to
     * a browser, the web view, a fragment, or the timing check.
     */
    private void setBanner() {
        FoodCourtSliderAdapter adapter = new FoodCourtSliderAdapter(mActivity, slideList, new FoodCourtSliderAdapter.FoodCourtSliderInterface() {
            @Override
            public void redirectToExternalLink(String link) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(browserIntent);
            }

            @Override
            public void redirectToWebView(String link) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("staticLink", link);
                startActivity(intent);
            }

            @Override
            public void redirectToDisplayFragment(String className, Bundle bundle) {
                displayFragment(className, bundle);
            }

            @Override
            public void redirectToGetFoodCourtTiming(PopularStallModel model) {
                // An empty "from" makes getFoodCourtTiming run the time-slot check before opening
                // the menu.
                getFoodCourtTiming(model,"");
            }
        });

        homeBannerSlider.setSliderAdapter(adapter);
        // Infinite scrolling is enabled only with more than one slide, so a single banner does not
        // loop onto itself.
        homeBannerSlider.setInfiniteAdapterEnabled(slideList.size()>1);
        homeBannerSlider.setIndicatorAnimation(IndicatorAnimationType.SLIDE); //set indicator animation by using IndicatorAnimationType. :WORM or THIN_WORM or COLOR or DROP or FILL or NONE or SCALE or SCALE_DOWN or SLIDE
        homeBannerSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
    }

  /**
   * position must be a valid index into hawkersList, counting any pick entries at the front; no
   * stall is passed, so the controller works at food-court level and its callback opens the stall
   * list.
   */
  public void openTimeSlotDialogue(int position) {
      final String food_court_id = hawkersList.get(position).id;
      new TimeSlotController(mContext, mActivity, food_court_id, "", getChildFragmentManager(), new SaveTimeCallback() {
          @Override
          public void gotoStallFragment() {
              Bundle bundle = new Bundle();
              bundle.putString("food_court_id", food_court_id);
              displayFragment("FOOD_STALL_FRAGMENT", bundle);
          }
      }).getFoodCourtTiming();
  }

  /**
   * The request model travels as a Serializable under "model" to the pick screen.
   */
  public void gotoWhyQPickFragment(SaveTimeApiRequest requestData){
        Bundle bundle = new Bundle();
        bundle.putSerializable("model",requestData);
        displayFragment("WHYQ_PICK_FRAGMENT", bundle);
  }


    /**
     * An empty "from" routes through TimeSlotController, which opens the menu only through its
     * callback; any other value skips the timing step and opens the menu at once.
     */
    public void getFoodCourtTiming(PopularStallModel model,String from) {
        if(from.isEmpty()){
            // A final copy is needed because the anonymous callback below captures the model.
            final PopularStallModel final_model = model;
            new TimeSlotController(mContext, mActivity, final_model.food_court_id, final_model.id, getChildFragmentManager(), new SaveTimeCallback() {
                @Override
                public void gotoStallFragment() {
                    Bundle bundle = new Bundle();
                    bundle.putString("stall_id", final_model.id);
                    displayFragment("FOOD_MENU_FRAGMENT", bundle);
                }
            }).getFoodCourtTiming();
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("stall_id", model.id);
            displayFragment("FOOD_MENU_FRAGMENT", bundle);
        }
    }

    /**
     * Rebuilds the horizontal tile strip from tilesList, inflating one cell per entry.
     */
    private void setWhyQPremiumTiles() {
        try {
            // Clearing first stops tiles from a previous response from piling up next to the new
            // ones.
            if(tiles_layout.getChildCount() > 0){
                tiles_layout.removeAllViews();
            }

            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < tilesList.size(); i++) {
                View tileLayout = inflater.inflate(R.layout.cell_whyq_premium_tile, tiles_layout, false);

                TextView txtDeliveryFee = tileLayout.findViewById(R.id.txt_delivery_fee);
                AspectRatioImageView img_tiles = tileLayout.findViewById(R.id.img_tiles);
                // Glide shows the placeholder while the image loads and again if loading fails.
                Glide.with(mContext)
                        .load(tilesList.get(i).img)
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(img_tiles);

                // The tag line is shown only when it is non-null and non-empty; otherwise its view
                // is removed from the layout.
                if(tilesList.get(i).tag_line!=null && !tilesList.get(i).tag_line.isEmpty()){
                    txtDeliveryFee.setVisibility(View.VISIBLE);
                    txtDeliveryFee.setText(tilesList.get(i).tag_line);
                }else{
                    txtDeliveryFee.setVisibility(View.GONE);
                }

                // The tag stores the index so the shared listener can find its entry; for example,
                // the third tile carries tag 2 and reads tilesList.get(2) when tapped.
                tileLayout.setTag(i);
                tileLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            int position = Integer.parseInt(view.getTag().toString());
                            Bundle bundle = new Bundle();
                            bundle.putString("type", tilesList.get(position).type);
                            bundle.putString("id", tilesList.get(position).id);
                            String display_type = tilesList.get(position).display_type;
                            // display_type picks the destination; matching ignores case, and an
                            // unrecognised value does nothing. A null value throws and is caught
                            // below.
                            if (display_type.equalsIgnoreCase("stalls")) {
                                displayFragment("WHYQ_PREMIUM_FRAGMENT", bundle);
                            } else if (display_type.equalsIgnoreCase("foodcourt")) {
                                displayFragment("WHYQ_PREMIUM_FOODCOURT_FRAGMENT", bundle);
                            }else if (display_type.equalsIgnoreCase("stall_detail")) {
                                // For stall_detail, a PopularStallModel is built from the tile so
                                // it goes through the same timing check as a popular-stall tap.
                                String foodCourtId = tilesList.get(position).food_court_id;
                                String stallId = tilesList.get(position).id;
                                PopularStallModel model = new PopularStallModel();
                                model.id = stallId;
                                model.food_court_id = foodCourtId;
                                getFoodCourtTiming(model, "");
                            } else if (display_type.equalsIgnoreCase("webview")) {
                                // Web-view tiles go through CommonFunctions, while external_link
                                // tiles open the platform's ACTION_VIEW handler.
                                CommonFunctions.sendIntentToStaticPages(mContext,tilesList.get(position).link);
                            } else if (display_type.equalsIgnoreCase("external_link")) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(tilesList.get(position).link));
                                startActivity(browserIntent);
                            }
                        }catch (Exception ne){
                            ne.printStackTrace();
                        }
                    }
                });
                tiles_layout.addView(tileLayout);
            }
        } catch (Exception e) {
            // A failure while building tiles is only logged, so the strip keeps whatever tiles
            // were added before the error.
            e.printStackTrace();
        }
    }

}
