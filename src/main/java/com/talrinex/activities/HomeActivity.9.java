package com.talrinex.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.talrinex.R;
import com.talrinex.adapter.SpinnerHintArrayAdapter;
import com.talrinex.controller.Functions;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.StateCityDataModel;
import com.talrinex.network.DroidListener;
import com.talrinex.services.RetrofitClient;
import com.talrinex.views.ProgressBarDialog;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import okhttp3.ResponseBody;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Settings screen for choosing state and city, backed by stateCityDataModels. Each entry has
 * English and Hindi names, and the spinners show the Hindi ones. All state is static and shared.
 */
public class HomeActivity extends AppCompatActivity implements InitInterface , DroidListener {
    static Spinner spinState, spinCity;
    static RelativeLayout rlCitySpinner;
    static String newState = "";
    static String newCity = "";
    public static AppCompatTextView txtAddress;
    /**
     * The static helpers use this reference for context and strings, so it must be set before any
     * of them run.
     */
    public static HomeActivity homeActivity;
    public static SharedPreferences sharedPreferences;

    ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher;
    AppUpdateManager appUpdateManager;
    static ProgressBarDialog progressBarDialog;

    /**
     * Both spinners and every lookup read this list. While it is empty, the lookups return their
     * input unchanged or fall back to newState or newCity.
     */
    static ArrayList<StateCityDataModel> stateCityDataModels = new ArrayList<StateCityDataModel>();

    static String area = "";
    static String city = "";
    static String state = "";
    static String country = "India";
    static String pincode = "";

