// Stand-in for the phone's messaging token (FirebaseMessaging.getToken asks Google Play services'
// instance-id service, which this host lacks): a Robolectric shadow, listed in
// robolectric.properties, whose token is made once per install and kept in the app's own storage.
package com.talrinex.phone;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {

    @Implementation
    protected Task<String> getToken() {
        SharedPreferences install = FirebaseApp.getInstance().getApplicationContext().getSharedPreferences("messaging_token", Context.MODE_PRIVATE);
        if (!install.contains("token")) {
            // The token is a random local value, unlike the real one, which Firebase issues and
            // can rotate.
            install.edit().putString("token", UUID.randomUUID().toString().replace("-", "")).commit();
        }
        return Tasks.forResult(install.getString("token", ""));
    }
}
