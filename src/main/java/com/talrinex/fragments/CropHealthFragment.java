/*
 * Shows a full-screen crop health story step that asks whether the crop is healthy and sends the
 * user on from there. onCreate sets the style, loads preferences, the database and the crop list,
 * and logs the visit; onCreateView inflates the layout and setViewData wires every button and the
 * problem grid. An unhealthy answer calls getSelectedProblem, which opens the question screen for
 * a result and then closes this dialog. Back and next broadcast UPDATE_STORY with the neighbouring
 * story name. The upload button goes through the camera permission checks in accessPermission and
 * onRequestPermissionsResult before askExpertDialog opens the crop picker.
 */
package com.talrinex.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrinex.R;
import com.talrinex.activities.PostQuestionActivity;
import com.talrinex.adapter.CropProblemHealthStoryAdapter;
import com.talrinex.controller.Constants;
import com.talrinex.controller.CropHealthByCropDialog;
import com.talrinex.controller.Functions;
import com.talrinex.controller.PermissionUtils;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.controller.cropHealthByCropCallback;
import com.talrinex.data.MasterCropData;
import com.talrinex.database.AppDatabase;
import com.talrinex.views.GridSpacingItemDecoration;
import com.talrinex.views.Log;

import java.util.ArrayList;
import java.util.List;

