/*
 * Binds weekly advisory cards in a RecyclerView, one per entry of generalAdvisory. Each card has
 * HTML text, an image named by the same index in advisoryImages, and a button that reads the text
 * aloud. The image comes first from a locally saved file for the crop selected at construction,
 * then from a disk LRU cache keyed by URL, and last from the network through Glide. Image and
 * audio taps share one throttle timestamp, and an audio tap rebinds every row.
 */
package com.talrinex.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrinex.R;
import com.talrinex.cache.DiskLruCacheHelper;
import com.talrinex.controller.Functions;
import com.talrinex.controller.GlideApp;
import com.talrinex.controller.ImageZoomDialog;
import com.talrinex.controller.TalriNex;
import com.talrinex.database.AppDatabase;
import com.talrinex.saveFileLocal.CheckGetLocalFile;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.utilities.SeeMoreTextView;

import java.util.List;

public class MyPagerAdapter extends RecyclerView.Adapter<MyPagerAdapter.ViewHolder> {
    Activity homeActivity;
    List<String> generalAdvisory;
    List<String> advisoryImages;
    String image_path;
    AppDatabase appDatabase;
    /**
     * Captured once in the constructor; a crop change made later does not change the local file
     * paths built here.
     */
    String cropId="";
    long mLastLongClick = 0;
    public MyPagerAdapter(Activity context, List<String> advisories,List<String> imageList,String image_path) {
        this.homeActivity = context;
        this.generalAdvisory = advisories;
        this.advisoryImages=imageList;
        this.image_path=image_path;
        appDatabase = AppDatabase.getDatabase(context);
        cropId= TalriNex.getSelectedCrop();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem= layoutInflater.inflate(R.layout.row_item_general_salah, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        try {

            DisplayMetrics displayMetrics = new DisplayMetrics();
            homeActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;

            // With more than one card, each row is narrowed by 280 pixels so the next card shows
            // at the edge; on a 1080-pixel screen a row becomes 800 pixels wide. A single card
            // keeps the layout's own width.
            if(generalAdvisory.size()>1)
            {
                width = width-280;
                FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.rootItem.setLayoutParams(frameLayout);
            }

            holder.txtDesc.setContent(homeActivity,"" + HtmlCompat.fromHtml(generalAdvisory.get(position),HtmlCompat.FROM_HTML_MODE_LEGACY));

            try {
                if(TextUtils.isEmpty(image_path))
                    image_path = "https://cdn.example/assets/image/advisory/";

                // Looks for cropId/imageName.jpg in local storage; an empty result sends the
                // lookup on to the cache and network branch.
                String imgUrl = CheckGetLocalFile.getAdvisoryImagePath(cropId + "/" + advisoryImages.get(position) + ".jpg");

                if(!TextUtils.isEmpty(imgUrl))
                {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgUrl);
                    // If the saved file does not decode, the remote URL is passed to
                    // setUrlImageLocalStorage and this bind leaves the image view unset.
                    if (bitmap != null)
                        holder.imageCover.setImageBitmap(bitmap);
                    else
                        Functions.setUrlImageLocalStorage(image_path + "/" + advisoryImages.get(position));
                }
                else
                {
                    // The cache directory is "Images", with a limit of 10*1024*1024 = 10,485,760
                    // bytes; a new helper is created on every bind that reaches this branch.
                    DiskLruCacheHelper diskLruCacheHelper = new DiskLruCacheHelper(homeActivity,"Images",1,1,10*1024*1024L);
                    Bitmap bitmap = diskLruCacheHelper.get(image_path + "/" + advisoryImages.get(position));

                    if(bitmap!=null)
                        holder.imageCover.setImageBitmap(bitmap);
                    else
                        GlideApp.with(homeActivity).load(image_path + "/" + advisoryImages.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.placeholder).into(holder.imageCover);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            holder.imageCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Functions.doubleTapCheck(mLastLongClick)) {
                        return;
                    }
                    mLastLongClick = SystemClock.elapsedRealtime();
                    // The item count follows generalAdvisory, so advisoryImages can be shorter;
                    // this bounds check stops a tap on an image-less row from indexing past the
                    // end.
                    if (position < advisoryImages.size() && InternetConnection.checkConnectionForFasl(homeActivity))
                        ImageZoomDialog.openImages(homeActivity, image_path +"/"+ advisoryImages.get(position), advisoryImages);
                }
            });

            holder.imgPlaySalah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (Functions.doubleTapCheck(mLastLongClick)) {
                        return;
                    }
                    mLastLongClick = SystemClock.elapsedRealtime();

                    Functions.setUserScreenTrackEvent(appDatabase, "Weekly Advisory", "Advisory Audio");
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Weekly Advisory", "", "Advisory Audio");

                    holder.progressBar.setVisibility(View.VISIBLE);
                    // The speaker receives the row position and the text stripped of HTML, plus
                    // this row's progress bar and play button.
                    Functions.PlayTTSpeaker(position, Functions.fromHtml(generalAdvisory.get(position)).toString(),holder.progressBar,holder.imgPlaySalah);
                    // Rebinds all rows, so the bind below sets every play icon back to the default
                    // audio image.
                    notifyDataSetChanged();
                }
            });


            holder.imgPlaySalah.setImageResource(R.mipmap.audio);

        } catch (Exception e) {
            e.printStackTrace();
            // On any failure in the bind, the card falls back to the placeholder image and its
            // text is set again.
            holder.imageCover.setImageResource(R.mipmap.placeholder);
            holder.txtDesc.setContent(homeActivity,"" + HtmlCompat.fromHtml(generalAdvisory.get(position),HtmlCompat.FROM_HTML_MODE_LEGACY));
        }

    }

    @Override
    public int getItemCount() {
        return generalAdvisory.size();
    }


    /**
     * Static, so it holds no reference to the adapter; caches the five views of
     * row_item_general_salah.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        SeeMoreTextView txtDesc;
        ImageView imgPlaySalah;
        ProgressBar progressBar;
        RoundedImageView imageCover;
        FrameLayout rootItem;

        public ViewHolder(View itemView) {
            super(itemView);
            rootItem = itemView.findViewById(R.id.rootItem);
            txtDesc = (SeeMoreTextView) itemView.findViewById(R.id.txtDesc);

            imageCover = itemView.findViewById(R.id.image);
            imgPlaySalah = (ImageView) itemView.findViewById(R.id.imgPlay);
            progressBar = itemView.findViewById(R.id.myPb);

        }
    }


}
