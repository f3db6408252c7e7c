/*
 * Shows a full-screen story dialog with a timed progress bar and one call-to-action button. The
 * JSON template passed to newInstance is kept as a string argument and supplies the title,
 * description, background asset name, button text and action type. onCreateView inflates the
 * layout and then calls setUserStoryData, which parses story JSON saved in SharedPreferences and
 * picks the first story. setStoryCardView then sets up the progress bar from that story's cards
 * and binds the template to the views. It needs the view to be inflated first because every lookup
 * goes through the view field.
 */
package com.talrinex.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrinex.R;
import com.talrinex.activities.CropSelectionActivity;
import com.talrinex.activities.HomeActivity;
import com.talrinex.activities.PostQuestionActivity;
import com.talrinex.controller.ChangeNumberDialog;
import com.talrinex.controller.Functions;
import com.talrinex.controller.NumberChangeCallback;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.StoryData;
import com.talrinex.database.AppDatabase;
import com.talrinex.storyProgress.StoriesProgressView;
import com.talrinex.views.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the progress bar's listener, but only onComplete does anything, and all it
 * does is log.
 */
public class InAppStoryFragment extends DialogFragment implements StoriesProgressView.StoriesListener {

    /**
     * Stores the template as a string under TEMPLATE in the argument bundle. onCreate reads it
     * back from there, so instances need to be created through this factory, or getArguments() is
     * null there.
     */
    public static InAppStoryFragment newInstance(JSONObject template) {
        InAppStoryFragment fragment = new InAppStoryFragment();
        Bundle args = new Bundle(1);
        args.putString(TEMPLATE, template.toString());
        fragment.setArguments(args);
        return fragment;
    }

    RoundedImageView ivClose;
    View view;
    SharedPreferences sharedPreferences;
    AppDatabase appDatabase;
    int storyId=0;
    TextView tvTitle,tvSubTitle;
    String templateData="";
    RelativeLayout rlMainView;
    LinearLayout llStoryView;
    ImageView ivStoryView;
    ChangeNumberDialog changeNumberDialog;
    NumberChangeCallback numberChangeCallback;
    TextView tvPhoneVerify;
    String storyType="1", cardType="1";
    String image_path="", action_param="";

    List<StoryData.Card> storyCardDataList;
    List<StoryData.Story> storyData;
    StoriesProgressView storiesProgressView;
    private static final String TEMPLATE = "template";
    public void onNext() {

    }
    public void onPrev() {

    }
    public void onComplete() {
        Log.v("onComplete=",""+"="+storyType);

    }

    /**
     * When the last ACTION_DOWN happened, in milliseconds, and the longest press still treated as
     * a tap.
     */
    long pressTime = 0L;
    long limit = 500L;
    /**
     * Card durations in milliseconds, in the form setStoriesCountWithDuration takes; it is rebuilt
     * in setStoryCardView.
     */
    int[] cardDuration = new int[]{};

    /**
     * Shared by the reverse and skip areas. Touching down pauses the progress bar and lifting the
     * finger resumes it. ACTION_DOWN returns false, so the view still tracks the gesture for its
     * click listener.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressTime = System.currentTimeMillis();
                    storiesProgressView.pause();
                    return false;
                case MotionEvent.ACTION_UP:
                    long now = System.currentTimeMillis();
                    storiesProgressView.resume();
                    // Consumes the release only after a long press, which stops the click from
                    // firing. Example: down at 1000 and up at 1700 gives 700 > 500, so it returns
                    // true; a 300 ms tap returns false and counts as a click.
                    return limit < now - pressTime;
            }
            return false;
        }
    };

    @Override
    public int getTheme() {
        return R.style.FullScreenDialog;
    }

    /**
     * The progress view stays null if setStoryCardView never ran, for example when no stories are
     * stored, hence the check.
     */
    @Override
    public void onDestroy() {
        if (storiesProgressView != null) {
            storiesProgressView.destroy();
        }
        super.onDestroy();
    }

