/*
 * Describes a backend's HTTP API as a Retrofit service interface. Each abstract method stands for
 * one POST to a relative path, and Retrofit generates the code that builds the request when the
 * method is called. Every method returns a Call<ResponseBody> that sends nothing until execute or
 * enqueue runs it, and then hands back the raw, unparsed body. Most methods send a form-encoded
 * body whose keys come from their @Field names, in parameter order. The @Multipart methods instead
 * take a caller-built map of parts.
 */
package com.talrinex.services;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface Api {

    /**
     * Sends season_name, app_language and app_version, which open most methods here, then
     * device_id, fcm_token and user_id. Retrofit drops a null String argument from the form, while
     * an empty string is still sent as a key with no value, for example user_id= with nothing
     * after it.
     */
    @FormUrlEncoded
    @POST("getProfile")
    Call<ResponseBody> getProfile(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("user_id") String user_id
    );

    /**
     * Each entry of data becomes one part named by its key and carries that RequestBody's bytes
     * and content type. Retrofit builds the parts by iterating the map, so a LinkedHashMap keeps
     * them in insertion order. The shared language and version keys are not added here, so they
     * appear only if the caller puts them in the map.
     */
    @Multipart
    @POST("postQuestion")
    Call<ResponseBody> postQuestion(
            @PartMap Map<String, RequestBody> data
    );

    /**
     * Uses the same multipart shape as postQuestion. Retrofit rejects a null map, or a null key or
     * value inside it, with an exception when the request is built, so every entry must be filled
     * before the Call runs.
     */
    @Multipart
    @POST("updateProfilePicture")
    Call<ResponseBody> updateProfilePicture(
            @PartMap Map<String, RequestBody> data
    );

    /**
     * Identifies the user by user_id alone, without device_id or fcm_token. Any result arrives
     * only in the raw body, which the caller has to parse.
     */
    @FormUrlEncoded
    @POST("getMasterRewardPoints")
    Call<ResponseBody> getMasterRewardPoints(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id
    );

    /**
     * Here user_id comes before device_id, while getContentData takes device_id before user_id.
     * Both are Strings, so following the wrong order compiles and silently sends each value under
     * the other key.
     */
    @FormUrlEncoded
    @POST("getContestData")
    Call<ResponseBody> getContestData(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("device_id") String device_id,
            @Field("crop_id") String crop_id,
            @Field("crop_week") String crop_week
    );

    /**
     * Takes the same five parameters, in the same order, as getPendingRewards, so only the path
     * separates the two requests. A call wired to the wrong method still sends a valid-looking
     * body to the other endpoint.
     */
    @FormUrlEncoded
    @POST("getEarnedRewards")
    Call<ResponseBody> getEarnedRewards(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("crop_week") String crop_week
    );

    /**
     * crop_week is a String, so the caller formats the number itself. Week 3 is sent as
     * crop_week=3 only if the caller passes "3", and any padding in that text is kept, apart from
     * URL encoding.
     */
    @FormUrlEncoded
    @POST("getPendingRewards")
    Call<ResponseBody> getPendingRewards(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("crop_week") String crop_week
    );

    /**
     * Posts free text under feedback together with device_id, fcm_token and user_id.
     * uploadFeedBack reaches the same path as multipart, so this endpoint gets either a form body
     * or a multipart body, depending on which method is used.
     */
    @FormUrlEncoded
    @POST("saveFeedback")
    Call<ResponseBody> saveFeedback(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("user_id") String user_id,
            @Field("feedback") String feedback
    );

    /**
     * reward_id, status and remark are plain strings, and nothing on this side checks a set of
     * allowed statuses. A remark containing & or = is percent-encoded by Retrofit, so it cannot
     * split into extra fields.
     */
    @FormUrlEncoded
    @POST("updateRewardStatus")
    Call<ResponseBody> updateRewardStatus(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("reward_id") String reward_id,
            @Field("status") String status,
            @Field("remark") String remark
    );

    /**
     * Asks by user_id and crop_id. updateDailyQuizResponse sends the same crop_id key and adds
     * contest_id, p_crop_id, crop_week and week_day.
     */
    @FormUrlEncoded
    @POST("getDailyQuiz")
    Call<ResponseBody> getDailyQuiz(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("crop_id") String crop_id
    );

    /**
     * Takes thirteen String parameters, and crop_id, p_crop_id, crop_week and week_day sit next to
     * each other, so swapping any two of them compiles. is_true is text rather than a boolean, so
     * the caller chooses its spelling and Retrofit sends it as given.
     */
    @FormUrlEncoded
    @POST("updateDailyQuizResponse")
    Call<ResponseBody> updateDailyQuizResponse(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("device_id") String device_id,
            @Field("contest_id") String contest_id,
            @Field("crop_id") String crop_id,
            @Field("p_crop_id") String p_crop_id,
            @Field("crop_week") String crop_week,
            @Field("week_day") String week_day,
            @Field("response") String response,
            @Field("is_true") String is_true,
            @Field("metadata") String metadata
    );

    /**
     * Sends crop_week and activity_week as two separate strings, and is_point_given as text rather
     * than a boolean. With eleven String parameters in a row, argument position alone decides
     * which key each value lands under.
     */
    @FormUrlEncoded
    @POST("updateWeeklyCropProgress")
    Call<ResponseBody> updateWeeklyCropProgress(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("crop_id") String crop_id,
            @Field("crop_week") String crop_week,
            @Field("p_crop_id") String p_crop_id,
            @Field("health_status") String health_status,
            @Field("type") String type,
            @Field("is_point_given") String is_point_given,
            @Field("activity_week") String activity_week
    );

    /**
     * The field list and order match getMasterRewardPoints exactly, so only the path tells the two
     * requests apart. No paging, crop or week filter is sent.
     */
    @FormUrlEncoded
    @POST("getQuizLeaderboard")
    Call<ResponseBody> getQuizLeaderboard(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id
    );

    /**
     * category is the only filter beyond the user. A null category leaves the key out of the form,
     * while "" sends category= with no value, so the two produce different bodies.
     */
    @FormUrlEncoded
    @POST("getUserStories")
    Call<ResponseBody> getUserStories(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("category") String category
    );

    /**
     * answer is a single string field, so any structured reply must be serialized into text before
     * the call.
     */
    @FormUrlEncoded
    @POST("submitStoryAnswer")
    Call<ResponseBody> submitStoryAnswer(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("story_id") String story_id,
            @Field("answer") String answer
    );

    /**
     * Sends one invitee per call, as full_name and phone_number. Inviting several people takes
     * several Calls, and each Call can be executed only once, so clone() is needed to resend the
     * same request.
     */
    @FormUrlEncoded
    @POST("invitePeople")
    Call<ResponseBody> invitePeople(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("user_id") String user_id,
            @Field("full_name") String full_name,
            @Field("phone_number") String phone_number
    );

    /**
     * Sends no season_name, user_id or token, only language, version and device_id, so it needs no
     * user_id to be known.
     */
    @FormUrlEncoded
    @POST("getRequestProtocol")
    Call<ResponseBody> getRequestProtocol(
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id
    );

    /**
     * Shares its exact field list and order with getYTContent and getAboutRongoContent. Moving a
     * call site between these three keeps the body valid but changes the endpoint.
     */
    @FormUrlEncoded
    @POST("getPageWiseGuide")
    Call<ResponseBody> getPageWiseGuide(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("crop_id") String crop_id,
            @Field("crop_week") String crop_week
    );

    /**
     * Location goes as location_city and location_state text, keys that register and updateSetting
     * also send, plus crop_detail as one opaque string.
     */
    @FormUrlEncoded
    @POST("getWeatherData")
    Call<ResponseBody> getWeatherData(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("crop_detail") String crop_detail,
            @Field("location_city") String location_city,
            @Field("location_state") String location_state
    );

    /**
     * With ResponseBody as the return type, no converter runs on the response. Parsing errors
     * therefore show up in the caller's code, not inside Retrofit.
     */
    @FormUrlEncoded
    @POST("getYTContent")
    Call<ResponseBody> getYTContent(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("crop_id") String crop_id,
            @Field("crop_week") String crop_week
    );

    /**
     * Uses the same six fields as getYTContent. A ResponseBody must be closed after it is read, or
     * OkHttp does not release the underlying connection for reuse.
     */
    @FormUrlEncoded
    @POST("getAboutRongoContent")
    Call<ResponseBody> getAboutRongoContent(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("crop_id") String crop_id,
            @Field("crop_week") String crop_week
    );

    /**
     * The widest content query: beyond crop_id and crop_week it sends crop_name, crop_stage,
     * keyword, keyword_type and savdhani_keyword_id. Passing null for any of these leaves that key
     * out, whereas an empty string still sends it.
     */
    @FormUrlEncoded
    @POST("getYTSugesstions")
    Call<ResponseBody> getYTSugesstions(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("crop_id") String crop_id,
            @Field("crop_week") String crop_week,
            @Field("crop_name") String crop_name,
            @Field("crop_stage") String crop_stage,
            @Field("keyword") String keyword,
            @Field("keyword_type") String keyword_type,
            @Field("savdhani_keyword_id") String savdhani_keyword_id
    );

    /**
     * Sends no season_name. points is a String, so the caller converts the amount (25 becomes
     * "25"), and nothing here checks that it is numeric or positive.
     */
    @FormUrlEncoded
    @POST("creditRewardPoint")
    Call<ResponseBody> creditRewardPoint(
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("points") String points,
            @Field("metadata") String metadata
    );

    /**
     * Ties a claim to contest_id, with reward_points as text and a response string. As with
     * creditRewardPoint, nothing here checks the points value, but this call also carries
     * season_name.
     */
    @FormUrlEncoded
    @POST("claimRewardUsingPoints")
    Call<ResponseBody> claimRewardUsingPoints(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("contest_id") String contest_id,
            @Field("response") String response,
            @Field("reward_points") String reward_points,
            @Field("metadata") String metadata
    );

    /**
     * post_id and status are adjacent Strings, so reversing them compiles and sends the status
     * under the post_id key.
     */
    @FormUrlEncoded
    @POST("updateCommunityVisibility")
    Call<ResponseBody> updateCommunityVisibility(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("post_id") String post_id,
            @Field("status") String status
    );

    /**
     * Pages with a page string that the caller builds from its counter: page 2 is sent as page=2.
     * No bound or starting index is enforced here.
     */
    @FormUrlEncoded
    @POST("getCommunityPosts")
    Call<ResponseBody> getCommunityPosts(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("page") String page
    );

    /**
     * viewCommunityPost sends exactly the same five fields in the same order, so only the path
     * separates the two requests.
     */
    @FormUrlEncoded
    @POST("getSingleCommunityPost")
    Call<ResponseBody> getSingleCommunityPost(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("post_id") String post_id
    );

    /**
     * Beyond the user, the only keys are option, type and metadata, so any identifier of the
     * reported item has to travel inside one of them. Retrofit URL-encodes metadata as a single
     * opaque value.
     */
    @FormUrlEncoded
    @POST("reportUserContent")
    Call<ResponseBody> reportUserContent(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("option") String option,
            @Field("type") String type,
            @Field("metadata") String metadata
    );

    /**
     * Sends post_id, comment_id and vote_type together. Passing null for comment_id drops that
     * key, whereas an empty string sends comment_id= with no value.
     */
    @FormUrlEncoded
    @POST("likeCommunityPost")
    Call<ResponseBody> likeCommunityPost(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("post_id") String post_id,
            @Field("comment_id") String comment_id,
            @Field("vote_type") String vote_type
    );

    /**
     * The returned Call must still be executed or enqueued. Until then, no request reaches the
     * network.
     */
    @FormUrlEncoded
    @POST("viewCommunityPost")
    Call<ResponseBody> viewCommunityPost(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("post_id") String post_id
    );

    /**
     * Form-encoded overload, with the comment in comment_text. The multipart overload below shares
     * the same name and path, so Java chooses between them by argument types, and the server gets
     * a different content type from each.
     */
    @FormUrlEncoded
    @POST("savePostComment")
    Call<ResponseBody> savePostComment(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("post_id") String post_id,
            @Field("comment_text") String comment_text
    );

    /**
     * Multipart overload for the same path. Keys that the form overload sends, such as post_id or
     * comment_text, appear only if the caller puts them into the map.
     */
    @Multipart
    @POST("savePostComment")
    Call<ResponseBody> savePostComment(
            @PartMap Map<String, RequestBody> data
    );


    /**
     * Sends no user_id. The token is sent with device_id and the model_no_name, device_os and
     * device_brand_name strings, so the call works before a user_id exists.
     */
    @FormUrlEncoded
    @POST("updateFCMToken")
    Call<ResponseBody> updateFCMToken(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("model_no_name") String model_no_name,
            @Field("device_os") String device_os,
            @Field("device_brand_name") String device_brand_name
    );

    /**
     * Starts with device_id rather than season_name, so its argument order differs from its
     * neighbours. action_taken is a primitive boolean: it can never be null and so is always in
     * the body, written as true or false by Retrofit's default string conversion. Every other
     * field here is caller-formatted text.
     */
    @FormUrlEncoded
    @POST("updateAppActivity")
    Call<ResponseBody> updateAppActivity(
            @Field("device_id") String device_id,
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("last_login_time") String last_login_time,
            @Field("app_time_spent") String app_time_spent,
            @Field("network_type") String network_type,
            @Field("network_speed") String network_speed,
            @Field("action_taken") boolean action_taken,
            @Field("page_activity") String page_activity,
            @Field("device_info") String device_info
    );

    /**
     * Needs no user or season: only language, version, device_id and fcm_token.
     */
    @FormUrlEncoded
    @POST("getMasterData")
    Call<ResponseBody> getMasterData(
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token
    );

    /**
     * Records a response against contest_id. Its fields are those of claimRewardUsingPoints
     * without reward_points, so the two bodies differ only by that key and by path.
     */
    @FormUrlEncoded
    @POST("updateContestResponse")
    Call<ResponseBody> updateContestResponse(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("contest_id") String contest_id,
            @Field("response") String response,
            @Field("metadata") String metadata
    );

    /**
     * Sends device_id then user_id, with no crop_id or crop_week. When user_id is null, Retrofit
     * leaves the key out rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("getContentData")
    Call<ResponseBody> getContentData(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("user_id") String user_id
    );

    /**
     * consent_type and consent_status are both free text, and one call carries a single pair, so
     * several consents need several requests, each from its own Call.
     */
    @FormUrlEncoded
    @POST("updateUserConsent")
    Call<ResponseBody> updateUserConsent(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("consent_type") String consent_type,
            @Field("consent_status") String consent_status
    );

    /**
     * The smallest request that includes the season. Arguments S, L and V give the body
     * season_name=S&app_language=L&app_version=V, with keys in parameter order and no user, device
     * or token.
     */
    @FormUrlEncoded
    @POST("getMasterCropData")
    Call<ResponseBody> getMasterCropData(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version
    );

    /**
     * Scoped to one crop_id and an activity_week that is sent apart from crop_week, and it also
     * carries device_id and fcm_token. The caller formats activity_week as text.
     */
    @FormUrlEncoded
    @POST("getProfileCrop")
    Call<ResponseBody> getProfileCrop(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("user_id") String user_id,
            @Field("crop_id") String crop_id,
            @Field("activity_week") String activity_week

    );

    /**
     * field_boundaries travels as a single string, so any list of points must be serialized into
     * text first. field_size is likewise text with no unit key, whereas updateSetting sends
     * area_unit beside field_size.
     */
    @FormUrlEncoded
    @POST("saveProfileCropPlot")
    Call<ResponseBody> saveProfileCropPlot(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("user_id") String user_id,
            @Field("crop_id") String crop_id,
            @Field("field_boundaries") String field_boundaries,
            @Field("field_size") String field_size,
            @Field("field_name") String field_name,
            @Field("field_multicrop") String field_multicrop
    );

    /**
     * The first eight keys, in the same order, match updatePhoneNumber, and metadata is added at
     * the end. Since all are Strings, an argument list copied between the two compiles but posts
     * to the other path.
     */
    @FormUrlEncoded
    @POST("verifyOTP")
    Call<ResponseBody> verifyOTP(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("phone_number") String phone_number,
            @Field("user_id") String user_id,
            @Field("network_type") String network_type,
            @Field("metadata") String metadata
    );

    /**
     * Sends p_crop_id, old_crop_id and crop_id as adjacent Strings, so their order is the main
     * hazard. is_sowing_done, date_of_sowing, expected_date_of_sowing and add_sowing_later are all
     * text, and no date format is checked here.
     */
    @FormUrlEncoded
    @POST("startNewCropSeason")
    Call<ResponseBody> startNewCropSeason(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("p_crop_id") String p_crop_id,
            @Field("old_crop_id") String old_crop_id,
            @Field("crop_id") String crop_id,
            @Field("is_sowing_done") String is_sowing_done,
            @Field("date_of_sowing") String date_of_sowing,
            @Field("expected_date_of_sowing") String expected_date_of_sowing,
            @Field("add_sowing_later") String add_sowing_later
    );

    /**
     * Shares the sowing keys with startNewCropSeason but adds season_id and seed_type, and puts
     * p_crop_id last instead of early. A call adapted from startNewCropSeason must reorder its
     * arguments to match.
     */
    @FormUrlEncoded
    @POST("saveSowingInfo")
    Call<ResponseBody> saveSowingInfo(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("user_id") String user_id,
            @Field("season_id") String season_id,
            @Field("crop_id") String crop_id,
            @Field("is_sowing_done") String is_sowing_done,
            @Field("date_of_sowing") String date_of_sowing,
            @Field("expected_date_of_sowing") String expected_date_of_sowing,
            @Field("seed_type") String seed_type,
            @Field("p_crop_id") String p_crop_id
    );

    /**
     * Fetches by crop_id plus a metadata string and sends no crop_week. getWeeklyAdvisory, by
     * contrast, selects by crop_week and sends no season_name.
     */
    @FormUrlEncoded
    @POST("getCropAdvisoryBundle")
    Call<ResponseBody> getCropAdvisoryBundle(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("crop_id") String crop_id,
            @Field("metadata") String metadata
    );

    /**
     * keyword_id comes before crop_id and p_crop_id, while in getYTSugesstions the keyword follows
     * the crop fields. Both orders are String-only, so a mix-up compiles.
     */
    @FormUrlEncoded
    @POST("getKeywordAdvisory")
    Call<ResponseBody> getKeywordAdvisory(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("keyword_id") String keyword_id,
            @Field("crop_id") String crop_id,
            @Field("p_crop_id") String p_crop_id
    );

    /**
     * Fourteen String parameters: the identifiers p_crop_id, season_id, crop_week, crop_id and
     * field_id, then four info_ fields. info_value is text, so 4.5 is sent as whatever string the
     * caller builds, with no locale handling here.
     */
    @FormUrlEncoded
    @POST("updateWeeklyCropInfo")
    Call<ResponseBody> updateWeeklyCropInfo(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("user_id") String user_id,
            @Field("p_crop_id") String p_crop_id,
            @Field("season_id") String season_id,
            @Field("crop_week") String crop_week,
            @Field("crop_id") String crop_id,
            @Field("field_id") String field_id,
            @Field("info_type") String info_type,
            @Field("info_text") String info_text,
            @Field("info_value") String info_value,
            @Field("info_metadata") String info_metadata
    );

    /**
     * Unlike changePhoneNumber, it sends no old_phone_number and places phone_number before
     * user_id, and it also carries fcm_token and network_type.
     */
    @FormUrlEncoded
    @POST("updatePhoneNumber")
    Call<ResponseBody> updatePhoneNumber(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("phone_number") String phone_number,
            @Field("user_id") String user_id,
            @Field("network_type") String network_type
    );

    /**
     * The only form-encoded method here that leaves out app_version; it sends just season_name,
     * app_language and user_id.
     */
    @FormUrlEncoded
    @POST("postQuestionDelayedSMS")
    Call<ResponseBody> postQuestionDelayedSMS(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("user_id") String user_id
    );

    /**
     * Everything beyond the user's identity goes into one metadata string, so the caller's
     * serialization alone sets the payload's shape.
     */
    @FormUrlEncoded
    @POST("engagementToolActivity")
    Call<ResponseBody> engagementToolActivity(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("metadata") String metadata
    );

    /**
     * The only identifier sent is video_id, alongside season_name. ytContentData, by contrast,
     * sends no season or id key and carries its detail in metadata.
     */
    @FormUrlEncoded
    @POST("audioContentActivity")
    Call<ResponseBody> audioContentActivity(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("video_id") String video_id
    );

    /**
     * The Java name differs from the path, ytContentActivity, so searching for the path string
     * will not find this method by its name. It sends no season_name.
     */
    @FormUrlEncoded
    @POST("ytContentActivity")
    Call<ResponseBody> ytContentData(
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("metadata") String metadata
    );

    /**
     * Identifies the person by phone_number, together with device_id, fcm_token and network_type,
     * and sends no user_id. The Call can run once; clone it to retry.
     */
    @FormUrlEncoded
    @POST("login")
    Call<ResponseBody> login(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("phone_number") String phone_number,
            @Field("network_type") String network_type
    );

    /**
     * Posts to registration with twenty-one String parameters, including two location sets
     * (location_city/state/country and location_area_state/city/area) and
     * geo_latitude/geo_longitude as text. A latitude passed as "12.97" arrives exactly as
     * formatted, and nothing here checks ranges.
     */
    @FormUrlEncoded
    @POST("registration")
    Call<ResponseBody> register(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("first_name") String first_name,
            @Field("last_name") String last_name,
            @Field("phone_number") String phone_number,
            @Field("preference") String preference,
            @Field("location_city") String location_city,
            @Field("location_state") String location_state,
            @Field("location_country") String location_country,
            @Field("geo_latitude") String geo_latitude,
            @Field("geo_longitude") String geo_longitude,
            @Field("location_area_state") String location_area_state,
            @Field("location_area_city") String location_area_city,
            @Field("location_area") String location_area,
            @Field("device_info") String device_info,
            @Field("referred_by") String referred_by,
            @Field("referrer_source") String referrer_source,
            @Field("network_type") String network_type
    );

    /**
     * Posts to registerLater with no name, phone or location, only preference, device_info, the
     * two referral fields and network_type.
     */
    @FormUrlEncoded
    @POST("registerLater")
    Call<ResponseBody> register_later(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("preference") String preference,
            @Field("device_info") String device_info,
            @Field("referred_by") String referred_by,
            @Field("referrer_source") String referrer_source,
            @Field("network_type") String network_type
    );

    /**
     * Posts to updateSetting, the same path as updateSetting and updateAudio, and sends location,
     * coordinates and location_pincode but no first_name, last_name or phone_number. Null fields
     * are dropped, so these three methods send differently shaped bodies to one endpoint.
     */
    @FormUrlEncoded
    @POST("updateSetting")
    Call<ResponseBody> updateProfile(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("user_id") String user_id,
            @Field("location_city") String location_city,
            @Field("location_state") String location_state,
            @Field("location_country") String location_country,
            @Field("geo_latitude") String geo_latitude,
            @Field("geo_longitude") String geo_longitude,
            @Field("location_pincode") String location_pincode,
            @Field("location_area_state") String location_area_state,
            @Field("location_area_city") String location_area_city,
            @Field("location_area") String location_area
    );


    /**
     * Its keys are updateProfile's with first_name, last_name and phone_number inserted after
     * user_id. Reusing updateProfile's argument list by position would therefore shift every later
     * field.
     */
    @FormUrlEncoded
    @POST("updateUserLocation")
    Call<ResponseBody> updateUserLocation(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("user_id") String user_id,
            @Field("first_name") String first_name,
            @Field("last_name") String last_name,
            @Field("phone_number") String phone_number,
            @Field("location_city") String location_city,
            @Field("location_state") String location_state,
            @Field("location_country") String location_country,
            @Field("geo_latitude") String geo_latitude,
            @Field("geo_longitude") String geo_longitude,
            @Field("location_pincode") String location_pincode,
            @Field("location_area_state") String location_area_state,
            @Field("location_area_city") String location_area_city,
            @Field("location_area") String location_area
    );

    /**
     * The widest request: twenty-eight Strings covering profile, location, field_id, area_unit,
     * field_size, crop, sowing and audio_narration. preference comes before user_id here, whereas
     * register puts it after phone_number. Null arguments are left out of the body, so one method
     * can send any subset of these keys.
     */
    @FormUrlEncoded
    @POST("updateSetting")
    Call<ResponseBody> updateSetting(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("preference") String preference,
            @Field("user_id") String user_id,
            @Field("first_name") String first_name,
            @Field("last_name") String last_name,
            @Field("phone_number") String phone_number,
            @Field("location_city") String location_city,
            @Field("location_state") String location_state,
            @Field("location_country") String location_country,
            @Field("geo_latitude") String geo_latitude,
            @Field("geo_longitude") String geo_longitude,
            @Field("location_pincode") String location_pincode,
            @Field("location_area_state") String location_area_state,
            @Field("location_area_city") String location_area_city,
            @Field("location_area") String location_area,
            @Field("field_id") String field_id,
            @Field("area_unit") String area_unit,
            @Field("field_size") String field_size,
            @Field("p_crop_id") String p_crop_id,
            @Field("is_sowing_done") String is_sowing_done,
            @Field("date_of_sowing") String date_of_sowing,
            @Field("expected_date_of_sowing") String expected_date_of_sowing,
            @Field("seed_type") String seed_type,
            @Field("audio_narration") String audio_narration
    );

    /**
     * A narrow call to the same updateSetting path that sends only the six identity keys and
     * audio_narration, leaving out the twenty-one other values that updateSetting carries.
     */
    @FormUrlEncoded
    @POST("updateSetting")
    Call<ResponseBody> updateAudio(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("user_id") String user_id,
            @Field("audio_narration") String audio_narration
    );


    /**
     * The field list and order are identical to getProfile and getPosts: season, language,
     * version, device_id, fcm_token and user_id.
     */
    @FormUrlEncoded
    @POST("getSurveyQuestions")
    Call<ResponseBody> getSurveyQuestions(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("user_id") String user_id
    );

    /**
     * response is a single field paired with one survey_id, so each call carries one survey's
     * answer. Survey 7 appears as survey_id=7 only if the caller passes "7".
     */
    @FormUrlEncoded
    @POST("surveyResponse")
    Call<ResponseBody> surveyResponse(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("user_id") String user_id,
            @Field("survey_id") String survey_id,
            @Field("response") String response
    );

    /**
     * user_id comes last here, after is_useful and is_applied, rather than among the leading
     * identity fields. Both flags are text whose spelling the caller chooses.
     */
    @FormUrlEncoded
    @POST("saveExpertResponseFeedback")
    Call<ResponseBody> saveExpertResponseFeedback(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("post_id") String post_id,
            @Field("is_useful") String is_useful,
            @Field("is_applied") String is_applied,
            @Field("user_id") String user_id
    );

    /**
     * Sends is_useful keyed by season_id, crop_week, p_crop_id and keyword, whereas
     * saveExpertResponseFeedback keys its is_useful by post_id.
     */
    @FormUrlEncoded
    @POST("saveAdvisoryFeedback")
    Call<ResponseBody> saveAdvisoryFeedback(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("user_id") String user_id,
            @Field("season_id") String season_id,
            @Field("crop_week") String crop_week,
            @Field("p_crop_id") String p_crop_id,
            @Field("keyword") String keyword,
            @Field("is_useful") String is_useful
    );

    /**
     * reason is free text sent with crop_id and post_id. Passing null for post_id leaves it out of
     * the body instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("submitExpertCallbackRequest")
    Call<ResponseBody> submitExpertCallbackRequest(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("crop_id") String crop_id,
            @Field("post_id") String post_id,
            @Field("reason") String reason
    );


    /**
     * Sends no page or filter, unlike getCommunityPosts, which sends a page string and no
     * device_id or fcm_token.
     */
    @FormUrlEncoded
    @POST("getPosts")
    Call<ResponseBody> getPosts(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("user_id") String user_id
    );

    /**
     * post_id is passed before user_id, the reverse of viewCommunityPost. Both are Strings, so a
     * swap compiles unnoticed.
     */
    @FormUrlEncoded
    @POST("viewExpertResponse")
    Call<ResponseBody> viewExpertResponse(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("post_id") String post_id,
            @Field("user_id") String user_id
    );


    /**
     * Multipart: the map supplies every part, so any user, crop or week keys sent with the upload
     * must also be map entries. Each entry's key becomes its part name.
     */
    @Multipart
    @POST("uploadWeeklyPicture")
    Call<ResponseBody> uploadWeeklyPicture(
            @PartMap Map<String, RequestBody> data
    );

    /**
     * Sends no season_name or device_id, only language, version, user_id and metadata, so every
     * detail has to fit in that one string. A failure of this request surfaces only through the
     * Call's callback or exception.
     */
    @FormUrlEncoded
    @POST("reportAppError")
    Call<ResponseBody> reportAppError(
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("metadata") String metadata
    );

    /**
     * Sends geo_latitude, geo_longitude and geo_metadata as text, scoped by season_id, p_crop_id
     * and field_id. Nothing parses numbers here, so "28.6" is sent verbatim apart from URL
     * encoding.
     */
    @FormUrlEncoded
    @POST("updateFieldLocation")
    Call<ResponseBody> updateFieldLocation(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("user_id") String user_id,
            @Field("season_id") String season_id,
            @Field("p_crop_id") String p_crop_id,
            @Field("field_id") String field_id,
            @Field("geo_latitude") String geo_latitude,
            @Field("geo_longitude") String geo_longitude,
            @Field("geo_metadata") String geo_metadata
    );

    /**
     * Sends crop_id alone, with no p_crop_id or season_id, whereas startNewCropSeason sends
     * p_crop_id, old_crop_id and crop_id.
     */
    @FormUrlEncoded
    @POST("endCurrentCropSeason")
    Call<ResponseBody> endCurrentCropSeason(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("crop_id") String crop_id
    );

    /**
     * Sends season_id, crop_id, p_crop_id and field_id together. Any that is null is dropped from
     * the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("getSeasonEndSummary")
    Call<ResponseBody> getSeasonEndSummary(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("season_id") String season_id,
            @Field("crop_id") String crop_id,
            @Field("p_crop_id") String p_crop_id,
            @Field("field_id") String field_id
    );

    /**
     * Multipart counterpart of saveFeedback on the same path. The form version's keys, such as
     * feedback or device_id, are present only if the map contains them.
     */
    @Multipart
    @POST("saveFeedback")
    Call<ResponseBody> uploadFeedBack(
            @PartMap Map<String, RequestBody> data
    );

    /**
     * Four fields in total: phone_number with user_id, language and version, and no season_name or
     * device identity.
     */
    @FormUrlEncoded
    @POST("saveHelplineTrigger")
    Call<ResponseBody> saveHelplineTrigger(
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("phone_number") String phone_number
    );

    /**
     * Carries device_id and fcm_token alongside user_id and metadata, and no season_name.
     */
    @FormUrlEncoded
    @POST("logoutTrigger")
    Call<ResponseBody> logoutTrigger(
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("user_id") String user_id,
            @Field("metadata") String metadata
    );

    /**
     * Sends the whole reward_log as one string whose format is entirely up to the caller. It is a
     * different key from creditRewardPoint's points and metadata.
     */
    @FormUrlEncoded
    @POST("updateRewardPoints")
    Call<ResponseBody> updateRewardPoints(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("reward_log") String reward_log
    );

    /**
     * referral_code is sent exactly as given, so any trimming or case change must happen before
     * the call. A code containing & is percent-encoded and stays one field.
     */
    @FormUrlEncoded
    @POST("submitReferralCode")
    Call<ResponseBody> submitReferralCode(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("referral_code") String referral_code
    );

    /**
     * The same five fields, in the same order, as getDailyQuiz, so only the path distinguishes the
     * two requests.
     */
    @FormUrlEncoded
    @POST("checkForUpdate")
    Call<ResponseBody> checkForUpdate(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("crop_id") String crop_id
    );

    /**
     * source, medium and resource are three adjacent strings; argument order alone decides which
     * key each value gets, and each is encoded as one form value.
     */
    @FormUrlEncoded
    @POST("submitLinkLog")
    Call<ResponseBody> submitLinkLog(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("source") String source,
            @Field("medium") String medium,
            @Field("resource") String resource
    );

    /**
     * Sends the new phone_number first and old_phone_number after it. Reversing the two arguments
     * compiles and posts each number under the other's key.
     */
    @FormUrlEncoded
    @POST("changePhoneNumber")
    Call<ResponseBody> changePhoneNumber(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("user_id") String user_id,
            @Field("phone_number") String phone_number,
            @Field("old_phone_number") String old_phone_number
    );

    /**
     * is_harvest_done and date_of_harvest are text whose format the caller chooses. The crop is
     * identified by both crop_id and p_crop_id.
     */
    @FormUrlEncoded
    @POST("saveHarvestInfo")
    Call<ResponseBody> saveHarvestInfo(
            @Field("season_name") String season_name,
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("crop_id") String crop_id,
            @Field("p_crop_id") String p_crop_id,
            @Field("is_harvest_done") String is_harvest_done,
            @Field("date_of_harvest") String date_of_harvest
    );

    /**
     * Scoped by crop_id and sent without season_name, with device_id and fcm_token as well as
     * user_id.
     */
    @FormUrlEncoded
    @POST("getFertilizerInfo")
    Call<ResponseBody> getFertilizerInfo(
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("user_id") String user_id,
            @Field("crop_id") String crop_id
    );

    /**
     * Sends only language, version and device_id, the same three fields and order as
     * getRequestProtocol.
     */
    @FormUrlEncoded
    @POST("getMasterCityData")
    Call<ResponseBody> getMasterCityData(
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id
    );

    /**
     * Same fields and order as getMasterData, plus a trailing user_id; no season_name is sent.
     */
    @FormUrlEncoded
    @POST("getMasterDropdownData")
    Call<ResponseBody> getMasterDropdownData(
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("user_id") String user_id
    );

    /**
     * Keyed by season_id and p_crop_id rather than crop_id, with no season_name, device or token.
     */
    @FormUrlEncoded
    @POST("getCropPragatiTimeline")
    Call<ResponseBody> getCropPragatiTimeline(
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("season_id") String season_id,
            @Field("p_crop_id") String p_crop_id
    );

    /**
     * Only language, version and user_id: no crop or season filter is sent, unlike getDailyQuiz.
     */
    @FormUrlEncoded
    @POST("getAllDailyQuiz")
    Call<ResponseBody> getAllDailyQuiz(
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id
    );

    /**
     * Sends crop_id and crop_week with device_id and fcm_token but no season_name. crop_week is
     * text the caller formats.
     */
    @FormUrlEncoded
    @POST("getWeeklyAdvisory")
    Call<ResponseBody> getWeeklyAdvisory(
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("device_id") String device_id,
            @Field("fcm_token") String fcm_token,
            @Field("user_id") String user_id,
            @Field("crop_id") String crop_id,
            @Field("crop_week") String crop_week
    );

    /**
     * Keyed by p_crop_id alone, with no crop_week, whereas updateWeeklyCropInfo sends crop_week
     * alongside p_crop_id.
     */
    @FormUrlEncoded
    @POST("getWeeklyCropInfoQuestion")
    Call<ResponseBody> getWeeklyCropInfoQuestion(
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("p_crop_id") String p_crop_id
    );

    /**
     * Selects by crop_id and crop_week instead of the city and state that getWeatherData sends,
     * and includes no season_name.
     */
    @FormUrlEncoded
    @POST("getWeeklyWeatherData")
    Call<ResponseBody> getWeeklyWeatherData(
            @Field("app_language") String app_language,
            @Field("app_version") String app_version,
            @Field("user_id") String user_id,
            @Field("crop_id") String crop_id,
            @Field("crop_week") String crop_week
    );

}