    static void setStateListData()
    {
        ArrayList<String> stateList = new ArrayList<String>();

        for (int i = 0; i < stateCityDataModels.size(); i++) {
            stateList.add(stateCityDataModels.get(i).getState_hindi());
        }


        // Resets the city spinner to the hint alone until a state is chosen.
        setCityListData("");

        SpinnerHintArrayAdapter adapterState = new SpinnerHintArrayAdapter(homeActivity, R.layout.spinner_item_list, stateList);
        adapterState.add(homeActivity.getString(R.string.str_select_state));
        spinState.setAdapter(adapterState);
        spinState.setSelection(adapterState.getCount());

        spinState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String st = parent.getItemAtPosition(position).toString();

                // Selecting the hint entry changes neither the stored state nor the city list.
                if (!st.equalsIgnoreCase(homeActivity.getString(R.string.str_select_state))) {
                    // "Other" hides the city spinner and shows the free-text address. State and
                    // city both become "Other".
                    if (st.equalsIgnoreCase(homeActivity.getString(R.string.str_other))) {
                        txtAddress.setVisibility(View.VISIBLE);
                        rlCitySpinner.setVisibility(View.GONE);
                        newCity = "Other";
                        newState = "Other";
                    } else {
                        rlCitySpinner.setVisibility(View.VISIBLE);
                        txtAddress.setVisibility(View.GONE);

                        // The spinner shows Hindi names, but newState keeps the English one that
                        // is sent to the server.
                        for (int i = 0; i < stateCityDataModels.size(); i++) {
                            if (st.equalsIgnoreCase(stateCityDataModels.get(i).getState_hindi())) {
                                newState = stateCityDataModels.get(i).getState_english();
                            }
                        }
                    }
                    // Uses the Hindi label, since setCityListData matches states on
                    // getState_hindi.
                    setCityListData(st);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // newState holds an English name. The index i lines up with the spinner position because
        // stateList was built in the same order as stateCityDataModels.
        if (!TextUtils.isEmpty(newState)) {
            for (int i = 0; i < stateCityDataModels.size(); i++) {
                if (newState.equalsIgnoreCase(stateCityDataModels.get(i).getState_english())) {
                    spinState.setSelection(i);
                }
            }
        }
    }

    static void setCityListData(final String state)
    {
        ArrayList<String> stateList = new ArrayList<String>();

        if (TextUtils.isEmpty(state)) {

            stateList.add(homeActivity.getString(R.string.str_select_jila));
            SpinnerHintArrayAdapter adapterState = new SpinnerHintArrayAdapter(homeActivity, R.layout.spinner_item_list, stateList);
            adapterState.add(homeActivity.getString(R.string.str_select_jila));
            spinCity.setAdapter(adapterState);

        } else {

            for (int i = 0; i < stateCityDataModels.size(); i++) {
                if (state.equalsIgnoreCase(stateCityDataModels.get(i).getState_hindi())) {
                    for (int j = 0; j < stateCityDataModels.get(i).getCityList().size(); j++) {

                        stateList.add(stateCityDataModels.get(i).getCityList().get(j).getCity_hindi());
                    }
                }
            }

            SpinnerHintArrayAdapter adapterState = new SpinnerHintArrayAdapter(homeActivity, R.layout.spinner_item_list, stateList);
            adapterState.add(homeActivity.getString(R.string.str_select_jila));
            spinCity.setAdapter(adapterState);
            spinCity.setSelection(adapterState.getCount());

            spinCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String selectedCity = parent.getItemAtPosition(position).toString();

                    // The hint entry leaves newCity unchanged.
                    if (!selectedCity.equalsIgnoreCase(homeActivity.getString(R.string.str_select_jila))) {
                        if (selectedCity.equalsIgnoreCase(homeActivity.getString(R.string.str_other))) {
                            txtAddress.setVisibility(View.VISIBLE);
                            newCity = "Other";
                        } else {
                            txtAddress.setVisibility(View.GONE);

                            for (int i = 0; i < stateCityDataModels.size(); i++) {
                                if (state.equalsIgnoreCase(stateCityDataModels.get(i).getState_hindi())) {
                                    for (int j = 0; j < stateCityDataModels.get(i).getCityList().size(); j++) {
                                        if (selectedCity.equalsIgnoreCase(stateCityDataModels.get(i).getCityList().get(j).getCity_hindi())) {
                                            // The spinner shows Hindi, but newCity keeps the
                                            // English name. If several entries match, the last one
                                            // wins.
                                            newCity = stateCityDataModels.get(i).getCityList().get(j).getCity_english();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Restores the previous city choice. The index j lines up with the spinner position
            // because the city list was built in the same order as getCityList.
            for (int i = 0; i < stateCityDataModels.size(); i++) {
                if (newState.equalsIgnoreCase(stateCityDataModels.get(i).getState_english())) {
                    for (int j = 0; j < stateCityDataModels.get(i).getCityList().size(); j++) {

                        if (newCity.equalsIgnoreCase(stateCityDataModels.get(i).getCityList().get(j).getCity_english())) {
                            spinCity.setSelection(j);
                        }

                    }
                }
            }

            adapterState.notifyDataSetChanged();
        }
    }

    static double latitude, longitude;

    static void onSearchCalled() {
        // Places is initialized once per process, with the key from resources.
        if (!Places.isInitialized()) {
            Places.initialize(homeActivity, homeActivity.getResources().getString(R.string.place_key));
        }
        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);

        // Start the autocomplete intent.
        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                .setCountry("IN")
                .build(homeActivity);
        // The selected place comes back through onActivityResult under request code 202.
        homeActivity.startActivityForResult(intent, 202);
    }


    static void getAddressFromLocation(final double latitude, final double longitude, final Context context, final Handler handler, final boolean isChange) {
        // getFromLocation blocks on network I/O, so it runs on a new thread. The results reach the
        // UI only through the handler message, while city, state, country and pincode are written
        // to the shared statics from this thread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                // Locale.US asks for English place names, which the getState_english comparisons
                // below depend on.
                Geocoder geocoder = new Geocoder(context, Locale.US);
                String result = null;
                try {
                    List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addressList != null && addressList.size() > 0) {
                        Address address = addressList.get(0);
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                            sb.append(address.getAddressLine(i));

                        }
                        if (!TextUtils.isEmpty(address.getThoroughfare())) {
                            sb.append(address.getThoroughfare()).append(", ");
                        }

                        if (!TextUtils.isEmpty(address.getLocality())) {
                            sb.append(address.getLocality()).append(", ");
                            city = address.getLocality();
                        }

                        if (!TextUtils.isEmpty(address.getAdminArea())) {
                            sb.append(address.getAdminArea()).append(", ");
                            state = address.getAdminArea();

                        }
                        // A ", " separator is added after the country only when a postal code will
                        // follow, so the text never ends with a trailing comma.
                        if (!TextUtils.isEmpty(address.getCountryName())) {
                            country = address.getCountryName();
                            if (!TextUtils.isEmpty(address.getPostalCode())) {
                                sb.append(address.getCountryName()).append(", ");
                            } else {
                                sb.append(address.getCountryName()).append("");
                            }
                        }


                        if (!TextUtils.isEmpty(address.getPostalCode())) {
                            pincode = address.getPostalCode();
                            sb.append(address.getPostalCode()).append("");
                        }

                        result = sb.toString();
                        if (isChange) {
                            if (!TextUtils.isEmpty(state) && stateCityDataModels.size() > 0) {
                                // On a match newState takes the Hindi name and the loop stops.
                                // Each earlier non-matching entry sets it to "Other", so it ends
                                // as "Other" only when nothing matches.
                                for (int i = 0; i < stateCityDataModels.size(); i++) {
                                    if (state.trim().
                                            equalsIgnoreCase(stateCityDataModels.get(i).getState_english().trim())) {
                                        newState = stateCityDataModels.get(i).getState_hindi();
                                        break;
                                    }
                                    newState = "Other";
                                }
                                android.util.Log.v("+++ state1 ++", newState + "-" + city);
                                // Returning here still runs the finally block, so the handler
                                // always gets the geocoded text. This path leaves newState holding
                                // the Hindi name of the matched state, not the English one.
                                return;
                            }
                        }
                    }
                } catch (IOException e) {
                    android.util.Log.v("Location Address Loader", "Unable connect to Geocoder", e);
                } finally {
                    // The handler is always told the outcome, with a fallback text when no address was found
                    Message msg = Message.obtain();
                    msg.setTarget(handler);
                    if (result != null) {
                        // what is 1 in both branches. The handler tells success from failure only
                        // by the "address" text.
                        msg.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("address", result);
                        msg.setData(bundle);
                    } else {
                        msg.what = 1;
                        Bundle bundle = new Bundle();
                        result = " Unable to get address for this location.";
                        bundle.putString("address", result);
                        msg.setData(bundle);
                    }
                    msg.sendToTarget();


                }
            }
        };

        thread.start();
    }

    /**
     * English-to-Hindi lookup. Empty input, an empty list or no match returns the input unchanged.
     */
    static String stateEnglishToHindi(String state) {
        try {
            if (TextUtils.isEmpty(state)) {
                return state;
            }

            if (stateCityDataModels.isEmpty()) {
                return state;
            }

            for (int i = 0; i < stateCityDataModels.size(); i++) {
                if (state.equalsIgnoreCase(stateCityDataModels.get(i).getState_english())) {
                    state = stateCityDataModels.get(i).getState_hindi();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * English-to-Hindi city lookup within the given English state. An empty state or an empty list
     * returns the city unchanged.
     */
    static String cityEnglishToHindi(String state, String city) {
        try {
            if (TextUtils.isEmpty(state)) {
                return city;
            }

            if (stateCityDataModels.size() <= 0) {
                return city;
            }

            for (int i = 0; i < stateCityDataModels.size(); i++) {
                if (state.equalsIgnoreCase(stateCityDataModels.get(i).getState_english())) {
                    for (int j = 0; j < stateCityDataModels.get(i).getCityList().size(); j++) {
                        if (city.equalsIgnoreCase(stateCityDataModels.get(i).getCityList().get(j).getCity_english())) {
                            city = stateCityDataModels.get(i).getCityList().get(j).getCity_hindi();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return city;
    }

    /**
     * Hindi-to-English lookup. Empty input or an empty list returns newState rather than the
     * input. Unmatched input comes back unchanged.
     */
    static String getEnglishState(String state) {
        try {
            if (TextUtils.isEmpty(state)) {
                return newState;
            }

            if (stateCityDataModels.size() <= 0) {
                return newState;
            }

            for (int i = 0; i < stateCityDataModels.size(); i++) {
                if (state.equalsIgnoreCase(stateCityDataModels.get(i).getState_hindi())) {
                    state = stateCityDataModels.get(i).getState_english();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * Hindi-to-English city lookup within the given Hindi state. Empty state or an empty list
     * returns newCity. Unmatched input comes back unchanged.
     */
    static String getEnglishStateCity(String state, String city) {
        try {
            if (TextUtils.isEmpty(state)) {
                return newCity;
            }

            if (stateCityDataModels.size() <= 0) {
                return newCity;
            }

            for (int i = 0; i < stateCityDataModels.size(); i++) {
                if (state.equalsIgnoreCase(stateCityDataModels.get(i).getState_hindi())) {
                    for (int j = 0; j < stateCityDataModels.get(i).getCityList().size(); j++) {
                        if (city.equalsIgnoreCase(stateCityDataModels.get(i).getCityList().get(j).getCity_hindi())) {
                            city = stateCityDataModels.get(i).getCityList().get(j).getCity_english();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return city;
    }

    static void updateSettings() {
        progressBarDialog.showProgressDialogWithTitle(homeActivity.getResources().getString(R.string.app_name));
        // newCity is already English, and newState is converted in case it holds a Hindi name. The
        // geocoded state and city are passed through the same lookups.
        RetrofitClient.getInstance().getApi().updateProfile(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(homeActivity), TalriNex.getFCMToken(), TalriNex.getUserId_2(), newCity, getEnglishState(newState), country, "" + latitude, "" + longitude, pincode, getEnglishState(state), getEnglishStateCity(state, city), area).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // On a non-2xx response body() is null. The resulting exception falls into the
                    // catch, which still hides the dialog.
                    String resp = response.body().string();
                    if (!TextUtils.isEmpty(resp)) {
                        JSONObject jsonObject = new JSONObject(resp);
                        if (jsonObject.length() > 0) {
                            // Only status_code "0" counts as success. Then the choice is stored,
                            // listeners get the UPDATE_UI broadcast, and the weather screen opens.
                            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                Toast.makeText(homeActivity, "" + homeActivity.getResources().getString(R.string.str_info_darj_ho_gaya_he), Toast.LENGTH_SHORT).show();
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_User_City", newCity);
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_User_State", newState);
                                TalriNex.getProfile();


                                Intent in11 = new Intent();
                                in11.setAction("UPDATE_UI");
                                homeActivity.sendBroadcast(in11);
                                Intent in = new Intent(homeActivity, WeatherActivity.class);
                                in.putExtra("weather_alert", "");
                                in.putExtra("fromNotification", "Y");
                                homeActivity.startActivity(in);
                            }
                        }
                    }
                    // The dialog is hidden on every path, including a response that is not a
                    // success.
                    progressBarDialog.hideProgressDialogWithTitle();
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBarDialog.hideProgressDialogWithTitle();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressBarDialog.hideProgressDialogWithTitle();
            }
        });
    }

    public void setInAppUpdate() {
        try {
            appUpdateManager = AppUpdateManagerFactory.create(this);

            // Uses IMMEDIATE when an update is available and that type is allowed. Otherwise it
            // starts a FLEXIBLE flow.
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, intentSenderLauncher, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build());
                } else {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, intentSenderLauncher, AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build());
                }
            });

            // A separate query finishes an already downloaded update, which restarts the app. Once
            // the update is installed, the install listener is removed.
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    appUpdateManager.completeUpdate();
                } else if (appUpdateInfo.installStatus() == InstallStatus.INSTALLED) {
                    if (appUpdateManager != null) {
                        appUpdateManager.unregisterListener(installStateUpdatedListener);
                    }
                }
            });

            // Registered after both queries are issued. The callbacks above run later, so they
            // find the listener already registered.
            appUpdateManager.registerListener(installStateUpdatedListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
