/*
 * Supplies ViewPager pages that each show one image from imageList in a rounded view. Entries
 * containing "storage" are decoded from the local file system. All other entries are fetched with
 * Glide from image_path plus the entry. image_path is a field that a load may rewrite, so later
 * pages and every tap handler see the rewritten base. Tapping a page opens the zoom gallery over
 * the whole list when a connection check passes.
 */
package com.talrinex.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.talrinex.R;
import com.talrinex.controller.Functions;
import com.talrinex.controller.GlideApp;
import com.talrinex.controller.ImageZoomDialog;
import com.talrinex.utilities.InternetConnection;

import java.io.File;
import java.util.List;

public class ImagesSavdhaniAdapter extends PagerAdapter {

    Activity context;
    List<String> imageList;
    String image_path,keyword,screenName;
    long mLastLongClick = 0;

    public ImagesSavdhaniAdapter(String keyword, Activity context, List<String> image, String image_path, String screenName) {
        this.keyword = keyword;
        this.context = context;
        this.imageList = image;
        this.image_path = image_path;
        this.screenName = screenName;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with a null parent, so root layout params from the XML are dropped; the view is
        // attached to the container further down.
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_image, null);

        try {
            RoundedImageView imageCover = (RoundedImageView) view.findViewById(R.id.image);

            String imgUrl=imageList.get(position);
            if(imgUrl.contains("storage"))
            {
                File imgFile  = new File(imgUrl);

                // A missing file leaves the image view empty; there is no fallback to the network.
                if(imgFile.exists()){

                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    imageCover.setImageBitmap(myBitmap);

                }
            }
            else
            {
                // Screen "0" keeps a caller-supplied base and builds the keyword-derived one only
                // when it is empty; any other screen always replaces the base. keyword must parse
                // as an integer, otherwise the exception is logged and the page is returned
                // without being added to the container.
                if(screenName.equalsIgnoreCase("0")){
                    if(TextUtils.isEmpty(image_path))
                        image_path = "https://cdn.example/assets/image/advisory/keyword/"+ Functions.getCropId(Integer.parseInt(keyword)) + "/";

                    GlideApp.with(context).load(image_path + imageList.get(position)).placeholder(Functions.imageProgressLoader(context)).into(imageCover);
                }else{
                    image_path = "https://cdn.example/assets/image/advisory/keyword/"+ Functions.getCropId(Integer.parseInt(keyword)) + "/";
                    GlideApp.with(context).load(image_path + imageList.get(position)).placeholder(Functions.imageProgressLoader(context)).into(imageCover);
                }
            }

            imageCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // mLastLongClick is one field shared by all pages, so a quick tap on any page
                    // suppresses the next tap on every page.
                    if (Functions.doubleTapCheck(mLastLongClick)) {
                        return;
                    }
                    mLastLongClick = SystemClock.elapsedRealtime();

                    if (InternetConnection.checkConnectionForFasl(context))
                        ImageZoomDialog.openImages(context, image_path+imageList.get(position), imageList);
                }
            });

            container.addView(view);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
