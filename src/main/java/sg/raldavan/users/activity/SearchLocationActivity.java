/*
 * Lets the user pick a delivery location, either from the device's current position, from
 * place-autocomplete suggestions, or from a list of nearby buildings, and hands the choice back to
 * the calling screen as an activity result. Typed text goes to a background autocomplete query; a
 * chosen suggestion is resolved through a place-details request to coordinates and a postal code.
 * Callers opened from the food court or for a reorder instead go through a building lookup, a
 * confirmation, a building update and an optional cart clear before the result is set. Every
 * server call goes through webserviceExecutor, whose replies return to onSuccess keyed by request
 * code. The chosen building is held in builingId and label and copied into MyApplication's static
 * fields before finishing.
 */
package sg.raldavan.users.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.adapter.SearchLocationAdapter;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.LocationCallback;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.fragment.AddEditAddressFragment;
import sg.raldavan.users.fragment.EmailNotifyDialogFragment;
import sg.raldavan.users.fragment.NearByBuildingFragment;
import sg.raldavan.users.model.GooglePlaceModel;
import sg.raldavan.users.model.LocationModel;
import sg.raldavan.users.user_define.OrderType;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.GetCurrentLocation;
import sg.raldavan.users.utils.LocationAddress;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * Implements WebserviceInterface so that the executor created in onCreate can deliver every server
 * reply back to onSuccess, where the integer request code picks the parser.
 */
public class SearchLocationActivity extends BaseActivity implements WebserviceInterface {

    final String TAG = getClass().getName();


    EditText ed_search;

    Context mContext;

    /* Web Service Executor */
    WebserviceExecutor webserviceExecutor;
    /**
     * Stays null until the geocoding callback in getLastLocation runs; the current-location row
     * checks it and shows a toast instead of returning a result while it is null.
     */
    LatLng currentLatLng;
    RecyclerView recyclerView;
    /**
     * Holds the most recent autocomplete task so the next keystroke can cancel it before starting
     * a new one.
     */
    LocationTask task;
    GetCurrentLocation mGetCurrentLocation;
    TextView txt_current_location, txt_search_close;
    Activity mActivity;

    Location location;
    RelativeLayout current_location_layout;
    /**
     * Filled by GeocoderHandler, or set to an empty string when geocoding fails; sent with the
     * current-location result and with the building lookup.
     */
    String current_postal_code = "";
    /**
     * Set by onLocationSelected and read later by parsePlaceResponse, which uses its title as the
     * building name once the place-details reply arrives.
     */
    GooglePlaceModel selectedModel;
    String gpsCurrentAddress = "";
    OrderType orderType;
    /**
     * Together with orderType being Reorder, this flag picks between the building lookup flow and
     * simply returning coordinates to the caller.
     */
    boolean isCallingFromFoodCourt = false;
    /**
     * Tells parseBuildingListResponse to take the location name from the current-location text
     * rather than the search box; it is cleared after one read, so each tap affects only the next
     * reply.
     */
    boolean isCurrentLocationTapped = false;
    /**
     * Passed through to createBuildingCmd so the building lookup request carries the profile
     * origin.
     */
    boolean fromProfile = false;
    LinearLayout nearby_loc_container;
    /**
     * Building id and label chosen by the latest building reply, nearby row or nearby dialog;
     * updateBuilding, updateSameBuilding, gotoFoodCourt and updateUnitNumber all read these shared
     * fields.
     */
    private String builingId, label;

