// Stand-in for Play services maps' GoogleMap (no Google Play services or map renderer here): keeps markers, shapes and the camera, draws nothing; camera moves report start and idle on the main looper, the my-location layer reads LocationManager.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> shapes = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private boolean myLocationEnabled;
    private OnCameraMoveStartedListener moveStartedListener;
    private OnCameraIdleListener idleListener;
    private OnMapClickListener clickListener;

    GoogleMap(Context context) {
        this.context = context;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        shapes.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options, shapes);
        shapes.add(line);
        return line;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        shapes.add(polygon);
        return polygon;
    }

    public void clear() {
        shapes.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        handler.post(() -> {
            if (moveStartedListener != null) moveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
            if (idleListener != null) idleListener.onCameraIdle();
        });
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps straight to the new position and reports move-started and idle back to back,
        // unlike the real map, which moves the camera over an animation and calls onCameraIdle
        // only once that animation ends.
        moveCamera(update);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Throws SecurityException without a location permission, as the real map does. */
    public void setMyLocationEnabled(boolean enabled) {
        // With a null context the permission check is skipped, so turning the layer on succeeds
        // without any location permission, unlike the real map, which throws SecurityException
        // whenever neither permission is granted.
        if (enabled && context != null
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The newest last-known fix of the GPS, network or fused provider while the my-location layer is on. */
    public Location getMyLocation() {
        if (!myLocationEnabled || context == null) return null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER}) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (best == null || fix.getTime() > best.getTime())) best = fix;
        }
        return best;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    /** A tap on the map view lands at the camera's target. */
    void click() {
        if (clickListener != null) clickListener.onMapClick(camera.target);
    }
}
