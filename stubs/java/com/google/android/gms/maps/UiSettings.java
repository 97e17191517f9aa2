// Stand-in for Play services maps' UiSettings (no Google Play services here): the map controls' switches, kept only.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean myLocationButton = true, gestures = true, toolbar = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gestures = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        toolbar = enabled;
    }
}
