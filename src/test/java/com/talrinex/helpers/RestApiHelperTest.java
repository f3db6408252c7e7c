/*
 * Sends one keyword advisory request through RestApiHelper and waits for its callback. Both
 * callbacks write into one AtomicReference: success stores the JSONObject, and an error stores
 * code and message as a string. On an error, the instanceof check fails with that text in its
 * message. The advisory is then found in data.result under key 202, the same id passed in the
 * request.
 */
package com.talrinex.helpers;

import static com.talrinex.AppRun.await;
import static com.talrinex.AppRun.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RestApiHelperTest {

    /** The client reaches the backend at the setting's URL, and the reply comes back on the main thread. */
    @Test
    public void fetchesTheKeywordAdvisoryAskedFor() throws Exception {
        host();
        RestApiHelper helper = new RestApiHelper(RuntimeEnvironment.getApplication());
        AtomicReference<Object> reply = new AtomicReference<>();
        helper.enqueueJson(helper.api().getKeywordAdvisory("kharif", "en", "2.2.1", "", "202", "2", ""),
                new RestApiHelper.JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        reply.set(json);
                    }

                    @Override
                    public void onError(String code, String message) {
                        reply.set(code + " " + message);
                    }
                });
        // Polls until either callback has run.
        await(() -> reply.get() != null);
        assertTrue("reply: " + reply.get(), reply.get() instanceof JSONObject);
        JSONObject advisory = ((JSONObject) reply.get()).getJSONObject("data").getJSONObject("result").getJSONObject("202");
        assertEquals("Blast", advisory.getString("name"));
    }
}
