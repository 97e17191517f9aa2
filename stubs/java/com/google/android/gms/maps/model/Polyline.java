// Stand-in for Play services maps' Polyline (no Google Play services here): a line kept by the map stand-in until removed.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Polyline {
    private final PolylineOptions options;
    private final Collection<Object> owner;

    /** owner: the map's list of shapes, which remove() takes this line out of. */
    public Polyline(PolylineOptions options, Collection<Object> owner) {
        this.options = options;
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}