    /**
     * Only permission results that carry this code are handled in onRequestPermissionsResult;
     * results with any other code are passed to the superclass and otherwise ignored.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    /**
     * This is the checked row in the nearby chooser. It is reset to the first row each time that
     * dialog is shown.
     */
    int selectedId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location_new_design);
        mContext = this;
        mActivity = this;
        // The activity acts as context, host and reply listener at once, so every request made
        // through sendDataOnServer comes back to this class's onSuccess.
        webserviceExecutor = new WebserviceExecutor(this, this, this);

        //Sending Data to Facebook
        sendAnylaticToFacebook(mActivity, "WhyQ Android Change Location Screen");

        txt_current_location = findViewById(R.id.txt_current_location);

        ed_search = findViewById(R.id.ed_search);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setVisibility(View.GONE);
        current_location_layout = findViewById(R.id.current_location_layout);
        nearby_loc_container = findViewById(R.id.nearby_loc_container);

        txt_search_close = findViewById(R.id.txt_search_close);
        // Both flags default to false when the caller does not supply them.
        isCallingFromFoodCourt = getIntent().getBooleanExtra("isCallingFromFoodCourt", false);
        fromProfile = getIntent().getBooleanExtra("fromProfile", false);
        setToolbar();
        // getExtras() can be null and the cast can fail; either exception is caught and the order
        // type falls back to NewOrder, so orderType is never left null after onCreate.
        try {
            orderType = (OrderType) getIntent().getExtras().getSerializable("ORDER_TYPE");
        } catch (Exception ex) {
            ex.printStackTrace();
            orderType = OrderType.NewOrder;
        }
    }

    /**
     * Hides the regular header, shows the simple one with the delivery-location title, and enables
     * the up arrow whose click is routed to onBackPressed in onOptionsItemSelected.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txt_header = findViewById(R.id.txt_header);
        txt_header.setVisibility(View.GONE);
        TextView menu_txt_header = findViewById(R.id.txt_simple_header);
        menu_txt_header.setVisibility(View.VISIBLE);

        menu_txt_header.setText(R.string.toolbar_delivery_location_1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    /**
     * Each call builds a new GetCurrentLocation; on a fix it stores the raw Location for
     * showFoodCourtFragment, builds currentLatLng, and starts reverse geocoding whose reply goes
     * to GeocoderHandler.
     */
    private void getLastLocation() {
        mGetCurrentLocation = new GetCurrentLocation(this, new LocationCallback() {
            @Override
            public void onLocationGet(Location loc) {
                // Kept so that showFoodCourtFragment can return the device position; when it is
                // still null there, zero coordinates are sent instead.
                location = loc;
                currentLatLng = new LatLng(loc.getLatitude(), loc.getLongitude());
                LocationAddress locationAddress = new LocationAddress();
                locationAddress.getAddressFromLocation(currentLatLng.latitude, currentLatLng.longitude, getApplicationContext(), new GeocoderHandler());
            }

            @Override
            public void onFailure() {
                Toast.makeText(mContext, "No location detected", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            // An empty result array means no decision was made, and nothing is done in that case.
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getLastLocation();
                } else {
                    // On denial the snackbar's action opens this app's system settings page so the
                    // user can grant the permission by hand.
                    showSnackbar(this, R.string.permission_denied_explanation, R.string.settings,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Build intent that displays the App settings screen.
                                    Intent intent = new Intent();
                                    intent.setAction(
                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", "sg.raldavan.users", null);
                                    intent.setData(uri);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            });
                }
            }
        }
    }

    /**
     * Location is refetched on every resume, so the current-location row reflects where the device
     * is each time the screen comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getLastLocation();
        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only text that is non-empty after trimming starts a search; clearing the box
                // leaves the results list as it was.
                if (!s.toString().trim().isEmpty()) {
                    if (nearby_loc_container.isShown())
                        nearby_loc_container.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Cancelling the previous task stops a slower, older query from filling the
                    // list after a newer one; a cancelled AsyncTask does not reach onPostExecute.
                    if (null != task)
                        task.cancel(true);
                    task = new LocationTask(s.toString().trim());
                    task.execute();
                }

            }
        });
        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // The untrimmed text length must exceed two, so "ab" is ignored while "abc"
                    // sends a building lookup with empty coordinates and postal code; the action
                    // is consumed either way.
                    if (ed_search.getText().toString().length() > 2) {
                        onFeedMeClicked(ed_search.getText().toString(), "", "", "");
                    }

                    return true;
                }
                return false;
            }
        });

        current_location_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentLatLng != null) {
                    // Ordinary callers get the coordinates, the displayed address and the postal
                    // code back at once; food-court and reorder callers instead send a building
                    // lookup first.
                    if (!isCallingFromFoodCourt && orderType != OrderType.Reorder) {
                        Intent intent = getIntent();
                        intent.putExtra("model", currentLatLng);
                        intent.putExtra("building_name", txt_current_location.getText());
                        intent.putExtra("postal_code", current_postal_code);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // Set before the lookup so that parseBuildingListResponse names the
                        // location after the current-address text rather than the search box.
                        isCurrentLocationTapped = true;
                        onFeedMeClicked(txt_current_location.getText().toString(), String.valueOf(currentLatLng.latitude), String.valueOf(currentLatLng.longitude), current_postal_code);
                    }
                } else {
                    Toast.makeText(mActivity, "No Current location available.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Resets the screen to its initial state: nearby list shown, search box emptied and
        // suggestions hidden.
        txt_search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nearby_loc_container.setVisibility(View.VISIBLE);
                ed_search.setText("");
                recyclerView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow behaves like the back button; the event is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Resolves a picked suggestion to full place details; the model is kept in selectedModel so
     * parsePlaceResponse can use its title when code 117 replies.
     */
    public void onLocationSelected(GooglePlaceModel model) {
        Logs.e("PlaceId", model.getPlaceId());
        selectedModel = model;

        String query = new CmdFactory(this).googlePlaceQuery(model.getPlaceId());
        String url = MyApplication.GOOGLE_PLACE + query;
        sendDataOnServer(new RequestParams(), url, WhyQWebService.GET, 117, true);
    }

    /**
     * Thin wrapper that tags every request with this activity's class name before passing it to
     * the shared executor.
     */
    private void sendDataOnServer(RequestParams params, String url, int transactiontype, int request_code, boolean showProgress) {
        webserviceExecutor.sendDataOnServer(TAG, params, url, transactiontype, request_code, showProgress);
    }

    /**
     * Request codes route replies: 117 place details, 119 building lookup, 120 building update,
     * 121 cart clear, 122 nearby list; a code with no case here is ignored.
     */
    @Override
    public void onSuccess(int requestCode, String response) {
        switch (requestCode) {
            case 117:
                parsePlaceResponse(response);
                break;
            case 119:
                parseBuildingListResponse(response);
                break;
            case 120:
                parseLocationUpdateResponse(response);
                break;
            case 121:
                parseClearCartResponse(response);
                break;
            case 122:
                parseNearByResponse(response);
                break;
        }
    }

    /**
     * A status of 1 means the cart was cleared and the building result is returned with
     * isCartClear true; any other status shows the server message and keeps the screen open.
     */
    private void parseClearCartResponse(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            String msg = jObj.optString("message");
            int success = jObj.getInt("status");
            if (success == 1) {
                gotoFoodCourt(true);
            } else {
                Constant.showDefaultAlert(mActivity, msg, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads coordinates from result.geometry.location and the postal code from
     * result.address_components; a missing key throws, is caught, and the screen stays open
     * without a result.
     */
    private void parsePlaceResponse(String response) {
        Double lat = 0.0, lng = 0.0;
        String selectedPostalCode = "";
        try {
            JSONObject jObj = new JSONObject(response);

            JSONObject result_object = jObj.getJSONObject("result");

            JSONObject geomentry_object = result_object.getJSONObject("geometry");

            JSONObject location_obj = geomentry_object.getJSONObject("location");

            lng = location_obj.getDouble("lng");

            lat = location_obj.getDouble("lat");
            Logs.e("Location_Geo", lng + "," + lat);

            // Each address component lists its types; the long_name of a component tagged
            // postal_code becomes the postal code, and if several match the last one wins, while
            // none leaves it empty.
            JSONArray addressArray = jObj.getJSONObject("result").getJSONArray("address_components");

            for (int i = 0; i < addressArray.length(); i++) {

                JSONArray array = addressArray.getJSONObject(i).getJSONArray("types");
                for (int j = 0; j < array.length(); j++) {
                    if(array.get(j).toString().equalsIgnoreCase("postal_code")){
                        selectedPostalCode =  addressArray.getJSONObject(i).getString("long_name");
                    }
                }

            }

            // Food-court and reorder callers send the place as a building lookup; other callers
            // receive the coordinates, title and postal code directly as the result.
            if(isCallingFromFoodCourt || orderType == OrderType.Reorder){
                onFeedMeClicked(selectedModel.getTitle(), String.valueOf(lat), String.valueOf(lng),selectedPostalCode);
            } else
            {
                LatLng latLng = new LatLng(lat, lng);
                Intent intent = getIntent();
                intent.putExtra("model", latLng);
                intent.putExtra("building_name", selectedModel.getTitle());
                intent.putExtra("postal_code", selectedPostalCode);
                setResult(RESULT_OK, intent);
                finish();

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Asks the server which delivery building matches the given name, coordinates and postal code;
     * the reply comes back under code 119. Coordinates may be empty strings when called from the
     * search action.
     */
    public void onFeedMeClicked(String buildingName, String lat, String lan, String selectedPostalCode) {
        RequestParams cmd = new CmdFactory(this).createBuildingCmd(fromProfile, buildingName, lat, lan, selectedPostalCode);
        String url = MyApplication.FEED_BUILDINGLIST;
        sendDataOnServer(cmd, url, WhyQWebService.POST, 119, true);
    }

    /**
     * Sends the new building id and label to the server under code 120;
     * parseLocationUpdateResponse then decides whether the cart must be cleared first.
     */
    public void onLocationChanged(String buildingName, String locName) {
        RequestParams cmd = new CmdFactory(this).createUpdateBuildingCmd(buildingName, locName);
        String url = MyApplication.UPDATE_BUILDING;
        sendDataOnServer(cmd, url, WhyQWebService.POST, 120, true);
    }

    /**
     * Sends the clear-all-items command under code 121; only a successful reply moves on to the
     * result with isCartClear true.
     */
    private void clearCart() {
        RequestParams cmd = new RequestParams(new CmdFactory(mActivity).clearAllItem());
        sendDataOnServer(cmd, MyApplication.CLEAR_CART, WhyQWebService.POST, 121, true);
    }

    /**
     * On status 1 the data object's cartFlag decides the next step; when it is true the user
     * chooses between clearing the cart and keeping it, and both choices end in gotoFoodCourt.
     */
    private void parseLocationUpdateResponse(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            int success = jObj.getInt("status");
            if (success == 1) {
                JSONObject dataObj = jObj.getJSONObject("data");
                boolean cartFlag = dataObj.getBoolean("cartFlag");
                if (cartFlag) {
                    String msg = dataObj.getString("cartMsg");
                    // Yes triggers a server cart clear whose reply later finishes the screen; No
                    // finishes right away with isCartClear false.
                    Constant.showDefaultAlertWithYesNo(mContext, msg, false, new DialogCallBackYesNo() {
                        @Override
                        public void onYesClicked() {
                            clearCart();
                        }

                        @Override
                        public void onNoClicked() {
                            gotoFoodCourt(false);
                        }
                    });

                } else {
                    gotoFoodCourt(false);
                }
            } else {
                String msg = jObj.getString("message");
                Constant.showDefaultAlert(mContext, msg, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Packs the building id, label, a CHANGE_BUILDING value of 0 and the cart-clear flag, then
     * returns them as the activity result through showFoodCourtFragment.
     */
    private void gotoFoodCourt(boolean isCartClear) {
        Bundle bundle = new Bundle();
        bundle.putString("builingId", builingId);
        bundle.putString("label", label);
        bundle.putInt("CHANGE_BUILDING", 0);
        bundle.putBoolean("isCartClear", isCartClear);
        showFoodCourtFragment(bundle);
    }

    /**
     * The reply is sorted by status, is_notify and found_in_nearby, in this order: nearby matches,
     * a single building, a notify building, or no building with a notify prompt. All three keys
     * are read with getInt, so if any is missing the exception is caught and nothing is shown.
     */
    private void parseBuildingListResponse(String response) {
        String locationName = "";
        // Picks the name that the notify dialogs show as the searched location.
        if (isCurrentLocationTapped) {
            locationName = txt_current_location.getText().toString();
            isCurrentLocationTapped = false;
        } else {
            locationName = ed_search.getText().toString();
        }
        try {
            JSONObject jObj = new JSONObject(response);
            int success = jObj.getInt("status");
            int isNotify = jObj.getInt("is_notify");
            int found_in_nearby = jObj.getInt("found_in_nearby");
            // found_in_nearby is tested first, so a reply with status 1 and found_in_nearby 1
            // always shows the chooser whatever is_notify holds.
            if (success == 1 && found_in_nearby == 1) {
                JSONArray jArray = jObj.getJSONArray("data");
                showNearByLocationAlert(jArray);
            } else if (success == 1 && isNotify == 0) {
                JSONObject jData = jObj.getJSONObject("data");
                String key_id = jData.getString("id");
                builingId = key_id;
                label = jData.getString("label");

                // A building other than the one already selected needs a confirmation; Yes runs
                // updateBuilding, which then goes through the server update and the cart check.
                if (!MyApplication.SELECTED_BUILDING_ID.equals(key_id)) {
                    String messageEn = getString(R.string.default_building_change_msg, label);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(messageEn);
                    builder.setCancelable(false);
                    builder.setTitle(R.string.app_name);
                    builder.setPositiveButton(R.string.txt_yes,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    updateBuilding();
                                }
                            });
                    builder.setNegativeButton(R.string.txt_no,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            });
                    builder.show();
                } else {
                    // is_residential is optional and arrives as a string; when it is absent the
                    // value stays 0, while a non-numeric value throws and is caught by the outer
                    // handler.
                    int is_resedential = 0;
                    if (jObj.getJSONObject("data").has("is_residential"))
                        is_resedential = Integer.parseInt(jObj.getJSONObject("data").getString("is_residential"));
                    if (is_resedential == 1) {
                        if (Constant.checkIsResedentialConditions(MyApplication.UNIT_NO, MyApplication.FLOOR_NO, MyApplication.BLOCK_NO)) {
                            showUnitNoAlert(true);
                        } else {
                            updateSameBuilding();
                        }
                    } else {
                        // For a non-residential building, any unit, floor, block and remark left
                        // from a previous selection are cleared before the result is returned.
                        MyApplication.UNIT_NO = "";
                        MyApplication.FLOOR_NO = "";
                        MyApplication.BLOCK_NO = "";
                        MyApplication.ADDITIONAL_REMARKS = "";
                        updateSameBuilding();
                    }
                }
            } else if (success == 1 && isNotify == 1) {
                label = jObj.getJSONObject("data").getString("label");
                NearByBuildingFragment fragment = new NearByBuildingFragment();
                Bundle bundle = new Bundle();
                bundle.putString("data", jObj.getJSONObject("data").toString());
                bundle.putString("LOCATION", locationName);
                fragment.setArguments(bundle);
                fragment.show(getFragmentManager(), "");
            } else if (success == 0 && isNotify == 1) {
                String message = getString(R.string.please_drop_your_email_address_to_get_notifications);
                Logs.e("LOCATION_NAME", locationName);
                Bundle bundle = new Bundle();
                bundle.putString("data", null);
                bundle.putString("LOCATION", locationName);

                final EmailNotifyDialogFragment fragment = new EmailNotifyDialogFragment();
                fragment.setArguments(bundle);
                fragment.setMessage(message);
                fragment.show(getFragmentManager(), "");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Lists each nearby building as its label followed by its distance divided by 1000 and shown
     * with two decimals, for example a label "Tower A" with distance "1534" reads "Tower A 1.53
     * Km".
     */
    private void showNearByLocationAlert(final JSONArray jArray) {

        try {
            String[] text = new String[jArray.length()];
            for (int i = 0; i < jArray.length(); i++) {
                // Double.parseDouble throws on a non-numeric distance; the exception is caught
                // below and no dialog appears.
                String distance = String.format("%.2f", Double.parseDouble(jArray.getJSONObject(i).getString("distance")) / 1000);
                text[i] = jArray.getJSONObject(i).getString("label") + " " + distance + " Km";
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
            builder.setTitle("Choose your nearest delivery location:");
            selectedId = 0;
            builder.setSingleChoiceItems(text, selectedId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    selectedId = i;
                }
            });
            // add OK and Cancel buttons
            builder.setPositiveButton(R.string.txt_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        // Reads the row last tapped in the single-choice list; if the user presses
                        // OK without tapping, row 0 is used.
                        builingId = jArray.getJSONObject(selectedId).getString("id");
                        label = jArray.getJSONObject(selectedId).getString("label");

                        // Unit, floor, block and remarks belong to the previous building, so they
                        // are cleared only when the choice differs from the currently selected
                        // building.
                        if (!MyApplication.SELECTED_BUILDING_ID.equals(builingId)) {
                            MyApplication.UNIT_NO = "";
                            MyApplication.FLOOR_NO = "";
                            MyApplication.BLOCK_NO = "";
                            MyApplication.ADDITIONAL_REMARKS = "";
                        }
                        updateBuilding();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton(R.string.txt_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Used when the chosen building is already the selected one: it stores the id and label
     * globally and returns the result at once, with no server update and no cart check.
     */
    private void updateSameBuilding() {
        MyApplication.SELECTED_BUILDING_ID = builingId;
        MyApplication.SELECTED_BUILDING_LABEL = label;
        Bundle bundle = new Bundle();
        bundle.putString("builingId", builingId);
        bundle.putString("label", label);
        bundle.putInt("CHANGE_BUILDING", 0);
        showFoodCourtFragment(bundle);
    }

    /**
     * On status 1 it rebuilds the nearby list from the data array and appends a final add-address
     * cell; any other status only empties the list.
     */
    private void parseNearByResponse(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            int success = jObj.getInt("status");
            if (success == 1) {
                // Clearing first keeps repeated replies from stacking duplicate rows in the
                // container.
                nearby_loc_container.removeAllViews();
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                jObj.getInt("is_nearby");

                JSONArray jArray = jObj.getJSONArray("data");
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jObject = jArray.getJSONObject(i);
                    LocationModel model = new LocationModel();
                    model.setId(jObject.getString("id"));
                    // distance is read with optString, so a missing value becomes an empty string
                    // and the distance line is hidden below.
                    model.setDistance(jObject.optString("distance"));
                    model.setLabel(jObject.getString("label"));
                    model.setName(jObject.getString("name"));
                    model.setPostal_code(jObject.getString("postal_code"));
                    model.setImage_path(jObject.getString("image_path"));
                    model.setLatitude(jObject.getString("latitude"));
                    model.setLongitude(jObject.getString("longitude"));
                    model.setIs_residential(jObject.getString("is_residential"));
                    model.setUnit_no(jObject.getString("unit_no"));
                    model.setFloor_no(jObject.getString("floor_no"));
                    model.setBlock_no(jObject.getString("block_no"));

                    // Inflated without a parent, so the cell's root layout parameters from the XML
                    // are not applied when it is added to the container.
                    View view = inflater.inflate(R.layout.cell_nearby_location_1, null);
                    TextView txtAddress = (TextView) view.findViewById(R.id.txt_address);
                    TextView txtDistance = (TextView) view.findViewById(R.id.txt_distance);
                    ImageView imgView = (ImageView) view.findViewById(R.id.imgView);

                    txtAddress.setText(model.getLabel());
                    if (!model.getDistance().isEmpty()) {
                        txtDistance.setVisibility(View.VISIBLE);
                        txtDistance.setText(model.getDistance() + " km from you");
                    } else {
                        txtDistance.setVisibility(View.GONE);
                    }

                    // Shows the choose_location drawable until the building image loads.
                    Glide.with(this)
                            .load(model.getImage_path())
                            .placeholder(R.drawable.choose_location)
                            .into(imgView);

                    // Each row's click runs the same selection flow as a server building reply,
                    // using the values captured from that row's model.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                parseBuildingListResponse(model.getId(), model.getLabel(), model.getLatitude(), model.getLongitude(), model.getIs_residential(), model.getUnit_no(), model.getFloor_no(), model.getBlock_no(), model.getPostal_code());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    nearby_loc_container.addView(view);
                }


                //Adding Extra Cell
                View view = inflater.inflate(R.layout.cell_add_address_new_design, null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToAddAddressFragment();
                    }
                });
                nearby_loc_container.addView(view);
            } else {
                nearby_loc_container.removeAllViews();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows AddEditAddressFragment as a dialog, tagged so the fragment manager can find it.
     */
    private void goToAddAddressFragment() {
        AddEditAddressFragment alertDialog = AddEditAddressFragment.newInstance();
        alertDialog.show(getSupportFragmentManager(), "add_address_fragment");
    }

    /**
     * Applies a building picked from the nearby list; it sets builingId and label first because
     * updateBuilding and updateSameBuilding read those fields rather than parameters.
     */
    private void parseBuildingListResponse(String builingId,
                                           String label,
                                           String latitude,
                                           String longitude,
                                           String is_resedential,
                                           String unit_no,
                                           String floor_no,
                                           String block_no,
                                           String postal_code) {
        try {
            this.builingId = builingId;
            this.label = label;

            // Food-court and reorder callers go through the building switch. Every other caller
            // gets the row's coordinates back.
            if (isCallingFromFoodCourt || orderType == OrderType.Reorder) {
                if (!MyApplication.SELECTED_BUILDING_ID.equals(builingId)) {
                    String messageEn = getString(R.string.default_building_change_msg, label);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(messageEn);
                    builder.setCancelable(false);
                    builder.setTitle(R.string.app_name);
                    builder.setPositiveButton(R.string.txt_yes,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // For a residential building the row's own unit, floor and
                                    // block are copied into MyApplication unless the check on them
                                    // requires asking the user, in which case the unit dialog
                                    // follows and then updateBuilding.
                                    if (is_resedential.equals("1")) {
                                        if (Constant.checkIsResedentialConditions(unit_no, floor_no, block_no)) {
                                            showUnitNoAlert(false);
                                        } else {
                                            MyApplication.UNIT_NO = unit_no;
                                            MyApplication.FLOOR_NO = floor_no;
                                            MyApplication.BLOCK_NO = block_no;
                                            updateBuilding();
                                        }
                                    } else {
                                        MyApplication.UNIT_NO = "";
                                        MyApplication.FLOOR_NO = "";
                                        MyApplication.BLOCK_NO = "";
                                        MyApplication.ADDITIONAL_REMARKS = "";
                                        updateBuilding();
                                    }
                                }
                            });
                    builder.setNegativeButton(R.string.txt_no,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            });
                    builder.show();
                } else {
                    // The same building is kept; whether the unit dialog appears depends on the
                    // unit, floor and block already stored in MyApplication, not on the row's
                    // values.
                    if (is_resedential.equalsIgnoreCase("1")) {
                        if (Constant.checkIsResedentialConditions(MyApplication.UNIT_NO, MyApplication.FLOOR_NO, MyApplication.BLOCK_NO)) {
                            showUnitNoAlert(true);
                        } else {
                            updateSameBuilding();
                        }
                    } else {
                        MyApplication.UNIT_NO = "";
                        MyApplication.FLOOR_NO = "";
                        MyApplication.BLOCK_NO = "";
                        MyApplication.ADDITIONAL_REMARKS = "";
                        updateSameBuilding();
                    }
                }

            } else {
                // Non-numeric coordinates make parseDouble throw; the exception is caught and the
                // screen stays open with no result set.
                LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                Intent intent = getIntent();
                intent.putExtra("model", latLng);
                intent.putExtra("building_name", label);
                intent.putExtra("postal_code", postal_code);
                setResult(RESULT_OK, intent);
                finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Despite the name, it shows no fragment: it adds the bundle to the launching intent, attaches
     * the device coordinates or zeros, and finishes with RESULT_OK, so the caller receives every
     * extra it originally passed as well.
     */
    private void showFoodCourtFragment(Bundle bundle) {
        Intent intent = getIntent();
        intent.putExtras(bundle);

        LatLng location;
        // this.location is set only by a location fix, so a result produced before any fix carries
        // a LatLng of 0,0.
        if (this.location != null) {
            intent.putExtra("lat", this.location.getLatitude());
            intent.putExtra("long", this.location.getLongitude());
            location = new LatLng(this.location.getLatitude(), this.location.getLongitude());
        } else {
            intent.putExtra("lat", 0);
            intent.putExtra("long", 0);
            location = new LatLng(0, 0);
        }
        intent.putExtra("model", location);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Runs on the AsyncTask's background thread and performs a blocking HTTP GET for autocomplete
     * predictions restricted to Singapore. It returns null when the URL or connection fails, and a
     * list of title and place_id pairs otherwise.
     */
    public ArrayList<GooglePlaceModel> autocomplete(String input) {
        ArrayList<GooglePlaceModel> resultList = null;

        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
            StringBuilder sb = new StringBuilder(MyApplication.PLACES_API_BASE);

            // The API key is read from AppData under google_key; the input is URL-encoded, so
            // "orchard rd" is sent as "orchard+rd".
            sb.append("?key=" + AppData.getString(mContext, "google_key"));
            sb.append("&components=country:sg");
            sb.append("&fields=name");

            sb.append("&input=" + URLEncoder.encode(input, "utf8"));
            URL url = new URL(sb.toString());

            conn = (HttpURLConnection) url.openConnection();
            InputStreamReader in = new InputStreamReader(conn.getInputStream());

            // Load the results into a StringBuilder
            int read;
            char[] buff = new char[1024];
            // Reads the body in chunks of up to 1024 characters until the stream reports -1.
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
        } catch (MalformedURLException e) {
            Logs.e(TAG, "Error processing Places API URL");
            return resultList;
        } catch (IOException e) {
            Logs.e(TAG, "Error connecting to Places API");
            return resultList;
        } finally {
            // The connection is closed whether the read finished or failed.
            if (conn != null) {
                conn.disconnect();
            }
        }

        // A JSON error is only logged; if it happens after the list was created, the entries
        // parsed so far are still returned.
        try {
            // Create a JSON object hierarchy from the results
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            Logs.e("JSON_OBj", jsonObj.toString());
            JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");
            Logs.e("JSON", predsJsonArray.toString());

            // Extract the Place descriptions from the results
            resultList = new ArrayList<GooglePlaceModel>(predsJsonArray.length());
            for (int i = 0; i < predsJsonArray.length(); i++) {
                GooglePlaceModel model = new GooglePlaceModel();
                model.setTitle(predsJsonArray.getJSONObject(i).getString("description"));
                model.setPlaceId(predsJsonArray.getJSONObject(i).getString("place_id"));
                resultList.add(model);
            }
        } catch (JSONException e) {
            Logs.e(TAG, "Cannot process JSON results");
        }

        return resultList;
    }

    /**
     * Wraps autocomplete so the network call stays off the main thread, while onPostExecute
     * updates the list on the main thread.
     */
    class LocationTask extends AsyncTask<Void, Void, ArrayList<GooglePlaceModel>> {

        String query;

        public LocationTask(String query) {
            this.query = query;
        }

        @Override
        protected ArrayList<GooglePlaceModel> doInBackground(Void... params) {
            return autocomplete(query);
        }

        @Override
        protected void onPostExecute(ArrayList<GooglePlaceModel> result) {
            super.onPostExecute(result);
            // A null result leaves the previous suggestions in place; otherwise a fresh adapter
            // replaces them.
            if (result != null) {
                SearchLocationAdapter adapter = new SearchLocationAdapter(mActivity, result);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Receives the reverse-geocoding reply; a message with what equal to 1 carries the address and
     * postal code, and any other value clears both.
     */
    @SuppressLint("HandlerLeak")
    private class GeocoderHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            String postalCode;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    postalCode = bundle.getString("postal_code");
                    break;
                default:
                    locationAddress = "";
                    postalCode = "";
            }
            // The displayed text is also what the current-location row later sends as the building
            // name and returns to the caller.
            txt_current_location.setText(locationAddress);
            Logs.i("", "address result===" + locationAddress);
            gpsCurrentAddress = locationAddress;
            current_postal_code = postalCode;
        }
    }

    /**
     * Asks for unit, floor and block numbers and an optional remark; isSameBuilding picks whether
     * submitting finishes at once through updateSameBuilding or goes through updateBuilding and
     * the server update.
     */
    private void showUnitNoAlert(boolean isSameBuilding) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.resedential_delivery_popup, null);
        alertDialog.setView(view);

        EditText et_unit_no = view.findViewById(R.id.et_unit_no);
        final TextView txtSubmit = view.findViewById(R.id.txt_submit);

        final EditText et_floor_no = view.findViewById(R.id.et_floor_no);
        final EditText et_block_no = view.findViewById(R.id.et_block_no);
        final EditText et_addition_remark = view.findViewById(R.id.et_addition_remark);

        String msg = getString(R.string.unit_block_alert);

        final AlertDialog alertDialog2 = alertDialog.create();

        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String unitNo = et_unit_no.getText().toString().trim();
                String floor_no = et_floor_no.getText().toString().trim();
                String block_no = et_block_no.getText().toString().trim();
                String additionr = et_addition_remark.getText().toString().trim();

                // At least one of unit, floor and block must be non-empty; for example an empty
                // unit and floor with block "12" is accepted, while three empty fields only show a
                // toast and keep the dialog open.
                if (unitNo.isEmpty() && floor_no.isEmpty() && block_no.isEmpty()) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                } else {
                    // The unit numbers are stored and sent first, then the building step runs; the
                    // unit request is sent without a progress indicator.
                    alertDialog2.dismiss();
                    updateUnitNumber(unitNo, floor_no, block_no, additionr);
                    if (isSameBuilding)
                        updateSameBuilding();
                    else {
                        updateBuilding();
                    }
                }

            }
        });

        alertDialog2.show();

    }

    /**
     * The globals are updated before the server request, so they already hold the new building
     * even while the update and cart check are pending.
     */
    private void updateBuilding() {
        MyApplication.SELECTED_BUILDING_ID = builingId;
        MyApplication.SELECTED_BUILDING_LABEL = label;
        onLocationChanged(builingId, label);
    }

    /**
     * Stores the unit details in MyApplication for later screens and sends them to the server for
     * the current builingId under request code 123.
     */
    private void updateUnitNumber(String unit, String floor, String block, String additional) {
        MyApplication.UNIT_NO = unit;
        MyApplication.FLOOR_NO = floor;
        MyApplication.BLOCK_NO = block;
        MyApplication.ADDITIONAL_REMARKS = additional;
        RequestParams cmd = new CmdFactory(this).updateUnitNumber(unit, builingId, floor, block, additional);
        sendDataOnServer(cmd, MyApplication.UPDATE_UNIT_NO, WhyQWebService.POST, 123, false);
    }
}
