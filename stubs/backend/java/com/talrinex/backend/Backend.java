/*
 * Answers each app request from in-memory state: users keyed by id, each with a profile object,
 * crops, per-week task records and a done set of keys, plus posts, logged events and uploaded
 * bytes, all numbered by counters. Static content comes from data files that d parses once and
 * caches, and loc picks each text's language. Every reply is an ok or fail envelope, and
 * status_code "0" means success. The done set is how earnOnce grants points only once per key.
 * Some calls depend on order: verifyOTP confirms only the number issueOtp last stored, and
 * updateContestResponse needs the week's spin paid through claimRewardUsingPoints first.
 */
package com.talrinex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.talrinex.backend.BackendStandIn.Request;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stands in for the app's REST backend logic (see BackendStandIn): one method per POST path of
 * services/Api.java, named as the path. Each answer is computed from the request, the state below
 * and the data files of stubs/backend/data, in the shapes the app parses.
 */
class Backend {
    private static final Set<String> LANGS = new HashSet<>(Arrays.asList("hi", "en", "gu", "mr"));
    private static final String[] PROFILE_KEYS = {"first_name", "last_name", "preference", "location_city", "location_state",
            "location_country", "location_pincode", "location_area_state", "location_area_city", "location_area", "geo_latitude",
            "geo_longitude", "audio_narration", "app_version", "referred_by"};
    private static final String[] CROP_KEYS = {"field_id", "area_unit", "field_size", "is_sowing_done", "date_of_sowing",
            "expected_date_of_sowing", "seed_type"};
    private static final int PAGE_SIZE = 10;

    final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, JsonObject> data = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Post> posts = new ArrayList<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final Random random = new Random();
    private int nextUser = 1001, nextCrop = 501, nextPost = 1, nextComment = 1, nextReward = 1;

    static class User {
        final String id;
        final JsonObject p = new JsonObject();
        final List<JsonObject> crops = new ArrayList<>();
        /** Per "p_crop_id/week": task flags, crop info, pictures. */
        final Map<String, JsonObject> weeks = new HashMap<>();
        final List<JsonObject> rewards = new ArrayList<>();
        final Set<String> done = new HashSet<>();
        final Set<Integer> pictures = new HashSet<>();
        /** The wheel item the server chose for a week's spin, by spinKey. */
        final Map<String, Integer> spins = new HashMap<>();
        int points, quizPoints, invites;
        boolean verified;
        /** previousPhone: the number a verification replaced, which a number change may name as the old one. */
        String otp, otpPhone, previousPhone, device;

        User(String id) {
            this.id = id;
        }
    }

    static class Post {
        final JsonObject j = new JsonObject();
        final List<JsonObject> comments = new ArrayList<>();
        /** Per comment id ("" for the post itself): who voted yes ("1"), and who voted no ("0"). */
        final Map<String, Set<String>> likes = new HashMap<>(), noVotes = new HashMap<>();
        final Set<String> views = new HashSet<>(), reporters = new HashSet<>();
        String userId, feedback;
        boolean visible = true, expertViewed;
    }

    // ---- auth and phone ----

    JsonObject registration(Request r) {
        String phone = r.get("phone_number");
        if (phone.length() < 10) {
            return fail("2", "Enter a valid phone number");
        }
        User u = byPhone(phone);
        if (u != null && u.verified) {
            return fail("1", alreadyRegistered(r));
        }
        User device = u == null ? byDevice(r.get("device_id")) : null;
        if (device != null) {
            // The device's user without a number (registerLater) takes it and keeps what the form leaves empty.
            u = device;
            for (String k : PROFILE_KEYS) {
                if (!r.get(k).isEmpty()) {
                    u.p.addProperty(k, r.get(k));
                }
            }
        } else {
            u = u == null ? newUser() : u;
            copy(r, u.p, PROFILE_KEYS);
        }
        u.p.addProperty("phone_number", phone);
        for (User inviter : users.values()) {
            if (inviter != u && r.get("referred_by").equals(str(inviter.p, "referral_code")) && u.done.add("referred")) {
                // A new user who names a referral code counts once as that user's invite.
                inviter.invites++;
            }
        }
        return ok(o("result", o("user_id", u.id, "otp", issueOtp(u, phone))));
    }

    JsonObject login(Request r) {
        User u = byPhone(r.get("phone_number"));
        if (u == null) {
            return fail("1", notRegistered(r));
        }
        return ok(o("result", o("user_id", u.id, "otp", issueOtp(u, r.get("phone_number")))));
    }

    JsonObject registerLater(Request r) {
        User u = newUser();
        u.device = r.get("device_id");
        copy(r, u.p, PROFILE_KEYS);
        return ok(o("result", o("user_id", u.id)));
    }

    /** Confirms the number an OTP was last issued to for this user. */
    JsonObject verifyOTP(Request r) {
        User u = users.get(r.get("user_id"));
        if (u == null || u.otp == null || !r.get("phone_number").equals(u.otpPhone)) {
            return fail("1", "The OTP for this number has expired, ask for a new one");
        }
        u.verified = true;
        u.otp = null;
        u.previousPhone = str(u.p, "phone_number");
        u.p.addProperty("phone_number", u.otpPhone);
        return ok(o("result", o("user_id", u.id, "phone_number", u.otpPhone)));
    }

    JsonObject updatePhoneNumber(Request r) {
        User u = users.get(r.get("user_id"));
        String phone = r.get("phone_number");
        if (u == null || phone.length() < 10) {
            return fail("1", "Enter a valid phone number");
        }
        User other = byPhone(phone);
        if (other != null && other != u && other.verified) {
            return fail("1", alreadyRegistered(r));
        }
        return ok(o("result", o("user_id", u.id, "otp", issueOtp(u, phone))));
    }

    JsonObject changePhoneNumber(Request r) {
        User u = users.get(r.get("user_id"));
        if (u == null) {
            return fail("1", "Unknown user");
        }
        String old = r.get("old_phone_number");
        if (!old.isEmpty() && !old.equals(str(u.p, "phone_number")) && !old.equals(u.previousPhone)) {
            return fail("1", "The old number does not match");
        }
        User other = byPhone(r.get("phone_number"));
        if (other != null && other != u && other.verified) {
            return fail("1", alreadyRegistered(r));
        }
        u.p.addProperty("phone_number", r.get("phone_number"));
        return ok(o("result", o("user_id", u.id, "phone_number", r.get("phone_number"))));
    }

    JsonObject logoutTrigger(Request r) {
        return log(r, "logout");
    }

    // ---- profile, settings, location ----

    JsonObject getProfile(Request r) {
        User u = users.get(r.get("user_id"));
        if (u == null) {
            return fail("1", "Unknown user");
        }
        JsonObject profile = u.p.deepCopy();
        int pending = 0, answered = 0;
        for (Post p : posts) {
            if (p.userId.equals(u.id) && expert(p) != null) {
                answered++;
                pending += p.expertViewed ? 0 : 1;
            }
        }
        int rank = 1;
        for (User other : users.values()) {
            rank += other.points > u.points ? 1 : 0;
        }
        String expiry = LocalDateTime.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        JsonObject master = d("master");
        putAll(profile, "reward_points", "" + u.points, "view_pending_count", pending, "expert_response_posts", "" + answered,
                "profile_rank", "" + rank, "pf_reward_level", u.points >= num(master.get("pf_point_required")) ? "1" : "0",
                "image_path", r.base + "uploads/", "helpline_number", str(master, "helpline_number"), "display_content_expiry", expiry,
                "api_content_expiry", expiry, "api_profile_expiry", expiry, "referral_message", "Use my code " + str(u.p, "referral_code"),
                "invite_note", "", "reward_metadata", "");
        String newVersion = r.get("app_version").compareTo(str(master, "latest_app_version")) < 0 ? "1" : "0";
        JsonArray crops = activeCrops(u, r);
        JsonObject season = o("season_id", seasonId(r.get("season_name")), "season_name", r.get("season_name"),
                "season_start_date", "", "season_end_date", "", "crops", crops);
        JsonObject result = profile.deepCopy();
        putAll(result, "profile", profile, "season", season, "update_advisory_content", true, "is_new_version_available", newVersion,
                "invite_people_count", "" + u.invites);
        return ok(o("invite_people_count", "" + u.invites, "is_new_version_available", newVersion, "feedback_rating",
                str(u.p, "feedback_rating"), "pf_avatar", "", "profile", a(profile), "nearby_disease", nearbyDisease(u, lang(r)),
                "result", result));
    }

    /** The active crops with this week's task progress of the asked crop (no envelope check). */
    JsonObject getProfileCrop(Request r) {
        User u = users.get(r.get("user_id"));
        JsonObject progress = new JsonObject();
        JsonArray crops = u == null ? new JsonArray() : activeCrops(u, r);
        for (JsonElement c : crops) {
            JsonObject crop = c.getAsJsonObject();
            if (str(crop, "crop_id").equals(r.get("crop_id"))) {
                JsonObject w = week(u, str(crop, "p_crop_id"), str(crop, "crop_in_weeks"));
                for (String task : new String[]{"advisory_understand", "daily_quiz", "photo_upload"}) {
                    progress.addProperty(task, w.has(task) ? "1" : "0");
                }
            }
        }
        JsonObject reply = ok(crops);
        reply.add("weekly_task_progress", progress);
        return reply;
    }

