package com.talrinex.activities;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import com.novoda.merlin.Connectable;
import com.novoda.merlin.Merlin;
import com.talrinex.R;
import com.talrinex.controller.Functions;
import com.talrinex.controller.ImageCompresser;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.AddCropStatusData;
import com.talrinex.data.FeedbackData;
import com.talrinex.data.JankariFeedBackData;
import com.talrinex.data.KhetOfflineData;
import com.talrinex.data.LuckyDrawData;
import com.talrinex.data.OfflineCommentData;
import com.talrinex.data.OfflineData;
import com.talrinex.data.OfflineGrowthData;
import com.talrinex.data.OfflineLikeData;
import com.talrinex.data.OfflineQuizData;
import com.talrinex.data.OfflineWeeklyCropInfoData;
import com.talrinex.data.ProfileOfflineData;
import com.talrinex.database.AppDatabase;
import com.talrinex.network.DroidListener;
import com.talrinex.services.FeedBackService;
import com.talrinex.services.FileUploadINGrowthService;
import com.talrinex.services.FileUploadLuckyDrawService;
import com.talrinex.services.FileUploadService;
import com.talrinex.services.JankariFeedbackService;
import com.talrinex.services.OfflineCommentService;
import com.talrinex.services.OfflineLikeService;
import com.talrinex.services.OfflineQuizService;
import com.talrinex.services.RetrofitClient;
import com.talrinex.services.WeeklyCropInfoService;
import com.talrinex.views.Log;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity implements InitInterface, DroidListener {

    public static SharedPreferences sharedPreferences;
    public static HomeActivity homeActivity;
    Merlin merlin;
    AppDatabase appDatabase;
    boolean isExit = false;

    //Sync offline data to server
    void setOfflineDataUploadToServerService(){
        try{

            //offline data ko send karte hai
            if(merlin != null){
                android.util.Log.v("HomeActivity", "merlin Start");
                // onConnect runs later, on each connection event, outside the surrounding try. An
                // exception there is not caught by the catch below. Every table is read again on
                // each connect, so rows that are still pending are enqueued again.
                merlin.registerConnectable(new Connectable() {
                    @Override
                    public void onConnect() {
                        List<OfflineData> allOfflineData = appDatabase.offlineDao().getAllData();

                        // Each table is checked on its own. An empty or null result skips only
                        // that service, and the services are enqueued in no dependent order.
                        if (allOfflineData != null && allOfflineData.size() > 0) {
                            Intent msgIntent = new Intent(HomeActivity.this, FileUploadService.class);
                            // The cast only works if the DAO returns a Serializable list whose
                            // elements are also Serializable. Otherwise putExtra or the Binder
                            // transfer fails at runtime.
                            msgIntent.putExtra("offlineData", (Serializable) allOfflineData);
                            FileUploadService.enqueueWork(HomeActivity.this, msgIntent);
                        }

                        List<OfflineGrowthData> allGrowthDataList = appDatabase.offlineGrowthDao().getAllData();
                        if (allGrowthDataList != null && allGrowthDataList.size() > 0) {
                            Intent msgIntent = new Intent(HomeActivity.this, FileUploadINGrowthService.class);
                            msgIntent.putExtra("OfflineGrowthData", (Serializable) allGrowthDataList);
                            FileUploadINGrowthService.enqueueWork(HomeActivity.this, msgIntent);
                        }

                        List<OfflineWeeklyCropInfoData> allOfflineWeeklyCropInfoData = appDatabase.offlineWeeklyCropInfoDao().getWeeklyInfo();
                        if(allOfflineWeeklyCropInfoData != null && allOfflineWeeklyCropInfoData.size()>0){
                            Intent msgIntent = new Intent(HomeActivity.this, WeeklyCropInfoService.class);
                            msgIntent.putExtra("weeklyCropInfoData", (Serializable) allOfflineWeeklyCropInfoData);
                            WeeklyCropInfoService.enqueueWork(HomeActivity.this, msgIntent);
                        }

                        List<FeedbackData> allOfflineFeedbackData = appDatabase.feedbackDao().getAllData();
                        if (allOfflineFeedbackData != null && allOfflineFeedbackData.size() > 0) {
                            Intent msgIntent = new Intent(HomeActivity.this, FeedBackService.class);
                            msgIntent.putExtra("feedBackData", (Serializable) allOfflineFeedbackData);
                            FeedBackService.enqueueWork(HomeActivity.this, msgIntent);
                        }

                        List<LuckyDrawData> allOfflineLuckyDrawData = appDatabase.luckyDrawOfflineDao().getAllData();
                        if (allOfflineLuckyDrawData != null && allOfflineLuckyDrawData.size() > 0) {
                            Intent msgIntent = new Intent(HomeActivity.this, FileUploadLuckyDrawService.class);
                            msgIntent.putExtra("luckyDrawData", (Serializable) allOfflineLuckyDrawData);
                            FileUploadLuckyDrawService.enqueueWork(HomeActivity.this, msgIntent);
                        }

                        List<JankariFeedBackData> allOfflineJankariFeedBackData = appDatabase.jankariFeedbackDao().getAllData();
                        if (allOfflineJankariFeedBackData != null && allOfflineJankariFeedBackData.size() > 0) {
                            Intent msgIntent = new Intent(HomeActivity.this, JankariFeedbackService.class);
                            msgIntent.putExtra("jankariFeedBackData", (Serializable) allOfflineJankariFeedBackData);
                            JankariFeedbackService.enqueueWork(HomeActivity.this, msgIntent);
                        }

                        List<OfflineQuizData> allOfflineQuizDataList = appDatabase.offlineQuizDao().getAllQuizData();
                        if(allOfflineQuizDataList != null && allOfflineQuizDataList.size()>0){
                            Intent msgIntent = new Intent(HomeActivity.this, OfflineQuizService.class);
                            msgIntent.putExtra("offlineQuizData", (Serializable) allOfflineQuizDataList);
                            OfflineQuizService.enqueueWork(HomeActivity.this, msgIntent);
                        }

                        List<OfflineCommentData> allOfflineCommentData = appDatabase.offlineCommentDao().getAllComment();
                        if(allOfflineCommentData != null && allOfflineCommentData.size()>0){
                            Intent msgIntent = new Intent(HomeActivity.this, OfflineCommentService.class);
                            msgIntent.putExtra("offlineCommentData", (Serializable) allOfflineCommentData);
                            OfflineCommentService.enqueueWork(HomeActivity.this, msgIntent);
                        }

                        List<OfflineLikeData> allOfflineLikeData = appDatabase.offlineLikeDao().getAllLike();
                        if(allOfflineLikeData != null && allOfflineLikeData.size()>0){
                            Intent msgIntent = new Intent(HomeActivity.this, OfflineLikeService.class);
                            msgIntent.putExtra("offlineLikeData", (Serializable) allOfflineLikeData);
                            OfflineLikeService.enqueueWork(HomeActivity.this, msgIntent);
                        }
                    }
                });
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        android.util.Log.i("HomeActivity", "Home - onBackPressed");

        FragmentManager fm = getSupportFragmentManager();
        // Back first pops fragments. At the root, the first press only sets isExit and refreshes
        // advisory data, and later presses show the exit dialog.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else if (isExit) {
            showExitConfirmationDialog();
        } else {
            isExit = true;
            updateAdvisoryData();
        }
    }

    void showExitConfirmationDialog() {
        // The static homeActivity is used as the dialog context, so it must be set before back is
        // pressed at the root.
        AlertDialog.Builder builder = new AlertDialog.Builder(homeActivity);
        builder.setMessage(R.string.str_exit_msg)
                .setPositiveButton(getString(R.string.str_ha), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // finishAffinity closes every activity in this task, and System.exit then
                        // ends the process so no state survives.
                        finishAffinity();
                        System.exit(0);
                    }
                })
                .setNegativeButton(getString(R.string.str_na), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    //Retrofit call to upload offline data and then delete that data
    void postQuestionOffline(List<OfflineData> offlineData){
        // Each call makes a fresh index starting at 0, so every pass uploads the current first
        // element. The success path removes that element and recurses, which walks the list head
        // by head until it is empty. The list must be non-empty on entry, because get(0) throws
        // otherwise.
        final int[] index = {0};
        // Without a user id nothing is sent, and the offline rows stay for a later attempt.
        if(!TextUtils.isEmpty(TalriNex.getUserId_2())){
            RequestBody user_id = RequestBody.create(TalriNex.getUserId_2(), MediaType.parse("text/plain"));
            RequestBody deviceId = RequestBody.create(Functions.getDeviceid(this), MediaType.parse("text/plain"));
            RequestBody deviceToken = RequestBody.create(TalriNex.getFCMToken(), MediaType.parse("text/plain"));
            RequestBody appVersion = RequestBody.create(TalriNex.getAppVersion(), MediaType.parse("text/plain"));
            RequestBody appLanguage = RequestBody.create(TalriNex.getDefaultLanguage(), MediaType.parse("text/plain"));
            RequestBody season_id = RequestBody.create(offlineData.get(index[0]).getSeason_id(), MediaType.parse("text/plain"));
            RequestBody crop_id = RequestBody.create(offlineData.get(index[0]).getCrop_id(), MediaType.parse("text/plain"));
            RequestBody p_crop_id = RequestBody.create(offlineData.get(index[0]).getP_crop_id(), MediaType.parse("text/plain"));
            RequestBody crop_age = RequestBody.create(offlineData.get(index[0]).getCrop_age(), MediaType.parse("text/plain"));
            // keyword and description are trimmed, so they must be non-null for the row to be
            // uploaded.
            RequestBody keyWord = RequestBody.create(offlineData.get(index[0]).getKeyWord().trim(), MediaType.parse("text/plain"));
            // Concatenation with "" turns a non-String value into text for the part body, as with
            // latitude and longitude below.
            RequestBody problemRelated = RequestBody.create(""+offlineData.get(index[0]).getProblemRelated(), MediaType.parse("text/plain"));
            RequestBody picture_area = RequestBody.create(offlineData.get(index[0]).getPicture_area(), MediaType.parse("text/plain"));
            RequestBody description = RequestBody.create(offlineData.get(index[0]).getDescription().trim(), MediaType.parse("text/plain"));
            RequestBody lat = RequestBody.create(""+offlineData.get(index[0]).getLatitude(), MediaType.parse("text/plain"));
            RequestBody longt = RequestBody.create(""+offlineData.get(index[0]).getLongitude(), MediaType.parse("text/plain"));
            RequestBody type = RequestBody.create(offlineData.get(index[0]).getDisplay_name(), MediaType.parse("text/plain"));
            RequestBody season_name = RequestBody.create(TalriNex.getSeasonName(), MediaType.parse("text/plain"));

            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", user_id);
            map.put("season_id", season_id);
            map.put("crop_id", crop_id);
            map.put("p_crop_id", p_crop_id);
            map.put("crop_week", crop_age);
            map.put("keyword", keyWord);
            map.put("problem_related", problemRelated);
            map.put("picture_area_focused", picture_area);
            map.put("description", description);
            map.put("geo_latitude", lat);
            map.put("geo_longitude", longt);
            map.put("device_id", deviceId);
            map.put("fcm_token", deviceToken);
            map.put("app_version", appVersion);
            map.put("type", type);
            map.put("app_language", appLanguage);
            map.put("season_name", season_name);

            if(offlineData.get(index[0]).getRecording_local_path() != null){
                map.put("audio_path[]", RequestBody.create(offlineData.get(index[0]).getRecording_local_path(), MediaType.parse("text/plain")));
                File audio_path = new File(offlineData.get(index[0]).getRecording_local_path());
                if(audio_path.exists()){
                    Log.v("filePath: ", offlineData.get(index[0]).getRecording_local_path()+"");
                }
                // A key of the form name"; filename="x makes the part-map key produce a
                // Content-Disposition header with a filename, so the server receives a file part
                // instead of a plain field. The local path is also sent as text under
                // audio_path[].
                map.put("audio[]\"; filename=\"" + audio_path.getName() , getRequestAudioFile(audio_path));
            }

            List<File> listFile = new ArrayList<>();
            List<String> imageArrayList = offlineData.get(index[0]).getImagesPath();
            if(imageArrayList != null){
                if (imageArrayList.size() > 0) {
                    for (int i = 0; i < imageArrayList.size(); i++) {
                        final File f = new File(imageArrayList.get(i).toString().trim());
                        try {
                            File file = new ImageCompresser(this).compressToFile(f);
                            // The same filename trick is used for images. The map is a HashMap, so
                            // two images with the same file name share one key and only the last
                            // one is kept. An image whose compression throws IOException is left
                            // out, and the question is still posted without it.
                            map.put("picture[]" + "\"; filename=\"" + f.getName(), getRequestFile(file));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            RetrofitClient.getInstance().getApi().postQuestion(map).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null) {
                        if (response.isSuccessful()) {
                            try {
                                String val = response.body().string();
                                if (!TextUtils.isEmpty(val)) {
                                    JSONObject jsonRootObject = new JSONObject(val);
                                    if(jsonRootObject.length() > 0){
                                        String status = jsonRootObject.optString("status_code");
                                        // Only status_code "0" counts as success. Any other code,
                                        // HTTP error, empty body or parse error keeps the row in
                                        // the database and ends the chain. The remaining items
                                        // wait for the next call to setOfflineAddCropUpdateAPI.
                                        if(status.equalsIgnoreCase("0")){
                                            // Rows are deleted by crop id, not by row identity.
                                            // Only the in-memory head is removed from the list.
                                            appDatabase.offlineDao().deleteByCropId(offlineData.get(index[0]).getCrop_id());
                                            offlineData.remove(index[0]);
                                            if(!offlineData.isEmpty()){
                                                index[0] += 1;
                                                postQuestionOffline(offlineData);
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
                    // Network failures are reported by email and not retried. The rows stay for
                    // the next sync.
                    TalriNex.sendEmail(TalriNex.getInstance(), t.getMessage().toString());
                }
            });
        }
    }

    RequestBody getRequestFile(File file){
        // The wildcard image type is sent as the part content type. The server sees no more exact
        // format.
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("image/*"));
        return requestFile;
    }

    RequestBody getRequestAudioFile(File file){
        // Same as getRequestFile but for audio. The file is read when the request body is written,
        // not here.
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("audio/*"));
        return requestFile;
    }

    //Upload offline add crop API
    public void setOfflineAddCropUpdateAPI(){
        try{
            List<AddCropStatusData> offlineAddCropData = new ArrayList<>();
            offlineAddCropData = appDatabase.addCropStatusDao().getAllData();
            if(offlineAddCropData != null && offlineAddCropData.size() > 0){
                offlineAddCropUpdateAPI(offlineAddCropData);
            }

            // Both uploads are asynchronous. The question upload starts right away and does not
            // wait for the add-crop chain to finish.
            List<OfflineData> allOfflineData = appDatabase.offlineDao().getAllData();
            if(allOfflineData != null && allOfflineData.size() > 0){
                postQuestionOffline(allOfflineData);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    void offlineAddCropUpdateAPI(List<AddCropStatusData> offlineAddCropData){
        // As in postQuestionOffline, each recursive call restarts at index 0 of the shortened
        // list.
        final int[] index = {0};
        Call<ResponseBody> call = RetrofitClient
                .getInstance().getApi().startNewCropSeason(
                        TalriNex.getSeasonName(),
                        TalriNex.getDefaultLanguage(),
                        TalriNex.getAppVersion(),
                        TalriNex.getUserId_2(),
                        "0",
                        "0",
                        offlineAddCropData.get(index[0]).getCropId(),
                        offlineAddCropData.get(index[0]).getSowingDone(),
                        offlineAddCropData.get(index[0]).getSowingDate(),
                        offlineAddCropData.get(index[0]).getSowingExpDate(), "");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        try {
                            String val = response.body().string();
                            if (!TextUtils.isEmpty(val)) {
                                JSONObject jsonRootObject = new JSONObject(val);
                                String statusCode = jsonRootObject.optString("status_code");
                                if (statusCode.equalsIgnoreCase("0")) {
                                    // The database row is deleted before the list entry is
                                    // removed, so both refer to the same item.
                                    appDatabase.addCropStatusDao().deleteByCropId(offlineAddCropData.get(index[0]).getCropId());
                                    offlineAddCropData.remove(index[0]);
                                    if(!offlineAddCropData.isEmpty()){
                                        index[0] += 1;
                                        offlineAddCropUpdateAPI(offlineAddCropData);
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
                TalriNex.sendEmail(TalriNex.getInstance(), t.getMessage().toString());
            }
        });
    }

    //Update Settings data
    public void setOfflineSettingUpdateAPI(){
        try{
            List<ProfileOfflineData> offlineSettingsData = new ArrayList<>();
            offlineSettingsData = appDatabase.ProfileOfflineDao().getAll();
            if(offlineSettingsData != null && offlineSettingsData.size() > 0){
                offlineSettingsUpdateAPI(offlineSettingsData);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    void offlineSettingsUpdateAPI(List<ProfileOfflineData> profileOfflineData){
        String audiEnable = "0";
        // The server takes the audio flag as the string "1" or "0", not as a boolean.
        if(TalriNex.getAudioEnable()){
            audiEnable = "1";
        }

        final int[] index = {0};
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().updateSetting(
                TalriNex.getSeasonName(),
                TalriNex.getDefaultLanguage(),
                TalriNex.getAppVersion(),
                Functions.getDeviceid(this),
                TalriNex.getFCMToken(),
                TalriNex.getDefaultLanguage(),
                TalriNex.getUserId_2(),
                profileOfflineData.get(index[0]).getFirstName(),
                profileOfflineData.get(index[0]).getLastName(),
                profileOfflineData.get(index[0]).getPhoneNumber(),
                profileOfflineData.get(index[0]).getCity(),
                profileOfflineData.get(index[0]).getState(),
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                profileOfflineData.get(index[0]).getFieldId(),
                "acre",
                profileOfflineData.get(index[0]).getFieldSize(),
                profileOfflineData.get(index[0]).getP_crop_id(),
                profileOfflineData.get(index[0]).getIs_sowing_done(),
                profileOfflineData.get(index[0]).getSowingDate(),
                profileOfflineData.get(index[0]).getExpectedSowingDate(),
                profileOfflineData.get(index[0]).getSeedType(),
                audiEnable
        );

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        try {
                            String val = response.body().string();
                            if (!TextUtils.isEmpty(val)) {
                                JSONObject jsonRootObject = new JSONObject(val);

                                String status_code = jsonRootObject.optString("status_code");
                                if (status_code.equalsIgnoreCase("0")) {
                                    // The sowing date is saved to preferences before the row is
                                    // removed, so later screens see the uploaded value. The static
                                    // sharedPreferences must be set by this time.
                                    SharedPreferencesUtils.storeStateOfString(HomeActivity.sharedPreferences, "SharedPreference_sowingDate", profileOfflineData.get(index[0]).getSowingDate());
                                    android.util.Log.v("App delete profile id", ""+ profileOfflineData.get(index[0]).getUid());
                                    // Profile rows are deleted by uid, so only the uploaded row
                                    // goes. The next call sends the new head of the list.
                                    appDatabase.ProfileOfflineDao().delete(profileOfflineData.get(index[0]).getUid());
                                    profileOfflineData.remove(index[0]);
                                    if(profileOfflineData.size() > 0){
                                        offlineSettingsUpdateAPI(profileOfflineData);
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
                TalriNex.sendEmail(TalriNex.getInstance(), t.getMessage().toString());
            }
        });
    }

    public  void setOfflineKhetLocation(){
        try{
            List<KhetOfflineData> khetOfflineData = new ArrayList<>();
            khetOfflineData = appDatabase.khetOfflineDao().getAll();
            if(khetOfflineData != null && khetOfflineData.size() > 0){
                updateFieldLocation(khetOfflineData);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    void updateFieldLocation(List<KhetOfflineData> khetOfflineData){
        // Only the first stored location is sent. The FCM token here comes from the static
        // sharedPreferences, so that must already be set.
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().updateFieldLocation(
                TalriNex.getSeasonName(),
                TalriNex.getDefaultLanguage(),
                TalriNex.getAppVersion(),
                Functions.getDeviceid(this),
                sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""),
                SharedPreferencesUtils.getUserId(this),
                khetOfflineData.get(0).getSeason_id(),
                khetOfflineData.get(0).getP_crop_id(),
                khetOfflineData.get(0).getFieldId(),
                khetOfflineData.get(0).getLatitude()+"",
                khetOfflineData.get(0).getLongitude()+"",
                khetOfflineData.get(0).getKhet_address()
        );
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // This runs for every response, including HTTP errors and non-zero status codes,
                // and clears the whole table even though only row 0 was sent. Only onFailure
                // leaves the rows in place.
                appDatabase.khetOfflineDao().nukeTable();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                TalriNex.sendEmail(TalriNex.getInstance(), t.getMessage().toString());
            }
        });
    }
}
