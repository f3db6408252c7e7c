/*
 * Lists contests in a bottom sheet and runs the spin-wheel contest flow. A card of type "spin"
 * opens a wheel built from contest JSON cached in shared preferences; any other type opens
 * ContestInfoActivity with the contest id. The wheel spins to the stored result index, and its
 * selection callback opens a result sheet. Online, that sheet sends the result to the server;
 * offline, or when the request fails, it stores the result in the Room offline reward table. The
 * claim button sends a reward status update, and a successful reply opens a thank-you sheet. The
 * contestID field links the opened wheel to these later calls.
 */
package com.talrinex.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.talrinex.R;
import com.talrinex.activities.ContestInfoActivity;
import com.talrinex.activities.HomeActivity;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.ContestData;
import com.talrinex.data.OfflineRewardData;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.RetrofitClient;
import com.talrinex.spinWheel.LuckyItem;
import com.talrinex.spinWheel.LuckyWheelView;
import com.talrinex.controller.Functions;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.controller.SharedPreferencesUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  This file used to display the all contest recycler view.
 *
 */
public class ContestAdapter extends RecyclerView.Adapter<ContestAdapter.ViewHolder> {
    /**
     * Serves as the context for Glide, inflating the sheets, resources and starting
     * ContestInfoActivity.
     */
    private HomeActivity homeActivity;
    private List<ContestData> listdata;
    /**
     * Time of the last accepted card tap, shared by every row, so a quick second tap on any card
     * is ignored.
     */
    private long mLastLongClick = 0;
    /**
     * The sheet that hosts this list; it is dismissed before the wheel or contest screen opens.
     * Methods below declare locals with the same name, which shadow this field.
     */
    public BottomSheetDialog bottomSheetDialog;
    public SharedPreferences sharedPreferences;
    /**
     * Set when a wheel opens and read later by the result upload, the claim call and the offline
     * row, so it always holds the most recently opened wheel's contest.
     */
    public String contestID = "";
    public AppDatabase appDatabase;

    public ContestAdapter(HomeActivity context, List<ContestData> listdata, BottomSheetDialog bottomSheetDialog) {
        this.homeActivity = context;
        this.listdata = listdata;
        this.bottomSheetDialog = bottomSheetDialog;
        // The "TalriNex" preferences file holds the cached contest JSON and the stored spin
        // result.
        sharedPreferences = context.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        // The Room database used for offline reward rows.
        appDatabase = AppDatabase.getDatabase(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.contest_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTitle.setText(listdata.get(position).getContestTitle());
        holder.tvDecs.setText(listdata.get(position).getContestDecs());
        // The type check ignores case. "spin" picks the spin placeholder icon and the wheel
        // action; every other type gets the launcher icon and the contest screen.
        if (listdata.get(position).getContestType().equalsIgnoreCase("spin")) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(homeActivity).load(listdata.get(position).getContestImage())
                    .placeholder(R.mipmap.spin))
                    .error(R.mipmap.spin))
                    .into(holder.ivContest);

            holder.cardSpinWheel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // doubleTapCheck decides from the last accepted tap time; only an accepted tap
                    // updates that time, dismisses the list and proceeds.
                    if (Functions.doubleTapCheck(mLastLongClick)) {
                        return;
                    }
                    mLastLongClick = SystemClock.elapsedRealtime();
                    bottomSheetDialog.dismiss();