    /** Shared by updateSetting, updateProfile and updateAudio: saves the fields sent. */
    JsonObject updateSetting(Request r) {
        User u = users.get(r.get("user_id"));
        if (u == null) {
            return fail("1", "Unknown user");
        }
        copy(r, u.p, PROFILE_KEYS);
        JsonObject crop = crop(u, r.get("p_crop_id"));
        if (crop != null) {
            copy(r, crop, CROP_KEYS);
        }
        return ok(u.p);
    }

    JsonObject updateUserLocation(Request r) {
        return updateSetting(r);
    }

    JsonObject updateProfilePicture(Request r) {
        User u = users.get(r.get("user_id"));
        if (u == null || r.files.isEmpty()) {
            return fail("1", "No picture");
        }
        u.p.addProperty("profile_picture", r.base + "uploads/" + save(r, 0, "profile_" + u.id));
        return ok(o("profile_picture", str(u.p, "profile_picture")));
    }

    JsonObject updateUserConsent(Request r) {
        User u = users.get(r.get("user_id"));
        if (u == null) {
            return fail("1", "Unknown user");
        }
        u.p.addProperty("consent", r.get("consent_status"));
        return ok(a(o(r.get("consent_type"), r.get("consent_status"))));
    }

    JsonObject updateFieldLocation(Request r) {
        User u = users.get(r.get("user_id"));
        JsonObject crop = u == null ? null : crop(u, r.get("p_crop_id"));
        if (crop == null) {
            return fail("1", "Unknown crop");
        }
        copy(r, crop, "field_id", "geo_latitude", "geo_longitude", "geo_metadata");
        return ok(crop);
    }

    JsonObject saveProfileCropPlot(Request r) {
        User u = users.get(r.get("user_id"));
        JsonObject crop = u == null ? null : activeCrop(u, r.get("crop_id"));
        if (crop == null) {
            return fail("1", "Add this crop first");
        }
        putAll(crop, "geo_metadata", r.get("field_boundaries"), "field_size", r.get("field_size"), "field_name", r.get("field_name"),
                "field_multicrop", r.get("field_multicrop"));
        return ok(o("points_earned", earnOnce(u, "add_field", "add_field/" + str(crop, "p_crop_id"))));
    }

    JsonObject submitReferralCode(Request r) {
        User u = users.get(r.get("user_id"));
        User referrer = null;
        for (User other : users.values()) {
            referrer = other != u && str(other.p, "referral_code").equalsIgnoreCase(r.get("referral_code")) ? other : referrer;
        }
        if (u == null || referrer == null || !str(u.p, "referred_by").isEmpty()) {
            return fail("1", "This referral code is not valid");
        }
        u.p.addProperty("referred_by", referrer.id);
        earn(referrer, "referral");
        return ok(o("points_earned", earn(u, "referral")));
    }

    // ---- crops, sowing, advisory ----

    JsonObject getMasterCropData(Request r) {
        String lang = lang(r), season = r.get("season_name");
        boolean known = d("crops").getAsJsonObject("seasons").has(season);
        JsonArray list = new JsonArray();
        for (JsonElement e : d("crops").getAsJsonArray("crops")) {
            JsonObject c = e.getAsJsonObject();
            if (!known || c.getAsJsonArray("season").contains(new JsonPrimitive(season))) {
                list.add(o("crop_id", str(c, "crop_id"), "crop_name", str(c, "crop_name"), "crop_image", r.base + "media/crops/" + str(c, "crop_image"),
                        "display_name", loc(c.get("display_name"), lang), "status", "1",
                        "season", known ? season : c.getAsJsonArray("season").get(0), "language", lang));
            }
        }
        return ok(list);
    }

    /** Adds a crop (or re-dates the user's active one of that crop), ending old_crop_id first. */
    JsonObject startNewCropSeason(Request r) {
        User u = users.get(r.get("user_id"));
        if (u == null || masterCrop(r.get("crop_id")) == null) {
            return fail("1", "Unknown user or crop");
        }
        JsonObject old = activeCrop(u, r.get("old_crop_id"));
        if (old != null) {
            end(old);
        }
        JsonObject crop = activeCrop(u, r.get("crop_id"));
        if (crop == null) {
            crop = o("p_crop_id", "" + nextCrop++, "crop_id", r.get("crop_id"), "area_unit", "acre", "field_size", "", "geo_latitude",
                    str(u.p, "geo_latitude"), "geo_longitude", str(u.p, "geo_longitude"), "geo_metadata", "", "field_name", "",
                    "seed_type", "", "seed_metadata", "", "crop_status", "active", "season_feedback", "", "season_id", seasonId(r.get("season_name")));
            crop.addProperty("field_id", str(crop, "p_crop_id"));
            u.crops.add(crop);
        }
        copy(r, crop, "is_sowing_done", "date_of_sowing", "expected_date_of_sowing");
        String points = "yes".equals(r.get("is_sowing_done")) ? earnOnce(u, "sowing_info", "sowing/" + str(crop, "p_crop_id")) : "0";
        return ok(o("p_crop_id", str(crop, "p_crop_id"), "points_earned", points));
    }

    JsonObject saveSowingInfo(Request r) {
        User u = users.get(r.get("user_id"));
        JsonObject crop = u == null ? null : crop(u, r.get("p_crop_id"));
        if (crop == null) {
            return fail("1", "Unknown crop");
        }
        copy(r, crop, "is_sowing_done", "date_of_sowing", "expected_date_of_sowing", "seed_type");
        return ok(o("p_crop_id", str(crop, "p_crop_id"), "points_earned",
                "yes".equals(r.get("is_sowing_done")) ? earnOnce(u, "sowing_info", "sowing/" + str(crop, "p_crop_id")) : "0"));
    }

    JsonObject getCropAdvisoryBundle(Request r) {
        JsonObject c = masterCrop(r.get("crop_id"));
        if (c == null) {
            return fail("1", "Unknown crop");
        }
        String lang = lang(r);
        JsonArray weeks = new JsonArray();
        for (int w = 1; w <= lastWeek(); w++) {
            weeks.add(advisoryWeek(r, w));
        }
        return ok(o("weekly_advisory", weeks, "weekly_crop_task", loc(d("advisory").get("weekly_crop_task"), lang),
                "crop_week_detail", weekDetail(lang), "fertilizer_info", c.get("fertilizer_info"), "high_risk_keyword", highRisk(c),
                "seasonal_pesticides", r.base + "media/charts/" + str(c, "crop_id") + "_pesticides.png"));
    }

    JsonObject getKeywordAdvisory(Request r) {
        String id = r.get("keyword_id");
        JsonObject k = d("keywords").getAsJsonObject(id);
        if (k == null) {
            return fail("1", "Unknown keyword");
        }
        JsonObject adv = loc(k, lang(r)).getAsJsonObject();
        putAll(adv, "image_path", r.base + "media/keyword/", "chemical_info", id + "_chemical", "organic_info", id + "_organic");
        JsonArray related = new JsonArray();
        for (Post p : posts) {
            if (p.visible && id.equals(str(p.j, "keyword"))) {
                related.add(postFor(p, r.get("user_id")));
            }
        }
        return ok(o("result", o(id, adv), "community_post", related));
    }

    JsonObject updateWeeklyCropProgress(Request r) {
        User u = users.get(r.get("user_id"));
        if (u == null || crop(u, r.get("p_crop_id")) == null) {
            return fail("1", "Unknown crop");
        }
        boolean advisory = "advisory".equals(r.get("type"));
        JsonObject w = week(u, r.get("p_crop_id"), r.get("crop_week"));
        String task = advisory ? "advisory_understand" : "photo_upload";
        String points = "1".equals(r.get("is_point_given")) && !w.has(task)
                ? earn(u, advisory ? "advisory_feedback" : "weekly_crop_health") : "0";
        w.addProperty(task, "1");
        return ok(o("points_earned", points));
    }

    JsonObject updateWeeklyCropInfo(Request r) {
        User u = users.get(r.get("user_id"));
        if (u == null || crop(u, r.get("p_crop_id")) == null) {
            return fail("1", "Unknown crop");
        }
        JsonObject w = week(u, r.get("p_crop_id"), r.get("crop_week"));
        String info = (str(w, "crop_info").isEmpty() ? "" : str(w, "crop_info") + ", ") + r.get("info_text") + ": " + r.get("info_value");
        putAll(w, "crop_info", info, "is_true", "1");
        return ok(o("points_earned", earnOnce(u, "weekly_crop_info", "info/" + r.get("p_crop_id") + "/" + r.get("crop_week") + "/" + r.get("info_type"))));
    }

    JsonObject endCurrentCropSeason(Request r) {
        User u = users.get(r.get("user_id"));
        JsonObject crop = u == null ? null : activeCrop(u, r.get("crop_id"));
        if (crop == null) {
            return fail("1", "No active crop");
        }
        end(crop);
        return ok(o("p_crop_id", str(crop, "p_crop_id")));
    }

    JsonObject saveHarvestInfo(Request r) {
        User u = users.get(r.get("user_id"));
        JsonObject crop = u == null ? null : crop(u, r.get("p_crop_id"));
        if (crop == null) {
            return fail("1", "Unknown crop");
        }
        copy(r, crop, "is_harvest_done", "date_of_harvest");
        return ok(o("p_crop_id", str(crop, "p_crop_id")));
    }

