package com.talrinex.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.talrinex.R;
import com.talrinex.activities.FieldMapDrawActivity;
import com.talrinex.activities.HomeActivity;
import com.talrinex.controller.Functions;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.MasterCropData;
import com.talrinex.database.AppDatabase;
import com.talrinex.utilities.InternetConnection;

import java.io.File;
import java.util.List;

public class PhasalDetailFragment extends Fragment implements InitInterface {
    View view;

    //Static
    public static HomeActivity homeActivity;

    SharedPreferences sharedPreferences;
    AppDatabase appDatabase;

    //ImageView
    ImageView ivDownload;
    /**
     * Crop picker rows. A row's status "1" marks it as the selected crop; every other row holds
     * "0".
     */
    public class SelectCropAdapter extends RecyclerView.Adapter<SelectCropAdapter.ViewHolder> {

        List<MasterCropData> listdata;

        public SelectCropAdapter(List<MasterCropData> listdata) {
            this.listdata = listdata;

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_list_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        /**
         * Index of the crop matching TalriNex.getSelectedCrop(), compared case-insensitively. If
         * ids repeat, the last match wins; with no match, 0 is returned.
         */
        int getSelectedCropPos() {
            int pos = 0;
            for (int i = 0; i < listdata.size(); i++) {
                if (TalriNex.getSelectedCrop().equalsIgnoreCase(listdata.get(i).getCrop_id())) {
                    pos = i;

                }
            }
            return pos;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                holder.tvTitle.setText(listdata.get(position).getDisplay_name());

                holder.llCropView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Marks only the tapped crop id as "1" and resets the rest to "0". If the
                        // id appears twice, setCropData runs once per copy.
                        for (int i = 0; i < listdata.size(); i++) {
                            if (listdata.get(position).getCrop_id().equalsIgnoreCase(listdata.get(i).getCrop_id())) {
                                listdata.get(i).setStatus("1");
                                setCropData(listdata.get(position).getCrop_id());
                            } else
                                listdata.get(i).setStatus("0");
                        }
                        // Rebinds every row so the old highlight is cleared along with the new one
                        // being drawn.
                        notifyDataSetChanged();
                    }
                });

