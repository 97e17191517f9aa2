/*
 * Lets the user pick a delivery location from saved addresses, place-search predictions, a
 * separate add-address sheet, or the device's current position, and resolves that choice to a
 * server building. Server calls go through WebserviceExecutor, and onSuccess routes each response
 * by request code: 118 is the saved-address list, 117 is place details and 119 is the building
 * lookup. A search pick flows onLocationSelected, then parsePlaceResponse, then onFeedMeClicked,
 * then parseBuildingListResponse. That ends in gotoFoodCourt, a nearby chooser or an email dialog.
 * gotoFoodCourt writes the choice into MyApplication statics before the listener receives a Bundle
 * and the sheet dismisses itself. Meanwhile the map preview checks permissions and location
 * settings, centres on the best known position, and reverse-geocodes it into the fields the "use
 * current location" row sends.
 */
package sg.raldavan.users.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.adapter.SavedLocationAdapter;
import sg.raldavan.users.adapter.SearchLocationNewAdapter;
import sg.raldavan.users.bottomsheet.BaseBottomSheetDialogFragment;
import sg.raldavan.users.bottomsheet.SingleChoiceBottomSheet;
import sg.raldavan.users.bottomsheet.SingleChoiceItemInterface;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.AddEditAddressInterface;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.model.GooglePlaceModel;
import sg.raldavan.users.model.MyAddressModel;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.LocationAddress;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.webservice.WebserviceExecutor;

public class SearchLocationBottomSheet extends BaseBottomSheetDialogFragment implements WebserviceInterface, AddEditAddressInterface, SavedLocationAdapter.SavedLocationAdapterItemClick, OnMapReadyCallback, LocationListener {

    /**
     * Built from the runtime class, so it is also the tag every webservice request carries.
     */
    final String TAG = getClass().getName();
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    RecyclerView recyclerView;
    RecyclerView recyclerViewSavedAddress;
    WebserviceExecutor webserviceExecutor;
    Activity mActivity;
    Context mContext;

    Geocoder geocoder;
    FusedLocationProviderClient fusedLocationClient;
    ConstraintLayout constraintLayoutCurrentLocation, constraintLayoutContent, constraintLayoutMap;
    ConstraintLayout constraintLayoutAddAddress, constraintLayoutUseCurrentLocation;
    ProgressBar progressBarSearchLocation;
    TextView textViewCurrentLocationSecondary;
    private ArrayList<MyAddressModel> arrayListSavedAddress;
    /**
     * The nested callbacks use their own `location` variables, so this field is not written by
     * them.
     */
    Location location;
    SupportMapFragment mapFragment;
    GoogleMap googleMap;
    /**
     * Filled asynchronously by GeocoderHandler; empty until the first reverse-geocode reply
     * arrives.
     */
    String current_postal_code = "";
    String gpsCurrentAddress = "";
    /**
     * Set by animateMapOnLocation; useCurrentLocation refuses to send a request while it is still
     * null.
     */
    LatLng currentLatLng;
    /**
     * buildingId and label are written by every path that ends in gotoFoodCourt, which copies them
     * into MyApplication and the Bundle.
     */
    private String buildingId;
    private String label;
    private String title;
    /**
     * Set just before a current-location lookup and consumed by the next building-list reply,
     * which then takes the name from the on-screen address text.
     */
    boolean isCurrentLocationTapped = false;
    /**
     * Guards against stacking several nearby-location choosers; it is cleared in the chooser's
     * onDismiss callback.
     */
    boolean isNearByBottomSheetShown = false;
    /**
     * True while the add-address sheet is showing, so repeated taps on the map or the rows open it
     * only once.
     */
    boolean isNewAddressBottomSheetVisible = false;
    LocationManager locationManager;
    /**
     * Remembered by onLocationSelected so parsePlaceResponse can reuse the prediction's title as
     * the address text.
     */
    GooglePlaceModel selectedModel;