    JsonObject getSeasonEndSummary(Request r) {
        User u = users.get(r.get("user_id"));
        if (u == null) {
            return fail("1", "Unknown user");
        }
        String pCrop = r.get("p_crop_id");
        int quiz = 0, pictures = 0, expert = 0;
        for (Map.Entry<String, JsonObject> w : u.weeks.entrySet()) {
            if (w.getKey().startsWith(pCrop + "/")) {
                quiz += w.getValue().has("daily_quiz") ? 1 : 0;
                pictures += w.getValue().has("images") ? w.getValue().getAsJsonArray("images").size() : 0;
            }
        }
        for (Post p : posts) {
            expert += p.userId.equals(u.id) && pCrop.equals(str(p.j, "p_crop_id")) && expert(p) != null ? 1 : 0;
        }
        return ok(o("result", o("quiz_response", "" + quiz, "expert_advice", "" + expert, "upload_picture", "" + pictures)));
    }

    JsonObject getPageWiseGuide(Request r) {
        JsonObject guides = loc(d("media").get("guides"), lang(r)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> g : guides.entrySet()) {
            JsonObject guide = g.getValue().getAsJsonObject();
            guide.addProperty("thumbnail", r.base + "media/guides/" + str(guide, "thumbnail"));
        }
        return ok(guides);
    }

    // ---- community, expert questions ----

    /** The user's own questions to the experts. */
    JsonObject getPosts(Request r) {
        JsonArray mine = new JsonArray();
        for (int i = posts.size() - 1; i >= 0; i--) {
            if (posts.get(i).userId.equals(r.get("user_id"))) {
                mine.add(postFor(posts.get(i), r.get("user_id")));
            }
        }
        JsonObject banner = loc(d("master").get("expert_banner"), lang(r)).getAsJsonObject();
        putAll(banner, "banner_image", r.base + "media/" + str(banner, "banner_image"), "image_path", r.base + "uploads/",
                "audio_path", r.base + "uploads/", "posts", mine);
        return ok(o("result", banner));
    }

