// Stand-in for Play services maps' BitmapDescriptor (no Google Play services here): names a marker image, drawn by nobody.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    /** Drawable resource id, or 0 for the default marker. */
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
