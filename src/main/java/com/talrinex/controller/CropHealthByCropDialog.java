/*
 * Shows a bottom sheet where the user picks one crop from a horizontal list, then captures a photo
 * through CameraActivity or picks one from the media gallery. The list is built from the master
 * crop list in shared preferences, plus a trailing "other" entry with id "0". Each returned image
 * path is appended to imagesPath, and whenever that list is non-empty a second thumbnail sheet
 * opens where images can be removed or submitted. Submitting records weekly progress and a task
 * status, then sends text parts and compressed images in one asynchronous upload. A response with
 * status_code "0" clears the paths and reports "1" to the callback, while the close icon reports
 * "0".
 */
package com.talrinex.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrinex.R;
import com.talrinex.camera.CameraActivity;
import com.talrinex.data.CropsData;
import com.talrinex.data.MasterCropData;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.RetrofitClient;
import com.talrinex.views.ProgressBarDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The two-argument constructor supplies the host activity and callback; when the framework
 * recreates the fragment through the no-argument constructor, onCreate falls back to getActivity()
 * and the callback stays null, which every callback call checks for.
 */
public class CropHealthByCropDialog extends BottomSheetDialogFragment {
    Activity homeActivity;
    AppDatabase appDatabase;
    /**
     * Elapsed-realtime stamp of the last submit tap that got through; passed to
     * Functions.doubleTapCheck, which decides whether a new tap returns early, and updated only
     * after a tap passes.
     */
    long mLastLongClick = 0;
    /*Crop Select*/
    List<MasterCropData> masterCropList;
    /**
     * Copied from the adapter's selection whenever the camera or gallery button is tapped, and
     * read later by uploadWeeklyPicture; it is assigned before the emptiness check, so a tap with
     * nothing selected resets it to empty.
     */
    String ques_crop_id = "";
    List<CropsData> cropsDataList;
    SharedPreferences sharedPreferences;
    ProgressBarDialog progressBarDialog;

    public CropHealthByCropDialog() {
    }

    public CropHealthByCropDialog(Activity activity, cropHealthByCropCallback changeCallback) {
        homeActivity = activity;
        cropHealthByCropCallback = changeCallback;
    }

