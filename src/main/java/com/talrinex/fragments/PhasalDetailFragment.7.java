package com.talrinex.fragments;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.controller.Functions;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.CropWeekDetails;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.RetrofitClient;
import com.talrinex.simpleTooltip.SimpleTooltip;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.views.CustomTypefaceSpan;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhasalDetailFragment extends Fragment implements InitInterface {

    public static HomeActivity homeActivity;
    View view;
    int cropCurrent = 0;
    SharedPreferences sharedPreferences;
    boolean isFirstTime = false;
    String image_path = "";
    String s_name = "";
    String keyword_image_path = "";
    AppDatabase appDatabase;
    List<String> generalAdvisory = new ArrayList<>();
    List<String> integers = new ArrayList<>();
    List<CropWeekDetails> cropWeekDetails = new ArrayList<>();
    LinearLayout llChemicalTabView;
    LinearLayout llCropTaskView;
    LinearLayout llFertilizer;
    LinearLayout llSalahTabView;
    LinearLayout llSavadhaniTabView;
    LinearLayout llSessionEnd;

    void setViewData(int position) {
        try {
            Functions.setUserScreenTrackEvent(appDatabase, "Phasal Detail", "crop_week: " + position);
            if (cropWeekDetails != null && !cropWeekDetails.isEmpty()) {
                // cropCurrent holds the crop week number of the entry, not the list position. A
                // position outside the list throws and is swallowed below.
                cropCurrent = cropWeekDetails.get(position).getCrop_week();
                s_name = cropWeekDetails.get(position).getDisplay_name();
                // The stored crop week defaults to "0". A non-numeric value throws and is
                // swallowed by the outer catch.
                if (cropWeekDetails.get(position).getCrop_week() == Integer.parseInt(sharedPreferences.getString("SharedPreferences_CROP_WEEK", "0"))) {
                    isFirstTime = false;
                }
                if (cropWeekDetails.get(position).getIs_new_stage() == 1
                        && cropWeekDetails.get(position).getCrop_week() == Integer.parseInt(sharedPreferences.getString("SharedPreferences_CROP_WEEK", "0"))) {
                    String s_charan = cropWeekDetails.get(position).getDisplay_name() + " " + homeActivity.getResources().getString(R.string.str_charan);
                    String s_view = homeActivity.getResources().getString(R.string.str_ab_apki_phasal) + " " + s_charan + " " + homeActivity.getResources().getString(R.string.str_me_he);
                    final Dialog bottomSheetDialog = new Dialog(homeActivity, R.style.NewDialog);
                    bottomSheetDialog.setContentView(R.layout.pop_up_new_advosiry);
                    bottomSheetDialog.setCanceledOnTouchOutside(true);
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    Window window = bottomSheetDialog.getWindow();
                    layoutParams.copyFrom(window.getAttributes());
                    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(layoutParams);
                    AppCompatTextView txtDarjKare = bottomSheetDialog.findViewById(R.id.txtDarjKare);
                    AppCompatTextView txtTitle = bottomSheetDialog.findViewById(R.id.txtTitle);
                    SpannableString spanString = new SpannableString(s_view);
                    Typeface fontTypeFace = ResourcesCompat.getFont(homeActivity, R.font.poppins_medium);
                    // The span ends at the trimmed length, so trailing whitespace in s_charan is
                    // not styled. s_charan is always inside s_view, so indexOf never returns -1
                    // here.
                    int i = s_view.indexOf(s_charan) + s_charan.trim().length();
                    spanString.setSpan(new CustomTypefaceSpan("", fontTypeFace), s_view.indexOf(s_charan), i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(homeActivity, R.color.colorPrimary)), s_view.indexOf(s_charan), i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txtTitle.setText(spanString, TextView.BufferType.SPANNABLE);
                    txtTitle.setMovementMethod(LinkMovementMethod.getInstance());
                    txtTitle.setHighlightColor(Color.TRANSPARENT);
                    txtDarjKare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomSheetDialog.dismiss();
                        }
                    });

                    // Stores list positions as strings, not crop week numbers. A position is added
                    // once only, and a null or empty stored list is replaced by a new one.
                    integers = SharedPreferencesUtils.getList(homeActivity, "IS_NEW");
                    if (integers != null && integers.size() > 0) {
                        if (!integers.contains("" + position)) {
                            integers.add("" + position);
                        }
                    } else {
                        integers = new ArrayList<>();
                        integers.add("" + position);
                    }
                    SharedPreferencesUtils.saveList(homeActivity, integers, "IS_NEW");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    RelativeLayout relativeArrow;
    ImageView imgPrevios, imgNext;

    void setInfoAlertDownload(final View ancher) {
        try {
            // The tooltip is scheduled only when the stored flag already equals "1", ignoring
            // case. The default "0" shows nothing.
            if (sharedPreferences.getString("SharedPreference_Davai_dialog", "0").equalsIgnoreCase("1")) {
                // new Handler() binds to the calling thread's looper, so this must be called from
                // a thread that has one.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Davai_dialog", "1");
                        final SimpleTooltip tooltip = new SimpleTooltip.Builder(homeActivity)
                                .anchorView(ancher)
                                .gravity(Gravity.BOTTOM)
                                .arrowDirection(4)
                                .modal(true)
                                .animated(true)
                                .transparentOverlay(false)
                                .overlayWindowBackgroundColor(Color.BLACK)
                                .highlightShape(2)
                                .cornerRadius(22f)
                                .overlayOffset(22F)
                                .contentView(R.layout.tooltip_custom, R.id.tv_text)
                                .text(R.string.str_download_is_ok)
                                .focusable(true)
                                .build();

                        View view = tooltip.findViewById(R.id.btn_next);
                        view.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (tooltip.isShowing()) {
                                    tooltip.dismiss();
                                }
                            }
                        });
                        tooltip.show();
                    }
                }, 999);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    RecyclerView rcvCropList;
    LinearLayout dotLayout;
    int currentPosition = 0;

    void setTopSliderFeature() {
        try {
            // Three fixed items, so three dots. The first starts selected, matching
            // currentPosition = 0.
            List<String> items = new ArrayList<>();
            items.add("0");
            items.add("1");
            items.add("2");

            rcvCropList.setLayoutManager(new LinearLayoutManager(homeActivity, RecyclerView.HORIZONTAL, false));
            rcvCropList.setAdapter(new CardAdapter(items));
            addDots(items.size(), 0);

            rcvCropList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // This returns -1 when no item is fully visible. In that case no dot is drawn
                    // as selected.
                    int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // Dots are rebuilt only when the fully visible item changes, not on every
                    // scroll pixel.
                    if (firstVisible != currentPosition) {
                        currentPosition = firstVisible;
                        addDots(items.size(), currentPosition);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void addDots(int count, int position) {
        dotLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(homeActivity);
            // Sizes are in pixels: 52 wide when selected, 25 otherwise, all 25 high. Three dots
            // take 52 + 25 + 25 + 6 × 8 = 150 px across.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(i == position ? 52 : 25, 25);
            params.setMargins(8, 0, 8, 0);
            dot.setLayoutParams(params);
            dot.setBackgroundResource(i == position ? R.drawable.indicator_selected : R.drawable.indicator_unselected);
            dotLayout.addView(dot);
        }
    }

    void getCropAdvisoryBundle(int week) {
        RetrofitClient.getInstance().getApi().getCropAdvisoryBundle(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), TalriNex.getUserId_2(), TalriNex.getSelectedCrop(), "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-successful response has a null body, so this throws and the catch
                    // swallows it.
                    String body = response.body().string();
                    if (!TextUtils.isEmpty(body)) {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.length() > 0) {
                            // A missing "data" key yields an empty string, which makes the
                            // JSONObject constructor throw. The catch below then skips both
                            // displayData and hiding the shimmer.
                            jsonObject = new JSONObject(jsonObject.optString("data"));
                            if (jsonObject.length() > 0) {
                                JSONArray jsonArray = jsonObject.optJSONArray("weekly_advisory");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    // The whole weekly array is cached here.
                                    // fetchDataFromAssetFileForWeeklyAdvisory reads it back when
                                    // the bundled advisory is empty.
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_SelectedCropBundle", "" + jsonArray);
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // Picks the entry whose index equals week, the same as
                                            // direct indexing for 0 <= week < length. Any other
                                            // week parses nothing, and displayData still runs.
                                            if (i == week) {
                                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                                parseWeeklyJson(jsonObject1);
                                                break;
                                            }
                                        }
                                    }
                                }
                                JSONObject jsonObjectWeeklyQuestion = jsonObject.optJSONObject("weekly_crop_task");
                                if (jsonObjectWeeklyQuestion != null && jsonObjectWeeklyQuestion.length() > 0)
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Weekly_Crop_Question", "" + jsonObjectWeeklyQuestion);
                                JSONArray jsonArrayAllweek = jsonObject.optJSONArray("crop_week_detail");
                                if (jsonArrayAllweek != null && jsonArrayAllweek.length() > 0) {
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_crop_week_detail", "" + jsonArrayAllweek);
                                }

                                //Store fertilizer info
                                JSONObject selectedCrop_fertilizer_info = jsonObject.optJSONObject("fertilizer_info");
                                if (selectedCrop_fertilizer_info != null && selectedCrop_fertilizer_info.length() > 0) {
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_FertilizerInfo", "" + selectedCrop_fertilizer_info);
                                }
                                //Store high risk keywords
                                JSONObject selectedCrop_high_risk_keyword = jsonObject.optJSONObject("high_risk_keyword");
                                if (selectedCrop_high_risk_keyword != null && selectedCrop_high_risk_keyword.length() > 0) {
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_HighRiskKeywordData", "" + selectedCrop_high_risk_keyword);
                                }
                                //Store Seasonal Pesticides
                                String seasonal_pesticides = jsonObject.optString("seasonal_pesticides");
                                // Stored even when absent, because optString then returns an empty
                                // string.
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_seasonalPesticides", "" + seasonal_pesticides);
                                displayData();
                            } else {
                                setStageShimmerGone();
                            }
                        }
                    }
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Failure has no visible effect, and the shimmer is left as it was.
                t.getMessage();
            }
        });
    }

    public void fetchDataFromAssetFileForWeeklyAdvisory(int week) {
        try {
            int advisorySize = 0;
            // This local shadows the cropWeekDetails field, which this method leaves unchanged.
            List<CropWeekDetails> cropWeekDetails = Functions.getCropWeekDetailsList(homeActivity);
            if (cropWeekDetails.size() > 0) {
                advisorySize = cropWeekDetails.size();
            }
            // Stores the number of available weeks, possibly 0, as the season end week.
            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_season_end_crop_week", String.valueOf(advisorySize));

            // Clamps only when week is above 1 and past the last index. For example, 20 weeks and
            // week 25 gives 19. Week 0 or 1 is never clamped, even when the list is shorter.
            if (week > 1 && week >= Integer.parseInt(String.valueOf(advisorySize))) {
                week = Integer.parseInt(String.valueOf(advisorySize)) - 1;
                // With no week details, advisorySize is 0, so the clamp yields -1. It is raised to
                // 0 so the index stays non-negative.
                if (week == -1) {
                    week = 0;
                }
            }
            com.talrinex.views.Log.v("fetchAssetAdvisory", "fetchAssetAdvisory- " + week + " - " + TalriNex.getSelectedCrop());
            // Lookup order is the bundled weekly advisory, then the cached network bundle, then a
            // fresh request. Each later source is used only when the earlier one gives nothing.
            JSONObject object = Functions.getWeeklyAdvisory(homeActivity, week);
            if (object != null && object.length() > 0) {
                parseWeeklyJson(object);
            } else if (!TextUtils.isEmpty(sharedPreferences.getString("SharedPreferences_SelectedCropBundle", ""))) {
                JSONArray jsonArrayWeeklyAdvisory = new JSONArray(sharedPreferences.getString("SharedPreferences_SelectedCropBundle", ""));
                if (jsonArrayWeeklyAdvisory.length() > 0) {
                    for (int i = 0; i < jsonArrayWeeklyAdvisory.length(); i++) {
                        if (i == week) {
                            JSONObject object1 = jsonArrayWeeklyAdvisory.getJSONObject(i);
                            parseWeeklyJson(object1);
                            break;
                        }
                    }
                } else {
                    getCropAdvisoryBundle(week);
                }
            } else {
                getCropAdvisoryBundle(week);
            }
            // Runs on every path, including when getCropAdvisoryBundle has only queued the
            // request. The shimmer can therefore be hidden before any network data arrives.
            setStageShimmerGone();
        } catch (Exception e) {
            e.printStackTrace();
            setStageShimmerGone();
        }
    }

    /**
     * Posts to the main looper so the view changes run on the UI thread whichever thread calls
     * this. The work runs later, not inside this call, so the code after post() runs first.
     */
    void parseWeeklyJson(final JSONObject jsonObject) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Saved before the null check. A null object is stored as the text "null".
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Weekly_Advisory", "" + String.valueOf(jsonObject));
                    // Visibility is reset on every call: crop task hidden, the other tabs shown.
                    // The branches below may then hide the advice tab again.
                    llSessionEnd.setVisibility(View.GONE);
                    llFertilizer.setVisibility(View.VISIBLE);
                    llSalahTabView.setVisibility(View.VISIBLE);
                    llChemicalTabView.setVisibility(View.VISIBLE);
                    llSavadhaniTabView.setVisibility(View.VISIBLE);
                    llCropTaskView.setVisibility(View.GONE);
                    if (jsonObject != null && jsonObject.length() > 0) {
                        try {
                            // A missing or empty "stage" hides the shimmer early; it is hidden
                            // again at the end anyway.
                            if (TextUtils.isEmpty(jsonObject.optString("stage"))) {
                                setStageShimmerGone();
                            }
                            image_path = jsonObject.optString("image_path");
                            keyword_image_path = jsonObject.optString("keyword_image_path");
                            JSONArray jsonArrayGeneralAdvisory = jsonObject.optJSONArray("general_advisory");
                            // The list is replaced, not appended to. Blank advisory strings are
                            // skipped.
                            generalAdvisory = new ArrayList<>();
                            if (jsonArrayGeneralAdvisory != null && jsonArrayGeneralAdvisory.length() > 0) {
                                for (int i = 0; i < jsonArrayGeneralAdvisory.length(); i++) {
                                    if (!TextUtils.isEmpty(jsonArrayGeneralAdvisory.getString(i))) {
                                        generalAdvisory.add(jsonArrayGeneralAdvisory.getString(i));
                                    }
                                }
                            }
                            if (generalAdvisory != null && generalAdvisory.size() > 0) {
                                llSalahTabView.setVisibility(View.VISIBLE);
                                relativeArrow.setVisibility(View.VISIBLE);
                                // With a single advisory there is nothing to page through, so both
                                // arrows are hidden.
                                if (generalAdvisory.size() == 1) {
                                    imgNext.setVisibility(View.GONE);
                                    imgPrevios.setVisibility(View.GONE);
                                } else {
                                    imgNext.setVisibility(View.VISIBLE);
                                    imgPrevios.setVisibility(View.VISIBLE);
                                }
                            } else {
                                //Not show tab if empty or not general advisory
                                llSalahTabView.setVisibility(View.GONE);
                            }

                            JSONArray jsonArray = jsonObject.optJSONArray("advisory_image");
                            List<String> advisoryImage = new ArrayList<>();
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Unlike the advisories, empty image entries are kept, so the
                                    // two lists can differ in length.
                                    advisoryImage.add(jsonArray.optString(i));
                                }
                            }
                            bindData(generalAdvisory, advisoryImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // These run even when the object is null or empty, and after any exception in
                    // the block above.
                    setChemicalTabData("1");
                    setNewSavdhaniView(jsonObject);
                    setStageShimmerGone();
                }
            });
            // Runs on the caller's thread right away, before the posted Runnable has updated any
            // view.
            InternetConnection.checkConnectionForFasl(homeActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
