/*
 * Builds text parts for each stored question row from the row and the current session. It adds an
 * audio part when a recording path is stored and a compressed image part per stored picture path.
 * It then posts the row with postQuestion and counts it when statusZero accepts the reply.
 * Requests run one after another on the JobIntentService worker thread, so the broadcast goes out
 * only after every row has been tried. The package-private helpers text and statusZero are shared
 * with the feedback and lucky draw queues.
 */
package com.talrinex.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talrinex.controller.Functions;
import com.talrinex.controller.ImageCompresser;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.OfflineData;
import com.talrinex.database.AppDatabase;

import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Posts the questions queued offline (OfflineData) with the same parts as the online
 * postQuestion, then reports how many the server took on "my.own.broadcast". HomeActivity clears
 * the table only when that count equals the list size, so a failed row keeps them all.
 */
public class FileUploadService extends JobIntentService {

    public static final int JOB_ID = 102;

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, FileUploadService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        List<OfflineData> offlineData = AppDatabase.getDatabase(this).offlineDao().getAllData();
        int count = 0;
        for (OfflineData data : offlineData) {
            try {
                Map<String, RequestBody> map = new HashMap<>();
                map.put("user_id", text(TalriNex.getUserId_2()));
                map.put("season_id", text(data.getSeason_id()));
                map.put("crop_id", text(data.getCrop_id()));
                map.put("p_crop_id", text(data.getP_crop_id()));
                map.put("crop_week", text(data.getCrop_age()));
                // A null keyword or description throws here. The outer catch then leaves the row
                // uncounted, and nothing is posted for it.
                map.put("keyword", text(data.getKeyWord().trim()));
                // Concatenating with "" turns the stored value into text whatever its type.
                map.put("problem_related", text("" + data.getProblemRelated()));
                map.put("picture_area_focused", text(data.getPicture_area()));
                map.put("description", text(data.getDescription().trim()));
                map.put("geo_latitude", text("" + data.getLatitude()));
                map.put("geo_longitude", text("" + data.getLongitude()));
                map.put("device_id", text(Functions.getDeviceid(this)));
                map.put("fcm_token", text(TalriNex.getFCMToken()));
                map.put("app_version", text(TalriNex.getAppVersion()));
                map.put("type", text(data.getDisplay_name()));
                map.put("app_language", text(TalriNex.getDefaultLanguage()));
                map.put("season_name", text(TalriNex.getSeasonName()));
                if (data.getRecording_local_path() != null) {
                    File audio = new File(data.getRecording_local_path());
                    map.put("audio_path[]", text(data.getRecording_local_path()));
                    map.put("audio[]\"; filename=\"" + audio.getName(), RequestBody.create(audio, MediaType.parse("audio/*")));
                }
                // Unlike the lucky draw queue, no picture_key_local part is sent; an empty list
                // simply adds nothing.
                if (data.getImagesPath() != null) {
                    for (String path : data.getImagesPath()) {
                        File f = new File(path.trim());
                        try {
                            File file = new ImageCompresser(this).compressToFile(f);
                            map.put("picture[]\"; filename=\"" + f.getName(), RequestBody.create(file, MediaType.parse("image/*")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                Response<ResponseBody> response = RetrofitClient.getInstance().getApi().postQuestion(map).execute();
                if (response.isSuccessful() && statusZero(response.body().string())) {
                    count++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent result = new Intent("my.own.broadcast");
        result.putExtra("que_offline_count", count);
        result.putExtra("offlineData", (Serializable) offlineData);
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
    }

    /**
     * Wraps a value as a text/plain part; all three multipart queue services use it.
     */
    static RequestBody text(String value) {
        return RequestBody.create(value, MediaType.parse("text/plain"));
    }

    /**
     * Accepts only a non-empty JSON body whose status_code reads as "0", ignoring case.
     * {"status_code":0} and {"status_code":"0"} pass. {"status_code":"1"} fails, and so does a
     * body with no status_code, since optString then gives "". A body that is not JSON throws
     * JSONException to the caller.
     */
    static boolean statusZero(String body) throws Exception {
        return !TextUtils.isEmpty(body) && new JSONObject(body).optString("status_code").equalsIgnoreCase("0");
    }
}