    private SearchLocationBottomSheetInterface searchLocationBottomSheetInterface;
    private ActivityResultLauncher<String[]> activityResultLauncher;
    /**
     * Passed to the nearby chooser as its preselected index; no shown code changes it from 0.
     */
    int selectedId = 0;

    /**
     * Implemented by the host. showFoodCourtFragmentMethod receives the chosen building's Bundle,
     * and onDismiss is called when this sheet closes through a pick or a cancel.
     */
    public interface SearchLocationBottomSheetInterface {
        void showFoodCourtFragmentMethod(Bundle bundle);

        void onDismiss();
    }

    public static SearchLocationBottomSheet newInstance() {
        SearchLocationBottomSheet fragment = new SearchLocationBottomSheet();
        return fragment;
    }

    /**
     * Without a listener, showFoodCourtFragment does nothing, so a pick neither forwards the
     * building nor closes the sheet.
     */
    public void setSearchLocationInterface(SearchLocationBottomSheetInterface _searchLocationBottomSheetInterface) {
        searchLocationBottomSheetInterface = _searchLocationBottomSheetInterface;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here in onCreateView, which runs before the fragment is started; AndroidX
        // requires activity-result registration by then.
        initPermissionLauncher();

        View view = inflater.inflate(R.layout.bottomsheet_search_location, container, false);
        mActivity = getActivity();
        mContext = getActivity();
        // Must exist before initializeView, because that method may immediately send the
        // saved-address request through it.
        webserviceExecutor = new WebserviceExecutor((FragmentActivity) mContext, mActivity, this);
        geocoder = new Geocoder(requireContext(), Locale.getDefault());
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        sendAnylaticToFacebook(mActivity, "WhyQ Android Change Location Screen");
        initializeView(view);

        return view;
    }

