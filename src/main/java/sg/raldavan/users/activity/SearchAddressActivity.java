/*
 * Lets the user pick a delivery building by typing a search, tapping the device's current
 * location, or choosing a saved address, then hands the chosen building back to the caller as an
 * activity result. Typing runs a background autocomplete query. Tapping a suggestion fetches that
 * place's details for coordinates and postal code, which are then sent with the name to the
 * building-list endpoint. Every server call goes through sendDataOnServer with an integer request
 * code, and onSuccess routes each reply to its parser by that code. The builingId and label fields
 * carry the pending choice from the building lookup through the update request and an optional
 * cart clear to the final result.
 */
package sg.raldavan.users.activity;

import android.app.Activity;
import android.app.FragmentManager;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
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
import sg.raldavan.users.controller.AddEditAddressInterface;
import sg.raldavan.users.controller.DialogCallBackYesNo;
import sg.raldavan.users.controller.LocationCallback;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.fragment.AddEditAddressFragment;
import sg.raldavan.users.fragment.EmailNotifyDialogFragment;
import sg.raldavan.users.fragment.NearByBuildingFragment;
import sg.raldavan.users.model.GooglePlaceModel;
import sg.raldavan.users.model.MyAddressModel;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.GetCurrentLocation;
import sg.raldavan.users.utils.LocationAddress;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * Implements WebserviceInterface so WebserviceExecutor can deliver replies to onSuccess, and
 * AddEditAddressInterface so the add-address dialog can report a new address back here.
 */
public class SearchAddressActivity extends BaseActivity implements WebserviceInterface, AddEditAddressInterface {

    /**
     * The runtime class name, passed with every executor request and used as a log tag.
     */
    final String TAG = getClass().getName();
    Context mContext;
    Activity mActivity;
    /**
     * Stays null until the location callback fires; the current-location row checks it before
     * sending any coordinates.
     */
    LatLng currentLatLng;
    WebserviceExecutor webserviceExecutor;

    LinearLayout nearby_loc_container;
    RelativeLayout current_location_layout;
    EditText ed_search;
    TextView txt_search_close;

    RecyclerView recyclerView;
    /**
     * The most recent autocomplete request, kept so a newer keystroke can cancel it.
     */
    LocationTask task;
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    GetCurrentLocation mGetCurrentLocation;
    Location location;
    TextView txt_current_location;
    /**
     * Both are filled by GeocoderHandler and become empty strings if the geocoder reports any
     * message code other than 1.
     */
    String current_postal_code = "";
    String gpsCurrentAddress = "";
    /**
     * Tells parseBuildingListResponse which text to use as the location name; it is reset after
     * one reply.
     */
    boolean isCurrentLocationTapped = false;
    NestedScrollView ll_saved_location;
    /**
     * Read from the launching intent and passed into createBuildingCmd for the building-list
     * request.
     */
    boolean fromProfile = false;

