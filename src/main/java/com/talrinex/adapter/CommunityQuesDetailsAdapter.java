/*
 * Shows the replies on one post as a chat-style list, drawing each row as an expert bubble when
 * its type is "0" and as a user bubble otherwise. Each bind fills in text, chemical and organic
 * notes, the first picture, an audio bubble, the like count and age, an advisory keyword card and
 * a yes/no feedback block. Taps call the helpers below: likes go through likeCommunityPost and
 * then setLikeEvent, feedback taps send Retrofit requests and update the Room feedback status, and
 * the report icon opens openReport and then reportUpdateDialog. All rows share adapter fields: the
 * prefix flag and its position, the mLastLongClick debounce stamp, the current AudioPlayerTask,
 * the spoken-text buffers and the report choice optionType, which the nested TypesAdapter writes.
 */
package com.talrinex.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.talrinex.R;
import com.talrinex.activities.PostDetailsActivity;
import com.talrinex.activities.HomeActivity;
import com.talrinex.controller.AudioPlayerTask;
import com.talrinex.controller.FetchJsonFromAssetsFile;
import com.talrinex.controller.Functions;
import com.talrinex.controller.GlideApp;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.ExpertResponceModel;
import com.talrinex.data.OfflineLikeData;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.RetrofitClient;
import com.talrinex.utilities.InternetConnection;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One adapter and one row layout serve both kinds of reply. Which parts are visible is decided
 * entirely in onBindViewHolder from the model fields, so any new optional part must be hidden or
 * reset there before it is conditionally shown.
 */
public class CommunityQuesDetailsAdapter extends RecyclerView.Adapter<CommunityQuesDetailsAdapter.ViewHolder> {
    /**
     * A new player replaces this on every audio-bubble tap, so it only ever refers to the most
     * recently started clip.
     */
    AudioPlayerTask audioPlayerTask;
    /**
     * The adapter reads this list and edits its elements in place (likes and vote_type in
     * setLikeEvent), but never adds or removes entries; its size is the row count.
     */
    List<ExpertResponceModel> expertResponceModels;
    /**
     * The hosting screen, used as the Context for Glide, dialogs, resources and preferences, and
     * called directly for sharePost and finish.
     */
    PostDetailsActivity homeActivity;
    /**
     * Base for reply pictures; a URL is formed as imagePath + "/" + the first name in picture_key.
     */
    String imagePath;
    /**
     * Prefix joined to the first recording_key entry with no separator in getAudioLink, so it must
     * carry its own trailing slash if one is needed.
     */
    String audio_Path;
    AppDatabase appDatabase;
    /**
     * These buffers are appended to on every bind; the speaker listeners clear expCommentText and
     * chemOrgText and rebuild them from one row before speaking.
     */
    String expCommentText = "";
    String commentText = "";
    String chemOrgText = "";
    /**
     * One elapsedRealtime stamp shared by every row's speaker and like listeners; each passes it
     * to Functions.doubleTapCheck and drops the tap when that returns true, so a quick tap on one
     * row can also suppress a tap on another row.
     */
    long mLastLongClick = 0;
    /**
     * Index of the report reason chosen in TypesAdapter. It starts at 0, so the first reason
     * appears selected before any tap, and it is not reset when a new report dialog opens.
     */
    int optionType;
    SharedPreferences sharedPreferences;
    boolean isFeedback = false;
    /**
     * -1 matches no adapter position, so nothing counts as the prefix row until the first
     * qualifying bind stores its position.
     */
    int feedbackPosition = -1;

    /**
     * Keeps the caller's list by reference, so changes the caller makes must be followed by a
     * notify call on this adapter.
     */
    public CommunityQuesDetailsAdapter(PostDetailsActivity homeActivity, String imagePath, String audio_Path, List<ExpertResponceModel> expertResponceModels) {
        this.expertResponceModels = expertResponceModels;
        this.homeActivity = homeActivity;
        this.audio_Path = audio_Path;
        this.imagePath = imagePath;
        // Preferences come from the private "TalriNex" file. The report dialog reads its reason
        // list from there.
        sharedPreferences = homeActivity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        // The Room database from AppDatabase.getDatabase is used for the feedback status update
        // and for queuing offline likes.
        appDatabase = AppDatabase.getDatabase(homeActivity);
        expCommentText = "";
        chemOrgText = "";
    }

