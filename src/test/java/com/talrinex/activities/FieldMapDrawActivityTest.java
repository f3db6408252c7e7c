package com.talrinex.activities;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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

/**
 * J24 from the advisory tab's field-map card: the map (the stand-in renderer of stubs/phone) opens
 * on the phone's location, and a person's taps on it draw the field that is sent with its acres.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class FieldMapDrawActivityTest {
    HomeActivity home;
    ShadowActivity.IntentForResult request;

    /** Opens the field map from the third card of the advisory tab. */
    FieldMapDrawActivity openMap() throws Exception {
        home = advisoryTab(15);
        // Location was allowed on the first run.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        RecyclerView cards = home.findViewById(R.id.rcvCropList);
        cards.scrollToPosition(2);
        idle(300);
        tap(cards.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.llFieldMap));
        request = shadowOf(home).getNextStartedActivityForResult();
        return Robolectric.buildActivity(FieldMapDrawActivity.class, request.intent).setup().get();
    }

    @Test
    public void aTappedFieldIsSentWithItsAcresAndHandedBackToTheAdvisoryTab() throws Exception {
        FieldMapDrawActivity map = openMap();
        // No boundary saved yet: a new field, open for drawing, after its intro video is closed.
        assertEquals(View.GONE, map.findViewById(R.id.tvEdit).getVisibility());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.imgClose));

        // A rectangle half the map's width and height, tapped corner by corner at the phone's
        // place in Lucknow (zoom 17): 160 by 168 px of about 1.06 m each.
        View ground = map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        for (float[] corner : new float[][]{{0.25f, 0.25f}, {0.75f, 0.25f}, {0.75f, 0.75f}, {0.25f, 0.75f}}) {
            assertTrue(tapAt(ground, corner[0], corner[1]));
        }
        tap(map.findViewById(R.id.submit_polygon));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edtFarmName)).setText("नदी वाला खेत");
        tap(sheet.findViewById(R.id.txtYes));
        int before = points();
        tap(sheet.findViewById(R.id.tvDarjKare));
        idle(1000);
        JSONObject crop = profileCrop().getJSONArray("data").getJSONObject(0);
        assertEquals("7.52", crop.getString("field_size"));
        assertEquals("नदी वाला खेत", crop.getString("field_name"));
        JSONArray corners = new JSONArray(crop.getString("geo_metadata"));
        assertEquals(4, corners.length());
        assertEquals(26.85, corners.getJSONObject(0).getDouble("lat"), 0.001);
        assertEquals(before + 20, points());

        tap(sheet.findViewById(R.id.tvDarjKare));
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        Intent result = shadowOf(map).getResultIntent();
        assertEquals("7.52", result.getStringExtra("field_size"));
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, result);
        idle(500);
        assertEquals(crop.getString("geo_metadata"), prefs().getString("SharedPreference_Field_Bountry", ""));
    }

    @Test
    public void aFieldSubmittedOfflineIsNeitherShownAsSavedNorHandedBack() throws Exception {
        FieldMapDrawActivity map = openMap();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.imgClose));
        View ground = map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        for (float[] corner : new float[][]{{0.25f, 0.25f}, {0.75f, 0.25f}, {0.75f, 0.75f}}) {
            assertTrue(tapAt(ground, corner[0], corner[1]));
        }
        tap(map.findViewById(R.id.submit_polygon));
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.txtYes));
        network(false);
        tap(sheet.findViewById(R.id.tvDarjKare));
        idle(1000);
        assertEquals(View.GONE, sheet.findViewById(R.id.llSuccessView).getVisibility());
        tap(sheet.findViewById(R.id.tvDarjKare));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(map).getResultCode());
    }
}
