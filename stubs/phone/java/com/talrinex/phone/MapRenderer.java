// Stand-in for the map renderer of the phone's Google Play services (see ShadowSupportMapFragment):
// the delegate behind the library's GoogleMap, CameraUpdateFactory and BitmapDescriptorFactory, for
// the calls the app's code makes (camera, map type, my-location layer, UI settings, click
// listeners, markers, polygons, polylines), and a plain view that shows the markers and shapes
// over a flat ground (no imagery) and turns a tap into the map click at that point (Web Mercator
// at the camera's target and zoom). The zz-named members are those of play-services-maps 19.2.0's
// internal delegate interfaces.
package com.talrinex.phone;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzao;
import com.google.android.gms.internal.maps.zzar;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzan;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class MapRenderer extends View {
    final GoogleMap map;
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private zzan onClick;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private final List<PolygonOptions> polygons = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    MapRenderer(Context context) {
        super(context);
        setBackgroundColor(0xFFB5D99C);
        CameraUpdateFactory.zza(Members.of(ICameraUpdateFactoryDelegate.class, (name, args) ->
                name.equals("newLatLngZoom") ? ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], (float) args[1], 0, 0)) : Members.UNSERVED));
        BitmapDescriptorFactory.zza(Members.of(zzk.class, (name, args) -> name.equals("zzk") ? ObjectWrapper.wrap(args[0]) : Members.UNSERVED));
        // UI setters are accepted and ignored; the real map shows or hides its controls and
        // gestures accordingly.
        IUiSettingsDelegate settings = Members.of(IUiSettingsDelegate.class, (name, args) -> name.startsWith("set") ? null : Members.UNSERVED);
        map = new GoogleMap(Members.of(IGoogleMapDelegate.class, (name, args) -> {
            switch (name) {
                // The camera jumps straight to the new position; the real map animates there over
                // time.
                case "animateCamera":
                case "moveCamera":
                    CameraPosition camera = (CameraPosition) ObjectWrapper.unwrap((com.google.android.gms.dynamic.IObjectWrapper) args[0]);
                    target = camera.target;
                    zoom = camera.zoom;
                    return shown();
                case "setOnMapClickListener":
                    onClick = (zzan) args[0];
                    return null;
                case "addMarker":
                    // Each marker is drawn as a fixed red dot, and its icon, title and anchor are
                    // ignored; the real map draws the marker's icon, a pin by default.
                    markers.add((MarkerOptions) args[0]);
                    shown();
                    return Members.of(zzaj.class, (n, a) -> n.equals("zzo") ? removed(markers, args[0]) : Members.UNSERVED);
                case "addPolygon":
                    polygons.add((PolygonOptions) args[0]);
                    shown();
                    return Members.of(zzao.class, (n, a) -> n.equals("zzo") ? removed(polygons, args[0]) : Members.UNSERVED);
                case "addPolyline":
                    polylines.add((PolylineOptions) args[0]);
                    shown();
                    return Members.of(zzar.class, (n, a) -> n.equals("zzp") ? removed(polylines, args[0]) : Members.UNSERVED);
                case "getUiSettings":
                    return settings;
                // These calls are accepted and ignored; the real map changes its tiles and shows
                // the location dot and button.
                case "setMapType":
                case "setMyLocationEnabled":
                case "setOnMyLocationButtonClickListener":
                    return null;
                // Any other delegate call throws through Members.UNSERVED, where the real map
                // serves it.
                default:
                    return Members.UNSERVED;
            }
        }));
    }

    private Object shown() {
        invalidate();
        return null;
    }

    private Object removed(List<?> shapes, Object shape) {
        shapes.remove(shape);
        return shown();
    }

    /** World pixels across at the zoom: 256 dp per tile, 2^zoom tiles. */
    private double world() {
        return 256 * getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    private PointF world(LatLng at) {
        double sin = Math.sin(Math.toRadians(at.latitude));
        return new PointF((float) ((at.longitude + 180) / 360 * world()), (float) ((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world()));
    }

    /** Where a point of the map shows on this view. */
    private PointF onView(LatLng at) {
        PointF p = world(at), centre = world(target);
        return new PointF(p.x - centre.x + getWidth() / 2f, p.y - centre.y + getHeight() / 2f);
    }

    /** The point of the map shown at x, y of this view. */
    private LatLng at(float x, float y) {
        PointF centre = world(target);
        double wx = centre.x + x - getWidth() / 2.0, wy = centre.y + y - getHeight() / 2.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / world()))));
        return new LatLng(lat, wx / world() * 360 - 180);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every finger lift counts as a map click, even at the end of a drag, and the view never
        // pans or zooms; the real map pans on a drag and clicks only on a tap.
        if (event.getAction() == MotionEvent.ACTION_UP && onClick != null) {
            try {
                onClick.zzb(at(event.getX(), event.getY()));
            } catch (android.os.RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (PolygonOptions polygon : polygons) {
            Path path = path(polygon.getPoints());
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(polygon.getFillColor());
            canvas.drawPath(path, paint);
            stroke(canvas, path, polygon.getStrokeColor(), polygon.getStrokeWidth());
        }
        for (PolylineOptions line : polylines) {
            stroke(canvas, path(line.getPoints()), line.getColor(), line.getWidth());
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        for (MarkerOptions marker : markers) {
            PointF p = onView(marker.getPosition());
            canvas.drawCircle(p.x, p.y, 6 * getResources().getDisplayMetrics().density, paint);
        }
    }

    private Path path(List<LatLng> points) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = onView(points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        return path;
    }

    private void stroke(Canvas canvas, Path path, int color, float width) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        canvas.drawPath(path, paint);
    }
}