    /**
     * There is a single view type, so every holder is inflated from chat_list_item whatever kind
     * of reply it will show.
     */
    @Override
    public CommunityQuesDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_list_item, parent, false);
        return new CommunityQuesDetailsAdapter.ViewHolder(itemView);
    }

    /**
     * Holders are recycled, so the bind first hides the optional parts and resets the feedback
     * styling, then turns parts back on from the model at this position. The whole body runs
     * inside one try. An exception, such as an unparsable created_on, a recording_key that is not
     * a JSON array or a non-numeric keyword_advisory, skips every later step, and the row keeps
     * whatever was set up to that point. Every listener captures the position as it was at bind
     * time.
     */
    @Override
    public void onBindViewHolder(final CommunityQuesDetailsAdapter.ViewHolder holder, final int position) {
        try {


            // Reset first so a recycled holder never shows another row's bubbles, pictures, prefix
            // block or share button.
            holder.llUserChatBot.setVisibility(View.GONE);
            holder.llExpertChatBot.setVisibility(View.GONE);
            holder.ivExpChatPic.setVisibility(View.GONE);
            holder.ivUserChatPic.setVisibility(View.GONE);
            holder.llExpertPrefixMsg.setVisibility(View.GONE);
            holder.llExpertMoreHelp.setVisibility(View.GONE);
            holder.tvCommunityShare.setVisibility(View.GONE);
            // The prefix block is shown at most once per adapter instance. isFeedback is an
            // adapter field, so only the first expert row with is_action_required "0" that gets
            // bound sets it up. After that, only that row shows it.
            if (expertResponceModels.get(position).getType().equalsIgnoreCase("0") && expertResponceModels.get(position).getIs_action_required().equalsIgnoreCase("0")) {
                if (!isFeedback || feedbackPosition == position) {
                    holder.llExpertPrefixMsg.setVisibility(View.VISIBLE);
                    // On the prefix row, a reply whose user_id equals TalriNex.getUserId_2() gets
                    // the more-help options; any other user gets the community share button
                    // instead.
                    if (expertResponceModels.get(position).getUser_id().equalsIgnoreCase(TalriNex.getUserId_2())) {
                        holder.llExpertMoreHelp.setVisibility(View.VISIBLE);
                        holder.tvCommunityShare.setVisibility(View.GONE);
                    } else {
                        holder.llExpertMoreHelp.setVisibility(View.GONE);
                        holder.tvCommunityShare.setVisibility(View.VISIBLE);
                    }
                    isFeedback = true;
                    feedbackPosition = position;
                }
            }
            // The report icon passes this row's comment id into the two-step report flow in
            // openReport.
            holder.ivIsReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openReport(expertResponceModels.get(position).getComment_id());
                }
            });
            // vote_type "1" draws the liked icon; any other value, including empty, draws the
            // unliked one.
            if (!TextUtils.isEmpty(expertResponceModels.get(position).getVote_type())) {
                if (expertResponceModels.get(position).getVote_type().equalsIgnoreCase("1")) {
                    holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like, 0, 0, 0);
                } else {
                    holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unlike, 0, 0, 0);
                }
            } else {
                holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unlike, 0, 0, 0);
            }

            // The likes string is shown as given, followed by a space and the localized label,
            // e.g. likes "3" gives "3 " + str_like_kare.
            holder.tvLike.setText(expertResponceModels.get(position).getLikes() + " " + (holder.itemView.getContext().getResources().getString(R.string.str_like_kare)));
            // created_on must match yyyy-MM-dd HH:mm:ss and is read in the device's default time
            // zone; Locale.US keeps digit parsing independent of the phone's language, and a
            // mismatch throws ParseException into the catch below.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Calendar stockCalendarDate = Calendar.getInstance();
            stockCalendarDate.setTime(dateFormat.parse(expertResponceModels.get(position).getCreated_on()));
            // Both date views get the same relative text from Functions.setTimeAgoMyTopic, built
            // from the parsed time in milliseconds.
            holder.txtDate.setText(Functions.setTimeAgoMyTopic(holder.itemView.getContext(), stockCalendarDate.getTimeInMillis()));
            holder.txtDate1.setText(Functions.setTimeAgoMyTopic(holder.itemView.getContext(), stockCalendarDate.getTimeInMillis()));

            // Expert branch: the expert detail header shows and the bubble gets the
            // selected-corner background.
            if (expertResponceModels.get(position).getType().equalsIgnoreCase("0")) {
                holder.llExpertDetail.setVisibility(View.VISIBLE);
                // The background is set here, but llExpertChatBot only becomes visible when
                // chemical info, organic info, a picture or audio is present; comment text alone
                // shows just llExpertCommentChatBot.
                holder.llExpertChatBot.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.left_corner_select));

                // The literal text "null" is handled the same way as an empty value, so a field
                // holding "null" hides the part.
                if (TextUtils.isEmpty(expertResponceModels.get(position).getComment_text()) || expertResponceModels.get(position).getComment_text().equalsIgnoreCase("null") || expertResponceModels.get(position).getComment_text() == null) {
                    holder.tvCommentTxt.setVisibility(View.GONE);
                    holder.llExpertCommentChatBot.setVisibility(View.GONE);
                } else {
                    // The view gets the raw comment_text, while the buffer holds the
                    // Functions.fromHtml version used for speech.
                    expCommentText = expCommentText + Functions.fromHtml(expertResponceModels.get(position).getComment_text().toString());
                    holder.tvCommentTxt.setText("" + expertResponceModels.get(position).getComment_text());
                    holder.tvCommentTxt.setVisibility(View.VISIBLE);
                    holder.llExpertCommentChatBot.setVisibility(View.VISIBLE);
                }



                /*Chemical Info*/
                if (TextUtils.isEmpty(expertResponceModels.get(position).getComment_text_chemical_info()) || expertResponceModels.get(position).getComment_text_chemical_info().equalsIgnoreCase("null") || expertResponceModels.get(position).getComment_text_chemical_info() == null) {
                    holder.llChemicalView.setVisibility(View.GONE);
                } else {
                    // Chemical info also reveals the outer expert bubble.
                    holder.llChemicalView.setVisibility(View.VISIBLE);
                    holder.llExpertChatBot.setVisibility(View.VISIBLE);
                    holder.tvChemicalInfo.setText(expertResponceModels.get(position).getComment_text_chemical_info());
                    // Appended on every bind; the chemical/organic speaker listener clears and
                    // rebuilds this buffer from its own row before use.
                    chemOrgText = chemOrgText + Functions.fromHtml(expertResponceModels.get(position).getComment_text_chemical_info().toString());
                }
                /*Organic Info*/
                if (TextUtils.isEmpty(expertResponceModels.get(position).getComment_text_organic_info()) || expertResponceModels.get(position).getComment_text_organic_info().equalsIgnoreCase("null") || expertResponceModels.get(position).getComment_text_organic_info() == null) {
                    holder.llOrganicView.setVisibility(View.GONE);
                } else {
                    holder.llOrganicView.setVisibility(View.VISIBLE);
                    holder.llExpertChatBot.setVisibility(View.VISIBLE);
                    holder.tvOrganicInfo.setText(expertResponceModels.get(position).getComment_text_organic_info());
                    chemOrgText = chemOrgText + Functions.fromHtml(expertResponceModels.get(position).getComment_text_organic_info().toString());
                }

                // picture_key holds a list of names; a missing or "null" key hides the picture.
                if (TextUtils.isEmpty(expertResponceModels.get(position).getPicture_key()) || expertResponceModels.get(position).getPicture_key().equalsIgnoreCase("null") || expertResponceModels.get(position).getPicture_key() == null) {
                    holder.ivExpChatPic.setVisibility(View.GONE);
                } else {
                    // Brackets and quotes are stripped and the rest is split on commas, e.g.
                    // ["a.jpg","b.jpg"] becomes a.jpg,b.jpg and then [a.jpg, b.jpg]. Only the
                    // first name is loaded.
                    String json = expertResponceModels.get(position).getPicture_key();
                    json = (json.replace("[", "").replace("]", "").replace("\"", ""));

                    // For "[]" the stripped text is empty and split returns [""], so the empty
                    // check on the first entry hides the picture.
                    List<String> myList = new ArrayList<String>(Arrays.asList(json.split(",")));
                    if (myList.size() > 0 && !TextUtils.isEmpty(myList.get(0))) {
                        holder.ivExpChatPic.setVisibility(View.VISIBLE);
                        holder.llExpertChatBot.setVisibility(View.VISIBLE);
                        // Glide caches with DiskCacheStrategy.ALL and uses the same loader
                        // drawable while loading and on error.
                        GlideApp.with(homeActivity).load(imagePath + "/" + myList.get(0)).diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(Functions.imageProgressLoader(homeActivity))
                                .placeholder(Functions.imageProgressLoader(homeActivity)).into(holder.ivExpChatPic);
                    } else {
                        holder.ivExpChatPic.setVisibility(View.GONE);
                    }
                }
                // A remote recording is only considered when
                // InternetConnection.checkConnectionForFasl reports a connection; when it reports
                // none, this branch leaves llExpAudioChat unchanged.
                if (expertResponceModels.get(position).getRecording_key() != null && !TextUtils.isEmpty(expertResponceModels.get(position).getRecording_key()) && !expertResponceModels.get(position).getRecording_key().equalsIgnoreCase("null")) {
                    if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                        // recording_key must be JSON array text; anything else throws
                        // JSONException to the catch, and "[]" hides the audio bubble.
                        JSONArray jsonUserId = new JSONArray(expertResponceModels.get(position).getRecording_key().toString());
                        if (jsonUserId.length() > 0) {
                            holder.llExpAudioChat.setVisibility(View.VISIBLE);
                            holder.llExpertChatBot.setVisibility(View.VISIBLE);
                        } else {
                            holder.llExpAudioChat.setVisibility(View.GONE);
                        }
                    }
                } else if (!expertResponceModels.get(position).getRecording_local_path().equalsIgnoreCase("null") && !TextUtils.isEmpty(expertResponceModels.get(position).getRecording_local_path())) {
                    String recoding = expertResponceModels.get(position).getRecording_local_path();
                    // The stored path is passed through Functions.replaceAudioLinkString, and the
                    // bubble shows only if the resulting file exists; getAudioLink returns the
                    // untransformed path.
                    recoding = Functions.replaceAudioLinkString(recoding);
                    File file = new File(recoding);
                    if (file.exists()) {
                        holder.llExpAudioChat.setVisibility(View.VISIBLE);
                        holder.llExpertChatBot.setVisibility(View.VISIBLE);
                    } else {
                        holder.llExpAudioChat.setVisibility(View.GONE);
                    }
                }
            } else {
                // User branch: the expert header is hidden and the user bubble gets the
                // unselected-corner background.
                holder.llExpertDetail.setVisibility(View.GONE);
                holder.llUserChatBot.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.left_corner_unselect));

                // The avatar comes from a fixed profile folder plus profile_picture, with the
                // c_user icon both while loading and on error.
                GlideApp.with(homeActivity)
                        .load("https://farmapp.example/uploads/profile/" + expertResponceModels.get(position).getProfile_picture())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.c_user)
                        .error(R.mipmap.c_user)
                        .into(holder.ivPostUserPic);
                // The posted name is trimmed, and a blank name falls back to the str_rongo_kisan
                // string.
                if (!TextUtils.isEmpty(expertResponceModels.get(position).getPosted_user_name().toString().trim())) {
                    holder.tvChatPostedName.setText("" + expertResponceModels.get(position).getPosted_user_name().toString().trim());
                } else {
                    holder.tvChatPostedName.setText("" + homeActivity.getResources().getString(R.string.str_rongo_kisan));
                }
                // User text shows both the text row and the outer user bubble; without text the
                // text row is hidden.
                if (TextUtils.isEmpty(expertResponceModels.get(position).getComment_text()) || expertResponceModels.get(position).getComment_text().equalsIgnoreCase("null") || expertResponceModels.get(position).getComment_text() == null) {
                    holder.llUserTextChat.setVisibility(View.GONE);
                } else {
                    commentText = commentText + Functions.fromHtml(expertResponceModels.get(position).getComment_text().toString());
                    holder.tvUserCommentTxt.setText("" + expertResponceModels.get(position).getComment_text());
                    holder.llUserTextChat.setVisibility(View.VISIBLE);
                    holder.llUserChatBot.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(expertResponceModels.get(position).getPicture_key()) || expertResponceModels.get(position).getPicture_key().equalsIgnoreCase("null") || expertResponceModels.get(position).getPicture_key() == null) {
                    holder.ivUserChatPic.setVisibility(View.GONE);
                } else {
                    // Same bracket-stripping and first-name rule as the expert picture, loaded
                    // into the user picture view.
                    String json = expertResponceModels.get(position).getPicture_key();
                    json = (json.replace("[", "").replace("]", "").replace("\"", ""));

                    List<String> myList = new ArrayList<String>(Arrays.asList(json.split(",")));
                    if (myList.size() > 0 && !TextUtils.isEmpty(myList.get(0))) {
                        holder.ivUserChatPic.setVisibility(View.VISIBLE);
                        holder.llUserChatBot.setVisibility(View.VISIBLE);
                        GlideApp.with(homeActivity).load(imagePath + "/" + myList.get(0)).diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(Functions.imageProgressLoader(homeActivity))
                                .placeholder(Functions.imageProgressLoader(homeActivity)).into(holder.ivUserChatPic);
                    } else {
                        holder.ivUserChatPic.setVisibility(View.GONE);
                    }
                }

                // Same remote-then-local audio rules as the expert branch.
                if (expertResponceModels.get(position).getRecording_key() != null && !TextUtils.isEmpty(expertResponceModels.get(position).getRecording_key()) && !expertResponceModels.get(position).getRecording_key().equalsIgnoreCase("null")) {
                    if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                        JSONArray jsonUserId = new JSONArray(expertResponceModels.get(position).getRecording_key().toString());
                        if (jsonUserId.length() > 0) {
                            // When audio is shown the user picture is hidden, so a user bubble
                            // shows either audio or the picture, never both.
                            holder.ivUserChatPic.setVisibility(View.GONE);
                            holder.llUserAudioChat.setVisibility(View.VISIBLE);
                            holder.llUserChatBot.setVisibility(View.VISIBLE);
                        } else {
                            holder.llUserAudioChat.setVisibility(View.GONE);
                        }
                    }
                } else if (!expertResponceModels.get(position).getRecording_local_path().equalsIgnoreCase("null") && !TextUtils.isEmpty(expertResponceModels.get(position).getRecording_local_path())) {
                    String recoding = expertResponceModels.get(position).getRecording_local_path();
                    recoding = Functions.replaceAudioLinkString(recoding);
                    File file = new File(recoding);
                    if (file.exists()) {
                        holder.ivUserChatPic.setVisibility(View.GONE);
                        holder.llUserAudioChat.setVisibility(View.VISIBLE);
                        holder.llUserChatBot.setVisibility(View.VISIBLE);
                    } else {
                        holder.llUserAudioChat.setVisibility(View.GONE);
                    }
                }
            }

            /*Hide the user audio bubble when the item has comment text*/
            if (!TextUtils.isEmpty(expertResponceModels.get(position).getComment_text()) && !expertResponceModels.get(position).getComment_text().equalsIgnoreCase("null") && expertResponceModels.get(position).getComment_text() != null) {
                holder.llUserAudioChat.setVisibility(View.GONE);
            }
            // Each tap builds a fresh AudioPlayerTask tied to this row's progress bar and icon.
            // getAudioLink with "1" returns a path only when the row's type is "1", and ""
            // otherwise.
            holder.llUserAudioChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    audioPlayerTask = new AudioPlayerTask(homeActivity, holder.aProgress, holder.ivUserVoiceRecorder);
                    audioPlayerTask.onPlayMedia(getAudioLink(position, "1"));
                }
            });
            // Expert audio asks getAudioLink for type "0", matching the expert branch above.
            holder.llExpAudioChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    audioPlayerTask = new AudioPlayerTask(homeActivity, holder.expProgress, holder.ivExpVoiceRecorder);
                    String audio = getAudioLink(position, "0");
                    audioPlayerTask.onPlayMedia(audio);
                }
            });

            // Speaker taps are debounced through the shared stamp before anything is spoken.
            holder.ivExpCommVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Functions.doubleTapCheck(mLastLongClick)) {
                        return;
                    }
                    mLastLongClick = SystemClock.elapsedRealtime();
                    // Cleared so only this row's text is spoken, not everything appended during
                    // earlier binds. Functions.PlayTTSpeaker receives a ProgressBar that is not
                    // part of any layout, and nothing is spoken when the row has no text.
                    expCommentText = "";
                    if (!TextUtils.isEmpty(expertResponceModels.get(position).getComment_text()) && !expertResponceModels.get(position).getComment_text().equalsIgnoreCase("null") && expertResponceModels.get(position).getComment_text() != null) {
                        expCommentText = expCommentText + Functions.fromHtml(expertResponceModels.get(position).getComment_text().toString());
                        Functions.PlayTTSpeaker(1, expCommentText, new ProgressBar(homeActivity), holder.ivExpCommVoice);
                    }
                }
            });

            // Speaks whatever tvPrefixText currently displays; the bind never sets that text, so
            // it comes from the layout.
            holder.ivExpPrefixCommVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Functions.doubleTapCheck(mLastLongClick)) {
                        return;
                    }
                    mLastLongClick = SystemClock.elapsedRealtime();
                    Functions.PlayTTSpeaker(1, holder.tvPrefixText.getText().toString(), new ProgressBar(homeActivity), holder.ivExpPrefixCommVoice);
                }
            });
            // Chemical text comes first, then organic, joined with no separator, e.g. "A" and "B"
            // are spoken as "AB".
            holder.ivExpChemOrgVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Functions.doubleTapCheck(mLastLongClick)) {
                        return;
                    }
                    mLastLongClick = SystemClock.elapsedRealtime();
                    // Reset before rebuilding for the same reason as expCommentText above.
                    chemOrgText = "";
                    if (!TextUtils.isEmpty(expertResponceModels.get(position).getComment_text_chemical_info()) && !expertResponceModels.get(position).getComment_text_chemical_info().equalsIgnoreCase("null") && expertResponceModels.get(position).getComment_text_chemical_info() != null) {
                        chemOrgText = chemOrgText + Functions.fromHtml(expertResponceModels.get(position).getComment_text_chemical_info().toString());
                    }
                    if (!TextUtils.isEmpty(expertResponceModels.get(position).getComment_text_organic_info()) && !expertResponceModels.get(position).getComment_text_organic_info().equalsIgnoreCase("null") && expertResponceModels.get(position).getComment_text_organic_info() != null) {
                        chemOrgText = chemOrgText + Functions.fromHtml(expertResponceModels.get(position).getComment_text_organic_info().toString());
                    }
                    // Nothing is spoken when both the chemical and organic fields are empty or
                    // "null".
                    if (!TextUtils.isEmpty(chemOrgText)) {
                        Functions.PlayTTSpeaker(1, chemOrgText, new ProgressBar(homeActivity), holder.ivExpChemOrgVoice);
                    }
                }
            });


            // When vote_type is already "1" the tap only redraws the liked icon and sends nothing.
            // Otherwise it calls likeCommunityPost, and the liked icon appears after setLikeEvent
            // sets vote_type and rebinds.
            holder.tvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Functions.doubleTapCheck(mLastLongClick)) {
                        return;
                    }
                    mLastLongClick = SystemClock.elapsedRealtime();
                    if (!TextUtils.isEmpty(expertResponceModels.get(position).getVote_type())) {
                        if (expertResponceModels.get(position).getVote_type().equalsIgnoreCase("1")) {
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

            // Neutral feedback state: both choices plain and enabled, every answer panel hidden,
            // all three reasons plain and enabled. This must run before the vote_type check below,
            // or a recycled row would keep another row's answer.
            holder.llHaView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.round_view));
            holder.llNaView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.round_view));
            holder.tvHa.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
            holder.tvNa.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
            holder.rlYesFView.setVisibility(View.GONE);
            holder.llNoOptionView.setVisibility(View.GONE);
            holder.rlNoFView.setVisibility(View.GONE);
            holder.llHaView.setEnabled(true);
            holder.llNaView.setEnabled(true);
            holder.tvOptMsg1.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
            holder.tvOptMsg2.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
            holder.tvOptMsg3.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
            holder.tvOptMsg1.setBackgroundResource(R.drawable.round_view_organge);
            holder.tvOptMsg2.setBackgroundResource(R.drawable.round_view_organge);
            holder.tvOptMsg3.setBackgroundResource(R.drawable.round_view_organge);
            holder.tvOptMsg1.setEnabled(true);
            holder.tvOptMsg2.setEnabled(true);
            holder.tvOptMsg3.setEnabled(true);
            // The same vote_type field that drives the like icon also restores a recorded yes/no
            // answer. "1" shows the yes panel and locks both choices.
            if (!TextUtils.isEmpty(expertResponceModels.get(position).getVote_type())) {
                if (expertResponceModels.get(position).getVote_type().equalsIgnoreCase("1")) {
                    holder.llHaView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.rounded_p_organge));
                    holder.llNaView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.round_view));
                    holder.tvHa.setTextColor(homeActivity.getResources().getColor(R.color.white));
                    holder.tvNa.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                    holder.rlYesFView.setVisibility(View.VISIBLE);
                    holder.llNoOptionView.setVisibility(View.GONE);
                    holder.rlNoFView.setVisibility(View.GONE);
                    holder.llHaView.setEnabled(false);
                    holder.llNaView.setEnabled(false);
                } else if (expertResponceModels.get(position).getVote_type().equalsIgnoreCase("0")) {
                    holder.llHaView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.round_view));
                    holder.llNaView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.rounded_p_organge));
                    holder.tvHa.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                    holder.tvNa.setTextColor(homeActivity.getResources().getColor(R.color.white));
                    holder.rlYesFView.setVisibility(View.GONE);
                    holder.llNoOptionView.setVisibility(View.VISIBLE);
                    holder.rlNoFView.setVisibility(View.VISIBLE);
                    holder.llHaView.setEnabled(false);
                    holder.llNaView.setEnabled(false);
                    // not_useful_reason "0", "1" and "2" highlight tvOptMsg1, 2 and 3, the same
                    // codes the reason taps send; the field must not be null, since
                    // equalsIgnoreCase is called on it.
                    if (expertResponceModels.get(position).getNot_useful_reason().equalsIgnoreCase("0")) {
                        holder.rlNoFView.setVisibility(View.VISIBLE);
                        holder.tvOptMsg1.setTextColor(homeActivity.getResources().getColor(R.color.white));
                        holder.tvOptMsg2.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                        holder.tvOptMsg3.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                        holder.tvOptMsg1.setBackgroundResource(R.drawable.rounded_orange_corner);
                        holder.tvOptMsg2.setBackgroundResource(R.drawable.round_view_organge);
                        holder.tvOptMsg3.setBackgroundResource(R.drawable.round_view_organge);
                        holder.tvOptMsg1.setEnabled(false);
                        holder.tvOptMsg2.setEnabled(false);
                        holder.tvOptMsg3.setEnabled(false);
                    } else if (expertResponceModels.get(position).getNot_useful_reason().equalsIgnoreCase("1")) {
                        holder.rlNoFView.setVisibility(View.VISIBLE);
                        holder.tvOptMsg2.setTextColor(homeActivity.getResources().getColor(R.color.white));
                        holder.tvOptMsg1.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                        holder.tvOptMsg3.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                        holder.tvOptMsg2.setBackgroundResource(R.drawable.rounded_orange_corner);
                        holder.tvOptMsg1.setBackgroundResource(R.drawable.round_view_organge);
                        holder.tvOptMsg3.setBackgroundResource(R.drawable.round_view_organge);
                        holder.tvOptMsg1.setEnabled(false);
                        holder.tvOptMsg2.setEnabled(false);
                        holder.tvOptMsg3.setEnabled(false);
                    } else if (expertResponceModels.get(position).getNot_useful_reason().equalsIgnoreCase("2")) {
                        holder.rlNoFView.setVisibility(View.VISIBLE);
                        holder.tvOptMsg3.setTextColor(homeActivity.getResources().getColor(R.color.white));
                        holder.tvOptMsg2.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                        holder.tvOptMsg1.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                        holder.tvOptMsg3.setBackgroundResource(R.drawable.rounded_orange_corner);
                        holder.tvOptMsg2.setBackgroundResource(R.drawable.round_view_organge);
                        holder.tvOptMsg1.setBackgroundResource(R.drawable.round_view_organge);
                        holder.tvOptMsg1.setEnabled(false);
                        holder.tvOptMsg2.setEnabled(false);
                        holder.tvOptMsg3.setEnabled(false);
                    } else {
                        holder.rlNoFView.setVisibility(View.VISIBLE);
                        holder.tvOptMsg1.setTextColor(homeActivity.getResources().getColor(R.color.white));
                        holder.tvOptMsg2.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                        holder.tvOptMsg3.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                        holder.tvOptMsg1.setBackgroundResource(R.drawable.rounded_orange_corner);
                        holder.tvOptMsg2.setBackgroundResource(R.drawable.round_view_organge);
                        holder.tvOptMsg3.setBackgroundResource(R.drawable.round_view_organge);
                        holder.tvOptMsg1.setEnabled(false);
                        holder.tvOptMsg2.setEnabled(false);
                        holder.tvOptMsg3.setEnabled(false);
                    }
                }
            }
            // FetchJsonFromAssetsFile.loadAdvisoryKeywordJSONFromAsset returns JSON object text
            // for the keyword_advisory value; empty text hides the keyword card.
            String data = FetchJsonFromAssetsFile.loadAdvisoryKeywordJSONFromAsset(homeActivity, expertResponceModels.get(position).getKeyword_advisory());
            if (!TextUtils.isEmpty(data)) {
                holder.llKeywordViews.setVisibility(View.VISIBLE);
                JSONObject jsonObject = new JSONObject(data);
                // Only a non-empty object fills in the name and picture.
                if (jsonObject.length() > 0) {
                    String name = jsonObject.optString("name");
                    holder.tvKeywordName.setText("" + name);

                    JSONArray array = jsonObject.optJSONArray("advisory_image");
                    if (array != null && array.length() > 0) {
                        // The path is the advisory keyword folder plus
                        // Functions.getCropIdByKeyword of the parsed keyword and the first image,
                        // e.g. keyword "12" with a crop id of 3 and image x.jpg ends in /3/x.jpg.
                        // A non-numeric keyword throws NumberFormatException into the catch.
                        String url = "https://farmapp.example/assets/image/advisory/keyword/" + (Functions.getCropIdByKeyword(Integer.parseInt(expertResponceModels.get(position).getKeyword_advisory())) + "/" + array.get(0));
                        GlideApp.with(homeActivity)
                                .load(url)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(Functions.imageProgressLoader(homeActivity))
                                .into(holder.ivKeywordPic);
                    } else {
                        // With no advisory_image entry, the loader drawable itself is loaded as
                        // the image.
                        GlideApp.with(homeActivity).load(Functions.imageProgressLoader(homeActivity))
                                .placeholder(Functions.imageProgressLoader(homeActivity))
                                .into(holder.ivKeywordPic);
                    }
                }
            } else {
                holder.llKeywordViews.setVisibility(View.GONE);
            }

            // Passes "1" and the keyword to HomeActivity.setKeywordDetail, then closes this
            // details screen.
            holder.llKeywordViews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeActivity.setKeywordDetail("1", expertResponceModels.get(position).getKeyword_advisory());
                    homeActivity.finish();
                }
            });


            // The yes choice is drawn and locked at once, even without a connection. The request,
            // the local status update and the feedback save below only run when connected.
            holder.llHaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.llHaView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.rounded_p_organge));
                    holder.llNaView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.round_view));
                    holder.rlYesFView.setVisibility(View.VISIBLE);
                    holder.llNoOptionView.setVisibility(View.GONE);
                    holder.rlNoFView.setVisibility(View.GONE);
                    holder.llHaView.setEnabled(false);
                    holder.llNaView.setEnabled(false);
                    holder.tvHa.setTextColor(homeActivity.getResources().getColor(R.color.white));
                    holder.tvNa.setTextColor(homeActivity.getResources().getColor(R.color.ekad));

                    // The like endpoint is reused here with an empty comment id and vote "1", so
                    // the vote applies to the post rather than to a comment; the response is
                    // ignored.
                    if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                        RetrofitClient.getInstance().getApi().likeCommunityPost(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                                SharedPreferencesUtils.getUserId(homeActivity), expertResponceModels.get(position).getPost_id(), "", "1").enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {

                            }
                        });
                        // The Room feedback status is set to "1" for both the yes and no answers;
                        // the answer itself goes out through saveExpertResponseFeedback.
                        appDatabase.postFeedbackDao().updateFeedbackStatus("1", expertResponceModels.get(position).getPost_id());
                        saveExpertResponseFeedback(expertResponceModels.get(position).getPost_id(), "1");
                    }
                }
            });
            // The no choice reveals the reason list, but not the follow-up panel; that appears
            // once a reason is tapped.
            holder.llNaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.llHaView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.round_view));
                    holder.llNaView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.rounded_p_organge));
                    holder.tvHa.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                    holder.tvNa.setTextColor(homeActivity.getResources().getColor(R.color.white));
                    // rlNoFView stays hidden until one of tvOptMsg1 to tvOptMsg3 is tapped.
                    holder.llNoOptionView.setVisibility(View.VISIBLE);
                    holder.rlNoFView.setVisibility(View.GONE);
                    holder.rlYesFView.setVisibility(View.GONE);
                    holder.llHaView.setEnabled(false);
                    holder.llNaView.setEnabled(false);


                    // Same post-level vote as the yes tap, sent with "0".
                    if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                        RetrofitClient.getInstance().getApi().likeCommunityPost(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                                SharedPreferencesUtils.getUserId(homeActivity), expertResponceModels.get(position).getPost_id(), "", "0").enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {

                            }
                        });

                        appDatabase.postFeedbackDao().updateFeedbackStatus("1", expertResponceModels.get(position).getPost_id());
                        saveExpertResponseFeedback(expertResponceModels.get(position).getPost_id(), "0");
                    }

                }
            });


            // The three reason taps differ only in which option is highlighted and the code sent
            // to submitExpertCallbackRequest: "0", "1" or "2". Every tap locks all three options.
            holder.tvOptMsg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.rlNoFView.setVisibility(View.VISIBLE);
                    holder.tvOptMsg1.setTextColor(homeActivity.getResources().getColor(R.color.white));
                    holder.tvOptMsg2.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                    holder.tvOptMsg3.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                    holder.tvOptMsg1.setBackgroundResource(R.drawable.rounded_orange_corner);
                    holder.tvOptMsg2.setBackgroundResource(R.drawable.round_view_organge);
                    holder.tvOptMsg3.setBackgroundResource(R.drawable.round_view_organge);
                    holder.tvOptMsg1.setEnabled(false);
                    holder.tvOptMsg2.setEnabled(false);
                    holder.tvOptMsg3.setEnabled(false);
                    submitExpertCallbackRequest(expertResponceModels.get(position).getPost_id(), "0");
                }
            });
            holder.tvOptMsg2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.rlNoFView.setVisibility(View.VISIBLE);
                    holder.tvOptMsg2.setTextColor(homeActivity.getResources().getColor(R.color.white));
                    holder.tvOptMsg1.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                    holder.tvOptMsg3.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                    holder.tvOptMsg2.setBackgroundResource(R.drawable.rounded_orange_corner);
                    holder.tvOptMsg1.setBackgroundResource(R.drawable.round_view_organge);
                    holder.tvOptMsg3.setBackgroundResource(R.drawable.round_view_organge);
                    holder.tvOptMsg1.setEnabled(false);
                    holder.tvOptMsg2.setEnabled(false);
                    holder.tvOptMsg3.setEnabled(false);

                    submitExpertCallbackRequest(expertResponceModels.get(position).getPost_id(), "1");
                }
            });

            holder.tvOptMsg3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.rlNoFView.setVisibility(View.VISIBLE);
                    holder.tvOptMsg3.setTextColor(homeActivity.getResources().getColor(R.color.white));
                    holder.tvOptMsg2.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                    holder.tvOptMsg1.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                    holder.tvOptMsg3.setBackgroundResource(R.drawable.rounded_orange_corner);
                    holder.tvOptMsg2.setBackgroundResource(R.drawable.round_view_organge);
                    holder.tvOptMsg1.setBackgroundResource(R.drawable.round_view_organge);
                    holder.tvOptMsg1.setEnabled(false);
                    holder.tvOptMsg2.setEnabled(false);
                    holder.tvOptMsg3.setEnabled(false);
                    submitExpertCallbackRequest(expertResponceModels.get(position).getPost_id(), "2");
                }
            });

            // These speakers read the current text of their message views and, unlike the other
            // speakers, are not debounced.
            holder.ivYesVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.PlayTTSpeaker(1, holder.tvYesMsg.getText().toString(), new ProgressBar(homeActivity), holder.ivYesVoice);
                }
            });
            holder.ivNoVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.PlayTTSpeaker(1, holder.tvNoMsg.getText().toString(), new ProgressBar(homeActivity), holder.ivNoVoice);
                }
            });
            holder.ivFNoVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.PlayTTSpeaker(1, holder.tvFNoMsg.getText().toString(), new ProgressBar(homeActivity), holder.ivFNoVoice);
                }
            });
            // Both share buttons go to the hosting screen's sharePost.
            holder.tvNewShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homeActivity.sharePost();
                }
            });
            holder.tvCommunityShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homeActivity.sharePost();
                }
            });

            // The user header follows the user bubble, so it shows only when text, a picture or
            // audio turned the bubble on during this bind; expert rows therefore never show it.
            if (holder.llUserChatBot.getVisibility() == View.VISIBLE) {
                holder.llUserDetail.setVisibility(View.VISIBLE);
            } else {
                holder.llUserDetail.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One row per model entry, with no header or footer rows.
     */
    @Override
    public int getItemCount() {
        return expertResponceModels.size();
    }

    /**
     * Sends the chosen not-useful reason code for a post along with the user id from
     * TalriNex.getUserId_2 and the selected crop.
     */
    void submitExpertCallbackRequest(String postId, String type) {
        RetrofitClient.getInstance().getApi().submitExpertCallbackRequest(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                TalriNex.getUserId_2(), TalriNex.getSelectedCrop(), postId, type).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // onResponse runs for any completed HTTP exchange, including error status codes,
                // so the success toast appears then too; network failures show nothing.
                Functions.setCustomToastBar(homeActivity, homeActivity.getResources().getString(R.string.str_expert_call_sucess_msg));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * isApplied is passed in two argument slots. The request also carries the device id and FCM
     * token, and its result is ignored.
     */
    void saveExpertResponseFeedback(String postId, String isApplied) {
        RetrofitClient.getInstance().getApi().saveExpertResponseFeedback(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                Functions.getDeviceid(homeActivity), TalriNex.getFCMToken(),
                postId, isApplied, isApplied, TalriNex.getUserId_2()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Online, the like is sent with this row's comment id, and the count changes only after the
     * server answers. Offline, setLikeEvent updates the count and vote_type at once and queues the
     * like in Room.
     */
    void likeCommunityPost(final int pos) {
        if (InternetConnection.checkConnectionForFasl(homeActivity)) {
            RetrofitClient.getInstance().getApi().likeCommunityPost(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                    SharedPreferencesUtils.getUserId(homeActivity), expertResponceModels.get(pos).getPost_id(), expertResponceModels.get(pos).getComment_id(), "1").enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only a 2xx response triggers the local increment; any other status leaves
                    // the row unchanged.
                    if (response != null) {
                        if (response.isSuccessful()) {
                            setLikeEvent(false, pos);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // String.valueOf turns a null message into "null" before it is passed to
                    // TalriNex.sendEmail.
                    TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
                }
            });
        } else {
            // The offline path increments the count and stores the pending like for later.
            setLikeEvent(true, pos);
        }
    }

    /**
     * Adds one like to the row and marks it voted; isInsert is true only on the offline path,
     * which also records the like.
     */
    void setLikeEvent(boolean isInsert, int pos) {
        try {
            // likes must be integer text, e.g. "4" becomes "5". Non-numeric text throws before
            // anything changes, so no count update or offline record happens.
            int likeCount = Integer.parseInt(expertResponceModels.get(pos).getLikes());
            likeCount = likeCount + 1;
            expertResponceModels.get(pos).setLikes(String.valueOf(likeCount));
            expertResponceModels.get(pos).setVote_type("1");
            // Rebinds every row, which also reruns the prefix, feedback and keyword logic for all
            // of them.
            notifyDataSetChanged();
            if (isInsert) {
                List<OfflineLikeData> offlineLikeData = new ArrayList<>();
                // The queued row gets a random int id, which may be negative, plus the post id,
                // vote "1", the comment id and Functions.getCurrentDateTime().
                offlineLikeData.add(new OfflineLikeData(new Random().nextInt(), expertResponceModels.get(pos).getPost_id(), "1", expertResponceModels.get(pos).getComment_id(), Functions.getCurrentDateTime()));
                appDatabase.offlineLikeDao().insertAll(offlineLikeData);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns a playable path for the row, or "" when the row's type does not match the requested
     * type or reading the fields fails.
     */
    public String getAudioLink(int position, String type) {
        String audioFilePath = "";
        try {
            // The type comparison ignores case, so "0" selects expert rows and "1" user rows.
            if (expertResponceModels.get(position).getType().equalsIgnoreCase(type)) {
                // A remote key takes priority over a local path. Unlike the bind, there is no
                // connectivity check here.
                if (!TextUtils.isEmpty(expertResponceModels.get(position).getRecording_key()) && !expertResponceModels.get(position).getRecording_key().equalsIgnoreCase("null")) {
                    JSONArray jsonUserId = new JSONArray(expertResponceModels.get(position).getRecording_key().toString());
                    if (jsonUserId.length() > 0) {
                        // The first array entry is joined directly to audio_Path, e.g. a prefix
                        // "base/" and key ["v1.mp3"] give "base/v1.mp3".
                        audioFilePath = audio_Path + jsonUserId.opt(0).toString();
                    }
                } else if (!expertResponceModels.get(position).getRecording_local_path().equalsIgnoreCase("null") && !TextUtils.isEmpty(expertResponceModels.get(position).getRecording_local_path())) {
                    // The local path is returned as stored, without
                    // Functions.replaceAudioLinkString.
                    audioFilePath = expertResponceModels.get(position).getRecording_local_path();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return audioFilePath;
    }

    /**
     * First sheet of the report flow: a close icon and a report row that leads to the reason
     * picker for the same comment id.
     */
    void openReport(String commentId) {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(homeActivity);
        View sheetView = LayoutInflater.from(homeActivity).inflate(R.layout.bottom_report_option, null);
        mBottomSheetDialog.setContentView(sheetView);

        ImageView imgClose = sheetView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        RelativeLayout rlReportView = sheetView.findViewById(R.id.rlReportView);
        rlReportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                // This sheet is dismissed before the second opens, so only one sheet shows at a
                // time.
                reportUpdateDialog(commentId);

            }
        });
        // getParent is only non-null once setContentView has placed the sheet in the dialog's
        // container, so this must follow it. Making that container transparent lets the sheet
        // layout's own background show.
        final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
        ((View) sheetView.getParent()).setBackgroundColor(homeActivity.getResources().getColor(android.R.color.transparent));

        mBottomSheetDialog.show();


    }

    /**
     * Looks up every row view once per holder. Several parts start hidden here, and the bind hides
     * or shows them again on every use.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIsReport;
        ImageView ivExpChatPic;
        ImageView ivUserChatPic;
        ImageView ivExpPrefixCommVoice;
        ImageView ivExpCommVoice;
        ImageView ivExpChemOrgVoice;

        ImageView ivUserVoiceRecorder;
        TextView tvUserCommentTxt;
        TextView tvCommentTxt;
        TextView tvInfo;
        TextView txtDate;
        TextView txtDate1;
        TextView tvLike;
        AppCompatTextView tvPrefixText;
        ProgressBar expProgress;
        ProgressBar expPrefixProgress;

        ProgressBar aProgress;
        ImageView ivExpVoiceRecorder;
        RelativeLayout rlYesFView;
        RelativeLayout rlNoFView;
        ImageView ivYesVoice;
        ImageView ivNoVoice;
        ImageView ivFNoVoice;

        ImageView ivPostUserPic;
        TextView tvChatPostedName;

        LinearLayout llExpertCommentChatBot;
        LinearLayout llExpertDetail;
        LinearLayout llUserDetail;
        LinearLayout llExpertPrefixMsg;
        LinearLayout llUserTextChat;
        LinearLayout llUserAudioChat;
        LinearLayout llExpAudioChat;
        LinearLayout llKeyWordView;
        LinearLayout llExpertChatBot;
        LinearLayout llUserChatBot;

        LinearLayout llChemicalView;
        LinearLayout llOrganicView;
        TextView tvOrganicInfo;
        TextView tvChemicalInfo;

        AppCompatTextView tvCommunityShare;
        LinearLayout llExpertMoreHelp;
        AppCompatTextView tvOptMsg1;
        AppCompatTextView tvOptMsg2;
        AppCompatTextView tvOptMsg3;
        LinearLayout llKeywordViews;
        ImageView ivKeywordPic;
        AppCompatTextView tvKeywordName;

        MaterialCardView cardFeedback;
        LinearLayout llHaView;
        LinearLayout llNaView;
        AppCompatTextView tvHa;
        AppCompatTextView tvNa;
        LinearLayout llNoOptionView;
        AppCompatTextView tvYesMsg;

        AppCompatTextView tvNoMsg;
        AppCompatTextView tvFNoMsg;
        AppCompatTextView tvNewShare;


        /**
         * Each cast must match the view type declared in chat_list_item; a missing id would leave
         * a null field, and the setVisibility calls here would throw.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ivIsReport = (ImageView) itemView.findViewById(R.id.ivIsReport);
            ivExpChatPic = (ImageView) itemView.findViewById(R.id.ivExpChatPic);
            ivExpChatPic.setVisibility(View.GONE);
            ivUserChatPic = (ImageView) itemView.findViewById(R.id.ivUserChatPic);
            ivUserChatPic.setVisibility(View.GONE);
            ivExpPrefixCommVoice = (ImageView) itemView.findViewById(R.id.ivExpPrefixCommVoice);
            ivExpCommVoice = (ImageView) itemView.findViewById(R.id.ivExpCommVoice);
            ivExpChemOrgVoice = (ImageView) itemView.findViewById(R.id.ivExpChemOrgVoice);
            ivUserVoiceRecorder = (ImageView) itemView.findViewById(R.id.ivUserVoiceRecorder);
            tvUserCommentTxt = (TextView) itemView.findViewById(R.id.tvUserCommentTxt);
            tvCommentTxt = (TextView) itemView.findViewById(R.id.tvCommentTxt);
            tvInfo = (TextView) itemView.findViewById(R.id.tvInfo);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            txtDate1 = (TextView) itemView.findViewById(R.id.txtDate1);
            tvLike = (TextView) itemView.findViewById(R.id.tvLike);
            tvPrefixText = (AppCompatTextView) itemView.findViewById(R.id.tvPrefixText);
            expProgress = (ProgressBar) itemView.findViewById(R.id.expProgress);
            expProgress.setVisibility(View.GONE);
            expPrefixProgress = (ProgressBar) itemView.findViewById(R.id.expPrefixProgress);
            expPrefixProgress.setVisibility(View.GONE);

            aProgress = (ProgressBar) itemView.findViewById(R.id.aProgress);
            aProgress.setVisibility(View.GONE);
            ivExpVoiceRecorder = (ImageView) itemView.findViewById(R.id.ivExpVoiceRecorder);
            rlYesFView = (RelativeLayout) itemView.findViewById(R.id.rlYesFView);
            rlNoFView = (RelativeLayout) itemView.findViewById(R.id.rlNoFView);
            ivYesVoice = (ImageView) itemView.findViewById(R.id.ivYesVoice);
            ivNoVoice = (ImageView) itemView.findViewById(R.id.ivNoVoice);
            ivFNoVoice = (ImageView) itemView.findViewById(R.id.ivFNoVoice);

            ivPostUserPic = (ImageView) itemView.findViewById(R.id.ivPostUserPic);
            tvChatPostedName = (TextView) itemView.findViewById(R.id.tvChatPostedName);
            llExpertCommentChatBot = (LinearLayout) itemView.findViewById(R.id.llExpertCommentChatBot);
            llExpertCommentChatBot.setVisibility(View.GONE);
            llExpertDetail = (LinearLayout) itemView.findViewById(R.id.llExpertDetail);
            llExpertDetail.setVisibility(View.GONE);
            llUserDetail = (LinearLayout) itemView.findViewById(R.id.llUserDetail);
            llExpertPrefixMsg = (LinearLayout) itemView.findViewById(R.id.llExpertPrefixMsg);
            llUserTextChat = (LinearLayout) itemView.findViewById(R.id.llUserTextChat);
            llUserAudioChat = (LinearLayout) itemView.findViewById(R.id.llUserAudioChat);
            llExpAudioChat = (LinearLayout) itemView.findViewById(R.id.llExpAudioChat);
            llKeyWordView = (LinearLayout) itemView.findViewById(R.id.llKeyWordView);
            llExpertChatBot = (LinearLayout) itemView.findViewById(R.id.llExpertChatBot);
            llUserChatBot = (LinearLayout) itemView.findViewById(R.id.llUserChatBot);

            llChemicalView = (LinearLayout) itemView.findViewById(R.id.llChemicalView);
            llOrganicView = (LinearLayout) itemView.findViewById(R.id.llOrganicView);
            tvOrganicInfo = (TextView) itemView.findViewById(R.id.tvOrganicInfo);
            tvChemicalInfo = (TextView) itemView.findViewById(R.id.tvChemicalInfo);

            tvCommunityShare = (AppCompatTextView) itemView.findViewById(R.id.tvCommunityShare);

            llExpertMoreHelp = (LinearLayout) itemView.findViewById(R.id.llExpertMoreHelp);
            llExpertMoreHelp.setVisibility(View.GONE);

            tvOptMsg1 = (AppCompatTextView) itemView.findViewById(R.id.tvOptMsg1);
            tvOptMsg2 = (AppCompatTextView) itemView.findViewById(R.id.tvOptMsg2);
            tvOptMsg3 = (AppCompatTextView) itemView.findViewById(R.id.tvOptMsg3);

            llKeywordViews = (LinearLayout) itemView.findViewById(R.id.llKeywordViews);
            ivKeywordPic = (ImageView) itemView.findViewById(R.id.ivKeywordPic);
            tvKeywordName = (AppCompatTextView) itemView.findViewById(R.id.tvKeywordName);


            cardFeedback = (MaterialCardView) itemView.findViewById(R.id.cardFeedback);
            llHaView = (LinearLayout) itemView.findViewById(R.id.llHaView);
            llNaView = (LinearLayout) itemView.findViewById(R.id.llNaView);
            tvHa = (AppCompatTextView) itemView.findViewById(R.id.tvHa);
            tvNa = (AppCompatTextView) itemView.findViewById(R.id.tvNa);
            llNoOptionView = (LinearLayout) itemView.findViewById(R.id.llNoOptionView);
            llNoOptionView.setVisibility(View.GONE);

            tvYesMsg = (AppCompatTextView) itemView.findViewById(R.id.tvYesMsg);
            tvNoMsg = (AppCompatTextView) itemView.findViewById(R.id.tvNoMsg);
            tvFNoMsg = (AppCompatTextView) itemView.findViewById(R.id.tvFNoMsg);
            tvNewShare = (AppCompatTextView) itemView.findViewById(R.id.tvNewShare);
        }
    }

    /**
     * Second report sheet: a single-choice list of reasons and a submit button that reports the
     * comment with the chosen index.
     */
    void reportUpdateDialog(String commentId) {
        try {
            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(homeActivity);
            View sheetView = LayoutInflater.from(homeActivity).inflate(R.layout.report_update_dialog, null);
            mBottomSheetDialog.setContentView(sheetView);

            // The dialog's findViewById works here because setContentView has already been called.
            ImageView imgClose = mBottomSheetDialog.findViewById(R.id.imgClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetDialog.dismiss();
                }
            });
            RecyclerView rcvReport = (RecyclerView) mBottomSheetDialog.findViewById(R.id.rcvReport);
            List<String> mapData = new ArrayList<>();
            try {
                // Reasons come from a JSON array string stored under
                // SharedPreferences_ReportComment. Any failure to read or parse it is caught and
                // leaves the list empty.
                JSONArray jsonArray = new JSONArray(sharedPreferences.getString("SharedPreferences_ReportComment", null));
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each entry is turned into text with "" + value, so non-string entries
                        // show their string form.
                        mapData.add("" + jsonArray.get(i));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            rcvReport.setLayoutManager(new LinearLayoutManager(homeActivity, LinearLayoutManager.VERTICAL, false));
            // TypesAdapter writes the selection straight into the outer optionType that the submit
            // button reads.
            TypesAdapter typesAdapter = new TypesAdapter(mapData);
            rcvReport.setAdapter(typesAdapter);


            // The submit button sends the reason as a row index.
            final AppCompatTextView txtDarjKare = mBottomSheetDialog.findViewById(R.id.txtDarjKare);
            txtDarjKare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(String.valueOf(optionType))) {
                        mBottomSheetDialog.dismiss();
                        Functions.setCustomBlackToastBar(homeActivity, homeActivity.getResources().getString(R.string.str_report_darj));
                        // The index is sent as text, e.g. the third reason is "2", with content
                        // type "comment" and this comment id.
                        TalriNex.reportUserContent(String.valueOf(optionType), "comment", commentId);
                    } else {
                        Functions.setCustomBlackToastBar(homeActivity, (homeActivity.getResources().getString(R.string.str_option_select)));
                    }
                }
            });
            // Same parent-background step as in openReport; it must come after setContentView.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
            ((View) sheetView.getParent()).setBackgroundColor(homeActivity.getResources().getColor(android.R.color.transparent));
            mBottomSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * An inner, non-static class, so its rows read and write the enclosing adapter's optionType to
     * keep a single checked reason.
     */
    class TypesAdapter extends RecyclerView.Adapter<TypesAdapter.ViewHolder> {

        List<String> listdata;

        public TypesAdapter(List<String> listdata) {
            this.listdata = listdata;
        }

        @Override
        public TypesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem = layoutInflater.inflate(R.layout.row_item_option_type, parent, false);
            TypesAdapter.ViewHolder viewHolder = new TypesAdapter.ViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final TypesAdapter.ViewHolder holder, final int position) {
            // Each row shows one reason string in list order, the same order the index refers to
            // when sent.
            holder.textView.setText(listdata.get(position));

            // The checked icon goes on the row whose index equals optionType, so row 0 is checked
            // until another row is tapped.
            if (position == optionType) {
                holder.imgSelection.setImageResource(R.mipmap.uria_selected);
            } else {
                holder.imgSelection.setImageResource(R.mipmap.uria_unselected);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the tapped index and redraws every row so the check moves to it.
                    optionType = position;
                    notifyDataSetChanged();
                }
            });

        }

        /**
         * The list can be empty when the stored reasons are missing or unreadable.
         */
        @Override
        public int getItemCount() {
            return listdata.size();
        }


        /**
         * Each holder has a text view and a selection icon from row_item_option_type.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            ImageView imgSelection;

            /**
             * The ids txtSeedName and imgSelection must exist in row_item_option_type, or the
             * fields are null and the bind fails.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                this.textView = (TextView) itemView.findViewById(R.id.txtSeedName);
                this.imgSelection = (ImageView) itemView.findViewById(R.id.imgSelection);
            }
        }

    }
}
