/*
 * Collects a name and phone number for sign-up and lets the user pick a state and district from a
 * master list stored in SharedPreferences, or pick a place through the place search screen. On the
 * register tap it either posts the form to the server or, without a connection, saves the entered
 * values locally and goes straight to the home screen. onCreate starts the phone-number hint
 * picker, binds the views, parses the stored state/district JSON into stateCityDataModels, wires
 * the listeners and reads referral data from a stored link. The spinners, the place picker and a
 * background geocoder thread all write shared fields (newState, newCity, state, city, country,
 * area, latitude, longitude) that register() and the offline branch read later. A successful
 * server reply hands off to OTPActivity, while the known failure codes show a snackbar and post a
 * local notification.
 */
package com.talrinex.activities;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.talrinex.R;
import com.talrinex.adapter.SpinnerHintArrayAdapter;
import com.talrinex.controller.Functions;
import com.talrinex.controller.GeocoderHandler;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.LocaleManager;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.StateCityDataModel;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.RetrofitClient;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.utilities.ServiceUtility;
import com.talrinex.views.CustomSnackbar;
import com.talrinex.views.ProgressBarDialog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements InitInterface, whose init() and setListener() are called from onCreate in that order.
 * init binds every view that setListener and the spinner code later show, hide or read.
 */
public class RegisterActivity extends AppCompatActivity implements InitInterface {

    AppCompatEditText editTextFirstName, editTextPhonenumber;
    AppCompatTextView txtLoginHyperLink, txtRegister, txtAddress;
    RelativeLayout rlStateSpinner, rlCitySpinner;
    /**
     * Master state list. Each entry holds the English key and the display value (getState_hindi)
     * of a state, plus its district list. parseJsonCity finds the entry by the array position it
     * was given, so it relies on that element's state having been added to this list first.
     */
    ArrayList<StateCityDataModel> stateCityDataModels = new ArrayList<>();
    /**
     * Reassigned by both setStateListData and setCityListData. Once a state has been chosen, this
     * field refers to the district adapter, not the state adapter.
     */
    SpinnerHintArrayAdapter spinnerArrayAdapter;
    /**
     * Built in requestPhoneNumber only to obtain the hint picker intent.
     */
    GoogleApiClient googleApiClient;
    LinearLayout llTermsCondition, llInfo, llOffline;
    AppCompatTextView tvTerms;
    SharedPreferences sharedPreferences;
    AppDatabase appDatabase;

