/*
 * Feeds a RecyclerView of community posts for HomeActivity. The list mixes post rows, a trailing
 * null entry that shows as a loading row, and, while a survey question is pending, a survey card
 * at adapter position 3. Post rows are drawn from each PostData, and their buttons drive sharing,
 * liking, comments and audio playback; likes and comments are queued in Room tables when the
 * device is offline. The comment sheet and the survey sheet are bottom-sheet dialogs whose views
 * are kept in adapter fields, so the methods that fill them act on the sheet opened last.
 * Answering a survey question stores its id in SharedPreferences, which selects the next question
 * from the database and removes the card when none is left.
 */
package com.talrinex.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.text.HtmlCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.activities.QuestionDetailsActivity;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.OfflineCommentData;
import com.talrinex.data.OfflineLikeData;
import com.talrinex.data.PostData;
import com.talrinex.data.ProblemRelatedData;
import com.talrinex.data.ProfileResultData;
import com.talrinex.data.SurveyQuestionItemData;
import com.talrinex.data.SurveyQuestions;
import com.talrinex.database.AppDatabase;
import com.talrinex.data.ExpertResponceModel;
import com.talrinex.data.StateCityDataModel;
import com.talrinex.services.RetrofitClient;
import com.talrinex.controller.Functions;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.controller.SharedPreferencesUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class SalahCommunityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SharedPreferences sharedPreferences;
    public AppDatabase appDatabase;
    /**
     * Adapter-wide play/pause state, flipped by the play button and by stopPlaying. Every row
     * shares it because only one MediaPlayer exists at a time.
     */
    public boolean isPlaying = false;
    /**
     * View types: post row 0, survey card 1, paging spinner 2. getItemViewType and
     * onCreateViewHolder must agree on these values.
     */
    private static final int CONTENT_TYPE = 0;
    private static final int LOAD_TYPE = 2;
    private static final int AD_TYPE = 1;
    /**
     * Adapter position of the survey card. Because getItemCount is postData.size(), the card can
     * only appear once postData holds at least four entries.
     */
    private static final int LIST_AD_DELTA = 3;
    /**
     * The single player shared by all rows. onPlayMedia releases any previous player before it
     * creates the next one, and stopPlaying sets this field back to null.
     */
    public MediaPlayer mMediaPlayer = null;
    public OnLoadMoreListener onLoadMoreListener;
    public HomeActivity homeActivity;
    /**
     * Null until addAll runs. Null entries inside it mark the loading row.
     */
    public List<PostData> postData;
    /**
     * Base prefix that picture keys are appended to. A bind or share that finds it empty writes a
     * fixed default into it.
     */
    public String imagePath;
    /**
     * List and view of the comment sheet. Both are rebuilt every time saveCommentDataOffline runs
     * with getComment set.
     */
    public List<ExpertResponceModel> expertResponceModels = new ArrayList<>();
    public RecyclerView rvDetails;

    /**
     * Arms showLoading. It is cleared when a placeholder is added, and only setMore(true) sets it
     * again.
     */
    public boolean isMoreLoading = true;
    /**
     * True while the database returns a pending survey question. It decides whether position 3 is
     * the survey card or a post.
     */
    public boolean isSurvey = false;

    /**
     * Views of the comment sheet opened last. openCommentDialog assigns them, and
     * saveCommentDataOffline and sendPostComment read them.
     */
    public AppCompatTextView tvSendComment;
    public AppCompatTextView tvNoComment;
    public AppCompatTextView tvOffline;
    public RelativeLayout rlChatView;
    public AppCompatEditText edtComment;
    public AppCompatTextView tvCommentCount;
    public SalahQuestionDetailsAdapter salahQuestionDetailsAdapter;

    /**
     * Answer state of the survey sheet: the chosen option text for select questions. The two lists
     * below hold indices and names for select_multiple.
     */
    public String selectedOption = "";
    public BottomSheetDialog surveybottomSheetDialog;
    public RecyclerView rvOptions;
    public AutoCompleteTextView ediOption;
    public TextView tvPointsSurvey, txtQuestion;
    public surveyOptionsAdapter surveyOptionsAdapter;
    /**
     * Field type and question id that generateOptions loaded. surveyResponse sends them with the
     * answer and stores the id after a success.
     */
    public String field_type = "";
    public String survey_id = "0";

    /**
     * These same list objects are handed to surveyOptionsAdapter, so its taps change them
     * directly.
     */
    public List<String> selectedStringsList = new ArrayList<>();
    public List<String> selectedStringsListForNames = new ArrayList<>();

    /**
     * Opens preferences and the database, starts a question fetch when the table is empty and the
     * device is online, and sets isSurvey from what the database holds at this moment. postData is
     * not assigned here, so the list stays empty until addAll runs.
     */
    public SalahCommunityAdapter(OnLoadMoreListener onLoadMoreListener, List<PostData> postData, String imagePath, HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
        this.imagePath = imagePath;
        this.onLoadMoreListener = onLoadMoreListener;
        // This preferences file also holds the reward JSON, the FCM token and the audio base path,
        // which are read later in this adapter.
        sharedPreferences = homeActivity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(homeActivity);
        List<SurveyQuestions> surveyQuestionsList = new ArrayList<>();

        surveyQuestionsList = appDatabase.surveyQuestionsDao().getAllQuestions();
        // The fetch is asynchronous. Its result is stored for later reads and does not change the
        // isSurvey value set below.
        if (surveyQuestionsList.size() == 0 && InternetConnection.checkConnection(homeActivity)) {
            getSurveyQuestions();
        }
        String surveyId = "0";
        // The stored id falls back to "0" when it is missing or empty, and the literal text "null"
        // is also read as "0". Any other non-numeric text makes parseInt below throw out of the
        // constructor.
        if (!TextUtils.isEmpty(sharedPreferences.getString("SharedPreferences_LAST_SURVEY_ID", "0"))) {
            surveyId = sharedPreferences.getString("SharedPreferences_LAST_SURVEY_ID", "0").toString();
        }
        if (surveyId.equalsIgnoreCase("null")) {
            surveyId = "0";
        }
        // A non-empty result for the last answered id means a survey question is still pending, so
        // the card is shown.
        List<SurveyQuestions> firstFilterResult = appDatabase.surveyQuestionsDao().getNextQuestion(Integer.parseInt(surveyId));
        if (!firstFilterResult.isEmpty()) {
            isSurvey = true;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The survey card takes a fixed slot in the list while a survey is pending
        if (isSurvey && position == LIST_AD_DELTA) {
            return AD_TYPE;
        } else return (postData.get(position) != null ? CONTENT_TYPE : LOAD_TYPE);
    }

    /**
     * Inflates one of three layouts by view type. Any type other than survey or loading gets the
     * post row layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_TYPE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.community_survey_item, parent, false);
            return new SurveyViewHolder(v);
        } else {
            if (viewType == LOAD_TYPE) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_loading, parent, false);
                return new LoadingViewHolder(view);
            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_community, parent, false);
                return new ItemViewHolder(v);
            }
        }
    }

    /**
     * Caches a post row's views once per holder. Both progress bars start hidden; only sharing and
     * playback show them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llUserDetail;
        public ImageView ivIsExpert;
        public ProgressBar progressBar;
        public AppCompatTextView tvLike;
        public AppCompatTextView tvView;
        public AppCompatTextView tvShare;
        public AppCompatTextView tvCommentCount;
        public AppCompatTextView txtNew, txtDate, txtQuestionRelated, tvRog, tvExpertSujav;
        public AppCompatTextView tvUserName, tvUserLocation;
        public ImageView ivPlay;
        public ProgressBar progress;
        public LinearLayout llAudioView;
        public ImageView ivIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            llUserDetail = itemView.findViewById(R.id.llUserDetail);
            ivIsExpert = itemView.findViewById(R.id.ivIsExpert);
            progressBar = itemView.findViewById(R.id.pb);
            progressBar.setVisibility(View.GONE);
            txtQuestionRelated = itemView.findViewById(R.id.txtQuestionRelated);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtNew = itemView.findViewById(R.id.txtNew);
            txtNew.setVisibility(View.GONE);
            tvCommentCount = itemView.findViewById(R.id.tvCommentCount);
            tvView = itemView.findViewById(R.id.tvView);
            tvLike = itemView.findViewById(R.id.tvLike);
            tvShare = itemView.findViewById(R.id.tvShare);
            tvRog = itemView.findViewById(R.id.tvRog);
            tvExpertSujav = itemView.findViewById(R.id.tvExpertSujav);
            tvUserLocation = itemView.findViewById(R.id.tvUserLocation);
            tvUserName = itemView.findViewById(R.id.tvUserName);

            ivIcon = itemView.findViewById(R.id.ivIcon);
            ivPlay = itemView.findViewById(R.id.ivPlay);
            progress = itemView.findViewById(R.id.progress);
            progress.setVisibility(View.GONE);

            llAudioView = itemView.findViewById(R.id.llAudioView);

        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }

    /**
     * Holder for the survey card. showSurveyView sets its reward text and its click handler.
     */
    public class SurveyViewHolder extends RecyclerView.ViewHolder {
        public MaterialCardView surveyCardView;
        public TextView tvRewardNew;

        public SurveyViewHolder(View view) {
            super(view);
            surveyCardView = (MaterialCardView) view.findViewById(R.id.surveyCardView);
            tvRewardNew = (TextView) view.findViewById(R.id.tvRewardNew);
        }
    }

    /**
     * Dispatches on the holder class, which follows the view type that getItemViewType chose for
     * the position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            populateItemRows((ItemViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) holder, position);
        } else if (holder instanceof SurveyViewHolder) {
            showSurveyView((SurveyViewHolder) holder, position);
        }
    }

    /**
     * Re-arms showLoading after a page has been handled. Passing false stops any further
     * placeholders.
     */
    public void setMore(boolean isMoreLoading) {
        this.isMoreLoading = isMoreLoading;
    }

    /**
     * The count also includes placeholders and the slot under the survey card, since both are
     * entries of postData.
     */
    @Override
    public int getItemCount() {
        return postData == null ? 0 : postData.size();
    }

    /**
     * Replaces the list with a fresh copy of mcList, so later appends and placeholder edits never
     * touch the caller's list. The whole list is then redrawn.
     */
    public void addAll(List<PostData> mcList) {
        postData = new ArrayList<>();
        postData.addAll(mcList);
        notifyDataSetChanged();
    }

    /**
     * addAll must have run first, because postData is read here without a null check. Example:
     * with 10 entries and 5 new ones, rows 10 to 14 are reported as inserted.
     */
    public void addItemMore(List<PostData> list) {
        int sizeInit = postData.size();
        postData.addAll(list);
        // The appended rows are reported as inserted, from the old size on.
        notifyItemRangeInserted(sizeInit, list.size());
    }

    /**
     * Adds at most one placeholder per armed cycle. isMoreLoading is cleared at once, so repeated
     * scroll calls before setMore(true) do nothing.
     */
    public void showLoading() {
        if (isMoreLoading && postData != null && onLoadMoreListener != null) {
            isMoreLoading = false;
            // Posting defers the insert and the listener call to a later turn of this thread's
            // message loop, outside the scroll or layout pass that called showLoading.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // getItemViewType maps this null entry to the loading row.
                    postData.add(null);
                    notifyItemInserted(postData.size() - 1);
                    onLoadMoreListener.onLoadMore();
                }
            });
        }
    }

    /**
     * Removes the last entry without checking that it is the placeholder, so it must follow
     * showLoading. Example: 11 entries with the null at index 10; after the remove the size is 10,
     * which is also the index reported as removed.
     */
    public void dismissLoading() {
        if (postData != null && postData.size() > 0) {
            postData.remove(postData.size() - 1);
            notifyItemRemoved(postData.size());
        }
    }

    /**
     * Called once per placeholder, right after it has been inserted.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Binds one post row from postData.get(position). Listeners set here capture this position and
     * read postData at that index when tapped. Any exception in these steps ends the bind early:
     * its message shows in a toast, the share progress is hidden, and later fields keep what the
     * recycled holder last showed.
     */
    public void populateItemRows(final ItemViewHolder holder, final int position) {
        try {
            // The raw location is set first and stays in place when no state entry matches.
            holder.tvUserLocation.setText("" + postData.get(position).getPosted_user_location());

            // The English state name is swapped for the entry's state_hindi value. The match
            // ignores case, and the last matching entry wins.
            List<StateCityDataModel> stateCityList = Functions.parseStateCityListData(sharedPreferences);
            for (int i = 0; i < stateCityList.size(); i++) {
                if (postData.get(position).getPosted_user_location().equalsIgnoreCase(stateCityList.get(i).getState_english())) {
                    holder.tvUserLocation.setText("" + stateCityList.get(i).getState_hindi());
                }
            }

            // Post type "3" shows the expert label string instead of the poster's name and hides
            // the user detail block.
            if (postData.get(position).getPost_type().equalsIgnoreCase("3")) {
                holder.tvUserName.setText(homeActivity.getResources().getString(R.string.str_rongo_expert));
                holder.llUserDetail.setVisibility(View.GONE);
            } else {
                holder.llUserDetail.setVisibility(View.VISIBLE);
                holder.tvUserName.setText("" + postData.get(position).getPosted_user_name());
            }

            // The expert badge shows only when is_expert equals "1", ignoring case.
            if (postData.get(position).getIs_expert().equalsIgnoreCase("1")) {
                holder.ivIsExpert.setVisibility(View.VISIBLE);
            } else {
                holder.ivIsExpert.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the details screen with the post, the image base path, type "1" and
                    // the post id as extras.
                    Intent intent = new Intent(holder.itemView.getContext(), QuestionDetailsActivity.class);
                    intent.putExtra("postData", postData.get(position));
                    intent.putExtra("imagePath", imagePath);
                    intent.putExtra("type", "1");
                    intent.putExtra("post_id", postData.get(position).getPost_id());
                    holder.itemView.getContext().startActivity(intent);
                }
            });

            // picture_key must be JSON array text, and only its first element is shown, appended
            // to imagePath. An empty or malformed value throws and ends the bind here.
            JSONArray mJsonArrayPhoto = new JSONArray(postData.get(position).getPicture_key());
            if (mJsonArrayPhoto.length() > 0) {
                holder.ivIcon.setVisibility(View.VISIBLE);
                // The default is written into the field itself, so later binds and shares reuse
                // it.
                if (TextUtils.isEmpty(imagePath)) {
                    imagePath = "https://farmapp.example//uploads//picture_taken/";
                }
                Functions.displayImage(imagePath + mJsonArrayPhoto.opt(0).toString(), holder.ivIcon);

            } else {
                holder.ivIcon.setVisibility(View.GONE);
            }

            // Shares the post text, and attaches the first picture only when the device is online,
            // the row's icon is visible and the picture list is non-empty. Every other branch
            // shares text only. The progress shown first is hidden on every path, including any
            // exception.
            holder.tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                    Functions.showProgress(homeActivity, holder.progressBar);
                        // fromHtml turns the tags into styled text, and the "" + prefix flattens
                        // that to plain text. The shared string keeps the line breaks but loses
                        // any styling.
                        String shareLink = "" + HtmlCompat.fromHtml(homeActivity.getResources().getString(R.string.str_rongo_community) + postData.get(position).getDescription()
                                + "</br> <br>" + postData.get(position).getShare_link() + "</br>", 0);


                        if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                            if (holder.ivIcon.getVisibility() == View.VISIBLE) {
                            // The picture list is parsed again from the post. An empty list falls
                            // through to a text-only share.
                            JSONArray mJsonArrayPhotoShare = new JSONArray(postData.get(position).getPicture_key());
                                if (mJsonArrayPhotoShare.length() > 0) {
                                    if (TextUtils.isEmpty(imagePath)) {
                                        imagePath = "https://farmapp.example//uploads//picture_taken/";
                                    }
                                    // Shares with the first picture as a bitmap once it has
                                    // loaded; a failed load only hides the progress.
                                    Glide.with(homeActivity)
                                            .asBitmap()
                                            .load(imagePath + mJsonArrayPhotoShare.opt(0).toString())
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                    Functions.hideProgress(homeActivity, holder.progressBar);
                                                    Functions.shareCommunity(homeActivity, shareLink, resource);
                                                }

                                                @Override
                                                public void onLoadFailed(Drawable errorDrawable) {
                                                    Functions.hideProgress(homeActivity, holder.progressBar);
                                                }
                                            });
                                } else {
                                    Functions.hideProgress(homeActivity, holder.progressBar);
                                    // Text-only share when the picture list is empty.
                                    Functions.shareCommunity(homeActivity, shareLink, null);
                                }
                        } else {
                            // Text-only share when the row shows no image.
                            Functions.hideProgress(homeActivity, holder.progressBar);
                                Functions.shareCommunity(homeActivity, shareLink, null);
                        }
                        } else {
                            // Text-only share when the device is offline.
                            Functions.hideProgress(homeActivity, holder.progressBar);
                                Functions.shareCommunity(homeActivity, shareLink, null);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Functions.hideProgress(homeActivity, holder.progressBar);
                    }
                }
            });

            // Like and view counts are shown as received, followed by their labels. An empty value
            // shows 0.
            if (!TextUtils.isEmpty(postData.get(position).getLikes())) {
                holder.tvLike.setText(postData.get(position).getLikes() + " " + holder.itemView.getContext().getResources().getString(R.string.str_like_txt));
            } else {
                holder.tvLike.setText("0" + " " + holder.itemView.getContext().getResources().getString(R.string.str_like_txt));
            }

            if (!TextUtils.isEmpty(postData.get(position).getViews())) {
                holder.tvView.setText(postData.get(position).getViews() + " " + holder.itemView.getContext().getResources().getString(R.string.str_view_txt));
            } else {
                holder.tvView.setText("0" + " " + holder.itemView.getContext().getResources().getString(R.string.str_view_txt));

            }

            // Vote type "1" shows the like icon. Any other value, including an empty one, shows
            // the unlike icon.
            if (!TextUtils.isEmpty(postData.get(position).getVote_type())) {
                if (postData.get(position).getVote_type().equalsIgnoreCase("1")) {
                    holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like, 0, 0, 0);
                } else {
                    holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unlike, 0, 0, 0);
                }
            } else {
                holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unlike, 0, 0, 0);
            }

            // A tap sends a like only when vote_type is not "1". setLikeEvent then sets vote_type
            // to "1", so later taps on the same post make no call.
            holder.tvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!TextUtils.isEmpty(postData.get(position).getVote_type())) {
                        if (postData.get(position).getVote_type().equalsIgnoreCase("1")) {
                            holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like, 0, 0, 0);
                        } else {
                            holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unlike, 0, 0, 0);
                            likeCommunityPost(position);
                        }
                    } else {
                        holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unlike, 0, 0, 0);
                        likeCommunityPost(position);
                    }
                }
            });

            // created_on must match yyyy-MM-dd HH:mm:ss and is read in the device's default time
            // zone. A parse failure throws and ends the bind before the description and labels are
            // set.
            SimpleDateFormat desiredFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.setTime(desiredFormat.parse(postData.get(position).getCreated_on()));
            holder.txtDate.setText(Functions.setTimeAgoMyTopic(holder.itemView.getContext(), cal.getTimeInMillis()));

            if (!TextUtils.isEmpty(postData.get(position).getDescription())) {
                holder.txtQuestionRelated.setVisibility(View.VISIBLE);
                holder.txtQuestionRelated.setText(HtmlCompat.fromHtml(postData.get(position).getDescription(), 0));
            } else {
                holder.txtQuestionRelated.setVisibility(View.GONE);
            }

            // Starts as the "other" label. The first option whose key equals problem_related
            // replaces it: keys "5" and "0" use the option value alone, and any other key gets the
            // str_samndhi string appended after a space.
            String problemRelated = homeActivity.getResources().getString(R.string.str_other);
            List<ProblemRelatedData> problemRelatedData = SharedPreferencesUtils.getProblemRelated(holder.itemView.getContext(), "SharedPreferences_OPTIONS");

            if (problemRelatedData != null && problemRelatedData.size() > 0) {
                for (int j = 0; j < problemRelatedData.size(); j++) {
                    if (postData.get(position).getProblem_related().equalsIgnoreCase(problemRelatedData.get(j).getKey())) {

                        if (postData.get(position).getProblem_related().equalsIgnoreCase("5") || postData.get(position).getProblem_related().equalsIgnoreCase("0")) {
                            problemRelated = problemRelatedData.get(j).getValue();
                        } else {
                            problemRelated = problemRelatedData.get(j).getValue() + " " + homeActivity.getResources().getString(R.string.str_samndhi);
                        }

                        break;
                    }
                }
            }

            holder.tvRog.setText(HtmlCompat.fromHtml("<B>" + problemRelated + "</B>", 0));

            // The count and the label are reset first, because a recycled holder still shows the
            // previous post's values.
            holder.tvCommentCount.setText("0" + " " + homeActivity.getResources().getString(R.string.str_comments_txt));

            holder.tvExpertSujav.setVisibility(View.GONE);

            // The comment count is the length of the JSON array. The tvExpertSujav label appears
            // as soon as one comment has type "0". Example: types "1", "0", "1" give a count of 3,
            // and the label is shown at index 1, where the loop stops.
            if (!TextUtils.isEmpty(postData.get(position).getComments())) {
                JSONArray mJsonArray = new JSONArray(postData.get(position).getComments());
                if (mJsonArray.length() > 0) {
                    holder.tvCommentCount.setText(mJsonArray.length() + " " + homeActivity.getResources().getString(R.string.str_comments_txt));
                    for (int i = 0; i < mJsonArray.length(); i++) {
                        if (mJsonArray.optJSONObject(i).optString("type").equalsIgnoreCase("0")) {
                            holder.tvExpertSujav.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            holder.tvExpertSujav.setVisibility(View.GONE);
                        }
                    }

                }
            }
            // Opens the comment sheet for the position captured at bind time.
            holder.tvCommentCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCommentDialog(position);
                }
            });

            if (postData.get(position).getIs_commented().equalsIgnoreCase("1")) {
                holder.txtNew.setVisibility(View.VISIBLE);
            } else {
                holder.txtNew.setVisibility(View.GONE);
            }

            // The first tap hands playback to onPlayMedia, which replaces this listener with a
            // play/pause toggle. The next bind of the row restores this listener.
            holder.ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String audio_Path = getAudioLink(position);
                    Log.e("audio_Path-1-", "" + audio_Path);
                    onPlayMedia(holder.ivPlay, holder.progress, audio_Path);
                }
            });

            // The audio view is hidden first and shown only when a usable recording exists. A
            // non-empty remote key array counts while online; with no remote key, a local file
            // counts if it exists after replaceString cleans its path. A remote key while offline
            // keeps it hidden, and the local path is not checked.
            holder.llAudioView.setVisibility(View.GONE);
            if (postData.get(position).getRecording_key() != null && !TextUtils.isEmpty(postData.get(position).getRecording_key()) && !postData.get(position).getRecording_key().equalsIgnoreCase("null")) {
                if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                    JSONArray mJsonArray = new JSONArray(postData.get(position).getRecording_key().toString());
                    if (mJsonArray.length() > 0) {
                        holder.llAudioView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // recording_local_path is compared before the emptiness check, so a null value
                // throws and ends the bind.
                if (!postData.get(position).getRecording_local_path().equalsIgnoreCase("null") && !TextUtils.isEmpty(postData.get(position).getRecording_local_path())) {
                    String recording_local_path = postData.get(position).getRecording_local_path();
                    String destAudioPath = replaceString(recording_local_path);
                    File file = new File(destAudioPath);
                    if (file.exists()) {
                        holder.llAudioView.setVisibility(View.VISIBLE);
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(homeActivity, "" + ex.getMessage(), Toast.LENGTH_SHORT).show();
            Functions.hideProgress(homeActivity, holder.progressBar);
        }
    }

    /**
     * Indeterminate spinner for the null placeholder row. The position is not used.
     */
    public void showLoadingView(LoadingViewHolder holder, final int position) {
        holder.progressBar.setIndeterminate(true);
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The reward text comes from the stored reward JSON. A tap opens the survey sheet for whatever
     * question the database returns next, whatever the position.
     */
    public void showSurveyView(final SurveyViewHolder holder, final int position) {
        holder.tvRewardNew.setText(getSurveyRewardPoint());
        holder.surveyCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("survey", "" + position);
                setSurveyDialog();
            }
        });
    }

    /**
     * Removes "[" and "]" and turns each "\/" into "/", which undoes JSON array brackets and
     * escaped slashes around a stored path. Example: [\/storage\/rec.mp3] becomes
     * /storage/rec.mp3. Quote marks, if any, are left in place.
     */
    public String replaceString(String text) {
        String result = text;
        String[] array = new String[]{"[", "]", "\\/"};
        String[] array1 = new String[]{"", "", "/"};

        for (int i = 0; i < array.length; i++) {
            result = result.replace(array[i], array1[i]);
        }

        return result;
    }

    /**
     * A recording_key holding a non-empty JSON array gives the remote URL: the audio base from
     * preferences, or a fixed default, plus the first key. Otherwise the method returns the local
     * path as stored, without replaceString applied, or "" when there is no path or parsing fails.
     */
    public String getAudioLink(int position) {
        String strAudioLink = "";
        try {
            if (!TextUtils.isEmpty(postData.get(position).getRecording_key()) && !postData.get(position).getRecording_key().equalsIgnoreCase("null")) {
                JSONArray mJSONAudio = new JSONArray(postData.get(position).getRecording_key().toString());
                if (mJSONAudio.length() > 0) {
                    strAudioLink = sharedPreferences.getString("SharedPreferences_AUDIO_PATH", "https://farmapp.example/uploads/voice_recorded/") + mJSONAudio.opt(0).toString();
                }
            } else {
                if (!postData.get(position).getRecording_local_path().equalsIgnoreCase("null") && !TextUtils.isEmpty(postData.get(position).getRecording_local_path())) {
                    strAudioLink = postData.get(position).getRecording_local_path();
                    String destAudioPath = replaceString(strAudioLink);
                    File file = new File(destAudioPath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strAudioLink;
    }

    /**
     * Prepares a fresh player for the path and then rebinds the play button to onPlay, so the
     * first tap only prepares and leaves the progress visible. Example: tap 1 prepares. Tap 2
     * calls onPlay(false), which starts playback, shows pause and hides the progress, and
     * isPlaying becomes true. Tap 3 pauses. When playback ends, stopPlaying releases the player
     * and flips isPlaying back to false.
     */
    private void onPlayMedia(final ImageView mPlayButton, final ProgressBar progress, final String audio_Path) {

        try {
            progress.setVisibility(View.VISIBLE);
            // Only one player exists across all rows, so starting audio in one row releases
            // whatever another row was playing and clears keep-screen-on.
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                isPlaying = false;
                homeActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(audio_Path);
            // prepare() returns only when the source is ready. A failure in any step here lands in
            // the catch, which hides the progress.
            mMediaPlayer.prepare();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer media) {
                    stopPlaying(mPlayButton);
                }
            });

            mPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPlay(isPlaying, mPlayButton, progress, audio_Path);
                    // isPlaying flips only after onPlay has read it, so onPlay always gets the
                    // state from before this tap.
                    isPlaying = !isPlaying;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * start is the isPlaying value from before the tap: false plays and true pauses. When no
     * player exists, as after stopPlaying, startPlaying builds a new one; otherwise the prepared
     * or paused player is started.
     */
    private void onPlay(boolean start, ImageView mPlayButton, ProgressBar progress, String audio_Path) {
        if (!start) {
            if (mMediaPlayer == null) {
                startPlaying(mPlayButton, progress, audio_Path);
            } else {
                mPlayButton.setImageResource(R.mipmap.pause);
                mMediaPlayer.start();
                progress.setVisibility(View.GONE);
            }
        } else {
            mPlayButton.setImageResource(R.mipmap.play);
            mMediaPlayer.pause();
        }
    }

    /**
     * Builds a new player for the path, shows the pause icon and keeps the screen on while it
     * runs. Completion hands control back to stopPlaying, and the prepared listener calls start().
     */
    private void startPlaying(ImageView mPlayButton, ProgressBar progress, String audio_Path) {
        try {
            mPlayButton.setImageResource(R.mipmap.pause);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(audio_Path);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mMediaPlayer.start();
                }
            });
            mMediaPlayer.prepare();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlaying(mPlayButton);
                }
            });
            // Keep-screen-on stays set until stopPlaying, or onPlayMedia for another track, clears
            // it.
            homeActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            progress.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the play icon, tears down the player and nulls it, so the next tap goes through
     * startPlaying. isPlaying is flipped rather than set, which gives false when playback reached
     * its end while playing.
     */
    private void stopPlaying(ImageView mPlayButton) {
        try {
            mPlayButton.setImageResource(R.mipmap.play);
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            isPlaying = !isPlaying;
            homeActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new comment sheet for the post at pos, stores its views in adapter fields, and
     * fills the list through saveCommentDataOffline(false, true, pos). The fields must be assigned
     * before that call, since it reads edtComment, rvDetails, tvNoComment and tvCommentCount.
     * Touching outside the sheet does not close it; the close button does.
     */
    public void openCommentDialog(final int pos) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity);
        View view = LayoutInflater.from(homeActivity).inflate(R.layout.bottom_comment_dialog, null);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        final ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        tvCommentCount = (AppCompatTextView) view.findViewById(R.id.tvCommentCount);
        tvCommentCount.setVisibility(View.GONE);

        // The header count is the length of the post's comments array. It stays hidden when there
        // are no comments or the JSON fails to parse.
        try {
            if (!TextUtils.isEmpty(postData.get(pos).getComments())) {
                JSONArray mJsonArray = new JSONArray(postData.get(pos).getComments());
                if (mJsonArray.length() > 0) {
                    tvCommentCount.setVisibility(View.VISIBLE);
                    tvCommentCount.setText("" + mJsonArray.length() + " " + homeActivity.getResources().getString(R.string.str_comments_txt));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        rlChatView = (RelativeLayout) view.findViewById(R.id.rlChatView);
        edtComment = (AppCompatEditText) view.findViewById(R.id.edtComment);
        tvNoComment = (AppCompatTextView) view.findViewById(R.id.tvNoComment);
        tvOffline = (AppCompatTextView) view.findViewById(R.id.tvOffline);
        // The offline notice reflects connectivity when the sheet opens and is not updated
        // afterwards.
        if (InternetConnection.checkConnectionForFasl(homeActivity)) {
            tvOffline.setVisibility(View.GONE);
        } else {
            tvOffline.setVisibility(View.VISIBLE);
        }

        tvSendComment = (AppCompatTextView) view.findViewById(R.id.tvSendComment);
        // Blank or whitespace-only text is ignored. Online, the comment is sent first and listed
        // once the server accepts it. Offline, it is queued in Room and listed at once.
        tvSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(edtComment.getText().toString().trim())) {
                    if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                        sendPostComment(pos);
                    } else {
                        saveCommentDataOffline(true, true, pos);
                    }
                }
            }
        });

        rvDetails = (RecyclerView) view.findViewById(R.id.rvDetails);
        // Orientation 1 is vertical, not reversed.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(homeActivity, 1, false);
        rvDetails.setLayoutManager(mLayoutManager);

        // edtComment is still empty here, so this call only lists the post's comments and this
        // post's queued offline comments.
        saveCommentDataOffline(false, true, pos);

        // After setContentView the inflated layout sits inside the sheet's container. The
        // container's background is made transparent.
        View mView = (View) view.getParent();
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mView.getLayoutParams();
        mView.setBackgroundColor(homeActivity.getResources().getColor(android.R.color.transparent));
        BottomSheetBehavior.from((View) view.getParent());

        view.getMeasuredHeight();
        bottomSheetDialog.show();
    }

    /**
     * With saveComment, the typed text is queued in Room. With getComment, the sheet's list is
     * rebuilt and, when text is present, the text is folded into the post's comments. Calls in
     * this adapter pass (false, true) on open and after a successful send, and (true, true) for an
     * offline send. The method clears edtComment at the end, which keeps the same text from being
     * folded in twice.
     */
    public void saveCommentDataOffline(boolean saveComment, boolean getComment, int pos) {
        try {
            if (saveComment) {
                List<OfflineCommentData> offlineCommentData = new ArrayList<OfflineCommentData>();

                // The row id is a random int, the two empty strings are left blank, and the text
                // is the trimmed box content.
                offlineCommentData.add(new OfflineCommentData(new Random().nextInt(),
                        SharedPreferencesUtils.getUserId(homeActivity),
                        postData.get(pos).getPost_id(), edtComment.getText().toString().trim(),
                        "", "", Functions.getCurrentDateTime()));
                appDatabase.offlineCommentDao().insertAll(offlineCommentData);
            }

            // The list is built in order: typed text (if any, and not just stored), then the
            // post's server comments, then the stored offline comments of this post not among them.
            if (getComment) {
                expertResponceModels = new ArrayList<>();

                // Skipped after saveComment, because the queued offline row is added further down
                // instead.
                if (!saveComment && !TextUtils.isEmpty(edtComment.getText().toString().trim())) {
                    expertResponceModels.add(new ExpertResponceModel(TalriNex.getUserFullName(), "0", postData.get(pos).getPost_id(), "1",
                            SharedPreferencesUtils.getUserId(homeActivity), edtComment.getText().toString().trim(), "",
                            "", "", "", "", Functions.getCurrentDateTime(), "0", "", ""));
                }

                // Server comments are copied field by field, and optString gives "" for any
                // missing key.
                if (!TextUtils.isEmpty(postData.get(pos).getComments())) {
                    JSONArray mJsonArray = new JSONArray(postData.get(pos).getComments());
                    if (mJsonArray.length() > 0) {

                        for (int i = 0; i < mJsonArray.length(); i++) {
                            ExpertResponceModel expertResponceModel = new ExpertResponceModel();
                            expertResponceModel.setPosted_user_name(mJsonArray.optJSONObject(i).optString("posted_user_name"));
                            expertResponceModel.setComment_id(mJsonArray.optJSONObject(i).optString("comment_id"));
                            expertResponceModel.setPost_id(mJsonArray.optJSONObject(i).optString("post_id"));
                            expertResponceModel.setType(mJsonArray.optJSONObject(i).optString("type"));
                            expertResponceModel.setUser_id(mJsonArray.optJSONObject(i).optString("user_id"));
                            expertResponceModel.setComment_text(mJsonArray.optJSONObject(i).optString("comment_text"));
                            expertResponceModel.setIs_action_required(mJsonArray.optJSONObject(i).optString("is_action_required"));
                            expertResponceModel.setIs_applied(mJsonArray.optJSONObject(i).optString("is_applied"));
                            expertResponceModel.setNot_applied_reason(mJsonArray.optJSONObject(i).optString("not_applied_reason"));
                            expertResponceModel.setIs_useful(mJsonArray.optJSONObject(i).optString("is_useful"));
                            expertResponceModel.setNot_useful_reason(mJsonArray.optJSONObject(i).optString("not_useful_reason"));
                            expertResponceModel.setCreated_on(mJsonArray.optJSONObject(i).optString("created_on"));
                            expertResponceModel.setVote_type(mJsonArray.optJSONObject(i).optString("vote_type"));
                            expertResponceModel.setLikes(mJsonArray.optJSONObject(i).optString("likes"));
                            expertResponceModel.setIs_expert(mJsonArray.optJSONObject(i).optString("is_expert"));

                            expertResponceModels.add(expertResponceModel);
                        }
                    }
                }

                // All queued comments are read and then filtered to this post by post id.
                List<OfflineCommentData> offlineCommentDataList = appDatabase.offlineCommentDao().getAllComment();
                if (offlineCommentDataList.size() > 0) {
                    for (int ofl = 0; ofl < offlineCommentDataList.size(); ofl++) {
                        if (!TextUtils.equals(postData.get(pos).getPost_id(), offlineCommentDataList.get(ofl).getPost_id()))
                            continue;
                        // A comment queued from this sheet is already in the post's comments with
                        // comment_id "0", so it is not listed again.
                        boolean listed = false;
                        for (ExpertResponceModel shown : expertResponceModels)
                            listed |= "0".equals(shown.getComment_id()) && TextUtils.equals(shown.getComment_text(), offlineCommentDataList.get(ofl).getComment_text());
                        if (listed)
                            continue;
                        ExpertResponceModel expertResponceModel = new ExpertResponceModel();
                        expertResponceModel.setPost_id(offlineCommentDataList.get(ofl).getPost_id());
                        expertResponceModel.setUser_id(SharedPreferencesUtils.getUserId(homeActivity));
                        expertResponceModel.setComment_text(offlineCommentDataList.get(ofl).getComment_text());
                        expertResponceModel.setCreated_on(offlineCommentDataList.get(ofl).getDatetime());
                        expertResponceModel.setType("1");

                        expertResponceModel.setPosted_user_name(TalriNex.getUserFullName());
                        // Queued comments get an empty comment_id, unlike the "0" given to text
                        // folded into the post's comments.
                        expertResponceModel.setComment_id("");
                        expertResponceModel.setIs_action_required("");
                        expertResponceModel.setIs_applied("");
                        expertResponceModel.setNot_applied_reason("");
                        expertResponceModel.setIs_useful("");
                        expertResponceModel.setNot_useful_reason("");
                        expertResponceModel.setVote_type("0");
                        expertResponceModel.setIs_expert("");

                        expertResponceModels.add(expertResponceModel);
                    }
                }

                // With text present, the post's comments are rewritten as the typed comment
                // (comment_id "0", likes "0") followed by the existing ones, serialized with Gson.
                // Worked offline send on a post with 2 comments: the list shows the 2 server
                // entries plus the queued one, the post's comments grow to 3 entries, and the
                // header shows 3. On the next open, the queued row matches the stored "0" entry
                // and is skipped.
                if (!TextUtils.isEmpty(edtComment.getText().toString().trim())) {
                    List<ExpertResponceModel> lstTemp = new ArrayList<>();

                    ExpertResponceModel expertResponceModel = new ExpertResponceModel();
                    expertResponceModel.setPosted_user_name(TalriNex.getUserFullName());
                    expertResponceModel.setComment_id("0");
                    expertResponceModel.setPost_id(postData.get(pos).getPost_id());
                    expertResponceModel.setType("1");
                    expertResponceModel.setUser_id(SharedPreferencesUtils.getUserId(homeActivity));
                    expertResponceModel.setComment_text(edtComment.getText().toString().trim());
                    expertResponceModel.setIs_action_required("");
                    expertResponceModel.setIs_applied("");
                    expertResponceModel.setNot_applied_reason("");
                    expertResponceModel.setIs_useful("");
                    expertResponceModel.setNot_useful_reason("");
                    expertResponceModel.setCreated_on(Functions.getCurrentDateTime());
                    expertResponceModel.setVote_type("");
                    expertResponceModel.setLikes("0");
                    expertResponceModel.setIs_expert("");

                    lstTemp.add(expertResponceModel);

                    if (!TextUtils.isEmpty(postData.get(pos).getComments())) {
                        JSONArray mJsonArray = new JSONArray(postData.get(pos).getComments());
                        if (mJsonArray.length() > 0) {

                            for (int i = 0; i < mJsonArray.length(); i++) {
                                ExpertResponceModel expertResponceModel1 = new ExpertResponceModel();
                                expertResponceModel1.setPosted_user_name(mJsonArray.optJSONObject(i).optString("posted_user_name"));
                                expertResponceModel1.setComment_id(mJsonArray.optJSONObject(i).optString("comment_id"));
                                expertResponceModel1.setPost_id(mJsonArray.optJSONObject(i).optString("post_id"));
                                expertResponceModel1.setType(mJsonArray.optJSONObject(i).optString("type"));
                                expertResponceModel1.setUser_id(mJsonArray.optJSONObject(i).optString("user_id"));
                                expertResponceModel1.setComment_text(mJsonArray.optJSONObject(i).optString("comment_text"));
                                expertResponceModel1.setIs_action_required(mJsonArray.optJSONObject(i).optString("is_action_required"));
                                expertResponceModel1.setIs_applied(mJsonArray.optJSONObject(i).optString("is_applied"));
                                expertResponceModel1.setNot_applied_reason(mJsonArray.optJSONObject(i).optString("not_applied_reason"));
                                expertResponceModel1.setIs_useful(mJsonArray.optJSONObject(i).optString("is_useful"));
                                expertResponceModel1.setNot_useful_reason(mJsonArray.optJSONObject(i).optString("not_useful_reason"));
                                expertResponceModel1.setCreated_on(mJsonArray.optJSONObject(i).optString("created_on"));
                                expertResponceModel1.setVote_type(mJsonArray.optJSONObject(i).optString("vote_type"));
                                expertResponceModel1.setLikes(mJsonArray.optJSONObject(i).optString("likes"));
                                expertResponceModel1.setIs_expert(mJsonArray.optJSONObject(i).optString("is_expert"));

                                lstTemp.add(expertResponceModel1);
                            }
                        }
                    }

                    Gson gson = new Gson();
                    String json = gson.toJson(lstTemp, new TypeToken<ArrayList<ExpertResponceModel>>() {
                    }.getType());
                    JSONArray jsonArray = new JSONArray(json);
                    postData.get(pos).setComments("" + jsonArray);
                    // Rebinds every row, so this post's row picks up the new count and label.
                    notifyDataSetChanged();

                    tvCommentCount.setVisibility(View.VISIBLE);
                    tvCommentCount.setText(jsonArray.length() + " " + homeActivity.getResources().getString(R.string.str_comments_txt));

                }

                // The empty-state text depends on the final list size.
                if (expertResponceModels.size() > 0) {
                    tvNoComment.setVisibility(View.GONE);
                } else {
                    tvNoComment.setVisibility(View.VISIBLE);
                }

                // A new inner adapter is created on every call instead of the old one being
                // updated.
                salahQuestionDetailsAdapter = new SalahQuestionDetailsAdapter(homeActivity, expertResponceModels);
                rvDetails.setAdapter(salahQuestionDetailsAdapter);
                salahQuestionDetailsAdapter.notifyDataSetChanged();
                edtComment.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the trimmed text for this post. On a successful response,
     * saveCommentDataOffline(false, true, pos) reads edtComment again, so the box must still hold
     * the sent text at that point. A failed call or an unsuccessful response leaves the text in
     * the box and changes nothing.
     */
    public void sendPostComment(final int pos) {
        String DEFAULT_LANGUAGE = TalriNex.getDefaultLanguage();
        String APP_VERSION_CODE = TalriNex.getAppVersion();
        String SharedPreferences_USER_ID = SharedPreferencesUtils.getUserId(homeActivity);
        String edtReason = edtComment.getText().toString().trim();

        RetrofitClient.getInstance().getApi().
                savePostComment(TalriNex.getSeasonName(), DEFAULT_LANGUAGE, APP_VERSION_CODE, SharedPreferences_USER_ID,
                        postData.get(pos).getPost_id(), edtReason).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response != null) {
                            if (response.isSuccessful()) {
                                try {
                                    saveCommentDataOffline(false, true, pos);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }

    /**
     * Fetches all survey questions and stores them in Room and in preferences. Nothing is stored
     * unless status_code is "0" and data is a non-empty object. Each value under result becomes
     * one SurveyQuestions that holds a single SurveyQuestionItemData.
     */
    public void getSurveyQuestions() {
        String DEFAULT_LANGUAGE = TalriNex.getDefaultLanguage();
        String APP_VERSION_CODE = TalriNex.getAppVersion();
        String DEVICE_ID = Functions.getDeviceid(homeActivity);
        String FCM_TOKEN = sharedPreferences.getString("SharedPreferences_FCM_TOKEN", "");
        String USER_ID = SharedPreferencesUtils.getUserId(homeActivity);

        RetrofitClient.getInstance().getApi().
                getSurveyQuestions(TalriNex.getSeasonName(), DEFAULT_LANGUAGE, APP_VERSION_CODE, DEVICE_ID, FCM_TOKEN, USER_ID).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response != null) {
                                if (response.isSuccessful()) {
                                    // body().string() consumes the response body, so it is read
                                    // only once, here.
                                    JSONObject mJsonObject = new JSONObject(response.body().string());
                                    if (mJsonObject.length() > 0) {
                                        String strStatusCode = mJsonObject.optString("status_code");

                                        if (strStatusCode.equalsIgnoreCase("0")) {
                                            JSONObject mJsonData = mJsonObject.optJSONObject("data");
                                            if (mJsonData != null && mJsonData.length() > 0) {
                                                JSONObject mJsonResult = mJsonData.optJSONObject("result");
                                                List<SurveyQuestions> finalSurveyQuestionsList = new ArrayList<>();
                                                if (mJsonResult != null && mJsonResult.length() > 0) {
                                                    // result is an object keyed by names; only its
                                                    // values are used, in the iterator's order.
                                                    Iterator<String> iterator = mJsonResult.keys();
                                                    while (iterator.hasNext()) {
                                                        JSONObject json = mJsonResult.optJSONObject(iterator.next());
                                                        String id = json.optString("id");
                                                        // An empty id becomes 0. A non-numeric id throws,
                                                        // and the catch below drops the whole batch before
                                                        // anything is inserted.
                                                        int idInt = Integer.parseInt(id.equalsIgnoreCase("") ? "0" : id);
                                                        String question = json.optString("question");
                                                        String field_type = json.optString("field_type");
                                                        JSONArray options = json.optJSONArray("options");
                                                        List<SurveyQuestionItemData> surveyQuestionItemData = new ArrayList<>();
                                                        List<String> optionsArr = new ArrayList<>();
                                                        if (options != null && options.length() > 0) {
                                                            for (int i = 0; i < options.length(); i++) {
                                                                String optionData = options.optString(i);
                                                                optionsArr.add(optionData);
                                                            }
                                                        }
                                                        // The string id stays in the item. Its int form
                                                        // becomes the key value that generateOptions copies
                                                        // into survey_id.
                                                        surveyQuestionItemData.add(new SurveyQuestionItemData(0, id, question, field_type, optionsArr));
                                                        finalSurveyQuestionsList.add(new SurveyQuestions(0, idInt, surveyQuestionItemData));
                                                    }
                                                }
                                                // A successful reply with an empty result still
                                                // calls insertAll with an empty list.
                                                appDatabase.surveyQuestionsDao().insertAll(finalSurveyQuestionsList);
                                                // A copy also goes to preferences under "survey".
                                                SharedPreferencesUtils.saveSurveyQuestions(homeActivity, finalSurveyQuestionsList, "survey");
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }

    /**
     * Builds the survey sheet and keeps it in surveybottomSheetDialog so surveyResponse can
     * dismiss it. generateOptions fills it, so txtQuestion, rvOptions and ediOption must be
     * assigned before that call.
     */
    public void setSurveyDialog() {
        surveybottomSheetDialog = new BottomSheetDialog(homeActivity);
        View view1 = LayoutInflater.from(homeActivity).inflate(R.layout.bottom_survey_dialog, null);
        surveybottomSheetDialog.setContentView(view1);
        final ImageView imgClose = (ImageView) view1.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                surveybottomSheetDialog.dismiss();
            }
        });
        TextView txtTitle = view1.findViewById(R.id.txtTitle);
        txtQuestion = view1.findViewById(R.id.txtQuestion);
        tvPointsSurvey = view1.findViewById(R.id.tvPointsSurvey);
        String surveyPoint = getSurveyRewardPoint();
        // The points text is the same reward string the card shows, followed by the points label.
        tvPointsSurvey.setText(surveyPoint + " " + homeActivity.getString(R.string.str_points));

        rvOptions = view1.findViewById(R.id.rvOptions);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(homeActivity, 1, false);
        rvOptions.setLayoutManager(mLayoutManager);

        // The field works as a picker: its cursor is hidden, and tapping it shows or hides the
        // options list.
        ediOption = (AutoCompleteTextView) view1.findViewById(R.id.ediOption);
        ediOption.setCursorVisible(false);
        ediOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rvOptions.getVisibility() == View.VISIBLE) {
                    rvOptions.setVisibility(View.GONE);
                } else {
                    rvOptions.setVisibility(View.VISIBLE);
                }
            }
        });

        LinearLayout linearGo = view1.findViewById(R.id.linearGo);
        // Submitting needs a connection and non-empty answer text. Missing text is reported with
        // both a snackbar and a toast; no connection gets a snackbar only.
        linearGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (InternetConnection.checkConnection(homeActivity)) {
                    if (TextUtils.isEmpty(ediOption.getText().toString().trim())) {
                        Functions.showSnackBar(homeActivity.findViewById(android.R.id.content), homeActivity.getString(R.string.str_please_select_option));
                        Toast.makeText(homeActivity, homeActivity.getString(R.string.str_please_select_option), Toast.LENGTH_SHORT).show();
                    } else {
                        if (rvOptions.getVisibility() == View.VISIBLE) {
                            // The options list is collapsed before the answer is sent.
                            rvOptions.setVisibility(View.GONE);
                        }
                        surveyResponse();
                    }
                } else {
                    Functions.showSnackBar(homeActivity.findViewById(android.R.id.content), homeActivity.getString(R.string.no_connection));
                }
            }
        });

        generateOptions();

        View mView = (View) view1.getParent();
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mView.getLayoutParams();
        mView.setBackgroundColor(homeActivity.getResources().getColor(android.R.color.transparent));
        surveybottomSheetDialog.show();
    }

    /**
     * Loads the question for the stored last survey id into the open sheet and records its id and
     * field type for surveyResponse. When the DAO returns nothing, the card is removed by clearing
     * isSurvey and redrawing the list.
     */
    public void generateOptions() {
        String surveyId = "0";

        // Same id reading as in the constructor. After a successful answer this is the id just
        // stored, which moves the sheet on.
        if (!TextUtils.isEmpty(sharedPreferences.getString("SharedPreferences_LAST_SURVEY_ID", "0"))) {
            surveyId = sharedPreferences.getString("SharedPreferences_LAST_SURVEY_ID", "0");
        }
        Log.e("surveyId bbbb", "" + surveyId);
        if (surveyId.equalsIgnoreCase("null")) {
            surveyId = "0";
        }
        // An empty table starts an asynchronous fetch. The lookup below still uses the table as it
        // is now.
        List<SurveyQuestions> surveyQuestionsList = appDatabase.surveyQuestionsDao().getAllQuestions();
        if (surveyQuestionsList.size() == 0 && InternetConnection.checkConnection(homeActivity)) {
            getSurveyQuestions();
        }
        Log.e("surveyId aaaa", surveyId + " =Survey Data size= " + appDatabase.surveyQuestionsDao().getAllQuestions().size());

        List<SurveyQuestions> firstFilterResult = appDatabase.surveyQuestionsDao().getNextQuestion(Integer.parseInt(surveyId));
        if (!firstFilterResult.isEmpty()) {
            try {
                List<SurveyQuestionItemData> surveyQuestionItemData = firstFilterResult.get(0).getSurveyQuestionItemData();
                // survey_id takes the first result's key value. surveyResponse sends it, and on
                // success it becomes the stored last survey id.
                survey_id = "" + firstFilterResult.get(0).getKeyValue();

                // getSurveyQuestions builds each question with one item. With more items, the last
                // one's text, type and options win.
                for (int i = 0; i < surveyQuestionItemData.size(); i++) {
                    txtQuestion.setText(surveyQuestionItemData.get(i).getQuestion());
                    field_type = surveyQuestionItemData.get(i).getField_type();
                    List<String> options = surveyQuestionItemData.get(i).getOptions();
                    // Empty options leave rvOptions with whatever adapter it had before.
                    if (!options.isEmpty()) {
                        // Passing the outer lists shares them, so taps in the options adapter
                        // change selectedStringsList and selectedStringsListForNames directly.
                        surveyOptionsAdapter = new surveyOptionsAdapter(options, field_type, selectedOption, selectedStringsList, selectedStringsListForNames);
                        rvOptions.setAdapter(surveyOptionsAdapter);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            isSurvey = false;
            notifyDataSetChanged();
        }

    }

    /**
     * Option list for one survey question. For "select" the chosen option text is marked; for
     * "select_multiple" the chosen indices, stored as strings, are marked. Any other field type
     * shows no icon and ignores taps.
     */
    public class surveyOptionsAdapter extends RecyclerView.Adapter<surveyOptionsAdapter.ViewHolder> {

        public List<String> listdata;
        public String field_type = "";
        public String selectedStr = "";
        public List<String> selectedStringsList = new ArrayList<>();
        public List<String> selectedStringsListForNames;

        public surveyOptionsAdapter(List<String> listdata, String fieldType, String selectedOption, List<String> selectedStringsList, List<String> selectedStringsListForNames) {
            this.listdata = listdata;
            this.field_type = fieldType;
            this.selectedStringsList = selectedStringsList;
            this.selectedStr = selectedOption;
            this.selectedStringsListForNames = selectedStringsListForNames;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_questions_selection, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            holder.textView.setText(listdata.get(position));

            if (field_type.equalsIgnoreCase("select")) {
                // Single choice is matched by text, ignoring case, so two options that differ only
                // in case are both marked.
                if (listdata.get(position).equalsIgnoreCase(selectedStr)) {
                    holder.imgSelection.setImageResource(R.mipmap.uria_selected);
                } else {
                    holder.imgSelection.setImageResource(R.mipmap.uria_unselected);
                }

            } else if (field_type.equalsIgnoreCase("select_multiple")) {
                // Multiple choice is matched by index, so repeated option texts are marked
                // separately.
                if (selectedStringsList.contains("" + position)) {
                    holder.imgSelection.setImageResource(R.mipmap.uria_selected);
                } else {
                    holder.imgSelection.setImageResource(R.mipmap.uria_unselected);
                }

            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (field_type.equalsIgnoreCase("select")) {
                        singleSelection(listdata.get(position));
                    } else if (field_type.equalsIgnoreCase("select_multiple")) {
                        multipleSelection(listdata.get(position), "" + position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return listdata.size();
        }

        /**
         * Toggles both the index and the name. Example: a tap on index 2 named B gives ["2"] and
         * ["B"]. A tap on index 0 named A gives ["2","0"] and ["B","A"], so the field shows B,A.
         * Tapping index 2 again leaves ["0"] and ["A"]. remove receives a String, so it removes by
         * value, not by position.
         */
        public void multipleSelection(String option, String index) {
            selectedStr = index;
            if (selectedStringsList.contains(selectedStr)) {
                selectedStringsList.remove(selectedStr);
            } else {
                selectedStringsList.add(selectedStr);
            }
            if (selectedStringsListForNames.contains(option)) {
                selectedStringsListForNames.remove(option);
            } else {
                selectedStringsListForNames.add(option);
            }
            selectedMultiple(selectedStringsList, selectedStringsListForNames);
            notifyDataSetChanged();
        }

        /**
         * Records the option text, passes it to selecteSingle, which closes the list, and redraws
         * the marks.
         */
        public void singleSelection(String selectedStr1) {
            selectedStr = selectedStr1;
            selecteSingle(selectedStr);
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public AppCompatTextView textView;
            public ImageView imgSelection;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.checkbox);
                imgSelection = itemView.findViewById(R.id.imgSelection);
            }
        }
    }

    /**
     * Stores the single answer that surveyResponse sends and shows it in the field.
     */
    public void selecteSingle(String mySelecetdOption) {
        rvOptions.setVisibility(View.GONE);
        selectedOption = mySelecetdOption;
        ediOption.setText(mySelecetdOption);
    }

    /**
     * These lists are the objects already shared with the options adapter, so the assignments keep
     * the same instances. The field shows the names joined by commas.
     */
    public void selectedMultiple(List<String> selectedList, List<String> selectedListNames) {
        selectedStringsList = selectedList;
        selectedStringsListForNames = selectedListNames;
        ediOption.setText(TextUtils.join(",", selectedListNames));
    }

    /**
     * Sends the answer for survey_id: the option text for select, the comma-joined names for
     * select_multiple, or "" for any other type. On success it clears the answer state and stores
     * survey_id as the last survey id, both in preferences and in the stored profile JSON, and
     * then moves on to the next question. A failed call changes nothing.
     */
    public void surveyResponse() {
        String DEFAULT_LANGUAGE = TalriNex.getDefaultLanguage();
        String APP_VERSION_CODE = TalriNex.getAppVersion();
        String DEVICE_ID = Functions.getDeviceid(homeActivity);
        String FCM_TOKEN = sharedPreferences.getString("SharedPreferences_FCM_TOKEN", "");
        String USER_ID = SharedPreferencesUtils.getUserId(homeActivity);
        String surveyId = survey_id;
        String user_response = "";
        if (field_type.equalsIgnoreCase("select")) {
            user_response = selectedOption;
        } else if (field_type.equalsIgnoreCase("select_multiple")) {
            user_response = TextUtils.join(",", selectedStringsListForNames);
        }

        RetrofitClient.getInstance().getApi().
                surveyResponse(TalriNex.getSeasonName(), DEFAULT_LANGUAGE, APP_VERSION_CODE, DEVICE_ID, FCM_TOKEN, USER_ID, surveyId, user_response).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response != null) {
                            if (response.isSuccessful()) {

                                ediOption.getText().clear();
                                // Clearing the shared lists also empties the selection inside the
                                // options adapter.
                                selectedStringsList.clear();
                                selectedStringsListForNames.clear();
                                selectedOption = "";

                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_IsAction", "Y");

                                SharedPreferencesUtils.storeStateOfString(sharedPreferences,
                                        "SharedPreferences_LAST_SURVEY_ID", "" + survey_id);

                                // The profile copy is updated only when Functions.getData returns
                                // one.
                                ProfileResultData profileResultData = Functions.getData();
                                if (profileResultData != null) {

                                    profileResultData.setLast_survey_id(survey_id);
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "profileResultData", new Gson().toJson(profileResultData));
                                }

                                // With no next question, the card is removed, the sheet closed and
                                // the reward dialog opened with the survey points. generateOptions
                                // still runs afterwards: it loads the next question into the open
                                // sheet, or, with nothing left, clears isSurvey once more.
                                List<SurveyQuestions> firstFilterResult = appDatabase.surveyQuestionsDao().getNextQuestion(Integer.parseInt(survey_id));
                                if (firstFilterResult.isEmpty()) {
                                    isSurvey = false;
                                    notifyDataSetChanged();
                                    surveybottomSheetDialog.dismiss();
                                    Functions.openCommenShareDialog(homeActivity, getSurveyRewardPoint(), sharedPreferences, appDatabase);
                                }
                                generateOptions();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }

    /**
     * Reads the "survey" field of the stored reward JSON; for example {"survey":"10"} gives "10".
     * Missing preferences give "0", and a missing key or malformed JSON is caught and also gives
     * "0".
     */
    public String getSurveyRewardPoint() {
        String surveyPoint = "0";
        try {
            String reward = sharedPreferences.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(reward)) {
                JSONObject jsonObject = new JSONObject(reward);
                if (jsonObject.length() > 0) {
                    surveyPoint = jsonObject.getString("survey");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return surveyPoint;
    }

    /**
     * Online, the like is sent, and the local count rises only after a successful response; a
     * failed call changes nothing. Offline, the count rises at once and the like is queued in
     * Room.
     */
    public void likeCommunityPost(final int pos) {
        if (InternetConnection.checkConnectionForFasl(homeActivity)) {
            RetrofitClient.getInstance().getApi().
                    likeCommunityPost(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), SharedPreferencesUtils.getUserId(homeActivity),
                            postData.get(pos).getPost_id(), "", "1").
                    enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response != null) {
                                if (response.isSuccessful()) {
                                    setLikeEvent(false, pos);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                        }
                    });
        } else {
            setLikeEvent(true, pos);
        }
    }

    /**
     * Raises the post's local like count by one, sets vote_type to "1" and redraws every row. With
     * setOfflineData, the like is also queued with a random id and the current time.
     */
    public void setLikeEvent(boolean setOfflineData, int pos) {
        try {
            // Likes must parse as an int, e.g. "12" becomes "13", and an empty count is 0; a
            // non-numeric value throws, which also skips storing the offline like below.
            int likes = (TextUtils.isEmpty(postData.get(pos).getLikes()) ? 0 : Integer.parseInt(postData.get(pos).getLikes())) + 1;
            postData.get(pos).setLikes(String.valueOf(likes));
            postData.get(pos).setVote_type("1");
            notifyDataSetChanged();

            if (setOfflineData) {
                List<OfflineLikeData> offlineLikeData = new ArrayList<OfflineLikeData>();
                offlineLikeData.add(new OfflineLikeData(new Random().nextInt(),
                        postData.get(pos).getPost_id(), "1", "", Functions.getCurrentDateTime()));
                appDatabase.offlineLikeDao().insertAll(offlineLikeData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
