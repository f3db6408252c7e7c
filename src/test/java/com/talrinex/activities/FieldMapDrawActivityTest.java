package com.talrinex.activities;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzan;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.talrinex.R;
import com.talrinex.controller.TalriNex;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * J24 from the advisory tab's field-map card. The map's renderer lives in the Google Play services
 * app, which this host lacks (SupportMapFragment shows its "needs Google Play services" notice and
 * never calls onMapReady), so the map the activity gets is the library's GoogleMap over a
 * recording delegate; the taps go through the activity's own click handler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class FieldMapDrawActivityTest {
    private final List<zzan> clickListeners = new ArrayList<>();

    /** A map-service interface whose calls do nothing but keep the click listener. */
    private Object service(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            if (method.getName().equals("setOnMapClickListener")) {
                clickListeners.add((zzan) args[0]);
            }
            return method.getDeclaringClass() == Object.class ? (method.getName().equals("equals") ? proxy == args[0] : 1)
                    : r == boolean.class ? false : r == int.class ? 0 : r == float.class ? 0f
                    : r == IObjectWrapper.class ? ObjectWrapper.wrap(proxy) : r.isInterface() ? service(r) : null;
        });
    }

    @Test
    public void aTappedSquareIsSentWithItsAcresAndHandedBackToTheAdvisoryTab() throws Exception {
        HomeActivity home = advisoryTab(15);
        RecyclerView cards = home.findViewById(R.id.rcvCropList);
        cards.scrollToPosition(2);
        idle(300);
        tap(cards.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.llFieldMap));
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        FieldMapDrawActivity map = Robolectric.buildActivity(FieldMapDrawActivity.class, request.intent).setup().get();
        tap(map.findViewById(R.id.tvEdit));

        BitmapDescriptorFactory.zza((zzk) service(zzk.class));
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) service(ICameraUpdateFactoryDelegate.class));
        map.onMapReady(new GoogleMap((IGoogleMapDelegate) service(IGoogleMapDelegate.class)));
        // About 100 m by 100 m in Lucknow: 10,000 m² is 2.47 acres.
        for (double[] corner : new double[][]{{26.85, 80.95}, {26.85, 80.951008}, {26.8509, 80.951008}, {26.8509, 80.95}}) {
            clickListeners.get(0).zzb(new LatLng(corner[0], corner[1]));
        }
        tap(map.findViewById(R.id.submit_polygon));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edtFarmName)).setText("नदी वाला खेत");
        tap(sheet.findViewById(R.id.txtYes));
        int before = points();
        tap(sheet.findViewById(R.id.tvDarjKare));
        idle(1000);
        JSONObject crop = profileCrop().getJSONArray("data").getJSONObject(0);
        assertEquals("2.47", crop.getString("field_size"));
        assertEquals("नदी वाला खेत", crop.getString("field_name"));
        assertEquals(4, new JSONArray(crop.getString("geo_metadata")).length());
        assertEquals(before + 20, points());

        tap(sheet.findViewById(R.id.tvDarjKare));
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        Intent result = shadowOf(map).getResultIntent();
        assertEquals("2.47", result.getStringExtra("field_size"));
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, result);
        idle(500);
        assertEquals(crop.getString("geo_metadata"), prefs().getString("SharedPreference_Field_Bountry", ""));
    }
}