    /**
     * Coordinates of the place chosen in the autocomplete screen. They stay 0.0 when no place was
     * picked and are sent as strings on both the online and offline paths.
     */
    double latitude = 0.0;
    double longitude = 0.0;
    /**
     * city, state and country are filled by the background geocoder from the picked place, and
     * area holds the place's full address. All of them stay empty when nothing was picked or the
     * lookup found nothing.
     */
    String city = "", state = "", country = "", area = "";
    /**
     * Set by the state and district spinners to the English name of the selection, or to "Other"
     * when that option is chosen, and cleared to "" when the prompt is reselected. The geocoder
     * thread can also overwrite newState.
     */
    String newCity = "", newState = "";
    /**
     * Filled by setDynamicLink from the stored referral link. Both fields remain "" when no link
     * is stored and are passed unchanged to the register call.
     */
    String referred_by = "";
    String referral_source = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleManager before anything else uses it. As a result,
        // every getString in this activity, including the comparisons against str_select_state,
        // str_other and str_select_jila, resolves through the context that call returns.
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        Functions.setFirebaseLogEventTrack(RegisterActivity.this, "APP_SCREEN_TRACK", "Register", "", "");
        // The same preferences file supplies the state/district data, the referral link, the FCM
        // token and the network type, and it receives the form values on the offline path.
        sharedPreferences = getSharedPreferences("TalriNex", Activity.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(RegisterActivity.this);
        Functions.setUserScreenTrackEvent(appDatabase, "Register", "0");
        Functions.setAudioFeature(this, "signup");

        //ask the user to pick a phone number
        requestPhoneNumber();

        //initialisation
        init();

        //the state and city lists the app keeps (TalriNex's master data)
        try {
            // init must already have run, because setUpCityStateData ends in setStateListData,
            // whose listener shows and hides views bound in init. With nothing stored, the default
            // "{}" has length 0, so nothing is parsed and the state spinner is left unpopulated.
            setUpCityStateData(new JSONObject(sharedPreferences.getString("SharedPreferences_StateCityData", "{}")));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //register different click and values change listener
        setListener();

        //set dynamic link
        setDynamicLink();
    }

    /**
     * Expects a stored link shaped like .../app/<source>/<code>. The part after "app/" is split on
     * "/": the first piece becomes referral_source and the second is passed through
     * Functions.decodeToString into referred_by. For example, ".../app/s1/xyz" gives source "s1"
     * and referred_by = decodeToString("xyz"). A link without "app/" fails on the indexing and the
     * outer catch leaves both fields empty. A link with a source but no code keeps referral_source
     * and leaves referred_by empty.
     */
    void setDynamicLink() {
        try {
            String referral_link = sharedPreferences.getString("SharedPreference_DynamicLink", "");
            if (!TextUtils.isEmpty(referral_link)) {
                String[] separate = referral_link.toString().split("app/");
                if (!TextUtils.isEmpty(separate[1])) {
                    String[] codes = separate[1].toString().split("/");
                    referral_source = codes[0];
                    try {
                        referred_by = Functions.decodeToString(codes[1]);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init() {
        editTextFirstName = (AppCompatEditText) findViewById(R.id.editTextFirstName);
        editTextPhonenumber = (AppCompatEditText) findViewById(R.id.editTextPhonenumber);
        txtAddress = (AppCompatTextView) findViewById(R.id.txtAddress);
        txtRegister = (AppCompatTextView) findViewById(R.id.txtRegister);
        txtLoginHyperLink = (AppCompatTextView) findViewById(R.id.txtLoginHyperLink);
        rlCitySpinner = (RelativeLayout) findViewById(R.id.rlCitySpinner);
        // The district row stays hidden until a real state (not the prompt and not "Other") is
        // chosen in the state spinner.
        rlCitySpinner.setVisibility(View.GONE);
        rlStateSpinner = (RelativeLayout) findViewById(R.id.rlStateSpinner);
        ImageView imgLogo = (ImageView) findViewById(R.id.imgLogo);
        Functions.setRongoLogo(imgLogo);
        llTermsCondition = (LinearLayout) findViewById(R.id.llTermsCondition);
        tvTerms = (AppCompatTextView) findViewById(R.id.tvTerms);
        llInfo = (LinearLayout) findViewById(R.id.llInfo);
        llOffline = (LinearLayout) findViewById(R.id.llOffline);
        //set underline to string
        try {
            // Underlines and bolds the 16 characters that follow the length of str_uses_terms_1
            // inside str_uses_terms. If the full string is shorter than that prefix plus 16,
            // setSpan throws and the catch skips both the setText and the click handler below.
            int lenString1 = getResources().getString(R.string.str_uses_terms_1).length();
            SpannableString content = new SpannableString(getResources().getString(R.string.str_uses_terms));
            UnderlineSpan underlineSpan = new UnderlineSpan();
            content.setSpan(underlineSpan, lenString1, lenString1 + 16, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            StyleSpan bold = new StyleSpan(Typeface.BOLD);
            content.setSpan(bold, lenString1, lenString1 + 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTerms.setText(content);
            // The whole terms row is clickable and opens the terms page with ACTION_VIEW in
            // whichever app handles web links.
            llTermsCondition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = "https://company.example/in/legal";
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(browserIntent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        txtLoginHyperLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Functions.setFirebaseLogEventTrack(RegisterActivity.this, "APP_CLICK_TRACK", "Register", "Login", "Login");
                // Opens LoginActivity on top without finishing this screen, so pressing back
                // returns to the form.
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });

        txtRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the phone field is validated; name, state and district may be empty. With a
                // connection, the form goes to the server through register(); otherwise it is
                // saved locally in the branch below.
                if (fieldsValidation()) {
                    if (InternetConnection.checkConnectionForFasl(RegisterActivity.this)) {
                        logSubmitFBEvent("online");
                        register();
                    } else {
                        logSubmitFBEvent("Offline");
                        // Offline path: each value the server call would have sent is written to
                        // preferences instead. VERIFY_OTP is stored as "N" because no OTP step
                        // runs on this path.
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_First_Name", editTextFirstName.getText().toString().trim());
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_MOBILE_NO", editTextPhonenumber.getText().toString().trim());
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_State", state);
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_City", city);
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_New_State", newState);
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_New_City", newCity);
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Country", country);
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Lat", "" + latitude);
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Long", "" + longitude);
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_VERIFY_OTP", "N");
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_RongoHelpLineNumber", "000-00000000");
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_User_State", newState);
                        // Passes the daily login amount from RewardPoints to
                        // Functions.updateRewardPoints, using the same preferences.
                        Functions.updateRewardPoints(sharedPreferences, RewardPoints.getDailyLoginPoint(sharedPreferences));
                        Intent intentHome = new Intent(RegisterActivity.this, HomeActivity.class);
                        intentHome.putExtra("fromLaunch", "N");
                        // CLEAR_TOP with NEW_TASK, followed by finishAffinity, removes this screen
                        // and the activities below it in the task, so back from the home screen
                        // does not return to registration.
                        intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentHome);
                        finishAffinity();
                    }
                }
            }
        });

        txtAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address text is made visible only after "Other" is picked in a spinner.
                // Tapping it opens the place autocomplete screen.
                onSearchCalled();
            }
        });
    }

    /**
     * Asks Google Play services for a phone-number hint and launches the picker with request code
     * 1231. The chosen credential arrives later in onActivityResult, after init has bound the
     * phone field. Only SendIntentException is caught, and it is only logged, which leaves the
     * field for manual entry.
     */
    public void requestPhoneNumber() {
        try {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(Auth.CREDENTIALS_API)
                    .build();

            HintRequest hintRequest =
                    new HintRequest.Builder()
                            .setPhoneNumberIdentifierSupported(true)
                            .build();


            PendingIntent mIntent = Auth.CredentialsApi.getHintPickerIntent(
                    googleApiClient, hintRequest);
            startIntentSenderForResult(mIntent.getIntentSender(), 1231, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            Log.v("TAG", "Could not start hint picker Intent", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The credential id is the picked number. A number starting with "+" keeps its last ten
        // characters when it is 13 or 14 long: a 13-character id drops its first three characters
        // and a 14-character id drops four. A "+" number of any other length leaves the field
        // untouched, and a number without "+" is copied as it is.
        if (requestCode == 1231) {
            if (resultCode == RESULT_OK) {
                // requireNonNull turns a missing result Intent into an immediate
                // NullPointerException here rather than a less clear failure later.
                Credential cred = Objects.requireNonNull(data).getParcelableExtra(Credential.EXTRA_KEY);
                Log.i("phoneNumberCallback", cred.getId() + "");
                String phoneNumber = cred.getId();

                if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.startsWith("+")) {
                    // drop the country code prefix
                    if (phoneNumber.length() == 13) {
                        phoneNumber = phoneNumber.substring(3);
                        editTextPhonenumber.setText(phoneNumber);
                    } else if (phoneNumber.length() == 14) {
                        phoneNumber = phoneNumber.substring(4);
                        editTextPhonenumber.setText(phoneNumber);
                    }

                } else {
                    editTextPhonenumber.setText(phoneNumber);

                }
            }
        }
        // Request code 202 belongs to the place autocomplete started by onSearchCalled. The picked
        // address is shown and kept in area, the coordinates are stored, and a reverse geocode on
        // another thread then fills city, state, country and newState.
        if (requestCode == 202 && resultCode == RESULT_OK) {

            // Get the user's selected place from the Intent.
            Place place = Autocomplete.getPlaceFromIntent(data);
            Log.i("TAG", "Place: " + place.getName() + ", " + place.getId() + ", " + place.getAddress());
            txtAddress.setText(place.getAddress());
            area = place.getAddress();
            // requireNonNull fails fast if the place came back without coordinates. onSearchCalled
            // always requests LAT_LNG.
            latitude = Objects.requireNonNull(place.getLatLng()).latitude;
            longitude = place.getLatLng().longitude;
            Log.i("TAG", "Lat-Long: " + latitude + ", " + longitude);
            // Passes this activity as the Geocoder context and a new GeocoderHandler as the
            // receiver of the address message.
            getAddressFromLocation(latitude, longitude,
                    this, new GeocoderHandler());

        } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {

            // An autocomplete error result carries a Status, and its message is shown in a long
            // toast.
            Status status = Autocomplete.getStatusFromIntent(data);
            Toast.makeText(this, "Error: " + status.getStatusMessage(), Toast.LENGTH_LONG).show();

        }

    }

    void onSearchCalled() {

        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        if (!Places.isInitialized()) {
            // The Places SDK is initialized at most once per process, using the place_key
            // resource; later calls skip this step.
            Places.initialize(this, getResources().getString(R.string.place_key));
        }
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);

        // Start the autocomplete intent.
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields)
                .setCountry("IN")
                .build(this);
        // Opens the full-screen autocomplete limited to country code IN, asking only for id, name,
        // address and coordinates. The pick returns to onActivityResult under code 202.
        startActivityForResult(intent, 202);
    }

    /**
     * Reverse-geocodes the coordinates on a new thread because Geocoder.getFromLocation performs
     * blocking I/O. The thread writes city, state, country and newState directly on the activity.
     * It always sends exactly one message to the handler, with what = 1 and an "address" string
     * holding either the built address or a fixed failure sentence.
     */
    void getAddressFromLocation(final double latitude, final double longitude,
                                final Context context, final Handler handler) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                // Results are requested in Locale.US, and the admin-area name is then matched
                // case-insensitively against the English state names in stateCityDataModels.
                Geocoder geocoder = new Geocoder(context, Locale.US);
                String result = null;
                try {
                    List<Address> list = geocoder.getFromLocation(
                            latitude, longitude, 1);
                    //Getting address from lat/long value
                    if (list != null && list.size() > 0) {
                        Address address = list.get(0);
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                            sb.append(address.getAddressLine(i));
                        }
                        // Appends road, locality, admin area, country and postal code in that
                        // order, each only when non-empty. Country is followed by ", " only when a
                        // postal code comes after it. For example, road R, locality L, area A,
                        // country C and code 123 give "R, L, A, C, 123" after any address lines.
                        String road = address.getThoroughfare();
                        if (!TextUtils.isEmpty(road)) {
                            sb.append(road);
                            sb.append(", ");
                        }

                        if (!TextUtils.isEmpty(address.getLocality())) {
                            sb.append(address.getLocality());
                            sb.append(", ");
                            // Only non-empty parts overwrite city, state and country, so a lookup
                            // that lacks them keeps the values from an earlier pick.
                            city = address.getLocality();
                        }
                        if (!TextUtils.isEmpty(address.getAdminArea())) {
                            sb.append(address.getAdminArea());
                            sb.append(", ");
                            state = address.getAdminArea();
                        }
                        if (!TextUtils.isEmpty(address.getCountryName())) {
                            country = address.getCountryName();
                            if (!TextUtils.isEmpty(address.getPostalCode())) {
                                sb.append(address.getCountryName());
                                sb.append(", ");
                            } else {
                                sb.append(address.getCountryName());
                                sb.append("");
                            }
                        }
                        if (!TextUtils.isEmpty(address.getPostalCode())) {
                            sb.append(address.getPostalCode());
                            sb.append("");
                            address.getPostalCode();
                        }
                        result = sb.toString();


                        // Maps the geocoded state onto the master list. A match stores that
                        // entry's display value in newState and stops the loop; every miss before
                        // the match writes "Other", so newState ends as the matched display value,
                        // or "Other" when nothing matches. For example, with entries [X, Y] and
                        // state "y", the first pass sets "Other" and the second sets Y's display
                        // value.
                        if (!TextUtils.isEmpty(state) && stateCityDataModels.size() > 0) {
                            for (int i = 0; i < stateCityDataModels.size(); i++) {
                                if (state.trim().equalsIgnoreCase(stateCityDataModels.get(i).getState_english().trim())) {
                                    newState = stateCityDataModels.get(i).getState_hindi();
                                    break;
                                } else {
                                    newState = "Other";
                                }
                            }
                            Log.v("+++ state1 ++", newState + "-" + city);

                        }

                    }
                } catch (IOException e) {
                    Log.v("Location Address Loader", "Unable connect to Geocoder", e);
                } finally {
                    // The finally block also runs after an IOException, so the handler always
                    // receives one message; without a result, it carries the failure sentence
                    // instead of an address.
                    Message message = Message.obtain();
                    message.setTarget(handler);
                    if (result != null) {
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("address", result);
                        message.setData(bundle);
                    } else {
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        result = " Unable to get address for this location.";
                        bundle.putString("address", result);
                        message.setData(bundle);
                    }
                    message.sendToTarget();
                }
            }
        };
        thread.start();
    }

    /**
     * Expects {"status_code":"0","data":{"result":[{<language>: "<array as JSON text>"}]}}, where
     * the language key is TalriNex.getDefaultLanguage(). Within each element, the "state" object
     * is parsed before the "district" object, because parseJsonCity attaches districts to
     * stateCityDataModels.get(i). Any exception is printed and stops the parse where it was.
     */
    void setUpCityStateData(JSONObject response) {
        try {
            if (response != null && response.length() > 0 && response.optString("status_code").equalsIgnoreCase("0")) {
                JSONObject data = response.optJSONObject("data");
                if (data != null && data.length() > 0) {
                    // The list is replaced rather than appended to, so reparsing does not
                    // duplicate states.
                    stateCityDataModels = new ArrayList<>();
                    JSONArray array = data.optJSONArray("result");
                    if (array != null && array.length() > 0) {
                        JSONObject jsonObject = array.optJSONObject(0);
                        // The language entry holds the array as JSON text rather than a nested
                        // array, so that text is parsed a second time here.
                        JSONArray jsonArray = new JSONArray(jsonObject.optString(TalriNex.getDefaultLanguage()));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.optJSONObject(i);

                            //setting state list
                            JSONObject jsonOSite = json.optJSONObject("state");
                            if (jsonOSite != null && jsonOSite.length() > 0) {
                                parseJsonState(i, jsonOSite);
                            }

                            //setting city list
                            JSONObject jsonOCity = json.optJSONObject("district");
                            if (jsonOCity != null && jsonOCity.length() > 0) {
                                parseJsonCity(i, jsonOCity);
                            }
                        }
                    }
                }
                // Runs whenever the status is "0", even when data was empty, so the spinner shows
                // whatever the list holds at that point.
                setStateListData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the keys of a state object. Each plain value is read as an English-name key mapped to
     * a display value and recorded with the given position as its id. Nested arrays and objects
     * are walked recursively with their own positions. For example, {"A": "a"} at position 2 adds
     * one entry with id "2", English "A" and display "a".
     */
    void parseJsonState(int id, JSONObject json_object) {
        StateCityDataModel stateModel = new StateCityDataModel();
        if (json_object != null) {
            Iterator<String> keys = json_object.keys();
            while (keys.hasNext()) {
                String currentDynamicKey = keys.next();
                try {
                    if (json_object.get(currentDynamicKey) instanceof JSONArray) {
                        JSONArray currentArray = json_object.getJSONArray(currentDynamicKey);
                        int len = currentArray.length();
                        for (int i = 0; i < len; i++) {
                            parseJsonState(i, currentArray.getJSONObject(i));
                        }
                    } else if (json_object.get(currentDynamicKey) instanceof JSONObject) {
                        JSONObject currentObject = json_object.getJSONObject(currentDynamicKey);
                        parseJsonState(0, currentObject);
                    } else {
                        stateModel.setId(String.valueOf(id));
                        stateModel.setState_english(currentDynamicKey);
                        stateModel.setState_hindi(json_object.optString(currentDynamicKey));
                        stateCityDataModels.add(stateModel);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * Turns each plain key/value of a district object into a CityListModel (English key, display
     * value, id = the state's position). The collected list is then set on the state entry at
     * index id, replacing any earlier list. That index must already exist; an out-of-range id
     * throws out of this method into setUpCityStateData's catch.
     */
    void parseJsonCity(int id, JSONObject json_object) {
        ArrayList<StateCityDataModel.CityListModel> cityModel = new ArrayList<>();
        if (json_object != null) {
            Iterator<String> keys = json_object.keys();
            while (keys.hasNext()) {
                String currentDynamicKey = keys.next();
                try {
                    if (json_object.get(currentDynamicKey) instanceof JSONArray) {
                        JSONArray currentArray = json_object.getJSONArray(currentDynamicKey);
                        int len = currentArray.length();
                        for (int i = 0; i < len; i++) {
                            parseJsonState(i, currentArray.getJSONObject(i));
                        }
                    } else if (json_object.get(currentDynamicKey) instanceof JSONObject) {
                        JSONObject currentObject = json_object.getJSONObject(currentDynamicKey);
                        parseJsonState(0, currentObject);
                    } else {
                        StateCityDataModel.CityListModel model = new StateCityDataModel.CityListModel();
                        model.setId(String.valueOf(id));
                        model.setCity_english(currentDynamicKey);
                        model.setCity_hindi(json_object.optString(currentDynamicKey));
                        cityModel.add(model);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            stateCityDataModels.get(id).setCityList(cityModel);
        }
    }

    /**
     * Fills the state spinner with display values in list order, appends the str_select_state
     * prompt last, and selects the position equal to the adapter's getCount(). A pick is
     * translated back to its English name for newState.
     */
    public void setStateListData() {
        ArrayList<String> slist = new ArrayList<>();
        for (int i = 0; i < stateCityDataModels.size(); i++) {
            slist.add(stateCityDataModels.get(i).getState_hindi());
        }
        final Spinner spinnerState = (Spinner) findViewById(R.id.spinnerState);
        spinnerArrayAdapter = new SpinnerHintArrayAdapter(this, R.layout.spinner_item_list, slist);
        spinnerArrayAdapter.add(getString(R.string.str_select_state));
        spinnerState.setAdapter(spinnerArrayAdapter);
        spinnerState.setSelection(spinnerArrayAdapter.getCount());

        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Functions.hideKeyboard(RegisterActivity.this);
                String rId = adapterView.getItemAtPosition(i).toString();
                // The prompt clears newState and hides both the district row and the address
                // picker. "Other" shows the address picker instead of districts and sets both
                // newState and newCity to "Other".
                if (!rId.equalsIgnoreCase(getString(R.string.str_select_state))) {
                    if (rId.equalsIgnoreCase(getString(R.string.str_other))) {
                        txtAddress.setVisibility(View.VISIBLE);
                        rlCitySpinner.setVisibility(View.GONE);
                        newCity = "Other";
                        newState = "Other";
                    } else {
                        // newCity is cleared because a district chosen under the previous state no
                        // longer applies until a new one is picked.
                        newCity = "";
                        rlCitySpinner.setVisibility(View.VISIBLE);
                        txtAddress.setVisibility(View.GONE);
                        setCityListData(rId);
                        // The loop does not break, so if two entries share a display value, the
                        // English name of the last one wins.
                        for (int j = 0; j < stateCityDataModels.size(); j++) {
                            if (rId.equalsIgnoreCase(stateCityDataModels.get(j).getState_hindi())) {
                                newState = stateCityDataModels.get(j).getState_english();
                            }
                        }
                    }
                } else {
                    newState = "";
                    rlCitySpinner.setVisibility(View.GONE);
                    txtAddress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Builds the district spinner for the state whose display value equals sId, with
     * str_select_jila appended as the prompt. A pick resolves its English name into newCity by
     * matching display values again. "Other" shows the address picker and sets newCity to "Other",
     * and the prompt clears newCity.
     */
    public void setCityListData(final String sId) {
        ArrayList<String> slist = new ArrayList<>();
        for (int i = 0; i < stateCityDataModels.size(); i++) {
            if (sId.equalsIgnoreCase(stateCityDataModels.get(i).getState_hindi())) {
                for (int j = 0; j < stateCityDataModels.get(i).getCityList().size(); j++) {
                    slist.add(stateCityDataModels.get(i).getCityList().get(j).getCity_hindi());
                }
            }

        }
        final Spinner spinnerState = (Spinner) findViewById(R.id.spinnerCity);
        spinnerArrayAdapter = new SpinnerHintArrayAdapter(this, R.layout.spinner_item_list, slist);
        spinnerArrayAdapter.add(getString(R.string.str_select_jila));
        spinnerState.setAdapter(spinnerArrayAdapter);
        spinnerState.setSelection(spinnerArrayAdapter.getCount());

        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String rId = adapterView.getItemAtPosition(i).toString();
                if (!rId.equalsIgnoreCase(getString(R.string.str_select_jila))) {
                    if (rId.equalsIgnoreCase(getString(R.string.str_other))) {
                        txtAddress.setVisibility(View.VISIBLE);
                        newCity = "Other";
                    } else {
                        txtAddress.setVisibility(View.GONE);
                        // Like the state lookup, this scans every state and district without
                        // breaking, so the last matching district's English name is kept.
                        for (int j = 0; j < stateCityDataModels.size(); j++) {
                            if (sId.equalsIgnoreCase(stateCityDataModels.get(j).getState_hindi())) {
                                for (int k = 0; k < stateCityDataModels.get(j).getCityList().size(); k++) {
                                    if (rId.equalsIgnoreCase(stateCityDataModels.get(j).getCityList().get(k).getCity_hindi())) {
                                        newCity = stateCityDataModels.get(j).getCityList().get(k).getCity_english();
                                    }
                                }
                            }

                        }
                    }
                } else {
                    newCity = "";
                    txtAddress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Logs a "Complete Registration" app event with the parameter "Registration Method" = "Phone"
     * through the Facebook AppEventsLogger. It is called on both the online and offline paths.
     */
    public void logSubmitFBEvent(String type) {
        Bundle params = new Bundle();
        params.putString("Registration Method", "Phone");
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent("Complete Registration", params);

    }

    /**
     * Returns the English name of the entry whose display value equals the field newState,
     * ignoring case. The argument only decides whether the lookup runs, and it is returned
     * unchanged when the list is empty or no entry matches. register() calls this with newState
     * and with the geocoded state, and both calls look up newState.
     */
    String getEnglishState(String state) {
        try {
            if (!TextUtils.isEmpty(state) && stateCityDataModels.size() > 0) {
                for (int i = 0; i < stateCityDataModels.size(); i++) {
                    if (newState.equalsIgnoreCase(stateCityDataModels.get(i).getState_hindi())) {
                        state = stateCityDataModels.get(i).getState_english();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * Finds the state entry whose display value equals state, then the district whose display
     * value equals the second argument, and returns that district's English name, with the last
     * match winning. With an empty state or no match, the second argument is returned as given.
     */
    String getEnglishStateCity(String state, String englishCity) {
        try {
            if (TextUtils.isEmpty(state)) {
                return englishCity;
            } else if (stateCityDataModels.size() > 0) {
                for (int i = 0; i < stateCityDataModels.size(); i++) {
                    if (state.equalsIgnoreCase(stateCityDataModels.get(i).getState_hindi())) {
                        for (int j = 0; j < stateCityDataModels.get(i).getCityList().size(); j++) {
                            if (englishCity.equalsIgnoreCase(stateCityDataModels.get(i).getCityList().get(j).getCity_hindi())) {
                                englishCity = stateCityDataModels.get(i).getCityList().get(j).getCity_english();
                            }
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return englishCity;
    }

    /**
     * Prepare Device detail JSONArray
     *
     * @return array holding a single object with the device details
     */
    JSONArray getDeviceInfoJson() {
        JSONArray deviceInfoJSON = new JSONArray();
        try {
            JSONObject deviceInfoJsonObject = new JSONObject();
            // Values come from TalriNex.mAppOpenData. A failure while filling them leaves the
            // array empty, and register() sends the array's toString().
            deviceInfoJsonObject.put("model_no_name", TalriNex.mAppOpenData.getmModel());
            deviceInfoJsonObject.put("device_os", TalriNex.mAppOpenData.getmOsVersion());
            deviceInfoJsonObject.put("device_brand_name", TalriNex.mAppOpenData.getmBrand());
            deviceInfoJsonObject.put("device_id", TalriNex.mAppOpenData.getAndroidId());
            deviceInfoJSON.put(deviceInfoJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceInfoJSON;
    }

    /**
     * Posts the form to the register endpoint together with season, language, app version, device
     * id and FCM token. The state and district come from the spinners (newCity and
     * getEnglishState(newState)); the geocoded country, coordinates, state, city and area are sent
     * as well, plus referral data and the stored network type, which defaults to "2G". The
     * progress dialog is shown before the call and hidden on every response and on failure.
     */
    void register() {
        Functions.setFirebaseLogEventTrack(RegisterActivity.this, "APP_CLICK_TRACK", "Register", editTextPhonenumber.getText().toString().trim(), "Register");
        final ProgressBarDialog progressBarDialog = new ProgressBarDialog(this);
        progressBarDialog.showProgressDialogWithTitle(getResources().getString(R.string.app_name));
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().register(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(this), sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""),
                editTextFirstName.getText().toString().trim(), "", editTextPhonenumber.getText().toString().trim(),
                TalriNex.getDefaultLanguage(), newCity, getEnglishState(newState), country, "" + latitude, "" + longitude, getEnglishState(state), getEnglishStateCity(state, city), area, getDeviceInfoJson().toString(), referred_by, referral_source, sharedPreferences.getString("SharedPreference_NetworkType", "2G"));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!TextUtils.isEmpty(response.toString()) && response != null) {
                    try {
                        // For a non-2xx reply Retrofit's body() is null, so string() throws and
                        // the catch absorbs it. The dialog is still hidden because the hide call
                        // sits outside the try.
                        String serverResponse = response.body().string();
                        if (!TextUtils.isEmpty(serverResponse)) {
                            JSONObject jsonObject = new JSONObject(serverResponse);
                            if (jsonObject.length() > 0) {
                                if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                    JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                                    if (dataJsonObject != null && dataJsonObject.length() > 0) {
                                        JSONObject result = dataJsonObject.optJSONObject("result");
                                        if (result != null && result.length() > 0) {
                                            // Status "0": stores the server's user id and the
                                            // number, then opens OTPActivity with the OTP and
                                            // number. This activity is not finished, so back
                                            // returns to the form.
                                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_UserId", result.optString("user_id"));
                                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_MOBILE_NO", editTextPhonenumber.getText().toString().trim());
                                            Intent intent = new Intent(RegisterActivity.this, OTPActivity.class);
                                            intent.putExtra("otp", result.optString("otp"));
                                            intent.putExtra("mobileNumber", editTextPhonenumber.getText().toString().trim());
                                            startActivity(intent);
                                        }
                                    }
                                } else if (jsonObject.optString("status_code").equalsIgnoreCase("1")) {
                                    String snackbarMsg = jsonObject.optString("status_message");
                                    // Only the already-registered message gets the login link. Any
                                    // other status "1" message shows nothing, but the notification
                                    // below is still posted.
                                    if (snackbarMsg.equalsIgnoreCase(getString(R.string.str_number_already_register))) {
                                        //set string builder and spannable
                                        String str_rongo_reach = TextUtils.htmlEncode(snackbarMsg) + " " + getResources().getString(R.string.str_login);
                                        final CustomSnackbar customSnackbar = CustomSnackbar.make((ViewGroup) findViewById(android.R.id.content), 0);
                                        ClickableSpan clickableSpan = new ClickableSpan() {
                                            @Override
                                            public void onClick(@NonNull View widget) {
                                                //go to the login page
                                                customSnackbar.dismiss();
                                                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void updateDrawState(@NonNull TextPaint textPaint) {
                                                super.updateDrawState(textPaint);
                                                // Draws the link text in white, in the
                                                // poppins_medium font, with an underline.
                                                textPaint.setColor(ContextCompat.getColor(RegisterActivity.this, R.color.white));
                                                textPaint.setTypeface(ResourcesCompat.getFont(RegisterActivity.this, R.font.poppins_medium));
                                                textPaint.setUnderlineText(true);
                                            }
                                        };
                                        SpannableStringBuilder ssb = new SpannableStringBuilder(str_rongo_reach);

                                        ssb.setSpan(clickableSpan, str_rongo_reach.indexOf(getResources().getString(R.string.str_login)), (str_rongo_reach.indexOf(getResources().getString(R.string.str_login)) + String.valueOf(getResources().getString(R.string.str_login)).length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        View mainView = customSnackbar.getView();
                                        customSnackbar.getView().setPadding(0, 0, 0, 0);
                                        final AppCompatTextView tv = (AppCompatTextView) mainView.findViewById(R.id.snackbar_text);
                                        tv.setText(ssb);
                                        // LinkMovementMethod lets the ClickableSpan receive taps,
                                        // and the transparent highlight avoids a coloured box when
                                        // the link is pressed.
                                        tv.setMovementMethod(LinkMovementMethod.getInstance());
                                        tv.setHighlightColor(Color.TRANSPARENT);
                                        customSnackbar.show();
                                    }
                                    setAlarmNotification();
                                } else if (jsonObject.optString("status_code").equalsIgnoreCase("2")) {
                                    // Status "2" shows the server's message as a plain snackbar
                                    // and also posts the notification.
                                    Functions.showSnackBar(findViewById(android.R.id.content), jsonObject.optString("status_message"));
                                    setAlarmNotification();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                progressBarDialog.hideProgressDialogWithTitle();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressBarDialog.hideProgressDialogWithTitle();
            }
        });
    }

    /**
     * Checks only the trimmed phone text. Empty text shows the "enter your number" snackbar and
     * fewer than ten characters shows the "valid number" snackbar; anything else passes. For
     * example, " 12345 " trims to 5 characters and fails.
     */
    boolean fieldsValidation() {
        if (TextUtils.isEmpty(editTextPhonenumber.getText().toString().trim())) {
            Functions.showSnackBar(findViewById(android.R.id.content), getString(R.string.str_please_enter_you_number));
            return false;
        } else if (!TextUtils.isEmpty(editTextPhonenumber.getText().toString().trim()) && (editTextPhonenumber.getText().toString().trim().length() < 10)) {
            Functions.showSnackBar(findViewById(android.R.id.content), getString(R.string.str_please_enter_valid_number));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Posts a notification with the str_notification_fail_to_register text, whose tap reopens this
     * screen on a back stack built for LaunchActivity.
     */
    void setAlarmNotification() {
        int notificationID = 0;
        Intent resultIntent = new Intent(RegisterActivity.this, RegisterActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Setting the action to the current time makes each resultIntent unequal under
        // Intent.filterEquals, so each notification gets its own PendingIntent even though the
        // request code is always 0.
        resultIntent.setAction(Long.toString(System.currentTimeMillis()));

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(RegisterActivity.this);
        // Adds the activities that the manifest declares as LaunchActivity's parents, so back from
        // the reopened screen goes through them.
        stackBuilder.addParentStack(LaunchActivity.class);

        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(notificationID, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(RegisterActivity.this, "com.talrinex.channelId")
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(getString(R.string.str_notification_fail_to_register)))
                        .setAutoCancel(true)
                        .setChannelId("com.talrinex.channelId")
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                        .setSound(defaultSoundUri)
                        .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. The channel is created before notify so
        // that the id given to the builder refers to an existing channel there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("com.talrinex.channelId", "Product", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Notifications");
            notificationChannel.enableLights(true);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLightColor(Color.RED);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The id comes from ServiceUtility.randInt rather than notificationID, which serves only
        // as the PendingIntent request code.
        notificationManager.notify(ServiceUtility.randInt(0, 9999999), notificationBuilder.build());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Functions.setAudioView(RegisterActivity.this, true, "");
    }
}
