/*
 * Posts one notification per matching alarm. The Intent's "class" extra is logged, anything other
 * than "register" is ignored, and for "register" it posts the reminder that opens RegisterActivity
 * when tapped. The notification id 100 is fixed, so a new reminder replaces one still showing.
 */
package com.talrinex.controller;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.talrinex.R;
import com.talrinex.activities.RegisterActivity;
import com.talrinex.views.Log;

/**
 * Target of the alarms Functions sets (request code 100). The "register" alarm shows the
 * registration reminder that RegisterActivity shows on a failed sign-up, on its channel
 * "com.talrinex.channelId", and opens RegisterActivity.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("AlarmReceiver", "alarm: " + intent.getStringExtra("class"));
        // A missing extra is null, and equals then returns false, so that alarm is ignored too.
        if (!"register".equals(intent.getStringExtra("class"))) {
            return;
        }
        Intent resultIntent = new Intent(context, RegisterActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE is needed from Android 12 on, where a PendingIntent must state its
        // mutability. FLAG_UPDATE_CURRENT refreshes an existing one with request code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "com.talrinex.channelId")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.str_notification_fail_to_register)))
                .setContentText(context.getString(R.string.str_notification_fail_to_register))
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8. Creating a channel whose id already exists is
        // allowed, so this can run on every alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("com.talrinex.channelId", "Product", NotificationManager.IMPORTANCE_HIGH));
        }
        notificationManager.notify(100, notificationBuilder.build());
    }
}
