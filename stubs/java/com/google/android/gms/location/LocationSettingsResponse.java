// Stand-in for Play services location's LocationSettingsResponse (no Google Play services here): the answer of a successful settings check.
package com.google.android.gms.location;

public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
