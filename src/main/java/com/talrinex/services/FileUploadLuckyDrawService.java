/*
 * Each stored weekly photo row becomes a map of text parts plus one compressed image part per
 * stored path. The map is posted synchronously, and the row is counted when the reply passes
 * statusZero. Rows are tried in turn, and an exception in one leaves it uncounted and moves on to
 * the next. Post id and post type are both sent as "0".
 */
package com.talrinex.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talrinex.controller.Functions;
import com.talrinex.controller.ImageCompresser;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.LuckyDrawData;
import com.talrinex.database.AppDatabase;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

import static com.talrinex.services.FileUploadService.statusZero;
import static com.talrinex.services.FileUploadService.text;

/**
 * Uploads the weekly (lucky draw) photos queued offline (LuckyDrawData) to uploadWeeklyPicture
 * as the online photo upload does, then reports the count on "my.own.broadcast.LuckyDraw" under
 * "que_pragati_count", the key HomeActivity's lucky draw receiver reads.
 */
public class FileUploadLuckyDrawService extends JobIntentService {

    public static final int JOB_ID = 106;

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, FileUploadLuckyDrawService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        List<LuckyDrawData> luckyDrawData = AppDatabase.getDatabase(this).luckyDrawOfflineDao().getAllData();
        int count = 0;
        for (LuckyDrawData data : luckyDrawData) {
            try {
                Map<String, RequestBody> map = new HashMap<>();
                // The user id is the current session's, not one kept in the row.
                map.put("user_id", text(TalriNex.getUserId_2()));
                map.put("season_id", text(data.getSeasonId()));
                map.put("crop_id", text(data.getCropId()));
                map.put("p_crop_id", text(data.getPcropId()));
                map.put("crop_week", text(data.getCrop_week()));
                map.put("picture_area_focused", text(data.getFocus_area()));
                map.put("geo_latitude", text(data.getLatitude()));
                map.put("geo_longitude", text(data.getLongitude()));
                map.put("device_id", text(Functions.getDeviceid(this)));
                map.put("fcm_token", text(TalriNex.getFCMToken()));
                map.put("app_version", text(TalriNex.getAppVersion()));
                map.put("app_language", text(TalriNex.getDefaultLanguage()));
                map.put("season_name", text(TalriNex.getSeasonName()));
                map.put("post_id", text("0"));
                map.put("post_type", text("0"));
                // A null or empty path list sends the row with neither picture_key_local nor any
                // picture part.
                if (data.getImagesPath() != null && data.getImagesPath().size() > 0) {
                    // List.toString gives the bracketed form joined by comma and space, such as
                    // "[/a/1.jpg, /a/2.jpg]", which is sent as the local key.
                    map.put("picture_key_local", text(data.getImagesPath().toString()));
                    for (String path : data.getImagesPath()) {
                        // trim drops whitespace around each stored path before the file is opened.
                        File f = new File(path.trim());
                        try {
                            // A failed compression is caught per image, so that picture is left
                            // out while the row is still posted with the others.
                            File file = new ImageCompresser(this).compressToFile(f);
                            // Two paths with the same file name give the same key, so the later
                            // image replaces the earlier one in the map. The quote inside the key
                            // ends the part name and adds the filename when the map is sent as
                            // multipart parts.
                            map.put("picture[]\"; filename=\"" + f.getName(), RequestBody.create(file, MediaType.parse("image/*")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                Response<ResponseBody> response = RetrofitClient.getInstance().getApi().uploadWeeklyPicture(map).execute();
                // statusZero throws on a body that is not JSON, and the outer catch then leaves
                // this row uncounted.
                if (response.isSuccessful() && statusZero(response.body().string())) {
                    count++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent result = new Intent("my.own.broadcast.LuckyDraw");
        result.putExtra("que_pragati_count", count);
        result.putExtra("luckyDrawData", (Serializable) luckyDrawData);
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
    }
}
