/*
 * Handler that, for messages whose what is 1, reads the address string from the message's Bundle
 * and logs it at verbose level; every other message code is ignored.
 */
package com.talrinex.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class GeocoderHandler extends Handler {
    @Override
    public void handleMessage(Message message) {
        String locationAddress;
        switch (message.what) {
            case 1:
                Bundle bundle = message.getData();
                locationAddress = bundle.getString("address");
                Log.v("locationAddress", locationAddress);
                break;
        }
    }
}
