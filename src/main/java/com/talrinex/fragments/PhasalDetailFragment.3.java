package com.talrinex.fragments;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.card.MaterialCardView;
import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.activities.PostQuestionActivity;
import com.talrinex.activities.VideoPlayerActivity;
import com.talrinex.controller.Functions;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.CropWeekDetails;
import com.talrinex.database.AppDatabase;
import com.talrinex.speech.Speech;
import com.talrinex.speech.TextToSpeechCallback;
import com.talrinex.utilities.InternetConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Crop advisory screen. setListener wires every click and page listener; all the views and
 * homeActivity must be set before it runs.
 */
public class PhasalDetailFragment extends Fragment implements InitInterface {



    /**
     * Shared across instances and used as the Context for tracking, intents and connectivity
     * checks, so it must be non-null before any listener fires.
     */
    public static HomeActivity homeActivity;

    SharedPreferences sharedPreferences;
    AppDatabase appDatabase;
    List<String> generalAdvisory = new ArrayList<>();
    List<CropWeekDetails> cropWeekDetails = new ArrayList<>();

    TextView tvChangeSowingDate, tvOrganicReadMore, tvChemicalReadMore;
    MaterialCardView cardHealthStatus;

    AppCompatTextView txtUplaod, txtYes, txtNo, tvOrDekhe, txtChecmicalName, txtOrganicName;

    ImageView ivWeekPrevious, ivWeekNext;
    ViewPager stageViewPager;
    RecyclerView rcvSavdhani, rcvMyPager;
    LinearLayout llSalahTabView, llSessionEnd, llTipInfoView, llCropTaskView, llAddCrop;
    ImageView imgPrevios, imgNext, imgPreviosS, imgNextS, ivSpeaker;
    ScrollView nestedSV;
    TextView tvHa, tvNa;
    LinearLayout llOrganicHeight, llChemicalHeight, llFertilizer;


    RelativeLayout relativeBuaiCard, relativeSessionEndCard, rlPhotoUploadView;


    /**
     * One timestamp for every guarded button, so a tap on one of them also blocks a quick tap on
     * another until doubleTapCheck lets it through.
     */
    long mLastLongClick = 0;
    int cropCurrent = 0;
    /**
     * Sent unchanged as the problem_related extra on every post-question launch.
     */
    String problem_related = "1";

    String chemicalAudioText = "", organicAudioText = "";

        @Override
    public void setListener() {


        ivSpeaker.setOnClickListener(v -> {
            String say = "Crop Advisory " + getResources().getString(R.string.general_salah);
            // generalAdvisory is a List, so its toString goes into the speech: two tips become
            // "[a, b]" and an empty list becomes "[]".
            say = say + " " + generalAdvisory;
            say = say + " " + getResources().getString(R.string.chemical);
            say = say + " " + chemicalAudioText;
            say = say + " " + organicAudioText;
            // The callbacks are empty, so nothing on screen reacts to speech starting, ending or
            // failing.
            Speech.getInstance().say(say, new TextToSpeechCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError() {

                }
            });

        });
        tvOrDekhe.setOnClickListener(v -> {
            Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK",
                    "Crop Advisory", "" + TalriNex.getUserId_2(), "Yt Video");
            // The user id is joined with no separator, so id 42 is logged as "Yt Video42".
            Functions.setUserScreenTrackEvent(appDatabase, "Crop Advisory",
                    "Yt Video" + TalriNex.getUserId_2());
            Intent intent = new Intent(homeActivity, VideoPlayerActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("type", "333");
            intent.putExtra("data", "keyword_id");
            startActivity(intent);
        });

        llCropTaskView.setOnClickListener(view -> {
        });

