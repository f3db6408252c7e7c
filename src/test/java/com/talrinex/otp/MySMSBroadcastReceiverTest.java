/*
 * Binds a listener to the receiver, then delivers two SMS-retrieved broadcasts built as Play
 * services sends them. The first is a success whose message holds a four-digit code; the second is
 * a timeout with no message. The listener must hear exactly the code, then the timeout, in that
 * order.
 */
package com.talrinex.otp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MySMSBroadcastReceiverTest {

    @Test
    public void handsTheCodeOfTheRetrievedSmsToTheListener() {
        List<String> heard = new ArrayList<>();
        // The listener is bound statically before any receiver exists, and the receiver created
        // afterwards still reaches it.
        MySMSBroadcastReceiver.bindListener(new MySMSBroadcastReceiver.Listener() {
            @Override
            public void onSMSReceived(String otp) {
                heard.add(otp);
            }

            @Override
            public void onTimeOut() {
                heard.add("timeout");
            }
        });
        MySMSBroadcastReceiver receiver = new MySMSBroadcastReceiver();
        receiver.onReceive(RuntimeEnvironment.getApplication(), retrieved(CommonStatusCodes.SUCCESS,
                "<#> Aapka OTP 4821 hai. Kisi ko na batayen.\nFA+9qCX9VSu"));
        // A timeout carries no message, and the receiver must still report it.
        receiver.onReceive(RuntimeEnvironment.getApplication(), retrieved(CommonStatusCodes.TIMEOUT, null));
        assertEquals(List.of("4821", "timeout"), heard);
    }

    /**
     * Builds the intent with the status and message extras of the retrieved-SMS action.
     */
    private static Intent retrieved(int statusCode, String message) {
        Intent intent = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        intent.putExtra(SmsRetriever.EXTRA_STATUS, new Status(statusCode));
        intent.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        return intent;
    }
}
