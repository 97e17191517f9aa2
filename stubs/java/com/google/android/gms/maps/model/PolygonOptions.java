// Stand-in for Play services maps' PolygonOptions (no Google Play services here): an area's outline and colours.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Chained setters store the outline and colours, with the library's defaults: width 10, a black
 * stroke and no fill.
 */
public final class PolygonOptions {
    final List<LatLng> points = new ArrayList<>();
    float strokeWidth = 10f;
    int strokeColor = 0xff000000;
    int fillColor;
    boolean clickable;

    public PolygonOptions addAll(Iterable<LatLng> points) {
        for (LatLng p : points) this.points.add(p);
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public PolygonOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    public PolygonOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }
}
