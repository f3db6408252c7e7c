/*
 * Lists rewards that cost points and takes each redemption through a chain of bottom-sheet
 * dialogs. onBindViewHolder compares the point balance kept in SharedPreferences with each row's
 * cost to decide whether the row can be clicked, then sends a click by reward type to the
 * pesticide sheet, the spin-wheel sheet, the spin result sheet or the general claim sheet. Claims
 * go to the server through Retrofit, and on an HTTP success the local balance is reduced and an
 * "UPDATE_REWARD" broadcast is sent. A spin outcome is posted for contestID, and the reply fills
 * the gift fields that the gift card and date-time sheets read later; an offline or failed post is
 * stored as a row in the local database instead. The dialogs share the adapter's fields: the wheel
 * segments in data, the gift and reward ids taken from the last contest reply, and the time of the
 * last accepted click.
 */
package com.talrinex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talrinex.R;
import com.talrinex.controller.Functions;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.CropHistoryModel;
import com.talrinex.data.MasterCropData;
import com.talrinex.data.OfflineRewardData;
import com.talrinex.data.RewardData;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.RetrofitClient;
import com.talrinex.spinWheel.LuckyItem;
import com.talrinex.spinWheel.LuckyWheelView;
import com.talrinex.utilities.InternetConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PendingRewardAdapter extends RecyclerView.Adapter<PendingRewardAdapter.ViewHolder> {

    /**
     * Context for every dialog, resource lookup and broadcast in this adapter; each sheet is built
     * on this Activity, so it must still be alive when an asynchronous reply opens a thank-you or
     * gift sheet.
     */
    Activity rewardActivity;
    /**
     * Each click listener captures the position it was bound with and calls listdata.get(position)
     * only when clicked, so changing this list without rebinding makes a click act on whatever row
     * now sits at that index.
     */
    List<RewardData> listdata;
    /**
     * Private "TalriNex" preferences file. It holds the point balance, the contest JSON, the
     * stored spin index, the pesticide flag and the spin date that this adapter reads and writes.
     */
    SharedPreferences sharedPreferences;
    AppDatabase appDatabase;
    /**
     * Wheel segments. setSpinnerWheelView rebuilds this list each time the wheel sheet opens, and
     * the wheel's selection listener reads it by the index the wheel stops on.
     */
    List<LuckyItem> data =new ArrayList<>();
    /**
     * contestID comes from the constructor and goes with every spin post and offline row. The
     * other four are written only by the reply in updateContestResult. giftType and giftMetadata
     * start as null, and TextUtils.isEmpty counts null as empty.
     */
    String contestID = "", rewardId = "", giftUrl = "", giftType, giftMetadata;
    /**
     * Kept as a field so that the close listener and CropHistoryAdapter refer to the same dialog;
     * each call to downloadPesticideDialog replaces it.
     */
    BottomSheetDialog pesticideDialog;
    /**
     * Time of the last accepted row click in elapsedRealtime milliseconds. It is shared by all
     * rows, so a second tap on any row soon after is dropped when Functions.doubleTapCheck returns
     * true.
     */
    long mLastLongClick = 0;

    public PendingRewardAdapter(Activity activity, List<RewardData> listdata, String contestID) {
        this.rewardActivity = activity;
        this.listdata = listdata;
        sharedPreferences = activity.getSharedPreferences("TalriNex", android.content.Context.MODE_PRIVATE);
        // This database handle is used only to insert offline spin outcomes through
        // offlineRewardDataDao.
        appDatabase = AppDatabase.getDatabase(activity);
        this.contestID = contestID;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row view itself; passing
        // parent still lets the layout params from the XML apply.
        View listItem = layoutInflater.inflate(R.layout.pending_reward_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The whole bind is wrapped, so a null title or a status that is not numeric stops binding
        // at that point and the recycled holder keeps whatever the earlier row had set on the
        // remaining views.
        try {
            holder.tvTitle.setText(listdata.get(position).getRewardTitle().trim());

            // Default badge. The branches below pick a variant only for the "gu" and "mr" language
            // codes, and every other language uses this same drawable.
            Drawable drawable = ContextCompat.getDrawable(rewardActivity, R.mipmap.free);

            if (TalriNex.getDefaultLanguage().equalsIgnoreCase("gu")) {
                drawable = ContextCompat.getDrawable(rewardActivity, R.mipmap.freeg);
            } else if (TalriNex.getDefaultLanguage().equalsIgnoreCase("mr")) {
                drawable = ContextCompat.getDrawable(rewardActivity, R.mipmap.freem);
            } else if (TalriNex.getDefaultLanguage().equalsIgnoreCase("pa")) {
                drawable = ContextCompat.getDrawable(rewardActivity, R.mipmap.free);
            } else {
                drawable = ContextCompat.getDrawable(rewardActivity, R.mipmap.free);
            }

            // Places the badge left of the title with 8 px of padding between them.
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            holder.tvTitle.setCompoundDrawablePadding(8);

            // getStatus holds the reward's cost in points. The same string is parsed as an int for
            // the balance check below and passed on as the claim amount.
            holder.tvRewardPoint.setText(listdata.get(position).getStatus() + " " + rewardActivity.getResources().getString(R.string.str_points));
            // An unknown type sets no image, so a recycled holder keeps the icon of the row it
            // showed before.
            if (listdata.get(position).getType().equalsIgnoreCase("jackpot")) {
                holder.ivRewardIcon.setImageResource(R.mipmap.spin_icon_big);
            } else if (listdata.get(position).getType().equalsIgnoreCase("recharge_coupon")) {
                holder.ivRewardIcon.setImageResource(R.mipmap.recharge_big);
            } else if (listdata.get(position).getType().equalsIgnoreCase("expert_call")) {
                holder.ivRewardIcon.setImageResource(R.mipmap.e_call_big);
            } else if (listdata.get(position).getType().equalsIgnoreCase("combo")) {
                holder.ivRewardIcon.setImageResource(R.mipmap.combo_big);
            } else if (listdata.get(position).getType().equalsIgnoreCase("download_pesticide")) {
                holder.ivRewardIcon.setImageResource(R.mipmap.dava_ferti);
            }

            // Pesticide rows are active whatever the balance: they skip the points comparison,
            // always show the orange button and hide the points view.
            if (listdata.get(position).getType().equalsIgnoreCase("download_pesticide")) {
                holder.llPraptBtn.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.rounded_p_organge));
                holder.llPraptBtn.setAlpha(1.0f);
                holder.tvPrapt.setTextColor(rewardActivity.getResources().getColor(R.color.white));
                holder.tvPrapt.setText(rewardActivity.getResources().getText(R.string.str_dekhe));
                holder.llPointView.setVisibility(View.GONE);
                holder.llRewardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ignore taps that Functions.doubleTapCheck flags against the last
                        // accepted click, then record this click's time for the next check.
                        if (Functions.doubleTapCheck(mLastLongClick))
                            return;
                        mLastLongClick = SystemClock.elapsedRealtime();

                        // The flag is "1" once a pesticide claim has had a reply. Passing false
                        // then reopens the sheet without charging again; while it is still "0",
                        // opening the sheet also sends the claim.
                        if (sharedPreferences.getString("SharedPreferences_Download_Pesticide", "0").equalsIgnoreCase("1")) {
                            downloadPesticideDialog(false, listdata.get(position).getRewardId(), listdata.get(position).getStatus(), listdata.get(position).getMetadata());
                        } else {
                            downloadPesticideDialog(true, listdata.get(position).getRewardId(), listdata.get(position).getStatus(), listdata.get(position).getMetadata());
                        }


                    }
                });

            } else {

                // Jackpot rows get their own button label; every other non-pesticide type gets the
                // general one.
                if (listdata.get(position).getType().equalsIgnoreCase("jackpot")) {
                    holder.tvPrapt.setText(rewardActivity.getResources().getText(R.string.str_calm_kare));
                } else {
                    holder.tvPrapt.setText(rewardActivity.getResources().getText(R.string.str_prapt_kare));
                }

                // The row becomes clickable only when the balance is at least the cost. For
                // example, 50 points against a 50-point reward is active, as the claim sheets
                // themselves accept a balance equal to the cost.
                if (Integer.parseInt(Functions.updateRewardPoints(sharedPreferences, "0")) < Integer.parseInt(listdata.get(position).getStatus())) {
                    // Removing the listener matters because holders are recycled: without it, a
                    // row the user cannot afford would keep the click listener of the affordable
                    // row that used this holder before.
                    holder.llRewardView.setOnClickListener(null);
                    holder.llPraptBtn.setAlpha(0.3f);
                    holder.tvPrapt.setTextColor(rewardActivity.getResources().getColor(R.color.grayIconTint));
                    holder.llPraptBtn.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.rounded_corner_gray));
                } else {
                    holder.tvPrapt.setTextColor(rewardActivity.getResources().getColor(R.color.white));
                    holder.llPraptBtn.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.rounded_p_organge));
                    holder.llPraptBtn.setAlpha(1.0f);
                    // Restores the points view, which a recycled holder may have hidden while
                    // showing a pesticide row.
                    holder.llPointView.setVisibility(View.VISIBLE);
                    holder.llRewardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Functions.doubleTapCheck(mLastLongClick))
                                return;
                            mLastLongClick = SystemClock.elapsedRealtime();
                            if (listdata.get(position).getType().equalsIgnoreCase("jackpot")) {
                                // When getContestAvailable returns "2", the wheel is skipped and
                                // the result sheet opens with an empty voucher value;
                                // showSpinRewardDialog turns that into "0", shows the try-again
                                // view and posts nothing, because isSpin is false.
                                if (Functions.getContestAvailable(sharedPreferences).equalsIgnoreCase("2")) {
                                    showSpinRewardDialog(listdata.get(position).getRewardId(), "", "", listdata.get(position).getRewardTitle(), "0", listdata.get(position).getType(), false);
                                } else {
                                    openSpinWheelDialog(position, listdata.get(position).getRewardId(), listdata.get(position).getStatus(), listdata.get(position).getRewardTitle());
                                }
                            } else if (listdata.get(position).getType().equalsIgnoreCase("download_pesticide")) {

                                if (sharedPreferences.getString("SharedPreferences_Download_Pesticide", "0").equalsIgnoreCase("1")) {
                                    downloadPesticideDialog(false, listdata.get(position).getRewardId(), listdata.get(position).getStatus(), listdata.get(position).getMetadata());
                                } else {
                                    downloadPesticideDialog(true, listdata.get(position).getRewardId(), listdata.get(position).getStatus(), listdata.get(position).getMetadata());
                                }

                            } else {
                                // All remaining types, such as recharge_coupon, expert_call and
                                // combo, use the general claim sheet.
                                showDialog(listdata.get(position).getRewardId(), listdata.get(position).getType(), listdata.get(position).getRewardTitle(), listdata.get(position).getDescription(), listdata.get(position).getStatus(), listdata.get(position).getMetadata());
                            }


                        }
                    });
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    /**
     * Looks up the row's views once, so onBindViewHolder does not search the view tree on every
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRewardView, llPraptBtn, llPointView;
        TextView tvTitle, tvPrapt, tvRewardPoint;
        ImageView ivRewardIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            llRewardView = itemView.findViewById(R.id.llRewardView);
            llPraptBtn = itemView.findViewById(R.id.llPraptBtn);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPrapt = itemView.findViewById(R.id.tvPrapt);
            tvRewardPoint = itemView.findViewById(R.id.tvRewardPoint);
            ivRewardIcon = itemView.findViewById(R.id.ivRewardIcon);
            llPointView = itemView.findViewById(R.id.llPointView);
        }
    }

    /**
     * Shows a claim sheet that checks the balance and the connection again when tapped, and only
     * then sends the claim and closes. The sheet cannot be cancelled by back or an outside touch,
     * so only the close icon or a claim that passes both checks dismisses it.
     */
    void showDialog(final String rewardId, final String type, final String txtTitle, String desc, final String reward_Point, final String metadata) {

        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(rewardActivity);
        View sheetView = LayoutInflater.from(rewardActivity).inflate(R.layout.pending_reward_screen_dialog, null);
        mBottomSheetDialog.setContentView(sheetView);

        Functions.setFirebaseLogEventTrack(rewardActivity, "APP_CLICK_TRACK", "Reward", TalriNex.getUserId_2() +"", type);

        TextView tvTitle = sheetView.findViewById(R.id.txtTitle);
        tvTitle.setText(txtTitle);

        TextView txtDesc = sheetView.findViewById(R.id.txtDesc);

        // The "Spent Credits" event is logged as soon as the sheet opens, before the user confirms
        // anything and whatever the claim later returns.
        Bundle params = new Bundle();
        params.putString("Content Type", type);
        params.putString("USER_ID", TalriNex.getUserId_2());
        AppEventsLogger logger = AppEventsLogger.newLogger(rewardActivity);
        logger.logEvent("Spent Credits", params);

        ImageView ivRewardIcon = sheetView.findViewById(R.id.ivRewardIcon);
        // Picks the same icons as the row, except that the pesticide type uses a different image
        // here.
        if (type.equalsIgnoreCase("jackpot")) {
            ivRewardIcon.setImageResource(R.mipmap.spin_icon_big);
        } else if (type.equalsIgnoreCase("recharge_coupon")) {
            ivRewardIcon.setImageResource(R.mipmap.recharge_big);
        } else if (type.equalsIgnoreCase("expert_call")) {
            ivRewardIcon.setImageResource(R.mipmap.e_call_big);
        } else if (type.equalsIgnoreCase("combo")) {
            ivRewardIcon.setImageResource(R.mipmap.combo_big);
        } else if (type.equalsIgnoreCase("download_pesticide")) {
            ivRewardIcon.setImageResource(R.mipmap.chem_list);
        }

        TextView tvRewardPoint = sheetView.findViewById(R.id.tvRewardPoint);
        tvRewardPoint.setText(reward_Point + " " + rewardActivity.getResources().getString(R.string.str_points));

        ((ImageView) sheetView.findViewById(R.id.imgClose)).findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });


        final TextView tvOffline = sheetView.findViewById(R.id.tvOffline);
        tvOffline.setVisibility(View.GONE);
        final TextView tvRedMsg = sheetView.findViewById(R.id.tvRedMsg);
        tvRedMsg.setVisibility(View.GONE);

        final TextView tvRewardMsg = sheetView.findViewById(R.id.tvRewardMsg);
        tvRewardMsg.setVisibility(View.VISIBLE);

        TextView tvRechargeTxt = sheetView.findViewById(R.id.tvRechargeTxt);
        tvRechargeTxt.setVisibility(View.GONE);
        if (type.equalsIgnoreCase("recharge_coupon")) {
            tvRechargeTxt.setVisibility(View.VISIBLE);
        } else {
            tvRechargeTxt.setVisibility(View.GONE);
        }

        // This first dimming only reflects the connection when the sheet opens; the click handler
        // checks again, so a connection that comes back later still lets the claim go through.
        if (InternetConnection.checkConnectionForFasl(rewardActivity)) {
            tvRewardMsg.setAlpha(1.0f);
            tvOffline.setVisibility(View.GONE);
        } else {
            tvRewardMsg.setAlpha(0.5f);
            tvOffline.setVisibility(View.VISIBLE);
        }

        tvRewardMsg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The balance is read again because it may have changed since binding. For
                // example, a balance of 40 against a cost of 50 shows the red message and sends
                // nothing.
                if (Integer.parseInt(Functions.updateRewardPoints(sharedPreferences, "0")) >= Integer.parseInt(reward_Point)) {
                    tvRedMsg.setVisibility(View.GONE);
                    if (InternetConnection.checkConnectionForFasl(rewardActivity)) {
                        // Passing "1" makes a successful reply open the thank-you sheet. The claim
                        // sheet closes straight away, before that reply arrives.
                        claimRewardUsingPoints("1", reward_Point, getMetaData(rewardId, metadata));
                        tvRewardMsg.setAlpha(1.0f);
                        tvOffline.setVisibility(View.GONE);
                        mBottomSheetDialog.dismiss();
                    } else {
                        tvRewardMsg.setAlpha(0.5f);
                        tvOffline.setVisibility(View.VISIBLE);
                    }

                } else {
                    tvRedMsg.setVisibility(View.VISIBLE);
                }

            }
        });

        // The parent is the sheet container the dialog wraps the content in. Its background is
        // made transparent so that only the inflated layout's own background shows, and the cast
        // expects that container to carry CoordinatorLayout params.
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();

        ((View) sheetView.getParent()).setBackgroundColor(rewardActivity.getResources().getColor(android.R.color.transparent));
        // The claim sheet can be closed only through its own controls.
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.show();

    }

    /**
     * Builds the claim payload from the first element of the reward's metadata JSON array. It
     * copies is_true, value, type and text as strings, where a missing key gives "", and adds
     * reward_id and status "1". For example, [{"value":"10","type":"t","text":"x"}] with id "R"
     * gives is_true "", value "10", type "t", text "x", reward_id "R" and status "1". An empty
     * array, invalid JSON, null or a first element that is not an object returns "".
     */
    String getMetaData(String rewardId, String metaData) {
        String strData = "";
        try {
            JSONArray jsonArray = new JSONArray(metaData);
            if (jsonArray.length() > 0) {
                JSONObject jsonObject = jsonArray.optJSONObject(0);
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("is_true", "" + jsonObject.optString("is_true"));
                jsonObject1.put("value", "" + jsonObject.optString("value"));
                jsonObject1.put("type", "" + jsonObject.optString("type"));
                jsonObject1.put("text", "" + jsonObject.optString("text"));
                jsonObject1.put("reward_id", rewardId);
                jsonObject1.put("status", "1");

                strData = jsonObject1.toString();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strData;
    }

    /**
     * Sends a points claim asynchronously. Only an HTTP success counts, and the body is never
     * read. On success, the cost is taken off the local balance and "UPDATE_REWARD" is broadcast.
     * On failure nothing is shown and the balance stays as it was. isButton "1" comes from the
     * claim sheet; the wheel passes "0" because its result sheet takes the place of the thank-you
     * sheet.
     */
    void claimRewardUsingPoints(String isButton, final String rewardPoint, String metaData) {
        try {
            RetrofitClient.getInstance().getApi().claimRewardUsingPoints(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), TalriNex.getUserId_2(), "0", "", rewardPoint, metaData).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null) {
                        if (response.isSuccessful()) {
                            // The balance is reduced before the broadcast, so receivers that
                            // reread the balance see the new value.
                            Functions.deductRewardPoints(sharedPreferences, rewardPoint);
                            Intent intent = new Intent();
                            intent.setAction("UPDATE_REWARD");
                            rewardActivity.sendBroadcast(intent);

                            if (isButton.equalsIgnoreCase("1")) {
                                openThankYouDialog("1");
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type "1" shows the expert banner and text; any other value shows the open-box banner and
     * text. Both the close icon and the enter button only dismiss the sheet.
     */
    void openThankYouDialog(String type) {

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(rewardActivity);
        View view = LayoutInflater.from(rewardActivity).inflate(R.layout.reward_thank_you_dialog, null);
        bottomSheetDialog.setContentView(view);

        final AppCompatTextView txtTitle = view.findViewById(R.id.txtTitle);

        final ImageView ivBanner = view.findViewById(R.id.ivBanner);
        AppCompatTextView tvDecs = view.findViewById(R.id.tvDecs);
        if (type.equalsIgnoreCase("1")) {
            ivBanner.setImageResource(R.mipmap.expert_speak);
            tvDecs.setText(R.string.str_help_to_rongo_exp);
        } else {
            ivBanner.setImageResource(R.mipmap.open_box);
            tvDecs.setText(R.string.str_you_get_reward);
        }


        final ImageView imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        AppCompatTextView txtEnter = view.findViewById(R.id.txtEnter);
        txtEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();

        ((View) view.getParent()).setBackgroundColor(rewardActivity.getResources().getColor(android.R.color.transparent));

        bottomSheetDialog.show();
    }

    /**
     * Shows the spin-wheel sheet. The play button checks the connection and the balance, turns the
     * wheel to the stored index and sends the points claim. When the wheel stops, the result sheet
     * opens and this sheet closes.
     */
    void openSpinWheelDialog(int position, String rewardId, String rewardPoint, String rewardContent) {

        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(rewardActivity);
        View view = LayoutInflater.from(rewardActivity).inflate(R.layout.spin_wheel_contest_dialog, null);
        mBottomSheetDialog.setContentView(view);


        // design_bottom_sheet is the Material dialog's sheet container. With a peek height of 0,
        // hideable set and the state expanded, the sheet opens fully and a drag down hides it. The
        // callback then dismisses the dialog so it does not stay behind as an invisible overlay.
        View bottomSheetInternal = mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheetInternal != null) {

            BottomSheetBehavior mBehavior = BottomSheetBehavior.from(bottomSheetInternal);
            mBehavior.setHideable(true);
            mBehavior.setPeekHeight(0);

            ViewGroup.LayoutParams params = bottomSheetInternal.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            bottomSheetInternal.requestLayout();

            mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    try {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {

                            mBottomSheetDialog.dismiss();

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

            // When the container id is not found, the content's parent is used as the sheet, with
            // the same hide-then-dismiss handling but without changing the peek height or the
            // height.
            BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());
            mBehavior.setHideable(true);


            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {


                    try {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {

                            mBottomSheetDialog.dismiss();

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
        // Logs the click with the label "Spin Wheel" rather than the reward type used by
        // showDialog.
        Functions.setFirebaseLogEventTrack(rewardActivity, "APP_CLICK_TRACK", "Reward", TalriNex.getUserId_2() +"", "Spin Wheel");

        ImageView ivSpinWheelIcon = view.findViewById(R.id.ivSpinWheelIcon);

        TextView tvRewardPoint = view.findViewById(R.id.tvRewardPoint);
        tvRewardPoint.setText(rewardPoint + " " + rewardActivity.getResources().getString(R.string.str_points));

        final TextView tvRedMsg = view.findViewById(R.id.tvRedMsg);
        tvRedMsg.setVisibility(View.GONE);

        final Button btnSpinPlay = view.findViewById(R.id.btnSpinPlay);
        final TextView tvOffline = view.findViewById(R.id.tvOffline);
        tvOffline.setVisibility(View.GONE);
        // Dims the play button when offline, as a visual hint only; the button still receives
        // taps.
        if (InternetConnection.checkConnectionForFasl(rewardActivity)) {
            btnSpinPlay.setAlpha(1.0f);
            tvOffline.setVisibility(View.GONE);
        } else {
            btnSpinPlay.setAlpha(0.5f);
            tvOffline.setVisibility(View.VISIBLE);
        }


        final LuckyWheelView luckyWheelView = view.findViewById(R.id.luckyWheel);
        // This call must come before setData, because it replaces data with a new list and the
        // wheel has to receive that new list rather than the old one.
        setSpinnerWheelView();
        luckyWheelView.setData(data);
        luckyWheelView.setRound(3);
        // Touch is turned off so the wheel turns only through the play button, which runs the
        // balance check and the claim.
        luckyWheelView.setTouchEnabled(false);
        // The wheel stays hidden, with the static icon in its place, until the play button is
        // pressed.
        luckyWheelView.setVisibility(View.GONE);


        btnSpinPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is swapped for the wheel on every press, even when the checks below
                // send nothing.
                luckyWheelView.setVisibility(View.VISIBLE);
                ivSpinWheelIcon.setVisibility(View.GONE);
                // This check uses checkConnection rather than checkConnectionForFasl. When it
                // fails, the press only swaps the views and shows no message.
                if (InternetConnection.checkConnection(rewardActivity)) {
                    if (Integer.parseInt(Functions.updateRewardPoints(sharedPreferences, "0")) >= Integer.parseInt(rewardPoint)) {
                        tvRedMsg.setVisibility(View.GONE);
                        // The wheel does not pick a random segment. It lands on the index stored
                        // under SharedPreferences_SPIN_RESULT, which defaults to 0, as does an
                        // empty value. The index must lie within data, whose size comes from the
                        // stored contest JSON.
                        String spinResult = sharedPreferences.getString("SharedPreferences_SPIN_RESULT", "0");
                        luckyWheelView.startLuckyWheelWithTargetIndex(TextUtils.isEmpty(spinResult) ? 0 : Integer.parseInt(spinResult));
                        // Sends the claim with isButton "0", so no thank-you sheet appears. The
                        // cost and metadata are read again from the row at position, the same row
                        // whose status arrived as rewardPoint.
                        claimRewardUsingPoints("0", listdata.get(position).getStatus(), getMetaData(listdata.get(position).getRewardId(), listdata.get(position).getMetadata()));
                        // Disabling the button lets each opening of the sheet spin and charge once
                        // only.
                        btnSpinPlay.setEnabled(false);
                    } else {
                        tvRedMsg.setVisibility(View.VISIBLE);
                    }


                }
            }
        });


        // Runs when the wheel stops on a segment. The segment's id, value, top text, secondary
        // text and type go to the result sheet with isSpin true. The wheel sheet closes in either
        // case, so when offline the user sees only the offline hint flash before it disappears.
        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {

                if (InternetConnection.checkConnectionForFasl(rewardActivity)) {
                    showSpinRewardDialog(rewardId, data.get(index).getId(), data.get(index).getValue(), data.get(index).getTopText() + "", data.get(index).getSecondaryText() + "", data.get(index).getType() + "", true);
                    btnSpinPlay.setAlpha(1.0f);
                    tvOffline.setVisibility(View.GONE);
                } else {
                    btnSpinPlay.setAlpha(0.5f);
                    tvOffline.setVisibility(View.VISIBLE);
                }


                mBottomSheetDialog.dismiss();
            }
        });

        final ImageView imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();

        ((View) view.getParent()).setBackgroundColor(rewardActivity.getResources().getColor(android.R.color.transparent));

        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.show();


    }

    /**
     * Builds the wheel segments from the stored contest JSON. Each contest entry whose type is
     * "spin" has a json_data array, and each element of that array holds a "spin" string that is
     * itself a JSON array of segments. Segment id "13" or "15" adds an icon and a secondary text,
     * id "0" gets an empty secondary text, and every segment copies text, type, id and value. An
     * empty preference gives an empty list, and a parse error midway keeps the segments added so
     * far.
     */
    void setSpinnerWheelView() {
        try {
            // A new list is assigned instead of clearing the old one, so a wheel that already
            // holds the previous list keeps it unchanged.
            data = new ArrayList<>();
            String DATA_JSON_CONTEST_DATA = sharedPreferences.getString("SharedPreferences_CONTEST", "");
            if (!TextUtils.isEmpty(DATA_JSON_CONTEST_DATA)) {
                JSONArray jsonArray = new JSONArray(DATA_JSON_CONTEST_DATA);
                if (jsonArray.length() > 0) {

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject.optString("type").equalsIgnoreCase("spin")) {
                            JSONArray jsonArray2 = jsonObject.getJSONArray("json_data");
                            if (jsonArray2 != null) {
                                if (jsonArray2.length() > 0) {
                                    for (int nj = 0; nj < jsonArray2.length(); nj++) {
                                        JSONObject jsonObject2 = jsonArray2.getJSONObject(nj);
                                        // "spin" is read as a string and then parsed, because it
                                        // holds the segments as JSON text rather than as a nested
                                        // array.
                                        JSONArray jsonArray3 = new JSONArray(jsonObject2.getString("spin"));
                                        if (jsonArray3.length() > 0) {
                                            for (int nj1 = 0; nj1 < jsonArray3.length(); nj1++) {
                                                JSONObject jsonObject3 = jsonArray3.getJSONObject(nj1);
                                                LuckyItem luckyItem = new LuckyItem();
                                                if (jsonObject3.getString("id").equalsIgnoreCase("0")) {
                                                    luckyItem.setSecondaryText("");
                                                } else if (jsonObject3.getString("id").equalsIgnoreCase("13")) {
                                                    luckyItem.setIcon(R.mipmap.rgifts);
                                                    luckyItem.setSecondaryText(rewardActivity.getResources().getString(R.string.str_expect_call) + "");
                                                } else if (jsonObject3.getString("id").equalsIgnoreCase("15")) {
                                                    luckyItem.setIcon(R.mipmap.rvs);
                                                    luckyItem.setSecondaryText(rewardActivity.getResources().getString(R.string.str_gift_card));
                                                }

                                                luckyItem.setTopText(jsonObject3.getString("text"));
                                                luckyItem.setType(jsonObject3.getString("type"));
                                                luckyItem.setId(jsonObject3.getString("id"));
                                                luckyItem.setValue(jsonObject3.getString("value"));
                                                // The colour is chosen from the segment's index
                                                // within its own spin array, so the index starts
                                                // again at 0 for each json_data element.
                                                luckyItem.setColor(Functions.getRandomColor(nj1));
                                                data.add(luckyItem);

                                            }

                                        }

                                    }

                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the spin result. From the wheel, otherRewardVoucher is the segment's top text,
     * otherRewardVoucherValue its secondary text and content its type. An empty secondary text, as
     * on segment id "0", becomes "0" and shows the try-again view. When isSpin is true, the
     * outcome is also posted or stored offline and "UPDATE_REWARD" is broadcast.
     */
    void showSpinRewardDialog(String rewardID, final String optionID, String spinValue, String otherRewardVoucher, String otherRewardVoucherValue, String content, boolean isSpin) {

        String TRY_AGAIN = rewardActivity.getResources().getString(R.string.str_try_again);
        String value = otherRewardVoucherValue;
        // An empty value becomes "0", the marker that the comparisons below treat as no win.
        if (TextUtils.isEmpty(otherRewardVoucherValue)) {
            value = String.valueOf(0);
        }

        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(rewardActivity);
        View view = LayoutInflater.from(rewardActivity).inflate(R.layout.spin_wheel_result_dialog, null);
        mBottomSheetDialog.setContentView(view);


        // Same expand, hide and dismiss handling as in the wheel sheet.
        View bottomSheetInternal = mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheetInternal != null) {

            final BottomSheetBehavior mBehavior = BottomSheetBehavior.from(bottomSheetInternal);
            mBehavior.setHideable(true);
            mBehavior.setPeekHeight(0);

            ViewGroup.LayoutParams params = bottomSheetInternal.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            bottomSheetInternal.requestLayout();

            mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    try {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {

                            mBottomSheetDialog.dismiss();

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

            BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());
            mBehavior.setHideable(true);


            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {


                    try {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {

                            mBottomSheetDialog.dismiss();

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

        // remember the date of the last spin
        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Spin_Date", Functions.getCurrentDate());

        final TextView tvRewardMsg = view.findViewById(R.id.tvRewardMsg);
        TextView text = view.findViewById(R.id.text);
        TextView tvFailText = view.findViewById(R.id.tvFailText);
        tvFailText.setText(R.string.str_try_again_new);

        TextView tvShareReward = view.findViewById(R.id.tvShareReward);
        // Shows how many points the other earning actions give, as read by RewardPoints from the
        // same preferences.
        tvShareReward.setText(RewardPoints.getInviteRewardPoint(sharedPreferences));
        TextView tvExpertReward = view.findViewById(R.id.tvExpertReward);
        tvExpertReward.setText(RewardPoints.getPostQuestionRewardPoint(sharedPreferences));
        TextView tvPhotoReward = view.findViewById(R.id.tvPhotoReward);
        tvPhotoReward.setText(RewardPoints.getUploadPictureRewardPoint(sharedPreferences));
        TextView tvQuizReward = view.findViewById(R.id.tvQuizReward);
        tvQuizReward.setText(RewardPoints.getDailyQuizRewardPoint(sharedPreferences));

        final TextView tvOffline = view.findViewById(R.id.tvOffline);
        tvOffline.setVisibility(View.GONE);
        final LinearLayout llExpertCallReward = view.findViewById(R.id.llExpertCallReward);
        final LinearLayout llGiftReward = view.findViewById(R.id.llGiftReward);
        llExpertCallReward.setVisibility(View.GONE);
        llGiftReward.setVisibility(View.GONE);

        LinearLayout llSuccessView = view.findViewById(R.id.llSuccessView);
        LinearLayout llFailView = view.findViewById(R.id.llFailView);
        final LinearLayout llJackPotTryAgain = view.findViewById(R.id.llJackPotTryAgain);
        llJackPotTryAgain.setVisibility(View.GONE);

        final TextView tvRechargeTxt = view.findViewById(R.id.tvRechargeTxt);
        // The recharge note starts hidden and is shown only for the recharge_coupon type, so a
        // reused layout never shows it for other types.
        tvRechargeTxt.setVisibility(View.GONE);
        if (content.equalsIgnoreCase("recharge_coupon")) {
            tvRechargeTxt.setVisibility(View.VISIBLE);
        }
        // A losing result shows the fail and try-again views and replaces the voucher text with
        // the try-again string. That string is then the text posted or stored offline below.
        if (value.equalsIgnoreCase("0")) {
            llFailView.setVisibility(View.VISIBLE);
            llJackPotTryAgain.setVisibility(View.VISIBLE);
            llSuccessView.setVisibility(View.GONE);
            otherRewardVoucher = TRY_AGAIN;


        } else {
            llSuccessView.setVisibility(View.VISIBLE);
            llFailView.setVisibility(View.GONE);
            // For a spin, a jackpot win shows the expert-call block and a giftcard win shows the
            // gift block with the rupee sign and spinValue. Any other winning type shows the
            // success view without changing the text. A result that did not come from a spin shows
            // the voucher text.
            if (isSpin) {
                if (content.equalsIgnoreCase("jackpot")) {
                    llExpertCallReward.setVisibility(View.VISIBLE);
                    llGiftReward.setVisibility(View.GONE);
                    text.setText(rewardActivity.getResources().getString(R.string.str_expect_call));
                } else if (content.equalsIgnoreCase("giftcard")) {
                    llExpertCallReward.setVisibility(View.GONE);
                    llGiftReward.setVisibility(View.VISIBLE);
                    text.setText("\u20b9" + spinValue + " " + rewardActivity.getResources().getString(R.string.str_gift_card));
                }
            } else {
                text.setText(otherRewardVoucher);
            }

        }

        // Copies into final locals because otherRewardVoucher and value are reassigned above and
        // an anonymous class can capture only effectively final variables.
        final String finalOtherRewardVoucher = otherRewardVoucher;
        final String finalValue = value;
        final String finalContent = content;
        // The sheet closes only when online, but the follow-up sheet opens whatever the
        // connection: the date-time sheet for jackpot, and for giftcard either the gift card sheet
        // or the thank-you sheet.
        tvRewardMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (InternetConnection.checkConnectionForFasl(rewardActivity)) {
                    tvRewardMsg.setAlpha(1.0f);
                    tvOffline.setVisibility(View.GONE);
                    mBottomSheetDialog.dismiss();
                } else {
                    tvRewardMsg.setAlpha(0.5f);
                    tvOffline.setVisibility(View.VISIBLE);
                }

                if (content.equalsIgnoreCase("jackpot")) {
                    showSpinDateTimeDialog(rewardId, rewardActivity.getResources().getString(R.string.str_expect_call));
                } else if (content.equalsIgnoreCase("giftcard")) {
                    // giftMetadata is filled only when the reply to updateContestResult has
                    // arrived with a result. Until then, or after a failed post, the tap falls
                    // through to the thank-you sheet. When it is filled, reward status "2" is sent
                    // without waiting for the reply.
                    if (!TextUtils.isEmpty(giftMetadata)) {
                        RetrofitClient.getInstance().getApi().updateRewardStatus(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), TalriNex.getUserId_2(), rewardId, "2", "").enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {

                            }
                        });
                        showGiftCardDialog(rewardId, rewardActivity.getResources().getString(R.string.str_gift_card));
                    } else {
                        openThankYouDialog("1");
                    }

                }
            }
        });

        final ImageView imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });
        // Only an actual spin records an outcome. A giftcard outcome is keyed by the segment id
        // (optionID) and every other type by the reward id.
        if (isSpin) {
            if (InternetConnection.checkConnectionForFasl(rewardActivity)) {
                tvRewardMsg.setAlpha(1.0f);
                tvOffline.setVisibility(View.GONE);

                if (content.equalsIgnoreCase("giftcard")) {
                    updateContestResult(optionID, finalOtherRewardVoucher, finalValue, finalContent);
                } else {
                    updateContestResult(rewardID, finalOtherRewardVoucher, finalValue, finalContent);
                }

            } else {
                tvRewardMsg.setAlpha(0.5f);
                tvOffline.setVisibility(View.VISIBLE);

                //save data on db

                List<OfflineRewardData> list = new ArrayList<>();
                // This local data hides the wheel-segment field of the same name inside this
                // block.
                OfflineRewardData data = new OfflineRewardData();
                data.set_id(0);
                if (content.equalsIgnoreCase("giftcard")) {
                    data.setRewardID(optionID);
                } else {
                    data.setRewardID(rewardID);
                }
                data.setContestID(contestID);
                data.setText(otherRewardVoucher);
                data.setType(content);
                data.setValue(value);

                // is_true is "1" for any value except "0", the same rule getSpinWheelMetaData
                // applies to posted outcomes.
                if (value.equalsIgnoreCase("0")) {
                    data.setIs_true("0");
                } else {
                    data.setIs_true("1");
                }

                list.add(data);
                appDatabase.offlineRewardDataDao().insertAll(list);

            }

            // The broadcast is sent whether the outcome was posted or only stored locally.
            Intent intent = new Intent();
            intent.setAction("UPDATE_REWARD");
            rewardActivity.sendBroadcast(intent);

        }

        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();

        ((View) view.getParent()).setBackgroundColor(rewardActivity.getResources().getColor(android.R.color.transparent));

        // Unlike the other sheets, the result sheet can be closed with back or an outside touch.
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.show();
    }

    /**
     * Builds the spin outcome payload. is_true is "0" only when value is "0", and status is fixed
     * at "0", unlike the "1" in getMetaData. For example, ("15", "Gift", "100", "giftcard") gives
     * is_true "1", value "100", type "giftcard", text "Gift", reward_id "15" and status "0".
     */
    String getSpinWheelMetaData(String rewardID, String text, String value, String type) {
        String strData = "";
        try {

            JSONObject jsonObject1 = new JSONObject();
            if (value.equalsIgnoreCase("0")) {
                jsonObject1.put("is_true", "0");
            } else {
                jsonObject1.put("is_true", "1");
            }

            jsonObject1.put("value", "" + value);
            jsonObject1.put("type", "" + type);
            jsonObject1.put("text", "" + text);
            jsonObject1.put("reward_id", rewardID);
            jsonObject1.put("status", "0");

            strData = jsonObject1.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strData;
    }

    /**
     * Sends the spin outcome for contestID. The fields are updated only when the HTTP call
     * succeeds and status_code is "0". A network failure stores the outcome as a local row, as an
     * offline spin does.
     */
    void updateContestResult(String rewardID, String text, String value, String type) {
        try {

            // The second request argument is always an empty string; the outcome travels in the
            // JSON built by getSpinWheelMetaData.
            RetrofitClient.getInstance().getApi().updateContestResponse(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), TalriNex.getUserId_2(), contestID, "", getSpinWheelMetaData(rewardID, text, value, type)).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null) {
                        if (response.isSuccessful()) {
                            try {
                                // The body can be read only once, so it is read into a string
                                // before parsing.
                                String strResonse = response.body().string();
                                if (!TextUtils.isEmpty(strResonse)) {
                                    JSONObject jsonObject = new JSONObject(strResonse);
                                    if (jsonObject.length() > 0) {
                                        String status_code = jsonObject.optString("status_code");
                                        if (status_code.equalsIgnoreCase("0")) {
                                            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                            if (jsonObject1 != null) {
                                                if (jsonObject1.length() > 0) {
                                                    // A reply with data but no result, instruction or
                                                    // banner throws here, and the exception is caught
                                                    // below. Fields assigned before the throw keep their
                                                    // new values; for example, a reply without a banner
                                                    // still sets rewardId and giftMetadata but leaves
                                                    // giftType and giftUrl unchanged.
                                                    JSONObject jsonObject2 = jsonObject1.optJSONObject("result");

                                                    rewardId = jsonObject2.optString("reward_id");
                                                    giftMetadata = jsonObject2.optString("metadata");
                                                    JSONObject instruction = jsonObject2.optJSONObject("instruction");
                                                    JSONArray steps = instruction.optJSONArray("steps");
                                                    String titile = instruction.optString("title");
                                                    JSONObject banner = instruction.optJSONObject("banner");
                                                    giftType = banner.optString("type");
                                                    giftUrl = banner.optString("url");

                                                }

                                            }

                                        }
                                    }

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure stores the outcome with the same fields and is_true rule
                    // as an offline spin, so it can be sent later from the local table.
                    List<OfflineRewardData> list = new ArrayList<>();
                    OfflineRewardData data = new OfflineRewardData();
                    data.setRewardID(rewardID);
                    data.setContestID(contestID);
                    data.setText(text);
                    data.setType(type);
                    data.setValue(value);
                    data.setIs_true(value.equalsIgnoreCase("0") ? "0" : "1");
                    list.add(data);
                    appDatabase.offlineRewardDataDao().insertAll(list);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the gift card sheet from the fields set by the last contest reply: the amount, card
     * number and PIN come from giftMetadata, and the video comes from giftUrl. "UPDATE_REWARD" is
     * broadcast as soon as the sheet is built.
     */
    void showGiftCardDialog(String rewardID, String contentData) {

        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(rewardActivity);
        View view = LayoutInflater.from(rewardActivity).inflate(R.layout.spin_wheel_gift_card_dialog, null);
        mBottomSheetDialog.setContentView(view);


        View bottomSheetInternal = mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheetInternal != null) {

            BottomSheetBehavior mBehavior = BottomSheetBehavior.from(bottomSheetInternal);
            mBehavior.setHideable(true);
            mBehavior.setPeekHeight(0);

            ViewGroup.LayoutParams params = bottomSheetInternal.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            bottomSheetInternal.requestLayout();

            mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    try {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {

                            mBottomSheetDialog.dismiss();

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

            BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());
            mBehavior.setHideable(true);


            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {


                    try {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {

                            mBottomSheetDialog.dismiss();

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

        Intent intent = new Intent();
        intent.setAction("UPDATE_REWARD");
        rewardActivity.sendBroadcast(intent);


        final ImageView imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });


        TextView tvGiftCoupon = view.findViewById(R.id.tvGiftCoupon);
        TextView tvGiftCardNumber = view.findViewById(R.id.tvGiftCardNumber);
        TextView tvGiftPinNumber = view.findViewById(R.id.tvGiftPinNumber);

        try {
            // giftMetadata must be a JSON object string; an empty object leaves the three text
            // views as the layout defines them.
            if (!TextUtils.isEmpty(giftMetadata)) {
                JSONObject jsonObject = new JSONObject(giftMetadata);
                boolean valid = jsonObject.length() > 0;
                if (valid) {
                    String vendor = jsonObject.optString("vendor");
                    String amount = jsonObject.optString("value");
                    String cardNo = jsonObject.optString("serial");
                    String PinNo = jsonObject.optString("pin");
                    String validity = jsonObject.optString("validity");

                    tvGiftCoupon.setText("\u20b9" + amount + " " + rewardActivity.getResources().getString(R.string.str_giftcard));
                    tvGiftCardNumber.setText(cardNo + "");
                    tvGiftPinNumber.setText(PinNo + "");
                }

            }
            VideoView videoView = view.findViewById(R.id.videoView);

            // When the reply carried no banner url, a fixed default video address is written into
            // the field, so later gift sheets also use it until the next reply replaces it.
            if (TextUtils.isEmpty(giftUrl)) {
                giftUrl = "http://media.example/assets/image/flipkart_steps.mp4";

            }

            Uri videoURI = Uri.parse(giftUrl);
            videoView.setVideoURI(videoURI);

            MediaController mediaController = new MediaController(rewardActivity);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);

            // Restarting on completion makes the instruction video play in a loop while the sheet
            // is open.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {

                    videoView.start();
                }
            });
            videoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Confirming only closes the sheet; nothing is sent.
        TextView tvDarjKare = view.findViewById(R.id.tvDarjKare);
        tvDarjKare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mBottomSheetDialog.dismiss();
            }
        });

        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();

        ((View) view.getParent()).setBackgroundColor(rewardActivity.getResources().getColor(android.R.color.transparent));

        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.show();
    }

    /**
     * Asks for a day and a time for the expert call, then sends both with updateRewardStatus. Each
     * of the one-element lists holds a choice the anonymous listeners can overwrite, and "" means
     * nothing has been picked yet.
     */
    void showSpinDateTimeDialog(String rewardID, final String textData) {

        final List<String> sList = new ArrayList<>();
        sList.add("");

        final List<String> sList2 = new ArrayList<>();
        sList2.add("");

        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(rewardActivity);
        View view = LayoutInflater.from(rewardActivity).inflate(R.layout.spin_wheel_date_time_dialog, null);
        mBottomSheetDialog.setContentView(view);

        final ImageView imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        TextView tvTitleMsg = view.findViewById(R.id.tvTitleMsg);

        TextView tvDarjKare = view.findViewById(R.id.tvDarjKare);


        List<String> timeList = new ArrayList<String>(Arrays.asList(rewardActivity.getResources().getStringArray(R.array.times)));
        Spinner spinner = view.findViewById(R.id.spinnerTime);

        SpinnerHintArrayAdapter hintAdapter = new SpinnerHintArrayAdapter(rewardActivity, R.layout.spinner_item_list, timeList);
        // The hint string is added after the real times. Because the listener ignores a selection
        // equal to the hint, the initial selection does not count as a choice.
        hintAdapter.add(rewardActivity.getResources().getString(R.string.str_time_select));
        spinner.setAdapter(hintAdapter);
        spinner.setSelection(hintAdapter.getCount());
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String selectedType = adapterView.getItemAtPosition(i).toString();
                // A selection counts only when it differs from the hint text. A real entry whose
                // text equals the hint would therefore also be ignored.
                if (!selectedType.equalsIgnoreCase(rewardActivity.getResources().getString(R.string.str_time_select))) {
                    sList.set(0, selectedType);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        List<String> daysList = new ArrayList<String>(Arrays.asList(rewardActivity.getResources().getStringArray(R.array.days)));
        Spinner spinner2 = view.findViewById(R.id.spinnerDay);

        SpinnerHintArrayAdapter hintAdapter2 = new SpinnerHintArrayAdapter(rewardActivity, R.layout.spinner_item_list, daysList);
        // The day spinner uses the same hint pattern with its own hint string.
        hintAdapter2.add(rewardActivity.getResources().getString(R.string.str_day_select));
        spinner2.setAdapter(hintAdapter2);
        spinner2.setSelection(hintAdapter2.getCount());
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String selectedType = adapterView.getItemAtPosition(i).toString();
                if (!selectedType.equalsIgnoreCase(rewardActivity.getResources().getString(R.string.str_day_select))) {
                    sList2.set(0, selectedType);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        tvDarjKare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The day is checked first. With neither picked, only the day message appears;
                // with only the day picked, the time message appears.
                if (!TextUtils.isEmpty(sList2.get(0))) {
                    if (!TextUtils.isEmpty(sList.get(0))) {
                        updateRewardStatus(rewardID, sList.get(0), sList2.get(0));
                        mBottomSheetDialog.dismiss();
                    } else {
                        Toast.makeText(rewardActivity, rewardActivity.getResources().getString(R.string.str_please_select_time), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(rewardActivity, rewardActivity.getResources().getString(R.string.str_please_select_day), Toast.LENGTH_SHORT).show();
                }

            }
        });

        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();

        ((View) view.getParent()).setBackgroundColor(rewardActivity.getResources().getColor(android.R.color.transparent));

        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.show();
    }

    /**
     * Packs the chosen slot and day as strings; for example, "T" and "D" give
     * {"timeslot":"T","weekday":"D"}. The return is "" only if building the JSON throws.
     */
    String getJackpotData(String time, String day) {
        String strData = "";
        try {

            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("timeslot", "" + time);
            jsonObject1.put("weekday", "" + day);


            strData = jsonObject1.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strData;
    }

    /**
     * Sends status "1" with the day and time JSON. The reward id sent is the rewardId field set by
     * the last contest reply, and the user id comes from SharedPreferencesUtils.getUserId rather
     * than TalriNex.getUserId_2.
     */
    void updateRewardStatus(String rewardID, String time, String day) {
        try {
            RetrofitClient.getInstance().getApi().updateRewardStatus(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), SharedPreferencesUtils.getUserId(rewardActivity), rewardId, "1", getJackpotData(time, day)).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null) {
                        if (response.isSuccessful()) {
                            // The thank-you sheet appears only on an HTTP success; on a failure or
                            // an error status the user sees nothing after the date-time sheet
                            // closes.
                            openThankYou();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Thank-you sheet for a booked expert call. "UPDATE_REWARD" is broadcast as soon as it is
     * built, and both buttons only dismiss it.
     */
    void openThankYou() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(rewardActivity);
        View view = LayoutInflater.from(rewardActivity).inflate(R.layout.reward_thank_you_dialog, null);
        bottomSheetDialog.setContentView(view);

        Intent intent = new Intent();
        intent.setAction("UPDATE_REWARD");
        rewardActivity.sendBroadcast(intent);

        final ImageView ivBanner = view.findViewById(R.id.ivBanner);
        ivBanner.setImageResource(R.mipmap.expert_speak);

        final ImageView imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        final AppCompatTextView txtTitle = view.findViewById(R.id.txtTitle);

        AppCompatTextView txtEnter = view.findViewById(R.id.txtEnter);
        txtEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();

        ((View) view.getParent()).setBackgroundColor(rewardActivity.getResources().getColor(android.R.color.transparent));

        bottomSheetDialog.show();

    }

    /**
     * Shows the pesticide sheet with the user's crops. When isCall is true, it also sends the
     * points claim first; the sheet is shown at once without waiting for the reply.
     */
    void downloadPesticideDialog(boolean isCall, String rewardId, String rewardPoint, String rewardContent) {
        Functions.setFirebaseUserEventTrack("FERTILIZER_INFO_ACTION_CLICK");
        pesticideDialog = new BottomSheetDialog(rewardActivity);
        View view = LayoutInflater.from(rewardActivity).inflate(R.layout.download_pestcide_dialog, null);
        pesticideDialog.setContentView(view);
        // The Material container id is expected here and is not checked for null; the sheet is
        // expanded and stretched to the full height.
        FrameLayout bottomSheet = pesticideDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheet.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;

        if (isCall) {
            try {
                RetrofitClient.getInstance().getApi().claimRewardUsingPoints(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), TalriNex.getUserId_2(), "0", "", rewardPoint, getMetaData(rewardId, rewardContent)).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response != null) {
                            if (response.isSuccessful()) {
                                Functions.deductRewardPoints(sharedPreferences, rewardPoint);
                                Intent intent = new Intent();
                                intent.setAction("UPDATE_REWARD");
                                rewardActivity.sendBroadcast(intent);
                            }
                        }

                        // The flag is set after any reply, even an HTTP error, so later openings
                        // do not charge again. A network failure leaves it at "0", so the next
                        // opening sends the claim again.
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Download_Pesticide", "1");
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ((ImageView) view.findViewById(R.id.imgClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pesticideDialog.dismiss();
            }
        });

        AppCompatTextView tvTextx = view.findViewById(R.id.tvTextx);
        // FROM_HTML_MODE_LEGACY needs API level 24 or higher.
        tvTextx.setText(Html.fromHtml(rewardActivity.getResources().getString(R.string.str_pesticode_download_text), Html.FROM_HTML_MODE_LEGACY));

        RecyclerView rcvCropHistory = view.findViewById(R.id.rcvCropHistory);
        rcvCropHistory.setLayoutManager(new LinearLayoutManager(rewardActivity));
        try {
            // Makes a model for every master crop whose id is not "0": status "1" if the crop is
            // among the selected ids, "0" otherwise.
            List<MasterCropData> mList = Functions.getMasterCropList(sharedPreferences);
            List<String> strCropList = Functions.getSelectedCropIdList(sharedPreferences);
            List<CropHistoryModel> cropHistoryModelList = new ArrayList<>();
            CropHistoryModel cropHistoryModel = new CropHistoryModel();
            if (mList != null) {
                if (mList.size() > 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (strCropList.size() > 0) {
                            if (!mList.get(i).getCrop_id().equalsIgnoreCase("0")) {
                                cropHistoryModel = new CropHistoryModel();
                                if (strCropList.contains(mList.get(i).getCrop_id())) {
                                    cropHistoryModel.setCrop_id(mList.get(i).getCrop_id());
                                    cropHistoryModel.setCrop_status("1");
                                } else {
                                    cropHistoryModel.setCrop_id(mList.get(i).getCrop_id());
                                    cropHistoryModel.setCrop_status("0");
                                }
                            }

                        } else {
                            if (!mList.get(i).getCrop_id().equalsIgnoreCase("0")) {
                                cropHistoryModel = new CropHistoryModel();
                                cropHistoryModel.setCrop_id(mList.get(i).getCrop_id());
                                cropHistoryModel.setCrop_status("0");
                            }

                        }
                        // The same id check guards the add, so crops with id "0" never enter the
                        // list, and each crop that is added gets its own new model.
                        if (!mList.get(i).getCrop_id().equalsIgnoreCase("0")) {
                            cropHistoryModelList.add(cropHistoryModel);
                        }

                    }
                }
            }

            // The statuses are compared as strings, so "0" sorts before "1", and the reverse puts
            // selected crops first. The sort keeps equal items in order, so the reverse also flips
            // master order within each group. For example, master [5, 7, 9] with 9 selected gives
            // 9, 7, 5.
            Collections.sort(cropHistoryModelList, new Comparator<CropHistoryModel>() {
                @Override
                public int compare(CropHistoryModel o1, CropHistoryModel o2) {
                    return o1.getCrop_status().compareTo(o2.getCrop_status());
                }
            });

            Collections.reverse(cropHistoryModelList);
            // With no crops the list gets no adapter and stays empty.
            if (!cropHistoryModelList.isEmpty()) {
                // The adapter is given the dialog so it can act on this sheet.
                CropHistoryAdapter cropHistoryAdapterNew = new CropHistoryAdapter(rewardActivity, pesticideDialog, cropHistoryModelList);
                rcvCropHistory.setAdapter(cropHistoryAdapterNew);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();

        ((View) view.getParent()).setBackgroundColor(rewardActivity.getResources().getColor(android.R.color.transparent));


        pesticideDialog.show();
    }
}
