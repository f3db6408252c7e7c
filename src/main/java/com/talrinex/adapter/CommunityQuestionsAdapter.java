/*
 * Binds a list of community posts to RecyclerView rows. Each row shows the crop name, a keyword
 * tag, like and view counts, a relative date, the description, the problem category, a comment
 * count with an expert badge, an optional audio button and a thumbnail. The constructor reads
 * shared preferences and the survey database to set the survey flag and the survey interval.
 * onBindViewHolder runs a scale-in animation and then populateItemRows, which reads the PostData
 * at that position and wires click listeners for sharing, liking, opening details and playing
 * audio. Likes go to CommunityFragment.likeCommunityPost, and a row click starts
 * PostDetailsActivity. getAudioLink supplies the source the play button hands to AudioPlayerTask.
 */
package com.talrinex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.talrinex.R;
import com.talrinex.activities.PostDetailsActivity;
import com.talrinex.controller.AudioPlayerTask;
import com.talrinex.controller.Functions;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.PostData;
import com.talrinex.data.ProblemRelatedData;
import com.talrinex.database.AppDatabase;
import com.talrinex.fragments.CommunityFragment;
import com.talrinex.utilities.InternetConnection;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommunityQuestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Context used for keyword lookup; UI work in the rows mostly goes through
     * homeActivity.getActivity() instead.
     */
    Activity activity;
    CommunityFragment homeActivity;
    List<PostData> postData;
    String imagePath;
    /**
     * One elapsedRealtime timestamp shared by the like, comment-count and row-click listeners of
     * every row. A tap on one row is therefore checked by Functions.doubleTapCheck against the
     * last accepted tap on any row.
     */
    long mLastLongClick = 0;
    /**
     * Survey interval read from preferences in the constructor. It starts at 3 and is replaced by
     * the stored string, so a stored "5" gives 5.
     */
    int LIST_AD_DELTA = 3;
    /**
     * Set in the constructor only when an unanswered survey question exists and the visibility
     * flag is "1"; a survey card click clears it.
     */
    boolean isSurvey = false;
    SharedPreferences sharedPreferences;
    AppDatabase appDatabase;
    /**
     * View-type codes that onCreateViewHolder uses to choose between the survey card layout and
     * the post row layout.
     */
    private static final int AD_TYPE = 1;
    private static final int CONTENT_TYPE = 0;
    /**
     * Highest adapter position animated so far. It starts at -1 so that position 0 animates on its
     * first bind.
     */
    protected int mLastPosition = -1;
    /**
     * Replaced with a new player each time a play button is pressed, so the field refers only to
     * the most recent playback.
     */
    AudioPlayerTask audioPlayerTask;

    /**
     * Reads settings eagerly. Integer.parseInt has no try/catch here, so a non-numeric stored
     * survey position throws a NumberFormatException out of the constructor.
     */
    public CommunityQuestionsAdapter(Activity activity, CommunityFragment homeActivity, List<PostData> postData, String imagePath) {
        this.activity = activity;
        this.homeActivity = homeActivity;
        this.imagePath = imagePath;
        this.postData = postData;
        appDatabase = AppDatabase.getDatabase(activity);
        sharedPreferences = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        LIST_AD_DELTA = Integer.parseInt(sharedPreferences.getString("SharedPreferences_survey_post_position", "3"));
        // An empty stored survey id is replaced by "1" before it is parsed. A missing key already
        // defaults to "1".
        String surveyQuestionId = TextUtils.isEmpty(sharedPreferences.getString("SharedPreferences_LAST_SURVEY_ID", "1")) ? "1" : sharedPreferences.getString("SharedPreferences_LAST_SURVEY_ID", "1");
        // The literal text "null", which can be stored when a null was written as a string, also
        // falls back to survey id 1.
        surveyQuestionId = surveyQuestionId.equalsIgnoreCase("null") || surveyQuestionId == null ? "1" : surveyQuestionId;
        // The survey only counts as available when the DAO returns at least one question after the
        // last answered id, for example any question after id 1 on first use.
        if (!appDatabase.surveyQuestionsDao().getNextQuestion(Integer.parseInt(surveyQuestionId)).isEmpty()) {
            String isSurveyVisible = sharedPreferences.getString("SharedPreferences_is_survey_visible", "1");
            if (isSurveyVisible.equalsIgnoreCase("1")) {
                isSurvey = true;
            }
        }
    }

    /**
     * Every position reports CONTENT_TYPE, so each row is created as an ItemViewHolder and bound
     * by populateItemRows.
     */
    @Override
    public int getItemViewType(int position) {
        return CONTENT_TYPE;
    }

    /**
     * Chooses the layout from viewType: AD_TYPE inflates the survey card, and any other value
     * inflates the post row. Inflating with attachToRoot false lets RecyclerView attach the view
     * itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v = null;
        if (viewType == AD_TYPE) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.community_survey_item, parent, false);
            viewHolder = new SurveyViewHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_salah, parent, false);
            viewHolder = new ItemViewHolder(v);
        }
        return viewHolder;
    }

    /**
     * Fills the survey card with the reward text from RewardPoints and clears isSurvey when the
     * card is tapped. The position argument is not read.
     */
    void showSurveyView(SurveyViewHolder surveyViewHolder, int position) {
        surveyViewHolder.tvRewardNew.setText(RewardPoints.getSurveyRewardPoint(sharedPreferences));
        surveyViewHolder.surveyCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSurvey = false;
            }
        });
    }

    /**
     * The count is the size of the shared postData list. Changes the fragment makes to that list
     * show up after it notifies this adapter.
     */
    @Override
    public int getItemCount() {
        return postData.size();
    }

    /**
     * Holder for the survey card; both views are looked up once when the holder is created.
     */
    public static class SurveyViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView surveyCardView;
        TextView tvRewardNew;

        public SurveyViewHolder(View itemView) {
            super(itemView);
            surveyCardView = itemView.findViewById(R.id.surveyCardView);
            tvRewardNew = itemView.findViewById(R.id.tvRewardNew);
        }
    }

    /**
     * Because mLastPosition only grows, each position animates at most once while scrolling down
     * and never on the way back up. Example: after positions 0 to 5 have been bound, rebinding 3
     * does nothing, while binding 6 animates and sets mLastPosition to 6.
     */
    protected void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > mLastPosition) {
            // Scales from zero to full size on both axes around the view's own centre (pivot 0.5,
            // 0.5), over 505 ms.
            ScaleAnimation anim = new ScaleAnimation(
                    0.0f, 1.0f, 0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            anim.setDuration(505);
            viewToAnimate.startAnimation(anim);
            mLastPosition = position;
        }
    }

    /**
     * The animation runs before the data is filled in. The instanceof checks send each holder to
     * the matching binder, whatever view type produced it.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int pos) {
        setAnimation(viewHolder.itemView, pos);
        if (viewHolder instanceof ItemViewHolder) {
            populateItemRows((ItemViewHolder) viewHolder, pos);
        } else if (viewHolder instanceof SurveyViewHolder) {
            showSurveyView((SurveyViewHolder) viewHolder, pos);
        }
    }

    /**
     * Looks up every row view once. The loader, progress bars and alert tag start hidden, and
     * populateItemRows decides which parts to show.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView txtDate, txtQuestionRelated, tvRog, tvCropName, tvExpertSujav, tvCommentCount, tvLike, tvShare, tvAlertTag, tvView;
        public LinearLayout llDescription, llAudioView;
        public ImageView ivCrop, ivIcon, ivPlay;
        public ProgressBar aProgress, progressBar, progress;

        public ItemViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.pb);
            progressBar.setVisibility(View.GONE);
            llDescription = view.findViewById(R.id.llDescription);
            txtQuestionRelated = view.findViewById(R.id.txtQuestionRelated);
            txtDate = view.findViewById(R.id.txtDate);
            tvCommentCount = view.findViewById(R.id.tvCommentCount);
            tvLike = view.findViewById(R.id.tvLike);
            tvShare = view.findViewById(R.id.tvShare);
            tvRog = view.findViewById(R.id.tvRog);
            tvCropName = view.findViewById(R.id.tvCropName);
            tvExpertSujav = view.findViewById(R.id.tvExpertSujav);
            tvAlertTag = view.findViewById(R.id.tvAlertTag);
            tvAlertTag.setVisibility(View.GONE);
            tvView = view.findViewById(R.id.tvView);

            aProgress = view.findViewById(R.id.aProgress);
            aProgress.setVisibility(View.GONE);

            ivCrop = view.findViewById(R.id.ivCrop);
            ivIcon = view.findViewById(R.id.ivIcon);
            ivPlay = view.findViewById(R.id.ivPlay);
            progress = view.findViewById(R.id.progress);
            progress.setVisibility(View.GONE);
            llAudioView = view.findViewById(R.id.llAudioView);
        }
    }

    /**
     * Fills one recycled row from postData.get(position). Every view it may change is reset first,
     * because a holder still shows the previous post's state. Everything sits in one try/catch, so
     * an exception partway through leaves the remaining views as the previous post set them. The
     * click listeners capture the bind-time position.
     */
    public void populateItemRows(final ItemViewHolder holder, int position) {
        try {
            // The crop name is looked up from the post's crop id and followed by a fixed resource
            // suffix.
            holder.tvCropName.setText(Functions.getCropName(homeActivity.getActivity(), postData.get(position).getCrop_id()) + "  " + holder.itemView.getResources().getString(R.string.phasal));
            holder.tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Share: reads the cached share JSON from preferences and takes
                        // expert_response.message when it is present. It then builds HTML text
                        // from the description, that message and the post's share link.
                        Functions.setFirebaseLogEventTrack(holder.itemView.getContext(), "APP_CLICK_TRACK", "Community-Aapke Prachan", postData.get(position).getPost_id() + "", "Share");
                        String result = sharedPreferences.getString("SharedPreferences_share_data", null);
                        JSONObject jsonObject = null;
                        JSONObject jsonObjectExpertRes = null;
                        String messageStr = "";
                        if (!TextUtils.isEmpty(result)) {
                            jsonObject = new JSONObject(result);
                            if (jsonObject != null && jsonObject.length() > 0) {
                                jsonObjectExpertRes = jsonObject.optJSONObject("expert_response");
                                if (jsonObjectExpertRes != null && jsonObjectExpertRes.length() > 0) {
                                    messageStr = jsonObjectExpertRes.optString("message");
                                    jsonObjectExpertRes.optString("image");
                                }
                            }
                        }
                        // The <br> tags become line breaks when HtmlCompat.fromHtml converts the
                        // text to plain text for sharing. An absent message leaves only the breaks
                        // and the link.
                        messageStr = "<br><br>" + messageStr + "<br>" + postData.get(position).getShare_link();
                        String description = "";
                        if (!TextUtils.isEmpty(postData.get(position).getDescription())) {
                            description = holder.itemView.getContext().getResources().getString(R.string.str_samsiya) + ": " + postData.get(position).getDescription();
                        }
                        description = description + messageStr;

                        // picture_key must parse as a JSON array here. A local-path form such as
                        // "[/storage/...]" fails to parse and is caught below, so that share does
                        // nothing. With at least one remote picture, the first file name is
                        // appended to the upload base; with none, the generic expert_response
                        // share is used.
                        JSONArray jsonArray = new JSONArray(postData.get(position).getPicture_key());
                        if (jsonArray.length() > 0) {
                            Functions.shareCommunity(homeActivity.getActivity(), "" + HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY), "https://cropapp.example//uploads//picture_taken/" + jsonArray.opt(0).toString());
                        } else {
                            Functions.shareFeatureNew(homeActivity.getActivity(), "expert_response");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The tag is hidden before the lookup and shown only when the keyword is non-empty,
            // not "0", and maps to a non-empty name.
            if (!TextUtils.isEmpty(postData.get(position).getKeyword()) && !postData.get(position).getKeyword().equalsIgnoreCase("0")) {
                holder.tvAlertTag.setVisibility(View.GONE);
                String keyword = Functions.getKeywordName(activity, postData.get(position).getKeyword());
                if (!TextUtils.isEmpty(keyword)) {
                    holder.tvAlertTag.setVisibility(View.VISIBLE);
                    holder.tvAlertTag.setText("" + keyword);
                }
            } else {
                holder.tvAlertTag.setVisibility(View.GONE);
            }
            holder.tvLike.setText(postData.get(position).getLikes() + " " + holder.itemView.getContext().getResources().getString(R.string.str_like_kare));
            holder.tvView.setText(postData.get(position).getViews() + " " + holder.itemView.getContext().getResources().getString(R.string.str_view_txt));
            // Only vote_type "1" shows the filled like icon; an empty value or any other value
            // shows the outline icon.
            if (!TextUtils.isEmpty(postData.get(position).getVote_type())) {
                if (postData.get(position).getVote_type().equalsIgnoreCase("1")) {
                    holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like, 0, 0, 0);
                } else {
                    holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unlike, 0, 0, 0);
                }
            } else {
                holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unlike, 0, 0, 0);
            }
            holder.tvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores the tap when doubleTapCheck rejects it against the shared timestamp,
                    // and records the time of each tap it accepts.
                    if (Functions.doubleTapCheck(mLastLongClick)) {
                        return;
                    }
                    mLastLongClick = SystemClock.elapsedRealtime();
                    Functions.setFirebaseLogEventTrack(holder.itemView.getContext(), "APP_CLICK_TRACK", "Community", postData.get(position).getPost_id() + "", "Like");
                    if (!TextUtils.isEmpty(postData.get(position).getVote_type())) {
                        // A post already voted "1" only has its filled icon redrawn. Otherwise the
                        // fragment is asked to like it with the bind-time position and post id.
                        // The local vote_type is not changed here.
                        if (postData.get(position).getVote_type().equalsIgnoreCase("1")) {
                            holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like, 0, 0, 0);
                        } else {
                            holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unlike, 0, 0, 0);
                            homeActivity.likeCommunityPost(position, postData.get(position).getPost_id());
                        }
                    } else {
                        holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unlike, 0, 0, 0);
                        homeActivity.likeCommunityPost(position, postData.get(position).getPost_id());
                    }
                }
            });
            // created_on must match yyyy-MM-dd HH:mm:ss, for example "2020-01-31 14:05:00". A
            // parse failure jumps to the catch and skips the rest of the binding for this row.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(postData.get(position).getCreated_on()));
            holder.txtDate.setText(Functions.setTimeAgoMyTopic(holder.itemView.getContext(), calendar.getTimeInMillis()));
            if (!TextUtils.isEmpty(postData.get(position).getDescription())) {
                holder.llDescription.setVisibility(View.VISIBLE);
                holder.txtQuestionRelated.setText(HtmlCompat.fromHtml(postData.get(position).getDescription(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            } else {
                holder.llDescription.setVisibility(View.GONE);
            }


            // Starts as the "other" label and is replaced by the first stored option whose key
            // equals problem_related, ignoring case.
            String problemRelatedStr = homeActivity.getResources().getString(R.string.str_other);
            List<ProblemRelatedData> problemRelatedData = SharedPreferencesUtils.getProblemRelated(holder.itemView.getContext(), "SharedPreferences_OPTIONS");
            if (problemRelatedData != null && problemRelatedData.size() > 0) {
                for (int i = 0; i < problemRelatedData.size(); i++) {
                    if (postData.get(position).getProblem_related().equalsIgnoreCase(problemRelatedData.get(i).getKey())) {
                        // Keys "5" and "0" show the option's value alone. Any other matching key,
                        // for example "2" with value V, shows V followed by a space and the
                        // str_samndhi suffix.
                        if (!postData.get(position).getProblem_related().equalsIgnoreCase("5") && !postData.get(position).getProblem_related().equalsIgnoreCase("0")) {
                            problemRelatedStr = problemRelatedData.get(i).getValue() + " " + homeActivity.getResources().getString(R.string.str_samndhi);
                        } else {
                            problemRelatedStr = problemRelatedData.get(i).getValue();
                        }
                        break;
                    }
                }
            }
            holder.tvRog.setText(HtmlCompat.fromHtml("<B>" + problemRelatedStr + "</B>", HtmlCompat.FROM_HTML_MODE_LEGACY));
            // The comment count and the pending expert badge are reset first, so a recycled row
            // doesn't keep another post's expert state.
            holder.tvCommentCount.setText(0 + " " + homeActivity.getResources().getString(R.string.str_comments_txt));
            holder.tvExpertSujav.setVisibility(View.VISIBLE);
            holder.tvExpertSujav.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.clock_01, 0, 0, 0);
            holder.tvExpertSujav.setText(homeActivity.getResources().getText(R.string.str_expert_sujav_pending));
            holder.tvExpertSujav.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
            holder.tvExpertSujav.setBackground(ContextCompat.getDrawable(homeActivity.getActivity(), R.drawable.rounded_new_selected));
            if (!TextUtils.isEmpty(postData.get(position).getComments())) {
                // comments is a JSON array. Its length becomes the count, for example 3 entries
                // give "3" plus the label. The first entry whose type is "0" switches the badge to
                // the answered style and stops the scan.
                JSONArray jsonArray = new JSONArray(postData.get(position).getComments());
                if (jsonArray.length() > 0) {
                    holder.tvCommentCount.setText(jsonArray.length() + " " + homeActivity.getResources().getString(R.string.str_comments_txt));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (jsonArray.optJSONObject(i).optString("type").equalsIgnoreCase("0")) {
                            holder.tvExpertSujav.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.yes_t, 0, 0, 0);
                            holder.tvExpertSujav.setText(homeActivity.getResources().getText(R.string.str_expert_sujav));
                            holder.tvExpertSujav.setTextColor(homeActivity.getResources().getColor(R.color.white));
                            holder.tvExpertSujav.setBackground(ContextCompat.getDrawable(homeActivity.getActivity(), R.drawable.rounded_green_expert));
                            break;
                        }
                    }
                }
            }

            // The comment count listener only records the tap time for the shared debounce.
            holder.tvCommentCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Functions.doubleTapCheck(mLastLongClick)) {
                        return;
                    }
                    mLastLongClick = SystemClock.elapsedRealtime();
                }
            });

            // Opens PostDetailsActivity with the whole PostData object as an extra, together with
            // the image base path, type "0", crop id and post id.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Functions.doubleTapCheck(mLastLongClick)) {
                        return;
                    }
                    mLastLongClick = SystemClock.elapsedRealtime();
                    Functions.setFirebaseLogEventTrack(holder.itemView.getContext(), "APP_CLICK_TRACK", "Community", "", "CommunityDetails");
                    Intent intent = new Intent(holder.itemView.getContext(), PostDetailsActivity.class);
                    intent.putExtra("postData", postData.get(position));
                    intent.putExtra("imagePath", imagePath);
                    intent.putExtra("type", "0");
                    intent.putExtra("crop_id", postData.get(position).getCrop_id());
                    intent.putExtra("post_id", postData.get(position).getPost_id());
                    holder.itemView.getContext().startActivity(intent);
                }
            });
            // A new AudioPlayerTask is built on each press with this row's progress bar and play
            // icon. The link is resolved at click time through getAudioLink.
            holder.ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Functions.setFirebaseLogEventTrack(holder.itemView.getContext(), "APP_CLICK_TRACK", "Community", postData.get(position).getPost_id() + "", "Audio Play");
                    audioPlayerTask = new AudioPlayerTask(homeActivity.getActivity(), holder.aProgress, holder.ivPlay);
                    final String audioLink = getAudioLink(position);
                    audioPlayerTask.onPlayMedia(audioLink);
                }
            });
            // The audio bar is hidden first and shown only when a playable source exists: a
            // non-empty remote recording array while the connection check passes, or else a local
            // recording whose rewritten path exists on disk.
            holder.llAudioView.setVisibility(View.GONE);
            if (postData.get(position).getRecording_key() != null && !TextUtils.isEmpty(postData.get(position).getRecording_key()) && !postData.get(position).getRecording_key().equalsIgnoreCase("null")) {
                if (InternetConnection.checkConnectionForFasl(homeActivity.getActivity())) {
                    JSONArray jsonArray = new JSONArray(postData.get(position).getRecording_key().toString());
                    if (jsonArray.length() > 0) {
                        holder.llAudioView.setVisibility(View.VISIBLE);
                    }
                }
            } else if (postData.get(position).getRecording_local_path() != null && !postData.get(position).getRecording_local_path().equalsIgnoreCase("null") && !TextUtils.isEmpty(postData.get(position).getRecording_local_path())) {
                String rec_path = postData.get(position).getRecording_local_path();
                String replaceAudioLink = Functions.replaceAudioLinkString(rec_path);
                File file = new File(replaceAudioLink);
                if (file.exists()) {
                    holder.llAudioView.setVisibility(View.VISIBLE);
                }
            }
            String picture_key = postData.get(position).getPicture_key();
            // picture_key holds either local paths or remote names. A value containing "storage"
            // is treated as a bracketed, comma-separated path list: the brackets are stripped, the
            // list is split on commas and the first entry is decoded directly. The thumbnail is
            // hidden when that file is missing.
            if (picture_key.contains("storage")) {
                List<String> itemLists = new ArrayList<String>(Arrays.asList(picture_key.replace("[", "").replace("]", "").split(",")));
                File f = new File(itemLists.get(0));
                if (f.exists()) {
                    Bitmap bmp = BitmapFactory.decodeFile(f.getAbsolutePath());
                    holder.ivIcon.setImageBitmap(bmp);
                    holder.ivIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.ivIcon.setVisibility(View.GONE);
                }
            } else {
                // Any other value is parsed as a JSON array of uploaded file names; an empty array
                // hides the thumbnail.
                JSONArray jsonArray = new JSONArray(picture_key);

                if (jsonArray.length() > 0) {
                    holder.ivIcon.setVisibility(View.VISIBLE);
                    // An empty imagePath is replaced in the field itself, so later rows and later
                    // detail intents also use the default upload base.
                    if (TextUtils.isEmpty(imagePath)) {
                        imagePath = "https://cropapp.example//uploads//picture_taken/";

                    }

                    Functions.displayImage(imagePath + jsonArray.opt(0).toString(), holder.ivIcon);
                } else {
                    holder.ivIcon.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves what the play button should stream. A non-empty recording_key array wins, and its
     * first entry is appended to TalriNex.getAudioPath(). Otherwise the raw local path is returned
     * without the rewrite that the row binding checks. An empty string is returned when neither
     * applies or when parsing throws.
     */
    public String getAudioLink(int position) {
        String audioLink = "";
        try {
            if (postData.get(position).getRecording_key() != null && !TextUtils.isEmpty(postData.get(position).getRecording_key()) && !postData.get(position).getRecording_key().equalsIgnoreCase("null")) {
                JSONArray jsonArray = new JSONArray(postData.get(position).getRecording_key().toString());
                if (jsonArray.length() > 0) {
                    audioLink = TalriNex.getAudioPath() + jsonArray.opt(0).toString();
                }
            } else if (!postData.get(position).getRecording_local_path().equalsIgnoreCase("null") && !TextUtils.isEmpty(postData.get(position).getRecording_local_path())) {
                audioLink = postData.get(position).getRecording_local_path();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return audioLink;
    }
}
