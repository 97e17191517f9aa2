/*
 * Tracks one delivery order live on a Google map, with markers for the customer's area, the food
 * court and the rider, plus a route line and an arrival duration. onCreate reads the order ids and
 * an initial JSON response from the intent and parses its coordinates into fields. onMapReady then
 * places the three markers from those fields. Rider positions arrive later as "rider_location"
 * broadcasts; each one animates the rider marker and requests a fresh route, which onTaskDone and
 * onDurationDone draw and display. Completion comes either from a "complete_order" broadcast or
 * from the track-order web call made on every resume, and both switch the screen to the delivered
 * view.
 */
package sg.raldavan.users.utils.map;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.Rational;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import sg.raldavan.loopjhttplib.WhyQWebService;
import sg.raldavan.users.MyApplication;
import sg.raldavan.users.R;
import sg.raldavan.users.activity.ChatActivity;
import sg.raldavan.users.cmd.CmdFactory;
import sg.raldavan.users.controller.WebserviceInterface;
import sg.raldavan.users.database.AppData;
import sg.raldavan.users.utils.Logs;
import sg.raldavan.users.webservice.WebserviceExecutor;

/**
 * Serves as the map callback, the route-task callback and the web-service callback at once, so all
 * three asynchronous sources write to the same fields on this instance.
 */
