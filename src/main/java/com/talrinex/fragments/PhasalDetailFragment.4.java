package com.talrinex.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.card.MaterialCardView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.activities.PostQuestionActivity;
import com.talrinex.controller.Functions;
import com.talrinex.controller.ImageZoomDialog;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.CropsData;
import com.talrinex.data.PFTaskData;
import com.talrinex.data.TopSliderData;
import com.talrinex.database.AppDatabase;
import com.talrinex.download.Downloader;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PhasalDetailFragment extends Fragment implements InitInterface {
    /**
     * Static, so every instance uses the same activity as the context for the dialogs, permission
     * checks and intents built here.
     */
    public static HomeActivity homeActivity;
    /**
     * Holds the `elapsedRealtime` of the last reward toast that was accepted. 0 means none yet.
     */
    long mLastLongClick = 0;
    SharedPreferences sharedPreferences;
    View view;
    LinearLayout llInfoUnderstand;
    ViewPager stageViewPager;
    List<CropsData> cropsDataList = new ArrayList<>();
    TextView tvTipsText;
    LinearLayout llTipInfoView;
    ImageView ivDownload;
    AppDatabase appDatabase;

    void appIntroTourDialog() {
        final Dialog dialogTour = new Dialog(homeActivity, R.style.NewDialog);
        dialogTour.setContentView(R.layout.app_intro_tour_dialog);
        dialogTour.setCanceledOnTouchOutside(true);
        dialogTour.setCancelable(true);

        // Written as soon as the tour is built, so any way of leaving it counts as seen, including
        // the back key or a touch outside, which have no handler of their own.
        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Phasal_Detail_Tour", "1");

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialogTour.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        ImageView ivClose;
        ivClose = (ImageView) dialogTour.findViewById(R.id.imgClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Phasal_Detail_Tour", "1");
                dialogTour.dismiss();
            }
        });

        // The tour has exactly two pages, typed "0" and "1". The page counter, the dots and the
        // Next logic all follow this list's size.
        final List<TopSliderData> tourDataList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            TopSliderData sliderData = new TopSliderData();
            sliderData.setType(i + "");
            tourDataList.add(sliderData);
        }
        ViewPager viewPagerTour = (ViewPager) dialogTour.findViewById(R.id.viewPagerTour);
        DotsIndicator dotsIndicator = (DotsIndicator) dialogTour.findViewById(R.id.dotTour);
        final TextView tvCount = (TextView) dialogTour.findViewById(R.id.tvCount);

        tvCount.setText("1/" + tourDataList.size());
        viewPagerTour.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, but the counter shows 1-based, e.g. "2/2" on the last
                // page.
                tvCount.setText((position + 1) + "/" + tourDataList.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        TourBannerAdapter sliderAdapter = new TourBannerAdapter(tourDataList);
        viewPagerTour.setAdapter(sliderAdapter);
        dotsIndicator.setViewPager(viewPagerTour);

        ImageView tvNextBtn;
        tvNextBtn = (ImageView) dialogTour.findViewById(R.id.tvNextBtn);
        tvNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page the incremented index equals the page count, so the pager does
                // not move and the check below closes the tour. With 2 pages, Next on page 0 moves
                // to page 1, and Next on page 1 gives 2, which dismisses.
                int current = viewPagerTour.getCurrentItem();
                current++;
                if (current < tourDataList.size()) {
                    // move to next screen
                    viewPagerTour.setCurrentItem(current);
                }

                // Only reached after the last page. The flag is written again here, so the tour
                // counts as seen even if the earlier write was cleared.
                if (current == tourDataList.size()) {
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Phasal_Detail_Tour", "1");
                    dialogTour.dismiss();
                }

            }
        });
        AppCompatTextView tvSkipBtn;
        tvSkipBtn = (AppCompatTextView) dialogTour.findViewById(R.id.tvSkipBtn);
        tvSkipBtn.setPaintFlags(tvSkipBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvSkipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Phasal_Detail_Tour", "1");
                dialogTour.dismiss();
            }
        });
        if (!dialogTour.isShowing()) dialogTour.show();
    }

    /**
     * Shows one tip per call and rotates through the stored JSON array, keeping the next index in
     * preferences. With 3 tips, calls show tips 0, 1 and 2; the fourth call only resets the index,
     * and the fifth shows tip 0 again.
     */
    void setTipsView() {
        try {
            // A missing count starts at 0. A non-numeric count, or tips that are not a JSON array,
            // are caught below and leave the view unchanged.
            int tipsPos = Integer.parseInt(sharedPreferences.getString("SharedPreferences_Tips_Count", "0"));
            String tips = sharedPreferences.getString("SharedPreferences_Tips", "").trim();
            // An empty or blank tips string skips the method entirely, and the stored index is
            // left as it was.
            if (!TextUtils.isEmpty(tips)) {
                JSONArray jsonArray = new JSONArray(tips);
                // On reset the tip view is not touched, so it keeps whatever visibility and text
                // it had before.
                if (jsonArray.length() > 0 && jsonArray.length() > tipsPos) {
                    llTipInfoView.setVisibility(View.VISIBLE);
                    tvTipsText.setText("" + Functions.getUTFEncode(jsonArray.get(tipsPos).toString()));
                    tipsPos += 1;
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Tips_Count", tipsPos + "");
                } else {
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Tips_Count", "0");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void accessStoragePermission(View view) {
        // From Android 13 (TIRAMISU) the media permission is requested. Older releases ask for the
        // external storage pair instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Dexter.withContext(homeActivity)
                    .withPermissions(Manifest.permission.READ_MEDIA_IMAGES)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            try {
                                String postImgUrl = sharedPreferences.getString("SharedPreferences_seasonalPesticides", "");
                                if (!TextUtils.isEmpty(postImgUrl)) {
                                    // The local name is built from the URL's last segment. For
                                    // ".../img/pest.jpg" with crop "1" and language "hi", the
                                    // extension is "jpg", the base name is "pest" and the file is
                                    // "1_hi_pest.jpg" in Downloads.
                                    String mExtension = postImgUrl.substring(postImgUrl.lastIndexOf(".") + 1);
                                    String mImageName = postImgUrl.substring(postImgUrl.lastIndexOf("/") + 1);
                                    // `replace` strips every ".jpg" in the segment, not only the
                                    // trailing one.
                                    mImageName = mImageName.replace("." + mExtension, "");
                                    String fileName = TalriNex.getSelectedCrop() + "_" + TalriNex.getDefaultLanguage() + "_" + mImageName;

                                    com.talrinex.views.Log.v("file:", mExtension + " -- " + fileName);
                                    mImageName = fileName + "." + mExtension;
                                    File mImageFile = new File(Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_DOWNLOADS), mImageName);
                                    // A file already in Downloads is opened in the zoom dialog
                                    // instead of being fetched again.
                                    if (mImageFile.exists()) {
                                        ImageZoomDialog.openZoomableImage(homeActivity, postImgUrl, mImageFile);
                                    } else {
                                        Downloader.downloadFile(homeActivity, postImgUrl, mImageName, view);
                                    }
                                    // View changes are posted to the main thread, because this
                                    // callback may not run on it. The tick is set whether the
                                    // image was opened or a download was only started.
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            // Only this branch refreshes the top slider before
                                            // marking the download icon.
                                            setTopSliderFeature();
                                            ivDownload.setImageResource(R.drawable.yes_mark);
                                            ivDownload.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.app_circle_shape));
                                        }
                                    });
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            // No rationale is shown. The request simply continues, so the system
                            // prompt appears again.
                            permissionToken.continuePermissionRequest();
                        }
                    }).check();
        } else {
            Dexter.withContext(homeActivity)
                    .withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            try {
                                String postImgUrl = sharedPreferences.getString("SharedPreferences_seasonalPesticides", "");
                                if (!TextUtils.isEmpty(postImgUrl)) {
                                    String mExtension = postImgUrl.substring(postImgUrl.lastIndexOf(".") + 1);
                                    String mImageName = postImgUrl.substring(postImgUrl.lastIndexOf("/") + 1);
                                    mImageName = mImageName.replace("." + mExtension, "");
                                    String fileName = TalriNex.getSelectedCrop() + "_" + TalriNex.getDefaultLanguage() + "_" + mImageName;

                                    com.talrinex.views.Log.v("file:", mExtension + " -- " + fileName);
                                    mImageName = fileName + "." + mExtension;
                                    File mImageFile = new File(Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_DOWNLOADS), mImageName);
                                    if (mImageFile.exists()) {
                                        ImageZoomDialog.openZoomableImage(homeActivity, postImgUrl, mImageFile);
                                    } else {
                                        Downloader.downloadFile(homeActivity, postImgUrl, mImageName, view);
                                    }
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            ivDownload.setImageResource(R.drawable.yes_mark);
                                            ivDownload.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.app_circle_shape));
                                        }
                                    });
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            permissionToken.continuePermissionRequest();
                        }
                    }).check();
        }
    }

    void showReward() {
        try {
            // Debounce: a second tap within the window checked by `doubleTapCheck` is ignored.
            // `elapsedRealtime` is used because it is monotonic and unaffected by clock changes.
            if (Functions.doubleTapCheck(mLastLongClick)) return;
            mLastLongClick = SystemClock.elapsedRealtime();
            LayoutInflater inflater = getLayoutInflater();
            View rewardView = inflater.inflate(R.layout.add_crop_reward_toast, null);
            TextView tvAddCropPoints = rewardView.findViewById(R.id.tvAddCropPoints);
            // "95" is shown when no earned-points value has been stored yet.
            tvAddCropPoints.setText("" + sharedPreferences.getString("SharedPreferences_points_earned", "95"));
            Toast toast = new Toast(getActivity());
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(rewardView);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void cropFertiDavaiDialog() {
        try {
            Dialog dialog = new Dialog(homeActivity, R.style.NewDialog);
            dialog.setContentView(R.layout.crop_ferti_davai_dialog);
            dialog.show();

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            // Recorded as soon as the dialog is shown, so the flag is set even if it is closed
            // without pressing either button.
            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Davai_dialog", "1");

            ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            ImageView ivCrop = (ImageView) dialog.findViewById(R.id.ivCrop);
            Functions.setSelectedCrop(TalriNex.getSelectedCrop(), ivCrop);

            TextView txtDarjKare = (TextView) dialog.findViewById(R.id.txtDarjKare);
            txtDarjKare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * `type` is not read here. The dialog marks this week's advisory as understood and shows which
     * weekly tasks are done.
     */
    void cropTaskDialog(String type) {
        try {
            Dialog dialog = new Dialog(homeActivity, R.style.NewDialog);
            dialog.setContentView(R.layout.crop_task_dialog);
            dialog.show();

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);

            Functions.setAudioFeature(homeActivity, "crop_advisory_understood");
            LinearLayout llTaskDonePoint = dialog.findViewById(R.id.llTaskDonePoint);
            // Read before the update below, so the points row appears only when this week's
            // advisory was not yet marked understood, that is, when points are earned now. A
            // missing row also shows it.
            PFTaskData pfTaskData = appDatabase.pfTaskDao().getPFTaskCheck(TalriNex.getActivityWeek());
            if (pfTaskData != null) {
                if (pfTaskData.getAdvisory_understand().equalsIgnoreCase("1")) {
                    llTaskDonePoint.setVisibility(View.GONE);
                } else {
                    llTaskDonePoint.setVisibility(View.VISIBLE);
                }
            } else {
                llTaskDonePoint.setVisibility(View.VISIBLE);
            }
            // Hidden at once, because opening this dialog already counts as understanding the
            // advisory.
            llInfoUnderstand.setVisibility(View.GONE);
            Functions.updatePFTaskInDatabase("1");

            ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            TextView tvAdvisoryPoints = (TextView) dialog.findViewById(R.id.tvAdvisoryPoints);
            tvAdvisoryPoints.setText("+" + RewardPoints.getAdvisoryFeedbackRewardPoint(sharedPreferences));
            TextView tvSharePoint = (TextView) dialog.findViewById(R.id.tvSharePoint);
            tvSharePoint.setText("+" + RewardPoints.getInviteRewardPoint(sharedPreferences));
            MaterialCardView cardShareView = (MaterialCardView) dialog.findViewById(R.id.cardShareView);
            cardShareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Functions.shareFeatureNew(homeActivity, "weekly_advisory");
                }
            });

            RelativeLayout rlGiftView = (RelativeLayout) dialog.findViewById(R.id.rlGiftView);
            LinearLayout llPfTask = (LinearLayout) dialog.findViewById(R.id.llPfTask);
            rlGiftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Functions.getRewardDialog(homeActivity);
                }
            });
            RelativeLayout rlCropHealth = (RelativeLayout) dialog.findViewById(R.id.rlCropHealth);
            RelativeLayout rlAdvisoryTick = (RelativeLayout) dialog.findViewById(R.id.rlAdvisoryTick);
            RelativeLayout rlDailyQuiz = (RelativeLayout) dialog.findViewById(R.id.rlDailyQuiz);

            // Logs the screen event first. The question screen opens only when every requested
            // permission is granted; otherwise the tap does nothing more.
            rlCropHealth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK", "et_CropHealth", "" + TalriNex.getUserId_2(), "WeekCropInfo");
                    Functions.setUserScreenTrackEvent(appDatabase, "et_CropHealth", "" + TalriNex.getUserId_2());
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            Dexter.withContext(homeActivity)
                                    .withPermissions(Manifest.permission.CAMERA,
                                            Manifest.permission.READ_MEDIA_IMAGES,
                                            Manifest.permission.READ_MEDIA_AUDIO,
                                            Manifest.permission.READ_MEDIA_VIDEO)
                                    .withListener(new MultiplePermissionsListener() {
                                        @Override
                                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                                Intent intent = new Intent(homeActivity, PostQuestionActivity.class);
                                                // "keyword_id" and "problem_related" are "0" and
                                                // "type" is "2". `PostQuestionActivity` reads these
                                                // extras.
                                                intent.putExtra("keyword_id", "0");
                                                intent.putExtra("type", "2");
                                                intent.putExtra("problem_related", "0");
                                                activityResultLauncher.launch(intent);
                                            }
                                        }

                                        @Override
                                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                            permissionToken.continuePermissionRequest();
                                        }
                                    }).check();
                        } else {
                            Dexter.withContext(homeActivity)
                                    .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .withListener(new MultiplePermissionsListener() {
                                        @Override
                                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                                Intent intent = new Intent(homeActivity, PostQuestionActivity.class);
                                                intent.putExtra("keyword_id", "0");
                                                intent.putExtra("type", "2");
                                                intent.putExtra("problem_related", "0");
                                                activityResultLauncher.launch(intent);
                                            }
                                        }

                                        @Override
                                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                            permissionToken.continuePermissionRequest();
                                        }
                                    }).check();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            rlAdvisoryTick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With crops already loaded, this switches to the first item of the circle
                    // navigation; otherwise it sends the crop selection.
                    if (cropsDataList.size() > 0) {
                        HomeActivity.mCircleNavigationView.changeCurrentItem(0);
                    } else {
                        sendCropSelection();
                    }
                }
            });
            rlDailyQuiz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK", "et_Quiz", "" + TalriNex.getUserId_2(), "Quiz");
                    Functions.setUserScreenTrackEvent(appDatabase, "et_Quiz", "" + TalriNex.getUserId_2());
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // Shown as a separate dialog fragment under the tag "dialog", on the
                    // activity's fragment manager rather than this fragment's child manager.
                    DialogFragment dialogFragment = QuizFragment.newInstance("");
                    dialogFragment.show(fragmentTransaction, "dialog");
                }
            });

            // Read again: the task state was just updated above
            PFTaskData pfTaskDataUpdated = appDatabase.pfTaskDao().getPFTaskCheck(TalriNex.getActivityWeek());
            // `task` counts the flags equal to "1", ignoring case. Only when all three are set
            // does the gift view replace the task list. With no row for the week, the task list is
            // shown.
            if (pfTaskDataUpdated != null) {
                int task = 0;
                if (pfTaskDataUpdated.getPhoto_upload().equalsIgnoreCase("1")) {
                    rlCropHealth.setVisibility(View.VISIBLE);
                    task++;
                } else {
                    rlCropHealth.setVisibility(View.GONE);
                }
                if (pfTaskDataUpdated.getAdvisory_understand().equalsIgnoreCase("1")) {
                    rlAdvisoryTick.setVisibility(View.GONE);
                    task++;
                } else {
                    rlAdvisoryTick.setVisibility(View.GONE);
                }
                if (pfTaskDataUpdated.getDaily_quiz().equalsIgnoreCase("1")) {
                    rlDailyQuiz.setVisibility(View.VISIBLE);
                    task++;
                } else {
                    rlDailyQuiz.setVisibility(View.GONE);
                }
                if (task == 3) {
                    rlGiftView.setVisibility(View.VISIBLE);
                    llPfTask.setVisibility(View.GONE);
                } else {
                    rlGiftView.setVisibility(View.GONE);
                    llPfTask.setVisibility(View.VISIBLE);
                }
            } else {
                rlGiftView.setVisibility(View.GONE);
                llPfTask.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lower bound used by `getNextPossibleItemIndex`. It starts at 0.
     */
    int cropCurrent = 0;

    /**
     * Picks the stage pager index `indexIncrement` steps from the current page, wrapping at either
     * end. The pager must have an adapter with at least one page; with a count of zero the `%`
     * throws ArithmeticException.
     */
    int getNextPossibleItemIndex(int indexIncrement) {
        int currentItem = stageViewPager.getCurrentItem();

        int numberOfTabs = 0;
        if (stageViewPager.getAdapter() != null)
            numberOfTabs = stageViewPager.getAdapter().getCount();

        // While `cropCurrent` plus the step is negative, the answer is pinned to the first page
        // and the current pager position is ignored.
        if (cropCurrent + indexIncrement < 0) return 0;
        // Java keeps the sign of the dividend, so a negative remainder is folded by `Math.abs`.
        // With 5 tabs, current 4 and step +1 gives 0; current 1 and step -3 gives abs(-2) = 2.
        int index = Math.abs((currentItem + indexIncrement) % numberOfTabs);
        return index;
    }
}
