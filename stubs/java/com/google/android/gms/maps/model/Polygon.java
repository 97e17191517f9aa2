// Stand-in for Play services maps' Polygon (no Google Play services here): an area kept by the map stand-in.
package com.google.android.gms.maps.model;

public final class Polygon {
    private final PolygonOptions options;

    public Polygon(PolygonOptions options) {
        this.options = options;
    }
}
