/*
 * Maps RecyclerView positions onto the fragment's post list and binds each post's fields, media
 * and taps. It adds the survey card at a configured row and a spinner row for each null entry.
 * Paging works as a handshake: showLoading appends the null row and calls onLoadMore once,
 * dismissLoading removes that row, addItemMore appends the next page, and setMore(true) allows the
 * next request. The survey state is read again from shared preferences and the local database on
 * every position lookup, so the row count follows those values at the next notify.
 */
package com.talrinex.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.activities.PostDetailsActivity;
import com.talrinex.controller.AudioPlayerTask;
import com.talrinex.controller.Functions;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.PostData;
import com.talrinex.data.ProblemRelatedData;
import com.talrinex.database.AppDatabase;
import com.talrinex.fragments.CommunityFragment;

import org.json.JSONArray;

import java.util.List;

/**
 * The paged community feed of CommunityFragment. Its rows are the fragment's postCommunityData,
 * so the fragment's like and comment flows change what is shown, and a row's like, comment and
 * survey taps go back to the fragment. A null entry is the loading row; while a survey is open,
 * the survey card is one more row, at survey_post_position, between the posts.
 */
public class CommunityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType: a post, the survey card (AD_TYPE) and the loading
     * spinner.
     */
    private static final int CONTENT_TYPE = 0, AD_TYPE = 1, LOAD_TYPE = 2;
    CommunityFragment communityFragment;
    OnLoadMoreListener onLoadMoreListener;
    HomeActivity homeActivity;
    List<PostData> postData;
    String imagePath, audioPath;
    SharedPreferences sharedPreferences;
    AppDatabase appDatabase;
    /**
     * Gate for showLoading. True lets the next page request through; showLoading clears it, and
     * only setMore(true) sets it again.
     */
    boolean isMoreLoading = true;
    /**
     * Time of the last accepted like tap. It is shared by all rows, so a quick second tap on any
     * post is dropped.
     */
    long mLastLongClick = 0;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public CommunityAdapter(CommunityFragment communityFragment, OnLoadMoreListener onLoadMoreListener, String imagePath, String audioPath, HomeActivity homeActivity) {
        this.communityFragment = communityFragment;
        this.onLoadMoreListener = onLoadMoreListener;
        this.imagePath = imagePath;
        this.audioPath = audioPath;
        this.homeActivity = homeActivity;
        // The same list object as the fragment's postCommunityData, not a copy. Changes made here
        // and in the fragment are seen by both, and a null entry marks the loading row.
        this.postData = communityFragment.postCommunityData;
        sharedPreferences = homeActivity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(homeActivity);
    }

    /** Shows the cached page at once. */
    public void setDataInstant(List<PostData> list) {
        addAll(list);
    }

    /** Replaces the rows with the first page. */
    public void addAll(List<PostData> list) {
        // Clears and refills in place instead of assigning a new list, which keeps the list shared
        // with the fragment.
        postData.clear();
        postData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends at the end. Call dismissLoading first, because a null left at the end would sit
     * between the pages and render as a spinner row.
     */
    public void addItemMore(List<PostData> list) {
        postData.addAll(list);
        notifyDataSetChanged();
    }

    public void setMore(boolean isMoreLoading) {
        this.isMoreLoading = isMoreLoading;
    }

    /** Adds the loading row and asks for the next page, once until setMore(true). */
    public void showLoading() {
        // An empty list never gets a loading row, so the first page has to arrive through addAll
        // or setDataInstant.
        if (isMoreLoading && !postData.isEmpty()) {
            isMoreLoading = false;
            // Posted to the current thread's looper instead of run at once, so the list change and
            // the notify happen after the scroll or layout pass that triggered them.
            new Handler().post(() -> {
                postData.add(null);
                notifyDataSetChanged();
                onLoadMoreListener.onLoadMore();
            });
        }
    }

    public void dismissLoading() {
        // Only a trailing null is removed. Calling this twice, or when there is no loading row,
        // leaves the list unchanged.
        if (!postData.isEmpty() && postData.get(postData.size() - 1) == null) {
            postData.remove(postData.size() - 1);
            notifyDataSetChanged();
        }
    }

    /** The server's flag is on and a question follows the last one answered. */
    boolean isSurvey() {
        String lastId = sharedPreferences.getString("SharedPreferences_LAST_SURVEY_ID", "0");
        // An empty or "null" stored id counts as 0, so the lookup starts from the question after
        // id 0.
        lastId = TextUtils.isEmpty(lastId) || lastId.equalsIgnoreCase("null") ? "0" : lastId;
        // This runs a database query on each call, and getItemCount, getItemViewType and index all
        // reach it through surveyRow.
        return sharedPreferences.getString("SharedPreferences_is_survey_visible", "0").equalsIgnoreCase("1")
                && !appDatabase.surveyQuestionsDao().getNextQuestion(Integer.parseInt(lastId)).isEmpty();
    }

    /** The survey card's row while a survey is open and posts reach it, else -1. */
    int surveyRow() {
        // The default row is 3. With 3 posts the card is row 3, after all of them, and there are 4
        // rows. With 2 posts this returns -1 and no card shows.
        int row = Integer.parseInt(sharedPreferences.getString("SharedPreferences_survey_post_position", "3"));
        return row <= postData.size() && isSurvey() ? row : -1;
    }

    /** The post of a row: the rows after the survey card are one post back. */
    int index(int position) {
        int survey = surveyRow();
        // Example with the card at row 3: rows 0 to 2 are posts 0 to 2, row 3 is the card, and row
        // 4 is post 3.
        return survey >= 0 && position > survey ? position - 1 : position;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before index, because the card row has no post of its own.
        if (position == surveyRow()) {
            return AD_TYPE;
        }
        // A null entry, the one showLoading appends, gets the spinner view.
        return postData.get(index(position)) != null ? CONTENT_TYPE : LOAD_TYPE;
    }

    @Override
    public int getItemCount() {
        // The card adds one row only when surveyRow finds it within range.
        return postData.size() + (surveyRow() >= 0 ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == AD_TYPE) {
            return new SurveyViewHolder(inflater.inflate(R.layout.community_survey_item, parent, false));
        } else if (viewType == LOAD_TYPE) {
            // An anonymous holder, because the spinner row has nothing to bind.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.progress_loading, parent, false)) {
            };
        }
        return new ItemViewHolder(inflater.inflate(R.layout.row_item_community, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SurveyViewHolder) {
            SurveyViewHolder survey = (SurveyViewHolder) holder;
            // The reward text is read from preferences again at every bind, so a change shows the
            // next time the card is bound.
            survey.tvRewardNew.setText(RewardPoints.getSurveyRewardPoint(sharedPreferences));
            // A tap on the card opens the fragment's survey dialog.
            survey.surveyCardView.setOnClickListener(v -> communityFragment.setSurveyDialog());
        } else if (holder instanceof ItemViewHolder) {
            // The adapter row is turned into a post index, so every row after the card reads the
            // right post.
            populateItemRows((ItemViewHolder) holder, index(position));
        }
    }

    /**
     * Here position is an index into postData, not an adapter row. The listeners capture it, so
     * the fragment's like and comment calls receive a post-list index. If any step throws, the
     * steps after it are skipped for this row only.
     */
    void populateItemRows(ItemViewHolder holder, int position) {
        PostData post = postData.get(position);
        try {
            holder.tvUserName.setText(post.getPosted_user_name());
            holder.tvUserLocation.setText(post.getPosted_user_location());
            // Server flags are the string "1". A null or any other value hides the view, and
            // "1".equals accepts null.
            holder.ivIsExpert.setVisibility("1".equals(post.getIs_expert()) ? View.VISIBLE : View.GONE);
            holder.txtNew.setVisibility("1".equals(post.getIs_commented()) ? View.VISIBLE : View.GONE);
            holder.tvLike.setText(post.getLikes() + " " + homeActivity.getString(R.string.str_like_txt));
            holder.tvView.setText(post.getViews() + " " + homeActivity.getString(R.string.str_view_txt));
            // The icon follows the post's vote_type at each bind. The count and icon change after
            // the fragment updates the post and the row is bound again.
            holder.tvLike.setCompoundDrawablesWithIntrinsicBounds("1".equals(post.getVote_type()) ? R.mipmap.like : R.mipmap.unlike, 0, 0, 0);
            // A liked post only keeps its icon; otherwise the fragment sends the like and counts it.
            holder.tvLike.setOnClickListener(v -> {
                // A tap within doubleTapCheck's window of the last accepted one is dropped.
                // elapsedRealtime is used because changes to the wall clock do not affect it.
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                if (!"1".equals(post.getVote_type())) {
                    communityFragment.likeCommunityPost(position, post.getPost_id());
                }
            });
            // The post's raw comments JSON is passed along, so the fragment's dialog starts from
            // the comments the row shows.
            holder.tvCommentCount.setOnClickListener(v -> communityFragment.openCommentDialog(position, post.getPost_id(), post.getComments()));
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(homeActivity, PostDetailsActivity.class);
                intent.putExtra("postData", post);
                intent.putExtra("imagePath", imagePath);
                intent.putExtra("type", "1");
                intent.putExtra("post_id", post.getPost_id());
                homeActivity.startActivity(intent);
            });

            // Falls back to the "other" label when there is no stored options list or no key
            // matches. Keys are compared case-insensitively.
            String problemRelated = homeActivity.getString(R.string.str_other);
            List<ProblemRelatedData> options = SharedPreferencesUtils.getProblemRelated(homeActivity, "SharedPreferences_OPTIONS");
            for (int i = 0; options != null && i < options.size(); i++) {
                if (options.get(i).getKey().equalsIgnoreCase(post.getProblem_related())) {
                    problemRelated = options.get(i).getValue();
                    break;
                }
            }
            holder.tvRog.setText(problemRelated);
            holder.txtQuestionRelated.setText(HtmlCompat.fromHtml(post.getDescription(), HtmlCompat.FROM_HTML_MODE_LEGACY));

            // An expert comment (type "0") marks the post as answered.
            JSONArray comments = new JSONArray(TextUtils.isEmpty(post.getComments()) ? "[]" : post.getComments());
            holder.tvCommentCount.setText(comments.length() + " " + homeActivity.getString(R.string.str_comments_txt));
            // The badge is reset first, so a recycled holder does not keep the previous post's
            // badge.
            holder.tvExpertSujav.setVisibility(View.GONE);
            for (int i = 0; i < comments.length(); i++) {
                if ("0".equals(comments.optJSONObject(i).optString("type"))) {
                    holder.tvExpertSujav.setVisibility(View.VISIBLE);
                }
            }

            // Picture and recording keys are JSON arrays of file names, and an empty value counts
            // as an empty array. Only the first entry is shown or played, prefixed with the
            // matching path.
            JSONArray pictures = new JSONArray(TextUtils.isEmpty(post.getPicture_key()) ? "[]" : post.getPicture_key());
            holder.ivIcon.setVisibility(pictures.length() > 0 ? View.VISIBLE : View.GONE);
            if (pictures.length() > 0) {
                Functions.displayImage(imagePath + pictures.optString(0), holder.ivIcon);
            }
            // Shares the text with the first picture (the default invite when it cannot load).
            holder.tvShare.setOnClickListener(v -> Functions.shareCommunity(homeActivity,
                    "" + HtmlCompat.fromHtml(post.getDescription() + "<br>" + post.getShare_link(), HtmlCompat.FROM_HTML_MODE_LEGACY),
                    imagePath + pictures.optString(0)));
            JSONArray audio = new JSONArray(TextUtils.isEmpty(post.getRecording_key()) ? "[]" : post.getRecording_key());
            holder.llAudioView.setVisibility(audio.length() > 0 ? View.VISIBLE : View.GONE);
            // Uses TalriNex's audio path when the adapter was given none. Each tap makes a new
            // AudioPlayerTask with this row's spinner and play button.
            holder.ivPlay.setOnClickListener(v -> new AudioPlayerTask(homeActivity, holder.progress, holder.ivPlay)
                    .onPlayMedia((TextUtils.isEmpty(audioPath) ? TalriNex.getAudioPath() : audioPath) + audio.optString(0)));

            // created_on is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown as the time
            // elapsed since then.
            holder.txtDate.setText(Functions.setTimeAgoMyTopic(homeActivity, Functions.covertToMili("yyyy-MM-dd HH:mm:ss", post.getCreated_on())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvUserName, tvUserLocation, txtNew, txtDate, txtQuestionRelated, tvRog, tvExpertSujav, tvCommentCount, tvLike, tvView, tvShare;
        ImageView ivIsExpert, ivIcon, ivPlay;
        LinearLayout llAudioView;
        ProgressBar progress;

        ItemViewHolder(View v) {
            super(v);
            tvUserName = v.findViewById(R.id.tvUserName);
            tvUserLocation = v.findViewById(R.id.tvUserLocation);
            txtNew = v.findViewById(R.id.txtNew);
            txtDate = v.findViewById(R.id.txtDate);
            txtQuestionRelated = v.findViewById(R.id.txtQuestionRelated);
            tvRog = v.findViewById(R.id.tvRog);
            tvExpertSujav = v.findViewById(R.id.tvExpertSujav);
            tvCommentCount = v.findViewById(R.id.tvCommentCount);
            tvLike = v.findViewById(R.id.tvLike);
            tvView = v.findViewById(R.id.tvView);
            tvShare = v.findViewById(R.id.tvShare);
            ivIsExpert = v.findViewById(R.id.ivIsExpert);
            ivIcon = v.findViewById(R.id.ivIcon);
            ivPlay = v.findViewById(R.id.ivPlay);
            llAudioView = v.findViewById(R.id.llAudioView);
            progress = v.findViewById(R.id.progress);
            // The spinner starts hidden; AudioPlayerTask receives it together with the play
            // button.
            progress.setVisibility(View.GONE);
        }
    }

    static class SurveyViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView surveyCardView;
        TextView tvRewardNew;

        SurveyViewHolder(View v) {
            super(v);
            surveyCardView = v.findViewById(R.id.surveyCardView);
            tvRewardNew = v.findViewById(R.id.tvRewardNew);
        }
    }
}
