// Stand-in for Play services maps' SupportMapFragment (no Google Play services or map renderer here): an empty, tappable map-coloured area whose GoogleMap stand-in is handed over on the main looper.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        view.setOnClickListener(v -> map(v.getContext()).click());
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        GoogleMap googleMap = map(getContext());
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(googleMap));
    }

    private GoogleMap map(Context context) {
        if (map == null) map = new GoogleMap(context == null ? null : context.getApplicationContext());
        return map;
    }
}
