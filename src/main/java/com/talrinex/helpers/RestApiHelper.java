/*
 * Runs Retrofit calls that return a raw ResponseBody and hands the outcome to the main thread as a
 * string, a JSONObject or a Gson model. enqueueString does the network work and error mapping.
 * enqueueJson and enqueueModel add parsing on top by passing it their own StringCallback. Each
 * outcome ends in one onSuccess or one onError call, with a code such as "network_error",
 * "parse_error", "io_error" or the HTTP status as text.
 */
package com.talrinex.helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talrinex.services.Api;
import com.talrinex.services.OptimizedRetrofitClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestApiHelper {
    private final Api api;
    private final Context appContext;
    private final Gson gson = new Gson();
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whatever thread the
     * response arrives on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ModelCallback<T> {
        void onSuccess(T data);

        void onError(String code, String message);
    }

    public interface JsonCallback {
        void onSuccess(JSONObject json);

        void onError(String code, String message);
    }

    public interface StringCallback {
        void onSuccess(String raw);

        void onError(String code, String message);
    }

    /**
     * Keeps the application context rather than the caller's, so the helper holds no reference to
     * an Activity.
     */
    public RestApiHelper(Context context) {
        this.appContext = context.getApplicationContext();
        this.api = OptimizedRetrofitClient.getInstance(appContext).getApi();
    }

    public Api api() {
        return api;
    }

    public void enqueueString(Call<ResponseBody> call, StringCallback cb) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A 2xx status with a null body takes the else branch. For example, a 204 yields
                // onError("204", ...).
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // string() consumes the body, so it is read once and captured in a final
                        // local for the lambda.
                        final String raw = response.body().string();
                        postMain(() -> cb.onSuccess(raw));
                    } catch (IOException e) {
                        postMain(() -> cb.onError("io_error", e.getMessage() != null ? e.getMessage() : "IO error"));
                    }
                } else {
                    // For example, a 404 with a text error body becomes onError("404", that text).
                    String code = String.valueOf(response.code());
                    String msg = safeErrorMessage(response.errorBody());
                    postMain(() -> cb.onError(code, msg));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                postMain(() -> cb.onError("network_error",
                        t.getMessage() != null ? t.getMessage() : "Network error"));
            }
        });
    }

    public void enqueueJson(Call<ResponseBody> call, JsonCallback cb) {
        enqueueString(call, new StringCallback() {
            @Override
            public void onSuccess(String raw) {
                try {
                    // enqueueString already delivers on the main thread, so this postMain runs
                    // inline. The body must be a JSON object: an array body ends in parse_error.
                    JSONObject json = new JSONObject(raw);
                    postMain(() -> cb.onSuccess(json));
                } catch (JSONException e) {
                    postMain(() -> cb.onError("parse_error",
                            e.getMessage() != null ? e.getMessage() : "Invalid JSON"));
                }
            }

            @Override
            public void onError(String code, String message) {
                postMain(() -> cb.onError(code, message));
            }
        });
    }

    public <T> void enqueueModel(Call<ResponseBody> call, Class<T> modelClass, ModelCallback<T> cb) {
        enqueueString(call, new StringCallback() {
            @Override
            public void onSuccess(String raw) {
                try {
                    T obj = gson.fromJson(raw, modelClass);
                    // Gson returns null for an empty body, so that case is reported as "Empty
                    // response" instead of reaching onSuccess.
                    if (obj == null) {
                        postMain(() -> cb.onError("parse_error", "Empty response"));
                        return;
                    }
                    postMain(() -> cb.onSuccess(obj));
                } catch (JsonSyntaxException e) {
                    postMain(() -> cb.onError("parse_error",
                            e.getMessage() != null ? e.getMessage() : "Invalid JSON"));
                }
            }

            @Override
            public void onError(String code, String message) {
                postMain(() -> cb.onError(code, message));
            }
        });
    }

    /**
     * Runs at once when already on the main thread, avoiding an extra queue hop. Otherwise it
     * posts to mainHandler.
     */
    private void postMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper())
            r.run();
        else
            mainHandler.post(r);
    }

    /**
     * A missing body, blank text or a read error all become "Unknown error".
     */
    private static String safeErrorMessage(ResponseBody errBody) {
        if (errBody == null)
            return "Unknown error";
        try {
            String s = errBody.string();
            return (s == null || s.trim().isEmpty()) ? "Unknown error" : s;
        } catch (IOException ignore) {
            return "Unknown error";
        }
    }
}