    /**
     * Path of the most recent image; overwritten by createImageFile and by each activity result,
     * and reset to empty after a successful upload.
     */
    String mCurrentPhotoPath = "";
    /**
     * Accumulates paths across several camera and gallery results. ThumbnailsAdapter holds this
     * same list object while its sheet is open, so deletions there shrink what gets uploaded;
     * assigning a new list later does not change the list an existing adapter holds.
     */
    ArrayList<String> imagesPath = new ArrayList<>();
    public cropHealthByCropCallback cropHealthByCropCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set here, before the dialog is built, so the sheet uses SheetDialog without
        // a frame.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.SheetDialog);
        super.onCreate(savedInstanceState);
        // A sheet the system recreates comes without its caller's activity and callback.
        if (homeActivity == null)
            homeActivity = getActivity();
        appDatabase = AppDatabase.getDatabase(homeActivity);
        sharedPreferences = homeActivity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        progressBarDialog = new ProgressBarDialog(homeActivity);
        masterCropList = new ArrayList<>();
        cropsDataList = new ArrayList<>();
        // The empty lists above are replaced by whatever Functions returns; onCreateView checks
        // the master list for null before copying it.
        masterCropList = Functions.getMasterCropList(sharedPreferences);
        cropsDataList = Functions.getProfileCropList(sharedPreferences);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.selected_crop_dialog, container, false);

        ImageView imgClose = rootView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close reports "0" before dismissing, as opposed to the "1" sent after a
                // successful upload.
                if (cropHealthByCropCallback != null)
                    cropHealthByCropCallback.onDone("0");
                dismiss();
            }
        });

        LinearLayout linearCamera = rootView.findViewById(R.id.linearCamera);
        LinearLayout linearGallery = rootView.findViewById(R.id.linearGallery);
        RecyclerView rcvCrop = rootView.findViewById(R.id.rcvCrop);
        rcvCrop.setLayoutManager(new LinearLayoutManager(homeActivity, LinearLayoutManager.HORIZONTAL, false));

        // Each master crop is copied into a new object with status "0", so every entry starts
        // unselected and the selection flags set by the adapter never reach the stored master
        // objects.
        List<MasterCropData> listData = new ArrayList<>();
        if (masterCropList != null) {
            if (masterCropList.size() > 0) {
                for (int i = 0; i < masterCropList.size(); i++) {
                    listData.add(new MasterCropData(masterCropList.get(i).getCrop_name(),
                            masterCropList.get(i).getCrop_id(),
                            masterCropList.get(i).getSeason(),
                            masterCropList.get(i).getLanguage(),
                            masterCropList.get(i).getCrop_image(),
                            masterCropList.get(i).getDisplay_name(),
                            "0"));
                }
            }
        }
        // The "other" entry has crop id "0", a non-empty string, so choosing it passes the
        // selection check and the upload sends crop_id "0".
        listData.add(new MasterCropData(getString(R.string.str_other), "0", "", "", "", getString(R.string.str_other), "0"));
        SelectCropAdapter cropAdapter = new SelectCropAdapter(listData);
        rcvCrop.setAdapter(cropAdapter);

        linearCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons re-read the selection at tap time, so changing the crop between two
                // captures changes the crop id for the whole later upload.
                ques_crop_id = cropAdapter.getSelectedCropId();
                if (!TextUtils.isEmpty(cropAdapter.getSelectedCropId())) {
                    // Checks run in order: camera hardware, then camera permission, then storage
                    // permission. CameraActivity starts only when all three pass; otherwise a
                    // PermissionUtils request is made with that permission's own request code.
                    if (homeActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                        if (PermissionUtils.isCameraGranted(homeActivity)) {
                            if (PermissionUtils.isWriteStorageGranted(homeActivity)) {
                                Intent intent = new Intent(homeActivity, CameraActivity.class);
                                // Started from the fragment, so the result returns to this
                                // fragment's onActivityResult under CAMERA_REQUEST_CODE.
                                startActivityForResult(intent, Constants.CAMERA_REQUEST_CODE);
                            } else {
                                PermissionUtils.checkPermission(homeActivity, "android.permission.WRITE_EXTERNAL_STORAGE", Constants.PERMISSION_WRITE_STORAGE);
                            }
                        } else {
                            PermissionUtils.checkPermission(homeActivity, "CAMERA_PERMISSION", Constants.PERMISSION_CAMERA);
                        }
                    } else {
                        Toast.makeText(homeActivity, R.string.str_camera_not_support, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(homeActivity, R.string.str_select_crop, Toast.LENGTH_LONG).show();
                }
            }
        });

        linearGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ques_crop_id = cropAdapter.getSelectedCropId();
                if (!TextUtils.isEmpty(cropAdapter.getSelectedCropId())) {
                    // ACTION_PICK on the external images content URI; the picked item's URI comes
                    // back as the result Intent's data.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.putExtra("seedKey", "seedKey");
                    startActivityForResult(intent, Constants.GALLERY_REQUEST_CODE);

                } else {
                    Toast.makeText(homeActivity, R.string.str_select_crop, Toast.LENGTH_LONG).show();
                }
            }
        });
        return rootView;
    }

    /**
     * The name is "JPEG_" plus a yyyyMMdd_HHmmss timestamp formatted in Locale.US so the digits
     * stay ASCII under any device locale. createTempFile inserts generated characters before
     * ".jpg", so two calls within the same second still yield distinct files. The public Pictures
     * directory is created if absent, and the file's absolute path is kept in mCurrentPhotoPath.
     */
    public File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The camera image is taken from the static CameraActivity.bitmap rather than from the
            // result Intent; when it is null, nothing is added.
            if (requestCode == Constants.CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                if (CameraActivity.bitmap != null) {
                    mCurrentPhotoPath = Functions.saveImage(homeActivity, CameraActivity.bitmap);
                    if (!TextUtils.isEmpty(mCurrentPhotoPath))
                        imagesPath.add(mCurrentPhotoPath);
                }
            }
            if (requestCode == Constants.GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                // Resolve the picked image to a file path
                Uri _uri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = homeActivity.getContentResolver().query(_uri, filePathColumn, null, null, null);
                cursor.moveToFirst();
                mCurrentPhotoPath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                cursor.close();
                if (mCurrentPhotoPath == null) {
                    Bitmap bitmap = Functions.getBitmapFromUri(_uri, homeActivity);
                    mCurrentPhotoPath = Functions.getGooglePhotoImagePath(bitmap, homeActivity);
                }
                // String.replace removes every "/root" occurrence, e.g.
                // "/root/storage/emulated/0/a.jpg" becomes "/storage/emulated/0/a.jpg";
                // ThumbnailsAdapter strips it again when displaying.
                if (mCurrentPhotoPath.contains("/root")) {
                    mCurrentPhotoPath = mCurrentPhotoPath.replace("/root", "");
                }
                if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                    imagesPath.add(mCurrentPhotoPath);
                }
            }
            // This check runs for any request code and result, so a cancelled pick still reopens
            // the thumbnail sheet while earlier paths remain in the list.
            if (imagesPath.size() > 0) {
                openThumbnailDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call builds a new sheet that ignores back presses and outside touches, so only the
     * close icon or the submit button dismisses it.
     */
    void openThumbnailDialog() {
        final BottomSheetDialog bottomSheetThumbnail = new BottomSheetDialog(homeActivity);
        final View dialogView = LayoutInflater.from(homeActivity).inflate(R.layout.bottom_upload_photo_health, null);
        bottomSheetThumbnail.setContentView(dialogView);
        bottomSheetThumbnail.setCanceledOnTouchOutside(false);
        bottomSheetThumbnail.setCancelable(false);

        ImageView imgClose = dialogView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetThumbnail.dismiss();
                // Closing discards every collected path; the next capture starts a fresh list.
                imagesPath = new ArrayList<>();
            }
        });

        RecyclerView rvAllPhotos = dialogView.findViewById(R.id.rvAllPhotos);
        rvAllPhotos.setLayoutManager(new LinearLayoutManager(homeActivity, LinearLayoutManager.HORIZONTAL, false));
        // The adapter receives the live imagesPath list, not a copy, so its delete buttons edit
        // the upload list directly.
        ThumbnailsAdapter thumbnailsAdapter = new ThumbnailsAdapter(imagesPath);
        rvAllPhotos.setAdapter(thumbnailsAdapter);
        rvAllPhotos.setNestedScrollingEnabled(false);

        AppCompatTextView txtGoOn = dialogView.findViewById(R.id.txtGoOn);
        txtGoOn.setText(getResources().getString(R.string.str_darj_kare));
        txtGoOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                // Order matters: the sheet is dismissed, weekly progress ("2", "1") and the task
                // status ("2") are recorded, and only then is the upload started, so both records
                // are made even if the upload later fails.
                bottomSheetThumbnail.dismiss();
                TalriNex.updateWeeklyCropProgress("2", "1");
                //Update status PF
                Functions.updatePFTaskInDatabase("2");
                uploadWeeklyPicture();
            }
        });
        // These lines reach the sheet container that setContentView placed around the inflated
        // layout and give it a transparent background, so only the layout's own background shows.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) dialogView.getParent())
                .getLayoutParams();
        ((View) dialogView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        if (!bottomSheetThumbnail.isShowing())
            bottomSheetThumbnail.show();
    }

    // prepare file
    RequestBody getRequestFile(File file) {
        return RequestBody.create(
                file, MediaType.parse("image/*")
        );
    }

    void uploadWeeklyPicture() {
        // Every field is a text/plain part. User, season, week, version, language and season name
        // come from TalriNex; p_crop_id comes from preferences, defaulting to "0", and the FCM
        // token defaults to "". Both coordinates are sent as the literal "0.0".
        RequestBody userIdRb = RequestBody.create(TalriNex.getUserId_2(), MediaType.parse("text/plain"));
        RequestBody seasonIdRb = RequestBody.create(TalriNex.getSeasonId(), MediaType.parse("text/plain"));
        RequestBody cropIdRb = RequestBody.create(ques_crop_id, MediaType.parse("text/plain"));
        RequestBody pCropIdRb = RequestBody.create(sharedPreferences.getString("SharedPreferences_P_CROP_ID", "0"), MediaType.parse("text/plain"));
        RequestBody cropWeekRb = RequestBody.create(TalriNex.getCurrentCropWeek(), MediaType.parse("text/plain"));
        RequestBody deviceIdRb = RequestBody.create(Functions.getDeviceid(homeActivity), MediaType.parse("text/plain"));
        RequestBody fcmtokenRb = RequestBody.create(sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""), MediaType.parse("text/plain"));
        RequestBody pictureAreaFocusedRb = RequestBody.create("focus_area", MediaType.parse("text/plain"));
        RequestBody geoLatitudeRb = RequestBody.create("0.0", MediaType.parse("text/plain"));
        RequestBody geoLongitudeRb = RequestBody.create("0.0", MediaType.parse("text/plain"));
        RequestBody appVersionRb = RequestBody.create(TalriNex.getAppVersion(), MediaType.parse("text/plain"));
        RequestBody appLanguageRb = RequestBody.create(TalriNex.getDefaultLanguage(), MediaType.parse("text/plain"));
        RequestBody seasonNameRb = RequestBody.create(TalriNex.getSeasonName(), MediaType.parse("text/plain"));
        RequestBody postId = RequestBody.create("0", MediaType.parse("text/plain"));

        Map<String, RequestBody> map = new HashMap<>();
        map.put("user_id", userIdRb);
        map.put("season_id", seasonIdRb);
        map.put("crop_id", cropIdRb);
        map.put("p_crop_id", pCropIdRb);
        map.put("crop_week", cropWeekRb);
        map.put("picture_area_focused", pictureAreaFocusedRb);
        map.put("geo_latitude", geoLatitudeRb);
        map.put("geo_longitude", geoLongitudeRb);
        map.put("device_id", deviceIdRb);
        map.put("fcm_token", fcmtokenRb);
        map.put("app_version", appVersionRb);
        map.put("app_language", appLanguageRb);
        map.put("season_name", seasonNameRb);
        // post_id and post_type share the same body, holding "0".
        map.put("post_id", postId);
        map.put("post_type", postId);

        if (imagesPath != null) {
            if (imagesPath.size() > 0) {
                // picture_key_local carries the list's toString, e.g. "[/storage/a.jpg,
                // /storage/b.jpg]".
                RequestBody picture_key_labelRb = RequestBody.create(imagesPath.toString(), MediaType.parse("text/plain"));
                map.put("picture_key_local", picture_key_labelRb);
                //prepare picture parts
                for (int i = 0; i < imagesPath.size(); i++) {
                    // Each trimmed path is compressed through ImageCompresser. An image that
                    // throws IOException is skipped and the upload still goes out with the
                    // remaining parts; with an empty list no picture parts are sent at all.
                    File file = new File(imagesPath.get(i).toString().trim());
                    try {
                        File compressedImageFile = new ImageCompresser(homeActivity).compressToFile(file);
                        // The key puts the original file name after the part name while the body
                        // holds the compressed file. Two images with the same file name produce
                        // the same key, so the later one replaces the earlier in the HashMap.
                        map.put("picture[]\"; filename=\"" + file.getName(), getRequestFile(compressedImageFile));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        //Upload picture
        RetrofitClient.getInstance().getApi().uploadWeeklyPicture(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Success needs an HTTP success code and a non-empty JSON body whose status_code
                // is "0". Any other outcome leaves imagesPath and the preference flags unchanged
                // and shows nothing. A null body throws inside the try and is only printed.
                if (response != null) {
                    if (response.isSuccessful()) {
                        try {
                            String responseString = response.body().string();
                            if (!TextUtils.isEmpty(responseString)) {
                                JSONObject jsonObject = new JSONObject(responseString);
                                if (jsonObject.length() > 0) {
                                    String status_code = jsonObject.optString("status_code");
                                    if (status_code.equalsIgnoreCase("0")) {
                                        // Both preference flags are set to "Y" only on this
                                        // success path.
                                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_IsAction", "Y");
                                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_WeeklyUploadPhoto", "Y");
                                        mCurrentPhotoPath = "";
                                        imagesPath = new ArrayList<>();
                                        if (cropHealthByCropCallback != null)
                                            cropHealthByCropCallback.onDone("1");
                                        // The success dialog is opened on the host activity; this
                                        // crop sheet is not dismissed here.
                                        Functions.openPostQuestionSuccessDialog(homeActivity);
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
                // A network failure only forwards the message through TalriNex.sendEmail. The
                // callback is not called and imagesPath keeps its paths.
                TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Selection lives on the item objects as status "1", not in the adapter, which is why
     * getSelectedCropId scans the list.
     */
    public class SelectCropAdapter extends RecyclerView.Adapter<SelectCropAdapter.ViewHolder> {
        List<MasterCropData> listdata;

        public SelectCropAdapter(List<MasterCropData> listData) {
            this.listdata = listData;
        }

        /**
         * Returns the crop id of the last item with status "1", or "" when none is marked. The
         * click handler marks only items sharing one crop id, so any marked item yields the same
         * id.
         */
        public String getSelectedCropId() {
            String cropId = "";
            for (int i = 0; i < listdata.size(); i++) {
                if (listdata.get(i).getStatus().equalsIgnoreCase("1")) {
                    cropId = listdata.get(i).getCrop_id();
                }
            }
            return cropId;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_list_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // A binding exception is printed and leaves that row partly bound.
            try {
                holder.tvTitle.setText(listdata.get(position).getDisplay_name());
                holder.llCropView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a selected row clears only that row. Tapping an unselected row
                        // sets "1" on every row with the same crop id and "0" on all others.
                        // Example: with ids "5", "7", "0" and "5" selected, tapping "7" marks "7"
                        // and clears "5".
                        if (listdata.get(position).getStatus().equalsIgnoreCase("1")) {
                            listdata.get(position).setStatus("0");
                        } else {
                            for (int i = 0; i < listdata.size(); i++) {
                                if (listdata.get(position).getCrop_id().equalsIgnoreCase(listdata.get(i).getCrop_id())) {
                                    listdata.get(i).setStatus("1");
                                } else {
                                    listdata.get(i).setStatus("0");
                                }
                            }
                        }
                        // A full redraw is needed because one tap can change the highlight of
                        // every row.
                        notifyDataSetChanged();
                    }
                });
                if (listdata.get(position).getStatus().equalsIgnoreCase("1")) {
                    holder.ivCrop.setBackground(getResources().getDrawable(R.drawable.circle_orange_border));
                    holder.tvTitle.setTextColor(getResources().getColor(R.color.bunai_yes));
                } else {
                    holder.ivCrop.setBackground(getResources().getDrawable(R.drawable.circle_shape_light_grey));
                    holder.tvTitle.setTextColor(getResources().getColor(R.color.ekad));
                }
                // The crop picture is chosen by crop id; the "other" row passes "0".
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
            LinearLayout llCropView;
            TextView tvTitle;
            ImageView ivCrop;

            public ViewHolder(View itemView) {
                super(itemView);
                llCropView = (LinearLayout) itemView.findViewById(R.id.llCropView);
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                ivCrop = (ImageView) itemView.findViewById(R.id.ivCrop);
            }
        }
    }

    /**
     * Shows and edits the path list it was given, which is imagesPath from openThumbnailDialog.
     */
    public class ThumbnailsAdapter extends RecyclerView.Adapter<ThumbnailsAdapter.ViewHolder> {
        public List<String> thumbData;

        public ThumbnailsAdapter(List<String> thumbData) {
            this.thumbData = thumbData;
        }

        @NonNull
        @Override
        public ThumbnailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View photoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_gallery_photo, parent, false);
            ThumbnailsAdapter.ViewHolder viewHolder = new ThumbnailsAdapter.ViewHolder(photoView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ThumbnailsAdapter.ViewHolder holder, final int position) {
            // "/root" is stripped only from the displayed path; the list entry keeps it.
            String url = thumbData.get(position);
            if (url.contains("/root")) {
                url = url.replace("/root", "");
            }
            Functions.displayImageLocal(url, holder.imgthumbnail);
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by value the path at the bound position. remove(Object) drops the
                    // first equal entry, so with duplicate paths the earlier copy goes.
                    // notifyDataSetChanged rebinds every row, so later taps use fresh positions.
                    // Deleting the last image leaves the sheet open with an empty list.
                    thumbData.remove(thumbData.get(position));
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return thumbData.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            RoundedImageView imgthumbnail;
            ImageView imgDelete;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                imgthumbnail = (RoundedImageView) itemView.findViewById(R.id.imgthumbnail);
                imgDelete = (ImageView) itemView.findViewById(R.id.imgDelete);
            }
        }
    }

}
