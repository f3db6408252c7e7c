/*
 * Static helpers shared by the app's screens: decoding, scaling and saving images to external
 * storage; date and duration text; lookups in JSON kept in the "TalriNex" SharedPreferences file
 * (profile, crops, rewards, contests, weekly questions, community posts); share intents and bottom
 * sheets; text-to-speech playback; and analytics or tracking rows in the database. Crop lookups go
 * through getData or getProfileCropList, which parse the stored JSON afresh on every call, so what
 * they return is a snapshot and editing it saves nothing. Many methods catch every exception and
 * return a default such as "", "0", null or an empty list instead of failing. Many sharing paths
 * load an image with Glide first and fall back to shareDefaultInviteIntent when a step throws.
 * PlayTTSpeaker and StopTTSpeaker share two static fields that record which player is speaking.
 */
package com.talrinex.controller;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.data.CropsData;
import com.talrinex.data.DailyRewardData;
import com.talrinex.data.PostData;
import com.talrinex.data.ProfileOfflineData;
import com.talrinex.data.ProfileResultData;
import com.talrinex.data.RewardData;
import com.talrinex.data.SeasonData;
import com.talrinex.data.TrackUserData;
import com.talrinex.database.AppDatabase;
import com.talrinex.data.MasterCropData;
import com.talrinex.data.StateCityDataModel;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.views.CustomSnackbar;
import com.talrinex.views.CustomSnackbarGreen;

