/*
 * Shows a list of crops in a bottom sheet, with one action icon per row that depends on each
 * model's crop status string. A tap on a row with status "1" sets the status to "2" in the shared
 * list and refreshes every row. It then reads the crop's advisory JSON from assets and either
 * opens the already-saved "seasonal_pesticides" file from the public Downloads folder or starts
 * its download. Any other status opens CropSelectionActivity on tab "0" and dismisses the dialog,
 * so a row just set to "2" navigates on its next tap.
 */
package com.talrinex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talrinex.R;
import com.talrinex.activities.CropSelectionActivity;
import com.talrinex.controller.FetchJsonFromAssetsFile;
import com.talrinex.controller.Functions;
import com.talrinex.controller.ImageZoomDialog;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.CropHistoryModel;
import com.talrinex.download.Downloader;
import com.talrinex.views.Log;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class CropHistoryAdapter extends RecyclerView.Adapter<CropHistoryAdapter.ViewHolder> {

    /**
     * Same list reference the caller passed in; the click handler changes crop status directly on
     * these model objects.
     */
    List<CropHistoryModel> listdata;
    Activity rewardActivity;
    /**
     * Dismissed right after crop selection is launched, so the sheet closes once the user leaves
     * it.
     */
    BottomSheetDialog pesticideDialog;

    public CropHistoryAdapter(Activity rewardActivity, BottomSheetDialog pesticideDialog, List<CropHistoryModel> listdata) {
        this.rewardActivity = rewardActivity;
        this.pesticideDialog = pesticideDialog;
        this.listdata = listdata;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.crop_pesticide_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        try
        {
            // The whole bind sits in one try block: if any lookup throws, the exception is only
            // logged and the row keeps whatever views were already set.
            Functions.setSelectedCrop(listdata.get(position).getCrop_id(),holder.ivCrop);
            holder.tvCropTitle.setText(Functions.getCropName(rewardActivity,listdata.get(position).getCrop_id()));

            holder.ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {

                    if(listdata.get(position).getCrop_status().equalsIgnoreCase("1"))
                    {
                        // The status is changed and all rows are rebound before the file work, so
                        // the icon shows yes_mark even if the JSON read or the download below
                        // fails.
                        listdata.get(position).setCrop_status("2");
                        notifyDataSetChanged();
                        try
                        {
                            JSONObject jsonObject = new JSONObject("" + FetchJsonFromAssetsFile.loadCropAdvisoryJSONFromAsset(rewardActivity, listdata.get(position).getCrop_id()));
                            String imgUrls = jsonObject.optString("seasonal_pesticides");
                            // Example: a URL ending in "/charts/pest_plan.jpg" gives fileType
                            // "jpg" and fileName "pest_plan"; with selected crop "5" and language
                            // "hi" the saved name becomes "5_hi_pest_plan.jpg".
                            String fileType = imgUrls.substring(imgUrls.lastIndexOf(".")+1);
                            String fileName = imgUrls.substring(imgUrls.lastIndexOf("/")+1).replace("." + fileType,"");
                            // The prefix comes from the app-wide selected crop and language, not
                            // this row's crop id, so the same URL gets a different local name
                            // under another selection.
                            String fileDownloadName = TalriNex.getSelectedCrop() + "_" + TalriNex.getDefaultLanguage() + "_" + fileName;
                            String fileDownloadNameType = fileDownloadName + "." + fileType;

                            Log.v("file:", fileType + " -- " +fileDownloadNameType );

                            // Open the file if it was already downloaded, otherwise download it
                            File myFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),fileDownloadNameType);

                            // An existing file with that name counts as already downloaded and
                            // goes to the zoom dialog together with the remote URL.
                            if(myFile.exists())
                            {
                                ImageZoomDialog.openZoomableImage(rewardActivity,imgUrls,myFile);
                            }
                            else
                            {
                                Downloader.downloadFile(rewardActivity,imgUrls,fileDownloadNameType,v);
                            }

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        Intent intent = new Intent(rewardActivity, CropSelectionActivity.class);
                        intent.putExtra("tab","0");
                        rewardActivity.startActivity(intent);
                        pesticideDialog.dismiss();
                    }
                }
            });

            // The icon choice mirrors the click branches: "1" shows download, "2" shows the done
            // mark, and any other value shows add.
            if(listdata.get(position).getCrop_status().equalsIgnoreCase("1"))
            {
                holder.ivDownload.setImageResource(R.mipmap.download_r);

            }
            else if(listdata.get(position).getCrop_status().equalsIgnoreCase("2"))
            {
                holder.ivDownload.setImageResource(R.drawable.yes_mark);

            }
            else
            {
                holder.ivDownload.setImageResource(R.mipmap.add_r);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    /**
     * Holds the three views looked up once per inflated row, so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCrop;
        TextView tvCropTitle;
        ImageView ivDownload;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivCrop = (ImageView) itemView.findViewById(R.id.ivCrop);
            this.tvCropTitle = (TextView) itemView.findViewById(R.id.tvCropTitle);
            this.ivDownload = (ImageView) itemView.findViewById(R.id.ivDownload);
        }
    }


}