                // Both branches set the background, border, colour and font, because a recycled
                // holder keeps whatever the previous row left on it.
                if (listdata.get(position).getStatus().equalsIgnoreCase("1")) {

                    holder.llCropView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.crop_selection));
                    holder.ivCrop.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.circle_orange_border));
                    holder.tvTitle.setTextColor(getResources().getColor(R.color.ekad));
                    holder.tvTitle.setTypeface(ResourcesCompat.getFont(homeActivity, R.font.poppins_semibold));

                } else {
                    holder.llCropView.setBackground(null);
                    holder.ivCrop.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.circle_shape));
                    holder.tvTitle.setTextColor(getResources().getColor(R.color.ekad));
                    holder.tvTitle.setTypeface(ResourcesCompat.getFont(homeActivity, R.font.poppins_medium));
                }
                Functions.setSelectedCrop(listdata.get(position).getCrop_id(), holder.ivCrop);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public int getItemCount() {
            return listdata.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            ImageView ivCrop;
            LinearLayout llCropView;

            public ViewHolder(View itemView) {
                super(itemView);
                llCropView = itemView.findViewById(R.id.llCropView);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                ivCrop = itemView.findViewById(R.id.ivCrop);


            }
        }
    }

    /**
     * The strings in stringList only set the item count. Positions 0, 1 and 2 choose the card:
     * pesticide download, fertilizer info and field map. Any higher position changes no visibility
     * and keeps what the recycled holder showed.
     */
    class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {
        List<String> stringList;

        public CardAdapter(List<String> titleList) {
            this.stringList = titleList;
        }

        @NonNull
        @Override
        public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(homeActivity).inflate(R.layout.feature_list_items, parent, false);
            return new CardViewHolder(view);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(CardViewHolder holder, int position) {

            if (position == 2) {
                holder.llFieldMap.setVisibility(View.VISIBLE);
                holder.llPestDownloads.setVisibility(View.GONE);
                holder.llFertiView.setVisibility(View.GONE);
                // The field reward badge stays hidden once a field point has been saved.
                if (!TextUtils.isEmpty(sharedPreferences.getString("SharedPreference_Field_Point", ""))) {
                    holder.llFieldReward.setVisibility(View.INVISIBLE);
                } else {
                    holder.llFieldReward.setVisibility(View.VISIBLE);
                }

            } else if (position == 0) {
                holder.llFieldMap.setVisibility(View.GONE);
                holder.llPestDownloads.setVisibility(View.VISIBLE);
                holder.llFertiView.setVisibility(View.GONE);
                holder.llFieldReward.setVisibility(View.INVISIBLE);
                // The icon is only updated when a saved path exists; otherwise the recycled icon
                // stays.
                String allFilePath = sharedPreferences.getString("SharedPreferences_seasonalPesticides", "");
                if (!TextUtils.isEmpty(allFilePath)) {
                    // Example: "/x/guide.pdf" with crop "12" and language "hi" gives extension
                    // "pdf" and local name "12_hi_guide", with no extension. Every ".pdf" inside
                    // the name is removed, not just the last one.
                    String extension = allFilePath.substring(allFilePath.lastIndexOf(".") + 1);
                    String fileName = allFilePath.substring(allFilePath.lastIndexOf("/") + 1).replace("." + extension, "");
                    fileName = TalriNex.getSelectedCrop() + "_" + TalriNex.getDefaultLanguage() + "_" + fileName;
                    File pdfFile = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS), fileName);
                    // A tick is shown when a copy with that name is already in the public
                    // Downloads folder.
                    if (pdfFile.exists()) {
                        holder.ivDownload.setImageResource(R.drawable.yes_mark);
                    } else {
                        holder.ivDownload.setImageResource(R.mipmap.download_r);
                    }
                }
            } else if (position == 1) {
                holder.llFieldMap.setVisibility(View.GONE);
                holder.llPestDownloads.setVisibility(View.GONE);
                holder.llFertiView.setVisibility(View.VISIBLE);
                holder.llFieldReward.setVisibility(View.INVISIBLE);


            }
            holder.llFieldMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(homeActivity, FieldMapDrawActivity.class);
                    // "0" is passed when no boundary has been saved.
                    intent.putExtra("boundaryJson", sharedPreferences.getString("SharedPreference_Field_Bountry", "0"));
                    mapDrawLauncher.launch(intent);
                }
            });
            holder.llPestDownloads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (InternetConnection.checkConnection(homeActivity)) {
                            // The permissive policy is only applied when a connection is present.
                            // It stays in force on the calling thread after this click.
                            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                            StrictMode.setThreadPolicy(policy);
                            accessStoragePermission(holder.llPestDownloads);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            });
            holder.llFertiView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Functions.setFirebaseUserEventTrack("FERTILIZER_INFO_ACTION_CLICK");
                    // The user id is joined with "" to turn it into a String.
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK", "Crop Advisory", TalriNex.getUserId_2() + "", "Pesticide");
                    Functions.setUserScreenTrackEvent(appDatabase, "Crop Advisory", "Pesticide" + TalriNex.getUserId_2());

                    downloadPesticideDialog();
                }
            });

        }

        @Override
        public int getItemCount() {
            return stringList.size();
        }


        //ViewHolder class where declared the view component
        class CardViewHolder extends RecyclerView.ViewHolder {

            TextView tvFarmMapTitle;
            TextView tvFieldReward;
            LinearLayout llFieldReward;
            LinearLayout llFieldMap;
            LinearLayout llPestDownloads;
            LinearLayout llFertiView;
            ImageView ivDownload;

            public CardViewHolder(View itemView) {
                super(itemView);
                ivDownload = itemView.findViewById(R.id.ivDownload);
                tvFarmMapTitle = itemView.findViewById(R.id.tvFarmMapTitle);
                tvFieldReward = itemView.findViewById(R.id.tvFieldReward);
                // The reward text is read once when the holder is created, so a later change to
                // the points only shows in newly created holders.
                tvFieldReward.setText("+" + RewardPoints.getAddFieldRewardPoint(sharedPreferences));
                llFieldReward = itemView.findViewById(R.id.llFieldReward);
                llFieldMap = itemView.findViewById(R.id.llFieldMap);
                llPestDownloads = itemView.findViewById(R.id.llPestDownloads);
                llFertiView = itemView.findViewById(R.id.llFertiView);

            }
        }
    }
}