public class MapMainActivity extends AppCompatActivity implements OnMapReadyCallback, TaskLoadedCallback, WebserviceInterface {
    final String TAG = getClass().getName();
    Context mContext;
    Activity mActivity;
    LinearLayout ll_map_layout;
    ImageView img_call, img_chat;
    Toolbar toolbar;
    TextView label_estimate_arrival, txt_order_id, txt_duration, txt_customer_support, txt_order_delivered;
    SupportMapFragment supportMapFragment;
    private GoogleMap googleMap;
    /**
     * onMapReady clears this flag. The rider receiver animates the camera only while the flag is
     * still set and the map already exists.
     */
    private boolean firstTimeFlag = true;
    LinearLayout ll__map_layout, ll_estimate_layout, ll_customer_support, ll_order_delivered;
    private Location userLocation;
    private Location riderLocation;
    private Location foodCourtLocation;
    /**
     * Zoom used for every camera move. It is refreshed from the camera whenever a camera move
     * starts, and showRiderMarker raises it back to 14 if it has dropped below that.
     */
    float mZoomLevel = 14.0f;
    private Marker userLocationMarker;
    private Marker ridertLocationMarker;
    private Marker foodCourtLocationMarker;
    private Polyline currentPolyline;
    WebserviceExecutor webserviceExecutor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_map);
        mContext = MapMainActivity.this;
        mActivity = MapMainActivity.this;
        // Passing this activity as the callback is what routes web responses into onSuccess.
        webserviceExecutor = new WebserviceExecutor(mContext, mActivity, this);
        setToolbar();
        txt_duration = findViewById(R.id.txt_duration);
        txt_order_id = findViewById(R.id.txt_order_id);
        txt_customer_support = findViewById(R.id.txt_customer_support);
        txt_order_delivered = findViewById(R.id.txt_order_delivered);
        label_estimate_arrival = findViewById(R.id.label_estimate_arrival);
        ll_map_layout = (LinearLayout) findViewById(R.id.ll_map_layout);
        ll_order_delivered = (LinearLayout) findViewById(R.id.ll_order_delivered);

        img_call = findViewById(R.id.img_call);
        img_chat = findViewById(R.id.img_chat);

        ll_customer_support = findViewById(R.id.ll_customer_support);
        ll_estimate_layout = findViewById(R.id.ll_estimate_layout);

        ll__map_layout = findViewById(R.id.ll__map_layout);
        // These extras identify the order. Broadcasts and track responses are matched against
        // order_id.
        order_unique_id = getIntent().getStringExtra("order_unique_id");
        order_id = getIntent().getStringExtra("order_id");
        txt_order_id.setText("#" + order_unique_id);
        responeStr = getIntent().getStringExtra("responeStr");
        // Parsed before the map is requested, so the coordinate fields are filled by the time
        // onMapReady reads them. If the JSON is missing or malformed, the exception is caught and
        // the remaining fields stay at 0.0.
        manageRiderLocationResponse(responeStr);
        supportMapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapFragment);
        // onMapReady runs later, once the map is ready. Until then googleMap is null.
        supportMapFragment.getMapAsync(this);
        // Both receivers are registered as not exported, so broadcasts from other apps are not
        // delivered to them. onDestroy unregisters the same two.
        ContextCompat.registerReceiver(this, rider_location, new IntentFilter("rider_location"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, complete_order, new IntentFilter("complete_order"), ContextCompat.RECEIVER_NOT_EXPORTED);
        txt_customer_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ChatActivity.class);
                startActivity(intent);

            }
        });
        img_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String contact_order_query = AppData.getString(mContext, "CONTACT_ORDER_QUERY");
                // ACTION_DIAL only opens the dialer with the number filled in. It does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", contact_order_query, null));
                startActivity(intent);
            }
        });
        img_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ChatActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }

    /**
     * Builds a dialog that shows the stored contact number, with a cancel action that dismisses
     * the dialog and a call action that opens the dialer.
     */
    private void showCallAlert() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        View alertView = getLayoutInflater().inflate(R.layout.alert_call, null);
        dialogBuilder.setView(alertView);
        final TextView txt_mobile_no = (TextView) alertView.findViewById(R.id.txt_mobile_no);
        final TextView txt_cancel = (TextView) alertView.findViewById(R.id.txt_cancel);
        final TextView txt_call = (TextView) alertView.findViewById(R.id.txt_call);
        final String contact_order_query = AppData.getString(mContext, "CONTACT_ORDER_QUERY");
        txt_mobile_no.setText(contact_order_query);
        final AlertDialog dialog = dialogBuilder.create();
        txt_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", contact_order_query, null));
                startActivity(intent);
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Defaults used until manageRiderLocationResponse overwrites them from the launch response.
     */
    double rider_longitude = 0.0;
    double rider_latitude = 0.0;
    double area_lat = 0.0;
    double area_long = 0.0;
    double fc_lat = 0.0;
    double fc_long = 0.0;
    String area_name = "";
    String fc_name = "";
    /**
     * Expects a "data" extra holding JSON with an order_id. Completions for other orders are
     * ignored, and any parse failure is printed and dropped.
     */
    BroadcastReceiver complete_order = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.i("", "data===" + intent.getExtras());
                JSONObject object = new JSONObject(intent.getExtras().getString("data"));
                String order_id_received = object.getString("order_id");
                if (order_id.equals(order_id_received)) {
                    showOrderCompleteAlert();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    String responeStr = "";

    /**
     * Expects a "data" extra holding JSON in which latitude and longitude are strings parsed with
     * Double.parseDouble. Before onMapReady the rider marker and riderLocation are still null, so
     * a broadcast arriving then fails inside the try and is dropped.
     */
    BroadcastReceiver rider_location = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.i("", "data===" + intent.getExtras());
                JSONObject object = new JSONObject(intent.getExtras().getString("data"));
                double latitude = Double.parseDouble(object.getString("latitude"));
                double longitude = Double.parseDouble(object.getString("longitude"));
                String order_id_received = object.getString("order_id");
                if (order_id.equals(order_id_received)) {
                    LatLng start = ridertLocationMarker.getPosition();
                    LatLng end = new LatLng(latitude, longitude);
                    Log.i("", "rotation=====" + rotation);
                    Location endLocation = new Location("");
                    endLocation.setLatitude(latitude);
                    endLocation.setLongitude(longitude);
                    // The bearing must be taken before riderLocation is replaced, because it is
                    // measured from the previous point to the new one, in degrees east of true
                    // north. For example, a move due east gives about 90, so the flat rider marker
                    // is turned 90 degrees.
                    rotation = riderLocation.bearingTo(endLocation);
                    riderLocation = endLocation;
                    if (firstTimeFlag && googleMap != null) {
                        animateCamera(riderLocation);
                        firstTimeFlag = false;
                    }
                    // Starts the marker animation, applies the new rotation and requests a new
                    // route.
                    showRiderMarker(riderLocation);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    String order_unique_id = "";
    String order_id = "";

    /**
     * Expects {"data":{...}} containing the names and three coordinate pairs. Keys are read in
     * order, so a missing key keeps the fields read before it and leaves the rest at their
     * defaults.
     */
    private void manageRiderLocationResponse(String respne) {
        try {
            JSONObject object = new JSONObject(respne);
            JSONObject data=object.getJSONObject("data");
            area_name = data.getString("area_name");
            fc_name = data.getString("fc_name");
            rider_latitude = data.getDouble("latitude");
            rider_longitude = data.getDouble("longitude");
            area_lat = data.getDouble("area_lat");
            area_long = data.getDouble("area_long");
            fc_lat = data.getDouble("fc_lat");
            fc_long = data.getDouble("fc_long");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Markers are added user first and rider last because showRiderMarker calls getPath, and
        // getPath reads userLocationMarker's position.
        userLocation = new Location("");
        userLocation.setLatitude(area_lat);
        userLocation.setLongitude(area_long);
        showUserMarker(userLocation);

        foodCourtLocation = new Location("");
        foodCourtLocation.setLatitude(fc_lat);
        foodCourtLocation.setLongitude(fc_long);
        showFoodCourtmarker(foodCourtLocation);
        riderLocation = new Location("");
        riderLocation.setLatitude(rider_latitude);
        riderLocation.setLongitude(rider_longitude);
        showRiderMarker(riderLocation);
        firstTimeFlag = false;
    }

    /**
     * PictureInPictureParams exists only from API 26. On older versions the method does nothing.
     */
    private void startPictureInPictureFeature() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
            // setAspectRatio stores the ratio in the builder, so the later build carries it. A
            // 1080x720 layout, for example, gives 3:2.
            builder.setAspectRatio(new Rational(ll__map_layout.getWidth(), ll__map_layout.getHeight())).build();
            enterPictureInPictureMode(builder.build());
        }
    }

    @Override
    public void onUserLeaveHint() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
            if (!isInPictureInPictureMode()) {
                builder.setAspectRatio(new Rational(ll__map_layout.getWidth(), ll__map_layout.getHeight())).build();
                enterPictureInPictureMode(builder.build());
            }
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        // Only the toolbar and the two bottom panels are toggled, so the map stays visible in the
        // small window.
        if (isInPictureInPictureMode) {
            // Hide the full-screen UI (controls, etc.) while in PiP mode.
            toolbar.setVisibility(View.GONE);
            ll_customer_support.setVisibility(View.GONE);
            ll_estimate_layout.setVisibility(View.GONE);
        } else {
            // Restore the full-screen UI.
            toolbar.setVisibility(View.VISIBLE);
            ll_customer_support.setVisibility(View.VISIBLE);
            ll_estimate_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The position carries only target and zoom, so bearing and tilt stay at the builder defaults
     * of 0.
     */
    private void animateCamera(Location location) {
        final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(getCameraPositionWithBearing(latLng)));
    }

    private CameraPosition getCameraPositionWithBearing(LatLng latLng) {
        return new CameraPosition.Builder().target(latLng).zoom(mZoomLevel).build();
    }

    private void showUserMarker(Location location) {
        final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The marker is created once. Later calls do nothing, so the user marker never moves. The
        // second icon call replaces the default icon with the drawable.
        if (userLocationMarker == null) {
            userLocationMarker = googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker()).position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_user)));
        }
    }

    private void showFoodCourtmarker(Location location) {
        final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (foodCourtLocationMarker == null) {
            foodCourtLocationMarker = googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker()).position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_hawker)));
        }
    }

    private void showRiderMarker(Location location) {
        final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // On the first call the marker is centre-anchored and flat, so setRotation turns it about
        // its middle relative to the map, and the camera jumps to it. Later calls animate it to
        // the new point over 3 s and apply the latest bearing.
        if (ridertLocationMarker == null) {
            ridertLocationMarker = googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker()).position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_rider))
                    .anchor((float) 0.5, (float) 0.5).flat(true));
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, mZoomLevel));
        } else {
            moveVechile(ridertLocationMarker, location);
            ridertLocationMarker.setRotation((float) rotation);
        }
        // Enforces a minimum zoom of 14. If the user zoomed out to 10, the next update moves the
        // camera back in at 14.
        if (mZoomLevel < 14.0f) {
            mZoomLevel = 14.0f;
        }

        // The listener is set again on every call, which replaces the previous one rather than
        // adding another.
        googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int i) {
                mZoomLevel = googleMap.getCameraPosition().zoom;
                Logs.e("", "mZoomLevel=====" + mZoomLevel);
            }
        });
        // Each rider update triggers a new directions request.
        getPath();
    }

    /**
     * Moves the marker in about 16 ms frames for 3000 ms, blending coordinates by the fraction t.
     * At 1500 ms, t is 0.5 and the marker sits halfway between the start and the target. If
     * another update arrives within those 3 s, a second runnable starts on the same marker, and
     * both keep setting its position until each finishes.
     */
    public void moveVechile(final Marker myMarker, final Location finalPosition) {
        final LatLng startPosition = myMarker.getPosition();
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new AccelerateDecelerateInterpolator();
        final float durationInMs = 3000;

        handler.post(new Runnable() {
            long elapsed;
            float t, interpolated;

            @Override
            public void run() {
                elapsed = SystemClock.uptimeMillis() - start;
                // Clamping t at 1 makes the last frame land exactly on finalPosition and ends the
                // loop.
                t = Math.min(1f, elapsed / durationInMs);
                interpolated = interpolator.getInterpolation(t);
                LatLng currentPosition = new LatLng(
                        startPosition.latitude * (1 - t) + (finalPosition.getLatitude()) * t,
                        startPosition.longitude * (1 - t) + (finalPosition.getLongitude()) * t);
                myMarker.setPosition(currentPosition);
                if (t < 1) {
                    handler.postDelayed(this, 16);
                } else {
                    myMarker.setVisible(true);
                    // The camera recentres on the current riderLocation, which may already be
                    // newer than finalPosition if another update arrived during the animation.
                    double lati = riderLocation.getLatitude();
                    double longi = riderLocation.getLongitude();
                    LatLng sydney = new LatLng(lati, longi);
                    if (googleMap != null)
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, mZoomLevel));

                }
            }
        });
    }

    /**
     * Blends rotation linearly from startRotation to toRotation over 1555 ms and records each
     * applied value in start_rotation. A blended value below -180 is halved before use, so -200
     * becomes -100.
     */
    public void rotateMarker(final Marker marker, final float toRotation, final float startRotation) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final long duration = 1555;

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed / (float) duration);

                float rot = t * toRotation + (1 - t) * startRotation;
                marker.setRotation(-rot > 180 ? rot / 2 : rot);
                start_rotation = -rot > 180 ? rot / 2 : rot;
                Log.i("", "start_rotation=====" + start_rotation);
                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    float start_rotation = 0f;
    /**
     * Last bearing from the rider receiver in degrees, applied to the rider marker by
     * showRiderMarker.
     */
    double rotation = 0.0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(rider_location);
        unregisterReceiver(complete_order);
        // With googleMap cleared, a route result that arrives after destruction returns early in
        // onTaskDone.
        googleMap = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void getPath() {
        LatLng end = new LatLng(riderLocation.getLatitude(), riderLocation.getLongitude());
        // The route runs from the user marker to the rider's latest point. "driving" is passed
        // both as the mode in the URL and as a separate task argument.
        new FetchURL(mActivity).execute(getUrl(userLocationMarker.getPosition(), end, "driving"), "driving");
    }

    /**
     * Builds a Directions request. Origin (1.3,103.8) and destination (1.31,103.85) give the query
     * "origin=1.3,103.8&destination=1.31,103.85&mode=driving", followed by the stored key.
     * Coordinates use Java's default double formatting.
     */
    private String getUrl(LatLng origin, LatLng dest, String directionMode) {
        // Origin of route
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        // Destination of route
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        // Mode
        String mode = "mode=" + directionMode;
        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + mode;
        // Output format
        String output = "json";
        // Building the url to the web service
        String url = MyApplication.host("https://maps.googleapis.com/maps/api/directions/") + output + "?" + parameters +
                "&key=" + AppData.getString(mContext, "google_key");
        return url;
    }

    @Override
    public void onTaskDone(Object... values) {
        if (googleMap == null)
            return;
        // The previous route is removed first, so only one line is on the map. values[0] must be a
        // PolylineOptions.
        if (currentPolyline != null)
            currentPolyline.remove();
        currentPolyline = googleMap.addPolyline((PolylineOptions) values[0]);

    }

    @Override
    public void onDurationDone(String duration) {
        txt_duration.setText(duration);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so coming back from chat or from the background checks the order
        // status again.
        trackOrder();
        super.onResume();
    }

    private void trackOrder() {
        // The number 180 passed here is the request code that onSuccess filters on.
        RequestParams params = new RequestParams(new CmdFactory(mContext).getTrackOrder(order_id, String.valueOf(0)));
        sendDataOnServer(params, MyApplication.TRACK_ORDER, WhyQWebService.POST, 180, false);
    }

    private void sendDataOnServer(RequestParams params, String webType, int value1, int value2, boolean showProgress) {
        webserviceExecutor.sendDataOnServer(TAG, params, webType, value1, value2, showProgress);
    }

    @Override
    public void onSuccess(int method, String responeStr) {
        // Only the track-order request uses 180. Other codes are ignored.
        if (method == 180) {
            manageTrackResponse(responeStr);
        }
    }

    private void manageTrackResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // The delivered view appears only when status is 1 and order_status equals "completed"
            // ignoring case. {"status":1,"order_status":"Completed"} qualifies, and any other
            // combination changes nothing.
            if (object.getInt("status") == 1) {
                String order_status = object.getString("order_status");
                if (order_status.equalsIgnoreCase("completed")) {
                    showOrderCompleteAlert();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets only text and visibility, so calling it from both the broadcast and the track response
     * gives the same result.
     */
    public void showOrderCompleteAlert() {
        label_estimate_arrival.setText(mContext.getString(R.string.delivered_at));
        txt_order_delivered.setText(getString(R.string.txt_order_delivered, "#" + order_unique_id));
        ll_map_layout.setVisibility(View.GONE);
        ll_order_delivered.setVisibility(View.VISIBLE);
    }
}