    /**
     * Row index chosen in the nearby-building dialog; the OK handler uses it to index the same
     * array the rows were built from.
     */
    int selectedId = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location_new_design);
        mContext = this;
        mActivity = this;
        // The executor gets this activity as its callback, so every reply arrives in onSuccess
        // below.
        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
        sendAnylaticToFacebook(mActivity, "WhyQ Android Change Location Screen");
        txt_current_location = (TextView) findViewById(R.id.txt_current_location);

        ed_search = (EditText) findViewById(R.id.ed_search);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Suggestions stay hidden until the user types something non-blank.
        recyclerView.setVisibility(View.GONE);
        current_location_layout = (RelativeLayout) findViewById(R.id.current_location_layout);

        nearby_loc_container = (LinearLayout) findViewById(R.id.nearby_loc_container);
        ll_saved_location = (NestedScrollView) findViewById(R.id.ll_saved_location);
        txt_search_close = (TextView) findViewById(R.id.txt_search_close);

        Intent in = getIntent();
        // Defaults to false when the caller did not set the extra.
        fromProfile = in.getBooleanExtra("fromProfile", false);

        // The text watcher is attached later, in onResume, so pre-filling the stored postal code
        // here does not start an autocomplete query.
        ed_search.setText(MyApplication.POSTAL_CODE);

        setToolbar();


    }

    /**
     * Hides the regular header, shows the centred simple header, and enables the home arrow, which
     * onOptionsItemSelected turns into a back press.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                TextView txt_right = (TextView) findViewById(R.id.txt_header);
        txt_right.setVisibility(View.GONE);
        TextView txt_center = (TextView) findViewById(R.id.txt_simple_header);
        txt_center.setVisibility(View.VISIBLE);
        txt_center.setText(R.string.toolbar_delivery_location_1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    /**
     * On a fix, stores it and starts reverse geocoding, whose result arrives in GeocoderHandler
     * and then loads saved addresses. On failure, saved addresses are requested directly. Either
     * way the saved-address list is requested without a loader.
     */
    private void getLastLocation() {
        mGetCurrentLocation = new GetCurrentLocation(this, new LocationCallback() {
            @Override
            public void onLocationGet(Location loc) {
                location = loc;
                currentLatLng = new LatLng(loc.getLatitude(), loc.getLongitude());
                LocationAddress.getAddressFromLocation(currentLatLng.latitude,
                        currentLatLng.longitude, getApplicationContext(), new GeocoderHandler());


            }

            @Override
            public void onFailure() {
                // Without a location the current-location row stays empty, but saved addresses are
                // still loaded.
                getAddressRequest(false);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 34 is handled. An empty grantResults array, as when the request is
        // interrupted, is ignored.
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLastLocation();
            } else {
                // When permission is denied, the snackbar's action opens this app's system
                // settings page so the user can grant it there.
                showSnackbar(this, R.string.permission_denied_explanation, R.string.settings,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Build intent that displays the App settings screen.
                                Intent intent = new Intent();
                                intent.setAction(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The package URI is built from a fixed package name rather than
                                // read from the context.
                                Uri uri = Uri.fromParts("package",
                                        "sg.raldavan.users", null);
                                intent.setData(uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume fetches the location again and attaches the listeners below.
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
                // Blank or whitespace-only text does nothing, so clearing the field leaves the
                // last suggestions in place. While suggestions show, the saved-address panel is
                // hidden.
                if (!s.toString().trim().isEmpty()) {
                    if (ll_saved_location.isShown())
                        ll_saved_location.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // A cancelled AsyncTask never calls onPostExecute, so a slower reply for older
                    // text cannot overwrite newer suggestions.
                    if (task != null) task.cancel(true);
                    // The query is trimmed, so "  Orchard " is sent as "Orchard".
                    task = new LocationTask(s.toString().trim());
                    task.execute();
                }
            }
        });

        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key sends the raw text as the location name, with empty coordinates
                // and postal code. It needs more than 2 characters: "ab" is ignored, "abc" is
                // sent. The action is consumed either way.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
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
                // Sends the geocoded address text with its coordinates and postal code. The flag
                // makes the reply parser read the name from the same label.
                if (currentLatLng != null) {
                    isCurrentLocationTapped = true;
                    onFeedMeClicked(txt_current_location.getText().toString(),
                            String.valueOf(currentLatLng.latitude),
                            String.valueOf(currentLatLng.longitude),
                            current_postal_code);
                } else {
                    Toast.makeText(mActivity, "No Current location available.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        txt_search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the saved-address panel and hides suggestions. Clearing the field fires
                // afterTextChanged with empty text, which does nothing.
                ll_saved_location.setVisibility(View.VISIBLE);
                ed_search.setText("");
                recyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The reply comes back with request code 119 and is handled by parseBuildingListResponse.
     */
    public void onFeedMeClicked(String location_name, String latitude, String longitude, String postal_code) {
        CmdFactory cmdFactory = new CmdFactory(SearchAddressActivity.this);
        RequestParams params = cmdFactory.createBuildingCmd(fromProfile, location_name, latitude, longitude, postal_code);

        sendDataOnServer(params, MyApplication.FEED_BUILDINGLIST, WhyQWebService.POST, 119, true);

    }

    /**
     * The reply comes back with code 120. parseLocationUpdateResponse reads the builingId and
     * label fields, not these arguments, so every caller sets those fields first.
     */
    public void onLocationChanged(String bulingId, String label) {

        CmdFactory factory = new CmdFactory(SearchAddressActivity.this);
        RequestParams params = factory.createUpdateBuildingCmd(bulingId, label);
        sendDataOnServer(params, MyApplication.UPDATE_BUILDING, WhyQWebService.POST, 120, true);
    }

    /**
     * Reached only from the Yes answer in the cart prompt. Its reply, code 121, finishes the
     * screen when it succeeds.
     */
    private void clearCart() {
        CmdFactory factory = new CmdFactory(mActivity);
        RequestParams params = new RequestParams(factory.clearAllItem());
        sendDataOnServer(params, MyApplication.CLEAR_CART, WhyQWebService.POST, 121, true);
    }

    /**
     * Request code 118 loads the user's saved addresses. is_load decides whether the executor
     * shows a loader.
     */
    public void getAddressRequest(boolean is_load) {

        CmdFactory cmdFactory = new CmdFactory(mContext);
        RequestParams params = new RequestParams(cmdFactory.getMyAddressCmd());
        sendDataOnServer(params, MyApplication.MY_ADDRESSES, WhyQWebService.POST, 118, is_load);
    }

    /**
     * Single funnel for all requests. requestcode is handed back unchanged to onSuccess for
     * routing.
     */
    private void sendDataOnServer(RequestParams params, String getURL, int requestType, int requestcode, boolean isShowLoader) {

        webserviceExecutor.sendDataOnServer(TAG, params, getURL, requestType, requestcode, isShowLoader);
    }

    @Override
    public void onSuccess(int requestCode, String doc) {
        // Codes 117 to 121 each map to one parser. Any other code is ignored.
        switch (requestCode) {

            case 119:
                parseBuildingListResponse(doc);
                break;
            case 118:
                parseMyAddressResponse(doc);
                break;
            case 120:
                parseLocationUpdateResponse(doc);
                break;
            case 117:
                parsePlaceResponse(doc);
                break;
            case 121:
                parseClearCartResponse(doc);
                break;
            default:

                break;
        }
    }

    /**
     * Status 1 returns the pending building with isCartClear true. Otherwise the server message is
     * shown, empty if absent. A missing status key throws, which is caught and printed with no
     * change to the screen.
     */
    private void parseClearCartResponse(String doc) {

        try {

            JSONObject object = new JSONObject(doc);
            String msg = object.optString("message");
            int status = object.getInt("status");
            if (status == 1) {
                gotoFoodCourt(true);
            } else {

                Constant.showDefaultAlert(mActivity, msg, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads coordinates from result.geometry.location, then scans address_components for one whose
     * types include postal_code. The last match wins, and the postal code stays empty when none
     * matches. Any missing key aborts the parse and nothing is sent.
     */
    private void parsePlaceResponse(String doc) {
        try {

            JSONObject mainObject = new JSONObject(doc);

            JSONObject jsonObject = mainObject.getJSONObject("result")
                    .getJSONObject("geometry").getJSONObject("location");
            Double longitude = jsonObject.getDouble("lng");
            Double latitude = jsonObject.getDouble("lat");
            Logs.e("Location_Geo", longitude + "," + latitude);
            String postal_code = "";
            JSONArray jsonArray = mainObject.getJSONObject("result").getJSONArray("address_components");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray subArray = jsonArray.getJSONObject(i).getJSONArray("types");
                for (int j = 0; j < subArray.length(); j++) {
                    if (subArray.get(j).toString().equalsIgnoreCase("postal_code")) {
                        postal_code = jsonArray.getJSONObject(i).getString("long_name");

                    }
                }
            }

            // The name sent is the title of the suggestion stored by onLocationSelected, not the
            // text in the search field.
            onFeedMeClicked(selectedModel.getTitle(), String.valueOf(latitude), String.valueOf(longitude), postal_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On status 1, a true cartFlag shows the server's cartMsg as a yes/no prompt. Yes commits the
     * pending building to MyApplication and clears the cart; No changes nothing. A false cartFlag
     * commits and returns at once with isCartClear false. Any other status shows the server
     * message.
     */
    private void parseLocationUpdateResponse(String doc) {

        try {

            JSONObject object = new JSONObject(doc);
            int status = object.getInt("status");
            if (status == 1) {

                JSONObject jsonObject = object.getJSONObject("data");
                boolean cartFlag = jsonObject.getBoolean("cartFlag");
                if (cartFlag) {
                    String cartMsg = jsonObject.getString("cartMsg");
                    Constant.showDefaultAlertWithYesNo(mContext, cartMsg, false, new DialogCallBackYesNo() {
                        @Override
                        public void onYesClicked() {
                            MyApplication.SELECTED_BUILDING_ID = builingId;
                            MyApplication.SELECTED_BUILDING_LABEL = label;
                            clearCart();
                        }

                        @Override
                        public void onNoClicked() {

                        }
                    });
                } else {
                    MyApplication.SELECTED_BUILDING_ID = builingId;
                    MyApplication.SELECTED_BUILDING_LABEL = label;
                    gotoFoodCourt(false);
                }
            } else {
                String msg = object.getString("message");
                Constant.showDefaultAlert(mContext, msg, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The pending selection, shared by the building-list reply, the dialogs, the update reply, and
     * the result bundle.
     */
    private String builingId, label;

    /**
     * CHANGE_BUILDING is always 0 here, and isCartClear records whether the cart-clear step ran.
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
     * The suggestion last tapped; parsePlaceResponse reads its title.
     */
    GooglePlaceModel selectedModel;

    /**
     * The place id goes into a URL query built by CmdFactory and is fetched with GET under code
     * 117. The request params stay empty because everything is already in the URL.
     */
    public void onLocationSelected(GooglePlaceModel mModel) {
        Logs.e("PlaceId",mModel.getPlaceId());
        selectedModel = mModel;
        String params = new CmdFactory(SearchAddressActivity.this).googlePlaceQuery(mModel.getPlaceId());
        String url = MyApplication.GOOGLE_PLACE + params;
        RequestParams requestParams = new RequestParams();
        sendDataOnServer(requestParams, url, WhyQWebService.GET, 117, true);

    }

    private void parseBuildingListResponse(String doc) {
        // The location name is captured before parsing. After a current-location tap it is that
        // label's text and the flag is cleared; otherwise it is the search field text.
        String loc_name;
        if(isCurrentLocationTapped){
            loc_name = txt_current_location.getText().toString();
            isCurrentLocationTapped = false;
        }else {
            loc_name = ed_search.getText().toString();
        }
        try {
            JSONObject object = new JSONObject(doc);
            int status = object.getInt("status");
            int isNoity = object.getInt("is_notify");
            // All three values are read with getInt, so a missing key aborts the whole parse.
            // Branches are tested in order, so found_in_nearby 1 with status 1 wins regardless of
            // is_notify.
            int found_in_nearby = object.getInt("found_in_nearby");
            if (status == 1 && found_in_nearby == 1) {
                JSONArray array = object.getJSONArray("data");
                showNearByLocationAlert(array);
            } else if (status == 1 && isNoity == 0) {
                // Example: status 1, found_in_nearby 0, is_notify 0 means a single building match,
                // whose id and label become the pending selection.
                builingId = object.getJSONObject("data").getString("id");
                label = object.getJSONObject("data").getString("label");
                // Unit details saved for an earlier building are cleared before a newly searched
                // building is used.
                MyApplication.UNIT_NO = "";
                MyApplication.FLOOR_NO = "";
                MyApplication.BLOCK_NO = "";
                MyApplication.ADDITIONAL_REMARKS = "";

                // A different building is confirmed with the user before the update request is
                // sent. The same building is committed directly, with no server update.
                if (!MyApplication.SELECTED_BUILDING_ID.equals(builingId)) {
                    String msg = getString(R.string.default_building_change_msg, label);
                    AlertDialog.Builder alert = new AlertDialog.Builder(this);
                    alert.setMessage(msg);
                    alert.setCancelable(false);
                    alert.setTitle(R.string.app_name);
                    alert.setPositiveButton(R.string.txt_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onLocationChanged(builingId, label);
                        }
                    });
                    alert.setNegativeButton(R.string.txt_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert.show();
                } else {

                    updateSameBuilding();
                }
            } else if (status == 1 && isNoity == 1) {


                // Only label is stored here; builingId is left as it was, and the building data
                // goes to the dialog as a JSON string.
                label = object.getJSONObject("data").getString("label");
                FragmentManager manager = getFragmentManager();
                NearByBuildingFragment frag = new NearByBuildingFragment();
                Bundle bundle = new Bundle();
                bundle.putString("data", object.getJSONObject("data").toString());
                bundle.putString("LOCATION", loc_name);

                frag.setArguments(bundle);
                frag.show(manager, "");

            } else if (status == 0 && isNoity == 1) {
                // Status 0 with is_notify 1 offers email notification for this location. Other
                // combinations, such as status 0 with is_notify 0, show nothing.
                String msg = getString(R.string.please_drop_your_email_address_to_get_notifications);
                Logs.e("LOCATION_NAME", loc_name);
                FragmentManager manager = getFragmentManager();
                Bundle bundle = new Bundle();
                bundle.putString("data", null);
                bundle.putString("LOCATION", loc_name);
                EmailNotifyDialogFragment frag = new EmailNotifyDialogFragment();
                frag.setArguments(bundle);
                frag.setMessage(msg);

                frag.show(manager, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNearByLocationAlert(final JSONArray fullArray) {
        try {

            String[] array = new String[fullArray.length()];

            for (int i = 0; i < fullArray.length(); i++) {
                // The server distance is divided by 1000 and labelled Km. For example, "1534"
                // becomes 1.534, formatted as "1.53", so the row reads "label 1.53 Km". A
                // non-numeric distance throws, is caught, and no dialog appears.
                String distance = String.format("%.2f", (Double.parseDouble(fullArray.getJSONObject(i).getString("distance"))/1000));
                array[i] = fullArray.getJSONObject(i).getString("label")+" "+distance+" Km";
            }

            // Uses the app's dialog theme, and the first row is preselected.
            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
            builder.setTitle("Choose your nearest delivery location:");

            // The field holds the choice for this dialog and starts at the preselected first row;
            // the click argument shadows it, hence the qualified assignment.
            selectedId = 0;
            builder.setSingleChoiceItems(array, selectedId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int selectedId) {
                    SearchAddressActivity.this.selectedId = selectedId;
                }
            });
            builder.setPositiveButton(R.string.txt_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    try {
                        // Unit details are cleared only when the chosen building differs from the
                        // current one, but the update request is sent in both cases.
                        builingId = fullArray.getJSONObject(selectedId).getString("id");
                        label = fullArray.getJSONObject(selectedId).getString("label");
                        if (!MyApplication.SELECTED_BUILDING_ID.equals(builingId)) {
                            MyApplication.UNIT_NO = "";
                            MyApplication.FLOOR_NO = "";
                            MyApplication.BLOCK_NO = "";
                            MyApplication.ADDITIONAL_REMARKS = "";
                        }
                        onLocationChanged(builingId, label);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton(R.string.txt_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Commits the pending building to MyApplication and returns without an isCartClear entry and
     * without a server update.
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
     * Gson maps the data array into MyAddressModel objects. The container is emptied first, so
     * calling this again on each resume rebuilds the rows instead of adding duplicates.
     */
    private void parseMyAddressResponse(String doc) {

        try {

            JSONObject jsonObject = new JSONObject(doc);
            int status = jsonObject.getInt("status");
            if (status == 1) {
                JSONArray array = jsonObject.getJSONArray("data");

                Gson gson = new Gson();
                final Type type = new TypeToken<ArrayList<MyAddressModel>>() {
                }.getType();
                final ArrayList<MyAddressModel> addresses = gson.fromJson(array.toString(), type);
                nearby_loc_container.removeAllViews();
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                for (int i = 0; i < addresses.size(); i++) {
                    View cell_address = inflater.inflate(R.layout.cell_my_address_new_design, null);
                    // Each row stores its own index as a tag, for example 2 on the third row, so
                    // the shared click logic can find its address.
                    cell_address.setTag(i);
                    TextView txt_address_title = (TextView) cell_address.findViewById(R.id.txt_address_title);
                    TextView txt_address = (TextView) cell_address.findViewById(R.id.txt_address);
                    RelativeLayout action_layout = (RelativeLayout) cell_address.findViewById(R.id.action_layout);

                    txt_address_title.setText(addresses.get(i).title);
                    txt_address.setText(addresses.get(i).address_text);
                    action_layout.setVisibility(View.GONE);

                    cell_address.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int tag = Integer.parseInt(v.getTag().toString());
                            String code = addresses.get(tag).postal_code;
                            // The fields used by the update reply are set before the request goes
                            // out; the global selection is committed by that reply.
                            builingId = addresses.get(tag).area_id;
                            // The label is the building name followed by the postal code in
                            // brackets, for example "Tower(123456)".
                            label = addresses.get(tag).building_name + "(" + code + ")";

                            // Unit, floor and block are copied into MyApplication before the
                            // server replies. ADDITIONAL_REMARKS is left as it was.
                            MyApplication.UNIT_NO = addresses.get(tag).unit_no;
                            MyApplication.FLOOR_NO = addresses.get(tag).floor_no;
                            MyApplication.BLOCK_NO = addresses.get(tag).block_no;
                            onLocationChanged(builingId, label);
                        }
                    });
                    nearby_loc_container.addView(cell_address);
                }

                // The add-address row is appended after all saved rows whenever status is 1.
                View add_cell = inflater.inflate(R.layout.cell_add_address_new_design, null);
                add_cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToAddAddressFragment();
                    }
                });
                nearby_loc_container.addView(add_cell);

                // The panel is shown only when at least one saved address came back.
                if (addresses.size() > 0) {
                    ll_saved_location.setVisibility(View.VISIBLE);
                } else {
                    ll_saved_location.setVisibility(View.GONE);
                }


            } else {
                // A non-1 status removes every row but leaves the panel's visibility unchanged.
                nearby_loc_container.removeAllViews();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void goToAddAddressFragment() {
        AddEditAddressFragment f = AddEditAddressFragment.newInstance();
        // Registering this activity means the dialog reports a new address through onAddressAdded.
        f.setAddEditAddressInterface(this);

        f.show(getSupportFragmentManager(), "add_address_fragment");
    }

    /**
     * Reuses the launching intent, adds the bundle and the last fix, sets RESULT_OK and finishes.
     * Without a fix, lat and long are 0 and model is LatLng(0,0).
     */
    private void showFoodCourtFragment(Bundle bundle) {
        Intent in = getIntent();
        in.putExtras(bundle);
        LatLng model;
        if (location == null) {
            in.putExtra("lat", 0);
            in.putExtra("long", 0);
            model = new LatLng(0.0, 0.0);
        } else {
            in.putExtra("lat", location.getLatitude());
            in.putExtra("long",location.getLongitude());
            model = new LatLng(location.getLatitude(),location.getLongitude());
        }

        // LatLng is Parcelable, so it can travel as an intent extra.
        in.putExtra("model", model);
        setResult(RESULT_OK, in);
        finish();
    }

    /**
     * Runs on the LocationTask background thread and blocks on the network. It returns null after
     * a URL or connection error. A JSON error returns null or a partly filled list, depending on
     * where parsing stopped.
     */
    public ArrayList<GooglePlaceModel> autocomplete(String input) {
        ArrayList<GooglePlaceModel> resultList = null;

        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
            StringBuilder sb = new StringBuilder(MyApplication.PLACES_API_BASE );
            // The API key is read from AppData under "google_key", and results are limited to
            // Singapore.
            sb.append("?key="+AppData.getString(mContext,"google_key"));

            sb.append("&components=country:sg");

            sb.append("&fields=name");

            // The input is URL-encoded, so "Orchard Rd" is sent as "Orchard+Rd".
            sb.append("&input=" + URLEncoder.encode(input, "utf8"));

            URL url = new URL(sb.toString());
            conn = (HttpURLConnection) url.openConnection();
            // The body is read in 1024-character chunks using the platform's default charset.
            InputStreamReader in = new InputStreamReader(conn.getInputStream());
            // Load the results into a StringBuilder
            int read;
            char[] buff = new char[1024];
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
            // The connection is closed on both the success and the error paths.
            if (conn != null) {
                conn.disconnect();
            }
        }

        try {
            // Create a JSON object hierarchy from the results
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            Logs.e("JSON_OBj", jsonObj.toString());
            JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");
            Logs.e("JSON", predsJsonArray.toString());

            // Extract the Place descriptions from the results
            resultList = new ArrayList<GooglePlaceModel>(predsJsonArray.length());
            for (int i = 0; i < predsJsonArray.length(); i++) {
                GooglePlaceModel mModel = new GooglePlaceModel();
                // Each prediction's description becomes the row title, and its place_id is kept
                // for the details lookup.
                mModel.setTitle( predsJsonArray.getJSONObject(i).getString("description"));
                mModel.setPlaceId( predsJsonArray.getJSONObject(i).getString("place_id"));
                resultList.add(mModel);
            }
        } catch (JSONException e) {
            Logs.e(TAG, "Cannot process JSON results");
        }

        return resultList;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow behaves like the back key; the event is still passed on to super.
        if (id == android.R.id.home) {
            SearchAddressActivity.this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The address form (AddEditAddressFragment.setDataAndBack) reports the building it resolved,
     * its label, the unit fields and the address title, in that order.
     */
    @Override
    public void onAddressAdded(String buildingId, String buildingLabel, String unitNo, String floorNo, String blockNo, String title) {
        onAddressAdded(buildingId, buildingLabel, unitNo, floorNo, blockNo);
    }

    /**
     * Closing the add-address dialog requires no action here.
     */
    @Override
    public void onDismiss() {
    }

    /**
     * Unlike the other paths, this one commits the global selection before the update request. The
     * new building therefore stays selected even if the cart prompt is later declined.
     */
    public void onAddressAdded(String areaId, String label, String unitNo, String floorNo, String blockNo) {

        MyApplication.SELECTED_BUILDING_ID = areaId;
        builingId = areaId;
        MyApplication.SELECTED_BUILDING_LABEL = label;
        this.label = label;
        MyApplication.UNIT_NO = unitNo;
        MyApplication.FLOOR_NO = floorNo;
        MyApplication.BLOCK_NO = blockNo;
        onLocationChanged(areaId, label);
    }

    /**
     * Message code 1 carries the address and postal code in its data bundle; any other code clears
     * both. Either way the label is updated and saved addresses are loaded.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            String post_code;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    post_code = bundle.getString("postal_code");
                    break;
                default:
                    locationAddress = "";
                    post_code = "";
            }

            txt_current_location.setText(locationAddress);

            Logs.i("", "address result===" + locationAddress);
            gpsCurrentAddress = locationAddress;
            current_postal_code = post_code;
            getAddressRequest(false);
        }

    }


    /**
     * doInBackground runs autocomplete off the main thread, and onPostExecute runs on it, so the
     * list is touched only there.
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
            // A null result after a network or URL failure leaves the previous suggestions
            // showing. Each success installs a fresh adapter.
            if (result != null) {
                SearchLocationAdapter adapter = new SearchLocationAdapter(mActivity, result);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