    /**
     * Binds the views, starts loading the map asynchronously (onMapReady continues), wires the row
     * taps, and loads saved addresses for logged-in users.
     */
    private void initializeView(View view) {
        constraintLayoutCurrentLocation = view.findViewById(R.id.constraintLayoutCurrentLocation);
        constraintLayoutUseCurrentLocation = view.findViewById(R.id.constraintLayoutUseCurrentLocation);
        textViewCurrentLocationSecondary = view.findViewById(R.id.textViewCurrentLocationSecondary);

        constraintLayoutContent = view.findViewById(R.id.constraintLayoutContent);
        constraintLayoutMap = view.findViewById(R.id.constraintLayoutMap);
        progressBarSearchLocation = view.findViewById(R.id.progressBarSearchLocation);
        recyclerViewSavedAddress = view.findViewById(R.id.recyclerViewSavedAddress);
        recyclerView = view.findViewById(R.id.recyclerView);
        constraintLayoutAddAddress = view.findViewById(R.id.constraintLayoutAddAddress);
        recyclerViewSavedAddress.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The map lives in a child fragment, so it is looked up through the child manager, not the
        // activity's.
        mapFragment = (SupportMapFragment) this.getChildFragmentManager()
                .findFragmentById(R.id.map_fragment);
        mapFragment.getMapAsync(this);

        arrayListSavedAddress = new ArrayList<>();
        // Both this row and the add-address row open the same add-address sheet.
        constraintLayoutCurrentLocation.setOnClickListener(view13 -> {
            goToAddAddressFragment();
        });
        constraintLayoutUseCurrentLocation.setOnClickListener(view13 -> {
            useCurrentLocation();
        });
        constraintLayoutAddAddress.setOnClickListener(view12 -> {
            goToAddAddressFragment();
        });

        constraintLayoutMap.setOnClickListener(view1 -> goToAddAddressFragment());

        // Saved addresses are only requested for logged-in users; otherwise the spinner and saved
        // list are left alone.
        if (Constant.checkIsLogin(mContext)) {
            progressBarSearchLocation.setVisibility(View.VISIBLE);
            getAddressRequest(false);
        }
        // The delayed permission check is scheduled only if the fragment is already added and
        // visible at this moment. It runs on the UI thread after 500 ms.
        if (isAdded() && isVisible()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mActivity.runOnUiThread(() -> currentLocationPermissionSetup());
                }
            }, 500);
        }
    }

    /**
     * Sends the last geocoded address and coordinates to the building lookup. The flag tells
     * parseBuildingListResponse to name the place after the on-screen address. Because onMapReady
     * first centres on a fixed point, currentLatLng can hold that point before any real fix.
     */
    private void useCurrentLocation() {
        if (currentLatLng != null) {
            isCurrentLocationTapped = true;
            onFeedMeClicked(gpsCurrentAddress, String.valueOf(currentLatLng.latitude), String.valueOf(currentLatLng.longitude), current_postal_code);
        } else
            Toast.makeText(mActivity, R.string.please_allow_location_service, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the building-lookup command and sends it as request 119, showing the executor's
     * loading state. The reply is handled by parseBuildingListResponse.
     */
    public void onFeedMeClicked(String address, String lat, String lng, String postal_code) {
        CmdFactory cmdFactory = new CmdFactory(mContext);
        HashMap<String, String> cmd = cmdFactory.createBuildingCmd(address, lat, lng, postal_code);
        sendDataOnServer(cmd, MyApplication.FEED_BUILDINGLIST, 1, 119, true);
    }

    /**
     * The spinner is shown whatever the argument; the flag only controls the executor's own
     * loading indicator. The reply (request 118) goes to parseMyAddressResponse.
     */
    public void getAddressRequest(boolean isLoadingNeeded) {
        progressBarSearchLocation.setVisibility(View.VISIBLE);
        CmdFactory cmdFactory = new CmdFactory(mContext);
        HashMap<String, String> cmd = cmdFactory.getMyAddressCmd();
        sendDataOnServer(cmd, MyApplication.MY_ADDRESSES, 1, 118, isLoadingNeeded);
    }

    private void sendDataOnServer(HashMap<String, String> cmd, String url,
                                  int method, int WEB_REQUEST, boolean isLoadingNeeded) {
        webserviceExecutor.sendDataOnServer(TAG, cmd, url, method, WEB_REQUEST, isLoadingNeeded);
    }

    /**
     * Routes replies by the request code given when sending: 118 to the saved list, 119 to the
     * building lookup, 117 to place details. Any other code is ignored.
     */
    @Override
    public void onSuccess(int WEB_REQUEST, String response) {
        switch (WEB_REQUEST) {
            case 118:
                parseMyAddressResponse(response);
                break;
            case 119:
                parseBuildingListResponse(response);
                break;
            case 117:
                parsePlaceResponse(response);
        }
    }

    /**
     * Reads result.geometry.location for coordinates, then scans every address component whose
     * types include "postal_code". If several match, the last one wins; if none match, the postal
     * code stays empty. Any parsing failure is printed and no lookup is sent.
     */
    private void parsePlaceResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject resultObj = jsonObject.getJSONObject("result");
            JSONObject geoObj = resultObj.getJSONObject("geometry");
            JSONObject location = geoObj.getJSONObject("location");
            Double longitude = location.getDouble("lng");
            Double latitude = location.getDouble("lat");
            Logs.e("Location_Geo", longitude + "," + latitude);

            String postal_code = "";
            JSONArray array = jsonObject.getJSONObject("result").getJSONArray("address_components");
            for (int i = 0; i < array.length(); i++) {
                JSONArray jsonArray1 = array.getJSONObject(i).getJSONArray("types");
                for (int j = 0; j < jsonArray1.length(); j++) {
                    if (jsonArray1.get(j).toString().equalsIgnoreCase("postal_code")) {
                        postal_code = array.getJSONObject(i).getString("long_name");
                    }
                }
            }

            // Uses the title of the prediction stored by onLocationSelected, not a name from this
            // reply.
            onFeedMeClicked(selectedModel.getTitle(), String.valueOf(latitude), String.valueOf(longitude), postal_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Publishes the chosen building globally before handing the same id and label to the host in a
     * Bundle, so the host can read either source.
     */
    private void gotoFoodCourt() {
        MyApplication.SELECTED_BUILDING_ID = buildingId;
        MyApplication.SELECTED_BUILDING_LABEL = label;
        Bundle bundle = new Bundle();
        bundle.putString("builingId", buildingId);
        bundle.putString("label", label);
        showFoodCourtFragment(bundle);
    }

    /**
     * Place details are fetched with an empty parameter map because the query is carried in the
     * URL itself; the reply comes back as request 117.
     */
    public void onLocationSelected(GooglePlaceModel model) {
        Logs.e("PlaceId", model.getPlaceId());
        selectedModel = model;
        CmdFactory cmdFactory = new CmdFactory(mContext);
        HashMap<String, String> cmd = new HashMap<>();
        String query = cmdFactory.googlePlaceQuery(model.getPlaceId());
        String URL = MyApplication.GOOGLE_PLACE + query;
        sendDataOnServer(cmd, URL, 2, 117, true);
    }

    /**
     * The location name is taken before parsing, so the current-location flag is consumed even if
     * the reply fails to parse.
     */
    private void parseBuildingListResponse(String response) {

        String location_name;
        if (isCurrentLocationTapped) {
            location_name = textViewCurrentLocationSecondary.getText().toString();
            isCurrentLocationTapped = false;
        } else {
            location_name = MyApplication.POSTAL_CODE;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getInt throws when a key is absent, so a reply missing status, is_notify or
            // found_in_nearby falls through to the catch block and nothing happens.
            int status = jsonObject.getInt("status");
            int isNotify = jsonObject.getInt("is_notify");
            int found_in_nearby = jsonObject.getInt("found_in_nearby");
            // Branches are tried in order. Nearby matches win over everything, a direct match
            // needs is_notify 0, and the email prompt needs status 0 with is_notify 1. Any other
            // combination does nothing.
            if (status == 1 && found_in_nearby == 1) {
                JSONArray array = jsonObject.getJSONArray("data");
                showNearByLocationAlert1(array);
            } else if (status == 1 && isNotify == 0) {
                buildingId = jsonObject.getJSONObject("data").getString("id");
                label = jsonObject.getJSONObject("data").getString("label");
                gotoFoodCourt();
            } else if (status == 0 && isNotify == 1) {
                String msg = getString(R.string.please_drop_your_email_address_to_get_notifications);
                Logs.e("LOCATION_NAME", location_name);
                // The name passed is either the current-location address or
                // MyApplication.POSTAL_CODE, as chosen above.
                EmailNotifyDialogFragment dialogFragment = EmailNotifyDialogFragment.newInstance(location_name, null);
                dialogFragment.setCancelable(true);
                dialogFragment.setMessage(msg);
                dialogFragment.show(mActivity.getFragmentManager(), "email_notify_dialog_fragment");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one entry per nearby building as label, distance in km to two decimals, then "KM".
     * For example, label "Tower A" with distance "1534" gives "Tower A 1.53 KM".
     */
    private void showNearByLocationAlert1(JSONArray data) {
        try {
            String[] stringArray = new String[data.length()];
            for (int i = 0; i < data.length(); i++) {
                String distance1 = String.format("%.2f", Double.parseDouble(data.getJSONObject(i).getString("distance")) / 1000);
                stringArray[i] = (data.getJSONObject(i).getString("label") + " " + distance1 + " " + "KM");
            }
            // The entries are built even when a chooser is already open; only showing a second one
            // is skipped.
            if (!isNearByBottomSheetShown) {
                SingleChoiceBottomSheet dialogFragment = SingleChoiceBottomSheet.newInstance();
                String negative_button = mContext.getString(R.string.txt_cancel);
                dialogFragment.setData("Choose your nearest delivery location", mContext.getString(R.string.txt_ok), negative_button, stringArray, selectedId);
                dialogFragment.setCallBack(new SingleChoiceItemInterface() {
                    @Override
                    public void onOkClicked(int which) {
                        try {
                            // `which` indexes the same data array the entries were built from, so
                            // entry order and array order must stay aligned.
                            buildingId = data.getJSONObject(which).getString("id");
                            label = data.getJSONObject(which).getString("label");
                            gotoFoodCourt();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDismiss() {
                        isNearByBottomSheetShown = false;
                    }
                });
                dialogFragment.show(getChildFragmentManager(), "popup_bottom_sheet");
                isNearByBottomSheetShown = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The spinner is hidden only after the reply parses as JSON with a status; a reply that fails
     * earlier leaves it showing.
     */
    private void parseMyAddressResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.getInt("status");
            progressBarSearchLocation.setVisibility(View.GONE);

            if (status == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<MyAddressModel>>() {
                }.getType();
                // Gson maps the data array straight onto MyAddressModel fields, so the JSON keys
                // must match those field names.
                ArrayList<MyAddressModel> orderHistories = gson.fromJson(jsonArray.toString(), listType);

                // The list is cleared and refilled in place, so the field keeps one instance, and
                // a new adapter is attached on each reply.
                arrayListSavedAddress.clear();
                arrayListSavedAddress.addAll(orderHistories);
                SavedLocationAdapter savedLocationAdapter = new SavedLocationAdapter(mContext, arrayListSavedAddress, this);
                recyclerViewSavedAddress.setAdapter(savedLocationAdapter);
                if (orderHistories.size() > 0)
                    recyclerViewSavedAddress.setVisibility(View.VISIBLE);
                else
                    recyclerViewSavedAddress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the add-address sheet closes, the map is refreshed through the permission setup and the
     * guard flag is reset. A location picked there goes straight to the host, skipping the
     * building lookup here.
     */
    private void goToAddAddressFragment() {
        if (!isNewAddressBottomSheetVisible) {
            AddEditAddressBottomSheet addressBottomSheetDialogFragment = AddEditAddressBottomSheet.newInstance();
            addressBottomSheetDialogFragment.setAddEditAddressInterface(new AddEditAddressBottomSheet.AddEditAddressBottomSheetInterface() {
                @Override
                public void onNewLocationSelectListener(Bundle bundle) {
                    showFoodCourtFragment(bundle);
                }

                @Override
                public void onDismiss() {
                    currentLocationPermissionSetup();
                    isNewAddressBottomSheetVisible = false;
                }
            });
            addressBottomSheetDialogFragment.setCancelable(true);
            addressBottomSheetDialogFragment.show(getChildFragmentManager(), "add_address_fragment");
            isNewAddressBottomSheetVisible = true;

            Logs.e(TAG, "add_address_fragment show");
        }
    }

    /**
     * Order matters: the host gets the Bundle first, then the dismiss notice, and only then does
     * this sheet dismiss itself.
     */
    private void showFoodCourtFragment(Bundle bundle) {
        if (searchLocationBottomSheetInterface != null) {
            searchLocationBottomSheetInterface.showFoodCourtFragmentMethod(bundle);
            searchLocationBottomSheetInterface.onDismiss();
            dismiss();
        }
    }

    /**
     * Performs a blocking HTTP request on the calling thread, so it must run off the UI thread, as
     * LocationTask does. Returns null when the URL or connection fails. A JSON error before the
     * list exists also returns null, while one partway through the loop returns the predictions
     * read so far.
     */
    public ArrayList<GooglePlaceModel> autocomplete(String input) {
        ArrayList<GooglePlaceModel> resultList = null;
        HttpURLConnection conn = null;
        final StringBuilder jsonResults = new StringBuilder();
        try {
            StringBuilder sb = new StringBuilder(MyApplication.PLACES_API_BASE);
            sb.append("?key=" + AppData.getString(mContext, "google_key"));
            // Predictions are restricted to one country, and the input is URL-encoded as UTF-8 so
            // spaces and symbols survive.
            sb.append("&components=country:sg");
            sb.append("&fields=name");
            sb.append("&input=" + URLEncoder.encode(input, "utf8"));

            URL url = new URL(sb.toString());
            conn = (HttpURLConnection) url.openConnection();
            InputStreamReader in = new InputStreamReader(conn.getInputStream());

            // Load the results into a StringBuilder
            int read;
            char[] buff = new char[1024];
            // Reads in 1 KB chunks until end of stream, appending only the characters actually
            // read.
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
            // The finally block disconnects on success and on both early returns.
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
            resultList = new ArrayList<>(predsJsonArray.length());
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
     * Called when an address is added. It publishes the id, label, title and unit, floor and block
     * numbers globally before moving on.
     */
    @Override
    public void onAddressAdded(String id, String label, String unit_no, String floor_no, String block_no, String title) {
        MyApplication.SELECTED_BUILDING_ID = id;
        buildingId = id;
        MyApplication.SELECTED_BUILDING_LABEL = label;
        this.label = label;
        MyApplication.SELECTED_BUILDING_TITLE = title;
        this.title = title;
        MyApplication.UNIT_NO = unit_no;
        MyApplication.FLOOR_NO = floor_no;
        MyApplication.BLOCK_NO = block_no;
        gotoFoodCourt();
    }

    @Override
    public void onSavedLocationClick(MyAddressModel model) {
        String postal_code = model.postal_code;
        String title = model.title;

        buildingId = model.area_id;
        // The label joins the building name and postal code with no space, e.g. "Tower A" and
        // "654321" give "Tower A(654321)".
        label = model.building_name + "(" + postal_code + ")";

        MyApplication.UNIT_NO = model.unit_no;
        MyApplication.FLOOR_NO = model.floor_no;
        MyApplication.BLOCK_NO = model.block_no;
        MyApplication.SELECTED_BUILDING_ID = buildingId;
        MyApplication.SELECTED_BUILDING_LABEL = label;
        MyApplication.SELECTED_BUILDING_TITLE = title;
        gotoFoodCourt();
    }

    /**
     * Runs the autocomplete request in the background and attaches the results on the UI thread.
     * It also acts as the adapter's click listener, forwarding taps to onLocationSelected.
     */
    class LocationTask extends AsyncTask<Void, Void, ArrayList<GooglePlaceModel>> implements SearchLocationNewAdapter.SearchLocationItemClick {
        String query;

        public LocationTask(String _query) {
            this.query = _query;
        }

        @Override
        protected ArrayList<GooglePlaceModel> doInBackground(Void... voids) {
            return autocomplete(query);
        }

        @Override
        protected void onPostExecute(ArrayList<GooglePlaceModel> placeModels) {
            super.onPostExecute(placeModels);
            // A null result leaves the previous adapter and its predictions on screen.
            if (placeModels != null) {
                SearchLocationNewAdapter adapter = new SearchLocationNewAdapter(mActivity, placeModels, this);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onSearchLocationClick(GooglePlaceModel model) {
            onLocationSelected(model);
        }
    }

    /**
     * Runs when the map is ready, and again after a permission grant. It first centres and
     * geocodes a fixed coordinate, so currentLatLng is never null after this. With either location
     * permission it checks device settings; otherwise it asks for both permissions with code 1.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        this.googleMap = googleMap;
        Location location2 = new Location("");//provider name is unecessary
        location2.setLatitude(1.3437419);
        location2.setLongitude(103.6839561);
        animateMapOnLocation(location2);

        // Either fine or coarse permission is enough to enter this branch.
        boolean isLocationEnable = ((ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED));
        if (isLocationEnable) {
            final int PRIORITY_HIGH_ACCURACY = 100;
            locationManager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(PRIORITY_HIGH_ACCURACY);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            SettingsClient client = LocationServices.getSettingsClient(requireActivity());
            Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

            // The check completes asynchronously. On success continueLoadMaps does the real setup;
            // when the user can fix the settings, a dialog is launched with code 100 and
            // onActivityResult resumes from there.
            task.addOnCompleteListener(task1 -> {
                try {
                    LocationSettingsResponse response = task1.getResult(ApiException.class);
                    // All location settings are satisfied. The client can initialize location
                    // requests here
                    continueLoadMaps();
                } catch (ApiException exception) {
                    switch (exception.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied. But could be fixed by showing the
                            // user a dialog
                            try {
                                // Cast to a resolvable exception
                                ResolvableApiException resolvable = (ResolvableApiException) exception;
                                // Show the dialog; the result arrives in onActivityResult().
                                startIntentSenderForResult(
                                        resolvable.getResolution().getIntentSender(), 100,
                                        null,
                                        0,
                                        0, 0,
                                        null);
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                                // Ignore the error
                            } catch (ClassCastException e) {
                                e.printStackTrace();
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            // Location settings are inadequate, and cannot be fixed here.
                            if (isAdded()) {
                                isVisible();
                            }
                            break;
                    }
                }
            });

            // Runs before the settings check completes, removing the fixed-point marker while
            // leaving the camera where it is.
            googleMap.clear();
            prepareAnimateMapCurrentLocation();
            // Any tap on the map preview opens the add-address sheet.
            googleMap.setOnMapClickListener(latLng -> goToAddAddressFragment());
        } else {
            // The reply arrives in onRequestPermissionsResult with code 1.
            requestPermissions(new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            }, 1);
        }
    }

    /**
     * Ignores null. Otherwise it clears earlier markers, zooms to level 16 with one marker,
     * records the position, and starts reverse geocoding, whose reply later fills the address
     * fields through GeocoderHandler.
     */
    @SuppressLint("MissingPermission")
    private void animateMapOnLocation(Location location) {
        if (location != null) {
            googleMap.clear();
            final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            googleMap.addMarker(new MarkerOptions().position(latLng));

            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            LocationAddress.getAddressFromLocation(location.getLatitude(), location.getLongitude(), mContext, new GeocoderHandler());
        }
    }

    /**
     * On Android M and later, the map layer is enabled only when both fine and coarse permissions
     * are held. If either is missing, the branch only queries the rationale and neither requests
     * nor enables anything. Before M it enables the layer directly.
     */
    @SuppressLint("MissingPermission")
    private void currentLocationPermissionSetup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check Permissions Now
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // permission has not been granted.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            } else {
                // permission already granted
                googleMap.setMyLocationEnabled(true);
                // Waits 500 ms before reading the map's own location, giving the newly enabled
                // layer time to report a position; a still-null position is skipped.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.runOnUiThread(() -> {
                            prepareAnimateMapCurrentLocation();
                        });
                    }
                }, 500);
            }
        } else {
            googleMap.setMyLocationEnabled(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mActivity.runOnUiThread(() -> {
                        prepareAnimateMapCurrentLocation();
                    });
                }
            }, 500);
        }
    }

    /**
     * Reads the position from the map's my-location layer. It does nothing unless the map exists,
     * the layer is enabled and a position is known.
     */
    @SuppressLint("MissingPermission")
    private void prepareAnimateMapCurrentLocation() {

        if (googleMap != null && googleMap.isMyLocationEnabled()) {
            if (googleMap.getMyLocation() != null) {
                Location location2 = googleMap.getMyLocation();
                animateMapOnLocation(location2);

            }
        }
    }

    /**
     * Sets up the map as a static preview with gestures and buttons off. The position falls back
     * from the fused provider's last location, to the GPS provider's last known location, to the
     * map layer's own position.
     */
    @SuppressLint("MissingPermission")
    private void continueLoadMaps() {
        try {
            if ((ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    || (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                // Requests GPS updates with no minimum time and a minimum move of 10 m. They are
                // only logged in onLocationChanged and are removed in onDestroy. GPS needs the
                // fine permission; with coarse alone the map is set up without them.
                if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, this);

                googleMap.setMyLocationEnabled(true);
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                googleMap.getUiSettings().setAllGesturesEnabled(false);
                googleMap.getUiSettings().setMapToolbarEnabled(false);

                fusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
                    if (location != null) {
                        animateMapOnLocation(location);
                    } else {
                        try {
                            Location lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (lastLocation != null) {
                                animateMapOnLocation(lastLocation);
                            } else {
                                // Both providers had no last location, so the map layer is the
                                // final source.
                                prepareAnimateMapCurrentLocation();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
                // Runs at once, before the fused reply, so a position the layer already holds
                // shows without waiting.
                prepareAnimateMapCurrentLocation();
            } else {
                // This branch is reached only when neither permission is held, so the check is
                // always false here and both permissions are requested with code 1.
                boolean isLocationEnable = ((ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED));
                if (!isLocationEnable) {
                    requestPermissions(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    }, 1);
                }
            }
        } catch (Exception e) {
            Logs.e(TAG, "continueLoadMaps failed: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Receives reverse-geocoding results. Message code 1 carries "address" and "postal_code" in
     * its data Bundle, and any other code blanks both. It updates the label and the fields that
     * useCurrentLocation sends.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress = "", current_postal_code = "";
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    current_postal_code = bundle.getString("postal_code");
                    break;
                default:
                    locationAddress = "";
                    current_postal_code = "";
            }
            textViewCurrentLocationSecondary.setText(locationAddress);
            Logs.i("", "address result===" + locationAddress);

            gpsCurrentAddress = locationAddress;
            // The local variable shadows the field, so the outer instance must be named
            // explicitly.
            SearchLocationBottomSheet.this.current_postal_code = current_postal_code;
        }
    }

    /**
     * GPS updates requested in continueLoadMaps arrive here and are only logged; they do not move
     * the map.
     */
    @Override
    public void onLocationChanged(Location location) {
        Logs.e("onLocationChanged", location.toString());
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * Unregisters this fragment from GPS updates; otherwise the LocationManager would keep
     * delivering to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Only the first result is checked, and that is the fine permission because it was requested
     * first. The map setup reruns only when fine permission is granted, so a coarse-only grant
     * leaves it unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            boolean isLocationEnable = ((ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED));
            if (isLocationEnable) {
                onMapReady(googleMap);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the location-settings dialog launched from onMapReady.
        if (requestCode == 100) {
            Handler handler = new Handler();
            if (resultCode == Activity.RESULT_OK) {
                // After 100 ms the setup continues on the UI thread, but only if the fragment is
                // still attached.
                handler.postDelayed(() -> {
                    if (isAdded()) {
                        try {
                            requireActivity().runOnUiThread(() -> continueLoadMaps());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 100);

            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Declining the settings dialog sends the app to the background and finishes the
                // host activity.
                handler.postDelayed(() -> {
                    requireActivity().moveTaskToBack(true);
                    requireActivity().finish();
                }, 100);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Cancelling by back press or an outside tap still tells the host the sheet closed; the pick
     * path in showFoodCourtFragment notifies it separately.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (searchLocationBottomSheetInterface != null)
            searchLocationBottomSheetInterface.onDismiss();
    }

    /**
     * Required by an implemented interface; this sheet takes no action on it.
     */
    @Override
    public void onDismiss() {
    }

    /**
     * The callback treats the grant as complete only if every requested permission was granted; an
     * empty result map also counts as granted. For example, {fine: true, coarse: false} gives
     * false, so the map is not refreshed.
     */
    private void initPermissionLauncher() {
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        Log.e("activityResultLauncher", result.toString() + "");

                        boolean allAreGranted = true;
                        for (boolean b : result.values()) {
                            allAreGranted = allAreGranted && b;
                        }

                        if (allAreGranted) {
                            prepareAnimateMapCurrentLocation();
                        }
                    }
                });
    }
}