    JsonObject getCommunityPosts(Request r) {
        List<Post> visible = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            if (posts.get(i).visible && !posts.get(i).reporters.contains(r.get("user_id"))) {
                visible.add(posts.get(i));
            }
        }
        int page = Math.max(1, num(new JsonPrimitive(r.get("page"))));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(visible.size(), page * PAGE_SIZE); i++) {
            list.add(postFor(visible.get(i), r.get("user_id")));
        }
        User u = users.get(r.get("user_id"));
        boolean survey = u != null && surveys(u, lang(r)).size() > 0;
        return ok(o("result", o("image_path", r.base + "uploads/", "audio_path", r.base + "uploads/", "is_survey_visible", survey ? "1" : "0",
                "survey_post_position", "3", "posts", list)));
    }

    JsonObject getSingleCommunityPost(Request r) {
        Post p = post(r.get("post_id"));
        if (p == null) {
            return fail("1", "This post is not available");
        }
        return ok(o("result", o("image_path", r.base + "uploads/", "audio_path", r.base + "uploads/", "posts", a(postFor(p, r.get("user_id"))))));
    }

    JsonObject viewCommunityPost(Request r) {
        Post p = post(r.get("post_id"));
        if (p == null) {
            return fail("1", "This post is not available");
        }
        p.views.add(r.get("user_id"));
        return ok(o("views", "" + p.views.size()));
    }

    /** Likes or unlikes the post, or its comment when comment_id is given. */
    JsonObject likeCommunityPost(Request r) {
        Post p = post(r.get("post_id"));
        if (p == null) {
            return fail("1", "This post is not available");
        }
        Set<String> likes = p.likes.computeIfAbsent(r.get("comment_id"), k -> new HashSet<>());
        Set<String> noVotes = p.noVotes.computeIfAbsent(r.get("comment_id"), k -> new HashSet<>());
        if ("1".equals(r.get("vote_type"))) {
            likes.add(r.get("user_id"));
            noVotes.remove(r.get("user_id"));
        } else {
            likes.remove(r.get("user_id"));
            noVotes.add(r.get("user_id"));
        }
        return ok(o("likes", "" + likes.size()));
    }

    /** Form and multipart (with a voice recording) forms share this path. */
    JsonObject savePostComment(Request r) {
        Post p = post(r.get("post_id"));
        User u = users.get(r.get("user_id"));
        if (p == null || u == null) {
            return fail("1", "This post is not available");
        }
        JsonObject c = o("comment_id", "" + nextComment++, "post_id", str(p.j, "post_id"), "user_id", u.id, "type", "1", "posted_user_name", name(u),
                "comment_text", r.get("comment_text"), "comment_text_chemical_info", "", "comment_text_organic_info", "", "is_action_required", "0",
                "is_applied", "", "not_applied_reason", "", "is_useful", "", "not_useful_reason", "", "created_on", now(), "keyword_advisory", "",
                "is_expert", "0", "recording_key", saveAll(r, "audio", "comment_" + u.id), "recording_local_path", r.get("audio_path[]"));
        p.comments.add(c);
        return ok(o("comment_id", str(c, "comment_id")));
    }

    /** A question with pictures (and a voice note), which the expert answers with the advisory of its keyword. */
    JsonObject postQuestion(Request r) {
        User u = users.get(r.get("user_id"));
        if (u == null || r.files.isEmpty()) {
            return fail("2", "A picture is needed");
        }
        for (byte[] f : r.files) {
            if (!u.pictures.add(Arrays.hashCode(f))) {
                return fail("1", "This photo has already been uploaded");
            }
        }
        Post p = new Post();
        p.userId = u.id;
        JsonObject c = masterCrop(r.get("crop_id"));
        putAll(p.j, "post_id", "" + nextPost++, "user_id", u.id, "crop_id", r.get("crop_id"), "p_crop_id", r.get("p_crop_id"),
                "keyword", r.get("keyword"), "problem_related", r.get("problem_related"), "description", r.get("description"),
                "picture_key", saveAll(r, "picture", "post_" + u.id), "recording_key", saveAll(r, "audio", "post_" + u.id),
                "recording_local_path", "", "name", c == null ? "" : str(c, "crop_name"),
                "display_name", c == null ? "" : loc(c.get("display_name"), lang(r)), "crop_age", r.get("crop_week"), "created_on", now(),
                "posted_user_name", name(u), "profile_picture", str(u.p, "profile_picture"), "posted_user_location", str(u.p, "location_city"),
                "post_type", r.get("type"), "share_link", r.base + "post/" + (nextPost - 1), "is_expert", "0",
                "geo_latitude", r.get("geo_latitude"), "geo_longitude", r.get("geo_longitude"), "state", str(u.p, "location_state"));
        String keyword = keywordFor(r);
        if (!keyword.isEmpty()) {
            JsonObject adv = loc(d("keywords").get(keyword), lang(r)).getAsJsonObject();
            String text = String.join(" ", strings(adv.get("advisory"))) + " " + String.join(", ", strings(adv.get("management")));
            // The app shows type "0" as the expert's answer, with the feedback block when
            // is_action_required is "0" and the "more help" block when user_id is the viewer's.
            p.comments.add(o("comment_id", "" + nextComment++, "post_id", str(p.j, "post_id"), "user_id", u.id, "type", "0",
                    "posted_user_name", "Expert", "comment_text", str(adv, "name") + ": " + text,
                    "comment_text_chemical_info", str(adv, "chemical"), "comment_text_organic_info", str(adv, "organic"),
                    "is_action_required", "0", "is_applied", "", "not_applied_reason", "", "is_useful", "", "not_useful_reason", "",
                    "created_on", now(), "keyword_advisory", keyword, "is_expert", "1", "recording_key", "[]", "recording_local_path", ""));
        }
        posts.add(p);
        return ok(o("post_id", str(p.j, "post_id"), "points_earned", earn(u, "post_question")));
    }

    /**
     * The keyword a question is about: the one it names, else the one of its crop (named by the
     * crop's weekly advisory, those of its crop week first) whose name and symptoms share the most
     * words with its text; "" for a crop with none.
     */
    private String keywordFor(Request r) {
        if (d("keywords").has(r.get("keyword"))) {
            return r.get("keyword");
        }
        JsonObject weeks = masterCrop(r.get("crop_id")) == null ? new JsonObject() : d("advisory").getAsJsonObject(r.get("crop_id"));
        List<String> keywords = new ArrayList<>();
        if (weeks.has(r.get("crop_week"))) {
            keywords.addAll(strings(weeks.getAsJsonObject(r.get("crop_week")).get("keywords")));
        }
        for (Map.Entry<String, JsonElement> w : weeks.entrySet()) {
            for (String k : strings(w.getValue().getAsJsonObject().get("keywords"))) {
                if (!keywords.contains(k)) {
                    keywords.add(k);
                }
            }
        }
        String best = keywords.isEmpty() ? "" : keywords.get(0);
        int most = 0;
        for (String k : keywords) {
            JsonObject kw = d("keywords").getAsJsonObject(k);
            String about = (kw.get("name").toString() + kw.get("symptoms")).toLowerCase();
            int shared = 0;
            for (String word : r.get("description").toLowerCase().split("[^\\p{L}\\p{M}]+")) {
                shared += word.length() > 2 && about.contains(word) ? 1 : 0;
            }
            if (shared > most) {
                most = shared;
                best = k;
            }
        }
        return best;
    }

    JsonObject postQuestionDelayedSMS(Request r) {
        return log(r, "question_by_sms");
    }

    JsonObject viewExpertResponse(Request r) {
        int viewed = 0;
        JsonElement ids = JsonParser.parseString(r.get("post_id").isEmpty() ? "[]" : r.get("post_id"));
        for (String id : ids.isJsonArray() ? strings(ids) : Arrays.asList(r.get("post_id"))) {
            Post p = post(id);
            if (p != null && p.userId.equals(r.get("user_id")) && expert(p) != null) {
                p.expertViewed = true;
                viewed++;
            }
        }
        return ok(o("viewed", "" + viewed));
    }

    JsonObject saveExpertResponseFeedback(Request r) {
        Post p = post(r.get("post_id"));
        if (p == null || expert(p) == null) {
            return fail("1", "No expert answer on this post");
        }
        p.feedback = r.get("is_useful");
        putAll(expert(p), "is_useful", r.get("is_useful"), "is_applied", r.get("is_applied"));
        return ok(o("post_id", str(p.j, "post_id")));
    }

    JsonObject submitExpertCallbackRequest(Request r) {
        return post(r.get("post_id")) == null && !"0".equals(r.get("post_id")) ? fail("1", "This post is not available") : log(r, "expert_callback");
    }

    JsonObject updateCommunityVisibility(Request r) {
        Post p = post(r.get("post_id"));
        if (p == null || !p.userId.equals(r.get("user_id"))) {
            return fail("1", "Only the asker can change this");
        }
        p.visible = "1".equals(r.get("status"));
        return ok(o("status", p.visible ? "1" : "0"));
    }

    /** A reported post is hidden from its reporter, and from all once three users report it. */
    JsonObject reportUserContent(Request r) {
        Post p = "post".equals(r.get("type")) ? post(r.get("metadata")) : null;
        if (p != null) {
            p.reporters.add(r.get("user_id"));
            p.visible &= p.reporters.size() < 3;
        }
        return log(r, "report");
    }

    JsonObject checkForUpdate(Request r) {
        JsonArray response = new JsonArray(), feedback = new JsonArray();
        for (Post p : posts) {
            if (p.userId.equals(r.get("user_id")) && expert(p) != null && p.feedback == null) {
                (p.expertViewed ? feedback : response).add(o("post_id", str(p.j, "post_id"), "crop_id", str(p.j, "crop_id"),
                        "description", str(p.j, "description"), "picture_key", str(p.j, "picture_key"), "keyword", str(p.j, "keyword")));
            }
        }
        return ok(o("pending_expert_response", response, "pending_expert_feedback", feedback));
    }

    JsonObject getSurveyQuestions(Request r) {
        User u = users.get(r.get("user_id"));
        return ok(o("result", u == null ? new JsonObject() : surveys(u, lang(r))));
    }

    JsonObject surveyResponse(Request r) {
        User u = users.get(r.get("user_id"));
        if (u == null || !d("master").getAsJsonObject("survey").has(r.get("survey_id"))) {
            return fail("1", "Unknown survey");
        }
        u.p.addProperty("last_survey_id", r.get("survey_id"));
        return ok(o("points_earned", earnOnce(u, "survey", "survey/" + r.get("survey_id"))));
    }

    // ---- weather ----

    JsonObject getWeatherData(Request r) {
        List<String> crops = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+").matcher(r.get("crop_detail"));
        while (m.find()) {
            if (masterCrop(m.group()) != null && !crops.contains(m.group())) {
                crops.add(m.group());
            }
        }
        return weather(r, r.get("location_city"), r.get("location_state"), crops);
    }

    // ---- videos and content ----

    JsonObject getYTContent(Request r) {
        String lang = lang(r);
        JsonObject best = new JsonObject(), income = new JsonObject();
        for (JsonObject v : videos(r.get("crop_id"), num(new JsonPrimitive(r.get("crop_week"))), lang)) {
            JsonObject section = "kamai_ke_jariye".equals(str(v, "section")) ? income : best;
            String group = str(v, "group");
            if (!section.has(group)) {
                section.add(group, new JsonArray());
            }
            section.getAsJsonArray(group).add(o("category", str(v, "category"), "video_url", str(v, "video_url"), "type", str(v, "type"),
                    "description", str(v, "description")));
        }
        JsonObject banners = d("media").getAsJsonObject("banners");
        return ok(o("thumbnail_path", r.base + "media/thumbnails", "best_practices", best, "kamai_ke_jariye", income,
                "best_practices_banner", urls(r, banners.get("best_practices")), "kamai_ke_jariye_banner", urls(r, banners.get("kamai_ke_jariye"))));
    }

    /** Videos of the keyword asked, else those of the crop and week. */
    JsonObject getYTSugesstions(Request r) {
        List<String> keys = Arrays.asList(r.get("savdhani_keyword_id"), r.get("keyword"));
        JsonArray byKeyword = new JsonArray(), byCrop = new JsonArray();
        for (JsonObject v : videos(r.get("crop_id"), num(new JsonPrimitive(r.get("crop_week"))), lang(r))) {
            JsonObject item = o("type", str(v, "type"), "url", str(v, "video_url"), "description", str(v, "description"),
                    "tags", str(v, "group"), "category", str(v, "category"));
            boolean match = false;
            for (String k : strings(v.get("keywords"))) {
                match |= keys.contains(k);
            }
            (match ? byKeyword : byCrop).add(item);
        }
        return ok(byKeyword.size() > 0 ? byKeyword : byCrop);
    }

    JsonObject getAboutRongoContent(Request r) {
        JsonObject about = loc(d("media").get("about"), lang(r)).getAsJsonObject();
        for (JsonElement t : about.getAsJsonArray("testimonials")) {
            JsonObject item = t.getAsJsonObject();
            item.addProperty("image", r.base + "media/farmers/" + str(item, "image"));
            item.addProperty("audio", str(item, "audio").isEmpty() ? "" : r.base + "media/farmers/" + str(item, "audio"));
        }
        about.add("banner", urls(r, about.get("banner")));
        return ok(about);
    }

    JsonObject audioContentActivity(Request r) {
        return log(r, "audio_" + r.get("video_id"));
    }

    JsonObject ytContentActivity(Request r) {
        return log(r, "video_" + r.get("metadata"));
    }

    // ---- stories, quiz, engagement ----

    JsonObject getUserStories(Request r) {
        return ok(stories(r, r.get("category")));
    }

    /** Checks a quiz story's answer (option text or index); right answers earn the quiz points once. */
    JsonObject submitStoryAnswer(Request r) {
        User u = users.get(r.get("user_id"));
        for (JsonElement e : d("media").getAsJsonArray("stories")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "story_id").equals(r.get("story_id")) && s.getAsJsonObject("action_param").has("answer")) {
                JsonObject quiz = loc(s.get("action_param"), lang(r)).getAsJsonObject();
                String right = str(quiz, "answer");
                List<String> options = strings(quiz.get("options"));
                boolean correct = r.get("answer").equals(right) || r.get("answer").equals(options.get(Integer.parseInt(right)));
                String points = correct && u != null ? earnOnce(u, "daily_quiz", "story/" + r.get("story_id")) : "0";
                return ok(o("is_correct", correct ? "1" : "0", "answer", options.get(Integer.parseInt(right)), "points_earned", points));
            }
        }
        return fail("1", "Not a quiz story");
    }

    JsonObject engagementToolActivity(Request r) {
        return log(r, r.get("metadata"));
    }

    /** The crop's quiz questions, starting with today's. */
    JsonObject getDailyQuiz(Request r) {
        JsonArray bank = d("quiz").getAsJsonArray(r.get("crop_id"));
        if (bank == null) {
            return fail("1", "No quiz for this crop");
        }
        JsonArray list = new JsonArray();
        int today = LocalDate.now().getDayOfYear();
        for (int i = 0; i < bank.size(); i++) {
            int q = (today + i) % bank.size();
            JsonObject item = loc(bank.get(q), lang(r)).getAsJsonObject();
            item.addProperty("contest_id", r.get("crop_id") + "_" + q);
            list.add(item);
        }
        return ok(o("result", list));
    }

    /** Scores the answer against the bank (contest_id "crop_index"); a right first answer earns points. */
    JsonObject updateDailyQuizResponse(Request r) {
        User u = users.get(r.get("user_id"));
        String[] id = r.get("contest_id").split("_");
        JsonArray bank = d("quiz").getAsJsonArray(id[0]);
        if (u == null || bank == null || id.length < 2 || Integer.parseInt(id[1]) >= bank.size()) {
            return fail("1", "Unknown question");
        }
        JsonObject q = loc(bank.get(Integer.parseInt(id[1])), lang(r)).getAsJsonObject();
        String right = str(q, "answer");
        boolean correct = r.get("response").equals(right) || r.get("response").equals(strings(q.get("options")).get(Integer.parseInt(right)));
        week(u, r.get("p_crop_id"), r.get("crop_week")).addProperty("daily_quiz", "1");
        String points = "0";
        if (correct && u.done.add("quiz/" + r.get("contest_id") + "/" + LocalDate.now())) {
            points = earn(u, "daily_quiz");
            u.quizPoints += Integer.parseInt(points);
        }
        return ok(o("is_true", correct ? "1" : "0", "points_earned", points));
    }

    JsonObject getQuizLeaderboard(Request r) {
        List<User> ranked = new ArrayList<>(users.values());
        ranked.sort((x, y) -> y.quizPoints - x.quizPoints);
        JsonArray board = new JsonArray();
        for (User u : ranked) {
            board.add(o("user_id", u.id, "name", name(u), "points", "" + u.quizPoints, "rank", "" + (board.size() + 1)));
        }
        return ok(o("result", board));
    }

    // ---- rewards ----

    JsonObject getMasterRewardPoints(Request r) {
        return ok(o("result", d("rewards").get("points")));
    }

    /**
     * The spin wheel with this week's state: the item the server chose (profile_contest_result),
     * played or not, and whether a prize came of it; and the quiz contest of the crop.
     */
    JsonObject getContestData(Request r) {
        User u = users.get(r.get("user_id"));
        String lang = lang(r);
        JsonObject rw = d("rewards");
        JsonArray contests = new JsonArray();
        JsonObject spin = loc(rw.get("spin"), lang).getAsJsonObject();
        String key = spinKey(str(spin, "id"));
        int chosen = u == null ? 0 : spinChoice(u, spin);
        boolean spun = u != null && u.done.contains(key);
        String won = "0".equals(str(spin.getAsJsonArray("items").get(chosen).getAsJsonObject(), "value")) ? "0" : "1";
        contests.add(o("id", str(spin, "id"), "type", "spin", "json_data", a(o("display_title", str(spin, "title"),
                "description", str(spin, "description"), "image", r.base + "media/" + str(spin, "image"), "spin", spin.get("items").toString())),
                "quiz", new JsonArray(), "profile_contest_result", "" + chosen, "profile_contest_status", spun ? "1" : "0",
                "profile_contest_is_available", spun ? "0" : "1", "profile_contest_metadata", spun ? o("is_true", won,
                        "end_date", LocalDate.now().with(java.time.DayOfWeek.SUNDAY).toString()).toString() : ""));
        JsonArray bank = d("quiz").getAsJsonArray(r.get("crop_id"));
        if (bank != null) {
            JsonObject quiz = loc(rw.get("quiz_contest"), lang).getAsJsonObject(), set = new JsonObject();
            for (int i = 0; i < bank.size(); i++) {
                set.add("" + (i + 1), loc(bank.get(i), lang));
            }
            contests.add(o("id", str(quiz, "id"), "type", "quiz", "json_data", a(o("display_title", str(quiz, "display_title"),
                    "description", str(quiz, "description"), "image", r.base + "media/" + str(quiz, "image"), "spin", "[]")), "quiz", a(set)));
        }
        return ok(o("result", contests));
    }

    /** The catalogue rewards the user has not claimed yet, and the spin wheel as a "jackpot" reward. */
    JsonObject getPendingRewards(Request r) {
        User u = users.get(r.get("user_id"));
        JsonArray list = new JsonArray();
        for (JsonElement e : claimable(lang(r))) {
            JsonObject reward = e.getAsJsonObject();
            if (u == null || !u.done.contains("claim/" + str(reward, "id"))) {
                reward.addProperty("reward", reward.get("reward").toString());
                list.add(reward);
            }
        }
        return ok(o("result", list));
    }

    JsonObject getEarnedRewards(Request r) {
        User u = users.get(r.get("user_id"));
        Map<String, Integer> community = new HashMap<>();
        for (User other : users.values()) {
            Set<String> types = new HashSet<>();
            for (JsonObject reward : other.rewards) {
                types.add(str(reward, "type"));
            }
            for (String t : types) {
                community.merge(t, 1, Integer::sum);
            }
        }
        JsonArray counts = new JsonArray();
        community.forEach((t, n) -> counts.add(o("type", t, "user_count", "" + n)));
        JsonArray mine = new JsonArray();
        if (u != null) {
            u.rewards.forEach(mine::add);
        }
        return ok(o("result", o("rewards", mine, "how_to_earn_list", loc(d("rewards").get("how_to_earn"), lang(r)),
                "community_earned_rewards", counts)));
    }

    /**
     * Spends points on a pending reward (metadata: JSON text naming it by reward_id). The spin
     * wheel's is paid once a week, before its spin; the prize comes with updateContestResponse.
     */
    JsonObject claimRewardUsingPoints(Request r) {
        User u = users.get(r.get("user_id"));
        JsonObject asked = JsonParser.parseString(r.get("metadata").isEmpty() ? "{}" : r.get("metadata")).getAsJsonObject();
        JsonObject reward = null;
        for (JsonElement e : claimable(lang(r))) {
            reward = str(e.getAsJsonObject(), "id").equals(str(asked, "reward_id")) ? e.getAsJsonObject() : reward;
        }
        boolean spin = reward != null && "jackpot".equals(str(reward, "type"));
        String done = reward == null ? "" : spin ? "paid/" + spinKey(str(reward, "id")) : "claim/" + str(reward, "id");
        if (u == null || reward == null || u.done.contains(done)) {
            return fail("1", "This reward is not available");
        }
        int cost = num(reward.get("required_points"));
        if (u.points < cost) {
            return fail("1", "Not enough points");
        }
        u.points -= cost;
        u.done.add(done);
        if (spin) {
            return ok(o("reward_points", "" + u.points));
        }
        u.rewards.add(o("reward_id", "" + nextReward++, "reward_title", str(reward, "title"), "status", "0", "type", str(reward, "type"),
                "metadata", asked.toString()));
        return ok(o("reward_points", "" + u.points));
    }

    /**
     * Records this week's paid spin with the item the server chose (whatever the app reports); a
     * prize becomes an earned reward, a gift card with its serial and PIN.
     */
    JsonObject updateContestResponse(Request r) {
        User u = users.get(r.get("user_id"));
        JsonObject spin = loc(d("rewards").get("spin"), lang(r)).getAsJsonObject();
        String key = spinKey(r.get("contest_id"));
        if (u == null || !str(spin, "id").equals(r.get("contest_id")) || !u.done.contains("paid/" + key)) {
            return fail("1", "Unknown or unpaid contest");
        }
        if (!u.done.add(key)) {
            return fail("1", "You have played this week");
        }
        JsonObject prize = spin.getAsJsonArray("items").get(spinChoice(u, spin)).getAsJsonObject();
        String type = str(prize, "type"), rewardId = "";
        JsonObject metadata = "giftcard".equals(type) ? o("vendor", "Farm store", "value", str(prize, "value"), "serial", "GC" + u.id + nextReward,
                "pin", "" + (1000 + random.nextInt(9000)), "validity", LocalDate.now().plusMonths(6).toString()) : prize;
        if (!"0".equals(str(prize, "value"))) {
            rewardId = "" + nextReward++;
            u.rewards.add(o("reward_id", rewardId, "reward_title", str(prize, "text"), "status", "0", "type", type, "metadata", metadata.toString()));
        }
        JsonObject instructions = d("rewards").getAsJsonObject("instructions");
        JsonObject instruction = loc(instructions.has(type) ? instructions.get(type) : instructions.get("none"), lang(r)).getAsJsonObject();
        instruction.getAsJsonObject("banner").addProperty("url", r.base + "media/" + str(instruction.getAsJsonObject("banner"), "url"));
        return ok(o("result", o("reward_id", rewardId, "metadata", metadata.toString(), "instruction", instruction)));
    }

    JsonObject updateRewardStatus(Request r) {
        User u = users.get(r.get("user_id"));
        for (JsonObject reward : u == null ? new ArrayList<JsonObject>() : u.rewards) {
            if (str(reward, "reward_id").equals(r.get("reward_id"))) {
                putAll(reward, "status", r.get("status"), "remark", r.get("remark"));
                return ok(reward);
            }
        }
        return fail("1", "Unknown reward");
    }

    /** Credits the logged daily logins, once per day. */
    JsonObject updateRewardPoints(Request r) {
        User u = users.get(r.get("user_id"));
        if (u == null) {
            return fail("1", "Unknown user");
        }
        JsonElement log = JsonParser.parseString(r.get("reward_log").isEmpty() ? "[]" : r.get("reward_log"));
        for (JsonElement e : log.getAsJsonArray()) {
            String created = str(e.getAsJsonObject(), "created_on");
            if ("daily_login".equals(str(e.getAsJsonObject(), "metadata"))) {
                earnOnce(u, "daily_login", "login/" + created.substring(0, Math.min(10, created.length())));
            }
        }
        return ok(o("reward_points", "" + u.points));
    }

    JsonObject creditRewardPoint(Request r) {
        User u = users.get(r.get("user_id"));
        if (u == null) {
            return fail("1", "Unknown user");
        }
        u.points += num(new JsonPrimitive(r.get("points")));
        return ok(o("reward_points", "" + u.points));
    }

    /** Pictures of the crop for its week: kept for the timeline, the photo task ticked. */
    JsonObject uploadWeeklyPicture(Request r) {
        User u = users.get(r.get("user_id"));
        if (u == null || r.files.isEmpty() || crop(u, r.get("p_crop_id")) == null) {
            return fail("1", "A picture of an added crop is needed");
        }
        JsonObject w = week(u, r.get("p_crop_id"), r.get("crop_week"));
        if (!w.has("images")) {
            w.add("images", new JsonArray());
        }
        for (String f : strings(JsonParser.parseString(saveAll(r, "picture", "crop_" + u.id)))) {
            w.getAsJsonArray("images").add(f);
        }
        putAll(w, "weekly_crop_health", r.get("picture_area_focused"), "photo_upload", "1");
        return ok(o("points_earned", earnOnce(u, "weekly_crop_health", "photo/" + r.get("p_crop_id") + "/" + r.get("crop_week"))));
    }

    JsonObject invitePeople(Request r) {
        User u = users.get(r.get("user_id"));
        if (u == null || r.get("phone_number").length() < 10) {
            return fail("1", "Enter a valid phone number");
        }
        if (!u.done.add("invite/" + r.get("phone_number"))) {
            return fail("1", "Already invited");
        }
        u.invites++;
        return ok(o("invite_people_count", "" + u.invites, "points_earned", earn(u, "people_invite")));
    }

    // ---- feedback ----

    /** Form and multipart (rating, voice) feedback share this path. */
    JsonObject saveFeedback(Request r) {
        User u = users.get(r.get("user_id"));
        if (u == null) {
            return fail("1", "Unknown user");
        }
        if (!r.get("rate").isEmpty()) {
            u.p.addProperty("feedback_rating", r.get("rate"));
        }
        saveAll(r, "audio", "feedback_" + u.id);
        return log(r, "feedback");
    }

    JsonObject saveAdvisoryFeedback(Request r) {
        User u = users.get(r.get("user_id"));
        if (u == null) {
            return fail("1", "Unknown user");
        }
        return ok(o("points_earned", earnOnce(u, "advisory_feedback", "advice/" + r.get("p_crop_id") + "/" + r.get("keyword"))));
    }

    // ---- telemetry, device, master data ----

    JsonObject updateFCMToken(Request r) {
        return log(r, "fcm_token");
    }

    JsonObject updateAppActivity(Request r) {
        User u = users.get(r.get("user_id"));
        if (u != null) {
            u.p.addProperty("last_login_time", r.get("last_login_time"));
        }
        return log(r, "app_activity");
    }

    JsonObject submitLinkLog(Request r) {
        return log(r, "link");
    }

    JsonObject saveHelplineTrigger(Request r) {
        return log(r, "helpline");
    }

    JsonObject reportAppError(Request r) {
        return log(r, "error");
    }

    JsonObject getRequestProtocol(Request r) {
        return ok(o("protocol", r.base.substring(0, r.base.indexOf(':')), "app_version", str(d("master"), "latest_app_version")));
    }

    JsonObject getMasterData(Request r) {
        String lang = lang(r);
        JsonObject m = d("master");
        JsonObject areas = loc(m.get("crop_area_focused"), lang).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : areas.entrySet()) {
            JsonObject area = e.getValue().getAsJsonObject();
            area.addProperty("image", r.base + "media/areas/" + str(area, "image"));
        }
        return ok(o("result", o("rewards", loc(d("rewards").get("catalogue"), lang), "seed_type", loc(m.get("seed_type"), lang),
                "problem_related", loc(m.get("problem_related"), lang), "crop_area_focused", areas,
                "report_post", loc(m.get("report_post"), lang), "report_comment", loc(m.get("report_comment"), lang),
                "expert_callback_reason", loc(m.get("expert_callback_reason"), lang),
                "state_city", getMasterCityData(r).getAsJsonObject("data").get("result"))));
    }

    JsonObject getContentData(Request r) {
        String lang = lang(r);
        JsonObject m = d("master");
        JsonObject share = loc(m.get("share_data"), lang).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : share.entrySet()) {
            JsonObject item = e.getValue().getAsJsonObject();
            item.addProperty("image", r.base + "media/share/" + str(item, "image"));
        }
        User u = users.get(r.get("user_id"));
        JsonArray crops = u == null ? new JsonArray() : activeCrops(u, r);
        return ok(o("share_data", share, "tips", loc(m.get("tips"), lang), "pf_data", stories(r, "pf"),
                "pf_point_required", str(m, "pf_point_required"), "assistant", loc(m.get("assistant"), lang),
                "quiz_crop_id", crops.size() > 0 ? str(crops.get(0).getAsJsonObject(), "crop_id") : "1"));
    }

    // ---- older callers' paths (MainActivity, AdhikFragment, PragatiFragment) ----

    JsonObject getFertilizerInfo(Request r) {
        JsonObject c = masterCrop(r.get("crop_id"));
        return c == null ? fail("1", "Unknown crop") : ok(o("result", c.get("fertilizer_info")));
    }

    /** data.result: one {state:{english:name}, district:{english:name,...}} per state. */
    JsonObject getMasterCityData(Request r) {
        JsonArray list = new JsonArray();
        JsonElement other = loc(d("places").get("other"), lang(r));
        for (JsonElement e : d("places").getAsJsonArray("states")) {
            JsonObject s = e.getAsJsonObject(), district = new JsonObject();
            for (Map.Entry<String, JsonElement> c : s.getAsJsonObject("cities").entrySet()) {
                district.add(c.getKey(), loc(c.getValue().getAsJsonObject().get("name"), lang(r)));
            }
            district.add("Other", other);
            list.add(o("state", o(str(s, "state"), loc(s.get("name"), lang(r))), "district", district));
        }
        list.add(o("state", o("Other", other), "district", new JsonObject()));
        return ok(o("result", list));
    }

    JsonObject getMasterDropdownData(Request r) {
        return getMasterData(r);
    }

    /** The season's timeline of the asked profile crops: cautions, weekly info and past crops. */
    JsonObject getCropPragatiTimeline(Request r) {
        User u = users.get(r.get("user_id"));
        if (u == null) {
            return fail("1", "Unknown user");
        }
        JsonObject caution = new JsonObject(), info = new JsonObject();
        JsonArray past = new JsonArray();
        for (String pCrop : r.get("p_crop_id").split(",")) {
            JsonObject crop = crop(u, pCrop.trim());
            if (crop == null) {
                continue;
            }
            JsonObject weeks = new JsonObject();
            u.weeks.forEach((k, w) -> {
                if (k.startsWith(pCrop.trim() + "/")) {
                    weeks.add(k.substring(k.indexOf('/') + 1), w);
                }
            });
            info.add(pCrop.trim(), weeks);
            JsonArray list = new JsonArray();
            JsonElement high = highRisk(masterCrop(str(crop, "crop_id"))).get(str(u.p, "location_state").toLowerCase());
            for (String k : high == null ? new ArrayList<String>() : strings(high.getAsJsonObject().get("high"))) {
                list.add(o("display_text", loc(d("keywords").getAsJsonObject(k).get("name"), lang(r)), "keyword_id", k));
            }
            caution.add(str(crop, "crop_id"), list);
        }
        for (JsonObject c : u.crops) {
            if ("ended".equals(str(c, "crop_status"))) {
                JsonObject item = c.deepCopy();
                item.addProperty("user_id", u.id);
                past.add(item);
            }
        }
        return ok(o("result", o("image_path", r.base + "uploads/", "weekly_caution", caution, "weekly_info", info, "past_crops", past)));
    }

    /** data.result.json_data: {crop: {language: [questions]}} in the language asked. */
    JsonObject getAllDailyQuiz(Request r) {
        JsonObject all = new JsonObject();
        for (Map.Entry<String, JsonElement> e : d("quiz").entrySet()) {
            all.add(e.getKey(), o(lang(r), loc(e.getValue(), lang(r))));
        }
        return ok(o("result", o("json_data", all)));
    }

    JsonObject getWeeklyAdvisory(Request r) {
        return masterCrop(r.get("crop_id")) == null ? fail("1", "Unknown crop")
                : ok(o("result", advisoryWeek(r, Math.max(1, Math.min(lastWeek(), num(new JsonPrimitive(r.get("crop_week"))))))));
    }

    /** data.result: {crop of the profile crop: {language: [weekly questions]}}. */
    JsonObject getWeeklyCropInfoQuestion(Request r) {
        User u = users.get(r.get("user_id"));
        JsonObject crop = u == null ? null : crop(u, r.get("p_crop_id"));
        if (crop == null) {
            return fail("1", "Unknown crop");
        }
        return ok(o("result", o(str(crop, "crop_id"), o(lang(r), a(loc(d("advisory").get("weekly_crop_task"), lang(r)))))));
    }

    JsonObject getWeeklyWeatherData(Request r) {
        User u = users.get(r.get("user_id"));
        return u == null ? fail("1", "Unknown user")
                : weather(r, str(u.p, "location_city"), str(u.p, "location_state"), Arrays.asList(r.get("crop_id")));
    }

    // ---- computed parts ----

    /** Seven days from today for the city (else the state's first city, else the first place); none with no place. */
    private JsonObject weather(Request r, String city, String state, List<String> crops) {
        if (city.isEmpty() && state.isEmpty()) {
            return fail("1", "No place given");
        }
        String lang = lang(r);
        JsonObject places = d("places"), place = null;
        int best = 0;
        for (JsonElement e : places.getAsJsonArray("states")) {
            JsonObject s = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> c : s.getAsJsonObject("cities").entrySet()) {
                int fit = c.getKey().equalsIgnoreCase(city) ? 3 : str(s, "state").equalsIgnoreCase(state) ? 2 : 1;
                if (fit > best) {
                    best = fit;
                    place = c.getValue().getAsJsonObject();
                }
            }
        }
        JsonArray days = new JsonArray(), rain = place.getAsJsonArray("rain");
        LocalDate today = LocalDate.now();
        List<String> alerts = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            int k = today.getDayOfYear() + i, chance = rain.get(k % rain.size()).getAsInt();
            int max = num(place.get("max")) + k % 5 - 2 - chance / 40, min = num(place.get("min")) + k % 3 - 1;
            String condition = chance >= 60 ? "rain" : chance >= 25 ? "cloudy" : "clear";
            days.add(o("date", today.plusDays(i).toString(), "min", min, "max", max, "weather_condition", condition, "rainfall",
                    "" + chance / 4, "rainfall_perc", "" + chance, "relative_humidity", "" + (num(place.get("humidity")) + chance / 5),
                    "wind_speed", "" + (num(place.get("wind")) + k % 4), "icon", condition));
            for (Map.Entry<String, JsonElement> a : places.getAsJsonObject("alerts").entrySet()) {
                JsonObject alert = a.getValue().getAsJsonObject();
                int value = "rain".equals(str(alert, "when")) ? chance : max;
                if (i < 5 && value >= num(alert.get("at")) && !alerts.contains(a.getKey())) {
                    alerts.add(a.getKey());
                }
            }
        }
        JsonObject alertData = new JsonObject(), advisory = new JsonObject(), cropAdvice = new JsonObject();
        JsonArray general = new JsonArray();
        for (String key : alerts) {
            JsonObject alert = loc(places.getAsJsonObject("alerts").get(key), lang).getAsJsonObject();
            alertData.add(key, o("display_name", str(alert, "display_name"), "advisory_image", r.base + "media/weather/" + str(alert, "advisory_image")));
            JsonObject advice = loc(places.getAsJsonObject("advice").get(key), lang).getAsJsonObject();
            general.addAll(advice.getAsJsonArray("general_advice"));
            advisory.add(key, o("symptoms", advice.get("symptoms"), "management", advice.get("management")));
        }
        advisory.add("general_advice", general);
        for (String crop : crops) {
            cropAdvice.add(crop, o("advisory", advisory));
        }
        JsonObject data = o("image_path", r.base + "media/weather/", "location_city", loc(place.get("name"), lang), "weather_data", days,
                "weather_alert", a(alerts.toArray()), "weather_alert_data", alertData, "weather_advisory", alerts.isEmpty() ? new JsonObject() : cropAdvice);
        data.add("result", o("location_city", data.get("location_city"), "weather_data", days, "weather_alert", data.get("weather_alert")));
        return ok(data);
    }

    /** The crop's entry of the week, in the bundle's shape. */
    private JsonObject advisoryWeek(Request r, int week) {
        String lang = lang(r), crop = r.get("crop_id");
        JsonObject stage = stageOf(week);
        JsonObject entry = loc(d("advisory").getAsJsonObject(crop).get("" + week), lang).getAsJsonObject();
        JsonArray chemical = new JsonArray(), disease = new JsonArray(), pest = new JsonArray(), nutrition = new JsonArray(), pictures = new JsonArray();
        for (int i = 1; i <= entry.getAsJsonArray("general_advisory").size(); i++) {
            pictures.add("crop_" + crop + "_" + week + "_" + i + ".png");
        }
        for (JsonElement c : entry.getAsJsonArray("chemical_advisory")) {
            chemical.add(c.toString());
        }
        for (String k : strings(entry.get("keywords"))) {
            JsonObject kw = d("keywords").getAsJsonObject(k);
            String type = str(kw, "type");
            ("p".equals(type) ? pest : "d".equals(type) ? disease : nutrition).add(o("name", loc(kw.get("name"), lang), "keyword_id", k,
                    "image_name", strings(kw.getAsJsonObject("images").getAsJsonObject("stage_1").get("image")).get(0)));
        }
        return o("stage", loc(stage.get("display_name"), lang), "crop_week", week, "image_path", r.base + "media/advisory/",
                "keyword_image_path", r.base + "media/keyword/", "general_advisory", entry.get("general_advisory"),
                "advisory_image", pictures, "organic_info", str(entry, "organic_info"),
                "chemical_advisory", chemical, "chemical_tradename", entry.get("chemical_tradename"), "disease", disease, "pest", pest,
                "nutrition", nutrition);
    }

    private JsonObject stageOf(int week) {
        JsonObject found = null;
        for (JsonElement e : d("crops").getAsJsonArray("stages")) {
            found = num(e.getAsJsonObject().get("stage_start_week")) <= week ? e.getAsJsonObject() : found;
        }
        return found;
    }

    private int lastWeek() {
        JsonArray stages = d("crops").getAsJsonArray("stages");
        return num(stages.get(stages.size() - 1).getAsJsonObject().get("stage_end_week"));
    }

    private JsonArray weekDetail(String lang) {
        JsonArray list = new JsonArray();
        for (int w = 1; w <= lastWeek(); w++) {
            JsonObject s = loc(stageOf(w), lang).getAsJsonObject();
            s.addProperty("crop_week", w);
            s.addProperty("is_new_stage", str(s, "stage_start_week").equals("" + w) ? 1 : 0);
            list.add(s);
        }
        return list;
    }

    private JsonObject highRisk(JsonObject crop) {
        JsonObject byState = new JsonObject();
        for (Map.Entry<String, JsonElement> e : crop.getAsJsonObject("high_risk").entrySet()) {
            byState.add(e.getKey(), o("high", e.getValue()));
        }
        return byState;
    }

    /** The user's active crops with the crop week counted from the sowing date as the app counts it (1: the week of sowing). */
    private JsonArray activeCrops(User u, Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject c : u.crops) {
            if (!"active".equals(str(c, "crop_status"))) {
                continue;
            }
            long days = 0;
            try {
                LocalDate sown = LocalDate.parse(str(c, "date_of_sowing").substring(0, 10));
                days = "yes".equals(str(c, "is_sowing_done")) ? ChronoUnit.DAYS.between(sown, LocalDate.now()) : -1;
            } catch (RuntimeException notSown) {
                days = -1;
            }
            JsonObject crop = c.deepCopy();
            putAll(crop, "crop_in_days", "" + Math.max(0, days), "crop_in_weeks", "" + (days < 0 ? 0 : days / 7 + 1),
                    "season_end_crop_week", "" + lastWeek(), "crop_week_detail", weekDetail(lang(r)),
                    "display_name", loc(masterCrop(str(c, "crop_id")).get("display_name"), lang(r)));
            list.add(crop);
        }
        return list;
    }

    private JsonArray nearbyDisease(User u, String lang) {
        JsonArray list = new JsonArray();
        for (Post p : posts) {
            JsonObject k = d("keywords").getAsJsonObject(str(p.j, "keyword"));
            if (k != null && !p.userId.equals(u.id) && str(p.j, "state").equalsIgnoreCase(str(u.p, "location_state"))) {
                list.add(o("keyword_id", str(p.j, "keyword"), "user_id", p.userId, "disease_centroid",
                        str(p.j, "geo_latitude") + "," + str(p.j, "geo_longitude"), "user_location", str(p.j, "posted_user_location"),
                        "display_name", loc(k.get("name"), lang)));
            }
        }
        return list;
    }

    private JsonObject surveys(User u, String lang) {
        JsonObject open = new JsonObject();
        for (Map.Entry<String, JsonElement> e : d("master").getAsJsonObject("survey").entrySet()) {
            if (!u.done.contains("survey/" + e.getKey())) {
                JsonObject q = loc(e.getValue(), lang).getAsJsonObject();
                q.addProperty("id", e.getKey());
                open.add(e.getKey(), q);
            }
        }
        return open;
    }

    private List<JsonObject> videos(String crop, int week, String lang) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : d("media").getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            JsonArray weeks = v.getAsJsonArray("weeks");
            if (strings(v.get("crops")).contains(crop) && weeks.get(0).getAsInt() <= week && week <= weeks.get(1).getAsInt()) {
                list.add(loc(v, lang).getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject stories(Request r, String category) {
        String lang = lang(r);
        JsonArray list = new JsonArray();
        for (JsonElement e : d("media").getAsJsonArray("stories")) {
            JsonObject s = e.getAsJsonObject();
            if (!str(s, "category").equals(category)) {
                continue;
            }
            JsonArray cards = new JsonArray();
            for (JsonElement c : s.getAsJsonArray("cards")) {
                JsonObject card = c.getAsJsonObject().deepCopy();
                card.addProperty("card_description", o(lang, loc(card.get("card_description"), lang)).toString());
                cards.add(card);
            }
            list.add(o("story_id", str(s, "story_id"), "story_type", str(s, "story_type"), "description", loc(s.get("description"), lang),
                    "action_param", loc(s.get("action_param"), lang).toString(), "cards", cards));
        }
        String path = r.base + "media/stories/";
        return o("image_path", path, "audio_path", path, "video_path", r.base + "media/stories", "stories", list);
    }

    /**
     * The post as the viewer sees it: counts, the viewer's like and view, comments with their
     * likes; is_commented "1" once it has a comment (PostDetailsActivity then reports the asker's
     * view of the answer).
     */
    private JsonObject postFor(Post p, String viewer) {
        JsonObject j = p.j.deepCopy();
        JsonArray comments = new JsonArray();
        for (JsonObject c : p.comments) {
            Set<String> likes = p.likes.getOrDefault(str(c, "comment_id"), new HashSet<>());
            JsonObject item = c.deepCopy();
            putAll(item, "likes", "" + likes.size(), "vote_type", voteOf(p, str(c, "comment_id"), viewer));
            comments.add(item);
        }
        Set<String> likes = p.likes.getOrDefault("", new HashSet<>());
        putAll(j, "likes", "" + likes.size(), "vote_type", voteOf(p, "", viewer), "views", "" + p.views.size(),
                "is_viewd", p.views.contains(viewer) ? "1" : "0", "is_commented", p.comments.isEmpty() ? "0" : "1", "comments", comments);
        return j;
    }

    /** The viewer's vote on the post ("") or a comment: "1" yes, "0" no, "" none yet. */
    private static String voteOf(Post p, String commentId, String viewer) {
        return p.likes.getOrDefault(commentId, Set.of()).contains(viewer) ? "1"
                : p.noVotes.getOrDefault(commentId, Set.of()).contains(viewer) ? "0" : "";
    }

    private JsonObject expert(Post p) {
        for (JsonObject c : p.comments) {
            if ("1".equals(str(c, "is_expert"))) {
                return c;
            }
        }
        return null;
    }

    private Post post(String id) {
        for (Post p : posts) {
            if (str(p.j, "post_id").equals(id)) {
                return p;
            }
        }
        return null;
    }

    private User newUser() {
        User u = new User("" + nextUser++);
        putAll(u.p, "user_id", u.id, "first_name", "", "last_name", "", "phone_number", "", "status", "1", "preference", "", "consent", "",
                "referral_code", "TN" + u.id, "referred_by", "", "location_city", "", "location_state", "", "location_area_city", "",
                "location_area_state", "", "location_area", "", "is_expert", "0", "profile_picture", "", "audio_narration", "1",
                "last_survey_id", "", "feedback_rating", "", "created_on", now());
        users.put(u.id, u);
        return u;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) {
            if (!phone.isEmpty() && phone.equals(str(u.p, "phone_number"))) {
                return u;
            }
        }
        return null;
    }

    private User byDevice(String device) {
        for (User u : users.values()) {
            if (!device.isEmpty() && device.equals(u.device) && str(u.p, "phone_number").isEmpty()) {
                return u;
            }
        }
        return null;
    }

    /** A resend to the same number repeats the pending OTP. */
    private String issueOtp(User u, String phone) {
        if (u.otp != null && phone.equals(u.otpPhone)) {
            return u.otp;
        }
        u.otp = "" + (1000 + random.nextInt(9000));
        u.otpPhone = phone;
        return u.otp;
    }

    private JsonObject crop(User u, String pCropId) {
        for (JsonObject c : u.crops) {
            if (str(c, "p_crop_id").equals(pCropId)) {
                return c;
            }
        }
        return null;
    }

    private JsonObject activeCrop(User u, String cropId) {
        for (JsonObject c : u.crops) {
            if (str(c, "crop_id").equals(cropId) && "active".equals(str(c, "crop_status"))) {
                return c;
            }
        }
        return null;
    }

    private void end(JsonObject crop) {
        putAll(crop, "crop_status", "ended", "date_of_season_end", now());
    }

    private JsonObject masterCrop(String id) {
        for (JsonElement e : d("crops").getAsJsonArray("crops")) {
            if (str(e.getAsJsonObject(), "crop_id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject week(User u, String pCrop, String week) {
        return u.weeks.computeIfAbsent(pCrop + "/" + week, k -> new JsonObject());
    }

    private String seasonId(String season) {
        JsonObject seasons = d("crops").getAsJsonObject("seasons");
        return seasons.has(season) ? str(seasons, season) : "";
    }

    private String spinKey(String contest) {
        return "spin/" + contest + "/" + LocalDate.now().get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
    }

    /** The index of the wheel item this week's spin lands on, chosen once at random. */
    private int spinChoice(User u, JsonObject spin) {
        return u.spins.computeIfAbsent(spinKey(str(spin, "id")), k -> random.nextInt(spin.getAsJsonArray("items").size()));
    }

    /** The catalogue and the spin wheel (type "jackpot"), in the language. */
    private JsonArray claimable(String lang) {
        JsonArray list = loc(d("rewards").get("catalogue"), lang).getAsJsonArray();
        JsonObject spin = loc(d("rewards").get("spin"), lang).getAsJsonObject();
        list.add(o("id", str(spin, "id"), "title", str(spin, "title"), "description", str(spin, "description"),
                "required_points", str(spin, "required_points"), "reward", spin.get("reward"), "type", "jackpot"));
        return list;
    }

    /** Adds the points of an action and returns them. */
    private String earn(User u, String action) {
        int points = num(d("rewards").getAsJsonObject("points").get(action));
        u.points += points;
        return "" + points;
    }

    private String earnOnce(User u, String action, String what) {
        return u.done.add(what) ? earn(u, action) : "0";
    }

    /** Stores the request's files whose part is named like prefix; returns their names as a JSON-array string. */
    private String saveAll(Request r, String part, String prefix) {
        JsonArray names = new JsonArray();
        for (int i = 0; i < r.files.size(); i++) {
            if (r.fileNames.get(i)[0].startsWith(part)) {
                names.add(save(r, i, prefix));
            }
        }
        return names.toString();
    }

    private String save(Request r, int i, String prefix) {
        String original = r.fileNames.get(i)[1];
        String name = prefix + "_" + (uploads.size() + 1) + (original.contains(".") ? original.substring(original.lastIndexOf('.')) : "");
        uploads.put(name, r.files.get(i));
        return name;
    }

    List<JsonObject> logged(String what) {
        List<JsonObject> fields = new ArrayList<>();
        for (JsonObject e : events) {
            if (what.equals(str(e, "event"))) {
                fields.add(e.getAsJsonObject("fields"));
            }
        }
        return fields;
    }

    private JsonObject log(Request r, String what) {
        events.add(o("event", what, "user_id", r.get("user_id"), "at", now(), "fields", new com.google.gson.Gson().toJsonTree(r.fields)));
        return ok(o("event_id", "" + events.size()));
    }

    private static String name(User u) {
        return (str(u.p, "first_name") + " " + str(u.p, "last_name")).trim();
    }

    private static String lang(Request r) {
        return r.get("app_language").isEmpty() ? "en" : r.get("app_language");
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private JsonArray urls(Request r, JsonElement names) {
        JsonArray list = new JsonArray();
        for (String n : strings(names)) {
            list.add(r.base + "media/" + n);
        }
        return list;
    }

    // ---- JSON and data helpers ----

    /** A data file of stubs/backend/data (class path backend/NAME.json), read once. */
    private JsonObject d(String name) {
        return data.computeIfAbsent(name, n -> JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream("/backend/" + n + ".json"), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** A copy of e with each {"hi":..,"en":..} text replaced by the language's (else hi's) text. */
    static JsonElement loc(JsonElement e, String lang) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            e.getAsJsonArray().forEach(x -> out.add(loc(x, lang)));
            return out;
        }
        if (!e.isJsonObject()) {
            return e;
        }
        JsonObject obj = e.getAsJsonObject();
        if (obj.size() > 0 && LANGS.containsAll(obj.keySet())) {
            return loc(obj.has(lang) ? obj.get(lang) : obj.has("hi") ? obj.get("hi") : obj.entrySet().iterator().next().getValue(), lang);
        }
        JsonObject out = new JsonObject();
        obj.entrySet().forEach(x -> out.add(x.getKey(), loc(x.getValue(), lang)));
        return out;
    }

    private static JsonObject ok(JsonElement data) {
        return o("status_code", "0", "status_message", "ok", "data", data);
    }

    /** The app compares this message with its own text in the person's language. */
    private static String alreadyRegistered(Request r) {
        switch (lang(r)) {
            case "hi":
                return "यह नंबर पहले से रजिस्टर है";
            case "gu":
                return "આ નંબર પહેલેથી નોંધાયેલો છે";
            case "mr":
                return "हा नंबर आधीच नोंदवलेला आहे";
            default:
                return "This number is already registered";
        }
    }

    /** The login's refusal of a number no user has, in the person's language. */
    private static String notRegistered(Request r) {
        switch (lang(r)) {
            case "hi":
                return "यह नंबर रजिस्टर नहीं है";
            case "gu":
                return "આ નંબર નોંધાયેલો નથી";
            case "mr":
                return "हा नंबर नोंदवलेला नाही";
            default:
                return "This number is not registered";
        }
    }

    private static JsonObject fail(String code, String message) {
        return o("status_code", code, "status_message", message, "data", new JsonObject());
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        putAll(j, kv);
        return j;
    }

    static void putAll(JsonObject j, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            j.add((String) kv[i], el(kv[i + 1]));
        }
    }

    static JsonArray a(Object... items) {
        JsonArray list = new JsonArray();
        for (Object item : items) {
            list.add(el(item));
        }
        return list;
    }

    private static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection) {
            return a(((Collection<?>) v).toArray());
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    private static void copy(Request r, JsonObject to, String... keys) {
        for (String k : keys) {
            if (r.fields.containsKey(k)) {
                to.addProperty(k, r.get(k));
            }
        }
    }

    static String str(JsonObject j, String key) {
        JsonElement e = j.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonElement e) {
        try {
            return Integer.parseInt(e.getAsString().trim());
        } catch (RuntimeException notANumber) {
            return 0;
        }
    }

    static List<String> strings(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> list.add(x.getAsString()));
        }
        return list;
    }
}
