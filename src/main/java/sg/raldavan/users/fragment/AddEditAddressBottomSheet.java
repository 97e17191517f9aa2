/*
 * Lets the user pick a delivery location on a full-height bottom sheet, either by choosing a
 * Places autocomplete suggestion limited to country "SG" or by dragging the map, whose resting
 * camera target is reverse-geocoded back into the text field. Both paths fill latitude, longitude
 * and pinCode and set isSelectedOrMaped, and Submit refuses to run until that flag is set. Submit
 * sends a building lookup through WebserviceExecutor, and onSuccess routes the reply by request
 * code. The reply may offer nearby buildings, resolve one building, or ask for an email address. A
 * non-residential building is saved for logged-in users, a residential one opens
 * AddEditAddressFragment for unit details, and each path that settles on a building ends in
 * setDataAndBack. Location permission and location-settings checks run from onMapReady and the
 * my-location button before the camera moves to the device position.
 */
package sg.raldavan.users.fragment;

import static com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION;
import static com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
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
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.adapter.PlaceAutoCompleteNewAdapter;
import sg.raldavan.users.bottomsheet.BaseBottomSheetDialogFragment;
import sg.raldavan.users.bottomsheet.SingleChoiceBottomSheet;
import sg.raldavan.users.bottomsheet.SingleChoiceItemInterface;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.AddEditAddressInterface;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.model.MyAddressModel;
import sg.raldavan.users.model.PlaceAutoCompleteNewModel;
import sg.raldavan.users.utils.CommonFunctions;
import sg.raldavan.users.utils.Constant;
import sg.raldavan.users.utils.LocationAddress;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * Acts as its own map-ready callback, LocationManager listener, web service result receiver and
 * email-notify callback, so each of those systems calls back into this one instance.
 */
public class AddEditAddressBottomSheet extends BaseBottomSheetDialogFragment implements OnMapReadyCallback, LocationListener, WebserviceInterface, EmailNotifyDialogFragment.EmailNotifyInterface {
    String TAG = "AddEditAddressBottomSheet";

 Geocoder geocoder;
 AppCompatAutoCompleteTextView autoCompleteTextViewLocation;
  LocationManager locationManager;
  FusedLocationProviderClient fusedLocationClient;
  SupportMapFragment mapFragment;
  WebserviceExecutor webserviceExecutor;
  com.google.android.gms.maps.GoogleMap googleMap;
  PlaceAutoCompleteNewAdapter placeAutoCompleteAdapter;
  Context mContext;
  Activity mActivity;
    /**
     * Holds the reason of the latest camera move start. The idle listener reverse-geocodes only
     * for REASON_GESTURE, because programmatic moves through animateMapOnLocation already start
     * their own geocode.
     */
    int cameraMoveReason = REASON_DEVELOPER_ANIMATION;
    /**
     * Set when a fetched place or a geocoder answer has filled the coordinates, and cleared by
     * single-character typing. Submit treats false as "no valid address yet".
     */
    boolean isSelectedOrMaped=false;
    /**
     * Coordinates of the last camera target or fetched place. They start at 0 and are sent to the
     * server as decimal strings.
     */
    double latitude = 0, longitude = 0;
    /**
     * Postal code from the last geocoder answer, or "" when the answer had none.
     */
    String pinCode = "";
    /**
     * Index preselected in the nearby-buildings list. It is updated on OK, so reopening the list
     * highlights the previous choice.
     */
    int selectedId=0;
    /**
     * Guards that stop a second nearby-list sheet or a second address-details sheet from being
     * stacked while one is open. Each child's onDismiss resets its flag.
     */
    boolean isShowNearByLocationBottomSheetVisible=false,isAddEditAddressBottomSheetVisible=false;
    /**
     * Host callback: onNewLocationSelectListener receives a Bundle with keys "builingId" and
     * "label", and onDismiss fires whenever this sheet closes through its own buttons, a cancel or
     * a finished selection.
     */
    interface AddEditAddressBottomSheetInterface {
        void onNewLocationSelectListener(Bundle bundle);
        void onDismiss();
    }

