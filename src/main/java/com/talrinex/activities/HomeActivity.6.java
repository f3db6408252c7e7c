package com.talrinex.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrinex.R;
import com.talrinex.bottombar.SpaceNavigationView;
import com.talrinex.controller.Functions;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.AssistantDataModel;
import com.talrinex.data.Faq;
import com.talrinex.data.Prompt;
import com.talrinex.database.AppDatabase;
import com.talrinex.dotsLoading.linear.LoadingScaly;
import com.talrinex.network.DroidListener;
import com.talrinex.speech.Speech;
import com.talrinex.speech.TextToSpeechCallback;
import com.talrinex.utilities.InternetConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity implements InitInterface, DroidListener {

    /**
     * showInAppFeatureDialog relies on these statics being set before it runs: homeActivity is
     * used as context, sharedPreferences supplies stored crops, weather and voice text, and
     * mCircleNavigationView receives tab switches.
     */
    public static HomeActivity homeActivity;
    public static SpaceNavigationView mCircleNavigationView;
    public static SharedPreferences sharedPreferences;

    BottomSheetDialog mBottomSheetAiDialog;
    LinearLayout llAiCommunityView, llUpdateLocation, llUserAudioChat, llSelectedCrop, llMoreEarn, llAddCropView, llUploadPhoto, llHelpLineCall;
    TextView tvFaqRightMessage, tvAiFaqTitle;

    ImageView ivAiAudioNarrow, ivAiFaq, ivAiFaqTitle;

    public static AppCompatTextView txtAskExpert;
    /**
     * Time of the last accepted tap on the health-status card, taken from
     * SystemClock.elapsedRealtime; 0 means no tap has been accepted yet.
     */
    long mLastLongClick = 0;

    AppDatabase appDatabase;
    List<String> profileCropList;

    /**
     * Builds and shows the assistant bottom sheet. Everything runs inside one try block, so a
     * failure while wiring views (a view id not in the layout, unreadable stored weather JSON) is
     * only printed and the sheet is never shown, because show() is the last step.
     */
    void showInAppFeatureDialog() {
        try {
            // Re-read on every opening, so the sheet reflects the crops stored in preferences at
            // that moment.
            profileCropList = Functions.getSelectedCropIdList(sharedPreferences);
            mBottomSheetAiDialog = new BottomSheetDialog(HomeActivity.this);
            View view = HomeActivity.this.getLayoutInflater().inflate(R.layout.bottom_in_app_feature_dialog, null);
            mBottomSheetAiDialog.setContentView(view);
            BottomSheetBehavior bottomSheetBehavior;
            // design_bottom_sheet is the Material dialog's sheet container; when it is found, the
            // sheet is sized to its content and opened fully expanded.
            View designSheet = mBottomSheetAiDialog.findViewById(R.id.design_bottom_sheet);
            if (designSheet != null) {
                bottomSheetBehavior = BottomSheetBehavior.from(designSheet);
                bottomSheetBehavior.setHideable(true);
                // Hideable plus a peek height of 0 means a collapsed sheet leaves no partial strip
                // on screen.
                bottomSheetBehavior.setPeekHeight(0);
                // WRAP_CONTENT lets the sheet grow to its content height; requestLayout below
                // applies the changed height.
                designSheet.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                designSheet.requestLayout();
                bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        try {
                            mBottomSheetAiDialog.dismiss();
                            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                mBottomSheetAiDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                    }
                });
            } else {
                // Fallback when the container id is not found: the behavior is taken from the
                // inflated view's parent, without the peek and height changes.
                // BottomSheetBehavior.from throws if that parent is not inside a
                // CoordinatorLayout, which ends setup through the outer catch.
                bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
                bottomSheetBehavior.setHideable(true);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        try {
                            mBottomSheetAiDialog.dismiss();
                            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                mBottomSheetAiDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                    }
                });
            }

            aiLoading = view.findViewById(R.id.aiLoading);
            llAiLoading = view.findViewById(R.id.llAiLoading);
            llAiLoading.setVisibility(View.GONE);

            // This local shadows the static txtAskExpert field; only the sheet's own label is
            // resized here, and the static field is left untouched.
            TextView txtAskExpert = view.findViewById(R.id.txtAskExpert);
            // Language code "mr" gets 14sp text and near-even padding, other languages 18sp with
            // wider side padding. setPadding takes raw pixels, so this spacing varies with screen
            // density, unlike the sp text size.
            if (TalriNex.getDefaultLanguage().equalsIgnoreCase("mr")) {
                txtAskExpert.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txtAskExpert.setPadding(9, 9, 9, 5);
            } else {
                txtAskExpert.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                txtAskExpert.setPadding(33, 9, 29, 5);
            }

            // Closing also stops speech, so narration does not continue after the sheet is gone.
            ImageView ivClose = view.findViewById(R.id.ivClose);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetAiDialog.dismiss();
                    Speech.getInstance().stopTextToSpeech();
                }
            });

            ivAiAudioNarrow = view.findViewById(R.id.ivAiAudioNarrow);
            llUserAudioChat = view.findViewById(R.id.llUserAudioChat);
            llUserAudioChat.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("UseCompatLoadingForDrawables")
                @Override
                public void onClick(View v) {
                    try {
                        // Speech is a shared singleton, so isSpeaking is true for speech started
                        // by any button; a tap here while other text is playing stops that text
                        // instead of starting this message.
                        if (Speech.getInstance().isSpeaking()) {
                            Speech.getInstance().stopTextToSpeech();
                        } else {
                            // The icon shows pause while speaking and returns to the audio icon on
                            // completion or on error.
                            Speech.getInstance().say(Functions.getAudioMessage(homeActivity, "dashboard_assistant"), new TextToSpeechCallback() {
                                @Override
                                public void onStart() {
                                    ivAiAudioNarrow.setImageResource(R.mipmap.pause);
                                }

                                @Override
                                public void onCompleted() {
                                    ivAiAudioNarrow.setImageResource(R.mipmap.audio);
                                }

                                @Override
                                public void onError() {
                                    ivAiAudioNarrow.setImageResource(R.mipmap.audio);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            nestedScrollAi = view.findViewById(R.id.nestedScrollAi);

            // Prompts and FAQs both come from this one parsed model; the prompt list below and the
            // FAQ grid further down read from it.
            assistantDataModel = AssistantDataModel.fromJson(Functions.getAssistantFaq(homeActivity));

            List<Prompt> mChipsList = assistantDataModel.getPrompts();

            rcvPrompt = (RecyclerView) view.findViewById(R.id.rcvPrompt);
            rcvPrompt.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            ChipAdapter chipAdapter = new ChipAdapter(mChipsList);
            rcvPrompt.setAdapter(chipAdapter);

            LinearLayout llAiAudioPlay = view.findViewById(R.id.llAiAudioPlay);
            ImageView ivAiAudioPlay = view.findViewById(R.id.ivAiAudioPlay);
            TextView tvAiAudioMsg = view.findViewById(R.id.tvAiAudioMsg);

            llAiAudioPlay.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("UseCompatLoadingForDrawables")
                @Override
                public void onClick(View v) {
                    try {
                        if (Speech.getInstance().isSpeaking()) {
                            Speech.getInstance().stopTextToSpeech();
                            ivAiAudioPlay.setImageResource(R.mipmap.audio);
                        } else {
                            // Spoken text is the fixed question string, two spaces, then the
                            // stored AI voice text; if no voice text is stored, only the question
                            // and the spaces are spoken.
                            Speech.getInstance().say(getResources().getString(R.string.str_aap_kya_jana_chahte_hai) + "  " + sharedPreferences.getString("SharedPreference_AI_Voice_Text", ""), new TextToSpeechCallback() {
                                @Override
                                public void onStart() {
                                    ivAiAudioPlay.setImageResource(R.mipmap.pause);
                                }

                                @Override
                                public void onCompleted() {
                                    ivAiAudioPlay.setImageResource(R.mipmap.audio);
                                }

                                @Override
                                public void onError() {
                                    ivAiAudioPlay.setImageResource(R.mipmap.audio);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Sections start hidden here; of the section containers, only llCropMainView and
            // llLocationView are made visible in this method.
            tvRightMessage = (TextView) view.findViewById(R.id.tvRightMessage);
            tvRightMessage.setVisibility(View.GONE);

            llCropMainView = (LinearLayout) view.findViewById(R.id.llCropMainView);
            llCropMainView.setVisibility(View.VISIBLE);

            llCropView = (LinearLayout) view.findViewById(R.id.llCropView);
            llCropView.setVisibility(View.GONE);

            rcvCrop = (RecyclerView) view.findViewById(R.id.rcvCrop);
            rcvCrop.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            ivCropAi = view.findViewById(R.id.ivCropAi);
            tvCropTextAi = view.findViewById(R.id.tvCropTextAi);

            llSelectedCrop = (LinearLayout) view.findViewById(R.id.llSelectedCrop);
            llSelectedCrop.setVisibility(View.GONE);
            llSelectedCrop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetAiDialog.dismiss();
                    // Switches the bottom navigation after closing the sheet; this sheet uses
                    // index 0 here, 1 for the community row and 2 for the reward row.
                    mCircleNavigationView.changeCurrentItem(0);

                }
            });

            llNoCropView = (LinearLayout) view.findViewById(R.id.llNoCropView);
            llNoCropView.setVisibility(View.GONE);

            llAddCropView = (LinearLayout) view.findViewById(R.id.llAddCropView);
            llAddCropView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Adding a crop needs a connection; offline, the user only gets a short toast
                    // and no dialog.
                    if (InternetConnection.checkConnection(homeActivity)) {
                        showAddCropDialog();
                    } else {
                        Toast.makeText(homeActivity, "" + homeActivity.getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Kept after the crop views are looked up; moved above them, it would run before those
            // fields point at this sheet's views.
            setSelectedCropList();

            llUploadPhotoView = (LinearLayout) view.findViewById(R.id.llUploadPhotoView);
            llUploadPhotoView.setVisibility(View.GONE);

            TextView tvUploadPhotoReward = view.findViewById(R.id.tvUploadPhotoReward);
            // Shows the points with a leading plus sign, e.g. 10 points displays as "+10".
            tvUploadPhotoReward.setText("+" + RewardPoints.getUploadPictureRewardPoint(sharedPreferences));

            cardHealthStatus = view.findViewById(R.id.cardHealthStatus);
            cardHealthStatus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Double-tap guard: a tap too soon after the last accepted one is ignored, so
                    // the question screen is not launched twice. The timestamp is updated only for
                    // accepted taps, and elapsedRealtime is not affected by wall-clock changes.
                    if (Functions.doubleTapCheck(mLastLongClick))
                        return;
                    mLastLongClick = SystemClock.elapsedRealtime();
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK", "Ai Chat", "" + TalriNex.getUserId_2(), "Post Question");
                    // The screen label and the user id are joined with no separator, e.g. user 42
                    // gives "Post Question42".
                    Functions.setUserScreenTrackEvent(appDatabase, "Ai Chat", "Post Question" + TalriNex.getUserId_2());
                    mBottomSheetAiDialog.dismiss();
                    Intent intent = new Intent(homeActivity, PostQuestionActivity.class);
                    // All three extras are passed as strings, not numbers; the result of the
                    // question screen arrives through activityResultLauncher.
                    intent.putExtra("keyword_id", "0");
                    intent.putExtra("type", "2");
                    intent.putExtra("problem_related", "1");
                    activityResultLauncher.launch(intent);
                }
            });

            llWeatherView = view.findViewById(R.id.llWeatherView);
            llWeatherView.setVisibility(View.GONE);
            llNoLocation = view.findViewById(R.id.llNoLocation);
            llNoLocation.setVisibility(View.GONE);
            llUpdateLocation = view.findViewById(R.id.llUpdateLocation);
            llUpdateLocation.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View v) {
                    cityStateDialog();
                }
            });
            TextView tvLocationName = view.findViewById(R.id.tvLocationName);
            // Label is built as cityEnglishToHindi(state, city), then ", ", then
            // stateEnglishToHindi(state); the city lookup also receives the state.
            tvLocationName.setText(cityEnglishToHindi(TalriNex.getSelectedState(), TalriNex.getSelectedCity()) + ", " + stateEnglishToHindi(TalriNex.getSelectedState()));
            ImageView ivWeatherIcon = view.findViewById(R.id.ivWeatherIcon);

            String weeklyWeatherJson = sharedPreferences.getString("SharedPreferences_WeeklyWeatherData", "");

            // A missing or empty stored value skips parsing. Non-empty text that is not valid JSON
            // throws, which ends setup through the outer catch, and the sheet is not shown.
            if (!TextUtils.isEmpty(weeklyWeatherJson)) {
                JSONObject jsonObjMain = new JSONObject(weeklyWeatherJson);
                JSONObject mainDataObj = jsonObjMain.optJSONObject("data");
                if (mainDataObj != null && mainDataObj.length() > 0) {
                    JSONArray arrWeather = mainDataObj.optJSONArray("weather_data");
                    if (arrWeather != null && arrWeather.length() > 0) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        String curretnDate = sdf.format(Calendar.getInstance().getTime());
                        for (int i = 0; i < arrWeather.length(); i++) {
                            JSONObject weatherObject = arrWeather.optJSONObject(i);
                            SimpleDateFormat sdfOne = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            String weatherDate = sdfOne.format(sdfOne.parse(weatherObject.optString("date")));
                            boolean sameDate = curretnDate.equalsIgnoreCase(weatherDate);
                        }
                    }
                }
            }
            llLocationView = (LinearLayout) view.findViewById(R.id.llLocationView);
            llLocationView.setVisibility(View.VISIBLE);
            llLocationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the question screen, weather is started directly, with no result
                    // expected back.
                    mBottomSheetAiDialog.dismiss();
                    Intent intent = new Intent(HomeActivity.this, WeatherActivity.class);
                    intent.putExtra("weather_alert", "");
                    intent.putExtra("fromNotification", "Y");
                    startActivity(intent);
                }
            });

            llBestPracticeView = (LinearLayout) view.findViewById(R.id.llBestPracticeView);
            llBestPracticeView.setVisibility(View.GONE);
            llBestPractice = (LinearLayout) view.findViewById(R.id.llBestPractice);
            llBestPractice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetAiDialog.dismiss();
                    Intent intent = new Intent(HomeActivity.this, BestPractiseActivity.class);
                    intent.putExtra("pageType", "1");
                    intent.putExtra("fromLaunch", "Y");
                    intent.putExtra("tab", "0");
                    startActivity(intent);
                }
            });

            llMoreEarn = view.findViewById(R.id.llMoreEarn);
            llMoreEarn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetAiDialog.dismiss();
                    Intent intent = new Intent(HomeActivity.this, EarnMoreActivity.class);
                    intent.putExtra("pageType", "1");
                    intent.putExtra("fromLaunch", "Y");
                    intent.putExtra("tab", "0");
                    startActivity(intent);
                }
            });

            llRewardView = (LinearLayout) view.findViewById(R.id.llRewardView);
            llRewardView.setVisibility(View.GONE);
            llRewardClick = (LinearLayout) view.findViewById(R.id.llRewardClick);
            llRewardClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetAiDialog.dismiss();
                    mCircleNavigationView.changeCurrentItem(2);
                }
            });

            llCommunityView = (LinearLayout) view.findViewById(R.id.llCommunityView);
            llCommunityView.setVisibility(View.GONE);
            llAiCommunityView = view.findViewById(R.id.llAiCommunityView);
            llAiCommunityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetAiDialog.dismiss();
                    mCircleNavigationView.changeCurrentItem(1);
                }
            });

            llExpertHelpView = view.findViewById(R.id.llExpertHelpView);
            llExpertHelpView.setVisibility(View.GONE);
            tvExpTime = view.findViewById(R.id.tvExpTime);
            tvExpTime1 = view.findViewById(R.id.tvExpTime1);

            // Expected expert reply time: "2" inside working hours and "24" outside, each followed
            // by the same localized unit string. Both labels always receive identical text.
            if (Functions.isWithinWorkingHours()) {
                tvExpTime.setText("2" + " " + getResources().getString(R.string.str_ghante_me));
                tvExpTime1.setText("2" + " " + getResources().getString(R.string.str_ghante_me));
            } else {
                tvExpTime.setText("24" + " " + getResources().getString(R.string.str_ghante_me));
                tvExpTime1.setText("24" + " " + getResources().getString(R.string.str_ghante_me));
            }

            llUploadPhoto = view.findViewById(R.id.llUploadPhoto);
            // Launches the same question screen with the same extras and tracking calls as
            // cardHealthStatus; a change to one launch should be mirrored in the other.
            llUploadPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK", "Ai Chat", "" + TalriNex.getUserId_2(), "Post Question");
                    Functions.setUserScreenTrackEvent(appDatabase, "Ai Chat", "Post Question" + TalriNex.getUserId_2());
                    mBottomSheetAiDialog.dismiss();
                    Intent intent = new Intent(homeActivity, PostQuestionActivity.class);
                    intent.putExtra("keyword_id", "0");
                    intent.putExtra("type", "2");
                    intent.putExtra("problem_related", "1");
                    activityResultLauncher.launch(intent);
                }
            });

            llHelpLineCall = view.findViewById(R.id.llHelpLineCall);
            llHelpLineCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setFirebaseUserEventTrack("DASHBOARD_HELPLINE_ACTION_CLICK");
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "AI", "Help Line number", "Help Line number");
                    // Tracking and the helpline trigger are recorded before the dialer opens.
                    // ACTION_DIAL only opens the dialer with the number filled in and needs no
                    // call permission.
                    TalriNex.saveHelplineTrigger();

                    mBottomSheetAiDialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:000-00000000"));
                    startActivity(intent);
                }
            });

            // faq view
            llFaqView = view.findViewById(R.id.llFaqView);
            llFaqView.setVisibility(View.GONE);
            tvFaqRightMessage = view.findViewById(R.id.tvFaqRightMessage);
            tvFaqRightMessage.setVisibility(View.GONE);

            rlFaqTextView = view.findViewById(R.id.rlFaqTextView);
            rlFaqTextView.setVisibility(View.GONE);
            tvFaqTextView = view.findViewById(R.id.tvFaqTextView);
            ivAiFaq = view.findViewById(R.id.ivAiFaq);
            ivFaqImage = view.findViewById(R.id.ivFaqImage);

            rlFaqYtVideoView = view.findViewById(R.id.rlFaqYtVideoView);
            ivFaqYtVideoIcon = view.findViewById(R.id.ivFaqYtVideoIcon);
            rlFaqVideoView = view.findViewById(R.id.rlFaqVideoView);
            ivFaqVideoIcon = view.findViewById(R.id.ivFaqVideoIcon);

            ivFaqImage.setVisibility(View.GONE);
            rlFaqYtVideoView.setVisibility(View.GONE);
            rlFaqVideoView.setVisibility(View.GONE);

            faqAiList = assistantDataModel.getFaqs();
            rcvFaq = view.findViewById(R.id.rcvFaq);
            rcvFaq.setVisibility(View.VISIBLE);
            // FAQs use a two-column grid, while prompts above use a vertical list and crops a
            // horizontal one.
            rcvFaq.setLayoutManager(new GridLayoutManager(this, 2));
            faqAdapter = new FaqAdapter(faqAiList);
            rcvFaq.setAdapter(faqAdapter);

            tvFaqTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the text reads it aloud; setAiAudioPlayer receives the icon paired
                    // with that text.
                    Functions.setAiAudioPlayer(tvFaqTextView.getText().toString(), ivAiFaq);
                }
            });

            tvAiCrop = view.findViewById(R.id.tvAiCrop);
            ivAiCrop = view.findViewById(R.id.ivAiCrop);
            tvAiNoCrop = view.findViewById(R.id.tvAiNoCrop);
            ivAiNoCrop = view.findViewById(R.id.ivAiNoCrop);
            tvAiUploadPhotoText = view.findViewById(R.id.tvAiUploadPhotoText);
            ivAiUploadPhoto = view.findViewById(R.id.ivAiUploadPhoto);
            tvAiWeather = view.findViewById(R.id.tvAiWeather);
            ivAiWeather = view.findViewById(R.id.ivAiWeather);
            tvAiBestPractise = view.findViewById(R.id.tvAiBestPractise);
            ivAiBestPractise = view.findViewById(R.id.ivAiBestPractise);
            tvAiReward = view.findViewById(R.id.tvAiReward);
            ivAiReward = view.findViewById(R.id.ivAiReward);
            tvAiCommunity = view.findViewById(R.id.tvAiCommunity);
            ivAiCommunity = view.findViewById(R.id.ivAiCommunity);
            tvAiUploadPhoto = view.findViewById(R.id.tvAiUploadPhoto);
            ivAiUploadPhotos = view.findViewById(R.id.ivAiUploadPhotos);
            tvAiFaqTitle = view.findViewById(R.id.tvAiFaqTitle);
            ivAiFaqTitle = view.findViewById(R.id.ivAiFaqTitle);

            // Each text view is paired with its own icon for the audio player. The pairs
            // tvAiUploadPhotoText with ivAiUploadPhoto and tvAiUploadPhoto with ivAiUploadPhotos
            // differ only by name suffix, so they are easy to swap by mistake.
            tvAiCrop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setAiAudioPlayer(tvAiCrop.getText().toString(), ivAiCrop);
                }
            });
            tvAiNoCrop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setAiAudioPlayer(tvAiNoCrop.getText().toString(), ivAiNoCrop);
                }
            });
            tvAiUploadPhotoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setAiAudioPlayer(tvAiUploadPhotoText.getText().toString(), ivAiUploadPhoto);
                }
            });
            tvAiWeather.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setAiAudioPlayer(tvAiWeather.getText().toString(), ivAiWeather);
                }
            });
            tvAiBestPractise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setAiAudioPlayer(tvAiBestPractise.getText().toString(), ivAiBestPractise);
                }
            });
            tvAiReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setAiAudioPlayer(tvAiReward.getText().toString(), ivAiReward);
                }
            });
            tvAiCommunity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setAiAudioPlayer(tvAiCommunity.getText().toString(), ivAiCommunity);
                }
            });
            tvAiUploadPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setAiAudioPlayer(tvAiUploadPhoto.getText().toString(), ivAiUploadPhotos);
                }
            });
            tvAiFaqTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setAiAudioPlayer(tvAiFaqTitle.getText().toString(), ivAiFaqTitle);
                }
            });
            // The sheet's parent gets a transparent background, so the layout's own background
            // shows without the default sheet color behind it. The cast requires that parent to be
            // inside a CoordinatorLayout.
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) view.getParent())
                    .getLayoutParams();
            ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

            // Shown only after every view is wired; an exception at any earlier step leaves the
            // sheet unshown.
            mBottomSheetAiDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ImageView ivCropAi, ivAiCrop, ivAiNoCrop, ivAiUploadPhoto, ivAiWeather, ivAiBestPractise, ivAiReward, ivAiCommunity, ivAiUploadPhotos;

    TextView tvCropTextAi, tvAiCrop, tvAiNoCrop, tvAiUploadPhotoText, tvAiWeather, tvAiBestPractise, tvAiReward, tvAiCommunity, tvAiUploadPhoto, tvExpTime, tvExpTime1;

    TextView tvRightMessage, tvFaqTextView;

    LinearLayout llCropMainView, llCropView, llNoCropView, llUploadPhotoView, llWeatherView, llLocationView, llBestPracticeView, llBestPractice,
            llRewardClick, llRewardView, llAiLoading, llNoLocation, llExpertHelpView, llFaqView, llCommunityView;

    LoadingScaly aiLoading;

    MaterialCardView cardHealthStatus;
    NestedScrollView nestedScrollAi;

    RecyclerView rcvPrompt, rcvFaq, rcvCrop;

    FaqAdapter faqAdapter;
    List<Faq> faqAiList;

    RelativeLayout rlFaqTextView, rlFaqYtVideoView, rlFaqVideoView;
    ImageView ivFaqImage;
    RoundedImageView ivFaqYtVideoIcon, ivFaqVideoIcon;
    AssistantDataModel assistantDataModel;

    /**
     * Separate from the newState parameter of onStateChanged, which shadows this field inside the
     * callbacks; those callbacks never read or write it.
     */
    static String newState = "";
}