import android.Manifest;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.talrinex.data.CropWeekDetails;
import com.talrinex.data.PFTaskData;
import com.talrinex.speech.Speech;
import com.talrinex.speech.TextToSpeechCallback;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Functions {

    /**
     * Writes bm as a PNG into a new timestamped file from getAdvisoryImages and returns that
     * file's absolute path. It returns "" only when the Advisory folder cannot be created. A write
     * error is only logged, and the path is returned anyway, so callers get a path whether or not
     * the bytes landed.
     */
    public static String advisoryImages(Bitmap bm) {
        File pictureFile = Functions.getAdvisoryImages();
        if (pictureFile == null) {
            Log.d("ERROR_LOAD", "Error creating media file, check storage permissions: ");
            return "";
        }

        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            // The quality argument 90 has no effect for PNG, which Android compresses losslessly
            // and whose quality setting it ignores.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d("FILELEE", "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d("FILELEE", "Error accessing file: " + e.getMessage());
        }
        return pictureFile.getAbsolutePath();
    }

    /**
     * Chooses a power-free subsample factor for BitmapFactory: the decoder keeps one pixel in
     * inSampleSize along each axis, so the decoded area shrinks by the square of the factor.
     * options must already hold outWidth and outHeight from a bounds-only decode.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // A factor above 1 is only considered when the source is larger than the request on at
        // least one side; otherwise the ratio step is skipped and the factor stays 1 unless the
        // pixel cap below raises it.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / reqHeight);
            final int widthRatio = Math.round((float) width / reqWidth);
            // Takes the smaller of the two rounded ratios so neither side ends up below the
            // request. Example: a 3000-high, 2000-wide source asked for 1000 by 1000 gives ratios
            // 3 and 2, so 2 is chosen.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        // Total source pixels, compared below against a budget of twice the requested area.
        float totalPixels = width * height;

        float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // Raises the factor one step at a time until the decoded pixel count fits the budget.
        // Continuing the example: 6,000,000 pixels divided by 2 squared is 1,500,000, which is
        // within the 2,000,000 cap, so 2 is returned. A 4000 by 3000 source asked for 1000 by 750
        // starts at 4, gives 750,000 pixels against a 1,500,000 cap, and stays 4.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    /**
     * Overwrites the four shop-keeper entries (location, name, hybrid number, phone) with empty
     * strings through storeStateOfString rather than removing the keys.
     */
    public static void clearDukanDarInfo(SharedPreferences pref) {
        SharedPreferencesUtils.storeStateOfString(pref, "location", "");
        SharedPreferencesUtils.storeStateOfString(pref, "shopKeeperName", "");
        SharedPreferencesUtils.storeStateOfString(pref, "hybrid_number", "");
        SharedPreferencesUtils.storeStateOfString(pref, "shopKeeperPhone", "");
    }

    /**
     * Shrinks a picture to at most the target computed below, fixes its EXIF rotation and writes
     * it as a JPEG at quality 80 into a new file from getFilename, returning that file's path.
     * Files already under 2 MB are returned untouched, and when either decode or the target bitmap
     * cannot be made, the input imageUri is returned unchanged.
     */
    public static String compressImage(Activity activity, String imageUri) {

        File chkFile = new File(imageUri);

        // File.length gives 0 for a path that does not exist, so a content URI string skips this
        // shortcut and always goes through the decode path.
        if (chkFile.length() > 0) {
            Log.v("image Size: ", "" + chkFile.length());
            // Whole megabytes by integer division: 1,900,000 bytes gives 1 and is returned as is,
            // while 2,500,000 bytes gives 2 and is compressed.
            long fileSizeInMB = chkFile.length() / 1048576;
            Log.v("image Size: ", "" + fileSizeInMB);
            if (fileSizeInMB < 2) {
                return imageUri;
            }
        }

        // A content URI is resolved to a file path through the media DATA column;
        // getRealPathFromURI falls back to the URI's own path when the resolver gives no cursor.
        String filePath = getRealPathFromURI(activity, imageUri);
        Bitmap scaledBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();

        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so bmp is
        // null after this call.
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

        float actualWidthF = (float) actualWidth;
        float actualHeightF = (float) actualHeight;
        // imgRatio is width over height in whole numbers, while maxRatio is height over width as a
        // float. For a 4000-wide, 3000-high landscape they are 1 and 0.75; for a 3000-wide,
        // 4000-high portrait they are 0 and about 1.33.
        float imgRatio = actualWidth / actualHeight;
        float maxRatio = actualHeightF / actualWidthF;

        // Square images keep their size; only images with unequal sides get a new target.
        if (actualHeightF > actualWidthF || actualWidthF > actualHeightF) {
            // Portrait case traced: 0 < 1.33, so width becomes 3000/4000*3000 = 2250 and height
            // becomes 3000, a 2250 by 3000 target.
            if (imgRatio < maxRatio) {
                actualWidth = (int) (actualWidthF / actualHeightF * actualWidthF);
                actualHeight = (int) actualWidthF;

            } else if (imgRatio > maxRatio) {
                // Landscape case traced: 1 > 0.75, so height becomes 0.75*3000 = 2250 and width
                // becomes 3000, a 3000 by 2250 target.
                actualHeight = (int) (maxRatio * actualHeightF);
                actualWidth = (int) actualHeightF;

            } else {
                // Only reached when the two ratios are equal with unequal sides; the target then
                // swaps the float width and height.
                actualHeight = (int) actualWidthF;
                actualWidth = (int) actualHeightF;
            }
        }
        // For the landscape trace the rounded ratios are both 1 and 12,000,000 pixels fit under a
        // 13,500,000 cap, so the picture is decoded at full size.
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
        options.inJustDecodeBounds = false;
        // inPurgeable and inInputShareable are deprecated flags that recent platform releases
        // ignore.
        options.inPurgeable = true;
        options.inInputShareable = true;
        // A 16 KB scratch buffer for the decoder instead of letting it allocate its own.
        options.inTempStorage = new byte[16 * 1024];

        // An OutOfMemoryError here leaves bmp null from the bounds-only decode, which sends the
        // method to the early return below.
        try {
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // The blank target bitmap; ARGB_8888 takes four bytes per pixel, so a 3000 by 2250 target
        // needs about 27 MB.
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // Without both bitmaps there is nothing to draw, so the original reference is handed back.
        if (bmp == null || scaledBitmap == null) {
            return imageUri;
        }

        // outWidth and outHeight now hold the decoded (subsampled) size, so these ratios scale the
        // decoded bitmap onto the target.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        // Scaling about the target's centre rather than the origin keeps the picture centred once
        // it is drawn centred below.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // The bitmap is drawn with its centre on the target's centre and then scaled about that
        // point. Landscape trace: a 4000 by 3000 bitmap is placed at (-500, -375); scaling by 0.75
        // about (1500, 1125) maps its left edge to 0 and its right edge to 3000, so it exactly
        // fills the target. The filter flag smooths the downscale.
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        try {
            ExifInterface exif = new ExifInterface(filePath);
            // A missing orientation tag reads as 0, which matches none of the cases below and
            // leaves the matrix as identity.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            com.talrinex.views.Log.v("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            // ExifInterface defines 6, 3 and 8 as ORIENTATION_ROTATE_90, ORIENTATION_ROTATE_180
            // and ORIENTATION_ROTATE_270; a 90 or 270 turn swaps the output's width and height.
            if (orientation == 6) {
                matrix.postRotate(90);
                com.talrinex.views.Log.v("EXIF", "Exif: " + orientation);
            } else if (orientation == 3) {
                matrix.postRotate(180);
                com.talrinex.views.Log.v("EXIF", "Exif: " + orientation);
            } else if (orientation == 8) {
                matrix.postRotate(270);
                com.talrinex.views.Log.v("EXIF", "Exif: " + orientation);
            }
            // Applies the rotation by copying into a new bitmap; with an identity matrix the
            // picture keeps its orientation. An IOException while reading the EXIF data skips this
            // step and keeps the unrotated picture.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        // The compressed copy goes to a new timestamped path, so the source file is never
        // overwritten.
        String strMyImagePath = getFilename(activity);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(strMyImagePath);

            // JPEG at quality 80 drops the alpha channel of the ARGB target.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        com.talrinex.views.Log.v("Compress Image:", "" + strMyImagePath);
        // Returns the new file's path, not the input.
        return strMyImagePath;
    }

    /**
     * Re-formats a date string from one pattern to another. The input is parsed with the US locale
     * while the output uses the device's default locale. When parsing fails the date stays at the
     * moment of the call, so the current date is formatted instead.
     */
    public static String converOneDateFormatToOther(String strCurrentFormat, String strNewFormat, String strCurrentDate) {
        SimpleDateFormat fmt = new SimpleDateFormat(strCurrentFormat, Locale.US);
        SimpleDateFormat fmtOut = new SimpleDateFormat(strNewFormat);
        Date date = new Date();
        try {
            date = fmt.parse(strCurrentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return fmtOut.format(date);
    }

    /**
     * Converts dp to pixels with the screen's density bucket over the 160 dpi baseline: 10 dp at
     * 480 dpi gives 30 pixels.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Parses strDate with strFormat in the US locale and the device time zone and returns epoch
     * milliseconds. A parse failure returns 0, which callers such as minutesSince then treat as a
     * moment at the epoch.
     */
    public static long covertToMili(String strFormat, String strDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(strFormat, Locale.US);
        Date date = null;
        long timeInMilliseconds = 0;
        try {
            date = sdf.parse(strDate);
            timeInMilliseconds = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeInMilliseconds;
    }

    /**
     * Inverse of encodeToString: Base64 text back to the UTF-8 string. Malformed Base64 makes
     * Base64.decode throw IllegalArgumentException, which is not declared and reaches the caller.
     */
    public static String decodeToString(String strEncrypt) throws UnsupportedEncodingException {
        byte[] data = Base64.decode(strEncrypt, Base64.DEFAULT);
        String text = new String(data, "UTF-8");
        return text;
    }

    /**
     * Subtracts rewardPoint from the stored total, stores the result as text and returns it: a
     * stored "120" minus "20" becomes "100". No lower bound is applied, so "10" minus "30" stores
     * "-20". When either value is not a whole number the parse throws after the stored total was
     * read, so that unchanged total is returned and nothing is written.
     */
    public static String deductRewardPoints(SharedPreferences sharedPreferences, String rewardPoint) {
        String strNewRewardPoints = "0";
        try {
            strNewRewardPoints = sharedPreferences.getString("SharedPreferences_REWARD_POINT", "0");
            strNewRewardPoints = "" + (Integer.parseInt(strNewRewardPoints) - Integer.parseInt(rewardPoint));

            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_REWARD_POINT", "" + strNewRewardPoints);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strNewRewardPoints;
    }

    /**
     * Removing the key listener stops text input even if the view is later made focusable again;
     * the other calls only change focus, enabled state and the cursor.
     */
    public static void disableEditText(EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setCursorVisible(false);
        editText.setKeyListener(null);
    }

    /**
     * Loads strUrl with the generated GlideApp API into the view, with no placeholder or error
     * image.
     */
    public static void displayImage(String strUrl, ImageView imgDisplay) {
        GlideApp.with(imgDisplay.getContext()).load(strUrl).into(imgDisplay);
    }

    /**
     * Loads a local file path with a placeholder and error image. A null path is replaced before
     * the File is built so File's constructor is never given null.
     */
    public static void displayImageLocal(String strUrl, ImageView imgDisplay) {
        String url = strUrl;
        if (url == null) {
            url = "";
        }
        // Glide's RequestOptions calls change this object in place and return it, which is why
        // their return values need not be kept.
        RequestOptions options = new RequestOptions();
        options.fitCenter();
        options.placeholder(R.drawable.placeholderbg);
        options.error(R.drawable.placeholderbg);
        // ALL caches both the original data and the transformed result on disk.
        options.diskCacheStrategy(DiskCacheStrategy.ALL);

        GlideApp.with(imgDisplay.getContext()).load(new File(url)).apply(options).into(imgDisplay);
    }

    public static void displayImageWithPlaceHolder(String strUrl, ImageView imgDisplay) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.placeholderbg);
        options.error(R.drawable.placeholderbg);

        GlideApp.with(imgDisplay.getContext()).load(strUrl).apply(options).into(imgDisplay);
    }

    /**
     * Answers whether a click came within a second of mLastClickTime. The caller must record
     * SystemClock.elapsedRealtime() after an accepted click; wall-clock time would not compare
     * correctly with elapsedRealtime.
     */
    public static boolean doubleTapCheck(long mLastClickTime) {
        // mis-clicking prevention, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return true;
        }
        return false;
    }

    /**
     * DEFAULT flags wrap the Base64 output into lines and end it with a line break, which
     * decodeToString accepts back.
     */
    public static String encodeToString(String strNormal) throws UnsupportedEncodingException {
        return Base64.encodeToString(strNormal.getBytes("UTF-8"), Base64.DEFAULT);
    }

    /**
     * Uses the two-argument form from API 24 on; FROM_HTML_MODE_LEGACY matches what the
     * one-argument form did before.
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String strHtml) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(strHtml, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(strHtml);
        }
    }

    /**
     * Builds a new file under /Android/data/<package>/Advisory on external storage, named from the
     * current milliseconds. Only the folder is created here; the file itself is created by the
     * writer. Returns null when the folder cannot be made.
     */
    public static File getAdvisoryImages() {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
                + TalriNex.talriNex.getApplicationContext().getPackageName() + "/Advisory");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        String strFileName = "localImage" + System.currentTimeMillis() + ".JPEG";
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + strFileName);
        return mediaFile;
    }

    /**
     * The date three days before now, as dd/MM/yyyy in the US locale.
     */
    public static String getAfterThreeDaysDate() {
        String dateString = "";
        try {
            Date date = new Date(System.currentTimeMillis());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_YEAR, -3);
            Date twoDaysAgo = calendar.getTime();

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            dateString = sdf.format(twoDaysAgo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateString;
    }

    /**
     * The date seven days before now, as dd/MM/yyyy in the US locale.
     */
    public static String getAfterWeekDate() {
        String dateString = "";
        try {
            Date date = new Date(System.currentTimeMillis());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_YEAR, -7);
            Date twoDaysAgo = calendar.getTime();

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            dateString = sdf.format(twoDaysAgo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateString;
    }

    /**
     * Turns the reward array stored under SharedPreferences_REWARD_LIST into RewardData items,
     * each with its array position as _id. The "required_points" value is placed in the status
     * field. An element that is not an object throws, and the rewards built before it are
     * returned.
     */
    public static List<RewardData> getAllRewardList(SharedPreferences sharedPreferences) {
        List<RewardData> allRewardLis = new ArrayList<>();
        RewardData rewardData;
        try {
            String strContest = sharedPreferences.getString("SharedPreferences_REWARD_LIST", "");

            if (!TextUtils.isEmpty(strContest)) {
                JSONArray jsonArray = new JSONArray(strContest);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        rewardData = new RewardData();
                        rewardData.set_id(i);
                        rewardData.setRewardId(jsonObject.optString("id"));
                        rewardData.setRewardTitle(jsonObject.optString("title"));
                        rewardData.setDescription(jsonObject.optString("description"));
                        rewardData.setMetadata(jsonObject.optString("reward"));
                        rewardData.setType(jsonObject.optString("type"));
                        rewardData.setStatus(jsonObject.optString("required_points"));
                        allRewardLis.add(rewardData);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allRewardLis;
    }

    /**
     * Hours since the app package was first installed, truncated: an install 50 hours and 30
     * minutes ago gives 50. The install time is formatted to whole seconds and parsed back, which
     * drops its milliseconds. Any failure, such as the package lookup, returns 0.
     */
    private int getAppInstallTimeHours(Activity activity) {
        int dayTime = 0;
        try {
            PackageManager m = activity.getPackageManager();
            PackageInfo p = m.getPackageInfo("com.talrinex", PackageManager.GET_PERMISSIONS);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            String installedTime = sdf.format(new Date(p.firstInstallTime));
            Log.d("Application Class", "Installed: " + installedTime);
            Log.d("Application Class", "Updated: " + sdf.format(new Date(p.lastUpdateTime)));

            Date date1 = sdf.parse(installedTime);
            Date date2 = new Date(System.currentTimeMillis());

            long difference = date2.getTime() - date1.getTime();

            long diffHours = difference / (60 * 60 * 1000);

            dayTime = (int) (diffHours);
            Log.d("Application Class", "hours: " + dayTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayTime;
    }

    /**
     * Loads the bundled advisory JSON, takes the array entry whose index equals the stored crop
     * week (default 0), stores its "result" object as text under SharedPreferences_Weekly_Advisory
     * and returns the same text. A week past the end of the array stores nothing and returns "".
     */
    public static String getAssetFileForWeeklyAdvisory(Activity activity, SharedPreferences sharedPreferences) {
        String strAdvisory = "";
        try {
            String json = FetchJsonFromAssetsFile.loadAdvisoryJSONFromAsset(activity);
            JSONArray jsonArray = new JSONArray(json);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    JSONObject jsonResult = jsonObject.optJSONObject("result");
                    // The stored week is parsed on every pass; a value that is not a number throws
                    // and ends the search with "".
                    if (i == Integer.parseInt(sharedPreferences.getString("SharedPreferences_USER_CROP_WEEK", "0"))) {
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Weekly_Advisory", "" + jsonResult);
                        // An entry without a "result" object gives the text "null" here, because
                        // "" + null concatenates the word.
                        strAdvisory = "" + jsonResult;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strAdvisory;
    }

    /**
     * Opens an asset by relative path and decodes it into a Drawable; a missing or undecodable
     * asset falls back to placeholderbg, so the result is never null.
     */
    public static Drawable getAssetsCropImage(Activity activity, String fileName) {
        Drawable drawable = null;
        try {
            InputStream ims = activity.getAssets().open(fileName);
            drawable = Drawable.createFromStream(ims, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (drawable == null) {
            drawable = activity.getDrawable(R.drawable.placeholderbg);
        }
        return drawable;
    }

    /**
     * Same asset lookup and placeholder fallback as getAssetsCropImage.
     */
    public static Drawable getAssetsKeywordImage(Activity activity, String fileName) {
        Drawable drawable = null;
        try {
            InputStream ims = activity.getAssets().open(fileName);
            drawable = Drawable.createFromStream(ims, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (drawable == null) {
            drawable = activity.getDrawable(R.drawable.placeholderbg);
        }
        return drawable;
    }

    /**
     * Same asset lookup and placeholder fallback as getAssetsCropImage.
     */
    public static Drawable getAssetsWeatherImage(Activity activity, String fileName) {
        Drawable drawable = null;
        try {
            InputStream ims = activity.getAssets().open(fileName);
            drawable = Drawable.createFromStream(ims, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (drawable == null) {
            drawable = activity.getDrawable(R.drawable.placeholderbg);
        }
        return drawable;
    }

    /**
     * Decodes the whole image behind uri at full size with no subsampling. openFileDescriptor
     * throws FileNotFoundException when the URI cannot be opened; an undecodable stream gives a
     * null bitmap.
     */
    public static Bitmap getBitmapFromUri(Uri uri, Activity activity) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = activity.getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        parcelFileDescriptor.close();
        return image;
    }

    /**
     * Joins the p_crop_id of every crop in the stored profile with commas in list order: ids 11
     * and 12 give "11,12". An empty first id is skipped by the empty-string check, and the next id
     * starts the list. When the profile yields nothing, SharedPreferences_P_CROP_ID is returned
     * instead.
     */
    public static String getCommaSepPCropId(SharedPreferences sharedPreferences) {
        String strPcrop = "";
        try {
            ProfileResultData profileResultData = getData();
            if (profileResultData != null && profileResultData.getSeasonData() != null) {
                SeasonData seasonData = profileResultData.getSeasonData();
                if (seasonData != null && seasonData.getCropsDataList() != null && seasonData.getCropsDataList().size() > 0) {
                    List<CropsData> allCropData = seasonData.getCropsDataList();
                    if (allCropData != null && allCropData.size() > 0) {
                        for (int i = 0; i < allCropData.size(); i++) {
                            if (strPcrop.equalsIgnoreCase("")) {
                                strPcrop = allCropData.get(i).getP_crop_id();
                            } else {
                                strPcrop = strPcrop + "," + allCropData.get(i).getP_crop_id();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (strPcrop.equalsIgnoreCase("")) {
            strPcrop = sharedPreferences.getString("SharedPreferences_P_CROP_ID", "");
        }
        return strPcrop;
    }

    /**
     * Derives a contest state from the stored contest array: "0", "1" or "2". For each contest
     * whose type contains "spin" it stores that contest's result and id, so when several match the
     * last one's values remain. Status "0" gives "1". Otherwise the metadata decides: is_true "0"
     * gives "1" when profile_contest_is_available is "1" and "2" when it is not; any other is_true
     * gives "0".
     */
    public static String getContestAvailable(SharedPreferences sharedPreferences) {
        String strContestAvailable = "0";
        try {
            String strContest = sharedPreferences.getString("SharedPreferences_CONTEST", "");

            if (!TextUtils.isEmpty(strContest)) {
                JSONArray jsonArray = new JSONArray(strContest);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject.optString("type").contains("spin")) {
                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_SPIN_RESULT", "" + jsonObject.optString("profile_contest_result"));
                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_CONTEST_ID", "" + jsonObject.optString("id"));
                            String strSpinIsAvailable = jsonObject.optString("profile_contest_is_available");

                            if (!jsonObject.optString("profile_contest_status").equalsIgnoreCase("0")) {
                                // Empty metadata leaves the value set by an earlier contest, or
                                // "0".
                                if (!TextUtils.isEmpty(jsonObject.optString("profile_contest_metadata"))) {
                                    JSONObject jsonDataObject = new JSONObject(jsonObject.optString("profile_contest_metadata"));
                                    if (jsonDataObject.length() > 0) {
                                        String strEndDate = jsonDataObject.optString("end_date");

                                        // getString throws when is_true is missing, which ends the
                                        // loop and returns the value reached so far.
                                        if (jsonDataObject.getString("is_true").equalsIgnoreCase("0")) {
                                            if (strSpinIsAvailable.equalsIgnoreCase("1")) {
                                                strContestAvailable = "1";
                                            } else {
                                                strContestAvailable = "2";
                                            }
                                        } else {
                                            strContestAvailable = "0";
                                        }
                                    }
                                }
                            } else {
                                strContestAvailable = "1";
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strContestAvailable;
    }

    /**
     * Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY, the same mode fromHtml uses.
     */
    public static Spanned getConvertHtml(String strDescription) {
        return HtmlCompat.fromHtml(strDescription, 0);
    }

    /**
     * Placeholder and error image for crop parts 0 to 5; any other index returns options without
     * either image.
     */
    public static RequestOptions getCropAreaPlaceholder(int i) {
        RequestOptions options = new RequestOptions();
        if (i == 0) {
            options.placeholder(R.drawable.crop);
            options.error(R.drawable.crop);
        } else if (i == 1) {
            options.placeholder(R.drawable.root);
            options.error(R.drawable.root);
        } else if (i == 2) {
            options.placeholder(R.drawable.stem);
            options.error(R.drawable.stem);
        } else if (i == 3) {
            options.placeholder(R.drawable.leaf);
            options.error(R.drawable.leaf);
        } else if (i == 4) {
            options.placeholder(R.drawable.flower);
            options.error(R.drawable.flower);
        } else if (i == 5) {
            options.placeholder(R.drawable.fruit);
            options.error(R.drawable.fruit);
        }
        return options;
    }

    /**
     * Returns at most one crop. A row in the offline profile table for the selected crop and
     * p-crop wins: its first row is copied, with geo fields, crop age and seed metadata set to ""
     * and no week details. Otherwise the first crop in the stored profile whose id equals
     * SharedPreferences_CROP_ID (default "1") is copied with all fields. Nothing matching, or any
     * exception, gives an empty list.
     */
    public static List<CropsData> getCropData(AppDatabase appDatabase, SharedPreferences pref) {
        List<CropsData> resultArray = new ArrayList<>();
        try {

            // Only the first offline row is used even when the query returns several.
            List<ProfileOfflineData> arrOfflineDataList = appDatabase.ProfileOfflineDao().getOfflineProfile(TalriNex.getSelectedCrop(), TalriNex.getSelectedPCrop());
            if (arrOfflineDataList != null && arrOfflineDataList.size() > 0) {
                CropsData cropsData = new CropsData();
                cropsData.setField_id(arrOfflineDataList.get(0).getFieldId());

                cropsData.setField_size(arrOfflineDataList.get(0).getFieldSize());
                cropsData.setP_crop_id(arrOfflineDataList.get(0).getP_crop_id());
                cropsData.setIs_sowing_done(arrOfflineDataList.get(0).getIs_sowing_done());
                cropsData.setExpected_date_of_sowing(arrOfflineDataList.get(0).getExpectedSowingDate());
                cropsData.setDate_of_sowing(arrOfflineDataList.get(0).getSowingDate());
                cropsData.setSeed_type(arrOfflineDataList.get(0).getSeedType());
                cropsData.setCrop_id(arrOfflineDataList.get(0).getCrop_id());
                cropsData.setCropWeekDetailsLis(null);
                cropsData.setCrop_status(arrOfflineDataList.get(0).getCrop_status());
                cropsData.setSeason_feedback(arrOfflineDataList.get(0).getSeason_feedback());
                cropsData.setSeason_end_crop_week(arrOfflineDataList.get(0).getSeason_end_crop_week());
                cropsData.setArea_unit(arrOfflineDataList.get(0).getArea_unit());
                cropsData.setGeo_latitude("");
                cropsData.setGeo_longitude("");
                cropsData.setGeo_metadata("");
                cropsData.setCrop_in_days("");
                cropsData.setCrop_in_weeks("");
                cropsData.setSeed_metadata("");

                resultArray.add(cropsData);
            } else {
                ProfileResultData profileResultData = getData();
                if (profileResultData != null && profileResultData.getSeasonData() != null) {
                    SeasonData seasonData = profileResultData.getSeasonData();
                    if (seasonData != null && seasonData.getCropsDataList() != null && seasonData.getCropsDataList().size() > 0) {
                        List<CropsData> allCropData = seasonData.getCropsDataList();
                        if (allCropData != null && allCropData.size() > 0) {
                            for (int i = 0; i < allCropData.size(); i++) {
                                // Crop ids are compared ignoring case; the break keeps the first
                                // match.
                                if (pref.getString("SharedPreferences_CROP_ID", "1").equalsIgnoreCase(allCropData.get(i).getCrop_id())) {
                                    CropsData cropsData = new CropsData();
                                    cropsData.setField_id(allCropData.get(i).getField_id());
                                    cropsData.setArea_unit(allCropData.get(i).getArea_unit());
                                    cropsData.setGeo_latitude(allCropData.get(i).getGeo_latitude());
                                    cropsData.setGeo_longitude(allCropData.get(i).getGeo_longitude());
                                    cropsData.setGeo_metadata(allCropData.get(i).getGeo_metadata());
                                    cropsData.setField_size(allCropData.get(i).getField_size());
                                    cropsData.setP_crop_id(allCropData.get(i).getP_crop_id());
                                    cropsData.setIs_sowing_done(allCropData.get(i).getIs_sowing_done());
                                    cropsData.setExpected_date_of_sowing(allCropData.get(i).getExpected_date_of_sowing());
                                    cropsData.setDate_of_sowing(allCropData.get(i).getDate_of_sowing());
                                    cropsData.setSeed_type(allCropData.get(i).getSeed_type());
                                    cropsData.setCrop_in_days(allCropData.get(i).getCrop_in_days());
                                    cropsData.setCrop_in_weeks(allCropData.get(i).getCrop_in_weeks());
                                    cropsData.setCrop_id(allCropData.get(i).getCrop_id());
                                    cropsData.setCropWeekDetailsLis(allCropData.get(i).getCropWeekDetailsLis());
                                    cropsData.setSeed_metadata(allCropData.get(i).getSeed_metadata());
                                    cropsData.setCrop_status(allCropData.get(i).getCrop_status());
                                    cropsData.setSeason_feedback(allCropData.get(i).getSeason_feedback());
                                    cropsData.setSeason_end_crop_week(allCropData.get(i).getSeason_end_crop_week());
                                    resultArray.add(cropsData);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultArray;
    }

    /**
     * Copies the first stored profile crop whose id equals strCropId, ignoring case, into a
     * one-element list. A null strCropId throws, which is caught, and an empty list is returned.
     */
    public static List<CropsData> getCropDataByID(String strCropId) {
        List<CropsData> resultArray = new ArrayList<>();
        try {
            ProfileResultData profileResultData = getData();
            if (profileResultData != null && profileResultData.getSeasonData() != null) {
                SeasonData seasonData = profileResultData.getSeasonData();
                if (seasonData != null && seasonData.getCropsDataList() != null && seasonData.getCropsDataList().size() > 0) {
                    List<CropsData> allCropData = seasonData.getCropsDataList();
                    if (allCropData != null && allCropData.size() > 0) {
                        for (int i = 0; i < allCropData.size(); i++) {
                            if (strCropId.equalsIgnoreCase(allCropData.get(i).getCrop_id())) {
                                CropsData cropsData = new CropsData();
                                cropsData.setField_id(allCropData.get(i).getField_id());
                                cropsData.setArea_unit(allCropData.get(i).getArea_unit());
                                cropsData.setGeo_latitude(allCropData.get(i).getGeo_latitude());
                                cropsData.setGeo_longitude(allCropData.get(i).getGeo_longitude());
                                cropsData.setGeo_metadata(allCropData.get(i).getGeo_metadata());
                                cropsData.setField_size(allCropData.get(i).getField_size());
                                cropsData.setP_crop_id(allCropData.get(i).getP_crop_id());
                                cropsData.setIs_sowing_done(allCropData.get(i).getIs_sowing_done());
                                cropsData.setExpected_date_of_sowing(allCropData.get(i).getExpected_date_of_sowing());
                                cropsData.setDate_of_sowing(allCropData.get(i).getDate_of_sowing());
                                cropsData.setSeed_type(allCropData.get(i).getSeed_type());
                                cropsData.setCrop_in_days(allCropData.get(i).getCrop_in_days());
                                cropsData.setCrop_in_weeks(allCropData.get(i).getCrop_in_weeks());
                                cropsData.setCrop_id(allCropData.get(i).getCrop_id());
                                cropsData.setCropWeekDetailsLis(allCropData.get(i).getCropWeekDetailsLis());
                                cropsData.setSeed_metadata(allCropData.get(i).getSeed_metadata());
                                cropsData.setCrop_status(allCropData.get(i).getCrop_status());
                                cropsData.setSeason_feedback(allCropData.get(i).getSeason_feedback());
                                cropsData.setSeason_end_crop_week(allCropData.get(i).getSeason_end_crop_week());
                                resultArray.add(cropsData);
                                break;
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultArray;
    }

    /**
     * Today's day and month as four digits, day first: the fifth day of the third month gives
     * "0503".
     */
    public static String getCurrentDDMM() {
        String strCurrentDate = "";
        try {
            SimpleDateFormat df = new SimpleDateFormat("ddMM", Locale.US);
            strCurrentDate = df.format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("DDMM", "" + strCurrentDate);
        return strCurrentDate;
    }

    /**
     * The US locale keeps the digits ASCII whatever language the device uses, which matters when
     * the text is parsed again or sent on.
     */
    public static String getCurrentDate() {
        String strCurrentDate = "";
        try {
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            strCurrentDate = df.format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strCurrentDate;
    }

    /**
     * Now as yyyy-MM-dd HH:mm:ss in a 24-hour clock, the same pattern covertToMili and
     * minutesSince parse.
     */
    public static String getCurrentDateTime() {
        String strCurrentDate = "";
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            strCurrentDate = df.format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strCurrentDate;
    }

    /**
     * Today's full weekday name in English, because of the US locale.
     */
    private String getCurrentDay() {
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        String dayOfTheWeek = new SimpleDateFormat("EEEE", Locale.US).format(date.getTime());
        System.out.println(dayOfTheWeek);
        return dayOfTheWeek;
    }

    /**
     * The current time as HH:mm:ss on a 24-hour clock.
     */
    public static String getCurrentTime() {
        String strCurrentTime = "";
        try {
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss", Locale.US);
            strCurrentTime = df.format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strCurrentTime;
    }

    /**
     * The date i days from today as yyyy-MM-dd in the device's default locale; a negative i goes
     * back. The today value is only logged.
     */
    public static String getCustomDate(int i) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String todayDate = sdf.format(c.getTime());

        c.add(Calendar.DATE, i);  // number of days to add
        String endDate = sdf.format(c.getTime());

        Log.e("getCustomDate", "" + todayDate + " - " + endDate);

        return endDate;
    }

    /**
     * Reads SharedPreference_profileResultData from the "TalriNex" preferences and parses it with
     * Gson. Gson gives null for empty text, which is why every caller checks for null. Malformed
     * JSON throws Gson's unchecked JsonSyntaxException; the callers in this class wrap the call in
     * a try.
     */
    public static ProfileResultData getData() {
        SharedPreferences sharedPreferences = TalriNex.talriNex.getApplicationContext().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        String json = sharedPreferences.getString("SharedPreference_profileResultData", "");
        Gson gson = new Gson();
        ProfileResultData profileResultData = gson.fromJson(json, ProfileResultData.class);
        return profileResultData;
    }

    /**
     * Weekday abbreviation, in the device's default locale, of a yyyy-MM-dd string.
     */
    public static String getDayFromDateString(String strDate) {
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpledateformat.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEE"); // the day of the week abbreviated
        return simpleDateformat.format(date);

    }

    /**
     * Whole days between two dates, truncated toward zero: 36 hours gives 1. A toDate earlier than
     * fromDate gives a negative count; a null on either side gives 0.
     */
    public static int getDaysDifference(Date fromDate, Date toDate) {
        if (fromDate == null || toDate == null) {
            return 0;
        }
        return (int) ((toDate.getTime() - fromDate.getTime()) / (1000 * 60 * 60 * 24));
    }

    /**
     * The platform's ANDROID_ID string for this device, used as the device id in analytics.
     */
    public static String getDeviceid(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * One drawable for both placeholder and error.
     */
    public static RequestOptions getDrawablePlaceholder(Drawable drawable) {
        RequestOptions options = new RequestOptions();
        options.placeholder(drawable);
        options.error(drawable);
        return options;
    }

    /**
     * Days from now until exSowingDate (yyyy-MM-dd hh:mm:ss), as counted by printDifference, in
     * text. An empty or unparsable date gives "0". Now is formatted and parsed back with the same
     * pattern so both sides carry the same precision.
     */
    private String getExpectedDays(String exSowingDate) {
        String strDay = "0";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            Calendar c = Calendar.getInstance();
            Date date2 = c.getTime();
            if (!TextUtils.isEmpty(exSowingDate)) {

                Log.d("Application Class", "exSowingDate: " + exSowingDate);
                Date date1 = sdf.parse(exSowingDate);

                Date date22 = sdf.parse(sdf.format(date2.getTime()));
                Log.d("Application Class", "date2 day: " + date22);
                strDay = "" + printDifference(date22, date1);
                Log.d("getExpectedDays", "day: " + strDay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDay;
    }

    /**
     * Returns a fixed file, _banner.JPEG, in the Salah folder, so each saved banner replaces the
     * previous one. Null when the folder cannot be created.
     */
    public static File getFile() {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
                + TalriNex.talriNex.getApplicationContext().getPackageName() + "/Salah");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        String strFileName = "_banner.JPEG";
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + strFileName);

        return mediaFile;
    }

    /**
     * A new path in a fixed folder under the external storage root, named from the current
     * milliseconds. The folder is created when missing, and the path is returned whether or not
     * that succeeds.
     */
    public static String getFilename(Activity activity) {
        String filepath = Environment.getExternalStorageDirectory().getPath();
        File file = new File(filepath, "Rongo/Images");

        if (!file.exists()) {
            file.mkdirs();
        }
        return (file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".JPEG");
    }

    /**
     * Builds a long dynamic link that carries the user id, then asks Firebase to shorten it and
     * returns the short link text, or null when none arrived in time.
     */
    public static String getFirebaseDynamicLink(Activity activity) {
        // A one-element array lets the anonymous listener below write a value this method returns,
        // since inner classes can only capture effectively final locals.
        final String[] strFirebaseLink = new String[1];
        Uri link = Uri.parse("https://farmapp.example/app/i/" + TalriNex.getUserId_2());
        String uriPrefix = "https://applinks.example";
        // buildDynamicLink only assembles the long URI locally; a minimum version of 1 lets any
        // installed version of the app open the link.
        DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(link)
                .setDomainUriPrefix(uriPrefix)
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().setMinimumVersion(1).build())
                .buildDynamicLink();
        Uri data = dynamicLink.getUri();

        Log.e("++ dynamicLinkUri ++", "" + data);
        String uriPrefix2 = "https://applinks.example";
        // buildShortDynamicLink throws IllegalArgumentException rather than returning when the
        // Firebase app holds no API key.
        Task<ShortDynamicLink> shortLinkTask = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(data)
                .setDomainUriPrefix(uriPrefix2)
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().setMinimumVersion(1).build())
                .buildShortDynamicLink();
        // Tying the listener to the activity removes it when the activity stops. Its write races
        // with the await below, which writes the same slot.
        shortLinkTask.addOnCompleteListener(activity, new OnCompleteListener<ShortDynamicLink>() {
            @Override
            public void onComplete(Task<ShortDynamicLink> task) {
                if (task.isSuccessful()) {
                    Uri shortLinkUri = task.getResult().getShortLink();
                    Log.e("++ shortLink ++", "" + shortLinkUri);
                    strFirebaseLink[0] = shortLinkUri.toString();
                }
            }
        });

        // Waits for the short link. Tasks.await refuses the main thread, and there, or when the
        // task fails, the slot stays null.
        try {
            // Replaces whatever the listener wrote with the awaited result, so on success the slot
            // holds the short link either way.
            strFirebaseLink[0] = Tasks.await(shortLinkTask).getShortLink().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strFirebaseLink[0];
    }

    /**
     * Absolute paths of every file in the PreloadImages folder, in the order listFiles gives them;
     * an empty list when the folder does not exist.
     */
    public static List<String> getFromSdcard() {
        List<String> files = new ArrayList<>();
        File file = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
                + TalriNex.talriNex.getApplicationContext().getPackageName() + "/PreloadImages");
        if (file.isDirectory()) {
            File[] listFile = file.listFiles();
            if (listFile != null && listFile.length > 0) {
                for (int i = 0; i < listFile.length; i++) {
                    files.add(listFile[i].getAbsolutePath());
                }
            }
        }
        return files;
    }

    /**
     * Same listing for the Advisory folder that getAdvisoryImages fills.
     */
    public static List<String> getFromSdcardAdvisory() {
        List<String> files = new ArrayList<>();
        File file = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
                + TalriNex.talriNex.getApplicationContext().getPackageName() + "/Advisory");
        if (file.isDirectory()) {
            File[] listFile = file.listFiles();
            if (listFile != null && listFile.length > 0) {
                for (int i = 0; i < listFile.length; i++) {
                    files.add(listFile[i].getAbsolutePath());
                }
            }
        }
        return files;
    }

    /**
     * Saves photo as a fixed-name JPEG and returns its path. From Android 10 the file goes under
     * the app's own external files folder; earlier releases use a hidden folder at the external
     * storage root. Any earlier file of that name is deleted first, so only the latest photo is
     * kept. The path is returned even when writing fails.
     */
    public static String getGooglePhotoImagePath(Bitmap photo, Activity activity) {
        String photoName = "google_image.JPEG";

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, photoName);
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        File storageDir = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            storageDir = new File(activity.getExternalFilesDir(null) + File.separator + ".GooglePhoto");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            storageDir = new File(Environment.getExternalStorageDirectory(), ".GooglePhoto");
        } else {
            storageDir = new File(Environment.getExternalStorageDirectory() + File.separator + ".GooglePhoto");
        }

        if (!storageDir.exists()) {
            // mkdir makes only the last folder level, so the parent must already exist.
            storageDir.mkdir();
        }

        File imageFile = new File(storageDir, photoName);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        String path = imageFile.getAbsolutePath();
        // Adds a MediaStore row carrying the title, time and MIME type set above; the JPEG bytes
        // are written to imageFile separately.
        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream fout = new FileOutputStream(imageFile);
            photo.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            fout.close();

            // After writing, the folder is sent as a media-scan broadcast and the file itself is
            // passed to MediaScannerConnection so the gallery can list it.
            final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            final File f = new File("file://" + Environment.getExternalStorageDirectory());
            intent.setData(Uri.fromFile(f));
            activity.sendBroadcast(intent);

            MediaScannerConnection.scanFile(activity,
                    new String[]{imageFile.getPath()}, new String[]{"image/jpeg"}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Turns a bitmap into a content URI by inserting it into the shared image store, titled IMG_
     * plus the current time; each call adds another gallery entry. A null bitmap is replaced by
     * the launcher icon.
     */
    public static Uri getImageUri(Context inContext, Bitmap yourBitmap) {
        if (yourBitmap == null) {
            yourBitmap = BitmapFactory.decodeResource(inContext.getResources(), R.mipmap.ic_launcher);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        yourBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage gives null when the insert fails, and Uri.parse then throws; the sharing
        // callers catch this and fall back to the default invite.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), yourBitmap, "IMG_" + Calendar.getInstance().getTime(), null);
        return Uri.parse(path);
    }

    /**
     * Finds, in the weekly crop-question JSON, the info_text of the question whose info_type
     * equals strKey ignoring case. The path is root → selected crop → app language → first entry →
     * "questions". Questions are keyed "1", "2" and so on, and the last match wins. A missing
     * level throws and gives "".
     */
    public static String getKey(String strKey) {
        String strValue = "";

        try {
            JSONObject jsonObject = new JSONObject(TalriNex.getWeeklyCropQuestion());
            if (!TextUtils.isEmpty(jsonObject.toString())) {
                JSONObject jsonObjectCrop_id = jsonObject.optJSONObject(TalriNex.getSelectedCrop());
                JSONArray jsonArray = jsonObjectCrop_id.optJSONArray(TalriNex.getDefaultLanguage());
                JSONObject jsonObjecData = jsonArray.optJSONObject(0);
                JSONObject jsonObjectId = jsonObjecData.optJSONObject("questions");

                // Assumes the question keys run without gaps from 1 up to the object's size; a
                // missing number gives a null object, which throws and stops the search with the
                // match found so far.
                for (int i = 1; i <= jsonObjectId.length(); i++) {
                    JSONObject objectID = jsonObjectId.optJSONObject(String.valueOf(i));
                    if (!TextUtils.isEmpty(objectID.toString())) {
                        if (strKey.equalsIgnoreCase(objectID.getString("info_type"))) {
                            strValue = objectID.getString("info_text");
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strValue;
    }

    /**
     * Looks only at the questions listed for week nIndexValue in the crop_week array. A question
     * matches when strKey contains its info_type, so this is a substring match, and the last match
     * wins. When nothing matches, getKey's exact match over all questions is used.
     */
    public static String getKeyName(SharedPreferences sharedPreferences, int nIndexValue, String strKey) {
        String strValue = "";

        try {
            JSONObject jsonObject = new JSONObject(TalriNex.getWeeklyCropQuestion());
            if (!TextUtils.isEmpty(jsonObject.toString())) {
                JSONObject jsonObjectCrop_id = jsonObject.optJSONObject(TalriNex.getSelectedCrop());
                JSONArray jsonArray = jsonObjectCrop_id.optJSONArray(TalriNex.getDefaultLanguage());
                JSONObject jsonObjecData = jsonArray.optJSONObject(0);
                JSONArray jsonArrayData = jsonObjecData.optJSONArray("crop_week");

                JSONArray jsonArrayCrop = jsonArrayData.optJSONArray(nIndexValue);
                // Flattens the week's id array into comma-separated text with the quotes kept:
                // ["3","7"] becomes "3","7" in quotes, and the quotes are removed per id below.
                String arrWeek = jsonArrayCrop.toString().replace("[", "").replace("]", "").replace(", ", ",");

                if (!TextUtils.isEmpty(arrWeek)) {
                    String[] strWeekArray = arrWeek.split(",");
                    for (String strWeekID : strWeekArray) {
                        strWeekID = strWeekID.replace("\"", "");
                        // Re-reads and re-parses the question object on every id; it does not
                        // change between iterations.
                        JSONObject jsonObjectId = getWeeklyCropQuestion(sharedPreferences);
                        JSONObject objectID = jsonObjectId.optJSONObject(strWeekID);
                        if (!TextUtils.isEmpty(objectID.toString())) {
                            if (strKey.contains(objectID.getString("info_type"))) {
                                strValue = objectID.getString("info_text");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(strValue)) {
            strValue = getKey(strKey);
        }

        return strValue;
    }

    /**
     * Parses the stored master crop text as one MasterCropData object; a default empty object when
     * nothing is stored. getMasterCropList reads the same key as a list, so this method needs the
     * stored text to be a single object, and Gson throws an unchecked error otherwise.
     */
    public static MasterCropData getMasterCropData(SharedPreferences sharedPreferences) {
        MasterCropData masterData = new MasterCropData();
        String strDistrict = sharedPreferences.getString("SharedPreferences_Master_Crop_List", "");
        if (!TextUtils.isEmpty(strDistrict)) {
            Gson gson = new Gson();
            masterData = gson.fromJson(strDistrict, MasterCropData.class);
        }
        return masterData;
    }

    /**
     * The TypeToken carries the generic List element type that erasure would otherwise lose, so
     * Gson builds MasterCropData items rather than maps. An empty list when nothing is stored.
     */
    public static List<MasterCropData> getMasterCropList(SharedPreferences sharedPreferences) {
        List<MasterCropData> masterDataList = new ArrayList<>();
        String strDistrict = sharedPreferences.getString("SharedPreferences_Master_Crop_List", "");
        if (!TextUtils.isEmpty(strDistrict)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<MasterCropData>>() {
            }.getType();
            masterDataList = gson.fromJson(strDistrict, type);
        }
        return masterDataList;
    }

    /**
     * Returns the entry at index from a bundled list of ordinal words for the app language (hi, gu
     * or mr). For any other language no list is chosen and parsing fails with the declared
     * JSONException. index must lie inside the chosen list: opt gives null past its end, and
     * toString then throws.
     */
    public static String getName(int index) throws JSONException {
        String nums = "";
        if (TalriNex.getDefaultLanguage().equalsIgnoreCase("hi")) {
            nums = "[\u0936\u0942\u0928\u094d\u092f, \"\u092a\u0939\u0932\u093e\", \"\u0926\u0942\u0938\u0930\u093e\", \"\u0924\u0940\u0938\u0930\u093e\", \"\u091a\u094c\u0925\u093e\", \"\u092a\u093e\u0902\u091a\u0935\u093e\u0901\", \"\u091b\u0920\u093e\", \"\u0938\u093e\u0924\u0935\u093e\u0901\", \"\u0906\u0920\u0935\u093e\u0901\", \"\u0928\u094c\u0935\u093e\u0901\", \"\u0926\u0938\u0935\u093e\u0901\", \"\u0917\u094d\u092f\u093e\u0930\u0939\u0935\u093e\u0901\", \"\u092c\u093e\u0930\u0939\u0935\u093e\u0901\", \"\u0924\u0947\u0930\u0939\u0935\u093e\u0901\", \"\u091a\u094c\u0926\u0939\u0935\u093e\u0901\", \"\u092a\u0902\u0926\u094d\u0930\u0939\u0935\u093e\u0901\", \"\u0938\u094b\u0932\u0939\u0935\u093e\u0901\", \"\u0938\u0924\u094d\u0924\u0930\u0935\u093e\u0902\", \"\u0905\u0920\u093e\u0930\u0939\u0935\u093e\u0901\", \"\u0909\u0928\u094d\u0928\u0940\u0938\u0935\u093e\u0901\", \"\u092c\u0940\u0938\u0935\u093e\u0901\", \"\u0907\u0915\u094d\u0915\u0940\u0938\u0935\u093e\u0901\", \"\u092c\u093e\u0908\u0938\u0935\u093e\u0901\", \"\u0924\u0947\u0908\u0938\u0935\u093e\u0901\", \"\u091a\u094c\u092c\u0940\u0938\u0935\u093e\u0901\", \"\u092a\u091a\u094d\u091a\u0940\u0938\u0935\u093e\u0901\", \"\u091b\u092c\u094d\u092c\u0940\u0938\u0935\u093e\u0901\", \"\u0938\u0924\u094d\u0924\u093e\u0907\u0938\u0935\u093e\u0901\", \"\u0905\u091f\u094d\u0920\u093e\u0907\u0938\u0935\u093e\u0901\", \"\u0909\u0928\u0924\u0940\u0938\u0935\u093e\u0901\", \"\u0924\u0940\u0938\u0935\u093e\u0901\", \"\u0907\u0915\u0924\u0940\u0938\u0935\u093e\u0901\", \"\u092c\u0924\u094d\u0924\u0940\u0938\u0935\u093e\u0901\", \"\u0924\u0948\u0902\u0924\u0940\u0938\u0935\u093e\u0901\", \"\u091a\u094c\u0902\u0924\u0940\u0938\u0935\u093e\u0902\", \"\u092a\u0948\u0902\u0924\u0940\u0938\u0935\u093e\u0901\", \"\u091b\u0924\u094d\u0924\u0940\u0938\u0935\u093e\u0901\", \"\u0938\u0948\u0902\u0924\u0940\u0938\u0935\u093e\u0901\", \"\u0905\u0921\u093c\u0924\u0940\u0938\u0935\u093e\u0901\", \"\u0909\u0928\u0924\u093e\u0932\u0940\u0938\u0935\u093e\u0901\", \"\u091a\u093e\u0932\u0940\u0938\u0935\u093e\u0901\", \"\u0907\u0915\u0924\u093e\u0932\u0940\u0938\u0935\u093e\u0902\", \"\u092c\u092f\u093e\u0932\u0940\u0938\u0935\u093e\u0901\", \"\u0924\u0948\u0902\u0924\u093e\u0932\u0940\u0938\u0935\u093e\u0901\", \"\u091a\u094c\u0924\u093e\u0932\u0940\u0938\u0935\u093e\u0901\", \"\u092a\u0948\u0902\u0924\u093e\u0932\u0940\u0938\u0935\u093e\u0902\", \"\u091b\u093f\u092f\u093e\u0932\u0940\u0938\u0935\u093e\u0901\", \"\u0938\u0948\u0902\u0924\u093e\u0932\u0940\u0938\u0935\u093e\u0901\", \"\u0905\u0921\u093c\u0924\u093e\u0932\u0940\u0938\u0935\u093e\u0901\", \"\u0909\u0928\u091a\u093e\u0938\u0935\u093e\u0901\", \"\u092a\u091a\u093e\u0938\u0935\u093e\u0901\", \"\u0907\u0915\u094d\u092f\u093e\u0935\u0928\u0935\u093e\u0902\", \"\u092c\u093e\u0935\u0928\u0935\u093e\u0901\", \"\u0924\u093f\u0930\u0947\u092a\u093e\u0928\u0935\u093e\u0901\", \"\u091a\u094c\u0935\u0928\u0935\u093e\u0901\", \"\u092a\u091a\u092a\u0928\u0935\u093e\u0901\", \"\u091b\u092a\u094d\u092a\u0928\u0935\u093e\u0901\", \"\u0938\u0924\u093e\u0935\u0928\u0935\u093e\u0901\", \"\u0905\u091f\u094d\u0920\u093e\u0935\u0928\u0935\u093e\u0901\", \"\u0909\u0928\u0938\u0920\u0935\u093e\u0901\", \"\u0938\u093e\u0920\u0935\u093e\u0901\"]";
        } else if (TalriNex.getDefaultLanguage().equalsIgnoreCase("gu")) {
            nums = "[\u0ab6\u0ac2\u0aa8\u0acd\u0aaf, \"\u0aaa\u0acd\u0ab0\u0aa5\u0aae\", \"\u0aac\u0ac0\u0a9c\u0ac1\u0a82\", \"\u0aa4\u0acd\u0ab0\u0ac0\u0a9c\u0acb\", \"\u0a9a\u0acb\u0aa5\u0acb\", \"\u0aaa\u0abe\u0a82\u0a9a\u0aae\u0ac1\u0a82\", \"\u0a9b\u0aa0\u0acd\u0aa0\u0acb\", \"\u0ab8\u0abe\u0aa4\u0aae\u0ac1\u0a82\", \"\u0a86\u0aa0\u0aae\u0ac1\u0a82\", \"\u0aa8\u0ab5\u0aae\u0ac1\u0a82\", \"\u0aa6\u0ab8\u0aae\u0ac1\u0a82\", \"\u0a85\u0a97\u0abf\u0aaf\u0abe\u0ab0\u0aae\u0ac1\u0a82\", \"\u0aac\u0abe\u0ab0\u0aae\u0ac1\u0a82\", \"\u0aa4\u0ac7\u0ab0\u0aae\u0ac1\u0a82\", \"\u0a9a\u0acc\u0aa6\u0aae\u0ac1\u0a82\", \"\u0aaa\u0a82\u0aa6\u0ab0\u0aae\u0ac1\u0a82\", \"\u0ab8\u0acb\u0ab3\u0aae\u0ac1\u0a82\", \"\u0ab8\u0aa4\u0acd\u0aa4\u0ab0\u0aae\u0ac1\u0a82\", \"\u0a85\u0aa2\u0abe\u0ab0\u0aae\u0ac1\u0a82\", \"\u0a93\u0a97\u0aa3\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0ab5\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0a8f\u0a95\u0ab5\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0aac\u0abe\u0ab5\u0ac0\u0ab6\u0aae\u0ac1\u0a82\", \"\u0aa4\u0ac7\u0ab5\u0ac0\u0ab6\u0aae\u0ac1\u0a82\", \"\u0a9a\u0acb\u0ab5\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0aaa\u0a9a\u0acd\u0a9a\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0a9b\u0ab5\u0acd\u0ab5\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0ab8\u0aa4\u0acd\u0aa4\u0abe\u0ab5\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0a85\u0aa0\u0acd\u0aa0\u0abe\u0ab5\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0a93\u0a97\u0aa3\u0aa4\u0acd\u0ab0\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0aa4\u0acd\u0ab0\u0abf\u0ab8\u0aae\u0ac1\u0a82\", \"\u0a8f\u0a95\u0aa4\u0acd\u0ab0\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0aac\u0aa4\u0acd\u0ab0\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0aa4\u0ac7\u0aa4\u0acd\u0ab0\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0a9a\u0acb\u0aa4\u0acd\u0ab0\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0aaa\u0abe\u0a82\u0aa4\u0acd\u0ab0\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0a9b\u0aa4\u0acd\u0ab0\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0ab8\u0abe\u0aa1\u0aa4\u0acd\u0ab0\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0a86\u0aa1\u0aa4\u0acd\u0ab0\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0a93\u0a97\u0aa3\u0ab8\u0abe\u0ab2\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0a9a\u0abe\u0ab2\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0a8f\u0a95\u0acd\u0aa4\u0abe\u0ab2\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0aac\u0ac7\u0aa4\u0abe\u0ab2\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0aa4\u0acd\u0ab0\u0ac7\u0aa4\u0abe\u0ab2\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0a9a\u0ac1\u0aae\u0abe\u0a82\u0ab2\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0aaa\u0ac0\u0ab8\u0acd\u0aa4\u0abe\u0ab2\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0a9b\u0ac7\u0aa4\u0abe\u0ab2\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0ab8\u0ac1\u0aa1\u0aa4\u0abe\u0ab2\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0a85\u0aa1\u0aa4\u0abe\u0ab2\u0ac0\u0ab8\u0aae\u0ac1\u0a82\", \"\u0a93\u0a97\u0aa3\u0aaa\u0a9a\u0abe\u0ab8\u0aae\u0ac1\u0a82\u0a82\", \"\u0aaa\u0a9a\u0abe\u0ab8\u0aae\u0ac1\u0a82\u0a82\", \"\u0a8f\u0a95\u0abe\u0ab5\u0aa8\u0aae\u0ac1\u0a82\u0a82\", \"\u0aac\u0abe\u0ab5\u0aa8\u0aae\u0ac1\u0a82\u0a82\", \"\u0aa4\u0acd\u0ab0\u0ac7\u0aaa\u0aa8\u0aae\u0ac1\u0a82\u0a82\", \"\u0a9a\u0acb\u0aaa\u0aa8\u0aae\u0ac1\u0a82\u0a82\", \"\u0aaa\u0a82\u0a9a\u0abe\u0ab5\u0aa8\u0aae\u0ac1\u0a82\u0a82\", \"\u0a9b\u0aaa\u0acd\u0aaa\u0aa8\u0aae\u0ac1\u0a82\u0a82\", \"\u0ab8\u0aa4\u0acd\u0aa4\u0abe\u0ab5\u0aa8\u0aae\u0ac1\u0a82\u0a82\", \"\u0a85\u0aa0\u0acd\u0aa0\u0abe\u0ab5\u0aa8\u0aae\u0ac1\u0a82\u0a82\", \"\u0a93\u0a97\u0aa3\u0ab8\u0abe\u0aa0\u0aae\u0ac1\u0a82\u0a82\", \"\u0ab8\u0abe\u0a88\u0aa0\u0aae\u0acb\u0a82\"]";
        } else if (TalriNex.getDefaultLanguage().equalsIgnoreCase("mr")) {
            nums = "[\u0936\u0942\u0928\u094d\u092f, \"\u092a\u0939\u093f\u0932\u093e\", \"\u0926\u0941\u0938\u0930\u093e\", \"\u0924\u093f\u0938\u0930\u093e\", \"\u091a\u094c\u0925\u093e\", \"\u092a\u093e\u091a\u0935\u093e\", \"\u0938\u0939\u093e\u0935\u093e\", \"\u0938\u093e\u0924\u0935\u093e\", \"\u0906\u0920\u0935\u093e\", \"\u0928\u0935\u0935\u093e\", \"\u0926\u0939\u093e\u0935\u093e\", \"\u0905\u0915\u0930\u093e\u0935\u093e\", \"\u092c\u093e\u0930\u093e\u0935\u093e\", \"\u0924\u0947\u0930\u093e\u0935\u093e\", \"\u091a\u094c\u0926\u093e\u0935\u093e\", \"\u092a\u0902\u0927\u0930\u093e\u0935\u093e\", \"\u0938\u094b\u0933\u093e\u0935\u093e\", \"\u0938\u0924\u0930\u093e\u0935\u093e\", \"\u0905\u0920\u0930\u093e\u0935\u093e\", \"\u090f\u0915\u094b\u0923\u093f\u0938\u093e\u0935\u093e\", \"\u0935\u093f\u0938\u093e\u0935\u093e\", \"\u090f\u0915\u0935\u093f\u0938\u093e\u0935\u093e\", \"\u092c\u093e\u0935\u093f\u0938\u093e\u0935\u093e\", \"\u0924\u0947\u0935\u093f\u0938\u093e\u0935\u093e\", \"\u091a\u094b\u0935\u093f\u0938\u093e\u0935\u093e\", \"\u092a\u0902\u091a\u0935\u093f\u0938\u093e\u0935\u093e\", \"\u0938\u0935\u094d\u0935\u093f\u0938\u093e\u0935\u093e\", \"\u0938\u0924\u094d\u0924\u093e\u0935\u093f\u0938\u093e\u0935\u093e\", \"\u0905\u0920\u094d\u0920\u093e\u0935\u093f\u0938\u093e\u0935\u093e\", \"\u090f\u0915\u094b\u0923\u0924\u093f\u0938\u093e\u0935\u093e\", \"\u0924\u093f\u0938\u093e\u0935\u093e\", \"\u090f\u0915\u0924\u093f\u0938\u093e\u0935\u093e\", \"\u092c\u0924\u094d\u0924\u093f\u0938\u093e\u0935\u093e\", \"\u0924\u0947\u0939\u0924\u093f\u0938\u093e\u0935\u093e\", \"\u091a\u094c\u0924\u093f\u0938\u093e\u0935\u093e\", \"\u092a\u0938\u094d\u0924\u093f\u0938\u093e\u0935\u093e\", \"\u091b\u0924\u094d\u0924\u093f\u0938\u093e\u0935\u093e\", \"\u0938\u0926\u0924\u093f\u0938\u093e\u0935\u093e\", \"\u0905\u0921\u0924\u093f\u0938\u093e\u0935\u093e\", \"\u090f\u0915\u094b\u0923\u091a\u093e\u0933\u093f\u0938\u093e\u0935\u093e\", \"\u091a\u093e\u0933\u093f\u0938\u093e\u0935\u093e\", \"\u090f\u0915\u094d\u0915\u0947\u091a\u093e\u0933\u093f\u0938\u093e\u0935\u093e\", \"\u092c\u0947\u091a\u093e\u0933\u093f\u0938\u093e\u0935\u093e\", \"\u0924\u094d\u0930\u0947\u091a\u093e\u0933\u093f\u0938\u093e\u0935\u093e\", \"\u091a\u0935\u094d\u0935\u0947\u091a\u093e\u0933\u093f\u0938\u093e\u0935\u093e\", \"\u092a\u0902\u091a\u0947\u091a\u093e\u0933\u093f\u0938\u093e\u0935\u093e\", \"\u0938\u0947\u0939\u0947\u091a\u093e\u0933\u093f\u0938\u093e\u0935\u093e\", \"\u0938\u0924\u094d\u0924\u0947\u091a\u093e\u0933\u093f\u0938\u093e\u0935\u093e\", \"\u0905\u0920\u094d\u0920\u0947\u091a\u093e\u0933\u093f\u0938\u093e\u0935\u093e\", \"\u090f\u0915\u094b\u0923\u092a\u0928\u094d\u0928\u093e\u0938\u093e\u0935\u093e\", \"\u092a\u0928\u094d\u0928\u093e\u0938\u093e\u0935\u093e\", \"\u090f\u0915\u094d\u0915\u093e\u0935\u0928\u094d\u0928\u093e\u0935\u093e\", \"\u092c\u093e\u0935\u0928\u094d\u0928\u093e\u0935\u093e\", \"\u0924\u094d\u0930\u0947\u092a\u0928\u094d\u0928\u093e\u0935\u093e\", \"\u091a\u094c\u092a\u0928\u094d\u0928\u093e\u0935\u093e\", \"\u092a\u0902\u091a\u093e\u0935\u0928\u094d\u0928\u093e\u0935\u093e\", \"\u091b\u092a\u094d\u092a\u0928\u094d\u0928\u093e\u0935\u093e\", \"\u0938\u0924\u094d\u0924\u093e\u0935\u0928\u094d\u0928\u093e\u0935\u093e\", \"\u0905\u0920\u094d\u0920\u093e\u0935\u0928\u094d\u0928\u093e\u0935\u093e\", \"\u090f\u0915\u094b\u0923\u0938\u093e\u0920\u093e\u0935\u093e\", \"\u0938\u093e\u0920\u093e\u0935\u093e\"]";
        }

        // The first entry of each list is written without quotes, which Android's org.json parser
        // accepts as a string.
        JSONArray jsonArrayName = new JSONArray(nums);
        String strNameList = jsonArrayName.opt(index).toString();
        Log.v("MYBAMAMAMA", strNameList + " : " + index);
        return strNameList;
    }

    /**
     * A fixed file in the Files folder, so each storeImage call overwrites the previous image.
     * Null when the folder cannot be created.
     */
    public static File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
                + TalriNex.talriNex.getApplicationContext().getPackageName() + "/Files");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        String strFileName = "_localImage.JPEG";
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + strFileName);

        return mediaFile;
    }

    /**
     * p_crop_id of the first crop in the stored profile whose crop_id equals
     * SharedPreferences_CROP_ID (default "1"), or "" when none matches. getPCropId answers the
     * same question from the SelectedCropData list instead of the profile.
     */
    public static String getP_Crop_Id(SharedPreferences sharedPreferences) {
        String strPcrop = "";
        try {
            ProfileResultData profileResultData = getData();
            if (profileResultData != null && profileResultData.getSeasonData() != null) {
                SeasonData seasonData = profileResultData.getSeasonData();
                if (seasonData != null && seasonData.getCropsDataList() != null && seasonData.getCropsDataList().size() > 0) {
                    List<CropsData> allCropData = seasonData.getCropsDataList();
                    if (allCropData != null && allCropData.size() > 0) {
                        for (int i = 0; i < allCropData.size(); i++) {
                            if (sharedPreferences.getString("SharedPreferences_CROP_ID", "1").equalsIgnoreCase(allCropData.get(i).getCrop_id())) {
                                strPcrop = allCropData.get(i).getP_crop_id();
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strPcrop;
    }

    /**
     * Placeholder and error image for crop ids "1", "2" and "3"; other ids get no image, and a
     * null id throws.
     */
    public static RequestOptions getPlaceholder(String strCropID) {
        RequestOptions options = new RequestOptions();

        if (strCropID.equalsIgnoreCase("1")) {
            options.placeholder(R.mipmap.maize);
            options.error(R.mipmap.maize);
        } else if (strCropID.equalsIgnoreCase("2")) {
            options.placeholder(R.mipmap.rice);
            options.error(R.mipmap.rice);
        } else if (strCropID.equalsIgnoreCase("3")) {
            options.placeholder(R.mipmap.cotton);
            options.error(R.mipmap.cotton);
        }
        return options;
    }

    /**
     * Builds one PostData per array element, with its 1-based position as id, every field read by
     * name and the current user id attached. comments keeps the raw JSON-array text only when the
     * array has entries. An element that is not an object throws, and the posts built before it
     * are returned.
     */
    public static List<PostData> getPostData(Context activity, JSONArray jsonArrayResult) {
        List<PostData> arrayList = new ArrayList<>();
        try {
            if (jsonArrayResult != null && jsonArrayResult.length() > 0) {
                for (int i = 0; i < jsonArrayResult.length(); i++) {
                    JSONObject jsonObject = jsonArrayResult.optJSONObject(i);

                    String posted_user_name = jsonObject.optString("posted_user_name");
                    String profile_picture = jsonObject.optString("profile_picture");
                    String posted_user_location = jsonObject.optString("posted_user_location");

                    String post_id = jsonObject.optString("post_id");
                    String likes = jsonObject.optString("likes");
                    String views = jsonObject.optString("views");
                    String keyword = jsonObject.optString("keyword");
                    String problem_related = jsonObject.optString("problem_related");
                    String picture_key = jsonObject.optString("picture_key");
                    String is_commented = jsonObject.optString("is_commented");
                    String recording_key = jsonObject.optString("recording_key");
                    String recording_local_path = jsonObject.optString("recording_local_path");
                    String description = jsonObject.optString("description");
                    String name = jsonObject.optString("name");
                    String display_name = jsonObject.optString("display_name");
                    String crop_age = jsonObject.optString("crop_age");
                    String created_on = jsonObject.optString("created_on");
                    String is_viewd = jsonObject.optString("is_viewd");
                    String vote_type = jsonObject.optString("vote_type");
                    String post_type = jsonObject.optString("post_type");
                    String share_link = jsonObject.optString("share_link");
                    String is_expert = jsonObject.optString("is_expert");
                    String comments = "";
                    if (jsonObject.has("comments")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("comments");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            comments = jsonArray.toString();
                        }
                    }

                    arrayList.add(new PostData(Integer.valueOf(i + 1), post_id, keyword, problem_related, picture_key,
                            description, name, likes, views, vote_type, is_commented, display_name,
                            crop_age, created_on, is_viewd, comments, SharedPreferencesUtils.getUserId(activity),
                            recording_key, recording_local_path, posted_user_name, profile_picture, posted_user_location,
                            post_type, share_link, is_expert));
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Scans the whole array for post_id without stopping, so the last matching post wins. Its id
     * is the 0-based array index, unlike getPostData's 1-based id. With no match, an empty
     * PostData from the no-argument constructor is returned.
     */
    public static PostData getPostDataByPostId(Context activity, JSONArray jsonArrayResult, String strPostID) {

        PostData postData = new PostData();
        try {
            if (jsonArrayResult != null && jsonArrayResult.length() > 0) {
                for (int i = 0; i < jsonArrayResult.length(); i++) {
                    JSONObject jsonObject = jsonArrayResult.optJSONObject(i);
                    if (jsonObject.optString("post_id").equalsIgnoreCase(strPostID)) {
                        String posted_user_name = jsonObject.optString("posted_user_name");
                        String profile_picture = jsonObject.optString("profile_picture");
                        String posted_user_location = jsonObject.optString("posted_user_location");

                        String post_id = jsonObject.optString("post_id");
                        String likes = jsonObject.optString("likes");
                        String views = jsonObject.optString("views");
                        String keyword = jsonObject.optString("keyword");
                        String problem_related = jsonObject.optString("problem_related");
                        String picture_key = jsonObject.optString("picture_key");
                        String is_commented = jsonObject.optString("is_commented");
                        String recording_key = jsonObject.optString("recording_key");
                        String recording_local_path = jsonObject.optString("recording_local_path");
                        String description = jsonObject.optString("description");
                        String name = jsonObject.optString("name");
                        String display_name = jsonObject.optString("display_name");
                        String crop_age = jsonObject.optString("crop_age");
                        String created_on = jsonObject.optString("created_on");
                        String is_viewd = jsonObject.optString("is_viewd");
                        String vote_type = jsonObject.optString("vote_type");
                        String post_type = jsonObject.optString("post_type");
                        String share_link = jsonObject.optString("share_link");
                        String is_expert = jsonObject.optString("is_expert");
                        String comments = "";
                        if (jsonObject.has("comments")) {
                            JSONArray jsonArray = jsonObject.optJSONArray("comments");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                comments = jsonArray.toString();
                            }
                        }

                        postData = new PostData(i, post_id, keyword, problem_related, picture_key,
                                description, name, likes, views, vote_type, is_commented, display_name,
                                crop_age, created_on, is_viewd, comments, SharedPreferencesUtils.getUserId(activity),
                                recording_key, recording_local_path, posted_user_name, profile_picture, posted_user_location,
                                post_type, share_link, is_expert);
                    }
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return postData;
    }

    /**
     * One fixed file per crop id in PreloadImages, so saving a crop's image again replaces it.
     * Null when the folder cannot be created.
     */
    public static File getPreloadImages(String strCropId) {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
                + TalriNex.talriNex.getApplicationContext().getPackageName() + "/PreloadImages");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        String strFileName = "localImage" + strCropId + ".JPEG";
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + strFileName);
        return mediaFile;
    }

    /**
     * Copies every crop of the stored profile into a new list; an empty list when the profile or
     * its season has none.
     */
    public static List<CropsData> getProfileCropData(SharedPreferences sharedPreferences) {
        List<CropsData> arrayList = new ArrayList<>();
        try {

            ProfileResultData profileResultData = getData();
            if (profileResultData != null && profileResultData.getSeasonData() != null) {
                SeasonData seasonData = profileResultData.getSeasonData();
                if (seasonData != null && seasonData.getCropsDataList() != null && seasonData.getCropsDataList().size() > 0) {
                    List<CropsData> allCropData = seasonData.getCropsDataList();
                    if (allCropData != null && allCropData.size() > 0) {
                        arrayList.addAll(allCropData);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Counts the quiz questions stored for the selected crop and the app language under
     * SharedPreferences_Quiz, at json_data → crop id → language. Keys are compared ignoring case,
     * which a direct key lookup would not do. 0 when any level is missing.
     */
    public static int getQuestionIsAvailable(SharedPreferences sharedPreferences) {
        int nQuestion = 0;

        try {
            String strQuestion = sharedPreferences.getString("SharedPreferences_Quiz", "");

            if (!TextUtils.isEmpty(strQuestion)) {

                JSONObject jsonObject = new JSONObject(strQuestion);
                if (jsonObject.length() > 0) {
                    // getJSONObject throws when json_data is absent; the catch then returns 0.
                    JSONObject jsonData = jsonObject.getJSONObject("json_data");
                    if (jsonData != null && jsonData.length() > 0) {
                        Iterator keys = jsonData.keys();
                        while (keys.hasNext()) {
                            String strCropId = (String) keys.next();
                            String strjsonObject_2 = jsonData.optString(strCropId);
                            if (strCropId.equalsIgnoreCase(TalriNex.getSelectedCrop())) {
                                JSONObject jsonObject_2 = new JSONObject(strjsonObject_2);
                                if (jsonObject_2.length() > 0) {
                                    Iterator keys2 = jsonObject_2.keys();
                                    while (keys2.hasNext()) {
                                        String strLanguage = (String) keys2.next();
                                        String strjsonObject_3 = jsonObject_2.optString(strLanguage);

                                        if (strLanguage.equalsIgnoreCase(TalriNex.getDefaultLanguage())) {
                                            JSONArray jsonArray = new JSONArray(strjsonObject_3);
                                            return jsonArray.length();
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

        return nQuestion;
    }

    /**
     * Picks from a fixed palette by index; nothing here is random. Indexes 1 and 4 share a colour,
     * and 6, anything higher and any negative index share the last one.
     */
    public static int getRandomColor(int i) {
        int random = 0;
        try {

            if (i == 0) {
                random = Color.argb(255, 126, 215, 255);
            } else if (i == 1) {
                random = Color.argb(255, 143, 97, 222);
            } else if (i == 2) {
                random = Color.argb(255, 242, 206, 105);
            } else if (i == 3) {
                random = Color.argb(255, 255, 161, 154);
            } else if (i == 4) {
                random = Color.argb(255, 143, 97, 222);
            } else if (i == 5) {
                random = Color.argb(255, 185, 194, 131);
            } else if (i == 6) {
                random = Color.argb(255, 196, 162, 252);
            } else {
                random = Color.argb(255, 196, 162, 252);
            }
        } catch (Exception e) {
            e.printStackTrace();
            random = -3104;
        }
        return random;
    }

    /**
     * Reads the DATA column of the first row the resolver returns for the URI. A cursor with no
     * rows, or without that column, makes getString throw to the caller.
     */
    public static String getRealPathFromURI(Activity activity, String contentUri) {
        Uri contentUri2 = Uri.parse(contentUri);
        Cursor cursor = activity.getContentResolver().query(contentUri2, null, null, null, null);
        if (cursor == null) {
            return contentUri2.getPath();
        }
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    /**
     * Crop ids from the master list, in master order, that also appear in the stored
     * SelectedCropData list, compared ignoring case. A crop listed twice there is added twice.
     */
    public static List<String> getSelectedCropIdList(SharedPreferences sharedPreferences) {
        List<String> arrayList = new ArrayList<>();
        List<MasterCropData> allCropList = getMasterCropList(sharedPreferences);
        List<CropsData> userCropList = getProfileCropList(sharedPreferences);

        for (int nSel = 0; nSel < allCropList.size(); nSel++) {
            for (int nU = 0; nU < userCropList.size(); nU++) {
                if (allCropList.get(nSel).getCrop_id().equalsIgnoreCase(userCropList.get(nU).getCrop_id())) {
                    arrayList.add(allCropList.get(nSel).getCrop_id());
                }
            }
        }
        return arrayList;
    }

    /**
     * Like getSelectedCropIdList but matches against the stored profile's crops and returns copies
     * of the master entries with "1" as the last constructor argument.
     */
    public static List<MasterCropData> getSelectedCropList(SharedPreferences sharedPreferences) {
        List<MasterCropData> arrayList = new ArrayList<>();
        List<MasterCropData> allCropList = getMasterCropList(sharedPreferences);
        List<CropsData> userCropList = getProfileCropData(sharedPreferences);

        for (int nSel = 0; nSel < allCropList.size(); nSel++) {
            for (int nU = 0; nU < userCropList.size(); nU++) {
                if (allCropList.get(nSel).getCrop_id().equalsIgnoreCase(userCropList.get(nU).getCrop_id())) {
                    MasterCropData masterData = new MasterCropData(allCropList.get(nSel).getCrop_name(),
                            allCropList.get(nSel).getCrop_id(),
                            allCropList.get(nSel).getCrop_image(),
                            allCropList.get(nSel).getDisplay_name(), "1");

                    arrayList.add(masterData);
                }
            }
        }
        return arrayList;
    }

    /**
     * season_end_crop_week of the first profile crop whose id equals strCropId; "0" when none
     * matches or the lookup throws.
     */
    public static String getSessionEndCropWeek(String strCropId) {
        String strEndCropWeek = "0";
        try {
            ProfileResultData profileResultData = getData();
            if (profileResultData != null && profileResultData.getSeasonData() != null) {
                SeasonData seasonData = profileResultData.getSeasonData();
                if (seasonData != null && seasonData.getCropsDataList() != null && seasonData.getCropsDataList().size() > 0) {
                    List<CropsData> allCropData = seasonData.getCropsDataList();
                    if (allCropData != null && allCropData.size() > 0) {
                        for (int i = 0; i < allCropData.size(); i++) {
                            if (strCropId.equalsIgnoreCase(allCropData.get(i).getCrop_id())) {
                                strEndCropWeek = allCropData.get(i).getSeason_end_crop_week();
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strEndCropWeek;
    }

    /**
     * Five dates, today through four days ahead, as yyyy-MM-dd in the device's default locale.
     */
    public static ArrayList<String> getStartEndCustomizeDate() {
        ArrayList<String> arrDate = new ArrayList<>();
        int nDays = 5;
        for (int i = 0; i < nDays; i++) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, i);  // number of days to add
            String endDate = sdf.format(c.getTime());
            arrDate.add(endDate);

        }
        return arrDate;
    }


    /**
     * Joins every element's string form with ", ": ["a","b"] gives "a, b". An element that cannot
     * be read is skipped.
     */
    public static String getString(JSONArray array) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < array.length(); i++) {
            try {
                final String str = array.getString(i);
                out.append(str);
                out.append(", ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //Remove last space and comma
        if (out.length() > 0) {
            // Removes the trailing separator; the length check keeps an empty array from giving a
            // negative length.
            out.setLength(out.length() - 2);
        }

        return out.toString();
    }

    /**
     * Today as yyyy-MM-dd in the device's default locale.
     */
    public static String getTodayDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String todayDate = sdf.format(c.getTime());
        return todayDate;
    }

    /**
     * Compares now with now plus i days. Now is read first, so for i = 0 the end is the same or a
     * few milliseconds later and the answer is true; any negative i gives false. In effect it
     * answers whether i is zero or more.
     */
    public static boolean getValidateCurrentAfterDate(int i) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        Date todayDate = Calendar.getInstance(Locale.US).getTime();

        Calendar c = Calendar.getInstance(Locale.US);
        c.add(Calendar.DATE, i);  // number of days to add
        Date endDate = c.getTime();
        boolean isDateAfter = false;
        if (todayDate.compareTo(endDate) < 0) {
            isDateAfter = true;
            Log.e("getdateX", "" + sdf.format(endDate));
        } else if (todayDate.compareTo(endDate) == 0) {
            isDateAfter = true;
            Log.e("getdateX1", "" + sdf.format(endDate));
        }

        return isDateAfter;
    }

    /**
     * Maps an answer value to display text using the question whose info_type equals strKey. The
     * "hi" question list is always used, whatever the app language. Button questions map one fixed
     * answer text to str_ha and anything else to str_na. Multi-dropdown answers take the spelling
     * of the option they match ignoring case. Text answers and unknown keys keep strValue.
     */
    public static String getValue(String strKey, String strValue) {
        String strNewValue = strValue;
        try {
            JSONObject jsonObject = new JSONObject(TalriNex.getWeeklyCropQuestion());
            if (TextUtils.isEmpty(jsonObject.toString())) {
                return strValue;
            }
            JSONObject jsonObjectCrop_id = jsonObject.optJSONObject(TalriNex.getSelectedCrop());
            JSONArray jsonArray = jsonObjectCrop_id.optJSONArray("hi");
            JSONObject jsonObjecData = jsonArray.optJSONObject(0);
            JSONObject jsonObjectId = jsonObjecData.optJSONObject("questions");

            for (int i = 1; i <= jsonObjectId.length(); i++) {
                JSONObject objectID = jsonObjectId.optJSONObject(String.valueOf(i));
                if (!TextUtils.isEmpty(objectID.toString())) {
                    if (strKey.equalsIgnoreCase(objectID.optString("info_type"))) {
                        if (objectID.optString("input_type").equalsIgnoreCase("button")) {
                            if (strValue.equalsIgnoreCase("\u0939\u093e\u0901")) {
                                strNewValue = TalriNex.getInstance().getString(R.string.str_ha);
                            } else {
                                strNewValue = TalriNex.getInstance().getString(R.string.str_na);
                            }
                        } else if (objectID.optString("input_type").equalsIgnoreCase("multi_dropdown")) {
                            JSONArray optionsArrays = objectID.optJSONArray("options");
                            if (optionsArrays != null && optionsArrays.length() > 0) {
                                for (int j = 0; j < optionsArrays.length(); j++) {
                                    if (strValue.equalsIgnoreCase(optionsArrays.optString(j))) {
                                        strNewValue = optionsArrays.optString(j);
                                    }
                                }
                            }
                        } else if (objectID.optString("input_type").equalsIgnoreCase("text")) {

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strNewValue;
    }

    /**
     * The stored crop week's question ids as comma-separated text with quotes kept: a week entry
     * ["3","7"] gives "3","7" in quotes. "" when the week or any level above it is missing.
     */
    public static String getWeeklyCropDay(SharedPreferences sharedPreferences) {
        String strCropDay = "";

        try {
            JSONObject jsonObject = new JSONObject(TalriNex.getWeeklyCropQuestion());
            if (!TextUtils.isEmpty(jsonObject.toString())) {
                JSONObject jsonObjectCrop_id = jsonObject.optJSONObject(TalriNex.getSelectedCrop());
                JSONArray jsonArray = jsonObjectCrop_id.optJSONArray(TalriNex.getDefaultLanguage());
                JSONObject jsonObjecData = jsonArray.optJSONObject(0);
                JSONArray jsonArrayData = jsonObjecData.optJSONArray("crop_week");
                int nSaveWeek = Integer.parseInt(sharedPreferences.getString("SharedPreferences_USER_CROP_WEEK", "0"));
                JSONArray jsonArrayCrop = jsonArrayData.optJSONArray(nSaveWeek);
                strCropDay = jsonArrayCrop.toString().replace("[", "").replace("]", "").replace(", ", ",");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strCropDay;
    }

    /**
     * The "questions" object for the selected crop and app language, or null when any level is
     * missing. getKeyName calls it once per question id.
     */
    public static JSONObject getWeeklyCropQuestion(SharedPreferences sharedPreferences) {
        JSONObject jsonObjectId = null;

        try {
            JSONObject jsonObject = new JSONObject(TalriNex.getWeeklyCropQuestion());
            if (!TextUtils.isEmpty(jsonObject.toString())) {
                JSONObject jsonObjectCrop_id = jsonObject.optJSONObject(TalriNex.getSelectedCrop());
                JSONArray jsonArray = jsonObjectCrop_id.optJSONArray(TalriNex.getDefaultLanguage());
                JSONObject jsonObjecData = jsonArray.optJSONObject(0);
                jsonObjectId = jsonObjecData.optJSONObject("questions");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectId;
    }

    /**
     * The focused view supplies the window token; when nothing has focus, nothing is hidden.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Hides the keyboard for view's window, then also calls toggleSoftInput with
     * HIDE_IMPLICIT_ONLY.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }

    public static void hideProgress(Activity activity, ProgressBar progressView) {
        progressView.setVisibility(View.GONE);
    }


    public static boolean isValidEmail(String email) {
        String expression = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]" +
                "{2,})$";
        CharSequence inputStr = email;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        return matcher.matches();
    }

    /**
     * Formats epoch milliseconds with dateFormat in the US locale and the device's time zone.
     */
    public static String milliSecondsToDateFormat(long milliseconds, String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.US);

        Date resultdate = new Date(milliseconds);

        return formatter.format(resultdate);
    }

    /**
     * Shows an invite bottom sheet with the reward text and four share choices; each records a
     * tracking row before sharing, and none of them closes the sheet. Its SMS choice puts the
     * stored referral link, stripped of HTML, in the message body and starts the activity without
     * a request code, unlike shareSMSIntent.
     */
    public static void openCommenShareDialog(Activity activity, String strRewardPoint, SharedPreferences sharedPreferences, AppDatabase appDatabase) {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(activity);
        final View sheetView = LayoutInflater.from(activity).inflate(R.layout.bottom_commen_share_dialog, null);
        mBottomSheetDialog.setContentView(sheetView);
        ((AppCompatTextView) sheetView.findViewById(R.id.tvRewardPoint)).setText(strRewardPoint);
        ((AppCompatTextView) sheetView.findViewById(R.id.tvShareWhatapp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    setUserScreenTrackEvent(appDatabase, "Invite", "WhatsApp");
                    shareWhatAppIntent(activity);

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        ((AppCompatTextView) sheetView.findViewById(R.id.tvShareCopy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    setUserScreenTrackEvent(appDatabase, "Invite", "SMS");
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.setType("vnd.android-dir/mms-sms");
                    sendIntent.putExtra("address", "");
                    sendIntent.putExtra("sms_body", "" + HtmlCompat.fromHtml(sharedPreferences.getString("SharedPreference_Referral_Link", ""), 0));
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(sendIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ((AppCompatTextView) sheetView.findViewById(R.id.tvSharefacebook)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserScreenTrackEvent(appDatabase, "Invite", "Facebook");
                shareFacebookIntent(activity);
            }
        });

        ((AppCompatTextView) sheetView.findViewById(R.id.tvShareMore)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performShare(activity, appDatabase);
            }
        });

        ((ImageView) sheetView.findViewById(R.id.imgClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        // The sheet's parent exists only after setContentView. Clearing its background lets only
        // the inflated layout's own background show.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
        ((View) sheetView.getParent()).setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));

        mBottomSheetDialog.show();
    }

    /**
     * Success sheet after a question is posted: shows the reward texts, and shows the offline SMS
     * note only when there is no connection. Every share choice closes the sheet before sharing
     * and records a tracking row.
     */
    public static void openPostQuestionSuccessDialog(Activity activity, AppDatabase appDatabase, String strReward, String strNewRewardPoint) {

        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(activity);
        final View sheetView = LayoutInflater.from(activity).inflate(R.layout.bottom_success_post_ques_dialog, null);
        mBottomSheetDialog.setContentView(sheetView);
        AppCompatTextView txtOfflineSMS = sheetView.findViewById(R.id.txtOfflineSMS);
        if (InternetConnection.checkConnectionForFasl(activity)) {
            txtOfflineSMS.setVisibility(View.GONE);
        } else {
            txtOfflineSMS.setVisibility(View.VISIBLE);
        }

        ((AppCompatTextView) sheetView.findViewById(R.id.tvRewardPoint)).setText(strReward);
        ((AppCompatTextView) sheetView.findViewById(R.id.tvRewardNew)).setText(strNewRewardPoint);
        ((ImageView) sheetView.findViewById(R.id.imgClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        ((AppCompatTextView) sheetView.findViewById(R.id.tvShareWhatapp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mBottomSheetDialog.dismiss();
                    setUserScreenTrackEvent(appDatabase, "Invite", "WhatsApp");
                    shareWhatAppIntent(activity);

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        ((AppCompatTextView) sheetView.findViewById(R.id.tvShareCopy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mBottomSheetDialog.dismiss();
                    setUserScreenTrackEvent(appDatabase, "Invite", "SMS");
                    shareSMSIntent(activity, TalriNex.getReferralText(activity));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ((AppCompatTextView) sheetView.findViewById(R.id.tvSharefacebook)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                setUserScreenTrackEvent(appDatabase, "Invite", "Facebook");
                shareFacebookIntent(activity);
            }
        });
        ((AppCompatTextView) sheetView.findViewById(R.id.tvShareMore)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                performShare(activity, appDatabase);
            }
        });
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
        ((View) sheetView.getParent()).setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));

        mBottomSheetDialog.show();
    }

    /**
     * Reads one district object. Array values and object values are parsed as states. Any other
     * value becomes a city whose English name is the key and whose Hindi name is the value, tagged
     * with id. The cities are then attached to stateList at index id, which holds only when each
     * earlier result added exactly one state. Otherwise the get picks another state or throws,
     * ending parseStateCityListData with what it has.
     */
    public static void parseJsonCity(int id, JSONObject jsonObject, List<StateCityDataModel> stateList) {
        List<StateCityDataModel.CityListModel> cityList = new ArrayList<>();
        if (jsonObject != null) {
            Iterator keys = jsonObject.keys();
            while (keys.hasNext()) {
                String strCropId = (String) keys.next();
                try {
                    if (jsonObject.get(strCropId) instanceof JSONArray) {
                        JSONArray accountsArray = jsonObject.getJSONArray(strCropId);
                        for (int i = 0; i < accountsArray.length(); ++i) {
                            parseJsonState(i, accountsArray.getJSONObject(i), stateList);
                        }
                    } else if (jsonObject.get(strCropId) instanceof JSONObject) {
                        parseJsonState(0, jsonObject.getJSONObject(strCropId), stateList);

                    } else {
                        StateCityDataModel.CityListModel city = new StateCityDataModel.CityListModel();
                        city.setId(String.valueOf(id));
                        city.setCity_english(strCropId);
                        city.setCity_hindi(jsonObject.optString(strCropId));
                        cityList.add(city);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            stateList.get(id).setCityList(cityList);
        }
    }

    /**
     * One state object is made per call; each plain key-value pair sets its id and names and
     * appends it to stateList. An object with one plain pair therefore adds one state; nested
     * arrays and objects are parsed recursively with their own index.
     */
    public static void parseJsonState(int id, JSONObject jsonObject, List<StateCityDataModel> stateList) {
        StateCityDataModel state = new StateCityDataModel();
        if (jsonObject != null) {
            Iterator keys = jsonObject.keys();
            while (keys.hasNext()) {
                String strCropId = (String) keys.next();
                try {
                    if (jsonObject.get(strCropId) instanceof JSONArray) {
                        JSONArray accountsArray = jsonObject.getJSONArray(strCropId);
                        for (int i = 0; i < accountsArray.length(); ++i) {
                            parseJsonState(i, accountsArray.getJSONObject(i), stateList);
                        }
                    } else if (jsonObject.get(strCropId) instanceof JSONObject) {


                        parseJsonState(0, jsonObject.getJSONObject(strCropId), stateList);

                    } else {
                        state.setId(String.valueOf(id));
                        state.setState_english(strCropId);
                        state.setState_hindi(jsonObject.optString(strCropId));
                        stateList.add(state);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * Parses the stored state and district data at data → result; for result i it parses the state
     * object and then the districts with the same index i, so each district list joins the state
     * just added.
     */
    public static List<StateCityDataModel> parseStateCityListData(SharedPreferences sharedPreferences) {
        List<StateCityDataModel> arrStateCity = new ArrayList<>();
        try {

            String json = sharedPreferences.getString("SharedPreferences_StateCityData", "");
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject jsonData = jsonObject.optJSONObject("data");
                if (jsonData != null && jsonData.length() > 0) {

                    JSONArray jsonResultArray = jsonData.optJSONArray("result");
                    if (jsonResultArray != null && jsonResultArray.length() > 0) {
                        for (int i = 0; i < jsonResultArray.length(); i++) {
                            JSONObject jsonObjectStateDst = jsonResultArray.optJSONObject(i);
                            JSONObject jsonObjectState = jsonObjectStateDst.optJSONObject("state");
                            if (jsonObjectState != null && jsonObjectState.length() > 0) {
                                parseJsonState(i, jsonObjectState, arrStateCity);
                            }
                            JSONObject jsonObjectDst = jsonObjectStateDst.optJSONObject("district");
                            if (jsonObjectDst != null && jsonObjectDst.length() > 0) {
                                parseJsonCity(i, jsonObjectDst, arrStateCity);
                            }
                        }
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return arrStateCity;
    }

    /**
     * The progress dialog stays up until the referral image is ready, fails or the load is cleared. If
     * anything throws, the default invite runs instead.
     */
    public static void performShare(Activity activity, AppDatabase appDatabase) {
        // The dialog cannot be cancelled, so it closes only through one of the dismiss calls
        // below.
        ProgressDialog pDialog = new ProgressDialog(activity);
        try {

            pDialog.setMessage(activity.getString(R.string.str_wait));
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();


            setUserScreenTrackEvent(appDatabase, "Invite", "More");
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            Glide.with(activity).asBitmap()
                    .load(TalriNex.getReferralImage(activity))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            try {
                                pDialog.dismiss();
                                String strBody = "" + HtmlCompat.fromHtml(TalriNex.getReferralText(activity), 0);
                                shareCommunity(activity, strBody, resource);
                            } catch (Exception e) {
                                e.printStackTrace();
                                pDialog.dismiss();
                                shareDefaultInviteIntent(activity);
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            pDialog.dismiss();
                            shareDefaultInviteIntent(activity);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            pDialog.dismiss();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            pDialog.dismiss();
            shareDefaultInviteIntent(activity);
        }
    }

    /**
     * Writes bitmap as a PNG into the crop's fixed PreloadImages file and returns its path,
     * replacing any earlier image for that crop. "" when the folder cannot be created; write
     * errors are only logged.
     */
    public static String preLoadImage(Bitmap bitmap, String strCropId) {
        File pictureFile = getPreloadImages(strCropId);
        if (pictureFile == null) {
            Log.d("ERROR_LOAD", "Error creating media file, check storage permissions: ");
            return "";
        }

        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d("FILELEE", "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d("FILELEE", "Error accessing file: " + e.getMessage());
        }
        return pictureFile.getAbsolutePath();
    }


    /**
     * Pixels to dp with the system display density, truncated: 100 px at density 3.0 gives 33.
     */
    public static int pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int dp = (int) ((px / displayMetrics.density));
        return dp;
    }

    /**
     * Same conversion without truncation: 100 px at density 3.0 gives about 33.33.
     */
    public static float pxToDpFloat(float px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        float dp = (px / displayMetrics.density);
        return dp;
    }

    public static String replaceString(String str) {
        // Removes ; / : * ? " < > | & and the apostrophe; the backslash before the slash only
        // escapes it in the pattern, so backslashes stay. "a/b:c" becomes "abc".
        return str.replaceAll("[;\\/:*?\"<>|&']", "");
    }

    /**
     * Adds a page of community posts to the stored feed. nSave 1 empties the stored feed first, so
     * only the new page remains. An empty or null page changes nothing beyond that clearing.
     */
    public static void savePostData(HomeActivity activity, SharedPreferences sharedPreferences, JSONArray jsonArrayCommunity, int nSave) {
        try {

            List<PostData> arrayList = new ArrayList<>();

            if (nSave == 1) {
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Salah_Community", "");
            }
            if (jsonArrayCommunity != null && jsonArrayCommunity.length() > 0) {


                String strCommunity = sharedPreferences.getString("SharedPreferences_Salah_Community", "");
                if (!TextUtils.isEmpty(strCommunity)) {
                    JSONArray jsonArrayResult = new JSONArray(strCommunity);
                    arrayList = getPostData(activity, jsonArrayResult);
                }

                for (int i = 0; i < jsonArrayCommunity.length(); i++) {
                    JSONObject jsonObject = jsonArrayCommunity.optJSONObject(i);

                    String posted_user_name = jsonObject.optString("posted_user_name");
                    String profile_picture = jsonObject.optString("profile_picture");
                    String posted_user_location = jsonObject.optString("posted_user_location");

                    String post_id = jsonObject.optString("post_id");
                    String likes = jsonObject.optString("likes");
                    String views = jsonObject.optString("views");
                    String keyword = jsonObject.optString("keyword");
                    String problem_related = jsonObject.optString("problem_related");
                    String picture_key = jsonObject.optString("picture_key");
                    String is_commented = jsonObject.optString("is_commented");
                    String recording_key = jsonObject.optString("recording_key");
                    String recording_local_path = jsonObject.optString("recording_local_path");
                    String description = jsonObject.optString("description");
                    String name = jsonObject.optString("name");
                    String display_name = jsonObject.optString("display_name");
                    String crop_age = jsonObject.optString("crop_age");
                    String created_on = jsonObject.optString("created_on");
                    String is_viewd = jsonObject.optString("is_viewd");
                    String vote_type = jsonObject.optString("vote_type");
                    String post_type = jsonObject.optString("post_type");
                    String share_link = jsonObject.optString("share_link");
                    String is_expert = jsonObject.optString("is_expert");
                    String comments = "";
                    if (jsonObject.has("comments")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("comments");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            comments = jsonArray.toString();
                        }
                    }

                    // New posts get a random id rather than a position.
                    arrayList.add(new PostData(new Random().nextInt(), post_id, keyword, problem_related, picture_key,
                            description, name, likes, views, vote_type, is_commented, display_name,
                            crop_age, created_on, is_viewd, comments, SharedPreferencesUtils.getUserId(activity),
                            recording_key, recording_local_path, posted_user_name, profile_picture, posted_user_location,
                            post_type, share_link, is_expert));
                }
                if (arrayList.size() > 0) {
                    // The whole list is written back through Gson. getPostData reads it later with
                    // names such as post_id and likes, so PostData's serialized field names must
                    // match those keys for the round trip to keep the data.
                    JSONArray resultJsonArray = new JSONArray(new Gson().toJson(arrayList, new TypeToken<ArrayList<PostData>>() {
                    }.getType()));
                    String strPostData = "" + resultJsonArray;
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Salah_Community", strPostData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Schedules a one-shot RTC broadcast to AlarmReceiver carrying class=register. Request code
     * 100 and the same receiver are also used by setAlarmNotificationRepeting. PendingIntent
     * matching ignores extras, so both methods share one PendingIntent, and setting either alarm
     * replaces the other.
     */
    private void setAlarmNotificationOnce(Activity activity) {
        Calendar updateTime = Calendar.getInstance();
        updateTime.add(Calendar.SECOND, 0);
        long currentTimeMillis = System.currentTimeMillis() * 1000;

        AlarmManager alarm = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(activity, AlarmReceiver.class);
        alarmIntent.putExtra("class", "register");

        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 100, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        alarm.set(AlarmManager.RTC, currentTimeMillis, pendingIntent);
    }

    /**
     * Schedules a wake-up broadcast to AlarmReceiver that repeats every 60 seconds. midNight keeps
     * the current time, so the first trigger is due at once; calendar's 18:58 is not passed to the
     * alarm.
     */
    private void setAlarmNotificationRepeting(Activity activity) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 18);
        calendar.set(Calendar.MINUTE, 58);

        Calendar midNight = Calendar.getInstance();
        midNight.set(Calendar.MINUTE, midNight.get(Calendar.MINUTE));

        long ALARM_PERIOD = 1000 * 60;
        AlarmManager alarm = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(activity, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 100, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        alarm.setRepeating(AlarmManager.RTC_WAKEUP, midNight.getTimeInMillis(), ALARM_PERIOD, pendingIntent);
    }

    /**
     * Inserts a daily_login reward row with a random int id and the current time.
     */
    public static void setDailyReward(AppDatabase appDatabase, String strRewardPoint) {

        String strCurrentDate = "";

        try {

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            strCurrentDate = df.format(new Date(System.currentTimeMillis()));
            Log.v("Function Class1", "" + strCurrentDate);
            DailyRewardData dailyRewardData = new DailyRewardData();
            dailyRewardData.setUid(new Random().nextInt());
            dailyRewardData.setReward_points(strRewardPoint);
            dailyRewardData.setMetadata("daily_login");
            dailyRewardData.setCreated_on(strCurrentDate);
            appDatabase.dailyRewardDao().insertAll(dailyRewardData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a Firebase event carrying device details from TalriNex.mAppOpenData, the screen, id and
     * action. Network type and speed are added only while connected; latitude and longitude are
     * always blank. Any exception, such as missing device data, skips the event.
     */
    public static void setFirebaseLogEventTrack(Context activity, String strEvent, String strScreen, String strID, String strAction) {
        try {

            Bundle bundle = new Bundle();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            String strCurrentDate = df.format(new Date(System.currentTimeMillis()));
            bundle.putString("action_time", strCurrentDate);
            bundle.putString("androidId", TalriNex.mAppOpenData.getAndroidId());
            bundle.putString("mDeviceId", TalriNex.mAppOpenData.getmDeviceId());
            bundle.putString("mBrand", TalriNex.mAppOpenData.getmBrand());
            bundle.putString("mModel", TalriNex.mAppOpenData.getmModel());
            bundle.putString("mDeviceType", TalriNex.mAppOpenData.getmDeviceType());
            bundle.putString("mOsVersion", TalriNex.mAppOpenData.getmOsVersion());
            bundle.putString("strCurrentVersion", TalriNex.mAppOpenData.getCurrentAppVersion());

            if (InternetConnection.checkConnectionForFasl(activity)) {
                bundle.putString("mInterNetAvailable", "" + InternetConnection.checkConnectionForFasl(activity));
                bundle.putString("networkType", InternetConnection.getNetworkClass(activity));
                bundle.putString("networkSpeed", InternetConnection.getNetworkSpeed(activity));
            }

            bundle.putString("mLatitude", "");
            bundle.putString("mLongitude", "");

            bundle.putString("screenName", strScreen);
            bundle.putString("id", strID);
            bundle.putString("action", strAction);

            TalriNex.mFirebaseAnalytics.logEvent(strEvent, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the current time, yyyy-MM-dd HH:mm:ss, under SharedPreference_LastLoginTime.
     */
    public static void setLastAppOpenTime(SharedPreferences sharedPreferences) {
        try {

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            String strCurrentDate = df.format(new Date(System.currentTimeMillis()));
            Log.d("App Open Time: ", strCurrentDate);
            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_LastLoginTime", "" + strCurrentDate);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relative-time text for an epoch-millisecond timestamp. Despite the _MILLIS names all units
     * are seconds, with 30-day months and 360-day years. The largest unit reaching 1 is used: 10
     * days gives 1 week, 3 hours gives 3 hours. A timestamp in the future makes every count zero
     * or less, which ends in few_sec_ago.
     */
    public static String setTimeAgoMyTopic(Context context, long timeZone) {
        Calendar currentDate = Calendar.getInstance();
        long now = new Date(currentDate.getTimeInMillis()).getTime() / 1000;
        long date = timeZone / 1000;

        final long diff = now - date;
        final long SECOND_MILLIS = 1;
        final long MINUTE_MILLIS = 60 * SECOND_MILLIS;
        final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
        final long DAY_MILLIS = 24 * HOUR_MILLIS;
        final long WEEK_MILLIS = 7 * DAY_MILLIS;
        final long MONTH_MILLIS = 30 * DAY_MILLIS;
        final long year = 12 * MONTH_MILLIS;

        long years = diff / year;
        long months = diff / MONTH_MILLIS;
        long weeks = diff / WEEK_MILLIS;
        long day = diff / DAY_MILLIS;
        long timehours = diff / HOUR_MILLIS;
        long mints = diff / MINUTE_MILLIS;

        if (years > 0) {
            if (years > 1) {
                return years + " " + context.getResources().getString(R.string.years_ago);
            } else {
                return years + " " + context.getResources().getString(R.string.years_ago);
            }
        } else if (months > 0) {
            if (months > 1) {
                return months + " " + context.getResources().getString(R.string.months_ago);
            } else {
                return months + " " + context.getResources().getString(R.string.months_ago);
            }
        } else if (weeks >= 1) {
            if (weeks > 1) {
                return weeks + " " + context.getResources().getString(R.string.weeks_ago);
            } else {
                return weeks + " " + context.getResources().getString(R.string.weeks_ago);
            }
        } else if (day >= 1) {
            if (day > 1) {
                return day + " " + context.getResources().getString(R.string.days_ago);
            } else {

                return "\u0915\u0932"; //Yesterday
            }
        } else if (timehours >= 1) {
            if (timehours > 1) {
                return timehours + " " + context.getResources().getString(R.string.hours_ago);
            } else {
                return timehours + " " + context.getResources().getString(R.string.hours_ago);
            }
        } else if (mints >= 1) {
            if (mints > 1) {
                return mints + " " + context.getResources().getString(R.string.mins_ago);
            } else {
                return mints + " " + context.getResources().getString(R.string.mins_ago);
            }
        } else {
            return context.getResources().getString(R.string.few_sec_ago);
        }
    }


    /**
     * Inserts a tracking row with a random int id, the screen name, the action id and the current
     * time.
     */
    public static void setUserScreenTrackEvent(AppDatabase appDatabase, String strScreenName, String strActId) {

        String strCurrentDate = "";

        try {

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            strCurrentDate = df.format(new Date(System.currentTimeMillis()));
            Log.d("Function Class2", "" + strCurrentDate);
            TrackUserData trackUserData = new TrackUserData();
            trackUserData.setUid(new Random().nextInt());
            trackUserData.setScreenName(strScreenName);
            trackUserData.setActivityId(strActId);
            trackUserData.setDateTime(strCurrentDate);
            appDatabase.trackUserDao().insertAll(trackUserData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the system chooser with strText and the bitmap as a gallery content URI. The request
     * code MORE_SHARE_CODE lets the activity's onActivityResult tell this share apart.
     */
    public static void shareCommunity(Activity activity, String strText, Bitmap bitmap) {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("image/jpeg");
            send.putExtra(android.content.Intent.EXTRA_TEXT, strText);
            send.putExtra(Intent.EXTRA_STREAM, getImageUri(activity, bitmap));
            activity.startActivityForResult(Intent.createChooser(send, "Share Image"), Constants.MORE_SHARE_CODE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the referral text with the launcher icon; the fallback the other share methods use
     * when their own route fails.
     */
    public static void shareDefaultInviteIntent(Activity activity) {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            String strBody = "" + Functions.getConvertHtml(TalriNex.getReferralText(activity));
            Bitmap b = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("image/*");
            send.putExtra(android.content.Intent.EXTRA_TEXT, strBody);
            send.putExtra(Intent.EXTRA_STREAM, getImageUri(activity, b));
            activity.startActivityForResult(Intent.createChooser(send, "Share Image"), Constants.MORE_SHARE_CODE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the ShareDialog of the Facebook SDK with the app link, the whole referral text as the
     * hashtag and a download quote. When no activity can handle it, a toast is shown and the
     * default invite is shared.
     */
    public static void shareFacebookIntent(Activity activity) {
        try {

            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            String strBody = "" + Functions.getConvertHtml(TalriNex.getReferralText(activity));

            ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse("https://farmapp.example/app"))
                    .setShareHashtag(new ShareHashtag.Builder().setHashtag("" + strBody).build())
                    .setQuote(activity.getResources().getString(R.string.str_download_msg))
                    .build();
            ShareDialog shareDialog = new ShareDialog(activity);
            shareDialog.show(shareLinkContent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "facebook have not been installed.", Toast.LENGTH_SHORT).show();
            shareDefaultInviteIntent(activity);
        } catch (Exception e) {
            e.printStackTrace();
            shareDefaultInviteIntent(activity);
        }
    }


    /**
     * Opens the SMS composer with no recipient and the text, stripped of HTML, as the body;
     * request code SMS_SHARE_CODE.
     */
    public static void shareSMSIntent(Activity activity, String strText) {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setType("vnd.android-dir/mms-sms");
            sendIntent.putExtra("address", "");
            sendIntent.putExtra("sms_body", "" + HtmlCompat.fromHtml(strText, 0));
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(sendIntent, Constants.SMS_SHARE_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the referral image and sends it with the referral text to the messaging app set by
     * setPackage. When that app is missing, starting the intent throws and the default invite is
     * shared. When the image fails to load, nothing is started.
     */
    public static void shareWhatAppIntent(
            Activity activity) {
        try {

            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            Log.e("++ share image ++", "" + TalriNex.getReferralImage(activity));
            final String strBody = "" + Functions.getConvertHtml(TalriNex.getReferralText(activity));
            Glide.with(activity).asBitmap()
                    .load(TalriNex.getReferralImage(activity))
                    .placeholder(R.mipmap.ic_launcher)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            try {
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("image/*");
                                share.setPackage("com.whatsapp");
                                share.putExtra(Intent.EXTRA_STREAM, getImageUri(activity, resource));
                                share.putExtra(Intent.EXTRA_TEXT, strBody);
                                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivityForResult(share, Constants.WHATS_APP_SHARE_CODE);
                            } catch (Exception e) {
                                e.printStackTrace();
                                shareDefaultInviteIntent(activity);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            shareDefaultInviteIntent(activity);
        }
    }

    public static void showProgress(Activity activity, ProgressBar progressView) {
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * The view passed in must be a ViewGroup, because of the cast; the snackbar's padding is
     * cleared before its text is set.
     */
    public static void showSnackBar(View View, String strMsg) {
        final BaseTransientBottomBar snackBar = CustomSnackbar.make((ViewGroup) View, BaseTransientBottomBar.LENGTH_LONG);
        final View snackBarView = snackBar.getView();

        snackBar.getView().setPadding(0, 0, 0, 0);

        AppCompatTextView textView = snackBarView.findViewById(R.id.snackbar_text);
        textView.setText(strMsg);
        snackBar.show();

    }

    public static void showSnackBarGreen(View View, String strMsg) {
        final BaseTransientBottomBar snackBar = CustomSnackbarGreen.make((ViewGroup) View, BaseTransientBottomBar.LENGTH_LONG);
        final View snackBarView = snackBar.getView();

        snackBar.getView().setPadding(0, 0, 0, 0);

        AppCompatTextView textView = snackBarView.findViewById(R.id.snackbar_text_green);
        textView.setText(strMsg);
        snackBar.show();

    }

    /**
     * Colours and enlarges the characters from nMStart up to nPEnd: in "Earn 50 points", 5 and 7
     * mark "50". Both indexes must lie within str, or setSpan throws.
     */
    public static SpannableString spannableStr(String str, int nMStart, int nPEnd) {
        SpannableString spanString = new SpannableString(str);
        spanString.setSpan(new ForegroundColorSpan(Color.rgb(241, 106, 48)), nMStart, nPEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new RelativeSizeSpan(1.2f), nMStart, nPEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanString;
    }

    /**
     * Writes bm as a PNG into getOutputMediaFile's fixed file, replacing the previous image, and
     * returns its path. "" when the folder cannot be created; write errors are only logged.
     */
    public static String storeImage(Bitmap bm) {
        File pictureFile = getOutputMediaFile();
        if (pictureFile == null) {
            Log.d("ERROR_LOAD", "Error creating media file, check storage permissions: ");
            return "";
        }

        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            bm.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d("FILELEE", "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d("FILELEE", "Error accessing file: " + e.getMessage());
        }
        return pictureFile.getAbsolutePath();
    }

    /**
     * Same as storeImage but into getFile's fixed banner file.
     */
    public static String storeImageSalahBanner(Bitmap bm) {
        File pictureFile = getFile();
        if (pictureFile == null) {
            Log.d("ERROR_LOAD", "Error creating media file, check storage permissions: ");
            return "";
        }

        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            bm.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d("FILELEE", "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d("FILELEE", "Error accessing file: " + e.getMessage());
        }
        return pictureFile.getAbsolutePath();
    }

    /**
     * Adds rewardPoint to the stored total, stores it and returns it: "100" plus "20" gives "120".
     * As in deductRewardPoints, a non-number leaves the stored total unchanged and returns it.
     */
    public static String updateRewardPoints(SharedPreferences sharedPreferences, String rewardPoint) {
        String strNewRewardPoints = "0";
        try {
            strNewRewardPoints = sharedPreferences.getString("SharedPreferences_REWARD_POINT", "0");
            strNewRewardPoints = "" + (Integer.parseInt(strNewRewardPoints) + Integer.parseInt(rewardPoint));

            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_REWARD_POINT", "" + strNewRewardPoints);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strNewRewardPoints;
    }

    /**
     * Whole days from startDate to endDate, truncated toward zero: 2 days 5 hours gives 2, and
     * minus 1.5 days gives -1. Hours and minutes are worked out too but not returned.
     */
    public long printDifference(Date startDate, Date endDate) {

        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        System.out.println("startDate : " + startDate);
        System.out.println("endDate : " + endDate);
        System.out.println("different : " + different);

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        System.out.println("elapsedDays : " + elapsedDays);

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;

        return elapsedDays;
    }

    // ---- Members the controller-generation callers use (joined with the older copy above) ----

    /**
     * Speaker state shared by PlayTTSpeaker and StopTTSpeaker: which player index is speaking and
     * its icon, so a second tap on the same player stops it.
     */
    private static int playingSpeaker = -1;
    /**
     * A static view reference, replaced on each PlayTTSpeaker call and never set back to null.
     */
    private static ImageView playingSpeakerIcon;

    /**
     * A callback for speech whose progress nobody shows.
     */
    private static final TextToSpeechCallback SILENT_CALLBACK = new TextToSpeechCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError() {
        }
    };

    /**
     * Reads text aloud for player index (each screen numbers its players). Tapping the player
     * that is speaking stops it; any other player's speech is stopped first. The icon shows pause
     * while speaking and play otherwise, and the progress bar is hidden once speech starts.
     */
    public static void PlayTTSpeaker(int index, String text, ProgressBar progressBar, ImageView imageView) {
        try {
            // Read before StopTTSpeaker, which resets playingSpeaker to -1; afterwards a second
            // tap on the same player could not be recognised.
            boolean sameSpeaker = Speech.getInstance().isSpeaking() && playingSpeaker == index;
            StopTTSpeaker();
            if (sameSpeaker) {
                progressBar.setVisibility(View.GONE);
                return;
            }
            // Records the new player before speaking so a later tap or StopTTSpeaker can find its
            // icon.
            playingSpeaker = index;
            playingSpeakerIcon = imageView;
            Speech.getInstance().say(text, new TextToSpeechCallback() {
                @Override
                public void onStart() {
                    progressBar.setVisibility(View.GONE);
                    imageView.setImageResource(R.mipmap.pause);
                }

                @Override
                public void onCompleted() {
                    // The progress bar was already hidden in onStart, so only the icon and the
                    // playing index are reset.
                    imageView.setImageResource(R.mipmap.play);
                    playingSpeaker = -1;
                }

                @Override
                public void onError() {
                    progressBar.setVisibility(View.GONE);
                    imageView.setImageResource(R.mipmap.play);
                    playingSpeaker = -1;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }
    }

    public static void StopTTSpeaker() {
        try {
            // Stopping speech, resetting the recorded icon to play and clearing the index keep the
            // three in step.
            Speech.getInstance().stopTextToSpeech();
            if (playingSpeakerIcon != null) {
                playingSpeakerIcon.setImageResource(R.mipmap.play);
            }
            playingSpeaker = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assistant sheet speaker: a tap while anything is speaking only stops it.
     */
    public static void setAiAudioPlayer(String text, ImageView imageView) {
        // Toggles speech for the assistant sheet's icon. It does not update playingSpeaker or
        // playingSpeakerIcon.
        try {
            if (Speech.getInstance().isSpeaking()) {
                Speech.getInstance().stopTextToSpeech();
            } else {
                Speech.getInstance().say(text, new TextToSpeechCallback() {
                    @Override
                    public void onStart() {
                        imageView.setImageResource(R.mipmap.pause);
                    }

                    @Override
                    public void onCompleted() {
                        imageView.setImageResource(R.mipmap.audio);
                    }

                    @Override
                    public void onError() {
                        imageView.setImageResource(R.mipmap.audio);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Speaks the page's spoken guide message when audio narration is on.
     */
    public static void setAudioFeature(Activity activity, String pageKey) {
        // Does nothing while audio narration is off.
        if (TalriNex.getAudioEnable()) {
            setAudioView(activity, true, getAudioMessage(activity, pageKey));
        }
    }

    /**
     * Stops whatever is being spoken, then speaks message when isPlay is true and message is not
     * empty. Screens call it with (true, "") when they close, which only stops the speech.
     */
    public static void setAudioView(Activity activity, boolean isPlay, String message) {
        // Stopping first keeps two messages from overlapping; SILENT_CALLBACK ignores progress
        // because no view shows it.
        try {
            if (Speech.getInstance().isSpeaking()) {
                Speech.getInstance().stopTextToSpeech();
            }
            if (isPlay && !TextUtils.isEmpty(message)) {
                Speech.getInstance().say(message, SILENT_CALLBACK);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The spoken guide message for a page key, the string resource named "audio_" + key in the
     * activity's language; "" for a key without one. "keyword_detail" holds an x that callers
     * replace with the keyword name.
     */
    public static String getAudioMessage(Activity activity, String key) {
        // getIdentifier gives 0 when no string resource of that name exists, which maps to "".
        int id = activity.getResources().getIdentifier("audio_" + key, "string", activity.getPackageName());
        return id == 0 ? "" : activity.getString(id);
    }

    /**
     * The speech locale for the app language, e.g. hi_IN.
     */
    public static Locale getLocaleLanguage() {
        // Pairs the app language with India for speech: "mr" gives mr_IN.
        return new Locale(TalriNex.getDefaultLanguage(), "IN");
    }

    /**
     * Applies language to this activity's resources; called before super.onCreate.
     */
    public static void setLocale(Activity activity, String language) {
        // Locale.setDefault changes the whole process's default, so every SimpleDateFormat in this
        // class built without an explicit locale formats in the new language from then on.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        android.content.res.Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * The assistant's prompts and FAQs ({prompts:[…], faq:[…]}) cached under
     * SharedPreferences_assistant_faq; "" when nothing is cached.
     */
    public static String getAssistantFaq(Activity activity) {
        // Reads the cached assistant prompts and FAQs from the shared "TalriNex" preferences.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        return sharedPreferences.getString("SharedPreferences_assistant_faq", "");
    }

    /**
     * The profile crops stored from the last getProfileCrop reply (its "data" array); an empty
     * list when none is stored.
     */
    public static List<CropsData> getProfileCropList(SharedPreferences sharedPreferences) {
        // Parses the stored SelectedCropData list; malformed text is caught and yields an empty
        // list.
        List<CropsData> cropsDataList = new ArrayList<>();
        try {
            String json = sharedPreferences.getString("SharedPreferences_SelectedCropData", "");
            if (!TextUtils.isEmpty(json)) {
                List<CropsData> stored = new Gson().fromJson(json, new TypeToken<List<CropsData>>() {
                }.getType());
                if (stored != null) {
                    cropsDataList.addAll(stored);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cropsDataList;
    }

    /**
     * The crop_detail field of getWeatherData: the profile crops as a JSON array of
     * {crop_id, p_crop_id, crop_week}.
     */
    public static JSONArray getProfileCropListByWeather(Context activity) {
        // Each profile crop becomes {crop_id, p_crop_id, crop_week}, with the crop week from
        // TalriNex as text. A crop that fails is left out.
        JSONArray jsonArray = new JSONArray();
        SharedPreferences sharedPreferences = activity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        for (CropsData cropsData : getProfileCropList(sharedPreferences)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("crop_id", cropsData.getCrop_id());
                jsonObject.put("p_crop_id", cropsData.getP_crop_id());
                jsonObject.put("crop_week", "" + TalriNex.getCropWeekByCropID(cropsData.getCrop_id()));
                jsonArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    /**
     * True when a crop in the stored SelectedCropData list has cropId, ignoring case; a null
     * cropId gives false.
     */
    public static Boolean checkCropExits(Activity activity, String cropId, SharedPreferences sharedPreferences) {
        for (CropsData cropsData : getProfileCropList(sharedPreferences)) {
            if (cropId != null && cropId.equalsIgnoreCase(cropsData.getCrop_id())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The p_crop_id of the profile crop with this crop id; "" when the crop is not in the profile.
     */
    public static String getPCropId(SharedPreferences sharedPreferences, String cropId) {
        // The first matching crop's p_crop_id is returned.
        for (CropsData cropsData : getProfileCropList(sharedPreferences)) {
            if (cropId != null && cropId.equalsIgnoreCase(cropsData.getCrop_id())) {
                return cropsData.getP_crop_id();
            }
        }
        return "";
    }

    /**
     * The week list of the selected crop's profile entry; empty when the crop has none.
     */
    public static List<CropWeekDetails> getCropWeekDetailsList(Activity activity) {
        // A matching crop without week details is skipped, and the search goes on to later
        // entries.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        for (CropsData cropsData : getProfileCropList(sharedPreferences)) {
            if (TalriNex.getSelectedCrop().equalsIgnoreCase(cropsData.getCrop_id()) && cropsData.getCropWeekDetailsLis() != null) {
                return cropsData.getCropWeekDetailsLis();
            }
        }
        return new ArrayList<>();
    }

    /**
     * The crop's current week as text, e.g. "5".
     */
    public static String getCurrentWeekName(String cropId) {
        // TalriNex's crop week for this crop, turned into text.
        return "" + TalriNex.getCropWeekByCropID(cropId);
    }

    /**
     * The question keys of a week from a weekly_crop_task object, whose "crop_week" array holds
     * one key array per week: week "1" of {"crop_week":[["1"],["3","7"]]} gives "3","7" (quotes
     * kept). "" when the week has no entry.
     */
    public static String getWeeklyCropDayNew(String weeklyCropTask, String week) {
        String strCropDay = "";
        try {
            JSONArray jsonArrayData = new JSONObject(weeklyCropTask).optJSONArray("crop_week");
            // A week that is not a whole number throws here and leaves "".
            JSONArray jsonArrayCrop = jsonArrayData.optJSONArray(Integer.parseInt(week));
            strCropDay = jsonArrayCrop.toString().replace("[", "").replace("]", "").replace(", ", ",");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strCropDay;
    }

    /**
     * Entry week of the bundled weekly_advisory of the selected crop; null when the asset or the
     * week is missing.
     */
    public static JSONObject getWeeklyAdvisory(Activity activity, int week) {
        // week is a zero-based index into weekly_advisory; optJSONObject gives null past its end.
        try {
            JSONObject jsonObject = new JSONObject(FetchJsonFromAssetsFile.loadAdvisoryJSONFromAsset(activity));
            JSONArray advisoryArray = jsonObject.optJSONArray("weekly_advisory");
            if (advisoryArray != null) {
                return advisoryArray.optJSONObject(week);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The localized display name of a crop from the master crop list; "" for an unknown id.
     */
    public static String getCropName(Activity activity, String cropId) {
        return cropDisplayName(activity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE), cropId);
    }

    /**
     * Display name of the first master crop whose id equals cropId, ignoring case; "" when none
     * matches.
     */
    private static String cropDisplayName(SharedPreferences sharedPreferences, String cropId) {
        for (MasterCropData masterCropData : getMasterCropList(sharedPreferences)) {
            if (masterCropData.getCrop_id().equalsIgnoreCase(cropId)) {
                return masterCropData.getDisplay_name();
            }
        }
        return "";
    }

    /**
     * The English crop_name of the selected crop from the master crop list; "" when not listed.
     */
    public static String getEnglishCropName(SharedPreferences sharedPreferences) {
        // Compares against TalriNex's selected crop, ignoring case.
        for (MasterCropData masterCropData : getMasterCropList(sharedPreferences)) {
            if (masterCropData.getCrop_id().equalsIgnoreCase(TalriNex.getSelectedCrop())) {
                return masterCropData.getCrop_name();
            }
        }
        return "";
    }

    /**
     * The "name" of the bundled keyword advisory file; "" when there is none.
     */
    public static String getKeywordName(Activity activity, String keyword) {
        // The keyword is trimmed before its file is looked up; any failure gives "".
        try {
            return new JSONObject(FetchJsonFromAssetsFile.loadAdvisoryKeywordJSONFromAsset(activity, keyword.trim())).optString("name");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The crop a keyword belongs to, from the "crop_id" of its bundled advisory file; the selected
     * crop when the file does not say. Keyword images sit in a folder per crop.
     */
    public static int getCropIdByKeyword(int keyword) {
        // Reads the keyword's advisory file in the app language, falling back to the "hi" file
        // when that one is missing. The file's crop_id is used when present, otherwise the
        // selected crop. Either is parsed to int, and a non-number gives 0: a file stating "2"
        // gives 2.
        String cropId = TalriNex.getSelectedCrop();
        try {
            Context context = TalriNex.getInstance();
            String path = "advisory_keyword/" + TalriNex.getDefaultLanguage() + "/" + keyword + ".json";
            if (!FetchJsonFromAssetsFile.assetExists(context, path)) {
                path = "advisory_keyword/hi/" + keyword + ".json";
            }
            InputStream is = context.getAssets().open(path);
            // available() is used as the asset's full length so the whole file is read in one
            // call.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            // Bytes after a NUL are cut off before parsing, so trailing padding cannot break the
            // JSON.
            String fileCropId = new JSONObject(convertCStringToJniSafeString(buffer)).optString("crop_id");
            if (!TextUtils.isEmpty(fileCropId)) {
                cropId = fileCropId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return Integer.parseInt(cropId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * getCropIdByKeyword's number as text, "0" when it could not be parsed.
     */
    public static String getCropId(int keyword) {
        return String.valueOf(getCropIdByKeyword(keyword));
    }

    /**
     * The object under key in the bundled management_info file of the app language; chemical_info
     * and organic_info of a keyword or week are keys into it. Null when the file is missing.
     */
    public static JSONObject getChemicalOrganicInfo(SharedPreferences sharedPreferences, String key) {
        // Also null when the file exists but has no object under key.
        try {
            return new JSONObject(FetchJsonFromAssetsFile.managementInfoJSONFromAsset(TalriNex.getInstance(), TalriNex.getDefaultLanguage())).optJSONObject(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The array under key in the bundled trade-name file of the app language ({id, technical,
     * normal} entries); an empty array when the file is missing.
     */
    public static JSONArray getChemicalOrganicTradeName(String key) {
        // A file whose value under key is not an array also gives an empty array.
        try {
            JSONArray jsonArray = new JSONObject(FetchJsonFromAssetsFile.tradeNameJSONFromAsset(TalriNex.getInstance(), TalriNex.getDefaultLanguage())).optJSONArray(key);
            if (jsonArray != null) {
                return jsonArray;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONArray();
    }

    /**
     * Asset bytes as text, up to the first NUL byte if there is one (UTF-8).
     */
    public static String convertCStringToJniSafeString(byte[] input) {
        // Counts bytes up to the first zero: 'a', 'b', 0, 'c' gives "ab"; without a zero the whole
        // array is decoded. Invalid UTF-8 sequences become the replacement character.
        int length = 0;
        while (length < input.length && input[length] != 0) {
            length++;
        }
        return new String(input, 0, length, java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * Turns literal \\uXXXX escapes, as tips may arrive, into their characters; other text is
     * returned unchanged.
     */
    public static String getUTFEncode(String text) {
        // Matches a backslash, u and four hex digits: the escape for 0041 becomes A.
        // quoteReplacement is needed because a decoded $ or backslash would otherwise be read as a
        // group reference or escape by appendReplacement.
        Matcher matcher = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(out, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    /**
     * Tries an object first, then an array; true when either parses.
     */
    public static boolean isJSONValid(String text) {
        try {
            new JSONObject(text);
        } catch (JSONException ex) {
            try {
                new JSONArray(text);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    /**
     * A recording path stored as JSON-array text, e.g. ["\/sdcard\/a.mp3"], as a plain path.
     */
    public static String replaceAudioLinkString(String path) {
        // Every bracket and quote is removed, so an array of two paths comes out as both paths
        // joined by a comma.
        return path.replace("[", "").replace("]", "").replace("\"", "").replace("\\/", "/");
    }

    /**
     * A phone number from the device with spaces and dashes removed; "" when the device gave none
     * (null turns into the text "null" at the caller).
     */
    public static String getMobileNumber(String number) {
        // Only whitespace and hyphens are removed: "12 34-56" gives "123456".
        if (TextUtils.isEmpty(number) || number.equalsIgnoreCase("null")) {
            return "";
        }
        return number.replaceAll("[\\s-]", "");
    }

    /**
     * The video id of a YouTube link (watch?v=, youtu.be/, embed/, shorts/); anything else is
     * taken to be an id already.
     */
    public static String getYoutubeID(String url) {
        // Takes the first eleven id characters after v=, youtu.be/, embed/ or shorts/; with none
        // of these markers the input is returned whole.
        Matcher matcher = Pattern.compile("(?:v=|youtu\\.be/|embed/|shorts/)([A-Za-z0-9_-]{11})").matcher(url);
        return matcher.find() ? matcher.group(1) : url;
    }

    /**
     * Experts answer within hours from 9:00 to 18:00 device time.
     */
    public static boolean isWithinWorkingHours() {
        // Hour 9 counts as inside and hour 18 as outside, so 17:59 is the last minute in.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 9 && hour < 18;
    }

    /**
     * Whole minutes since a post's created_on (yyyy-MM-dd HH:mm:ss), or hours from 60 minutes, or
     * days from 24 hours; getTimeSlotFromPost gives the matching unit.
     */
    public static String getTimeFromPost(Activity activity, String createdOn) {
        // 45 minutes gives "45", 90 minutes gives "1" (hours), 1500 minutes gives "1" (days). A
        // date that cannot be parsed counts from the epoch and gives a very large day count.
        long minutes = minutesSince(createdOn);
        if (minutes < 60) {
            return "" + minutes;
        } else if (minutes < 24 * 60) {
            return "" + (minutes / 60);
        }
        return "" + (minutes / (24 * 60));
    }

    /**
     * Unit text matching getTimeFromPost's thresholds of 60 minutes and 24 hours.
     */
    public static String getTimeSlotFromPost(Activity activity, String createdOn) {
        long minutes = minutesSince(createdOn);
        if (minutes < 60) {
            return activity.getString(R.string.mins_ago);
        } else if (minutes < 24 * 60) {
            return activity.getString(R.string.hours_ago);
        }
        return activity.getString(R.string.days_ago);
    }

    /**
     * Whole minutes since dateTime; a future time gives 0 rather than a negative count.
     */
    private static long minutesSince(String dateTime) {
        long created = covertToMili("yyyy-MM-dd HH:mm:ss", dateTime);
        return Math.max(0, (System.currentTimeMillis() - created) / 60000);
    }

    /**
     * The season a sowing month falls in (1 for January; kharif June to September, rabi the other
     * months, as TalriNex.seasonOf), when it is one of the crop's seasons (master crop "season",
     * e.g. "kharif,rabi"); "" when the crop is not sown in that season.
     */
    public static String getSeasonNameArray(Activity activity, String cropId, String month) {
        try {
            Calendar calendar = Calendar.getInstance();
            // Setting the day to 1 before the month keeps a late day of the current month from
            // rolling a shorter month into the next one.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // month is 1-based text; a non-number throws and the method returns "".
            calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);
            String season = TalriNex.seasonOf(calendar);
            for (String cropSeason : cropSeasons(activity, cropId).split(",")) {
                if (cropSeason.trim().equalsIgnoreCase(season)) {
                    return season;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Season text of the first master crop with this id whose season is set; "" when there is
     * none.
     */
    private static String cropSeasons(Activity activity, String cropId) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        for (MasterCropData masterCropData : getMasterCropList(sharedPreferences)) {
            if (masterCropData.getCrop_id().equalsIgnoreCase(cropId) && masterCropData.getSeason() != null) {
                return masterCropData.getSeason();
            }
        }
        return "";
    }

    /**
     * True when the picked sowing date falls in one of the crop's seasons (seasonNames from
     * getSeasonNameArray, "" when it does not). Otherwise the validation row shows the crop's seasons and the
     * out-of-season note, and false is returned.
     */
    public static boolean setCropDataSelection(Activity activity, String cropId, SharedPreferences sharedPreferences, String seasonNames,
                                               String date, TextView tvSeasonValidation, TextView tvSeasonValidationtxt, LinearLayout llSeasonValidation) {
        // A non-empty seasonNames means the date is in season; the validation row is hidden.
        if (!TextUtils.isEmpty(seasonNames)) {
            llSeasonValidation.setVisibility(View.GONE);
            return true;
        }
        List<String> seasons = new ArrayList<>();
        for (String season : cropSeasons(activity, cropId).split(",")) {
            season = season.trim();
            // "kharif" and "rabi" are shown as localized season names; any other season text is
            // shown as stored.
            seasons.add(season.equalsIgnoreCase("kharif") ? activity.getString(R.string.str_kharif_season)
                    : season.equalsIgnoreCase("rabi") ? activity.getString(R.string.str_rabi_season) : season);
        }
        tvSeasonValidation.setText(getCropName(activity, cropId) + ": " + TextUtils.join(", ", seasons));
        tvSeasonValidationtxt.setText(activity.getString(R.string.core_season_validation, date));
        llSeasonValidation.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * The same check for the sowing-date field: a date in season is written into edDate.
     */
    public static void setCropDataSelection(Activity activity, String cropId, SharedPreferences sharedPreferences, String seasonNames, String date,
                                            AppCompatEditText edDate, TextView tvSeasonValidation, TextView tvSeasonValidationtxt, LinearLayout llSeasonValidation) {
        // Writes the date only when the check passes; otherwise edDate keeps its text and the
        // validation row explains why.
        if (setCropDataSelection(activity, cropId, sharedPreferences, seasonNames, date, tvSeasonValidation, tvSeasonValidationtxt, llSeasonValidation)) {
            edDate.setText(date);
        }
    }

    /**
     * Marks this activity week's task done in the PF task table: "1" advisory understood, "2"
     * photo uploaded, "3" daily quiz.
     */
    public static void updatePFTaskInDatabase(String type) {
        // Any other type is ignored; the row is found by TalriNex's activity week.
        try {
            AppDatabase appDatabase = AppDatabase.getDatabase(TalriNex.getInstance());
            if (type.equalsIgnoreCase("1")) {
                appDatabase.pfTaskDao().updatePFAdvisoryStatus("1", TalriNex.getActivityWeek());
            } else if (type.equalsIgnoreCase("2")) {
                appDatabase.pfTaskDao().updatePFUploadPhotoStatus("1", TalriNex.getActivityWeek());
            } else if (type.equalsIgnoreCase("3")) {
                appDatabase.pfTaskDao().updatePFQuizStatus("1", TalriNex.getActivityWeek());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the stored weekly_task_progress ({advisory_understand, daily_quiz, photo_upload},
     * "1" = done) into this activity week's PF task row, adding the row when there is none. A task
     * already done on the phone stays done.
     */
    public static void setProgressData(SharedPreferences sharedPreferences) {
        try {
            String progress = sharedPreferences.getString("SharedPreferences_crop_advisory_progress", "");
            if (TextUtils.isEmpty(progress)) {
                return;
            }
            JSONObject jsonProgress = new JSONObject(progress);
            AppDatabase appDatabase = AppDatabase.getDatabase(TalriNex.getInstance());
            // The existing row is found by activity week alone.
            PFTaskData pfTaskData = appDatabase.pfTaskDao().getPFTaskCheck(TalriNex.getActivityWeek());
            if (pfTaskData == null) {
                // A new row takes the selected crop, p-crop, current crop week and user id from
                // TalriNex; tasks missing from the progress JSON are stored as "0".
                pfTaskData = new PFTaskData();
                pfTaskData.setActivity_week(TalriNex.getActivityWeek());
                pfTaskData.setCrop_id(TalriNex.getSelectedCrop());
                pfTaskData.setP_crop_id(TalriNex.getSelectedPCrop());
                pfTaskData.setCrop_week(TalriNex.getCurrentCropWeek());
                pfTaskData.setUser_id(TalriNex.getUserId_2());
                pfTaskData.setAdvisory_understand(jsonProgress.optString("advisory_understand", "0"));
                pfTaskData.setDaily_quiz(jsonProgress.optString("daily_quiz", "0"));
                pfTaskData.setPhoto_upload(jsonProgress.optString("photo_upload", "0"));
                List<PFTaskData> dataList = new ArrayList<>();
                dataList.add(pfTaskData);
                appDatabase.pfTaskDao().insertAll(dataList);
            } else {
                // Only "1" values are written, so this branch can mark a task done but never
                // clears one.
                if ("1".equals(jsonProgress.optString("advisory_understand"))) {
                    appDatabase.pfTaskDao().updatePFAdvisoryStatus("1", TalriNex.getActivityWeek());
                }
                if ("1".equals(jsonProgress.optString("photo_upload"))) {
                    appDatabase.pfTaskDao().updatePFUploadPhotoStatus("1", TalriNex.getActivityWeek());
                }
                if ("1".equals(jsonProgress.optString("daily_quiz"))) {
                    appDatabase.pfTaskDao().updatePFQuizStatus("1", TalriNex.getActivityWeek());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the dashboard (UPDATE_UI receiver) that advisory progress changed.
     */
    public static void updateAdvisoryData(Activity activity) {
        // setPackage limits delivery to receivers inside this app.
        Intent intent = new Intent("UPDATE_UI");
        intent.setPackage(activity.getPackageName());
        activity.sendBroadcast(intent);
    }

    /**
     * The community feed shown when the tab opens: the posts of the last page stored under
     * SharedPreferences_Salah_Community.
     */
    public static List<PostData> loadPostData(Activity activity) {
        // An empty list when nothing is stored or the stored text does not parse.
        try {
            String strCommunity = activity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE).getString("SharedPreferences_Salah_Community", "");
            if (!TextUtils.isEmpty(strCommunity)) {
                return getPostData(activity, new JSONArray(strCommunity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Uses the application instance as the context for the user id.
     */
    public static List<PostData> getPostData(JSONArray jsonArrayResult) {
        return getPostData(TalriNex.getInstance(), jsonArrayResult);
    }

    /**
     * Uses the application instance as the context for the user id.
     */
    public static PostData getPostDataByPostId(JSONArray jsonArrayResult, String strPostID) {
        return getPostDataByPostId(TalriNex.getInstance(), jsonArrayResult, strPostID);
    }

    /**
     * Copies the parsed list into an ArrayList for callers that need that type.
     */
    public static ArrayList<StateCityDataModel> parseStateCityListData(Activity activity, SharedPreferences sharedPreferences) {
        return new ArrayList<>(parseStateCityListData(sharedPreferences));
    }

    /**
     * Placeholder for images while they load: a spinning ring.
     */
    public static CircularProgressDrawable imageProgressLoader(Context context) {
        // The stroke width and radius are in pixels; start() begins the spin, without which the
        // ring would stay still.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();
        return circularProgressDrawable;
    }

    public static CircularProgressDrawable imageProgressLoader() {
        return imageProgressLoader(TalriNex.getInstance());
    }

    /**
     * The splash banner, as the drawable id in text.
     */
    public static String getSplashImage() {
        // The resource id as decimal text; a caller must parse it back to int to use it.
        return "" + R.drawable.placeholderbg;
    }

    public static void setRongoLogo(ImageView imageView) {
        imageView.setImageResource(R.mipmap.ic_launcher);
    }

    public static void setRongoKisanLogo(ImageView imageView) {
        imageView.setImageResource(R.mipmap.ic_launcher);
    }

    public static void setRongoBenefitLogo(ImageView imageView) {
        imageView.setImageResource(R.mipmap.ic_launcher);
    }

    public static void setShareBannerTag(ImageView imageView) {
        imageView.setImageResource(R.drawable.placeholderbg);
    }

    /**
     * The crop's picture from the bundled advisory_image/crop/<crop id>.png.
     */
    public static void setSelectedCrop(String cropId, ImageView imageView) {
        GlideApp.with(imageView.getContext())
                .load(Uri.parse("file:///android_asset/advisory_image/crop/" + cropId + ".png"))
                .error(R.drawable.placeholderbg)
                .into(imageView);
    }

    /**
     * Picture and localized name of the crop, with the name "" for an unknown id.
     */
    public static void setSelectedCropName(String cropId, ImageView imageView, TextView textView) {
        setSelectedCrop(cropId, imageView);
        textView.setText(cropDisplayName(TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE), cropId));
    }

    /**
     * The weather icon from the bundled advisory_image/weather/<icon>.png.
     */
    public static void setWeatherIcon(ImageView imageView, String icon) {
        // A missing weather icon shows placeholderbg.
        GlideApp.with(imageView.getContext())
                .load(Uri.parse("file:///android_asset/advisory_image/weather/" + icon + ".png"))
                .error(R.drawable.placeholderbg)
                .into(imageView);
    }

    public static void setUrlImageLocalStorage(String imageURL) {
        ImageDownloaderAsyncTask.setUrlImageLocalStorage(imageURL);
    }

    /**
     * Writes the camera bitmap as a JPEG under the app's pictures folder; the path, or "" when
     * writing fails.
     */
    public static String saveImage(Activity activity, Bitmap bitmap) {
        // Writes a JPEG at quality 100 into a timestamped file inside the app's external pictures
        // folder.
        try {
            File folder = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Images");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File file = new File(folder, System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Focus is requested first so the input method attaches to this view.
     */
    public static void showKeyboard(Activity activity, AppCompatTextView view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * android.R.id.content is a ViewGroup, which satisfies showSnackBarGreen's cast.
     */
    public static void setCustomToastBar(Activity activity, String message) {
        showSnackBarGreen(activity.findViewById(android.R.id.content), message);
    }

    /**
     * android.R.id.content is a ViewGroup, which satisfies showSnackBar's cast.
     */
    public static void setCustomBlackToastBar(Activity activity, String message) {
        showSnackBar(activity.findViewById(android.R.id.content), message);
    }

    /**
     * Opens the reward tab.
     */
    public static void getRewardDialog(Activity activity) {
        // Works through a static field of HomeActivity, so it needs that activity's navigation
        // view to be set.
        HomeActivity.mCircleNavigationView.changeCurrentItem(2);
    }

    /**
     * Thanks the user for the feedback just sent; its button opens the share chooser.
     */
    public static void openSubmitFeedBackDialog(Activity activity) {
        // The texts are the post-question and invite reward points.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        View sheetView = LayoutInflater.from(activity).inflate(R.layout.bottom_thank_you_dialog, null);
        bottomSheetDialog.setContentView(sheetView);
        ((AppCompatTextView) sheetView.findViewById(R.id.tvRewardPoint)).setText(RewardPoints.getPostQuestionRewardPoint(sharedPreferences));
        ((AppCompatTextView) sheetView.findViewById(R.id.tvRewardNew)).setText(RewardPoints.getInviteRewardPoint(sharedPreferences));
        ((AppCompatTextView) sheetView.findViewById(R.id.txtTitle)).setText(R.string.str_thank_you);
        sheetView.findViewById(R.id.imgClose).setOnClickListener(v -> bottomSheetDialog.dismiss());
        sheetView.findViewById(R.id.txtEnter).setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            // The sheet is closed before the share starts so the progress dialog is not shown over
            // it.
            performShare(activity, AppDatabase.getDatabase(activity));
        });
        ((View) sheetView.getParent()).setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        bottomSheetDialog.show();
    }

    /**
     * Fills the reward texts from the stored reward points.
     */
    public static void openPostQuestionSuccessDialog(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        openPostQuestionSuccessDialog(activity, AppDatabase.getDatabase(activity),
                RewardPoints.getPostQuestionRewardPoint(sharedPreferences), RewardPoints.getInviteRewardPoint(sharedPreferences));
    }

    /**
     * Explains why the permission is needed and asks for it (camera: request code 2002).
     */
    public static void permissionDialog(Activity activity, String permissionType) {
        // Always asks for the camera permission, with request code PERMISSION_CAMERA.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.core_permission_camera)
                .setPositiveButton(R.string.core_allow, (dialog, which) ->
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, Constants.PERMISSION_CAMERA))
                .setNegativeButton(R.string.core_cancel, null)
                .show();
    }

    /**
     * For a permission denied for good: offers the app's settings page.
     */
    public static void showSettingsDialog(Activity activity, String permissionType) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.core_permission_settings)
                .setPositiveButton(R.string.core_settings, (dialog, which) -> {
                    // A package: URI opens this app's own settings page.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton(R.string.core_cancel, null)
                .show();
    }

    /**
     * Offers the app's notification settings, once per launch (SharedPreference_Notification_Permission).
     */
    public static void permissionNotifDialog(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        // The flag is stored before the dialog appears, so it stays set even when the user
        // cancels.
        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Notification_Permission", "1");
        new AlertDialog.Builder(activity)
                .setMessage(R.string.core_permission_notification)
                .setPositiveButton(R.string.core_settings, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                    activity.startActivity(intent);
                })
                .setNegativeButton(R.string.core_cancel, null)
                .show();
    }

    /**
     * Clears everything stored for the user (id, number, profile, crops, caches); only the chosen
     * app language is kept.
     */
    public static void userLogout(Activity activity, SharedPreferences sharedPreferences) {
        // Both language values are read before clear, which would erase them.
        String language = sharedPreferences.getString("SharedPreference_Default_Language", "");
        String languageChosen = sharedPreferences.getString("SharedPreference_App_Language", "");
        // An editor applies clear before its puts whatever their order, so the two languages
        // survive; commit writes at once, so the next read sees the result.
        SharedPreferences.Editor editor = sharedPreferences.edit().clear();
        if (!TextUtils.isEmpty(language)) {
            editor.putString("SharedPreference_Default_Language", language);
        }
        if (!TextUtils.isEmpty(languageChosen)) {
            editor.putString("SharedPreference_App_Language", languageChosen);
        }
        editor.commit();
    }

    /**
     * Plays a YouTube video (link or id) in a dialog; the player is released when it closes.
     */
    public static void youtubeVideoPlayDialog(AppCompatActivity activity, String title, String video) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.core_youtube_video_dialog);
        ((TextView) dialog.findViewById(R.id.tvVideoTitle)).setText(title);
        YouTubePlayerView youTubePlayerView = dialog.findViewById(R.id.youtubePlayerView);
        // Registering the player as a lifecycle observer lets it follow the activity's pause and
        // destroy events; the observer is removed when the dialog closes.
        activity.getLifecycle().addObserver(youTubePlayerView);
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // Starts the video from second 0 once the player is ready.
                youTubePlayer.loadVideo(getYoutubeID(video), 0);
            }
        });
        dialog.findViewById(R.id.ivVideoClose).setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> {
            activity.getLifecycle().removeObserver(youTubePlayerView);
            youTubePlayerView.release();
        });
        dialog.show();
    }

    /**
     * Plays a short video (local or URL) in a dialog.
     */
    public static void shortVideoPlayDialog(AppCompatActivity activity, String title, String video) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.core_short_video_dialog);
        ((TextView) dialog.findViewById(R.id.tvVideoTitle)).setText(title);
        VideoView videoView = dialog.findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(activity));
        videoView.setVideoURI(Uri.parse(video));
        // Playback starts before the dialog is shown; closing the dialog stops it and releases the
        // player.
        videoView.start();
        dialog.findViewById(R.id.ivVideoClose).setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> videoView.stopPlayback());
        dialog.show();
    }

    /**
     * Logs an event tagged with the user id, app language and selected crop.
     */
    public static void setFirebaseUserEventTrack(String strEvent) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", TalriNex.getUserId_2());
            bundle.putString("app_language", TalriNex.getDefaultLanguage());
            bundle.putString("crop_id", TalriNex.getSelectedCrop());
            TalriNex.mFirebaseAnalytics.logEvent(strEvent, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tags a user who has no account yet by device.
     */
    public static void setFirebaseUserTrack(Activity activity) {
        try {
            TalriNex.mFirebaseAnalytics.setUserProperty("DeviceID", getDeviceid(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells Firebase Analytics which screen is showing.
     */
    public static void logScreenView(Activity activity, String screenName, String screenClass) {
        try {
            TalriNex.mFirebaseAnalytics.setCurrentScreen(activity, screenName, screenClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * message and image of a share type ("general", "weather", "expert_response",
     * "weekly_advisory"…) in SharedPreferences_share_data; "" when the type is not there.
     */
    private static String getShareData(Context context, String type, String field) {
        // The stored share data is an object keyed by share type; missing or unparsable data gives
        // "".
        try {
            String shareData = context.getSharedPreferences("TalriNex", Context.MODE_PRIVATE).getString("SharedPreferences_share_data", "");
            JSONObject jsonType = new JSONObject(shareData).optJSONObject(type);
            if (jsonType != null) {
                return jsonType.optString(field);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Falls back to the referral text when the type has no message.
     */
    private static String getShareText(Activity activity, String type) {
        String message = getShareData(activity, type, "message");
        return TextUtils.isEmpty(message) ? TalriNex.getReferralText(activity) : message;
    }

    /**
     * Falls back to the referral image when the type has no image; either may be a URL or another
     * source Glide can load.
     */
    private static Object getShareImage(Activity activity, String type) {
        String image = getShareData(activity, type, "image");
        return TextUtils.isEmpty(image) ? TalriNex.getReferralImage(activity) : image;
    }

    /**
     * Shares the type's message with its image through the system chooser.
     */
    public static void shareFeatureNew(Activity activity, String type) {
        // The image is typed Object, so the Object overload of shareCommunity loads it before
        // sharing.
        shareCommunity(activity, "" + getConvertHtml(getShareText(activity, type)), getShareImage(activity, type));
    }

    /**
     * Loads the image, then shares it with the text; the default invite is shared when the image
     * cannot be loaded.
     */
    public static void shareCommunity(Activity activity, String strText, Object image) {
        try {
            Glide.with(activity).asBitmap().load(image).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // resource is a Bitmap, so this calls the Bitmap overload, which opens the
                    // chooser, not this loader again.
                    shareCommunity(activity, strText, resource);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    shareDefaultInviteIntent(activity);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            shareDefaultInviteIntent(activity);
        }
    }

    /**
     * Same as shareWhatAppIntent(Activity) with the share type's message and image.
     */
    public static void shareWhatAppIntent(Activity activity, String type) {
        // Without an onLoadFailed override, a failed image load starts nothing.
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            final String strBody = "" + getConvertHtml(getShareText(activity, type));
            Glide.with(activity).asBitmap()
                    .load(getShareImage(activity, type))
                    .placeholder(R.mipmap.ic_launcher)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            try {
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("image/*");
                                share.setPackage("com.whatsapp");
                                share.putExtra(Intent.EXTRA_STREAM, getImageUri(activity, resource));
                                share.putExtra(Intent.EXTRA_TEXT, strBody);
                                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivityForResult(share, Constants.WHATS_APP_SHARE_CODE);
                            } catch (Exception e) {
                                e.printStackTrace();
                                shareDefaultInviteIntent(activity);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            shareDefaultInviteIntent(activity);
        }
    }

    /**
     * Shares only an image URL to WhatsApp, with the general message.
     */
    public static void shareWhatAppUrlIntent(Activity activity, String imageUrl) {
        // Falls back to the general WhatsApp share, with its own image, when the URL's image
        // cannot be sent.
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            final String strBody = "" + getConvertHtml(getShareText(activity, "general"));
            Glide.with(activity).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    try {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        share.setPackage("com.whatsapp");
                        share.putExtra(Intent.EXTRA_STREAM, getImageUri(activity, resource));
                        share.putExtra(Intent.EXTRA_TEXT, strBody);
                        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivityForResult(share, Constants.WHATS_APP_SHARE_CODE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        shareWhatAppIntent(activity, "general");
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            shareWhatAppIntent(activity, "general");
        }
    }

    /**
     * Same as shareFacebookIntent(Activity) with the share type's message as the hashtag text.
     */
    public static void shareFacebookIntent(Activity activity, String type) {
        // When no activity can handle the dialog, a toast is shown and the default invite is
        // shared.
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            String strBody = "" + getConvertHtml(getShareText(activity, type));
            ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse("https://farmapp.example/app"))
                    .setShareHashtag(new ShareHashtag.Builder().setHashtag("" + strBody).build())
                    .setQuote(activity.getResources().getString(R.string.str_download_msg))
                    .build();
            new ShareDialog(activity).show(shareLinkContent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "facebook have not been installed.", Toast.LENGTH_SHORT).show();
            shareDefaultInviteIntent(activity);
        } catch (Exception e) {
            e.printStackTrace();
            shareDefaultInviteIntent(activity);
        }
    }
}
