package sg.raldavan.users.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationServices;

import sg.raldavan.users.controller.LocationCallback;

/**
 * Asks the fused location provider for the last known location as soon as it is created and hands
 * it to the callback. Without the location permission it reports a failure and, once per process
 * (so screens that call it from onResume do not loop), asks for the permission with request code
 * 34, which the calling screens handle. A missing fix is a failure too.
 */
public class GetCurrentLocation {

    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    private static boolean permissionRequested;

    public GetCurrentLocation(Activity activity, LocationCallback callback) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (!permissionRequested) {
                permissionRequested = true;
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);
            }
            callback.onFailure();
            return;
        }
        getLastLocation(activity, callback);
    }

    @SuppressLint("MissingPermission")
    private void getLastLocation(Activity activity, LocationCallback callback) {
        LocationServices.getFusedLocationProviderClient(activity).getLastLocation()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful() && task.getResult() != null) {
                        callback.onLocationGet(task.getResult());
                    } else {
                        callback.onFailure();
                    }
                });
    }
}