                    openSpinWheelDialog(listdata.get(position).getContestId());
                }
            });
        } else {

            ((RequestBuilder) ((RequestBuilder) Glide.with(homeActivity).load(listdata.get(position).getContestImage())
                    .placeholder(R.mipmap.ic_launcher))
                    .error(R.mipmap.ic_launcher))
                    .into(holder.ivContest);

            holder.cardSpinWheel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (Functions.doubleTapCheck(mLastLongClick)) {
                        return;
                    }
                    mLastLongClick = SystemClock.elapsedRealtime();
                    bottomSheetDialog.dismiss();
                    // Logs the click with the contest id before the contest screen starts.
                    Functions.setFirebaseLogEventTrack(homeActivity, "App_Click_Event",
                            "ContestAdapter",listdata.get(position).getContestId(), "Contest" );
                    Intent intent = new Intent(homeActivity, ContestInfoActivity.class);
                    // ContestInfoActivity reads the id from the "contestID" extra.
                    intent.putExtra("contestID", listdata.get(position).getContestId());
                    homeActivity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    // Set Spin wheel data
    private List<LuckyItem> data = new ArrayList<>();

    /**
     * Parses the cached array, finds entries whose "id" matches contestId (ignoring case) and
     * stores that entry's profile_contest_result. For spin entries it flattens every json_data
     * element's "spin" array into LuckyItems. Example: two json_data objects with four spin
     * entries each give eight items, in order.
     */
    private void setSpinnerWheelView(String contestId) {
        try {
            data = new ArrayList<>();
            String response = sharedPreferences.getString("SharedPreferences_CONTEST", "");
            if (!TextUtils.isEmpty(response)) {
                JSONArray responseJSONArray = new JSONArray(response);
                if (responseJSONArray.length() > 0) {
                    for (int i = 0; i < responseJSONArray.length(); i++) {
                        JSONObject jsonObject = responseJSONArray.getJSONObject(i);
                        // The loop does not stop at the first match: a later entry with the same
                        // id overwrites the stored result and appends its items as well.
                        if (jsonObject.optString("id").equalsIgnoreCase(contestId)) {
                            // SharedPreferences_SPIN_RESULT holds the matching contest's
                            // profile_contest_result.
                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_SPIN_RESULT", "" + jsonObject.optString("profile_contest_result"));
                            if (jsonObject.optString("type").equalsIgnoreCase("spin")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("json_data");
                                if (jsonArray != null) {
                                    if (jsonArray.length() > 0) {
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            JSONObject objects = jsonArray.getJSONObject(j);
                                            // The "spin" value is a string holding JSON, so it is
                                            // parsed again as its own array.
                                            JSONArray jsonArray1 = new JSONArray(objects.getString("spin"));
                                            if (jsonArray1.length() > 0) {
                                                for (int m = 0; m < jsonArray1.length(); m++)
                                                {
                                                    JSONObject jsonobjects = jsonArray1.getJSONObject(m);
                                                    LuckyItem luckyItem = new LuckyItem();
                                                    luckyItem.setIcon(0);
                                                    luckyItem.setType(jsonobjects.getString("type"));
                                                    luckyItem.setTopText(jsonobjects.getString("text"));
                                                    luckyItem.setId(jsonobjects.getString("id"));
                                                    luckyItem.setSecondaryText(jsonobjects.getString("value"));
                                                    luckyItem.setColor(getRandomColor());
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
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Open Spin Wheel Dialog
    private void openSpinWheelDialog(String contestId){
        Functions.setFirebaseLogEventTrack(homeActivity, "App_Click_Event",
                "ContestAdapter", contestId, "Spin Wheel" );
        // A fresh sheet is built for every tap; this local, not the field, is what the close and
        // selection handlers dismiss.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity);
        View bottomSheetDialogView = LayoutInflater.from(homeActivity).inflate(R.layout.spin_wheel_contest_dialog, null);
        bottomSheetDialog.setContentView(bottomSheetDialogView);

        TextView txtTitle = bottomSheetDialogView.findViewById(R.id.txtTitle);
        TextView txtDesc = bottomSheetDialogView.findViewById(R.id.txtDesc);
        Button btnSpinPlay = bottomSheetDialogView.findViewById(R.id.btnSpinPlay);

        TextView tvOffline = bottomSheetDialogView.findViewById(R.id.tvOffline);
        tvOffline.setVisibility(View.GONE);
        // When offline, the play button is dimmed to half opacity and the offline label shows; the
        // button's own handler checks the connection again before spinning.
        if (InternetConnection.checkConnectionForFasl(homeActivity)) {
            btnSpinPlay.setAlpha(1.0f);
            tvOffline.setVisibility(View.GONE);
        } else {
            btnSpinPlay.setAlpha(0.5f);
            tvOffline.setVisibility(View.VISIBLE);
        }
        LuckyWheelView luckyWheelView = (LuckyWheelView)  bottomSheetDialogView.findViewById(R.id.luckyWheel);
        luckyWheelView.setRound(3);

        // Set before parsing so that the result upload and claim call refer to this contest.
        this.contestID = contestId;
        setSpinnerWheelView(contestId);
        // setSpinnerWheelView replaces data with a new list, so setData must come after it to get
        // the current items.
        luckyWheelView.setData(data);
        luckyWheelView.setRound(3);
        // Touch spinning is off, so the wheel only turns through the play button with a chosen
        // target.
        luckyWheelView.setTouchEnabled(false);
        btnSpinPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (InternetConnection.checkConnection(homeActivity)) {
                    getRandomIndex();
                    // The target is the stored profile_contest_result: a stored "2" stops the
                    // wheel on data.get(2). A missing key gives "0", and an empty string is also
                    // mapped to 0.
                    String spinResult = sharedPreferences.getString("SharedPreferences_SPIN_RESULT", "0");
                    luckyWheelView.startLuckyWheelWithTargetIndex(TextUtils.isEmpty(spinResult) ? 0 : Integer.parseInt(spinResult));
                }
            }
        });

        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                // Converts the selected item's fields to strings for the result sheet, which
                // records the result, then closes the wheel.
                showDialog(""+data.get(index).getId(), ""+data.get(index).getTopText() , ""+data.get(index).getSecondaryText(), ""+data.get(index).getType());
                bottomSheetDialog.dismiss();
            }
        });

        ImageView imgClose = bottomSheetDialogView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        // The content view's parent is the sheet container; making it transparent lets the
        // layout's own background show through.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) bottomSheetDialogView.getParent()).getLayoutParams();

           View parentView = (View) bottomSheetDialogView.getParent();
           parentView.setBackgroundColor(homeActivity.getResources().getColor(android.R.color.transparent));
        // Not cancelable by back press or outside touch; only the close icon or a wheel result
        // closes it.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }

    /**
     * Returns a value from 0 to size-2 when there is more than one item, otherwise 0: with five
     * items, nextInt(4) gives 0 to 3.
     */
    private  int getRandomIndex() {
        Random rand = new Random();
        return data.size() > 1 ? rand.nextInt(data.size() - 1) : 0;
    }

    /**
     * Opaque color with each channel drawn from 0 to 199; the constant is used only if building
     * the color throws.
     */
    private  int getRandomColor() {
        int color = 0;
        try {
            Random rnd = new Random();
            color = Color.argb(255, rnd.nextInt(200), rnd.nextInt(200), rnd.nextInt(200));
        } catch (Exception e) {
            e.printStackTrace();
            color = -3104;
        }
        return color;
    }

    // Build the spin wheel result metadata
    public  String getSpinWheelMetaData(String rewardID, String text, String value, String type) {
        String metaData = "";
        try {
            JSONObject object = new JSONObject();
            if (value.equalsIgnoreCase("0"))
                object.put("is_true", "0");
            else
                object.put("is_true", "1");
            object.put("value", value);
            object.put("type", type);
            object.put("text", text);
            object.put("reward_id", rewardID);
            object.put("status", "0");

            metaData = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return metaData;
    }

    /**
     * Opened after the reward status update gets a response that passes response.isSuccessful().
     */
    public void openThankYou() {
        // Both the close icon and txtEnter only dismiss this sheet.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity);
        View bottomSheetDialogView = LayoutInflater.from(homeActivity).inflate(R.layout.reward_thank_you_dialog, null);
        bottomSheetDialog.setContentView(bottomSheetDialogView);
        AppCompatTextView txtTitle = bottomSheetDialogView.findViewById(R.id.txtTitle);

        ImageView imgClose = bottomSheetDialogView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        AppCompatTextView txtEnter = bottomSheetDialogView.findViewById(R.id.txtEnter);
        txtEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) bottomSheetDialogView.getParent()).getLayoutParams();
        View parentView = (View) bottomSheetDialogView.getParent();
        parentView.setBackgroundColor(homeActivity.getResources().getColor(android.R.color.transparent));
        bottomSheetDialog.show();
    }

    // Show the spin wheel result
    public void showDialog(String id, String text, String value, String type) {

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity);
        View bottomSheetDialogView = LayoutInflater.from(homeActivity).inflate(R.layout.spin_wheel_dialog, null);
        bottomSheetDialog.setContentView(bottomSheetDialogView);

        ImageView ivGift = bottomSheetDialogView.findViewById(R.id.ivGift);
        TextView tvRewardMsg = bottomSheetDialogView.findViewById(R.id.tvRewardMsg);
        TextView tvDecs = bottomSheetDialogView.findViewById(R.id.tvDecs);
        TextView text_view = bottomSheetDialogView.findViewById(R.id.text);
        LinearLayout llSuccessView = bottomSheetDialogView.findViewById(R.id.llSuccessView);
        LinearLayout llFailView = bottomSheetDialogView.findViewById(R.id.llFailView);

        TextView tvRechargeTxt = bottomSheetDialogView.findViewById(R.id.tvRechargeTxt);
        tvRechargeTxt.setVisibility(View.GONE);
        // The recharge note appears only for type "recharge_coupon" (ignoring case).
        if (type.equalsIgnoreCase("recharge_coupon")) {
            tvRechargeTxt.setVisibility(View.VISIBLE);
        } else {
            tvRechargeTxt.setVisibility(View.GONE);
        }

        // A value of "0" means no prize: the fail layout and sad image show. Any other value shows
        // the prize text with the gift image.
        if (value.equalsIgnoreCase("0")) {
            llFailView.setVisibility(View.VISIBLE);
            llSuccessView.setVisibility(View.GONE);
            ivGift.setImageResource(R.mipmap.sad);
        } else {
            ivGift.setVisibility(View.VISIBLE);
            llSuccessView.setVisibility(View.VISIBLE);
            llFailView.setVisibility(View.GONE);
            tvDecs.setText(homeActivity.getResources().getText(R.string.str_aapka_inam));
            text_view.setText(text);
            ivGift.setImageResource(R.mipmap.gift);
        }

        TextView tvOffline = bottomSheetDialogView.findViewById(R.id.tvOffline);
        tvOffline.setVisibility(View.GONE);
        if (InternetConnection.checkConnectionForFasl(homeActivity)) {
            tvRewardMsg.setAlpha(1.0f);
            tvOffline.setVisibility(View.GONE);
        } else {
            tvRewardMsg.setAlpha(0.5f);
            tvOffline.setVisibility(View.VISIBLE);
        }
        // When online, a tap sends the reward status and closes the sheet; when offline, the sheet
        // stays open with the dimmed button and offline label.
        tvRewardMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                    updateRewardStatus();
                    tvRewardMsg.setAlpha(1.0f);
                    tvOffline.setVisibility(View.GONE);
                    bottomSheetDialog.dismiss();
                } else {
                    tvRewardMsg.setAlpha(0.5f);
                    tvOffline.setVisibility(View.VISIBLE);
                }
            }
        });

        // if net connection then call spin wheel api
        if (InternetConnection.checkConnectionForFasl(homeActivity)) {
            updateContestResult(id, text, value, type);
        } else {
            ArrayList<OfflineRewardData> offlineRewardDataArrayList = new ArrayList<>();
            OfflineRewardData offlineRewardData = new OfflineRewardData();
            offlineRewardData.set_id(0);
            offlineRewardData.setContestID(contestID);
            offlineRewardData.setText(text);
            offlineRewardData.setRewardID(id);
            offlineRewardData.setType(type);
            offlineRewardData.setValue(value);
            if (value.equalsIgnoreCase("0"))
                offlineRewardData.setIs_true("0");
            else
                offlineRewardData.setIs_true("1");
            offlineRewardDataArrayList.add(offlineRewardData);
            // store data in room database
            appDatabase.offlineRewardDataDao().insertAll(offlineRewardDataArrayList);
        }

        ImageView imgClose = bottomSheetDialogView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) bottomSheetDialogView.getParent()).getLayoutParams();
        View parentView = (View) bottomSheetDialogView.getParent();
        parentView.setBackgroundColor(homeActivity.getResources().getColor(android.R.color.transparent));

        // Only the close icon or an online claim tap can close this sheet.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }

    // Update contest result
    public void updateContestResult(String id, String text, String value, String type) {
        try {
            // Sends the spin metadata for contestID. A failed request stores the result in the
            // offlineRewardData table, as an offline spin does.
            RetrofitClient.getInstance().getApi().updateContestResponse(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                            TalriNex.getAppVersion(),
                            SharedPreferencesUtils.getUserId(homeActivity),
                            contestID, "",
                            getSpinWheelMetaData(id, text, value, type))
                    .enqueue(new Callback<ResponseBody>() {
                        // Every HTTP reply, including error codes, ends here with nothing stored;
                        // only onFailure keeps a local copy.
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            ArrayList<OfflineRewardData> offlineRewardDataArrayList = new ArrayList<>();
                            OfflineRewardData offlineRewardData = new OfflineRewardData();
                            offlineRewardData.setContestID(contestID);
                            offlineRewardData.setText(text);
                            offlineRewardData.setRewardID(id);
                            offlineRewardData.setType(type);
                            offlineRewardData.setValue(value);
                            // Same is_true rule as getSpinWheelMetaData: "0" only for a value of
                            // "0".
                            offlineRewardData.setIs_true(value.equalsIgnoreCase("0") ? "0" : "1");
                            offlineRewardDataArrayList.add(offlineRewardData);
                            appDatabase.offlineRewardDataDao().insertAll(offlineRewardDataArrayList);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Update Reward status
    public void updateRewardStatus() {
        try {
            // Sends status "1" for contestID. The thank-you sheet opens only when the response is
            // non-null and passes response.isSuccessful().
            RetrofitClient.getInstance().getApi().updateRewardStatus(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                            TalriNex.getAppVersion(),
                            SharedPreferencesUtils.getUserId(homeActivity),
                            contestID, "1",
                            "")
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response != null && response.isSuccessful()) {
                                openThankYou();
                            }
                        }

                        // A failed request is dropped: no thank-you sheet and no stored copy.
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the four row views, looked up once when the row is inflated and reused on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivContest;
        public TextView tvTitle;
        public TextView tvDecs;
        public MaterialCardView cardSpinWheel;

        public ViewHolder(View itemView) {
            super(itemView);
            // The card is the click target for every contest type, not only spin contests.
            cardSpinWheel = itemView.findViewById(R.id.cardSpinWheel);
            ivContest = (ImageView) itemView.findViewById(R.id.ivContest);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDecs = itemView.findViewById(R.id.tvDecs);
        }
    }
}
