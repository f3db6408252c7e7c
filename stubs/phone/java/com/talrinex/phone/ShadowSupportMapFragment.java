// Stand-in for the map renderer of the phone's Google Play services, which this host lacks (the
// real SupportMapFragment shows its "needs Google Play services" notice and never calls
// onMapReady): a Robolectric shadow, listed in robolectric.properties, whose view is a plain
// MapRenderer and whose getMapAsync hands over the library's GoogleMap drawn by it.
package com.talrinex.phone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {
    private MapRenderer renderer;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    @Implementation
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        renderer = new MapRenderer(inflater.getContext());
        for (OnMapReadyCallback callback : waiting) {
            callback.onMapReady(renderer.map);
        }
        waiting.clear();
        return renderer;
    }

    /** The map at once when the view is there, else once it is. */
    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        if (renderer == null) {
            waiting.add(callback);
        } else {
            callback.onMapReady(renderer.map);
        }
    }
}
