/*
 * Pulls a one-time code out of an SMS Retriever broadcast and hands it to one listener kept in a
 * static field. Because the field is static, any receiver instance the system creates reaches the
 * listener bound last. A success status calls onSMSReceived only when a code is found, and a
 * timeout status calls onTimeOut. Other statuses and other actions do nothing.
 */
package com.talrinex.otp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever broadcast and hands the one-time code (the first run of 4 to 6
 * digits in the message) to the bound listener, or reports the retriever's timeout.
 */
public class MySMSBroadcastReceiver extends BroadcastReceiver {

    private static Listener mListener;

    public static void bindListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener bound, the broadcast is dropped before its extras are read.
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || mListener == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE, "");
            // The lookarounds forbid a digit on either side, so "Ref 1234567, code 5521" yields
            // "5521" and not a slice of the seven-digit number.
            Matcher matcher = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)").matcher(message);
            if (matcher.find()) {
                mListener.onSMSReceived(matcher.group());
            }
        } else if (status.getStatusCode() == CommonStatusCodes.TIMEOUT) {
            mListener.onTimeOut();
        }
    }

    public interface Listener {
        void onSMSReceived(String otp);

        void onTimeOut();
    }
}