public class CropHealthFragment extends DialogFragment {
    View view;
    RelativeLayout rlSuccessView;
    ProgressBar progressBar;
    SharedPreferences sharedPreferences;
    AppCompatTextView tvNoDataAvailable;
    AppDatabase appDatabase;
    RecyclerView rcvProblem;
    CropProblemHealthStoryAdapter cropProblemHealthStoryAdapter;
    CropHealthFragment cropHealthFragment;
    cropHealthByCropCallback cropHealthByCropCallback;
    CropHealthByCropDialog cropHealthByCropDialog;
    /**
     * Starts as "1" and is passed to the adapter when it is built. getSelectedProblem and the crop
     * picker callback replace it later, but the adapter keeps the String it was given, so it does
     * not see those changes.
     */
    String problem_related ="1";
    RoundedImageView ivClose;
    MaterialCardView cardHealthStatus,cardHealthlly,cardUnHealthlly;
    AppCompatTextView txtHealthy,txtUnhealthy,txtUplaod;
    /**
     * Replaced in onCreate by the list read from shared preferences; the empty list only covers
     * the time before that.
     */
    List<MasterCropData> masterCropList = new ArrayList<>();

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created,
     * which registerForActivityResult requires. Only RESULT_OK shows the success dialog; a
     * cancelled question screen does nothing here.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Functions.openPostQuestionSuccessDialog(getActivity());
                    }
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same style that getTheme returns, so the dialog fills the screen with no frame.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog);
        // getActivity is non-null here because onCreate runs after the fragment is attached.
        sharedPreferences = getActivity().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(getActivity());
        masterCropList = Functions.getMasterCropList(sharedPreferences);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        TalriNex.logVisitedPageTabEvent("et_crop_health");
        Functions.setFirebaseLogEventTrack(getActivity(), "et_story_track", "et_crop_health",
                TalriNex.getUserId_2()+"", "0");
        Functions.setUserScreenTrackEvent(appDatabase, "et_story_track", "et_crop_health_"+TalriNex.getUserId_2());
        TalriNex.engagementToolActivity("et_crop_health");
        Functions.setFirebaseUserEventTrack("et_crop_health");
    }

    public static CropHealthFragment newInstance() {
        return new CropHealthFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_crop_health_dialog, container, false);
        // Kept so the adapter built in setViewData gets this fragment as its host.
        cropHealthFragment = this;
        setViewData();
        return view;
    }

    void setViewData() {
        // Any exception while wiring views is printed and the remaining setup steps are skipped,
        // so later views may be left without listeners.
        try {
            ivClose = view.findViewById(R.id.ivClose);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            TextView tvBack = view.findViewById(R.id.tvBack);
            tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Back names the quiz story and next names the savdhani story; either way the
                    // dialog closes after the broadcast.
                    intent.setAction("UPDATE_STORY");
                    intent.putExtra("STORY_NAME", "STORY_QUIZ");
                    getActivity().sendBroadcast(intent);
                    dismiss();
                }
            });

            TextView tvNext = view.findViewById(R.id.tvNext);
            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("UPDATE_STORY");
                    intent.putExtra("STORY_NAME", "STORY_SAVDHANI");
                    getActivity().sendBroadcast(intent);
                    dismiss();
                }
            });

            progressBar =  view.findViewById(R.id.progressBar);

            // Starting state: only the status question card is visible, and the healthy and
            // unhealthy cards are hidden.
            cardHealthStatus = view.findViewById(R.id.cardHealthStatus);
            cardHealthStatus.setVisibility(View.VISIBLE);
            cardHealthlly = view.findViewById(R.id.cardHealthlly);
            cardHealthlly.setVisibility(View.GONE);
            cardUnHealthlly = view.findViewById(R.id.cardUnHealthlly);
            cardUnHealthlly.setVisibility(View.GONE);

            rlSuccessView = view.findViewById(R.id.rlSuccessView);
            rlSuccessView.setVisibility(View.GONE);

            txtHealthy = view.findViewById(R.id.txtHealthy);
            txtUnhealthy = view.findViewById(R.id.txtUnhealthy);


            txtHealthy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A healthy answer only swaps the question card for the healthy card; it does
                    // not navigate away.
                    cardHealthlly.setVisibility(View.VISIBLE);
                    cardHealthStatus.setVisibility(View.GONE);

                }
            });

            txtUnhealthy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An unhealthy answer goes straight to the question screen with problem id
                    // "1".
                    getSelectedProblem("1");

                }
            });


            txtUplaod = view.findViewById(R.id.txtUplaod);
            txtUplaod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With the camera already granted the crop picker opens at once; otherwise the
                    // permission flow decides what to show.
                    if (PermissionUtils.isCameraGranted(getActivity())) {
                        askExpertDialog();
                    } else {
                        accessPermission();
                    }

                }
            });



            rcvProblem = (RecyclerView) view.findViewById(R.id.rcvProblem);

            // The decoration and the layout manager both use 3 columns, and they must match for
            // the 10 dp gaps, converted to pixels, to line up with the cells.
            rcvProblem.addItemDecoration(new GridSpacingItemDecoration(3, (int) Functions.convertDpToPixel(10, getActivity()), false));
            rcvProblem.setNestedScrollingEnabled(false);
            rcvProblem.setLayoutManager(new GridLayoutManager(getActivity(), 3));

            List options = SharedPreferencesUtils.getProblemRelated(getActivity(), "SharedPreferences_OPTIONS");
            Log.v("options:", "" + options);
            // With null or empty options no adapter is set, so the grid stays empty.
            if (options != null && options.size() > 0) {
                cropProblemHealthStoryAdapter = new CropProblemHealthStoryAdapter(cropHealthFragment, options,problem_related);
                rcvProblem.setAdapter(cropProblemHealthStoryAdapter);
            }


            //no data found
            tvNoDataAvailable = view.findViewById(R.id.tvNoDataAvailable);
            tvNoDataAvailable.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends problem_id, keyword_id "0" and type "2" to the question screen. Its result comes back
     * through activityResultLauncher even after this dialog has been dismissed.
     */
    public void getSelectedProblem(String problem_id) {
          this.problem_related = problem_id;
        Log.v("problem_related",""+problem_id);
        Functions.setFirebaseLogEventTrack(getActivity(), "APP_CLICK_TRACK", "Health storys", "Ask Expert", "Ask Expert");
        Intent intent = new Intent(getActivity(), PostQuestionActivity.class);
        intent.putExtra("keyword_id", "0");
        intent.putExtra("type", "2");
        intent.putExtra("problem_related", problem_id);
        activityResultLauncher.launch(intent);


        // Dismisses one second after the question screen is launched, not at once. By then the
        // screen below may have saved its state or let this dialog go.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded())
                    dismissAllowingStateLoss();
            }
        }, 1000);

    }


    /**
     * Static, so the denial count and the denied flag are shared by every instance for the life of
     * the process. Example: a first denial sets the counter to 1; a second sets it to 2, which
     * resets it to 0 and sets permissionDenied, so later taps get the settings dialog.
     */
    public static int permissionCounter = 0;
    public static boolean permissionDenied = false;

    void accessPermission() {
        // When the camera is granted, each listed permission is checked in order, and the first
        // missing one shows the permission dialog and stops. The picker opens only when both pass.
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            for (String manifest_permission : permissions) {
                int result = ContextCompat.checkSelfPermission(getActivity(), manifest_permission);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    Functions.permissionDialog(getActivity(), "CAMERA_PERMISSION");
                    return;
                }
            }
            if (PermissionUtils.isCameraGranted(getActivity())) {
                askExpertDialog();
            }
        } else if (permissionDenied) {
            Functions.showSettingsDialog(getActivity(), "CAMERA_PERMISSION");
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                Functions.permissionDialog(getActivity(), "CAMERA_PERMISSION");
            } else {
                Functions.permissionDialog(getActivity(), "CAMERA_PERMISSION");
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request code is handled, and only the first result is checked. An empty
        // result array counts as a denial.
        if (requestCode == Constants.PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (PermissionUtils.isCameraGranted(getActivity())) {
                    askExpertDialog();
                }
            } else {
                permissionCounter++;
                if (permissionCounter >= 2) {
                    permissionCounter = 0;
                    permissionDenied = true;
                }
            }
        }
    }

    void askExpertDialog(){

        // The lambda reads cropHealthByCropDialog when it runs, so the assignment below is in
        // place before the picker can call it. It stores the chosen id, logs the click and closes
        // the picker.
        cropHealthByCropCallback = problem_id -> {
            problem_related = problem_id;
            Functions.setFirebaseLogEventTrack(getActivity(), "APP_CLICK_TRACK", "Health", "", "Ask Expert");
            cropHealthByCropDialog.dismiss();
        };

        cropHealthByCropDialog = new CropHealthByCropDialog(getActivity(), cropHealthByCropCallback);
        // Shown through the activity's fragment manager, so the picker does not depend on this
        // dialog's child fragments.
        cropHealthByCropDialog.show(getActivity().getSupportFragmentManager(), "cropHealthByProblemDialog");

    }

    @Override
    public int getTheme() {
        return R.style.FullScreenDialog;
    }
}