    /**
     * counter is the card index and storyCounter the story index. Both are reset to 0 before use.
     */
    int counter=0;
    int storyCounter=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog);
        // The template string comes from the bundle that newInstance filled.
        this.templateData=getArguments().getString(TEMPLATE);
        sharedPreferences = getActivity().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase= AppDatabase.getDatabase(getActivity());
        TalriNex.engagementToolActivity("et_kisaan");
        // Replaces this thread's StrictMode policy with one that permits every operation, so
        // StrictMode reports no violations from here on.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics calls are wrapped so that a failure is only printed and never stops the screen
        // from resuming.
        try {
            TalriNex.logVisitedPageTabEvent("et_kisaan");
            Functions.setFirebaseUserEventTrack("et_kisaan");
            Functions.setUserScreenTrackEvent(appDatabase, "et_kisaan", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_inapp_dialog, container, false);
        // Runs after inflation because the story setup looks up its widgets through view.
        setUserStoryData();
        return view;
    }

    /**
     * Copies the first n entries and appends ele, converted from seconds to milliseconds. Example:
     * n = 0 and ele = 5 gives {5000}. myarray needs at least n entries or the copy loop runs out
     * of bounds.
     */
    public static int[] add_element(int n, int myarray[], int ele)
    {
        // The final array has 1 more that n
        int i;
        int[] result = new int[n + 1];
        for (i = 0; i < n; i++) {
            result[i] = myarray[i];
        }
        result[n] = (int) TimeUnit.SECONDS.toMillis(ele);
        return result;
    }

    void setStoryCardView() {
        try {
            // Takes a fresh copy of the current story's cards, so the list never shares storage
            // with storyData.
            storyCardDataList = new ArrayList<>();
            storyCardDataList.addAll(storyData.get(storyCounter).getCards());
            counter=0;
            int n = 0;
            // Starting from n = 0 and an empty array, cardDuration ends up with a single entry:
            // the first card's duration in milliseconds. A non-numeric duration throws here, and
            // the catch below then leaves the whole view unbound.
            cardDuration = add_element(n, cardDuration = new int[0], Integer.parseInt(storyCardDataList.get(counter).getCardDuration()));


            storiesProgressView = view.findViewById(R.id.stories);
            // The bar gets one segment per card, plays from the card at counter (0), and reports
            // to this fragment.
            storiesProgressView.setStoriesCount(storyCardDataList.size());
            storiesProgressView.setStoriesCountWithDuration(cardDuration);
            storiesProgressView.setStoriesListener(this);
            storiesProgressView.startStories(counter);

            rlMainView = view.findViewById(R.id.rlMainView);

            View reverse = view.findViewById(R.id.reverse);
            // The empty click listeners still make these views clickable, so they receive the
            // whole touch sequence that onTouchListener pauses and resumes on.
            reverse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            reverse.setOnTouchListener(onTouchListener);

            View skip = view.findViewById(R.id.skip);
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            skip.setOnTouchListener(onTouchListener);

            ivClose = view.findViewById(R.id.ivClose);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubTitle = view.findViewById(R.id.tvSubTitle);

            llStoryView = view.findViewById(R.id.llStoryView);
            llStoryView.setVisibility(View.VISIBLE);

            ivStoryView = view.findViewById(R.id.ivStoryView);
            TextView tvViewTitle = view.findViewById(R.id.tvViewTitle);
            TextView tvViewSubTitle = view.findViewById(R.id.tvViewSubTitle);

            Log.e("=","== "+counter+" = "+storyCounter);
            // optString returns an empty string for a missing key, so absent template fields show
            // as empty text rather than failing.
            JSONObject jsonobject = new JSONObject(templateData);
            tvViewTitle.setText(""+jsonobject.optString("title"));
            tvViewSubTitle.setText(""+jsonobject.optString("description"));
            String backgroundImage = jsonobject.optString("background_image");
            String actionText = jsonobject.optString("action_text");
            String action_type = jsonobject.optString("action_type");

            // Falls back to the bundled drawable when the asset name is empty or cannot be opened.
            ivStoryView.setImageBitmap(loadImageFromAssets(getActivity(), backgroundImage));

            tvPhoneVerify = view.findViewById(R.id.tvPhoneVerify);
            tvPhoneVerify.setText(""+actionText);

            // Each if is checked on its own and case-insensitively, and an unknown action does
            // nothing. Actions that open an activity also stop the progress bar and close this
            // dialog. play_quiz opens the quiz on top and keeps the story open; share and
            // verify_phone_number also keep it open.
            tvPhoneVerify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(action_type.equalsIgnoreCase("upload_photo")) {
                        Intent intent = new Intent(getActivity(), PostQuestionActivity.class);
                        startActivity(intent);
                        storiesProgressView.destroy();
                        dismiss();
                    }

                    if(action_type.equalsIgnoreCase("post_question")) {
                        Intent intent = new Intent(getActivity(), PostQuestionActivity.class);
                        startActivity(intent);
                        storiesProgressView.destroy();
                        dismiss();
                    }

                    if(action_type.equalsIgnoreCase("play_quiz")) {
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        QuizFragment quizFragment = QuizFragment.newInstance("1");
                        quizFragment.show(ft, "dialog");
                    }

                    if(action_type.equalsIgnoreCase("add_sowing_date")) {
                        Intent mainactivity = new Intent(getActivity(), HomeActivity.class);
                        mainactivity.putExtra("pageType", "phasal_detail");
                        mainactivity.putExtra("fromLaunch", "Y");
                        startActivity(mainactivity);
                        storiesProgressView.destroy();
                        dismiss();
                    }

                    if(action_type.equalsIgnoreCase("add_crop")) {
                        Intent mainactivity = new Intent(getActivity(), CropSelectionActivity.class);
                        mainactivity.putExtra("pageType", "phasal_detail");
                        mainactivity.putExtra("fromLaunch", "Y");
                        startActivity(mainactivity);
                        storiesProgressView.destroy();
                        dismiss();
                    }

                    if(action_type.equalsIgnoreCase("reward_page")) {
                        Intent mainactivity = new Intent(getActivity(), HomeActivity.class);
                        mainactivity.putExtra("pageType", "reward");
                        mainactivity.putExtra("fromLaunch", "Y");
                        startActivity(mainactivity);
                        storiesProgressView.destroy();
                        dismiss();
                    }

                    if(action_type.equalsIgnoreCase("view_advisory")) {
                        Intent mainactivity = new Intent(getActivity(), HomeActivity.class);
                        mainactivity.putExtra("pageType", "phasal_detail");
                        mainactivity.putExtra("fromLaunch", "Y");
                        startActivity(mainactivity);
                        storiesProgressView.destroy();
                        dismiss();
                    }

                    if(action_type.equalsIgnoreCase("view_community")) {
                        Intent mainactivity = new Intent(getActivity(), HomeActivity.class);
                        mainactivity.putExtra("pageType", "community");
                        mainactivity.putExtra("fromLaunch", "Y");
                        startActivity(mainactivity);
                        storiesProgressView.destroy();
                        dismiss();
                    }

                    if(action_type.equalsIgnoreCase("share")) {
                        Functions.shareDefaultInviteIntent(getActivity());
                    }

                    if(action_type.equalsIgnoreCase("verify_phone_number")) {
                        changeNumberDialog();
                    }
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads "story_bg/" plus the name from the app assets. Any exception while opening or decoding
     * gives the default drawable instead; a stream that cannot be decoded gives whatever
     * decodeStream returns.
     */
    public static Bitmap loadImageFromAssets(Context context, String imageName) {
        if (imageName != null && !imageName.isEmpty()) {
            try {
                InputStream inputStream = context.getAssets().open("story_bg/"+imageName);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return drawableResourceToBitmap(context, R.drawable.story_bg_unique);
            }
        } else {
            return drawableResourceToBitmap(context, R.drawable.story_bg_unique);
        }
    }

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is drawn onto a new ARGB_8888
     * bitmap at its intrinsic size, and createBitmap needs both sizes to be positive.
     */
    public static Bitmap drawableResourceToBitmap(Context context, int drawableResourceId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableResourceId);
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        } else {
            // If it's not a BitmapDrawable, convert the Drawable to a Bitmap
            Bitmap bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888
            );
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }


    /**
     * The callback closes the story only when the dialog reports "1"; any other value leaves it
     * open. Using the child fragment manager ties the dialog to this fragment.
     */
    void changeNumberDialog() {
        numberChangeCallback = (String number) -> {
            if (number.equalsIgnoreCase("1")) {
                storiesProgressView.destroy();
                dismiss();
            }
        };
        changeNumberDialog = new ChangeNumberDialog(getActivity(), numberChangeCallback);
        changeNumberDialog.show(getChildFragmentManager(), "changeNumberDialog");
    }

    void setUserStoryData() {
        try {
            // Reads the saved story JSON. A missing or empty value leaves storyData null, and
            // nothing below it runs.
            String storyDataString = sharedPreferences.getString("SharedPreferences_pf_data", null);
            if(!TextUtils.isEmpty(storyDataString)) {
                JSONObject storiesData = new JSONObject(storyDataString);
                if (storiesData.length() > 0) {
                    image_path = storiesData.optString("image_path");
                    // A missing "stories" key gives an empty string, which JSONArray rejects. That
                    // exception lands in the catch, so no story is shown.
                    if (new JSONArray(storiesData.optString("stories")).length() > 0) {
                        // Gson parses the whole stored object into StoryData and keeps only its
                        // story list.
                        storyData = new Gson().fromJson((storiesData.toString()), StoryData.class).getStories();
                    }
                }
            }

            if(storyData!=null && !storyData.isEmpty()) {
                storyCounter=0;
                // Marks the first story as selected. storyType and cardType are both taken from
                // its story type.
                storyData.get(0).setStorySelected("1");
                cardType = storyData.get(storyCounter).getStoryType();
                // A non-numeric story id throws here, and the catch means setStoryCardView is
                // never reached.
                storyId = Integer.parseInt(storyData.get(storyCounter).getStoryId());
                storyType = storyData.get(storyCounter).getStoryType();
                action_param = storyData.get(storyCounter).getActionParam();
                setStoryCardView();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