    public static AddEditAddressBottomSheet newInstance() {
        return new AddEditAddressBottomSheet();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The listener runs after the dialog is shown, when the design_bottom_sheet frame exists.
        // The peek height equals the screen height (for example 2400 px on a 1080x2400 display),
        // the state is set to expanded and dragging is turned off, so the sheet cannot be swiped
        // down. It closes only through the close icon, a touch outside, back, or a finished flow.
        bottomSheetDialog.setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = (FrameLayout) d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            int deviceheight = Resources.getSystem().getDisplayMetrics().heightPixels;
            behavior.setPeekHeight(deviceheight);
            setupFullHeight(bottomSheet);
            // Clears the frame's own background so only the inflated layout's background shows.
            bottomSheet.setBackgroundResource(android.R.color.transparent);
            behavior.setState(STATE_EXPANDED);
            behavior.setDraggable(false);
        });
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setCancelable(true);
        // The permission launcher is registered here, while the fragment is still being created.
        // registerForActivityResult throws IllegalStateException once the fragment has reached
        // STARTED.
        initPermissionLauncher();
        return bottomSheetDialog;
    }

    /**
     * Stretches the sheet frame to MATCH_PARENT so that, together with the full peek height, it
     * fills the window.
     */
    private void setupFullHeight(View bottomSheet) {
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(layoutParams);
    }

    /**
     * May stay null; every call on it is null-checked.
     */
    private AddEditAddressBottomSheetInterface addEditAddressBottomSheetInterface;

    public void setAddEditAddressInterface(AddEditAddressBottomSheetInterface addEditAddressBottomSheetInterface) {
        this.addEditAddressBottomSheetInterface = addEditAddressBottomSheetInterface;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.add_edit_address_bottom_sheet, container, false);
        // Both fields hold the host activity. They are kept for the geocoder, keyboard and web
        // service calls made later from callbacks.
        mContext = getActivity();
        mActivity = getActivity();
        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
        // The Places SDK is initialised once per process with the key from resources. Later
        // createClient calls depend on it.
        if (!Places.isInitialized()) {
            String apiKey = getString(R.string.google_search_place_key);
            if (apiKey != null)
                Places.initialize(requireContext(), apiKey);
        }
        geocoder = new Geocoder(requireContext(), Locale.getDefault());
        // Read in continueLoadMaps for the device's last known position.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
         autoCompleteTextViewLocation=rootView.findViewById(R.id.autoCompleteTextViewLocation);
          ImageView imageViewClearSearch=rootView.findViewById(R.id.imageViewClearSearch);
         ImageView imageViewClose=rootView.findViewById(R.id.imageViewClose);
         // The map lives in this fragment's child fragment manager. getMapAsync delivers the map
         // to onMapReady later, on the main thread.
         mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment);
        mapFragment.getMapAsync(this);

        // Clearing replaces the whole text, so before equals the old length and no search starts.
        // Submit then stops at its empty-text check.
        imageViewClearSearch.setOnClickListener(view -> {
            autoCompleteTextViewLocation.setText("");
        });
        FloatingActionButton floatingActionButtonMyLocation = rootView.findViewById(R.id.floatingActionButton_myLocation);
        // The floating button checks permissions and, when they are granted, recentres the camera
        // on the device position.
        floatingActionButtonMyLocation.setOnClickListener(e->{
         currentLocationPermissionSetup();
        });
       autoCompleteTextViewLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                boolean isWrite = Math.abs(count - before) == 1;
                // Suggestions are fetched only for a single-character edit (typing or deleting one
                // letter gives |count - before| == 1) on text longer than 3 characters, and only
                // while the tag is null. Replacing 10 characters with a 25-character address gives
                // 15, so programmatic setText and pastes never start a search.
                // Typing invalidates the last picked or mapped address, so Submit is blocked
                // until a prediction resolves or the geocoder answers again.
                if (autoCompleteTextViewLocation.getTag() == null && isWrite)
                    isSelectedOrMaped=false;
                if (autoCompleteTextViewLocation.getText().length() > 3 && autoCompleteTextViewLocation.getTag() == null && isWrite) {
                    setupPlacesAutoComplete(autoCompleteTextViewLocation.getText().toString());

                }
                // Shows the clear icon for any non-empty text and hides it when the field is
                // empty.
                requireActivity().runOnUiThread(() -> {
                    String s = charSequence.toString();
                    if (!s.isEmpty())
                        imageViewClearSearch.setVisibility(View.VISIBLE);
                    else
                        imageViewClearSearch.setVisibility(View.GONE);
                });
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Coordinates come only from fetchPlace, which asks for just ID and LAT_LNG. latitude,
        // longitude and the selected flag therefore change only when that asynchronous call
        // succeeds. On failure the reply is only logged.
        autoCompleteTextViewLocation.setOnItemClickListener((adapterView, view, i, l) -> {
            if (placeAutoCompleteAdapter != null) {
                PlaceAutoCompleteNewModel item = placeAutoCompleteAdapter.getItem(i);
                FetchPlaceRequest request = FetchPlaceRequest.newInstance(item.placeId, Arrays.asList(com.google.android.libraries.places.api.model.Place.Field.ID, com.google.android.libraries.places.api.model.Place.Field.LAT_LNG));
                PlacesClient placesClient = Places.createClient(requireContext());
                placesClient.fetchPlace(request).addOnSuccessListener((response) -> {
                    Place place = response.getPlace();
                    Logs.e("FetchPlaceResponse", "Place found: " + place.getName());
                    double latitude = place.getLatLng().latitude;
                    double longitude = place.getLatLng().longitude;
                    // The place is wrapped in a Location so animateMapOnLocation can be reused.
                    // Its reverse geocode later replaces the suggestion text in the field with the
                    // geocoder's address and sets pinCode.
                    Location location = new Location(LocationManager.GPS_PROVIDER);
                    location.setLatitude(latitude);
                    location.setLongitude(longitude);

                    this.latitude = latitude;
                    this.longitude = longitude;
                    isSelectedOrMaped=true;
                    // This programmatic animation records a developer move reason, so the camera
                    // idle listener does not geocode a second time.
                    animateMapOnLocation(location,false,"animateCamera");

                }).addOnFailureListener((exception) -> {
                    Logs.e("Exception", "Place not found: " + exception.getLocalizedMessage());
                });

                // The non-null tag makes the text watcher ignore this programmatic setText, so the
                // chosen text starts no new search.
                autoCompleteTextViewLocation.setTag("arbitrary value");
                autoCompleteTextViewLocation.setText(item.primaryText + " " + item.SecondaryText);
                autoCompleteTextViewLocation.clearFocus();
                autoCompleteTextViewLocation.dismissDropDown();
                hideKeyboard(autoCompleteTextViewLocation);
                // After 500 ms the tag is cleared, so later typing searches again, and the
                // dropdown is dismissed once more.
                new Handler().postDelayed(() -> {
                    autoCompleteTextViewLocation.setTag(null);
                    autoCompleteTextViewLocation.clearFocus();
                    autoCompleteTextViewLocation.dismissDropDown();
                }, 500);
            }

        });
        Button buttonSubmit = rootView.findViewById(R.id.btn_submit);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: empty text, then an unconfirmed address, and each failure
                // shows a toast and recentres on the device. Otherwise the trimmed text and
                // coordinates go to onFeedMeClicked, with doubles turned into strings by
                // concatenation (1.35 becomes "1.35").
                String locationName = autoCompleteTextViewLocation.getText().toString();
                if (locationName.isEmpty()){
                    Toast.makeText(requireContext(), getString(R.string.please_select_address), Toast.LENGTH_SHORT).show();
                    prepareAnimateMapCurrentLocation(true,"animateCamera");
                }else if (!isSelectedOrMaped) {
                    Toast.makeText(requireContext(), getString(R.string.please_select_valid_address), Toast.LENGTH_SHORT).show();
                    prepareAnimateMapCurrentLocation(true,"animateCamera");
                } else
                    onFeedMeClicked(locationName.trim(), latitude + "", longitude + "", pinCode);
            }
        });
        // The host is told before dismiss(), because a plain dismiss() does not go through
        // onCancel.
        imageViewClose.setOnClickListener(view -> {
            if (addEditAddressBottomSheetInterface !=null)
                addEditAddressBottomSheetInterface.onDismiss();
            dismiss();
        });

    }

    /**
     * Below API 23 permissions are granted at install, so the map goes straight to the device
     * position. On newer versions both fine and coarse must be granted. If a rationale is due
     * after an earlier denial, the settings dialog opens; otherwise both permissions are requested
     * through the launcher.
     */
    private void currentLocationPermissionSetup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                googleMap.setMyLocationEnabled(true);
                prepareAnimateMapCurrentLocation(true,"animateCamera");
            } else if (shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION) || shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_COARSE_LOCATION))
                CommonFunctions.showSettingsDialog(requireContext());
            else requestMultiplePermissions.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});

        } else {
            googleMap.setMyLocationEnabled(true);
            prepareAnimateMapCurrentLocation(true,"animateCamera");
        }
    }

    /**
     * Set in onCreateDialog. Its result callback enables the my-location layer and recentres.
     */
    private ActivityResultLauncher<String[]> requestMultiplePermissions;

    private void initPermissionLauncher() {
        // allGranted is true only when every requested permission came back true. If coarse is
        // granted but fine is denied, the result is false and the settings dialog opens.
        requestMultiplePermissions = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), permissions -> {
            Log.e("activityResultLauncher", "" + permissions.toString());
            boolean allGranted = true;
            for (Boolean isGranted : permissions.values()) {
                allGranted = allGranted && isGranted;
            }
            if (allGranted) {
                // The my-location layer is enabled only when the map exists and fine location is
                // held. The recentre then jumps without animation.
                if (googleMap != null && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    googleMap.setMyLocationEnabled(true);
                prepareAnimateMapCurrentLocation(true,"moveCamera");
            } else {
                CommonFunctions.showSettingsDialog(requireContext());
            }

        });
    }

    /**
     * The camera first animates to a fixed default point, which also reverse-geocodes that point.
     * Only then are the camera listeners installed. onRequestPermissionsResult can call this
     * method again, which repeats the whole sequence on the same map.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        Location location = new Location("");
        location.setLatitude(1.3437419);
        location.setLongitude(103.6839561);
        animateMapOnLocation(location,true,"animateCamera");
        // Every idle stores the camera target as the current coordinates, including after
        // programmatic moves. Only gesture-driven moves look up a new address.
        googleMap.setOnCameraIdleListener(() -> {
            LatLng latLng = googleMap.getCameraPosition().target;
            latitude = latLng.latitude;
            longitude = latLng.longitude;
            if (cameraMoveReason == REASON_GESTURE) {
                LocationAddress.getAddressFromLocation(latLng.latitude, latLng.longitude, mContext, new GeocoderHandler());
            }
        });

        googleMap.setOnCameraMoveStartedListener(i -> cameraMoveReason = i);
        // The legacy request runs only when neither location permission is held. Its answer
        // arrives in onRequestPermissionsResult with request code 1.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //call : OnRequestPermissionsResult
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            locationManager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
            // Checks whether device settings allow high-accuracy location. Success continues in
            // continueLoadMaps. RESOLUTION_REQUIRED launches the system dialog with request code
            // 100, and onActivityResult handles its answer.
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

            SettingsClient client = LocationServices.getSettingsClient(requireActivity());
            Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
            task.addOnCompleteListener(task1 -> {
                try {
                    task1.getResult(ApiException.class);
                    continueLoadMaps();
                } catch (ApiException exception) {
                    switch (exception.getStatusCode()) {
                        case CommonStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                ResolvableApiException resolvable = (ResolvableApiException) exception;
                                startIntentSenderForResult(resolvable.getResolution().getIntentSender(), 100, null, 0, 0, 0, null);

                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            } catch (ClassCastException e) {
                                e.printStackTrace();
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            if (isAdded()){
                                isVisible();
                            }

                            break;
                    }
                }
            });
            // This runs before the settings task completes. It recentres only if the my-location
            // layer is already enabled and has a fix.
            googleMap.clear();
            prepareAnimateMapCurrentLocation(true,"animateCamera");
        }
    }


    /**
     * Permissions are checked again because this method is also reached from the settings flow. If
     * neither permission is held, they are requested and the method stops.
     */
    private void continueLoadMaps() {

        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            final String[] permissionsToRequest = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            requestPermissions( permissionsToRequest, 1);
            return;
        }
        // Removes any earlier registration of this listener before GPS updates are requested again
        // (minimum interval 0, minimum distance 10 m). onLocationChanged only logs these updates.
        locationManager.removeUpdates(this);
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, this);
        googleMap.setMyLocationEnabled(true);
        // The map's own my-location button is hidden; the floating button covers recentring.
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);

        // Tries the fused provider's last location first, then the GPS provider's last known fix,
        // then the map's my-location dot. If none is available, the camera stays where it is.
        fusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
            if (location != null) {//Go to Current location
               animateMapOnLocation(location,true,"moveCamera");
            } else {
                try {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location != null) {//Go to Current location
                        animateMapOnLocation(location,true,"moveCamera");
                    } else
                        prepareAnimateMapCurrentLocation(true,"moveCamera");

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Zoom 16 is used for both modes. "moveCamera" (ignoring case) jumps, and any other
     * cameraAction animates. The coordinates are stored before the asynchronous reverse geocode,
     * whose reply reaches GeocoderHandler.
     */
    private void animateMapOnLocation(@NonNull Location location, Boolean isAnimateCamera,String cameraAction) {
        final double lat = location.getLatitude();
        final double logn = location.getLongitude();
        LatLng latlong = new LatLng(lat, logn);
        if (cameraAction.equalsIgnoreCase("moveCamera"))
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlong, 16));
        else
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlong, 16));
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        // new GeocoderHandler() binds to the calling thread's looper, which is the main thread
        // here. handleMessage can therefore touch views.
        LocationAddress.getAddressFromLocation(location.getLatitude(), location.getLongitude(), mContext, new GeocoderHandler());
    }

    /**
     * Only the first grant result is checked. This class requests fine location first, so that
     * result is the fine-location answer. For code 1, a grant re-runs onMapReady on the existing
     * map.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 158) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
              prepareAnimateMapCurrentLocation(true,"moveCamera");
            } else {
                CommonFunctions.showSettingsDialog(requireContext());
            }
        } else {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    onMapReady(googleMap);
                }
            }
        }
    }


    /**
     * Does nothing until the map is ready, the my-location layer is enabled and the map has a fix.
     * This is why some recentre requests have no effect.
     */
    private void prepareAnimateMapCurrentLocation(Boolean isAnimateCamera,String cameraAction) {
        if (googleMap!=null) {
            if (googleMap.isMyLocationEnabled() && googleMap.getMyLocation() != null) {
                animateMapOnLocation(googleMap.getMyLocation(),isAnimateCamera,cameraAction);
            }
        }
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        Logs.e("onLocationChanged", location.toString());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {
        LocationListener.super.onProviderEnabled(provider);
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {
        LocationListener.super.onProviderDisabled(provider);
    }

    /**
     * Each call creates a new session token and searches within Singapore. Before the map is ready
     * it returns without searching. Replies may arrive out of order, and whichever arrives last
     * sets the adapter.
     */
    private void setupPlacesAutoComplete(String keyword) {
        try {
            ArrayList<PlaceAutoCompleteNewModel> placeAutoCompleteList = new ArrayList<>();
            PlacesClient placesClient = Places.createClient(requireContext());

            AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
            if (googleMap == null)
                return;
            LatLng latLng = googleMap.getCameraPosition().target;
            FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                    .setCountry("SG")
                    .setSessionToken(token)
                    .setQuery(keyword)
                    .build();
            try {
                placesClient.findAutocompletePredictions(request)
                        .addOnSuccessListener(response -> {
                            try {
                                // Results are dropped if the sheet was detached or hidden while
                                // the request ran.
                                if (isAdded() && isVisible()) {

                                    for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                                        try {
                                            Logs.e("AutocompletePredictions", prediction.getPlaceId());
                                            PlaceAutoCompleteNewModel model = new PlaceAutoCompleteNewModel();
                                            // A null style returns the text without highlight
                                            // spans. A prediction that fails to convert is skipped
                                            // and does not abort the list.
                                            model.primaryText = prediction.getPrimaryText(null).toString();
                                            model.SecondaryText = prediction.getSecondaryText(null).toString();
                                            model.placeId = prediction.getPlaceId();
                                            placeAutoCompleteList.add(model);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    placeAutoCompleteAdapter = new PlaceAutoCompleteNewAdapter(requireContext(), R.layout.list_item_autocomplete_place, placeAutoCompleteList);
                                    autoCompleteTextViewLocation.setAdapter(placeAutoCompleteAdapter);
                                    // Threshold 3 matches the watcher's rule that only text longer
                                    // than 3 characters is searched.
                                    autoCompleteTextViewLocation.setThreshold(3);
                                    autoCompleteTextViewLocation.showDropDown();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        })
                        .addOnFailureListener((exception) -> {
                            // On failure an adapter over the still-empty list replaces the old
                            // one, so stale suggestions are cleared from the dropdown.
                            placeAutoCompleteAdapter = new PlaceAutoCompleteNewAdapter(requireContext(), R.layout.list_item_autocomplete_place, placeAutoCompleteList);
                            autoCompleteTextViewLocation.setAdapter(placeAutoCompleteAdapter);
                            autoCompleteTextViewLocation.setThreshold(3);
                            autoCompleteTextViewLocation.showDropDown();
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // locationManager stays null unless onMapReady reached its permission-granted branch. The
        // GPS updates registered in continueLoadMaps end here.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 comes from the location-settings resolution. After approval,
        // continueLoadMaps runs 100 ms later if the sheet is still attached. Declining sends the
        // host task to the back and finishes the activity.
        if (requestCode == 100) {
            Handler handler = new Handler();
            if (resultCode == Activity.RESULT_OK) {
                handler.postDelayed(() -> {
                    if (isAdded()){
                        try {
                            requireActivity().runOnUiThread(() -> continueLoadMaps());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, 100);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                handler.postDelayed(() -> {
                    requireActivity().moveTaskToBack(true);
                    requireActivity().finish();
                }, 100);
            }
        }
    }

    /**
     * The keyboard is hidden using the field's window token, so the view must still be attached.
     */
    private void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void showKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Request type 1 and code 119 route the server reply to parseBuildingListResponse, with a
     * loader shown.
     */
    public void onFeedMeClicked(String locationName, String latitude, String longitude, String pinCode) {
        CmdFactory cmd = new CmdFactory(mContext);
        sendDataOnServer(cmd.createBuildingCmd(locationName, latitude, longitude, pinCode), MyApplication.FEED_BUILDINGLIST, 1, 119, true);
    }

    /**
     * Saves the building as a "Work" address with empty block, flat and building name. Code 131
     * routes the reply to parseSaveAddresResponse.
     */
    public void saveAddress(String buildingId, String addressType, String blockNo, String flatNo, String buildingName) {
        CmdFactory cmd = new CmdFactory(mContext);
        sendDataOnServer(cmd.saveAddressCmd(addressType, buildingId, blockNo, flatNo, buildingName, "1"), MyApplication.SAVE_ADDRESSES, 1, 131, true);
    }

    private void sendDataOnServer(HashMap<String,String> data, String url, int requestType, int reqCode,boolean showLoader) {
        webserviceExecutor.sendDataOnServer(TAG,data, url, requestType, reqCode, showLoader);
    }

    /**
     * Only codes 119 and 131 are handled; any other code is ignored.
     */
    @Override
    public void onSuccess(int reqCode, String message) {
        switch (reqCode){
            case 119:{
                parseBuildingListResponse(message);
                break;
            }
            case 131:{
                parseSaveAddresResponse(message);
                break;
            }
        }
    }

    /**
     * Called once the email-notify dialog finishes. The host is told and this sheet closes.
     */
    @Override
    public void onEmailNotified() {
        if (addEditAddressBottomSheetInterface !=null)
            addEditAddressBottomSheetInterface.onDismiss();
        dismiss();
    }

    /**
     * Runs for back presses and outside touches only. Explicit dismiss() calls notify the host
     * themselves.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (addEditAddressBottomSheetInterface !=null)
            addEditAddressBottomSheetInterface.onDismiss();
    }

    /**
     * what == 1 carries "address" and "postal_code", and any other value yields empty text and
     * pin. The tag surrounds setText so the watcher neither searches nor clears the flag. An empty
     * address still sets the flag, but Submit then stops at its empty-text check. Answers arriving
     * after the sheet is hidden are dropped.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            try {
                if (isAdded() && isVisible()){
                    String result, pinCode;
                    switch (message.what) {
                        case 1:
                            Bundle bundle = message.getData();
                            result = bundle.getString("address");
                            pinCode = bundle.getString("postal_code");
                            break;
                        default:
                            result="";
                            pinCode="";
                    }
                    if (pinCode != null) {
                        AddEditAddressBottomSheet.this.pinCode = pinCode;
                    } else
                        AddEditAddressBottomSheet.this.pinCode = "";
                    autoCompleteTextViewLocation.setTag("arbitrary value");
                    autoCompleteTextViewLocation.setText(result);
                    autoCompleteTextViewLocation.clearFocus();
                    autoCompleteTextViewLocation.setTag(null);
                    isSelectedOrMaped=true;
                    Logs.i("", "address result===" + result);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The field text is read first so the email dialog can show it. status, is_notify and
     * found_in_nearby are required; if one is missing, getInt throws, the exception is caught, and
     * nothing happens. found_in_nearby == 1 is tested first, so it wins over is_notify. Any other
     * combination is ignored.
     */
    private void parseBuildingListResponse(String response) {
       String locationName=autoCompleteTextViewLocation.getText().toString();
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.getInt("status");
            int isNotify = jsonObject.getInt("is_notify");
            int found_in_nearby = jsonObject.getInt("found_in_nearby");
            if (status == 1 && found_in_nearby == 1) {
                JSONArray buildingArray = jsonObject.getJSONArray("data");
                showNearByLocationAlert1(buildingArray);
            } else if (status == 1 && isNotify == 0) {
                // Here "data" is a single object, while in the nearby branch it is an array.
                // Example:
                // {"status":1,"is_notify":0,"found_in_nearby":0,"data":{"id":"7","label":"X"}}
                // takes this path.
                JSONObject buildingObj = jsonObject.getJSONObject("data");
                // A missing is_residential reads as 0 and is treated as non-residential.
                int isResidential = buildingObj.optInt("is_residential");
                String buildingId = buildingObj.getString("id");
                String label = buildingObj.getString("label");
                if (isResidential == 0) {
                    MyApplication.SELECTED_BUILDING_ID = buildingId;
                    MyApplication.SELECTED_BUILDING_LABEL = label;
                    if (Constant.checkIsLogin(mContext)) {
                        //save building Id to user database
                        saveAddress(buildingId, "Work", "", "", "");
                    }else {
                        setDataAndBack();
                    }
                }else {
                    // A residential building needs unit details. The address sheet is prefilled
                    // with the id and label, and its result writes all six selection fields before
                    // finishing.
                    if (!isAddEditAddressBottomSheetVisible) {
                        AddEditAddressFragment addEditAddressFragment = AddEditAddressFragment.newInstance();
                        MyAddressModel myAddressModel = new MyAddressModel();
                        myAddressModel.area_id = buildingId;
                        myAddressModel.building_name = label;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("model", myAddressModel);
                        addEditAddressFragment.setArguments(bundle);
                        addEditAddressFragment.setAddEditAddressInterface(new AddEditAddressInterface() {
                            @Override
                            public void onAddressAdded(String buildingId, String label, String unitNo, String floorNo, String blockNo, String buildingTitle) {
                                MyApplication.SELECTED_BUILDING_ID = buildingId;
                                MyApplication.SELECTED_BUILDING_LABEL = label;
                                MyApplication.SELECTED_BUILDING_TITLE = buildingTitle;
                                MyApplication.UNIT_NO = unitNo;
                                MyApplication.FLOOR_NO = floorNo;
                                MyApplication.BLOCK_NO = blockNo;
                                setDataAndBack();
                            }

                            @Override
                            public void onDismiss() {
                                isAddEditAddressBottomSheetVisible=false;
                            }
                        });
                        addEditAddressFragment.show(getChildFragmentManager(), "add_address_fragment");
                        isAddEditAddressBottomSheetVisible = true;
                    }
                }
            } else if (status == 0 && isNotify == 1) {
                String message = getString(R.string.please_drop_your_email_address_to_get_notifications);
                Logs.e("LOCATION_NAME",""+locationName);
                // The email dialog goes on the activity's framework FragmentManager and this sheet
                // stays open. onEmailNotified closes it afterwards.
                EmailNotifyDialogFragment dialogFragment = EmailNotifyDialogFragment.newInstance(locationName, null);
                dialogFragment.setMessage(message);
                dialogFragment.setCancelable(true);
                dialogFragment.setEmailNotifyInterface(this);
                dialogFragment.show(mActivity.getFragmentManager(), "email_notify_dialog_fragment");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A missing status reads as 0, so a snackbar shows the message, which is empty when the
     * message is missing too. The sheet stays open.
     */
    private void parseSaveAddresResponse(String mainResponse) {
        try {
            JSONObject responseObj = new JSONObject(mainResponse);
            int status = responseObj.optInt("status");
            String message = responseObj.optString("message");
            if (status == 1) {
               setDataAndBack();
            }
            else
                Constant.showSnackBar(mActivity, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each entry needs "distance" and "label"; a missing or non-numeric distance throws and no
     * sheet is shown. Example: distance "1234" and label "Block A" give "Block A 1.23 KM" (format
     * uses the default locale).
     */
    private void showNearByLocationAlert1(JSONArray buildingArray) {
        try {
            String[] buildingArrayName = new String[buildingArray.length()];
            for (int i=0;i<buildingArray.length();i++)
            {
                // Convert metres to kilometres
                String km=String.format("%.2f",Double.parseDouble(buildingArray.getJSONObject(i).getString("distance"))/1000);
                km=buildingArray.getJSONObject(i).getString("label")+" "+km+" KM";
                buildingArrayName[i]=km;
            }
            if (!isShowNearByLocationBottomSheetVisible) {
                SingleChoiceBottomSheet singleChoiceBottomSheet = SingleChoiceBottomSheet.newInstance();
                String title = "Choose your nearest delivery location";
                String positiveText = mContext.getString(R.string.txt_ok);
                String negativeText = mContext.getString(R.string.txt_cancel);
                singleChoiceBottomSheet.setData(title, positiveText, negativeText, buildingArrayName, selectedId);
                singleChoiceBottomSheet.setCallBack(new SingleChoiceItemInterface() {
                    @Override
                    public void onOkClicked(int index) {
                        // The chosen index is remembered in selectedId. The same
                        // residential/non-residential split as in the single-building reply is
                        // applied to that array entry.
                        try {
                            selectedId=index;
                            JSONObject buildingObj = buildingArray.getJSONObject(selectedId);
                            int isResidential = buildingObj.optInt("is_residential");
                            String buildingId = buildingObj.getString("id");
                            String label = buildingObj.getString("label");
                            if (isResidential == 0) {
                                //Not residential area
                                MyApplication.SELECTED_BUILDING_ID = buildingId;
                                MyApplication.SELECTED_BUILDING_LABEL = label;
                                if (Constant.checkIsLogin(mContext)) {
                                    //save building Id to user database
                                    saveAddress(buildingId, "Work", "", "", "");
                                }else {
                                        setDataAndBack();
                                    }
                            } else {
                                if (!isAddEditAddressBottomSheetVisible) {
                                    AddEditAddressFragment addEditAddressFragment = AddEditAddressFragment.newInstance();
                                    MyAddressModel myAddressModel = new MyAddressModel();
                                    myAddressModel.area_id = buildingId;
                                    myAddressModel.building_name = label;
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("model", myAddressModel);
                                    addEditAddressFragment.setArguments(bundle);
                                    addEditAddressFragment.setAddEditAddressInterface(new AddEditAddressInterface() {
                                        @Override
                                        public void onAddressAdded(String buildingId, String label, String unitNo, String floorNo, String blockNo, String buildingTitle) {
                                            // String concatenation turns each value into a String,
                                            // and a null value becomes the text "null".
                                            MyApplication.SELECTED_BUILDING_ID = "" + buildingId;
                                            MyApplication.SELECTED_BUILDING_LABEL = "" + label;
                                            MyApplication.SELECTED_BUILDING_TITLE = "" + buildingTitle;
                                            MyApplication.UNIT_NO = "" + unitNo;
                                            MyApplication.FLOOR_NO = "" + floorNo;
                                            MyApplication.BLOCK_NO = "" + blockNo;
                                            setDataAndBack();
                                        }

                                        @Override
                                        public void onDismiss() {
                                            isAddEditAddressBottomSheetVisible=false;
                                        }
                                    });
                                    addEditAddressFragment.show(getChildFragmentManager(), "add_address_fragment");
                                    isAddEditAddressBottomSheetVisible=true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDismiss() {
                        // Called when the choice sheet closes, so a later nearby reply can open a
                        // new list.
                        isShowNearByLocationBottomSheetVisible=false;
                    }
                });
                singleChoiceBottomSheet.show(getChildFragmentManager(), "popup_bottom_sheet");
                isShowNearByLocationBottomSheetVisible = true;
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The host reads the building from the "builingId" and "label" keys, filled from the
     * MyApplication globals the caller has just set. The host gets the selection, then onDismiss,
     * and then the sheet closes.
     */
    private void setDataAndBack() {
        Bundle bundle=new Bundle();
        bundle.putString("builingId",MyApplication.SELECTED_BUILDING_ID);
        bundle.putString("label",MyApplication.SELECTED_BUILDING_LABEL);
        if (addEditAddressBottomSheetInterface !=null) {
            addEditAddressBottomSheetInterface.onNewLocationSelectListener(bundle);
            addEditAddressBottomSheetInterface.onDismiss();
        }
        dismiss();
    }

}