        llAddCrop.setOnClickListener(view -> {
            Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK",
                    "Crop Advisory", "" + TalriNex.getUserId_2(), "Add Crop");
            Functions.setUserScreenTrackEvent(appDatabase, "Crop Advisory",
                    "Add Crop" + TalriNex.getUserId_2());
            sendCropSelection();

        });

        tvChangeSowingDate.setOnClickListener(v -> {
            Functions.setFirebaseUserEventTrack("CROP_ADVISORY_SOWING_DATE_ACTION_CLICK");
            Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK",
                    "Crop Advisory", "" + TalriNex.getUserId_2(), "Update Sowing Date");
            Functions.setUserScreenTrackEvent(appDatabase, "Crop Advisory",
                    "Update Sowing Date" + TalriNex.getUserId_2());
            if (InternetConnection.checkConnection(homeActivity)) {
                openSowingDate("1", "0");
            }
        });


        tvOrganicReadMore.setOnClickListener(v -> {
            // Expanded or collapsed state is read from the button's own text, so the label must
            // stay exactly str_kam_kare while expanded or the toggle inverts.
            if (tvOrganicReadMore.getText().toString().equalsIgnoreCase(String.valueOf(getResources().getText(R.string.str_kam_kare)))) {
                //This will collapse
                ViewGroup.LayoutParams layoutParams = llOrganicHeight.getLayoutParams();
                // LayoutParams height is in raw pixels, so the collapsed box is 300 px tall and
                // looks different across screen densities.
                layoutParams.height = 300;
                llOrganicHeight.setLayoutParams(layoutParams);
                tvOrganicReadMore.setText(getResources().getString(R.string.str_readmore));
                tvOrganicReadMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.down_arrow, 0);
                // After collapsing, the page scrolls back to the fixed point x 300, y 500 so the
                // shortened box stays in view.
                nestedSV.smoothScrollTo(300,500);
            } else {
                //This will expand
                ViewGroup.LayoutParams layoutParams = llOrganicHeight.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                llOrganicHeight.setLayoutParams(layoutParams);
                tvOrganicReadMore.setText(getResources().getText(R.string.str_kam_kare));
                tvOrganicReadMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
            }
        });
        tvChemicalReadMore.setOnClickListener(v -> {
            if (tvChemicalReadMore.getText().toString().equalsIgnoreCase(String.valueOf(getResources().getText(R.string.str_kam_kare)))) {
                //This will collapse
                ViewGroup.LayoutParams layoutParams = llChemicalHeight.getLayoutParams();
                layoutParams.height = 300;
                llChemicalHeight.setLayoutParams(layoutParams);
                tvChemicalReadMore.setText(getResources().getString(R.string.str_readmore));
                tvChemicalReadMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.down_arrow, 0);
                nestedSV.smoothScrollTo(300,500);
            } else {
                //This will expand
                ViewGroup.LayoutParams layoutParams = llChemicalHeight.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                llChemicalHeight.setLayoutParams(layoutParams);
                tvChemicalReadMore.setText(getResources().getText(R.string.str_kam_kare));
                tvChemicalReadMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
            }
        });
        // "1" opens the name dialog for chemical and "2" for organic.
        txtChecmicalName.setOnClickListener(v -> {
            openChemicalNameDialog("1");
        });
        txtOrganicName.setOnClickListener(v -> {
            openChemicalNameDialog("2");
        });

        stageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                cropCurrent = position;
                Log.v("stagePos", "--Stage--" + position);
                // Both keys get the same position; either one may be read elsewhere, so keep them
                // in step.
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_USER_LAST_CROP_WEEK", String.valueOf(position));
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_USER_CROP_WEEK", String.valueOf(position));
                setViewData(position);
                fetchDataFromAssetFileForWeeklyAdvisory(position);
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Stage_Name",
                        cropWeekDetails.get(position).getDisplay_name());
                getYTSugesstions(cropWeekDetails.get(position).getDisplay_name(), "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ivWeekPrevious.setOnClickListener(v -> {
            ivWeekNext.setVisibility(View.VISIBLE);
            // Stepping back always shows the next arrow again; the next button itself leaves both
            // arrows' visibility unchanged.
            stageViewPager.setCurrentItem(getNextPossibleItemIndex(-1));

        });
        ivWeekNext.setOnClickListener(v -> {

            stageViewPager.setCurrentItem(getNextPossibleItemIndex(1));

        });

        llFertilizer.setOnClickListener(v -> {
            Functions.setFirebaseUserEventTrack("FERTILIZER_INFO_ACTION_CLICK");
            Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK",
                    "Crop Advisory", "" + TalriNex.getUserId_2(), "Pesticide");
            Functions.setUserScreenTrackEvent(appDatabase, "Crop Advisory",
                    "Pesticide" + TalriNex.getUserId_2());
            downloadPesticideDialog();
        });

        imgPrevios.setOnClickListener(view12 -> {
            try {
                // Any exception during the scroll is caught and only printed, so a bad layout
                // manager or position fails silently.
                if (rcvMyPager.getAdapter() == null) {
                    return;
                }
                int current = getCurrentItem();
                // Only the lower end is checked here; the next button passes current + 1 with no
                // upper check.
                if (current > 0) {
                    setCurrentItem(current - 1, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        imgNext.setOnClickListener(view1 -> {
            try {
                if (rcvMyPager.getAdapter() == null) {
                    return;
                }
                // If no item is fully visible the position is -1, so next scrolls to 0 and
                // previous does nothing.
                int current = getCurrentItem();

                setCurrentItem(current + 1, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        imgPreviosS.setOnClickListener(view12 -> {
            try {
                if (rcvSavdhani.getAdapter() == null) {
                    return;
                }
                int current = getCurrentItemS();
                if (current > 0) {
                    setCurrentItemS(current - 1, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        imgNextS.setOnClickListener(view1 -> {
            try {
                if (rcvSavdhani.getAdapter() == null) {
                    return;
                }
                int current = getCurrentItemS();

                setCurrentItemS(current + 1, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        relativeBuaiCard.setOnClickListener(v -> {

            // The timestamp is stored only after the check passes, so a blocked tap does not
            // extend the wait.
            if (Functions.doubleTapCheck(mLastLongClick)) {
                return;
            }
            mLastLongClick = SystemClock.elapsedRealtime();
            // Unlike the sowing date link, these use checkConnectionForFasl; nothing opens when it
            // returns false.
            if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                // The card and Yes send "1" as the first argument and No sends "0"; the second
                // argument is "1" for all three, while the sowing date link sends "1", "0".
                openSowingDate("1", "1");
            }
        });
        txtYes.setOnClickListener(v -> {
            if (Functions.doubleTapCheck(mLastLongClick)) {
                return;
            }
            mLastLongClick = SystemClock.elapsedRealtime();
            if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                openSowingDate("1", "1");
            }
        });
        txtNo.setOnClickListener(v -> {
            if (Functions.doubleTapCheck(mLastLongClick)) {
                return;
            }
            mLastLongClick = SystemClock.elapsedRealtime();
            if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                openSowingDate("0", "1");
            }
        });

        cardHealthStatus.setOnClickListener(v -> {
            if (Functions.doubleTapCheck(mLastLongClick)) {
                return;
            }
            mLastLongClick = SystemClock.elapsedRealtime();
            Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_CROP_ADVISORY_VISIT");
            Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK",
                    "Crop Advisory", "" + TalriNex.getUserId_2(), "Post Question");
            Functions.setUserScreenTrackEvent(appDatabase, "Crop Advisory",
                    "Post Question" + TalriNex.getUserId_2());
            Intent intent = new Intent(homeActivity, PostQuestionActivity.class);
            intent.putExtra("keyword_id", "0");
            intent.putExtra("type", "2");
            intent.putExtra("problem_related", problem_related);
            // Launched through activityResultLauncher so this fragment gets the post-question
            // result; the card, photo view and upload text all send the same extras.
            activityResultLauncher.launch(intent);
        });
        rlPhotoUploadView.setOnClickListener(v -> {
            if (Functions.doubleTapCheck(mLastLongClick)) {
                return;
            }
            mLastLongClick = SystemClock.elapsedRealtime();
            Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_CROP_ADVISORY_VISIT");
            Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK",
                    "Crop Advisory", "" + TalriNex.getUserId_2(), "Post Question");
            Functions.setUserScreenTrackEvent(appDatabase, "Crop Advisory",
                    "Post Question" + TalriNex.getUserId_2());
            Intent intent = new Intent(homeActivity, PostQuestionActivity.class);
            intent.putExtra("keyword_id", "0");
            intent.putExtra("type", "2");
            intent.putExtra("problem_related", problem_related);
            activityResultLauncher.launch(intent);
        });
        txtUplaod.setOnClickListener(v -> {
            if (Functions.doubleTapCheck(mLastLongClick)) {
                return;
            }
            mLastLongClick = SystemClock.elapsedRealtime();
            Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_CROP_ADVISORY_VISIT");
            Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK",
                    "Crop Advisory", "" + TalriNex.getUserId_2(), "Post Question");
            Functions.setUserScreenTrackEvent(appDatabase, "Crop Advisory",
                    "Post Question" + TalriNex.getUserId_2());
            Intent intent = new Intent(homeActivity, PostQuestionActivity.class);
            intent.putExtra("keyword_id", "0");
            intent.putExtra("type", "2");
            intent.putExtra("problem_related", problem_related);
            activityResultLauncher.launch(intent);
        });
        // Both answers show the same session-end view, but only this one fills it through
        // setSessionEndData.
        tvHa.setOnClickListener(v -> {
            llSessionEnd.setVisibility(View.VISIBLE);
            llSalahTabView.setVisibility(View.GONE);
            relativeSessionEndCard.setVisibility(View.GONE);
            llTipInfoView.setVisibility(View.GONE);
            setSessionEndData("");
        });

        tvNa.setOnClickListener(v -> {
            llSessionEnd.setVisibility(View.VISIBLE);
            llSalahTabView.setVisibility(View.GONE);
            relativeSessionEndCard.setVisibility(View.GONE);
            llTipInfoView.setVisibility(View.GONE);

        });
    }
    // Position of the first fully visible item in the savdhani list
    int getCurrentItemS() {
        return ((LinearLayoutManager) rcvSavdhani.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }
    /**
     * smooth animates the scroll; otherwise the list jumps straight to the position.
     */
    void setCurrentItemS(int position, boolean smooth) {
        if (smooth) rcvSavdhani.smoothScrollToPosition(position);
        else rcvSavdhani.scrollToPosition(position);
    }
}
