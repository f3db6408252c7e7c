package com.talrinex.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talrinex.views.Log;

/**
 * Target of the alarms Functions sets (request code 100). It only records that the alarm fired
 * and which flow ("class" extra) set it.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("AlarmReceiver", "alarm: " + intent.getStringExtra("class"));
    }
}
